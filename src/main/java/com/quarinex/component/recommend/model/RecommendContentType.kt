package com.quarinex.component.recommend.model

/**
 * Kinds of community posts in the feed, by their contentType value.
 */
enum class RecommendContentType(val type: String) {
    IMAGE_TEXT("1"),
    VIDEO("2"),
    QA("3")
}
