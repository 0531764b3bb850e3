package com.quarinex.component.viewmodel.instantpop

/** The instant pop-up query's answer for a scene: the lucky wheel, the activity pop-up, the goods-or-coupon pop-up. */
class HomeInstantRespModel(
    val turntableInfo: HomeInstantModel? = null,
    val activityInfo: HomeInstantModel? = null,
    val goodsOrCouponInfo: HomeInstantData? = null
)

/** The query for a scene, sent as JSON in "req": who asks, from where, and the page's product, brand, order or words. */
class HomeInstantRequest {
    var version: String? = null
    var uid: String? = null
    var skey: String? = null
    var guid: String? = null
    var source: String? = null
    var channel: String? = null
    var terminnal: String? = null
    var scene: String? = null
    var touchType: String? = null
    var skuId: String? = null
    var brandId: String? = null
    var cateId: String? = null
    var entityId: String? = null
    var orderId: String? = null
    var query: String? = null
}

/** A page's own query fields (product, brand, category, entity, order, search words). */
class OtherInstantRequest(
    var skuId: String? = null,
    var brandId: String? = null,
    var cateId: String? = null,
    var entityId: String? = null,
    var orderId: String? = null,
    var query: String? = null
)

/** A goods card or an activity picture (or video): its texts, picture, link and position. */
class HomeInstantGoodInfo {
    var title: String? = null
    var content: String? = null
    var picUrl: String? = null
    var redirecturl: String? = null
    var isVideo: Boolean? = null
    var videoUrl: String? = null
    var position: Int? = null

    fun useful() = !picUrl.isNullOrEmpty()

    fun popPosition() = gravityOf(position)
}

/** A coupon receive's answer: code 1024 asks to sign in first. */
class CouponReceiveModel(val code: Int = 0, val message: String? = null)

/** One report of a pop-up: its type and what happened. */
class PostInfo {
    var bizType: String? = null
    var bizContent: PostBizContent? = null
}

class PostBizContent(val entrance: String?, val taskCode: String?, val uid: String?, val appCode: String?)
