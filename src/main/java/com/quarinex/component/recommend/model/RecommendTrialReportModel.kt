/*
 * Carries one trial report record: identifiers, author details, title, pictures and videos,
 * interaction counters and the linked item's prices, all as mutable properties with public
 * setters. Most string properties run through custom getters that turn blank text into null and
 * drop everything from the first dot onward, while content, nickName, userPhoto, publishTime,
 * title, picurl and skuname return what was stored. equals and hashCode read the properties
 * through those getters, so they work on the normalized values rather than the raw ones. Because
 * every property can be reassigned, an instance's hash changes after a set, so it should not be
 * mutated while held in a hash-based collection.
 */
package com.quarinex.component.recommend.model

import com.quarinex.component.proguard.IProguardKeeper

class RecommendTrialReportModel : IProguardKeeper {
    /**
     * reportId
     */
    var reportId: String? = null
        get() {
            // Null or blank stored text reads back as null, so callers never get an empty string.
            // Any other value is cut before its first "." and that part is returned. Every
            // getter below with this same body follows the same rule.
            if (field.isNullOrBlank()) return null
            // For example, stored "1024.0" reads back as "1024", "1024" comes back unchanged
            // because substringBefore returns the whole string when no dot is present, and "1.9"
            // becomes "1" with no rounding.
            return field?.substringBefore(".")
        }

    /**
     * skuId
     */
    var skuid: String? = null
        get() {
            if (field.isNullOrBlank()) return null
            return field?.substringBefore(".")
        }

    /**
     * 试用单内容
     */
    var content: String? = null

    /**
     * 用户编号
     */
    var uid: String? = null
        get() {
            if (field.isNullOrBlank()) return null
            return field?.substringBefore(".")
        }

    /**
     * 昵称
     */
    var nickName: String? = null

    /**
     *  是否黑金会员
     */
    var isBlackGold: String? = null
        get() {
            if (field.isNullOrBlank()) return null
            return field?.substringBefore(".")
        }

    /**
     *  用户头像
     */
    var userPhoto: String? = null

    /**
     *  发布时间
     */
    var publishTime: String? = null

    /**
     *  标题
     */
    var title: String? = null

    /**
     *  主图
     */
    var picurl: String? = null

    /**
     * Compared and hashed as whole lists in equals and hashCode, so order and each element's own
     * equals take part; no normalization is applied to these lists.
     */
    var picList: List<RecommendTrialReportPictureModel>? = null
    var videoList: List<RecommendTrialReportVideoModel>? = null
    var storeid: String? = null
        get() {
            if (field.isNullOrBlank()) return null
            return field?.substringBefore(".")
        }

    /**
     * The only numeric property; it has no custom getter and is compared as a boxed Long, with
     * null hashing to 0.
     */
    var ghhPv: Long? = null

    var shareNum: String? = null
        get() {
            if (field.isNullOrBlank()) return null
            return field?.substringBefore(".")
        }

    var likeNum: String? = null
        get() {
            if (field.isNullOrBlank()) return null
            return field?.substringBefore(".")
        }

    var likeStatus: String? = null
        get() {
            if (field.isNullOrBlank()) return null
            return field?.substringBefore(".")
        }

    var commentNum: String? = null
        get() {
            if (field.isNullOrBlank()) return null
            return field?.substringBefore(".")
        }

    var followStatus: String? = null
        get() {
            if (field.isNullOrBlank()) return null
            return field?.substringBefore(".")
        }

    var skuname: String? = null

    /**
     * A price such as "19.90" reads back as "19", so any fractional part is lost on read;
     * predictPrice below behaves the same.
     */
    var sellprice: String? = null
        get() {
            if (field.isNullOrBlank()) return null
            return field?.substringBefore(".")
        }

    var predictPrice: String? = null
        get() {
            if (field.isNullOrBlank()) return null
            return field?.substringBefore(".")
        }

    var fillNum: String? = null
        get() {
            if (field.isNullOrBlank()) return null
            return field?.substringBefore(".")
        }

    /**
     * Requires the exact same runtime class, so a subclass instance is never equal to this one.
     * Each comparison goes through the getters, so for the normalized properties a blank value
     * equals null and "5.0" equals "5".
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as RecommendTrialReportModel

        if (reportId != other.reportId) return false
        if (skuid != other.skuid) return false
        if (content != other.content) return false
        if (uid != other.uid) return false
        if (nickName != other.nickName) return false
        if (isBlackGold != other.isBlackGold) return false
        if (userPhoto != other.userPhoto) return false
        if (publishTime != other.publishTime) return false
        if (title != other.title) return false
        if (picurl != other.picurl) return false
        if (picList != other.picList) return false
        if (videoList != other.videoList) return false
        if (storeid != other.storeid) return false
        if (ghhPv != other.ghhPv) return false
        if (shareNum != other.shareNum) return false
        if (likeNum != other.likeNum) return false
        if (likeStatus != other.likeStatus) return false
        if (commentNum != other.commentNum) return false
        if (followStatus != other.followStatus) return false
        if (skuname != other.skuname) return false
        if (sellprice != other.sellprice) return false
        if (predictPrice != other.predictPrice) return false
        if (fillNum != other.fillNum) return false

        return true
    }

    /**
     * Combines the same properties in the same order as equals, through the same getters, which
     * keeps equal instances on equal hashes; a null contributes 0 and the multiply-by-31 steps
     * wrap on Int overflow.
     */
    override fun hashCode(): Int {
        var result = reportId?.hashCode() ?: 0
        result = 31 * result + (skuid?.hashCode() ?: 0)
        result = 31 * result + (content?.hashCode() ?: 0)
        result = 31 * result + (uid?.hashCode() ?: 0)
        result = 31 * result + (nickName?.hashCode() ?: 0)
        result = 31 * result + (isBlackGold?.hashCode() ?: 0)
        result = 31 * result + (userPhoto?.hashCode() ?: 0)
        result = 31 * result + (publishTime?.hashCode() ?: 0)
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (picurl?.hashCode() ?: 0)
        result = 31 * result + (picList?.hashCode() ?: 0)
        result = 31 * result + (videoList?.hashCode() ?: 0)
        result = 31 * result + (storeid?.hashCode() ?: 0)
        result = 31 * result + (ghhPv?.hashCode() ?: 0)
        result = 31 * result + (shareNum?.hashCode() ?: 0)
        result = 31 * result + (likeNum?.hashCode() ?: 0)
        result = 31 * result + (likeStatus?.hashCode() ?: 0)
        result = 31 * result + (commentNum?.hashCode() ?: 0)
        result = 31 * result + (followStatus?.hashCode() ?: 0)
        result = 31 * result + (skuname?.hashCode() ?: 0)
        result = 31 * result + (sellprice?.hashCode() ?: 0)
        result = 31 * result + (predictPrice?.hashCode() ?: 0)
        result = 31 * result + (fillNum?.hashCode() ?: 0)
        return result
    }
}
