/*
 * Holds one recommended comment with its author, media, counters and linked product as mutable
 * properties filled by assignment. Most id, status and count getters clean the stored text on
 * every read, so the backing field keeps the raw value while callers, equals and hashCode see the
 * cleaned one. equals and hashCode cover the same 22 properties, so models that compare equal also
 * hash alike in sets and maps.
 */
package com.quarinex.component.recommend.model

import com.quarinex.component.proguard.IProguardKeeper

class RecommendCommentModel : IProguardKeeper {

    // Blank values read as null; otherwise everything from the first "." on is dropped.
    var commentId: String? = null
        get() = if (field.isNullOrBlank()) null else field?.substringBefore(".")
    /**
     * Example: a stored uid of "1024.0" reads back as "1024", and "  " reads as null, while the
     * field itself still holds the raw text.
     */
    var uid: String? = null
        get() = if (field.isNullOrBlank()) null else field?.substringBefore(".")
    /**
     * nickName, userPhoto and content have no custom getter, so a blank string is returned as
     * stored and does not count as equal to null.
     */
    var nickName: String? = null
    var userPhoto: String? = null
    var content: String? = null

    var publishTime: String? = null
    var isBlackGold: String? = null
        get() = if (field.isNullOrBlank()) null else field?.substringBefore(".")
    var skuid: String? = null
        get() = if (field.isNullOrBlank()) null else field?.substringBefore(".")
    var picurl: String? = null
    var storeid: String? = null
        get() = if (field.isNullOrBlank()) null else field?.substringBefore(".")

    /**
     * ghhPv is numeric and is returned and compared exactly as stored.
     */
    var ghhPv: Long? = null
    /**
     * Both lists are compared with the lists' own equals below, so element order and the element
     * types' equality decide whether two models match.
     */
    var videoList: List<RecommendCommentVideoModel>? = null
    var picList: List<RecommendCommentPictureModel>? = null
    var followStatus: String? = null
        get() = if (field.isNullOrBlank()) null else field?.substringBefore(".")
    var shareNum: String? = null
        get() = if (field.isNullOrBlank()) null else field?.substringBefore(".")
    var likeNum: String? = null
        get() = if (field.isNullOrBlank()) null else field?.substringBefore(".")
    var likeStatus: String? = null
        get() = if (field.isNullOrBlank()) null else field?.substringBefore(".")
    var commentNum: String? = null
        get() = if (field.isNullOrBlank()) null else field?.substringBefore(".")
    var skuname: String? = null

    /**
     * Prices keep their fraction: a blank price reads as null, and "99.90" reads as "99.90".
     */
    var sellprice: String? = null
        get() = if (field.isNullOrBlank()) null else field
    var predictPrice: String? = null
        get() = if (field.isNullOrBlank()) null else field
    /**
     * Unlike the prices above, fillNum drops its fraction, so "3.0" reads as "3".
     */
    var fillNum: String? = null
        get() = if (field.isNullOrBlank()) null else field?.substringBefore(".")

    /**
     * Every comparison reads through the getters, so a model storing commentId "7" equals one
     * storing "7.0", and a blank value equals null. Checks run property by property and return
     * false at the first difference.
     */
    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        // The javaClass test means an instance of a subclass is never equal to a plain
        // RecommendCommentModel.
        if (o == null || javaClass != o.javaClass) return false

        val that = o as RecommendCommentModel

        if (if (commentId != null) commentId != that.commentId else that.commentId != null) return false
        if (if (uid != null) uid != that.uid else that.uid != null) return false
        if (if (nickName != null) nickName != that.nickName else that.nickName != null) return false
        if (if (userPhoto != null) userPhoto != that.userPhoto else that.userPhoto != null) return false
        if (if (content != null) content != that.content else that.content != null) return false
        if (if (publishTime != null) publishTime != that.publishTime else that.publishTime != null) return false
        if (if (isBlackGold != null) isBlackGold != that.isBlackGold else that.isBlackGold != null) return false
        if (if (skuid != null) skuid != that.skuid else that.skuid != null) return false
        if (if (picurl != null) picurl != that.picurl else that.picurl != null) return false
        if (if (storeid != null) storeid != that.storeid else that.storeid != null) return false
        if (if (ghhPv != null) ghhPv != that.ghhPv else that.ghhPv != null) return false
        if (if (videoList != null) videoList != that.videoList else that.videoList != null) return false
        if (if (picList != null) picList != that.picList else that.picList != null) return false
        if (if (followStatus != null) followStatus != that.followStatus else that.followStatus != null) return false
        if (if (shareNum != null) shareNum != that.shareNum else that.shareNum != null) return false
        if (if (likeNum != null) likeNum != that.likeNum else that.likeNum != null) return false
        if (if (likeStatus != null) likeStatus != that.likeStatus else that.likeStatus != null) return false
        if (if (commentNum != null) commentNum != that.commentNum else that.commentNum != null) return false
        if (if (skuname != null) skuname != that.skuname else that.skuname != null) return false
        if (if (sellprice != null) sellprice != that.sellprice else that.sellprice != null) return false
        // The last step folds in predictPrice and then fillNum; == on nullable strings already
        // handles null on either side, so fillNum needs no explicit null branch.
        return if (if (predictPrice != null) predictPrice != that.predictPrice else that.predictPrice != null) false else fillNum == that.fillNum

    }

    override fun hashCode(): Int {
        // Starts from commentId's hash, then for each further property multiplies by 31 and adds
        // that property's hash, with null adding 0, so a model with every property null hashes to
        // 0. Values are read through the getters, so "7" and "7.0" hash alike, matching equals.
        // The order differs from equals, which is harmless because both use the same set of
        // properties.
        var result = if (commentId != null) commentId!!.hashCode() else 0
        result = 31 * result + if (uid != null) uid!!.hashCode() else 0
        result = 31 * result + if (nickName != null) nickName!!.hashCode() else 0
        result = 31 * result + if (userPhoto != null) userPhoto!!.hashCode() else 0
        result = 31 * result + if (content != null) content!!.hashCode() else 0
        result = 31 * result + if (skuid != null) skuid!!.hashCode() else 0
        result = 31 * result + if (picurl != null) picurl!!.hashCode() else 0
        result = 31 * result + if (storeid != null) storeid!!.hashCode() else 0
        result = 31 * result + if (publishTime != null) publishTime!!.hashCode() else 0
        result = 31 * result + if (isBlackGold != null) isBlackGold!!.hashCode() else 0
        result = 31 * result + if (ghhPv != null) ghhPv!!.hashCode() else 0
        result = 31 * result + if (videoList != null) videoList!!.hashCode() else 0
        result = 31 * result + if (picList != null) picList!!.hashCode() else 0
        result = 31 * result + if (followStatus != null) followStatus!!.hashCode() else 0
        result = 31 * result + if (shareNum != null) shareNum!!.hashCode() else 0
        result = 31 * result + if (likeNum != null) likeNum!!.hashCode() else 0
        result = 31 * result + if (likeStatus != null) likeStatus!!.hashCode() else 0
        result = 31 * result + if (commentNum != null) commentNum!!.hashCode() else 0
        result = 31 * result + if (skuname != null) skuname!!.hashCode() else 0
        result = 31 * result + if (sellprice != null) sellprice!!.hashCode() else 0
        result = 31 * result + if (predictPrice != null) predictPrice!!.hashCode() else 0
        result = 31 * result + if (fillNum != null) fillNum!!.hashCode() else 0
        // The Int arithmetic may overflow and wrap around, which still yields a valid hash.
        return result
    }
}
