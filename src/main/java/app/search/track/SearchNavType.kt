package app.search.track

/**
 * The two navigations of the category page; value is the map id the navigation service takes and
 * the inner page's type ("12", the category navigation, also shows the rank, like and brand blocks).
 */
enum class SearchNavType(val value: String) {
    CATEGORY("12"),
    AGE("13")
}
