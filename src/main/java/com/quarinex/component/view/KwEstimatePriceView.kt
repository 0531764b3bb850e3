/*
 * A LinearLayout that inflates its own estimate-price layout and, through setData, fills a caption
 * from a count and shows a price given in cents as yuan. The price colour, an optional background
 * image and the caption colour come from a JSON config read from ConfigManager on every setData
 * call. convertColor accepts hex and rgba() strings and returns a default for anything it cannot
 * parse.
 */
package com.quarinex.component.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.quarinex.component.R
import com.quarinex.component.base.exts.setTextSpanLocalColorAndSize
import com.quarinex.component.base.exts.visible
import com.quarinex.component.glide.GlideImageLoader
import com.quarinex.component.model.PredictPriceConfigModel
import cache2.ConfigManager
import com.alibaba.fastjson.JSON
import java.util.Locale
import kotlin.math.floor

class KwEstimatePriceView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    private val tvSaleNum: TextView? by lazy {
        findViewById(R.id.tv_sale_num)
    }
    private val tvPricePre: TextView? by lazy {
        findViewById(R.id.tv_price_pre)
    }
    private val ivPricePre: ImageView? by lazy {
        findViewById(R.id.iv_price_pre)
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_estimate_price, this)
    }

    @JvmOverloads
    fun setData(fillNum: Int, predictPrice: String?, preTextSize: Float = 11f, smallSize:Int = R.dimen.text_size_10sp, midSize:Int = R.dimen.text_size_13sp, bigSize:Int = R.dimen.text_size_18sp) {
        tvSaleNum?.visible()
        // A count above one uses the string that takes the count; a count of 1, 0 or less uses the
        // other string.
        tvSaleNum?.text = if (fillNum > 1) context?.getString(R.string.pre_price_single, fillNum.toString()) else context?.getString(R.string.pre_price_multiple)
        val priceColorInt = getPriceColorInt()
        tvSaleNum?.setTextSize(TypedValue.COMPLEX_UNIT_SP, preTextSize)

        // A null or unparseable price becomes 0, which doubleTrans prints as "0".
        val floatValue = predictPrice?.toFloatOrNull() ?: 0f
        setPrice(tvPricePre, floatValue, priceColorInt, smallSize, midSize, bigSize)
    }

    /**
     * The background loads only for a non-empty bgImage, and a missing or unparseable titleColor
     * falls back to white.
     */
    private fun setPredictPriceView(model: PredictPriceConfigModel?) {
        model?.let {
            if (!it.bgImage.isNullOrEmpty()) {
                GlideImageLoader.loadImage(context, it.bgImage ?: "", ivPricePre, 0, 0, 0, R.drawable.icon_price_yg2, false)
            }
            val titleColor = it.titleColor
            tvSaleNum?.setTextColor(convertColor(titleColor, Color.WHITE))
        }
    }

    private fun getPriceColorInt(): Int {
        var priceColor = ContextCompat.getColor(context, R.color._FF397E)
        try {
            // Any lookup or parse exception is caught, so a malformed config leaves the default
            // colour resource and skips setPredictPriceView.
            val model = ConfigManager.getString("key_predict_price_config")?.let { JSON.parseObject(it, PredictPriceConfigModel::class.java) }
            model?.let {
                setPredictPriceView(it)
                priceColor = convertColor(it.priceColor, ContextCompat.getColor(context, R.color._FF397E))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return priceColor
    }

    fun convertColor(color: String?, defaultColor: Int): Int {
        try {
            if (color.isNullOrEmpty()) return defaultColor
            var curColor = color.lowercase(Locale.getDefault())
            if (curColor.startsWith("#")) {
                // Three-digit shorthand doubles each digit, so "#f3a" becomes "#ff33aa". Lengths
                // other than 4, 7 or 9 become "", which parseColor rejects, so the catch returns
                // the default.
                curColor = if (curColor.length == 4) "#" + curColor[1]+curColor[1]+curColor[2]+curColor[2]+curColor[3]+curColor[3]
                else if (curColor.length == 7 || curColor.length == 9) curColor
                else ""

                return Color.parseColor(curColor)
            } else {
                if (curColor.contains("rgba")) {
                    curColor = curColor.replace("rgba", "").replace("(", "").replace(")", "").replace(" ", "")

                    // An rgba value that does not yield exactly four parts skips the return and
                    // ends at the default.
                    val split = curColor.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()

                    if (split.size == 4) {
                        // Alpha is a 0–1 fraction scaled to 0–255 with rounding, so 0.5 gives
                        // 127.5 + 0.5 = 128; values over 1 are capped at 255.
                        val toInt = (split[3].toFloat() * 255 + 0.5f).toInt()

                        return Color.argb(if (toInt > 255) 255 else toInt, split[0].toInt(), split[1].toInt(), split[2].toInt())
                    }
                } else {
                    // Anything without '#' or "rgba" is read as bare hex with its original casing,
                    // for example "ff0000".
                    return Color.parseColor("#$color")
                }
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
        return defaultColor
    }

    private fun setPrice(tv: TextView?, price: Float, color: Int, smallSize: Int, midSize: Int, bigSize: Int) {
        // The price arrives in cents. The part before the decimal point goes to the span helper as
        // the substring that is styled apart from the rest.
        val zhengshu = getUnitYuan(price).split(".")
        if (zhengshu.isEmpty()) {
            return
        }
        val split = zhengshu[0]
        val priceStr = context?.getString(R.string.price_no_space, getUnitYuan(price))
        // Formatted strings longer than six characters pass midSize in place of smallSize.
        if ((priceStr?.length ?: 0) > 6) {
            tv?.setTextSpanLocalColorAndSize(priceStr, split, color, midSize, color, bigSize)
        } else {
            tv?.setTextSpanLocalColorAndSize(priceStr, split, color, smallSize, color, bigSize)
        }
    }

    private fun getUnitYuan(price: Float): String {
        return doubleTrans(price / 100.0)
    }

    /**
     * Whole values print without ".0": 2000 cents gives 20.0 and so "20", while 1990 cents gives
     * "19.9".
     */
    private fun doubleTrans(d: Double): String {
        return if (floor(d) - d == 0.0) {
            d.toInt().toString()
        } else d.toString()
    }
}
