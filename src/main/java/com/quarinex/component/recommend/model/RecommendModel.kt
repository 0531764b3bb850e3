package com.quarinex.component.recommend.model

import com.quarinex.component.model.AggPriceModel
import com.quarinex.component.proguard.IProguardKeeper

/**
 * One recommended product of the feed.
 */
class RecommendModel : IProguardKeeper {
    var moduleId: String? = null
    var skuid: String? = null
    val skuId: String?
        get() = skuid
    var skuname: String? = null
    var picurl: String? = null
    var videoPicture: String? = null
    var videoUrl: String? = null
    var sellprice: Int = 0
    var resultPrice: Int = 0
    var resultPriceType: Int? = null
    var predictPrice: String? = null
    var fillNum: Int = 0
    var aggrPrices: List<AggPriceModel>? = null
    var itemPriceName: String? = null
    var priceCustomerType: Int? = null
    var priceLabels: List<String>? = null
    var buyTimes: Int = 0
    var cashbackFlag: Int = 0
    var ruleId: String? = null
    var skuCategoryid: Int = 0
    var skuCooperatorid: String? = null
    var storeid: String? = null
    var storeName: String? = null
    var storeDistance: Int = -1
    var isStorePro: Boolean = false
    var isPromotionPic: String? = null
    var isGlobal: Boolean = false
    var isSelf: Boolean = false
    var detailType: String? = null
    var recDescInfo: RecommendDescInfo? = null
    var labelList: List<LabelInfo>? = null
    var tags: Tags? = null
    var marketSelectDesc: String? = null
    var _cntvalue: String? = null
    var _datasource: String? = null
    /** Where the product stands in the feed, and the channel it was recommended for. */
    var position: Int = 0
    var channelid: String? = null

    /** A product with a short video shows the video card. */
    fun shortVideoProduct(): Boolean = !videoUrl.isNullOrBlank()

    /** Which detail page opens: "2" group buy, "3" presale, otherwise the product page. */
    fun skuDetailType(): String? = detailType

    class Tags : IProguardKeeper {
        var jxGoods: String? = null
    }
}
