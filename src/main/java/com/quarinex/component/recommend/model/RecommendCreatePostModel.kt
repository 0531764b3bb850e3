/*
 * Holds one recommended post as a set of nullable, mutable fields that are filled through setters
 * and read back through getters that tidy up number-like strings. Many String properties share one
 * getter rule: null or blank reads as null, and anything else reads as only the text before the
 * first dot, so a stored "12.0" reads as "12". The boolean helpers compare these cleaned values
 * against fixed codes. equals and hashCode also read through the getters, so raw values that clean
 * to the same text count as equal. No method changes state, and callers may set fields in any
 * order.
 */
package com.quarinex.component.recommend.model

import com.quarinex.component.proguard.IProguardKeeper

/**
 * IProguardKeeper is the one declared supertype; every property has a public setter and starts as
 * null, so an instance built with no arguments is fully empty.
 */
class RecommendCreatePostModel : IProguardKeeper {

    /**
     * The setter stores the raw value and the getter cleans it on each read: null, "" and "  "
     * read as null, "105.0" reads as "105", "105" stays "105", and ".5" reads as an empty string
     * because nothing comes before the dot.
     */
    var contentId: String? = null //帖子id
        get() {
            if (field.isNullOrBlank()) {
                return null
            }
            return field?.substringBefore(".")
        }
    var uid: String? = null //发帖用户uid
        get() {
            if (field.isNullOrBlank()) {
                return null
            }
            return field?.substringBefore(".")
        }
    /**
     * Fields without a custom getter, such as this one, are returned exactly as set, dots and
     * blanks included.
     */
    var userAccount: String? = null //发帖用户号码
    var nickName: String? = null //发帖用户昵称
    var userPhoto: String? = null //发帖用户头像
    var publishTime: String? = null //发帖时间
    var userType: String? = null //发贴用户身份
        get() {
            if (field.isNullOrBlank()) {
                return null
            }
            return field?.substringBefore(".")
        }
    var title: String? = null //帖子标题
    var content: String? = null //帖子内容
    var contentType: String? = null //发贴类型
        get() {
            if (field.isNullOrBlank()) {
                return null
            }
            return field?.substringBefore(".")
        }
    var topicId: String? = null      //发贴时选的话题标签id
        get() {
            if (field.isNullOrBlank()) {
                return null
            }
            return field?.substringBefore(".")
        }
    var topicName: String? = null   //专区名字
    /**
     * Unlike the string counters, this count is a Long and is returned unchanged.
     */
    var ghhPv: Long? = null      //浏览量
    var _datasource: String? = null

    /**
     * These list fields get no cleaning; equals compares them with List equality, which depends on
     * the element types' own equals.
     */
    var picList: List<RecommendCreatePostPictureModel>? = null
    var videoList: List<RecommendCreatePostVideoModel>? = null
    /**
     * productType and serviceProductList take part in neither equals nor hashCode, so two posts
     * that differ only in these still compare equal.
     */
    var productType: Int? = null  //0,商品列表;1,服务列表
    var serviceProductList: List<RecommendServiceProduct>? = null  //服务列表数据
    var skuList: List<RecommendCreatePostSkuModel>? = null
    var userGrade: String? = null //发帖用户级别
        get() {
            if (field.isNullOrBlank()) {
                return null
            }
            return field?.substringBefore(".")
        }
    var anonymityFlag: String? = null  //发帖人是否匿名(0否、1是)
        get() {
            if (field.isNullOrBlank()) {
                return null
            }
            return field?.substringBefore(".")
        }
    /**
     * Reads the cleaned anonymityFlag, so both "1" and "1.0" give true, while null, blank or "0"
     * give false.
     */
    fun isAnonymityVote(): Boolean {
        return anonymityFlag == "1"
    }
    var topicSecType: String? = null //贴子详情类型
        get() {
            if (field.isNullOrBlank()) {
                return null
            }
            return field?.substringBefore(".")
        }
    var userPregnantLabel: String? = null //发贴人详情(根据预产期、怀孕时长、宝宝出生月龄) 如 “预产期5月”
    /**
     * Counts like this are kept as strings; the getter turns "12.0" into "12" but parses no
     * number, so "abc" reads back as "abc".
     */
    var likeNum: String? = null//点赞数量
        get() {
            if (field.isNullOrBlank()) {
                return null
            }
            return field?.substringBefore(".")
        }
    var likeStatus: String? = null//点赞状态(0未点赞、1已点赞)
        get() {
            if (field.isNullOrBlank()) {
                return null
            }
            return field?.substringBefore(".")
        }
    var followStatus: String? = null//关注状态(0未关注、1已关注)
        get() {
            if (field.isNullOrBlank()) {
                return null
            }
            return field?.substringBefore(".")
        }
    var shareNum: String? = null//分享数量
        get() {
            if (field.isNullOrBlank()) {
                return null
            }
            return field?.substringBefore(".")
        }
    var commentNum: String? = null//评论数量
        get() {
            if (field.isNullOrBlank()) {
                return null
            }
            return field?.substringBefore(".")
        }

