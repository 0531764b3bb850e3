/*
 * Turns an open-platform product detail model into the main product detail model, and starts the
 * app's share flow for presale and group-buy products. Both share methods follow the same path.
 * They pick a link id and platform, fill a Bundle of share extras, join the picture URLs, and
 * build a special sku id string. They then configure the share builder from AppContainer and
 * finish by calling share with the FragmentManager. The group-buy method also builds a JSON object
 * of price and group numbers, which goes into two ShareExtraMap extras. Each call builds its own
 * Bundle and builder chain, so no state is shared between calls.
 */
package com.quarinex.kwmoduleopenness.util

import android.content.Context
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import androidx.fragment.app.FragmentManager
import com.google.gson.JsonObject
import com.quarinex.ss.ui.product.model.PD_PicList
import com.quarinex.ss.ui.product.model.PD_Pminfo
import com.quarinex.ss.ui.product.model.PD_PromotionList
import com.quarinex.kwmoduleshare.model.rkmodel.RKProductDetailModel
import com.quarinex.component.util.StringUtil
import com.quarinex.kwmoduleopenness.R
import com.quarinex.kwmoduleopenness.model.OpennessPD_PicList
import com.quarinex.kwmoduleopenness.model.OpennessPD_PromotionList
import com.quarinex.kwmoduleopenness.model.OpennessProductDetailModel
import com.quarinex.kwmoduleshare.model.ShareExtraMap
import app.component.core.AppContainer
import java.util.Locale

object OpdShareUtils {
    /**
     * 将开放平台商品详情转换为主商品详情模型
     */
    fun convertShareProductToMainProduct(model: OpennessProductDetailModel?): RKProductDetailModel {
        // A null model gives a blank RKProductDetailModel instead of null, so callers always get a
        // non-null result.
        if (model == null) {
            return RKProductDetailModel()
        }
        val mdl = RKProductDetailModel()
        mdl.setSkuid(model.getSkuid())
        mdl.setIs_share_comm(model.getIs_share_comm())
        (model.getPminfo())?.let {
            mdl.setPminfo(PD_Pminfo())
            mdl.getPminfo().setMultiprice(it.getMultiprice())
            mdl.getPminfo().setMultiprice_name(it.getMultiprice_name())
            mdl.getPminfo().setMultiprice_sceneid(it.getMultiprice_sceneid())
            mdl.getPminfo().setPromotion_list(convertSharePDToProductPD(it.getPromotion_list()))
        }
        mdl.setCategory_id(model.getCategory_id())
        mdl.setPic_list(convertSharePicToProductPic(model.getPic_list()))
        mdl.setName(model.getName())
        mdl.setPrice(model.getPrice())
        mdl.setPromotion_text(model.getPromotion_text())
        mdl.setSharePlusPlanId(model.getSharePlusPlanId())
        mdl.setIs_global(model.getIs_global())
        mdl.setRelated_skulist(model.getRelated_skulist())
        mdl.setSale_model(model.getSale_model())
        mdl.setIs_self(model.getIs_self())
        mdl.setShareEarnOrPlusMoney(model.getShareEarnOrPlusMoney())
        // The description and deadline come from source getters whose names differ from the target
        // setters.
        mdl.setShareEarnOrPlusDesc(model.getDescForShareEarn())
        mdl.setShareEarnOrPlusDeadLine(model.getTimeDescForShareEarn())
        return mdl
    }

    /**
     * Copies only the rule type of each promotion. A null input gives an empty list, never null,
     * and two source entries give two PD_PromotionList objects with just pm_ruletype set.
     */
    private fun convertSharePDToProductPD(sharePD: List<OpennessPD_PromotionList>?): List<PD_PromotionList> {
        val result = mutableListOf<PD_PromotionList>()
        sharePD?.forEach {
            PD_PromotionList().apply {
                setPm_ruletype(it.getPm_ruletype())
            }.also { result.add(it) }
        }
        return result
    }

    /**
     * Follows the same pattern for pictures: only each URL is carried over, and a null input
     * yields an empty list.
     */
    private fun convertSharePicToProductPic(sharePic: List<OpennessPD_PicList>?): List<PD_PicList> {
        val result = mutableListOf<PD_PicList>()
        sharePic?.forEach {
            PD_PicList().apply {
                setUrl(it.getUrl())
            }.also { result.add(it) }
        }
        return result
    }

