/*
 * Maps two search type constants to fixed string codes, read through getValue.
 */
package app.search.track;

public enum SearchTypeCode {
    CATEGORY("12"),
    AGE("16");

    private final String value;

    SearchTypeCode(String value) {
        this.value = value;
    }

    public String getValue() {
        return this.value;
    }
}