    var answerNum: String? = null//回答数量
        get() {
            if (field.isNullOrBlank()) {
                return null
            }
            return field?.substringBefore(".")
        }
    var firstComment: String? = null     //第一条评论的类型

    var commenterUid: String? = null     //评论人uid
    var commenterPhoto: String? = null      // 评论人头像
    var commenterNickName: String? = null     // 评论人昵称
    var commenterGrade: String? = null     //评论人级别
        get() {
            if (field.isNullOrBlank()) {
                return null
            }
            return field?.substringBefore(".")
        }
    var commentAccountType: String? = null     //评论人账号类型
        get() {
            if (field.isNullOrBlank()) {
                return null
            }
            return field?.substringBefore(".")
        }
    var commenterLevel: String? = null    //评论人用户等级
    var commenterPregnantLabel: String? = null    //评论人详情(根据预产期、怀孕时长、宝宝出生月龄) 如 “预产期5月”
    /**
     * Gets the same cleaning as the other flags, while hrefUrl and hrefTitle below are returned
     * raw.
     */
    var hrefFlag: String? = null  //是否是chatlink跳转   0否 1是
        get() {
            if (field.isNullOrBlank()) {
                return null
            }
            return field?.substringBefore(".")
        }
    var hrefUrl: String? = null  //跳转地址
    var hrefTitle: String? = null    //自定义文案

    var voteType: String? = null     //投票类型 1:PK投票 2:普通投票
        get() {
            if (field.isNullOrBlank()) {
                return null
            }
            return field?.substringBefore(".")
        }

    /**
     * True only when the cleaned voteType is "1"; pkVote and commonVote are never both true, and
     * both are false when voteType is null, blank or any other code.
     */
    fun pkVote(): Boolean {
        return "1" == voteType
    }

    /**
     * Checks only the option count, not voteType: a null list or a single option gives 0 or 1 and
     * so false, and two or more options give true.
     */
    fun pkDataUseful(): Boolean {
        return (voteItem?.size ?: 0) > 1
    }

    fun commonVote(): Boolean {
        return "2" == voteType
    }
    var totalVotes: String? = null       //总投票数
        get() {
            if (field.isNullOrBlank()) {
                return null
            }
            return field?.substringBefore(".")
        }
    /**
     * voteItem is declared after pkDataUseful reads it, which Kotlin allows because members
     * resolve on the class rather than by position.
     */
    var voteItem: List<VoteModel>? = null     //选项
    /**
     * Nothing in this class ties voteSelect to voteItemId or to an entry of voteItem; each one is
     * set and read on its own.
     */
    var voteSelect: VoteModel? = null     //选中的选项
    var votedOrNot: String? = null     //用户投票状态 1:已投票
        get() {
            if (field.isNullOrBlank()) {
                return null
            }
            return field?.substringBefore(".")
        }

    /**
     * "1.0" also counts as voted, since votedOrNot is cleaned before the comparison.
     */
    fun hasVoted(): Boolean {
        return "1" == votedOrNot
    }

