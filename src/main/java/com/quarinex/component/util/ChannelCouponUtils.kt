/*
 * Stores a channel code taken from a link in ConfigManager together with the time it was saved,
 * and reads it back only while a stored period has not run out. It also turns comma-separated
 * channel or scenario codes into Chinese labels, either as plain strings or as TextViews inside a
 * FlexboxLayout. addSaveTime and saveChannelCoupon write the two cache entries that
 * getChannelCouponType reads. The label helpers share no state, and each skips codes it does not
 * map.
 */
package com.quarinex.component.util

import android.view.LayoutInflater
import android.widget.TextView
import cache2.ConfigManager
import com.google.android.flexbox.FlexboxLayout
import com.quarinex.component.R
import com.quarinex.component.base.exts.dpToPx
import com.quarinex.component.base.exts.gone
import com.quarinex.component.base.exts.visible
import model.CacheKey
import model.LongAction

object ChannelCouponUtils {
    /**
     * 设置缓存有效期 单位：分钟
     */
    fun addSaveTime(minute: Int) {
        // Stored in milliseconds so getChannelCouponType can compare it with a time difference;
        // the Long literal widens the product, so 30 gives 1,800,000.
        ConfigManager.getInstance().put(LongAction("period", minute * 60 * 1000L))
    }

    fun saveChannelCoupon(url: String?) {
        StringUtil.getQueryParameter(url, "usechannel")?.run {
            if (isNotEmpty()) {
                // Saved as code_timestamp, for example "3_1000"; an empty parameter leaves any
                // earlier entry untouched.
                ConfigManager.getInstance().put(CacheKey("usechannel", "${this}_${System.currentTimeMillis()}"))
            }
        }
    }

    /**
     * Returns "1" unless the entry splits on '_' into exactly two parts and its age is within the
     * period. A code that contains '_' itself gives more parts and falls back to "1". For example,
     * "3_1000" read at 61000 with period 60000 has age 60000, which is not over the period, so the
     * result is "3".
     */
    @JvmStatic
    fun getChannelCouponType(): String {
        val usechannel = ConfigManager.getInstance().get(CacheKey("usechannel")) as String?
        var typeStr = "1"
        if (!usechannel.isNullOrBlank()) {
            val split = usechannel.split("_")
            if (split.size == 2) {
                val current = System.currentTimeMillis() - split[1].toLong()
                val long: Long = ConfigManager.getInstance().get(LongAction("period")) as Long
                if (current <= long) {
                    typeStr = split[0]
                }
            }
        }
        return typeStr
    }

    /**
     * Returns null only for null input, because splitting "" yields one empty element. The global
     * tag comes first, so isGlobal with "2,3,9" gives "[限全球购][限社群][限直播]".
     */
    @JvmStatic
    fun getUseScenario(isGlobal: Boolean = false, useScenario: String?): String? {
        val useScenarioArray = useScenario?.split(",") ?: emptyList()
        val useScenarioBuffer = StringBuffer()
        if (isGlobal) {
            useScenarioBuffer.append("[限全球购]")
        }

        if (useScenarioArray.isEmpty()) {
            return null
        } else {
            useScenarioArray.forEach {
                val scenario = when (it) {
                    "2" -> "[限社群]"
                    "3" -> "[限直播]"
                    else -> null
                }
                if (!scenario.isNullOrBlank()) {
                    useScenarioBuffer.append(scenario)
                }
            }

            return useScenarioBuffer.toString()
        }
    }

    /**
     * Follows the same null rule as getUseScenario; for example, "1,9,3" gives "App专享 | 直播专享".
     */
    @JvmStatic
    fun getUseChannel(useChannel: String?): String? {
        val useChannelArray = useChannel?.split(",") ?: emptyList()

        if (useChannelArray.isEmpty()) {
            return null
        } else {
            val useChannelBuffer = StringBuffer()
            useChannelArray.forEach {
                val scenario = when (it) {
                    "1" -> "App专享"
                    "2" -> "小程序专享"
                    "3" -> "直播专享"
                    "4" -> "微商城专享"
                    "5" -> "门店收银台专享"
                    else -> null
                }
                if (!scenario.isNullOrBlank()) {
                    // The separator is added only once a label exists, so none appears before the
                    // first label.
                    if (!useChannelBuffer.isBlank()) useChannelBuffer.append(" | ")
                    useChannelBuffer.append(scenario)
                }
            }

            return useChannelBuffer.toString()
        }
    }

    @JvmStatic
    fun setUseScenarioView(flexBox: FlexboxLayout, useScenario: String?) {
        // Cleared first so that repeated calls do not stack labels from earlier data.
        flexBox.removeAllViews()
        val useScenarioArray = useScenario?.split(",") ?: emptyList()
        // Hidden only for null input; otherwise the box is shown, even if no code matches and it
        // stays empty.
        if (useScenarioArray.isEmpty()) {
            flexBox.gone()
        } else {
            flexBox.visible()
            useScenarioArray.forEachIndexed { index, s ->
                val inflate = LayoutInflater.from(flexBox.context).inflate(R.layout.item_channel_coupon, null) as TextView
                val scenario = when (s) {
                    "1" -> "App专享"
                    "2" -> "小程序专享"
                    "3" -> "直播专享"
                    "4" -> "微商城专享"
                    "5" -> "门店收银台专享"
                    else -> null
                }
                if (!scenario.isNullOrBlank()) {
                    // Unrecognised codes add no label. The first label added gets no padding or
                    // divider, and each later label gets a 3dp left padding and the divider
                    // drawable.
                    if (flexBox.childCount == 0) {
                        inflate.setPadding(0, 0, 0, 0)
                        inflate.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                    } else {
                        inflate.setPadding(3f.dpToPx().toInt(), 0, 0, 0)
                        inflate.setCompoundDrawablesWithIntrinsicBounds(R.drawable.coupon_channel_divider, 0, 0, 0)
                    }
                    inflate.text = scenario
                    flexBox.addView(inflate)
                }
            }
        }
    }
}
