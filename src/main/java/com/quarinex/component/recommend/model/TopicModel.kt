/*
 * Holds one topic's display data: names, images, link, identifiers, counts, top users and content.
 * The getters of topicId, viewNum and discussNum normalise the stored text on every read, and
 * equals and hashCode read those normalised values, so "12.0" and "12" compare equal. Video
 * lookups go to the single content item, never to contentList.
 */
package com.quarinex.component.recommend.model

import com.quarinex.component.proguard.IProguardKeeper

class TopicModel : IProguardKeeper {
    var topicName: String? = null
    var topicImage: String? = null
    var topicImages: String? = null
    var topicLabelPic: String? = null
    var id: String? = null
    var topicSecType: String? = null
    var topicLink: String? = null
    /**
     * 展示前3用户
     */
    var top3User: List<TopicUser>? = null
    var content: TopicContent? = null
    var contentList: List<TopicContent>? = null

    //推荐话题标识 1：推荐话题
    var localTopicType: Int = 0

    var localShortTopicStyle: Boolean = false


    // blank values read as null, otherwise only the part before the first "." is returned
    var viewNum: String? = null
        get() {
            // A value with no dot is returned whole, "3.7" gives "3", and ".5" gives an empty
            // string rather than null because only the raw value is checked for blankness.
            return if(field.isNullOrBlank()) null else field?.substringBefore(".")
        }
        set(value) {
            // Stores the raw value; trimming happens only in the getter, so the field keeps the
            // part after the dot.
            field = value
        }

    var topicId: String? = null
        get() {
            // Same rule as viewNum, so an ID like "42.0" reads back as "42".
            return if(field.isNullOrBlank()) null else field?.substringBefore(".")
        }
        set(value) {
            field = value
        }

    var discussNum: String? = null
        get() {
            // Same blank-to-null and cut-at-dot rule as viewNum.
            return if(field.isNullOrBlank()) null else field?.substringBefore(".")
        }
        set(value) {
            field = value
        }

    /**
     * Any other value, including the default 0, means not recommended.
     */
    fun isRecommendTopic(): Boolean {
        return localTopicType == 1
    }

    /**
     * Returns null when content is null; contentList is not consulted.
     */
    fun getFirstVideoUrl(): String? {
        return content?.getFirstVideoUrl()
    }

    fun getFirstVideoCoverUrl(): String? {
        return content?.getFirstVideoCoverUrl()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing javaClass means a subclass instance never equals a TopicModel.
        if (javaClass != other?.javaClass) return false

        other as TopicModel

        if (topicName != other.topicName) return false
        if (topicImage != other.topicImage) return false
        if (topicImages != other.topicImages) return false
        if (topicLabelPic != other.topicLabelPic) return false
        if (topicId != other.topicId) return false
        if (id != other.id) return false
        if (viewNum != other.viewNum) return false
        if (discussNum != other.discussNum) return false
        if (topicSecType != other.topicSecType) return false
        if (topicLink != other.topicLink) return false
        if (top3User != other.top3User) return false
        if (contentList != other.contentList) return false
        if (content != other.content) return false
        if (localTopicType != other.localTopicType) return false
        if (localShortTopicStyle != other.localShortTopicStyle) return false

        return true
    }

    override fun hashCode(): Int {
        var result = topicName?.hashCode() ?: 0
        result = 31 * result + (topicImage?.hashCode() ?: 0)
        result = 31 * result + (topicImages?.hashCode() ?: 0)
        result = 31 * result + (topicLabelPic?.hashCode() ?: 0)
        result = 31 * result + (topicId?.hashCode() ?: 0)
        result = 31 * result + (id?.hashCode() ?: 0)
        result = 31 * result + (viewNum?.hashCode() ?: 0)
        result = 31 * result + (discussNum?.hashCode() ?: 0)
        result = 31 * result + (topicSecType?.hashCode() ?: 0)
        result = 31 * result + (topicLink?.hashCode() ?: 0)
        result = 31 * result + (top3User?.hashCode() ?: 0)
        result = 31 * result + (contentList?.hashCode() ?: 0)
        result = 31 * result + (content?.hashCode() ?: 0)
        // The Int is added as is; the Boolean below uses its own hash, matching the fields equals
        // checks.
        result = 31 * result + (localTopicType)
        result = 31 * result + (localShortTopicStyle.hashCode())

        return result
    }


}
