/*
 * Holds one price-guide entry whose fields stay as strings, and parses them on demand in
 * predicates that classify it by numeric id and check subsidy, purchase limit and guide price.
 * Countdown values come from an end time in seconds and a stored millisecond offset. Equality and
 * hashing use only id, name, price_name and price.
 */
package com.quarinex.ss.ui.product.model

import android.text.TextUtils
import com.quarinex.component.proguard.IProguardKeeper

class KwPriceGuide : IProguardKeeper {

    var active_end_time: String? = null
    /**
     * Subtracted from System.currentTimeMillis() before dividing by 1000, so it is in
     * milliseconds.
     */
    var curSysTime: Long = 0L

    var price_subsidy: String? = null

    var limit_num: String? = null

    var app_url: String? = null

    fun hasPriceSubsidy(): Boolean {
        // Elvis binds tighter than ">", so a subsidy of "0" or "abc" gives false.
        return (!price_subsidy.isNullOrEmpty()) && (price_subsidy?.toIntOrNull()
                ?: 0 > 0)
    }

    //判断活动是否尚未结束
    fun innerEndTime(): Boolean {
        //只有精准价才需要判断
        if (!isGuide3AccuratePrice()) return true
        val activeEndTime = active_end_time?.toLongOrNull() ?: 0L
        // Example: now 10_000 ms and curSysTime 2_000 ms give 8 seconds.
        val currentTimeSeconds = (System.currentTimeMillis() - curSysTime) / 1000
        return activeEndTime > currentTimeSeconds
    }

    fun activeEndTime(): Long {
        val activeEndTime = active_end_time?.toLongOrNull() ?: 0L
        val currentTimeSeconds = (System.currentTimeMillis() - curSysTime) / 1000
        // Remaining seconds, which go negative once the end passes; a missing end time counts as
        // 0.
        return activeEndTime - currentTimeSeconds
    }

    fun hasLimitNum(): Boolean {
        val limit = limit_num?.toIntOrNull() ?: 0
        // Accepts 1 through 9 only; 10 or an unparsable value gives false.
        return limit in 1 until 10
    }

    fun getGuidePrice(): Int {
        return if (!price.isNullOrBlank()) price?.toIntOrNull() ?: 0 else 0
    }

    //团购
    fun isGroup(): Boolean {
        // Same test as isGuide3AccuratePrice, both matching id "1".
        return id.equals("1") && !name.isNullOrBlank()
    }

    //精准价
    fun isGuide3AccuratePrice(): Boolean {
        return id.equals("1") && !name.isNullOrBlank()
    }

    //新品鲜货价
    fun isGuide3BrandNewPrice(): Boolean {
        return id.equals("2") && !name.isNullOrBlank()
    }

    //预售
    fun isPresell(): Boolean {
        // Same test as isGuide3BrandNewPrice, both matching id "2".
        return id.equals("2") && !name.isNullOrBlank()
    }

    //新品鲜货价
    fun isBrandNew(): Boolean {
        return id.equals("6") && !name.isNullOrBlank()
    }

    fun isAccuratePrice(): Boolean {
        return id.equals("7") && !name.isNullOrBlank()
    }

    fun isGlobalGoldGuide(): Boolean {
        return id.equals("3") && !name.isNullOrBlank()
    }

    fun isBlackGoldGuide(): Boolean {
        return id.equals("4") && !name.isNullOrBlank()
    }

    fun isAuthMemberGuide(): Boolean {
        return id.equals("5") && !name.isNullOrBlank()
    }

    fun useful(): Boolean {
        return !id.isNullOrBlank() && TextUtils.isDigitsOnly(id) && !name.isNullOrBlank()
    }

    fun getJumpType(): Int? {
        if (id != null) {
            // Null also when id does not fit in an Int.
            return id?.toIntOrNull()
        }
        return null
    }

    fun hasGuidePrice(): Boolean {
        return !price_name.isNullOrEmpty() && !price.isNullOrEmpty() && TextUtils.isDigitsOnly(price)
    }

    var name: String? = null
    var price_name: String? = null
    var active_id: String? = null// 活动Id
    var price: String? = null
    var id: String? = null


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing exact classes means a subclass instance is never equal.
        if (javaClass != other?.javaClass) return false

        other as KwPriceGuide

        if (id != other.id) return false
        if (name != other.name) return false
        if (price_name != other.price_name) return false
        if (price != other.price) return false

        return true
    }

    override fun hashCode(): Int {
        // Hashes the same four fields equals compares, so equal entries share a hash.
        var result = id?.hashCode() ?: 0
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (price_name?.hashCode() ?: 0)
        result = 31 * result + (price?.hashCode() ?: 0)
        return result
    }


}