    /**
     * 预售分享
     */
    fun doPreSellShare(
        context: Context, fragmentManager: FragmentManager?, model: OpennessProductDetailModel?,
        linkIdIn: String? = "", linkTypeIn: String? = "", entityId: String? = "", useNew: Boolean = false
    ) {
        // Both a fragment manager and a model are required; if either is missing, the method
        // returns without sharing.
        if (fragmentManager == null) return
        if (model == null) return
        var linkId = linkIdIn
        var linkplatform: String? = "2"
        // An empty or null linkIdIn makes the sku id the link id and keeps the platform at "2".
        // Otherwise the passed id and linkTypeIn are used together, and linkTypeIn may itself be
        // null or empty.
        if (TextUtils.isEmpty(linkIdIn)) {
            linkId = model.getSkuid()
        } else {
            linkplatform = linkTypeIn
        }
        val mArgs = Bundle()
        mArgs.putBoolean("key_share_use_new_share_panel", useNew)
        mArgs.putBoolean("key_share_use_new_qr_page", useNew)
        // The scene id is "2" only when pminfo exists and its multiprice scene id is 3. In every
        // other case the scene id is "1", and the sku and category ids are also sent.
        if (model.getPminfo() != null && model.getPminfo().getMultiprice_sceneid() == 3) {
            mArgs.putString("share_key_scene_id", "2")
        } else {
            mArgs.putString("share_key_scene_id", "1")
            mArgs.putString("share_key_sku_id", model.getSkuid())
            mArgs.putString("share_key_category_id", model.getCategory_id())
        }
        val images = StringBuilder()
        model.getPic_list()?.forEach {
            // Null picture entries are skipped and add no comma, so URLs "a.jpg" and "b.jpg" give
            // "a.jpg,b.jpg".
            it ?: return@forEach
            if (images.isNotEmpty()) {
                images.append(",")
            }
            if (it.getUrl().isNotEmpty()) {
                images.append(it.getUrl())
            }
        }
        mArgs.putString("share_key_image_url_multiple", images.toString())
        mArgs.putString("share_key_image_url", model.getFirstPicUrl())
        mArgs.putString("share_key_product_name", model.getName().toString())
        val pminfo = model.getPminfo()
        // Without pminfo this price extra is null, while the mini program price below falls back
        // to 0 cents.
        mArgs.putString("share_key_product_price", pminfo?.getPsprice()?.toString())
        mArgs.putBoolean("share_poster_first_when_wechat_circle", true)
        mArgs.putString("key_code_type", "5")
        mArgs.putString("key_code_item_code", model.getSkuid())
        // 约定 8000_skuId__$K$
        val mainSkuId = "8000_" + model.getSkuid() + "__\$K\$"
        // The setters only configure the builder; nothing is shown until share(fragmentManager)
        // ends the chain. The HTML promotion text is converted to plain text and trimmed before it
        // is passed to setH5Url. An empty or null entityId puts "8000" into the price label path.
        AppContainer.getInstance().share
            .setShareKey(model.getName())
            .setH5Url(Html.fromHtml(model.getPromotion_text()).toString().trim())
            .setLinkUrl(String.format("https://w.mall.example/presale/item/%s.html", model.getSkuid()))
            .setImageUrl(model.getFirstPicUrl())
            .setMiniProgramPath(String.format(context.getString(R.string.product_price), StringUtil.formatCents(pminfo?.getPsprice() ?: 0)))
            .setEntityId(linkplatform)
            .setCategoryId(linkId)
            .setExtras(mArgs)
            .setPriceLabel(
                String.format(Locale.CHINA,
                    "server-pages/pages/presale/index?entityid=%s&skuid=%s",
                    if (TextUtils.isEmpty(entityId)) "8000" else entityId, model.getSkuid()
                )
            )
            .setRecommendText("YOUR_MINI_PROGRAM_ID")// 小程序原始id
            .setShareStyle(0)
            .setSkuId(mainSkuId)
            .setSceneName("server-pages/pages/presale/index")
            .also {
                // When is_share_comm is 1, setProductPrice("1") is set with an empty channel click
                // listener. The share-plus check runs after it, so when both conditions hold,
                // setProductPrice("3") and the plan id are called last.
                if (model.getIs_share_comm() == 1) {
                    it.setProductPrice("1")
                        .setChannelClickListener { _, _ -> }
                }
                if (model.hasSharePlus()) {
                    it.setProductPrice("3")
                    it.setLocation(model.getSharePlusPlanId())
                }
            }.share(fragmentManager)
    }

