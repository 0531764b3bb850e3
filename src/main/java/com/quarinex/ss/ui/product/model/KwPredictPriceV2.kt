/*
 * Holds the pricing fields for one product and turns them into display decisions. Most amounts,
 * times and ids arrive as nullable strings, and each helper accepts a value only when it is
 * non-blank and, for amounts, digits only; otherwise it falls back to 0 or false. The
 * customer-type checks build on the scene check and require scene "9" first. Guide lookups take
 * the first useful entry from guide or guide2, and hasPriceGuide2 also reads login state and
 * g_jinka_price. Equality and hashCode cover the same fixed subset of fields.
 */
package com.quarinex.ss.ui.product.model

import android.text.TextUtils
import app.component.core.AppContainer
import com.quarinex.component.proguard.IProguardKeeper
import com.quarinex.ss.account.AccountManager

class KwPredictPriceV2 : IProguardKeeper {

    /**
     * 到手价
     */
    var predict_price: String? = null

    /**
     * 到手价：是否可领取
     */
    var pm_is_collect: String? = null

    /**
     * 到手价：领券后的用券减价
      */
    var pm_cut_price: String? = null

    /**
     * 到手价：减m券价格后的剩余用券减价
     */
    var coupon_cut_price: String? = null

    /**
     * pm_collect_num is read as a number only through getPmCollectNum, so only a digit string
     * gives a non-zero count.
     */
    var pm_collect_num: String? = null
    var pm_collect_desc: String? = null
    var pm_collect_tag: String? = null

    /**
     * 到手价：优惠券金额
     */
    var coupon_price: String? = null
    /**
     * 到手价：折扣价折扣
      */
    var discount_price: String? = null
    /**
     * 到手价：折扣率描述
       */
    var discount_price_desc: String? = null
    /**
     * 到手价：参与的活动id
     */
    var hit_promotion_id: String? = null

    /**
     * 价格场景：3 秒杀，9 客群
     */
    var price_sceneid: String? = null

    /**
     * 客群类型，价格场景为客群时有效
     */
    var price_customertype: Int? = 0

    /**
     * 商品主价格
     */
    var group_price: String? = null
    var yushou_price: String? = null

    /**
     * G进卡价
     */
    var g_jinka_price: String? = null

    /**
     * 失效的时间点
     */
    var bgcash_end_time: String? = null

    /**
     * 活动标签名
     */
    var active_label_name: String? = null

    /**
     * 活动标签结束时间
     */
    var active_end_time: String? = null

    /**
     * 活动标签开始时间
     */
    var active_start_time: String? = null

    /**
     * 是否有活动标签
     */
    fun hasActiveLabel(): Boolean {
        return !active_label_name.isNullOrBlank()
    }

    /**
     * 活动标签结束时间是否有效
     */
    fun activeEndTimeUseful(): Boolean {
        // Unlike bgEndTimeUseful, this does not require digits, so any non-blank text other than
        // "0" counts as valid.
        return !active_end_time.isNullOrBlank() && active_end_time != "0"
    }

    fun isSceneMiaoSha(): Boolean {
        // Only the exact string "3" matches; " 3" or "03" give false.
        return !price_sceneid.isNullOrBlank() && "3" == price_sceneid
    }

    fun isSceneKeQun(): Boolean {
        return !price_sceneid.isNullOrBlank() && "9" == price_sceneid
    }

    /**
     * Each customer-type check requires the scene to be "9" first, so customer type 105 with scene
     * "3" gives false. price_customertype defaults to 0 and may be null, and neither value matches
     * any of these constants.
     */
    fun isSceneBlackGold(): Boolean {
        return isSceneKeQun() && price_customertype == 105
    }

    fun isSceneNewCustomer(): Boolean {
        return isSceneKeQun() && price_customertype == 103
    }

    fun isSceneAuthMember(): Boolean {
        return isSceneKeQun() && price_customertype == 10001;
    }

    fun isSceneGlobalGolden(): Boolean {
        return isSceneKeQun() && price_customertype == 10002;
    }

    fun isSceneGlobalNewCustomer(): Boolean {
        return isSceneKeQun() && price_customertype == 10003;
    }

    /**
     * 价格前面的label
     */
    var price_name: String? = null

