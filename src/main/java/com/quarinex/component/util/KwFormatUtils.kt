/*
 * Turns integer counts and rates into short display strings. Values are truncated rather than
 * rounded, through a shared BigDecimal helper.
 */
package com.quarinex.component.util

import java.math.BigDecimal

object KwFormatUtils {
    /**
     * Divides by 100, truncates to two decimals, then strips up to two trailing zeros and any
     * point left dangling. For example, 1250 gives 12.50 and then 12.5, and 300 gives 3.00 and
     * then 3.
     */
    fun kwGenerateCommentRate(rate: Int): String {
        var rateTemp = kwRoundDown(number = (rate * 1.0f / 100).toString(), decimal = 2, roundMode = BigDecimal.ROUND_DOWN)
        if (rateTemp.endsWith("0")) {
            rateTemp = rateTemp.substring(0, rateTemp.length - 1)
            if (rateTemp.endsWith("0")) {
                rateTemp = rateTemp.substring(0, rateTemp.length - 1)
                if (rateTemp.endsWith(".")) {
                    rateTemp = rateTemp.substring(0, rateTemp.length - 1)
                }
            }
        }
        return rateTemp
    }

    /**
     * Buckets counts: 1 to 9 keep the count with a 条 suffix, and tens and hundreds drop to a floor
     * followed by +, so 57 gives 50+ and 1234 gives 1200+. Larger values truncate to one decimal,
     * so 12345 gives 1.2万+. Zero or a negative count gives an empty string.
     */
    fun kwGenerateCommentDescV2(num: Int): String {
        var descStr = ""
        if (num <= 0) {
            return descStr
        }
        if (num in 1..9) {
            descStr = "${num}条"
        } else if (num in 10..99) {
            descStr = "${((num / 10) * 10)}+"
        } else if (num in 100..9999) {
            descStr = "${((num / 100) * 100)}+"
        } else if (num in 10000..9999999) {
            descStr = "${kwRoundDown((num / 10000f).toString())}万+"
        } else if (num >= 10000000) {
            descStr = "${kwRoundDown((num / 10000000f).toString())}千万+"
        }
        return descStr
    }

    /**
     * Uses the same buckets as kwGenerateCommentDescV2, except that 1 to 9 return the bare number.
     */
    fun kwGenerateCommentDesc(num: Int): String {
        var descStr = ""
        if (num <= 0) {
            return descStr
        }
        if (num in 1..9) {
            descStr = "${num}"
        } else if (num in 10..99) {
            descStr = "${((num / 10) * 10)}+"
        } else if (num in 100..9999) {
            descStr = "${((num / 100) * 100)}+"
        } else if (num in 10000..9999999) {
            descStr = "${kwRoundDown((num / 10000f).toString())}万+"
        } else if (num >= 10000000) {
            descStr = "${kwRoundDown((num / 10000000f).toString())}千万+"
        }
        return descStr
    }

    /**
     * 设置保留几位小数
     */
    private fun kwRoundDown(number: String?, decimal: Int = 1, roundMode: Int = BigDecimal.ROUND_DOWN): String {
        // ROUND_DOWN truncates toward zero, so 1.29 becomes 1.2 at the default scale of one.
        return BigDecimal(number)
            .setScale(decimal, roundMode)
            .toString()
    }
}
