/*
 * Holds one recommended product or service entry as a mutable set of properties, most nullable and
 * the numeric ones defaulting to zero. Helper methods derive values from raw fields. Two flag
 * checks test an integer field against 1, and two getters strip a trailing ".0" from id strings;
 * the ticket check builds on one of those getters. Equality compares the fields one by one. The
 * hash combines a subset of those same fields, so equal instances always hash alike.
 */
package com.quarinex.component.recommend.model

import com.quarinex.component.proguard.IProguardKeeper

/**
 * Every property is a var and there is only the no-argument constructor, so an instance is filled
 * in by assignment after it is created.
 */
class RecommendServiceProduct : IProguardKeeper {
    /**
     * Read through getSkuId, which returns this value with a trailing ".0" removed and never
     * returns null.
     */
    var spuId: String? = null
    var spuName: String? = null
    var businessId: String? = null
    var businessLogo: String? = null
    var businessName: String? = null
    /**
     * Only the value 1 makes isSelf true; null, 0 or any other number reads as false.
     */
    var isSelfOperator: Int? = null
    var cmmdtyImage: String? = null
    /**
     * Unlike most numeric fields here this one is a non-null Int starting at 0, so hashCode adds
     * it directly with no null fallback.
     */
    var cmmdtyVideo = 0
    var level4CategoryId: Long = 0
    var level4Category: String? = null
    var distanceNum = 0f
    var storeName: String? = null
    var applicableAge: String? = null
    var promotion1: List<String>? = null
    var promotion2: List<String>? = null
    var price = 0f
    var orginprice = 0f
    var saleNum = 0
    var linkUrl: String? = null
    /**
     * Read through getJumpType, which drops a trailing ".0"; that trimmed value decides
     * isTicketType.
     */
    var templateType2Id: String? = null
    var _datasource: String? = null
    var recommendImage: String? = null
    var recommendWidth: Int? = null
    var recommendHeight: Int? = null
    var pMRecommand: String? = null
    var cmmdtyVideoUrl: String? = null
    var cmmdtyVideoPicture: String? = null
    var cmmdtyVideoWidth: Int? = null
    var cmmdtyVideoHeight: Int? = null
    var ghhPv: Long? = null
    var likeNum: Int? = null
    var likeStatus: Int? = null
    var shareNum: Int? = null
    var ticketBusinessType: Int? = null
    var firstBookingDate: String? = null //	门票的第一个可用日期
    var firstBookingDateStr: String? = null //	展示用的第一个可用日期
    var isAnyTimeRefund: String? = null // 是否支持随时退   字段
    var isAnyTimeRefundName: String? = null // 说明
    var isScheduler: String? = null // 是否是预约门票  字段
    var isSchedulerName: String? = null // 说明
    var changeTicket: String? = null //是否支持改签  字段
    var changeTicketName: String? = null // 说明
    var selfPurchase: Int? = null //是否现购 1-是现购
    var selfPurchaseName: String? = null //现购说明

    // 景点评分
    var spotScore: String? = null

    // 旅游目的地
    var spotLevel: String? = null //	景点等级
    var spotCity: String? = null //	城市id
    var spotCityName: String? = null //	城市名

    /**
     * Null fails the first check, so an unset field gives false instead of an error. For example,
     * 1 gives true and 2 gives false.
     */
    fun isSelf(): Boolean {
        return isSelfOperator != null && isSelfOperator == 1
    }

    /**
     * Same rule as isSelf, applied to selfPurchase: only 1 counts, and null or any other number
     * gives false.
     */
    fun isDirect(): Boolean {
        return selfPurchase != null && selfPurchase == 1
    }