    /**
     * 拼团分享
     */
    fun doGroupBuyShare(
        context: Context, fragmentManager: FragmentManager?, model: OpennessProductDetailModel?,
        linkIdIn: String? = "", linkTypeIn: String? = "", entityId: String? = "", useNew: Boolean = false
    ) {
        // Uses the same preconditions and the same link id and platform choice as doPreSellShare.
        if (fragmentManager == null) return
        if (model == null) return
        var linkId = linkIdIn
        var linkplatform: String? = "2"
        if (TextUtils.isEmpty(linkIdIn)) {
            linkId = model.getSkuid()
        } else {
            linkplatform = linkTypeIn
        }
        val mArgs = Bundle()
        mArgs.putBoolean("key_share_use_new_share_panel", useNew)
        mArgs.putBoolean("key_share_use_new_qr_page", useNew)
        if (model.getPminfo() != null && model.getPminfo().getMultiprice_sceneid() == 3) {
            mArgs.putString("share_key_scene_id", "2")
        } else {
            mArgs.putString("share_key_scene_id", "1")
            mArgs.putString("share_key_sku_id", model.getSkuid())
            mArgs.putString("share_key_category_id", model.getCategory_id())
        }
        // This put replaces the scene id from the branch above, so the bundle always ends with
        // "5". The sku and category extras from the else branch are still kept.
        mArgs.putString("share_key_scene_id", "5")
        val images = StringBuilder()
        model.getPic_list()?.forEach {
            it ?: return@forEach
            if (images.isNotEmpty()) {
                images.append(",")
            }
            if (it.getUrl().isNotEmpty()) {
                images.append(it.getUrl())
            }
        }
        mArgs.putString("share_key_image_url_multiple", images.toString())
        mArgs.putString("share_key_image_url", model.getFirstPicUrl())
        mArgs.putString("share_key_product_name", model.getName().toString())
        // The price name is the current people count followed by the group label, so 3 gives
        // "3人团".
        mArgs.putString("share_key_product_price_name",
            "${model.getGroupbuyinfo().getCurrpeoplenum()}人团"
        )
        mArgs.putBoolean("share_poster_first_when_wechat_circle", true)
        val jObj = JsonObject()
        // currprice feeds the JSON "gp", the price extra and the formatted mini program price, so
        // all three carry the same value.
        val currprice = model.getGroupbuyinfo().getCurrprice()
        val map = ShareExtraMap().also { map ->
            val hashMap = HashMap<String, String>()
            map.setMap(hashMap)
            var gm: Int = 0
            var gx: Int = 0
            // For type 1, gm is the current people count. gx is the first open group's remaining
            // count, or gm - 1 when there is no open info and gm > 1. For example, 3 people and no
            // open groups give gm 3 and gx 2.
            if (model.getGroup_buy_type() == 1) {
                gm = model.getGroupbuyinfo().getCurrpeoplenum()
                if (model.getGroupbuyinfo().getOpeninfo() != null
                    && model.getGroupbuyinfo().getOpeninfo().isNotEmpty()) {
                    gx = model.getGroupbuyinfo().getOpeninfo().get(0).getRemainnum()
                } else if (gm > 1) gx = gm - 1
            } else if (model.getGroup_buy_type() == 2) {
                // Type 2 divides rule stock by buy number using integer division, so 10 and 3 give
                // gx 3, and a buy number of 0 throws ArithmeticException. Any other group buy type
                // leaves gm and gx at 0.
                gx = model.getGroupbuyinfo().getRulestock() / model.getGroupbuyinfo().getBuy_num()
                gm = model.getGroupbuyinfo().getCurrpeoplenum()
            }
            jObj.addProperty("gp", currprice)
            jObj.addProperty("gm", gm)
            jObj.addProperty("gx", gx)
            // wildcards holds the JSON text, for example {"gp":…,"gm":3,"gx":2}, and globbing
            // repeats gx as a string.
            hashMap["wildcards"] = jObj.toString()
            hashMap["grouptype"] = "1"
            hashMap["globbing"] = gx.toString()
        }
        // The mini card extra is built after the block above has filled jObj, so both extras carry
        // the same JSON text. The card map has no globbing entry.
        mArgs.putSerializable("key_share_request_post_params", map)
        mArgs.putSerializable("key_share_request_mini_card_params",
            ShareExtraMap().also { it.setMap(hashMapOf("grouptype" to "1", "wildcards" to jObj.toString())) })
        mArgs.putString("share_key_product_price", currprice.toString())
        mArgs.putString("key_code_type", "5")
        mArgs.putString("key_code_item_code", model.getSkuid())
        // 约定 skuId_8000_ruleId_$K$
        val mainSkuId = model.getSkuid() + "_8000_" + model.getGroupbuyinfo().getRuleid() + "_\$K\$"
        // The link URL and the price label path both carry the sku id and rule id, and an empty
        // entityId again falls back to "8000".
        AppContainer.getInstance().share
            .setShareKey(model.getName())
            .setH5Url(Html.fromHtml(model.getPromotion_text()).toString().trim())
            .setLinkUrl(String.format("https://w.mall.example/group-buy/group-detail.html?id=%s&ruleid=%s",
                    model.getSkuid(), model.getGroupbuyinfo().getRuleid()))
            .setImageUrl(model.getFirstPicUrl())
            .setMiniProgramPath(String.format(context.getString(R.string.product_price), StringUtil.formatCents(currprice)))
            .setEntityId(linkplatform)
            .setCategoryId(linkId)
            .setExtras(mArgs)
            .setPriceLabel(String.format(Locale.CHINA, "pages/group-detail/item?entityid=%s&skuid=%s&ruleid=%s",
                    if (TextUtils.isEmpty(entityId)) "8000" else entityId, model.getSkuid(), model.getGroupbuyinfo().getRuleid()
                )
            )
            .setRecommendText("YOUR_MINI_PROGRAM_ID")// 小程序原始id
            .setShareStyle(0)
            .setSkuId(mainSkuId)
            .setSceneName("pages/group-detail/item")
            .also {
                // Uses the same order as the presale share: the share-plus settings are applied
                // after the commission settings when both conditions hold.
                if (model.getIs_share_comm() == 1) {
                    it.setProductPrice("1")
                        .setChannelClickListener { _, _ -> }
                }
                if (model.hasSharePlus()) {
                    it.setProductPrice("3")
                    it.setLocation(model.getSharePlusPlanId())
                }
            }
            .share(fragmentManager)
    }
}