    fun hasPriceName(): Boolean {
        // Uses isNullOrEmpty, so a whitespace-only price_name counts as present, while
        // hasPriceNameNew rejects it with isNullOrBlank.
        return !price_name.isNullOrEmpty()
    }

    /**
     * 服务端自定义的价格前面的label
     */
    var price_name_new: String? = null

    fun hasPriceNameNew(): Boolean {
        return !price_name_new.isNullOrBlank()
    }

    /**
     * 秒杀价
     */
    var multiprice: String? = null

    /**
     * 秒杀活动id
     */
    var multiprice_id: String? = null

    /**
     * 结束时间
     */
    var multiprice_end_time: String? = null

    /**
     * 划线价
     */
    var line_price: String? = null

    /**
     * Defaults to 0; only the value 5 turns on showKeQunTag.
     */
    var bottom_pic_type: Int? = 0

    /**
     * bottom_pic_type 为 5 时展示客群标签
     */
    fun showKeQunTag(): Boolean {
        return bottom_pic_type == 5
    }

    /**
     * 指导价
     */
    var guide: List<KwPriceGuide>? = null

    /**
     * 底部其他价格指导价
     */
    var guide2: List<KwPriceGuide>? = null

    /**
     * 到手价：是否阶段性自建标签商品   0或1----是否是阶段性自建标签商品。
     */
    var self_construct = 0

    /**
     * 到手价：下单所用的四阶券id
     */
    var select_collect_num = 0

    /**
     * 秒杀结束时间是否有效
     */
    fun multiEndTimeUseful(): Boolean {
        // Same rule as activeEndTimeUseful: the value must be non-blank and not "0", and digits
        // are not required.
        return !multiprice_end_time.isNullOrBlank() && multiprice_end_time != "0"
    }

    /**
     * 判断划线价是否有效
     */
    fun hasLinePrice(): Boolean {
        // isDigitsOnly rejects signs and decimal points, so "1999" passes, but "19.99" or "-5"
        // give false, and getLinePrice then returns 0.
        return !line_price.isNullOrBlank() && TextUtils.isDigitsOnly(line_price)
    }

    /**
     * 是否需要显示划线价
     */
    fun showLinePrice(): Boolean {
        // multiprice is parsed leniently. With line_price "1999" and multiprice "1599" the line
        // price shows, since 1999 > 1599. With multiprice null or "abc" the bound is 0, so any
        // positive line price shows.
        return hasLinePrice() && getLinePrice() > (multiprice?.toIntOrNull() ?: 0)
    }

    /**
     * 获取划线价
     */
    fun getLinePrice(): Int {
        return if (hasLinePrice()) line_price?.toInt() ?: 0 else 0
    }

    /**
     * 失效的时间点是否可用
     */
    fun bgEndTimeUseful(): Boolean {
        // Stricter than the other end-time checks: the value must be digits only and must not be
        // "0".
        return !bgcash_end_time.isNullOrBlank() && TextUtils.isDigitsOnly(bgcash_end_time) && bgcash_end_time != "0"
    }

    /**
     * 获取guide中第一个可用且id不为3的指导价
     */
    fun getPriceGuide1(): KwPriceGuide? {
        // Entries with id "3" are skipped even when useful, so a guide of [id "3", id "1"] returns
        // the id "1" entry.
        return guide?.firstOrNull { it.useful() && it.id != "3" }
    }

    fun getPriceGuide2(): KwPriceGuide? {
        // Only the first useful guide2 entry is returned, so hasPriceGuide2 never looks at later
        // entries.
        return guide2?.firstOrNull { it.useful() }
    }

    fun hasGuide(): Boolean {
        return hasPriceGuide1() || hasPriceGuide2()
    }

    /**
     * 是否存在guide1分组
     */
    fun hasPriceGuide1(): Boolean {
        return getPriceGuide1() != null
    }

    fun hasPriceGuide2(): Boolean {
        // Returns false at once when guide2 is null or has no useful entry.
        var guide2 = getPriceGuide2() ?: return false
        // The entry must have a guide price and qualify in one of three ways: an auth member guide
        // while showAuthMember is true, a black-gold guide when g_jinka_price is null or empty, or
        // a global-gold guide when g_jinka_price is non-empty. The same g_jinka_price therefore
        // decides between the black-gold and global-gold cases.
        return guide2.hasGuidePrice() && ((guide2.isAuthMemberGuide() && showAuthMember()) || (guide2.isBlackGoldGuide() && g_jinka_price.isNullOrEmpty()) || (guide2.isGlobalGoldGuide() && !g_jinka_price.isNullOrEmpty()))
    }