    /**
     * Removes exactly the last two characters when the id ends in ".0". For example, "10086.0"
     * becomes "10086", while "10086" and "1.05" come back unchanged. Null becomes an empty string.
     */
    fun getSkuId(): String {
        var skuId = ""
        skuId = if (spuId?.endsWith(".0") == true) {
            // A value of just ".0" trims to an empty string.
            spuId?.subSequence(0, (spuId?.length ?: 0) - 2)?.toString() ?: ""
        } else {
            spuId ?: ""
        }
        return skuId

    }

    /**
     * Same trimming as getSkuId, applied to templateType2Id. For example, "601.0" becomes "601"
     * and null becomes an empty string.
     */
    fun getJumpType(): String {
        var jumpType: String
        jumpType = if (templateType2Id?.endsWith(".0") == true) { // 去掉末尾的 .0
            templateType2Id?.subSequence(
                0, (templateType2Id?.length ?: 0) - 2
            )?.toString() ?: ""
        } else {
            templateType2Id ?: ""
        }
        return jumpType

    }

    /**
     * 是否是门票类业务
     */
    fun isTicketType(): Boolean {
        // The comparison uses the trimmed value, so both "601" and "602.0" count as ticket types.
        // getJumpType may run twice per call.
        return getJumpType() == "601" || getJumpType() == "602"
    }

    /**
     * Two instances are equal only if they share the same runtime class and every listed field
     * matches. String, list and boxed fields compare with their own equals, so a null field
     * matches only null.
     */
    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        // Comparing javaClass instead of using an is check means an instance of a subclass never
        // equals an instance of this class.
        if (javaClass != o?.javaClass) return false

        o as RecommendServiceProduct

        if (isSelfOperator != o.isSelfOperator) return false
        if (templateType2Id != o.templateType2Id) return false
        if (linkUrl != o.linkUrl) return false
        if (spuId != o.spuId) return false
        if (spuName != o.spuName) return false
        if (businessId != o.businessId) return false
        if (businessLogo != o.businessLogo) return false
        if (businessName != o.businessName) return false
        if (cmmdtyImage != o.cmmdtyImage) return false
        if (cmmdtyVideo != o.cmmdtyVideo) return false
        if (level4CategoryId != o.level4CategoryId) return false
        if (level4Category != o.level4Category) return false
        if (distanceNum != o.distanceNum) return false
        if (storeName != o.storeName) return false
        if (applicableAge != o.applicableAge) return false
        if (promotion1 != o.promotion1) return false
        if (promotion2 != o.promotion2) return false
        if (price != o.price) return false
        if (orginprice != o.orginprice) return false
        if (saleNum != o.saleNum) return false
        if (_datasource != o._datasource) return false
        if (recommendImage != o.recommendImage) return false
        if (recommendWidth != o.recommendWidth) return false
        if (recommendHeight != o.recommendHeight) return false
        if (cmmdtyVideoUrl != o.cmmdtyVideoUrl) return false
        if (cmmdtyVideoPicture != o.cmmdtyVideoPicture) return false
        if (cmmdtyVideoWidth != o.cmmdtyVideoWidth) return false
        if (cmmdtyVideoHeight != o.cmmdtyVideoHeight) return false
        if (ghhPv != o.ghhPv) return false
        if (likeNum != o.likeNum) return false
        if (likeStatus != o.likeStatus) return false
        if (shareNum != o.shareNum) return false
        if (ticketBusinessType != o.ticketBusinessType) return false
        if (firstBookingDate != o.firstBookingDate) return false
        if (firstBookingDateStr != o.firstBookingDateStr) return false
        if (isAnyTimeRefund != o.isAnyTimeRefund) return false
        if (isAnyTimeRefundName != o.isAnyTimeRefundName) return false
        if (isScheduler != o.isScheduler) return false
        if (isSchedulerName != o.isSchedulerName) return false
        if (changeTicket != o.changeTicket) return false
        if (changeTicketName != o.changeTicketName) return false
        if (selfPurchase != o.selfPurchase) return false
        if (selfPurchaseName != o.selfPurchaseName) return false
        if (spotScore != o.spotScore) return false
        if (pMRecommand != o.pMRecommand) return false
        if (spotLevel != o.spotLevel) return false
        if (spotCity != o.spotCity) return false
        if (spotCityName != o.spotCityName) return false