    var voteItemId: String? = null     //选项id
        get() {
            if (field.isNullOrBlank()) {
                return null
            }
            return field?.substringBefore(".")
        }
    /**
     * contentType is cleaned first, so both "2" and "2.0" mark a video post.
     */
    fun isVideo(): Boolean {
        return contentType == "2"
    }
    /**
     * Each property read here goes through its getter, so cleaned values are compared: "12.0" in
     * one post matches "12" in the other, and null matches "". The first field that differs ends
     * the check with false.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing javaClass rather than using is means a subclass instance never equals a plain
        // RecommendCreatePostModel, which keeps equals symmetric.
        if (javaClass != other?.javaClass) return false

        // This cast cannot fail, because the class check above has already returned false for null
        // and for other types.
        other as RecommendCreatePostModel

        if (contentId != other.contentId) return false
        if (uid != other.uid) return false
        if (userAccount != other.userAccount) return false
        if (nickName != other.nickName) return false
        if (userPhoto != other.userPhoto) return false
        if (publishTime != other.publishTime) return false
        if (userType != other.userType) return false
        if (title != other.title) return false
        if (content != other.content) return false
        if (contentType != other.contentType) return false
        if (topicId != other.topicId) return false
        if (topicName != other.topicName) return false
        if (ghhPv != other.ghhPv) return false
        if (_datasource != other._datasource) return false
        if (picList != other.picList) return false
        if (videoList != other.videoList) return false
        if (skuList != other.skuList) return false
        if (userGrade != other.userGrade) return false
        if (anonymityFlag != other.anonymityFlag) return false
        if (topicSecType != other.topicSecType) return false
        if (userPregnantLabel != other.userPregnantLabel) return false
        if (likeNum != other.likeNum) return false
        if (likeStatus != other.likeStatus) return false
        if (followStatus != other.followStatus) return false
        if (shareNum != other.shareNum) return false
        if (commentNum != other.commentNum) return false
        if (answerNum != other.answerNum) return false
        if (firstComment != other.firstComment) return false
        if (commenterUid != other.commenterUid) return false
        if (commenterPhoto != other.commenterPhoto) return false
        if (commenterNickName != other.commenterNickName) return false
        if (commenterGrade != other.commenterGrade) return false
        if (commentAccountType != other.commentAccountType) return false
        if (commenterLevel != other.commenterLevel) return false
        if (commenterPregnantLabel != other.commenterPregnantLabel) return false
        if (hrefFlag != other.hrefFlag) return false
        if (hrefUrl != other.hrefUrl) return false
        if (hrefTitle != other.hrefTitle) return false
        if (voteType != other.voteType) return false
        if (totalVotes != other.totalVotes) return false
        if (voteItem != other.voteItem) return false
        if (voteSelect != other.voteSelect) return false
        if (votedOrNot != other.votedOrNot) return false
        if (voteItemId != other.voteItemId) return false
        return true
    }

    /**
     * Folds the same fields that equals compares, in the same order, multiplying by 31 before each
     * add and using 0 for null. Because it also reads through the getters, posts that equals
     * treats as equal get equal hash codes. Int overflow wraps around silently.
     */
    override fun hashCode(): Int {
        var result = contentId?.hashCode() ?: 0
        // For example, contentId "a" (hash 97) followed by a null uid gives 31 * 97 + 0 = 3007
        // before the next field is mixed in.
        result = 31 * result + (uid?.hashCode() ?: 0)
        result = 31 * result + (userAccount?.hashCode() ?: 0)
        result = 31 * result + (nickName?.hashCode() ?: 0)
        result = 31 * result + (userPhoto?.hashCode() ?: 0)
        result = 31 * result + (publishTime?.hashCode() ?: 0)
        result = 31 * result + (userType?.hashCode() ?: 0)
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (content?.hashCode() ?: 0)
        result = 31 * result + (contentType?.hashCode() ?: 0)
        result = 31 * result + (topicId?.hashCode() ?: 0)
        result = 31 * result + (topicName?.hashCode() ?: 0)
        result = 31 * result + (ghhPv?.hashCode() ?: 0)
        result = 31 * result + (_datasource?.hashCode() ?: 0)
        result = 31 * result + (picList?.hashCode() ?: 0)
        result = 31 * result + (videoList?.hashCode() ?: 0)
        result = 31 * result + (skuList?.hashCode() ?: 0)
        result = 31 * result + (userGrade?.hashCode() ?: 0)
        result = 31 * result + (anonymityFlag?.hashCode() ?: 0)
        result = 31 * result + (topicSecType?.hashCode() ?: 0)
        result = 31 * result + (userPregnantLabel?.hashCode() ?: 0)
        result = 31 * result + (likeNum?.hashCode() ?: 0)
        result = 31 * result + (likeStatus?.hashCode() ?: 0)
        result = 31 * result + (followStatus?.hashCode() ?: 0)
        result = 31 * result + (shareNum?.hashCode() ?: 0)
        result = 31 * result + (commentNum?.hashCode() ?: 0)
        result = 31 * result + (answerNum?.hashCode() ?: 0)
        result = 31 * result + (firstComment?.hashCode() ?: 0)
        result = 31 * result + (commenterUid?.hashCode() ?: 0)
        result = 31 * result + (commenterPhoto?.hashCode() ?: 0)
        result = 31 * result + (commenterNickName?.hashCode() ?: 0)
        result = 31 * result + (commenterGrade?.hashCode() ?: 0)
        result = 31 * result + (commentAccountType?.hashCode() ?: 0)
        result = 31 * result + (commenterLevel?.hashCode() ?: 0)
        result = 31 * result + (commenterPregnantLabel?.hashCode() ?: 0)
        result = 31 * result + (hrefFlag?.hashCode() ?: 0)
        result = 31 * result + (hrefUrl?.hashCode() ?: 0)
        result = 31 * result + (hrefTitle?.hashCode() ?: 0)
        result = 31 * result + (voteType?.hashCode() ?: 0)
        result = 31 * result + (totalVotes?.hashCode() ?: 0)
        result = 31 * result + (voteItem?.hashCode() ?: 0)
        result = 31 * result + (voteSelect?.hashCode() ?: 0)
        result = 31 * result + (votedOrNot?.hashCode() ?: 0)
        result = 31 * result + (voteItemId?.hashCode() ?: 0)
        return result
    }
}