    private fun showAuthMember(): Boolean {
        // The auth account is fetched only for a logged-in user.
        val auth = if (AccountManager.getInstance().isLogin) {
            AppContainer.getInstance().getAuthAccount()
        } else {
            null
        }
        // Returns true for a logged-out user, or for a logged-in user whose auth account reports
        // active flag "0". A logged-in user with no auth account gets false.
        return auth?.getActiveFlag() == "0" || AccountManager.getInstance().isLogin.not()
    }

    fun isGlobalGoldenGuide(): Boolean {
        // These three checks scan every useful guide2 entry for ids "3", "4" and "5", unlike
        // hasPriceGuide2, which looks only at the first useful entry.
        return guide2?.any { it.useful() && it.id == "3" } ?: false
    }

    fun isBlackGoldenGuide(): Boolean {
        return guide2?.any { it.useful() && it.id == "4" } ?: false
    }

    fun isAuthMemberGuide(): Boolean {
        return guide2?.any { it.useful() && it.id == "5" } ?: false
    }

    /**
     * 是否存在guide2分组
     */
    fun hasGuide2(): Boolean {
        // Counts any useful guide2 entry, whatever its id or guide price.
        return guide2?.any { it.useful() } ?: false
    }

    /**
     * 是否存在guide3分组
     */
    fun hasGuide3(): Boolean {
        return guide3?.any { it.useful() } ?: false
    }

    var guide3: List<KwPriceGuide>? = null

    /**
     * 获取到手价
     */
    fun getPredictPrice(): Int {
        // Null, blank and non-digit text all give 0, so a return of 0 does not tell a missing
        // price from a malformed one.
        return if (predict_price.isNullOrBlank())
            0
        else
            if (TextUtils.isDigitsOnly(predict_price))
                predict_price?.toInt() ?: 0
            else
                0
    }

    /**
     * 是否有到手价
     */
    fun hasPredictPrice(): Boolean {
        // Whitespace-only text passes the emptiness test but fails isDigitsOnly, so it also gives
        // false.
        return !predict_price.isNullOrEmpty() && TextUtils.isDigitsOnly(predict_price)
    }

    /**
     * 是否有到手价信息
     * 包含到手价并且还得有m券或者优惠券
     */
    fun hasPredictPriceInfo(): Boolean {
        // Example: predict_price "8900" with pm_cut_price "0" and coupon_cut_price "300" gives
        // true; with both cut prices "0" or missing it gives false.
        return hasPredictPrice() && hasPmOrCouponCutPrice()
    }

    /**
     * 获取M券的券量
     */
    fun getPmCollectNum(): Int {
        return if (pm_collect_num.isNullOrBlank()) {
            0
        } else {
            if (TextUtils.isDigitsOnly(pm_collect_num)) {
                pm_collect_num?.toInt() ?: 0
            } else {
                0;
            }
        }
    }

    /**
     * 是否有pm券减省钱的价格
     */
    fun hasPmCutPrice(): Boolean {
        // The cut price must parse to more than zero, so "0" counts as absent. hasCouponCutPrice
        // applies the same rule to coupon_cut_price.
        return !pm_cut_price.isNullOrBlank() && TextUtils.isDigitsOnly(pm_cut_price) && (pm_cut_price?.toInt()
                ?: 0) > 0
    }

    /**
     * 是否有4阶或者优惠券省钱的价格
     */
    fun hasCouponCutPrice(): Boolean {
        return !coupon_cut_price.isNullOrBlank() && TextUtils.isDigitsOnly(coupon_cut_price) && (coupon_cut_price?.toInt()
                ?: 0) > 0
    }

    /**
     * 是否有pm券或者优惠券省钱的价格
     */
    fun hasPmOrCouponCutPrice(): Boolean {
        return hasPmCutPrice() || hasCouponCutPrice()
    }

    /**
     * 是否是4阶自建标签
     */
    fun selfConstructStage(): Boolean {
        // Only the value 1 marks the product; 0 and every other value give false.
        return self_construct == 1
    }