        return true
    }

    /**
     * Starts from isSelfOperator, using 0 when it is null. For each further field it multiplies by
     * 31 and adds that field's hash, using 0 for null; nullable Ints add their value directly. Int
     * overflow wraps silently.
     */
    override fun hashCode(): Int {
        var result = isSelfOperator ?: 0
        result = 31 * result + (templateType2Id?.hashCode() ?: 0)
        result = 31 * result + (linkUrl?.hashCode() ?: 0)
        result = 31 * result + (spuId?.hashCode() ?: 0)
        result = 31 * result + (spuName?.hashCode() ?: 0)
        result = 31 * result + (businessId?.hashCode() ?: 0)
        result = 31 * result + (businessLogo?.hashCode() ?: 0)
        result = 31 * result + (businessName?.hashCode() ?: 0)
        result = 31 * result + (cmmdtyImage?.hashCode() ?: 0)
        result = 31 * result + cmmdtyVideo
        // Long and Float fields go through hashCode() because they cannot be added to an Int
        // directly.
        result = 31 * result + level4CategoryId.hashCode()
        result = 31 * result + (level4Category?.hashCode() ?: 0)
        result = 31 * result + distanceNum.hashCode()
        result = 31 * result + (storeName?.hashCode() ?: 0)
        result = 31 * result + (applicableAge?.hashCode() ?: 0)
        result = 31 * result + (promotion1?.hashCode() ?: 0)
        result = 31 * result + (promotion2?.hashCode() ?: 0)
        result = 31 * result + price.hashCode()
        result = 31 * result + orginprice.hashCode()
        result = 31 * result + saleNum
        result = 31 * result + (_datasource?.hashCode() ?: 0)
        result = 31 * result + (recommendImage?.hashCode() ?: 0)
        result = 31 * result + (recommendWidth ?: 0)
        result = 31 * result + (recommendHeight ?: 0)
        result = 31 * result + (cmmdtyVideoUrl?.hashCode() ?: 0)
        result = 31 * result + (cmmdtyVideoPicture?.hashCode() ?: 0)
        result = 31 * result + (cmmdtyVideoWidth ?: 0)
        result = 31 * result + (cmmdtyVideoHeight ?: 0)
        result = 31 * result + (ghhPv?.hashCode() ?: 0)
        result = 31 * result + (likeNum ?: 0)
        result = 31 * result + (likeStatus ?: 0)
        result = 31 * result + (shareNum ?: 0)
        result = 31 * result + (ticketBusinessType ?: 0)
        result = 31 * result + (firstBookingDate?.hashCode() ?: 0)
        result = 31 * result + (firstBookingDateStr?.hashCode() ?: 0)
        result = 31 * result + (isAnyTimeRefund?.hashCode() ?: 0)
        result = 31 * result + (isAnyTimeRefundName?.hashCode() ?: 0)
        result = 31 * result + (isScheduler?.hashCode() ?: 0)
        result = 31 * result + (isSchedulerName?.hashCode() ?: 0)
        result = 31 * result + (changeTicket?.hashCode() ?: 0)
        result = 31 * result + (changeTicketName?.hashCode() ?: 0)
        result = 31 * result + (selfPurchase ?: 0)
        result = 31 * result + (selfPurchaseName?.hashCode() ?: 0)

        // 旅游目的地
        result = 31 * result + (spotLevel?.hashCode() ?: 0)
        result = 31 * result + (spotCity?.hashCode() ?: 0)
        result = 31 * result + (spotCityName?.hashCode() ?: 0)
        // The result depends on the order of the steps above. Reordering them changes hash values
        // but not whether equal objects hash alike.
        return result
    }
}
