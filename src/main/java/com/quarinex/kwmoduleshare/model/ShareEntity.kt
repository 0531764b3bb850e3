/*
 * Holds the text, links, images, mini-program fields and extras for one share, filled through
 * chained setter methods that each store one value and return the same entity. Getters for title,
 * content, miniIcon and extras substitute fallbacks at read time, so a stored field and what
 * callers read can differ. Every field except shareScene and extras carries Gson's Expose
 * annotation, and Gson reads backing fields, so a serialized title or content is the raw stored
 * value, not the default. clone gives a copy whose extras Bundle and image bytes are separate from
 * the original's.
 */
package com.quarinex.kwmoduleshare.model

import android.os.Bundle
import com.google.gson.annotations.Expose
import com.quarinex.component.share.IKwShareEntity
import com.quarinex.component.share.KwShareVideoType
import com.quarinex.component.share.ShareScene

/**
 * Most properties have private setters, so outside code changes them only through the
 * IKwShareEntity methods below, which return this entity for chaining, as in
 * setTitle("a").setIcon("b").
 */
class ShareEntity : IKwShareEntity, Cloneable {

    // 默认文案
    @Expose
    var defaultTitle: String? = null
    /**
     * defaultTitle and defaultContent have public setters and are read by the title and content
     * getters whenever those fields are null.
     */
    @Expose
    var defaultContent: String? = null

    /**
     * Has no Expose annotation, so Gson leaves it out when only exposed fields are serialized.
     */
    var shareScene: ShareScene? = null
        private set

    // Falls back to defaultTitle when no title was set
    @Expose
    var title: String? = null
        get() = field ?: defaultTitle
        private set
    // Falls back to defaultContent when no content was set
    @Expose
    var content: String? = null
        get() = field ?: defaultContent
        private set
    @Expose
    var promotion: String? = null
        private set
    @Expose
    var subText: String? = null
        private set
    @Expose
    var label: String? = null
        private set
    @Expose
    var originalLink: String? = null
        private set
    @Expose
    var icon: String? = null
        private set
    // Uses icon when miniIcon is null or empty
    @Expose
    var miniIcon: String? = null
        get() = if (field?.isNotEmpty() == true) field else icon
        private set
    @Expose
    var miniTitle: String? = null
        private set
    @Expose
    var bigIcon: String? = null
        private set
    @Expose
    var imageBytes: ByteArray? = null
        private set
    /**
     * Starts as false, and setImageMiniType only stores a non-null Boolean.
     */
    @Expose
    var isMiniType: Boolean? = false
        private set
    @Expose
    var userName: String? = null
        private set
    @Expose
    var path: String? = null
        private set
    @Expose
    var page: String? = null
        private set
    @Expose
    var scene: String? = null
        private set
    @Expose
    var miniType: Int = 0
        private set
    @Expose
    var token: String? = null
        private set
    @Expose
    var linkType: String? = null
        private set
    @Expose
    var linkId: String? = null
        private set
    @Expose
    var activityNo: String? = null
        private set
    @Expose
    var secondType: String? = null
        private set
    @Expose
    var shortLink: String? = null
        private set
    @Expose
    var remark: String? = null
        private set
    @Expose
    var isUseH5: Boolean = false
        private set
    @Expose
    var videoType: KwShareVideoType? = null
        private set
    @Expose
    var avatar: String? = null
        private set

    // Returns a new empty Bundle when no extras were set, without storing it
    var extras: Bundle? = null
        get() = field ?: Bundle()
        private set

    /**
     * Unlike the builder fields above, isUseServer and formatLink have public setters and no
     * builder method.
     */
    @Expose
    var isUseServer: Boolean = false
    @Expose
    var formatLink: String? = null

    /**
     * super.clone makes a shallow copy, so every field of the copy first shares its reference with
     * the original; the steps below replace only the mutable Bundle and byte array.
     */
    @Throws(CloneNotSupportedException::class)
    public override fun clone(): ShareEntity {
        val clone = super.clone() as ShareEntity
        // The extras getter never yields null, so this branch is always taken; when no extras were
        // set, the clone ends up storing a new empty Bundle while the original's field stays null.
        if (clone.extras != null) {
            clone.extras = clone.extras?.clone() as Bundle
        }
        if (clone.imageBytes != null) {
            // ByteArray.clone copies the array, so edits to one entity's image bytes do not reach
            // the other; shareScene and videoType stay shared.
            clone.imageBytes = clone.imageBytes?.clone()
        }
        return clone
    }

