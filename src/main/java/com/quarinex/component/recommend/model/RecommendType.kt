package com.quarinex.component.recommend.model

/**
 * The feed's scenes: [value] names the recommend service path, [scene] is sent as the scene
 * parameter and reported by listeners.
 */
enum class RecommendType(val value: String, val scene: String?) {
    REC_HOME_WATERFALL("RmdInHomeWaterfall", "home"),
    REC_GOODSDETAIL("RmdInGoodsDetail", "goodsdetail"),
    REC_CART_STORE("RmdInCartStore", "cart"),
    REC_ORDER_DETAIL("RmdInOrderDetail", "orderdetail"),
    REC_STORE_HOME("RmdInStoreHome", "storehome"),
    REC_CENTER("RmdInCenter", "center"),
    REC_SEARCH("RmdInSearch", "search"),
    REC_VIEW_GOODS_WATERFALL("RmdInGhhHomeWaterfall", "viewgoods"),
    REC_VIEW_DISCOVER_LL("RmdInCommunityWaterfall", "community"),
    REC_USER_RECOMMEND("RmdInUserRecommend", "userrecommend"),
    REC_USER_UPDATE("RmdInUserUpdate", "userupdate")
}
