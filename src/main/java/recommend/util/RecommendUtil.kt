/*
 * Formats values for recommendation cards and binds them to Android views. Distance, countdown and
 * color checks are pure helpers that return strings, arrays or booleans. The promotion and
 * price-label functions restyle the views passed in from a RecommendModel or a string list. The
 * promotion functions clear a FlexboxLayout, inflate one item layout per non-blank label, style
 * it, add it with a 5dp right margin, and hide the container when nothing was added. The object
 * holds no fields, so calls can come in any order.
 */
package recommend.util

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.track.AddressService
import com.google.android.flexbox.FlexboxLayout
import com.google.gson.JsonObject
import com.haiziwang.base.ServiceLocator
import com.quarinex.component.R
import com.quarinex.component.base.exts.dp
import com.quarinex.component.base.exts.hide
import com.quarinex.component.base.exts.setTextImageSpanFitScale
import com.quarinex.component.base.exts.setTextSpanColorAndSize
import com.quarinex.component.base.exts.show
import com.quarinex.component.recommend.model.LabelInfo
import com.quarinex.component.recommend.model.PolymerizationRmdModel
import com.quarinex.component.recommend.model.RecommendModel
import com.quarinex.component.util.StringUtil
import java.math.BigDecimal
import java.text.NumberFormat

object RecommendUtil {

    /**
     * Treats the input as metres and returns "" for zero or negative values. For example, 1250
     * becomes 1.25, is rounded half-up to 1.3 and gives "1.3km", while 30001 gives ">30km".
     */
    fun kwGenerateDistance(distance: Int): String {
        if (distance <= 0) {
            return ""
        } else if (distance < 1000) {
            return "${distance}m"
        } else if (distance in 1000..30000) {
            val b1 = BigDecimal(distance)
            val b2 = BigDecimal(1000)
            // Dividing an integer by 1000 always gives a terminating decimal, so this exact divide
            // cannot throw.
            val divide = b1.divide(b2)
            val scale = divide.setScale(1, BigDecimal.ROUND_HALF_UP)
            // Uses the default-locale NumberFormat, which drops trailing zeros and may use a comma
            // separator. For example, 1000 becomes 1.0 here and is shown as "1km".
            val format = NumberFormat.getInstance().format(scale)
            return format + "km"
        } else {//>30
            return ">30km"
        }
    }

    /**
     * Uses the text before the first "." of the formatted cents as the integer part. The whole
     * string goes into the price template, and the extension gets the integer part with a 16sp
     * pair and the rest of the text with a 12sp pair.
     */
    fun setPrice(tv: TextView?, price: Int) {
        val priceFormat = StringUtil.formatCents(price)
        val priceList = priceFormat.split(".")
        if (priceList.isEmpty()) {
            return
        }
        val priceIntText = priceList[0]

        val priceSpanText = tv?.resources?.getString(R.string.recommend_price_no_space, StringUtil.formatCents(price))
        tv?.setTextSpanColorAndSize(
            priceSpanText,
            priceIntText,
            R.color._FF397E,
            R.dimen.text_size_12sp,
            R.color._FF397E,
            R.dimen.text_size_16sp
        )
    }