    /**
     * 是否有下单的四阶券id
     */
    fun hasSelectCollectNum(): Boolean {
        // Returns true for 0, the default, so only a negative select_collect_num reports no id.
        return select_collect_num >= 0
    }

    fun stagePriceUseful(): Boolean {
        // Needs both a positive coupon count and a positive predicted price. For example,
        // pm_collect_num "2" with predict_price "" gives false.
        return getPmCollectNum() > 0 && getPredictPrice() > 0
    }

    /**
     * Not part of equals or hashCode.
     */
    var hasChangeStage: Boolean = false

    /**
     * Compares only the listed fields. price_name_new, guide3, active_start_time,
     * select_collect_num and hasChangeStage are left out, so two objects that differ only in those
     * fields are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as KwPredictPriceV2

        if (active_label_name != other.active_label_name) return false
        if (active_end_time != other.active_end_time) return false
        if (bottom_pic_type != other.bottom_pic_type) return false
        if (price_sceneid != other.price_sceneid) return false
        if (price_customertype != other.price_customertype) return false
        if (price_name != other.price_name) return false
        if (multiprice != other.multiprice) return false
        if (multiprice_id != other.multiprice_id) return false
        if (multiprice_end_time != other.multiprice_end_time) return false
        if (line_price != other.line_price) return false
        if (bgcash_end_time != other.bgcash_end_time) return false
        // The guide lists are compared through List equality, element by element, in order.
        if (guide != other.guide) return false
        if (guide2 != other.guide2) return false
        if (group_price != other.group_price) return false
        if (yushou_price != other.yushou_price) return false
        if (g_jinka_price != other.g_jinka_price) return false
        if (predict_price != other.predict_price) return false
        if (pm_is_collect != other.pm_is_collect) return false
        if (pm_collect_num != other.pm_collect_num) return false
        if (hit_promotion_id != other.hit_promotion_id) return false
        if (pm_collect_desc != other.pm_collect_desc) return false
        if (pm_collect_tag != other.pm_collect_tag) return false
        if (pm_cut_price != other.pm_cut_price) return false
        if (coupon_price != other.coupon_price) return false
        if (discount_price != other.discount_price) return false
        if (discount_price_desc != other.discount_price_desc) return false
        if (coupon_cut_price != other.coupon_cut_price) return false
        if (self_construct != other.self_construct) return false

        return true
    }

    override fun hashCode(): Int {
        // Hashes the same fields that equals compares. Kotlin's nullable hashCode gives 0 for
        // null, so null fields do not throw here.
        var result = active_label_name.hashCode()
        result = 31 * result + active_end_time.hashCode()
        result = 31 * result + bottom_pic_type.hashCode()
        result = 31 * result + price_sceneid.hashCode()
        result = 31 * result + price_customertype.hashCode()
        result = 31 * result + price_name.hashCode()
        result = 31 * result + multiprice.hashCode()
        result = 31 * result + multiprice_id.hashCode()
        result = 31 * result + multiprice_end_time.hashCode()
        result = 31 * result + line_price.hashCode()
        result = 31 * result + bgcash_end_time.hashCode()
        result = 31 * result + guide.hashCode()
        result = 31 * result + guide2.hashCode()
        result = 31 * result + group_price.hashCode()
        result = 31 * result + yushou_price.hashCode()
        result = 31 * result + g_jinka_price.hashCode()
        result = 31 * result + predict_price.hashCode()
        result = 31 * result + pm_is_collect.hashCode()
        result = 31 * result + pm_collect_num.hashCode()
        result = 31 * result + hit_promotion_id.hashCode()
        result = 31 * result + pm_collect_desc.hashCode()
        result = 31 * result + pm_collect_tag.hashCode()
        result = 31 * result + pm_cut_price.hashCode()
        result = 31 * result + coupon_price.hashCode()
        result = 31 * result + discount_price.hashCode()
        result = 31 * result + discount_price_desc.hashCode()
        result = 31 * result + coupon_cut_price.hashCode()
        // self_construct is already an Int, so it is added directly.
        result = 31 * result + self_construct
        return result
    }

    fun getAuthGuideType(): Int {
        // Matches the id "5" that isAuthMemberGuide looks for in guide2.
        return 5
    }

}
