/*
 * Implementers must provide every method. Only onItemClick gets a list position, onAddList takes a
 * nullable skuid, and the info, tip and upgrade callbacks carry no arguments.
 */
package com.quarinex.kwmoduleopenness.util

import com.quarinex.kwmoduleopenness.model.OpdRecommendModel

/**
 * 分享赚商品详情页上的点击：推荐商品、分享、加入清单、预售与自购说明、价格区的提示和升级入口。
 */
interface OpdClickListener {
    fun onItemClick(model: OpdRecommendModel, position: Int)
    fun onShareClick(model: OpdRecommendModel)
    fun onAddShop(model: OpdRecommendModel)
    fun onAddList(skuid: String?)
    fun onMoreProductInfoClick()
    fun onPreSellInfoClick()
    fun onSharePreSellClick()
    fun onSelfBuyInfoClick()
    fun onBuyEarnTipClick()
    fun onUpgradeClick()
    fun onMoreClick()
}
