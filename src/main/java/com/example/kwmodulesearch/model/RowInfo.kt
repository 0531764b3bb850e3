/*
 * Models content search rows: RowInfo places itself among result items by its type string through
 * getOrder, and holds an Attribute whose post media arrive as JSON text. parseImageList and
 * parseVideoList turn that text into typed lists with a new Gson on each call and cache nothing,
 * so callers that need a list repeatedly should keep the result.
 */
package com.example.kwmodulesearch.model

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.quarinex.component.base.ItemPlaceHolder
import com.quarinex.component.proguard.IProguardKeeper

/**
 * A content result: an article or video (order 140), a picture or video post (145) or a
 * question with its answer (146); what it shows is in its attribute.
 */
data class RowInfo(
    val type: String? = null,
    val id: String? = null,
    val name: String? = null,
    var attribute: Attribute? = null
) : IProguardKeeper, ItemPlaceHolder {

    /**
     * Matching is exact and case-sensitive: "pictureposts" and "videoposts" give 145, "qaposts"
     * gives 146, and anything else, null included, gives 140; for example, type "article" yields
     * 140.
     */
    override fun getOrder(): Int {
        return when (type) {
            "pictureposts", "videoposts" -> 145
            "qaposts" -> 146
            else -> 140
        }
    }
}

/** What a content result shows; posts carry their pictures and videos as JSON lists. */
data class Attribute(
    val title: String? = null,
    val content: String? = null,
    val picture: String? = null,
    val photo: String? = null,
    val nickname: String? = null,
    val time: String? = null,
    val duration: Long = 0L,
    val coverPath: String? = null,
    val imgPath: String? = null,
    val articleId: String? = null,
    val articleTag: String? = null,
    val articleTtile: String? = null,
    val videoId: String? = null,
    val postsId: String? = null,
    val topicId: String? = null,
    val topicName: String? = null,
    val creatorUid: String? = null,
    val creatorType: String? = null,
    val creatorAvatar: String? = null,
    val creatorNickName: String? = null,
    val creatorPregnancyInfo: String? = null,
    val commentType: String? = null,
    val commentAvatar: String? = null,
    val commentNickName: String? = null,
    val commentLevel: String? = null,
    val commentContent: String? = null,
    val commentNum: Int? = null,
    val imageList: String? = null,
    val videoList: String? = null,
    val anothername: String? = null,
    val babyType: String? = null,
    val lactationType: String? = null,
    val pregnancyType: String? = null,
    val perinatalperiodType: String? = null
) : IProguardKeeper {

    /**
     * Returns null for a null, empty or blank imageList; malformed JSON makes Gson throw rather
     * than return null.
     */
    fun parseImageList(): List<AttributePicInfo>? = parse(imageList, object : TypeToken<List<AttributePicInfo>>() {})

    fun parseVideoList(): List<AttributeVideoInfo>? = parse(videoList, object : TypeToken<List<AttributeVideoInfo>>() {})

    /**
     * The anonymous TypeToken subclass keeps the element type at run time, which the erased T
     * alone could not give Gson.
     */
    private fun <T> parse(json: String?, type: TypeToken<List<T>>): List<T>? =
        if (json.isNullOrBlank()) null else Gson().fromJson(json, type.type)
}

/**
 * A picture entry of imageList; url is null when the JSON lacks it.
 */
data class AttributePicInfo(val url: String? = null) : IProguardKeeper

data class AttributeVideoInfo(
    val coverUrl: String? = null,
    val coverWidth: Int = 0,
    val coverHeight: Int = 0
) : IProguardKeeper