    ///////////////////////////////////////////////构建器///////////////////////////////////////////////////
    override fun setShareScene(scene: ShareScene?): IKwShareEntity {
        // Stores the ShareScene object, which is separate from the String held in scene by
        // setScene.
        this.shareScene = scene
        return this
    }

    override fun setTitle(title: String?): IKwShareEntity {
        // Passing null clears the stored title, after which reads return defaultTitle again.
        this.title = title
        return this
    }

    override fun setContent(content: String?): IKwShareEntity {
        this.content = content
        return this
    }

    override fun setPromotion(promotion: String?): IKwShareEntity {
        this.promotion = promotion
        return this
    }

    override fun setSubText(subText: String?): IKwShareEntity {
        this.subText = subText
        return this
    }

    override fun setLabel(label: String?): IKwShareEntity {
        this.label = label
        return this
    }

    override fun setOriginalLink(originalLink: String?): IKwShareEntity {
        this.originalLink = originalLink
        return this
    }

    override fun setIcon(icon: String?): IKwShareEntity {
        this.icon = icon
        return this
    }

    override fun setMiniIcon(miniIcon: String?): IKwShareEntity {
        // Stores the raw value; for example, icon "a" with setMiniIcon("") makes miniIcon read
        // "a", while a non-empty miniIcon is returned as set.
        this.miniIcon = miniIcon
        return this
    }

    override fun setMiniTitle(miniTitle: String?): IKwShareEntity {
        this.miniTitle = miniTitle
        return this
    }

    override fun setBigIcon(bigIcon: String?): IKwShareEntity {
        this.bigIcon = bigIcon
        return this
    }

    override fun setImageBytes(bytes: ByteArray?): IKwShareEntity {
        this.imageBytes = bytes
        return this
    }

    override fun setImageMiniType(isMiniCode: Boolean): IKwShareEntity {
        this.isMiniType = isMiniCode
        return this
    }

    override fun setUserName(userName: String?): IKwShareEntity {
        this.userName = userName
        return this
    }

    override fun setPath(path: String?): IKwShareEntity {
        this.path = path
        return this
    }

    override fun setPage(page: String?): IKwShareEntity {
        this.page = page
        return this
    }

    override fun setScene(scene: String?): IKwShareEntity {
        this.scene = scene
        return this
    }

    override fun setMiniType(miniType: Int): IKwShareEntity {
        this.miniType = miniType
        return this
    }

    override fun setToken(token: String?): IKwShareEntity {
        this.token = token
        return this
    }

    override fun setLinkType(linkType: String?): IKwShareEntity {
        this.linkType = linkType
        return this
    }

    override fun setLinkId(linkId: String?): IKwShareEntity {
        this.linkId = linkId
        return this
    }

    override fun setActivityNo(activityNo: String?): IKwShareEntity {
        this.activityNo = activityNo
        return this
    }

    override fun setSecondType(secondType: String?): IKwShareEntity {
        this.secondType = secondType
        return this
    }

    override fun setShortLink(shortLink: String?): IKwShareEntity {
        this.shortLink = shortLink
        return this
    }

    override fun setRemark(remark: String?): IKwShareEntity {
        this.remark = remark
        return this
    }

    override fun setUseH5(isUse: Boolean): IKwShareEntity {
        this.isUseH5 = isUse
        return this
    }

    override fun setVideoType(type: KwShareVideoType?): IKwShareEntity {
        this.videoType = type
        return this
    }

    override fun setAvatar(avatar: String?): IKwShareEntity {
        this.avatar = avatar
        return this
    }

    override fun setExtras(extras: Bundle?): IKwShareEntity {
        // Keeps the caller's Bundle itself, so later changes to it show through this entity; only
        // clone makes a separate copy.
        this.extras = extras
        return this
    }
}