    @JvmOverloads
    fun setPromotionView(promotionFlex: FlexboxLayout?, recommendModel: RecommendModel?, showJxGoods: Boolean = true) {
        if (promotionFlex == null) {
            return
        }
        // Copies the labels into a new mutable list, so inserting the featured label leaves the
        // model's list unchanged. When the model's labelList is null, this stays null and not even
        // the featured label is shown.
        val labelList = recommendModel?.labelList?.toMutableList()

        //精选，有jxGoods就取jxGoods，否则取marketSelectDesc
        if (showJxGoods) {
            // A non-blank tags.jxGoods takes priority over marketSelectDesc.
            var jxDesc = if (!recommendModel?.tags?.jxGoods.isNullOrBlank()) recommendModel?.tags?.jxGoods else recommendModel?.marketSelectDesc
            if (!jxDesc.isNullOrBlank()) {
                val labelInfo = LabelInfo()
                // Code -1 routes this label to the featured branch of the when below. Inserting it
                // at index 0 makes it the first chip.
                labelInfo.code = -1     //精选标签
                labelInfo.desc = jxDesc
                labelList?.add(0, labelInfo)
            }
        }

        // Clearing first makes repeated calls on the same container replace the chips instead of
        // appending to them.
        promotionFlex.removeAllViews()
        val context = promotionFlex.context
        labelList?.filterNotNull()?.filter { !it.desc.isNullOrBlank() }?.forEach {
            // The item is inflated without a parent, so it has no layout params until addView
            // gives it the FlexboxLayout defaults. For that reason the cast further down must come
            // after addView.
            val promotionView = LayoutInflater.from(context).inflate(R.layout.item_recommend_promotion, null)
            val promotionRootView = promotionView.findViewById<View>(R.id.promotion_root_view)
            val descTv = promotionView.findViewById<TextView>(R.id.tv_desc)
            val iv1 = promotionView.findViewById<View>(R.id.iv_score)
            val iv2 = promotionView.findViewById<View>(R.id.iv_icon)
            descTv?.text = it.desc
            // Every branch sets the root background, both icon visibilities, the text background,
            // color and padding. This keeps a chip from depending on state left by an earlier
            // style.
            when (it.code) {
                // Code 5 picks one of three styles by subCode: "1", "2", and any other value.
                5 -> {
                    if (it.subCode == "1") {//半日达
                        promotionRootView?.background = null
                        iv1?.hide()
                        iv2?.hide()
                        descTv?.setBackgroundResource(R.drawable.recommend_promotion_half_day_shape)
                        descTv?.setTextColor(ContextCompat.getColor(context, R.color._4E1717))
                        descTv?.setPadding(4f.dp.toInt(), 1, 4f.dp.toInt(), 0)

                    } else if (it.subCode == "2") {//半小时达
                        promotionRootView?.background = null
                        iv1?.hide()
                        iv2?.hide()
                        descTv?.setBackgroundResource(R.drawable.recommend_promotion_half_day_shape)
                        descTv?.setTextColor(ContextCompat.getColor(context, R.color._262626))
                        // Only subCode "2" adds a leading compound drawable to the text.
                        descTv?.setCompoundDrawablesWithIntrinsicBounds(R.drawable.base_half_hour_light, 0, 0, 0)
                        descTv?.setPadding(4f.dp.toInt(), 1, 4f.dp.toInt(), 0)
                    } else {//两小时达
                        promotionRootView?.background = null
                        iv1?.hide()
                        iv2?.hide()
                        descTv?.setBackgroundResource(R.drawable.recommend_promotion_2h_shape)
                        descTv?.setTextColor(ContextCompat.getColor(context, R.color._262626))
                        descTv?.setPadding(4f.dp.toInt(), 1, 4f.dp.toInt(), 0)
                    }
                }
                // Code 9 is the only style that shows iv_score. It also puts the red shape on the
                // root view rather than on the text.
                9 -> {//日日价
                    promotionRootView?.setPadding(2f.dp.toInt(), 0, 4f.dp.toInt(), 0)
                    promotionRootView?.setBackgroundResource(R.drawable.recommend_red_shape)
                    iv1?.show()
                    iv2?.hide()
                    descTv?.background = null
                    descTv?.setTextColor(ContextCompat.getColor(context, R.color._FF397E))
                    descTv?.setPadding(0, 0, 1, 0)
                }
                6 -> {//大促标签
                    promotionRootView?.background = null
                    iv1?.hide()
                    iv2?.show()

                    descTv?.setBackgroundResource(R.drawable.recommend_promotion_black_gold_shape)
                    descTv?.setTextColor(ContextCompat.getColor(context, R.color._464040))
                    descTv?.setPadding(1.5f.dp.toInt(), 1, 4f.dp.toInt(), 0)
                }
                -1 -> {//精选
                    promotionRootView?.background = null
                    iv1?.hide()
                    iv2?.hide()

                    descTv?.setBackgroundResource(R.drawable.recommend_promotion_goods)
                    descTv?.setTextColor(ContextCompat.getColor(context, R.color._FFFFFF))
                    descTv?.setPadding(4f.dp.toInt(), 1, 4f.dp.toInt(), 0)
                }
                else -> {//促销标签，红色文字
                    promotionRootView?.background = null
                    iv1?.hide()
                    iv2?.hide()
                    descTv?.setBackgroundResource(R.drawable.recommend_red_shape)
                    descTv?.setTextColor(ContextCompat.getColor(context, R.color._FF397E))
                    descTv?.setPadding(4f.dp.toInt(), 1, 4f.dp.toInt(), 0)
                }
            }
            promotionFlex.addView(promotionView)
            val layoutParams = promotionView.layoutParams as FlexboxLayout.LayoutParams
            // The 5dp right margin spaces the chips apart as they wrap.
            layoutParams.setMargins(0, 0, context.resources.getDimensionPixelOffset(R.dimen._5dp), 0)
            promotionView.layoutParams = layoutParams
        }

        // The container collapses to GONE when every label was null or blank.
        promotionFlex.visibility = if (promotionFlex.childCount > 0) View.VISIBLE else View.GONE
    }

    /**
     *日日价
     */
    fun setPriceLabel(iv_price_label: ImageView?, tv_price_label: TextView?, recommendModel: RecommendModel?) {
        if (tv_price_label == null) {
            return
        }
        val context = tv_price_label.context ?: return
        // Only the first price label is used. takeIf keeps get(0) from throwing on an empty list.
        val label = recommendModel?.priceLabels?.takeIf { it.isNotEmpty() }?.get(0)

        if (!label.isNullOrBlank()) {
            iv_price_label?.show()
            tv_price_label.show()
            // A resultPriceType of 9 combined with priceCustomerType chooses the style. 105 uses
            // variant 3, 10002 or 10003 use variant 4, and 10001 uses variant 5. Any other
            // combination falls back to the default shape with white text.
            if (recommendModel?.resultPriceType == 9 && recommendModel?.priceCustomerType == 105) {
                tv_price_label.setBackgroundResource(R.drawable.recommend_price_label_shape3)
                tv_price_label.setTextColor(ContextCompat.getColor(context, R.color._F4DBC3))
                iv_price_label?.setImageResource(R.drawable.recommend_price_label3)
            } else if (recommendModel?.resultPriceType == 9 && (recommendModel?.priceCustomerType == 10002 || recommendModel?.priceCustomerType == 10003)) {
                tv_price_label.setBackgroundResource(R.drawable.recommend_price_label_shape4)
                tv_price_label.setTextColor(ContextCompat.getColor(context, R.color._844C23))
                iv_price_label?.setImageResource(R.drawable.recommend_price_label4)
            } else if (recommendModel?.resultPriceType == 9 && recommendModel?.priceCustomerType == 10001) {
                tv_price_label.setBackgroundResource(R.drawable.recommend_price_label_shape5)
                tv_price_label.setTextColor(ContextCompat.getColor(context, R.color._FFFFFF))
                iv_price_label?.setImageResource(R.drawable.recommend_price_label5)
            } else {
                tv_price_label.setBackgroundResource(R.drawable.recommend_price_label_shape)
                tv_price_label.setTextColor(ContextCompat.getColor(context, R.color._FFFFFF))
                iv_price_label?.setImageResource(R.drawable.recommend_price_label)
            }
            tv_price_label.text = label
        } else {
            iv_price_label?.hide()
            tv_price_label.hide()
        }
    }

    /**
     * When isGlobal or isSelf is set, the matching badge is drawn as an image span in front of the
     * title, scaled to the current text size. A null skuname is shown as empty text.
     */
    fun setTitleAndIcon(tv_title: TextView?, model: RecommendModel) {
        tv_title?.apply {
            if (model.isGlobal && model.isSelf) {
                setTextImageSpanFitScale(model.skuname ?: "", ContextCompat.getDrawable(context, R.drawable.icon_stagger_global_and_self), textSize)
            } else if (model.isGlobal) {
                setTextImageSpanFitScale(model.skuname ?: "", ContextCompat.getDrawable(context, R.drawable.base_stagger_global_bg), textSize)
            } else if (model.isSelf) {
                // Unlike the other two branches, the self-only badge is loaded with the context
                // from AddressService instead of the TextView's own context.
                setTextImageSpanFitScale(
                    model.skuname ?: "", ContextCompat.getDrawable(ServiceLocator.getService(AddressService::class.java).getContext(), R.drawable.stagger_kids_want_label), textSize
                )
            } else {
                text = model.skuname ?: ""
            }
        }
    }

    /**
     * Returns a standalone badge for the same flag combinations as the title, always loaded
     * through the AddressService context. Returns null when neither flag is set.
     */
    fun getDrawable(model: RecommendModel): Drawable? {
        return when {
            model.isGlobal && model.isSelf -> ContextCompat.getDrawable(ServiceLocator.getService(AddressService::class.java).getContext(), R.drawable.icon_global_and_self)
            model.isGlobal -> ContextCompat.getDrawable(ServiceLocator.getService(AddressService::class.java).getContext(), R.drawable.icon_product_global)
            model.isSelf -> ContextCompat.getDrawable(ServiceLocator.getService(AddressService::class.java).getContext(), R.drawable.kids_want_label)
            else -> null
        }
    }

    /**
     * 获取时分秒
     */
    fun getHMS(time: Long): Array<String>? {
        // Takes milliseconds and returns null for negative input. For example, 3725000 becomes
        // 3725 seconds, giving ["01","02","05"]. Hours are not wrapped at 24, so 100 hours gives
        // "100".
        if (time < 0) {
            return null
        }
        val temp = (time / 1000).toInt()
        val h = temp / 3600
        val m = temp % 3600 / 60
        val s = temp % 60
        val hourStr = if (h < 10) "0$h" else "$h"
        val minStr = if (m < 10) "0$m" else "$m"
        val secStr = if (s < 10) "0$s" else "$s"

        return arrayOf(hourStr, minStr, secStr)
    }

    /**
     * 获取天时分秒
     */
    fun getDHMS(time: Long): Array<String>? {
        // Unlike getHMS, this takes seconds and does not divide by 1000. For example, 90061 gives
        // d=1, h=1, m=1, s=1, which becomes ["01","01","01","01"].
        if (time < 0) {
            return null
        }
        val d = time / (24 * 60 * 60)
        val h = time % (24 * 60 * 60) / (60 * 60)
        val m = time % (60 * 60) / 60
        val s = time % 60
        val dayStr = if (d < 10) "0$d" else "$d"
        val hourStr = if (h < 10) "0$h" else "$h"
        val minStr = if (m < 10) "0$m" else "$m"
        val secStr = if (s < 10) "0$s" else "$s"

        return arrayOf(dayStr, hourStr, minStr, secStr)
    }

    /**
     * 输入字符#XXXXXX或#XXXXXXXX 期中x为16进制数
     * 验证颜色
     */
    fun checkColor(color: String?): Boolean {
        // Null or empty input returns false before the regex runs.
        color ?: return false
        if (color.isEmpty()) return false
        // Only "#" followed by exactly six or eight hex digits matches. "#FF397E" passes, while
        // "#FFF" and "FF397E" fail.
        val regex = "^#([0-9a-fA-F]{6}|[0-9a-fA-F]{8})\$".toRegex()
        return regex.matches(color)
    }

    fun parsePolymerizationData(parseType: Int, rmdData: List<JsonObject>): PolymerizationRmdModel {
        val model = PolymerizationRmdModel()
        val newDataList = ArrayList<Any>()
        rmdData.forEach {
        }

        return model
    }

    /**
     * Each non-blank string becomes a chip with the red-text style that setPromotionView uses for
     * unrecognised codes. There is no per-code styling and no featured label here. A null list
     * leaves the container empty and hidden.
     */
    fun setRecommendPromotionView(promotionFlex: FlexboxLayout?, promotions: List<String>?) {
        if (promotionFlex == null) {
            return
        }
        promotionFlex.removeAllViews()
        val context = promotionFlex.context
        promotions?.filter { it.isNotBlank() }?.forEach {
            val promotionView = LayoutInflater.from(context).inflate(R.layout.item_recommend_promotion, null)
            val promotionRootView = promotionView.findViewById<View>(R.id.promotion_root_view)
            val descTv = promotionView.findViewById<TextView>(R.id.tv_desc)
            val iv1 = promotionView.findViewById<View>(R.id.iv_score)
            val iv2 = promotionView.findViewById<View>(R.id.iv_icon)
            descTv?.text = it
            promotionRootView?.background = null
            iv1?.hide()
            iv2?.hide()
            descTv?.setBackgroundResource(R.drawable.recommend_red_shape)
            descTv?.setTextColor(ContextCompat.getColor(context, R.color._FF397E))
            descTv?.setPadding(4f.dp.toInt(), 1, 4f.dp.toInt(), 0)

            promotionFlex.addView(promotionView)
            val layoutParams = promotionView.layoutParams as FlexboxLayout.LayoutParams
            layoutParams.setMargins(0, 0, context.resources.getDimensionPixelOffset(R.dimen._5dp), 0)
            promotionView.layoutParams = layoutParams
        }

        promotionFlex.visibility = if (promotionFlex.childCount > 0) View.VISIBLE else View.GONE
    }
}
