/*
 * Holds one baby or pregnancy profile, mostly as string-coded fields. It answers state questions
 * by comparing those strings with fixed codes, and it packs itself into a Bundle for a Flutter
 * screen or into a Parcel. The state checks decide which text getBabyName returns and which bundle
 * type toFlutterBundle builds. writeToParcel and the Parcel constructor must handle the same
 * fields in the same order, and CREATOR rebuilds an instance from that stream.
 */
package com.quarinex.component.model

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson
import com.quarinex.component.proguard.IProguardKeeper
import com.quarinex.component.util.KwGlobalBabyCenter
import com.quarinex.component.util.flutternative.FlutterBabyInfo

class KwBabyInfo : Parcelable, IProguardKeeper {

    var bid: String? = null
    var birthday: String? = null
    var sex: String? = null

    /**
     * Defaults to 3 instead of null. It is parcelled with writeValue, so a null still survives a
     * round trip.
     */
    var type: Int? = 3
    var nickname: String? = null
    var truename: String? = null
    /**
     * Unlike most flags here this is an Int, not a String, and it is written with writeInt.
     */
    var isAdd: Int = 0
    var isSelected: Boolean = false
    var photo: String? = null
    var height: String? = null
    var weight: String? = null
    /**
     * app本地插入的备孕对象
     */
    var appLocalFieldPlan: Boolean = false
    /**
     * 是否完善资料：0未完善，1已完善
     */
    var hasprefect: String? = null
    /**
     * 是否设为默认宝宝：0否，1是
     */
    var isDefault: String? = null
    /**
     * 宝宝状态：0未知，1怀孕中，2育儿中，3备孕中，
     */
    var babystate: String? = null
    /**
     * 预产期距离今天的年
     */
    var year: String? = null
    /**
     * 预产期距离今天的月
     */
    var month: String? = null
    /**
     * 预产期距离今天的天
     */
    var day: String? = null
    /**
     * 预产期距离今天的周
     */
    var week: String? = null
    /**
     * 怀孕期或出生到某一天的天数
     */
    var totalday: String? = null
    /**
     * E.g 15周又2天
     */
    var birthdiscribe: String? = null
    /**
     * toBundle parses this as a number; null or non-numeric text becomes 0.
     */
    var babytype: String? = null
    /**
     * 家庭关系ID
     */
    var relationId: String? = null
    var relationDesc: String? = null
    /**
     * 宝宝收藏的用户Id
     */
    var mainUid: String? = null
    /**
     * 宝宝创建时间戳（收藏的宝宝使用）
     */
    var addtime: Long? = null
    var addDay: String? = null
    /**
     * 宝宝是否本地收藏成为亲子相
     */
    var isFavorBabyLocal: Boolean = false
    //宝贝认证信息  0：未认证；1：添加给别人通过；2：通过自己认证
    var authstate: String? = null
    /**
     * Passed on unchanged as b_careprefer in the Flutter info JSON.
     */
    var carePrefer: String? = null

    /**
     * This is string equality, not numeric: "01" or a null month fails, so all three fields must
     * be exactly "1", "0" and "0".
     */
    fun isBabyOneMonth(): Boolean {
        //month=1&&day=0&&year=0宝宝满一月龄
        return "1" == month && "0" == day && "0" == year
    }

    fun isBabyHundredDays(): Boolean {
        // Matches only the exact text "100", so a totalday of "101" or "0100" returns false.
        return "100" == totalday
    }

    fun isBirthday(): Boolean {
        // Year is not checked, so month "0" and day "0" return true for any year, including year
        // "0".
        return "0" == day && "0" == month
    }

    fun isFavorBaby(): Boolean {
        // An empty mainUid counts as absent, so only the local flag or a non-empty uid marks a
        // favorite.
        return isFavorBabyLocal || !mainUid.isNullOrEmpty()
    }

    fun isAuthBaby(): Boolean {
        // Only the exact text "0" returns false, so a null or unknown authstate counts as
        // authenticated.
        return "0" != authstate
    }

    /**
     * Sex "1" is a girl and "2" is a boy. Any other value matches neither check, and getBabyName
     * falls through to its default.
     */
    fun isGirl(): Boolean {
        return "1" == sex
    }

    fun isBoy(): Boolean {
        return "2" == sex
    }

    fun isPregnant(): Boolean {
        return "1" == babystate
    }

    fun isBaby(): Boolean {
        return "2" == babystate
    }

    fun isPlanPregnant(): Boolean {
        return "3" == babystate
    }

    /**
     * The locals shadow the properties. Unparseable or null text becomes 0. Traces: babystate "2"
     * with year "4" gives 6, and with year null gives 4 through year <= 0. Babystate "1" with week
     * "20" gives 2, with week "41" gives 0, and a negative week also gives 0. Babystate "2" with
     * year "7" falls to 0.
     */
    fun getPregnantState(): Int {
        val babystate = babystate?.toIntOrNull() ?: 0
        val year = year?.toIntOrNull() ?: 0
        val week = week?.toIntOrNull() ?: 0
        return if (babystate == 2 && year in 3..5) {
            6
        } else if (babystate == 2 && year in 1..2) {
            5
        } else if (babystate == 2 && year <= 0) {
            4
        } else if (babystate == 1 && week in 28..40) {
            3//待产妇
        } else if (babystate == 1 && week in 13..27) {
            2//中孕期
        } else if (babystate == 1 && week in 0..12) {
            1//初孕期
        } else {
            0
        }
    }

    /**
     * The order matters. Plan and pregnancy are checked before sex, so a pregnant record that has
     * a nickname still returns "怀孕中". A nickname of only spaces counts as non-empty and is
     * returned as is.
     */
    fun getBabyName(): String {
        if (isPlanPregnant()) return "备孕中"
        if (isPregnant()) return "怀孕中"
        if (isGirl()) return if (!nickname.isNullOrEmpty()) nickname!! else "小公主"
        if (isBoy()) return if (!nickname.isNullOrEmpty()) nickname!! else "小王子"
        return if (!nickname.isNullOrEmpty()) nickname!! else "宝宝"
    }

    /**
     * Plan maps to 3 and pregnancy to 2. Everything else maps to 1, including an unknown or null
     * babystate.
     */
    fun toFlutterBundle(): Bundle {
        return if (isPlanPregnant()) toBundle(3)
        else if (isPregnant()) toBundle(2)
        else toBundle(1)
    }

    private fun toBundle(type: Int): Bundle {
        val bundle = Bundle()
        try {
            // Set in every branch: "1" when the baby center reports a baby, otherwise an empty
            // string.
            bundle.putString("gravidity", if (KwGlobalBabyCenter.hasBaby()) "1" else "")
            // The plan bundle carries only this flag and gravidity, with no type, baby_info or
            // info entries.
            if (type == 3) {
                bundle.putString("plan", "1")
            } else {
                bundle.putInt("type", type)
                bundle.putBoolean("isGravidityState", KwGlobalBabyCenter.hasBaby())
                // Serializes this whole object with Gson. The compact FlutterBabyInfo built below
                // is sent as a separate "info" entry.
                val newInfo = Gson().toJson(this)
                bundle.putString("baby_info", newInfo)
                val info = FlutterBabyInfo()
                info.b_id = bid
                info.b_photo = photo
                info.b_birth = birthday
                info.b_sex = sex
                info.b_nick = nickname
                // These fields fall back to 0 when the text is null or not a number, for example
                // "abc" becomes 0.
                info.b_babytype = babytype?.toIntOrNull() ?: 0
                info.b_perfect = hasprefect?.toIntOrNull() ?: 0
                info.b_default = isDefault?.toIntOrNull() ?: 0
                info.b_careprefer = carePrefer
                bundle.putString("info", Gson().toJson(info))
            }
        } catch (e: Exception) {
            // Any exception from Gson or the baby center is printed, and the partly filled bundle
            // is still returned.
            e.printStackTrace()
        }
        return bundle
    }

    /**
     * Requires the same runtime class, so an instance of a subclass never equals a KwBabyInfo.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as KwBabyInfo

        if (bid != other.bid) return false
        if (birthday != other.birthday) return false
        if (sex != other.sex) return false
        if (type != other.type) return false
        if (nickname != other.nickname) return false
        if (truename != other.truename) return false
        if (isAdd != other.isAdd) return false
        if (isSelected != other.isSelected) return false
        if (photo != other.photo) return false
        if (height != other.height) return false
        if (weight != other.weight) return false
        if (appLocalFieldPlan != other.appLocalFieldPlan) return false
        if (hasprefect != other.hasprefect) return false
        if (isDefault != other.isDefault) return false
        if (babystate != other.babystate) return false
        if (year != other.year) return false
        if (month != other.month) return false
        if (day != other.day) return false
        if (week != other.week) return false
        if (totalday != other.totalday) return false
        if (birthdiscribe != other.birthdiscribe) return false
        if (babytype != other.babytype) return false
        if (relationId != other.relationId) return false
        if (relationDesc != other.relationDesc) return false
        if (mainUid != other.mainUid) return false
        if (addtime != other.addtime) return false
        if (addDay != other.addDay) return false
        if (isFavorBabyLocal != other.isFavorBabyLocal) return false
        if (carePrefer != other.carePrefer) return false

        return true
    }

    /**
     * Each field is folded in with the usual multiply-by-31 step. A null field, including a null
     * type, contributes 0.
     */
    override fun hashCode(): Int {
        var result = bid?.hashCode() ?: 0
        result = 31 * result + (birthday?.hashCode() ?: 0)
        result = 31 * result + (sex?.hashCode() ?: 0)
        result = 31 * result + (type ?: 0)
        result = 31 * result + (nickname?.hashCode() ?: 0)
        result = 31 * result + (truename?.hashCode() ?: 0)
        result = 31 * result + isAdd
        result = 31 * result + isSelected.hashCode()
        result = 31 * result + (photo?.hashCode() ?: 0)
        result = 31 * result + (height?.hashCode() ?: 0)
        result = 31 * result + (weight?.hashCode() ?: 0)
        result = 31 * result + appLocalFieldPlan.hashCode()
        result = 31 * result + (hasprefect?.hashCode() ?: 0)
        result = 31 * result + (isDefault?.hashCode() ?: 0)
        result = 31 * result + (babystate?.hashCode() ?: 0)
        result = 31 * result + (year?.hashCode() ?: 0)
        result = 31 * result + (month?.hashCode() ?: 0)
        result = 31 * result + (day?.hashCode() ?: 0)
        result = 31 * result + (week?.hashCode() ?: 0)
        result = 31 * result + (totalday?.hashCode() ?: 0)
        result = 31 * result + (birthdiscribe?.hashCode() ?: 0)
        result = 31 * result + (babytype?.hashCode() ?: 0)
        result = 31 * result + (relationId?.hashCode() ?: 0)
        result = 31 * result + (relationDesc?.hashCode() ?: 0)
        result = 31 * result + (mainUid?.hashCode() ?: 0)
        result = 31 * result + (addtime?.hashCode() ?: 0)
        result = 31 * result + (addDay?.hashCode() ?: 0)
        result = 31 * result + isFavorBabyLocal.hashCode()
        return result
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order here must match the Parcel constructor field for field, or every later read is
     * shifted. Booleans go in as single bytes 1 or 0. Type and addtime use writeValue so that a
     * null survives.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(bid)
        parcel.writeString(birthday)
        parcel.writeString(sex)
        parcel.writeValue(type)
        parcel.writeString(nickname)
        parcel.writeString(truename)
        parcel.writeInt(isAdd)
        parcel.writeByte(if (isSelected) 1 else 0)
        parcel.writeString(photo)
        parcel.writeString(height)
        parcel.writeString(weight)
        parcel.writeByte(if (appLocalFieldPlan) 1 else 0)
        parcel.writeString(hasprefect)
        parcel.writeString(isDefault)
        parcel.writeString(babystate)
        parcel.writeString(year)
        parcel.writeString(month)
        parcel.writeString(day)
        parcel.writeString(week)
        parcel.writeString(totalday)
        parcel.writeString(birthdiscribe)
        parcel.writeString(babytype)
        parcel.writeString(relationId)
        parcel.writeString(relationDesc)
        parcel.writeString(mainUid)
        parcel.writeValue(addtime)
        parcel.writeString(addDay)
        parcel.writeByte(if (isFavorBabyLocal) 1 else 0)
        parcel.writeString(authstate)
        parcel.writeString(carePrefer)
    }

    /**
     * 生成KwBabyInfo对象的构造方法
     */

    constructor() : super()

    /**
     * Reads in the same order as writeToParcel. Any non-zero byte becomes true, and the safe casts
     * leave type and addtime null when null was written.
     */
    constructor(parcel: Parcel) : this() {
        bid = parcel.readString()
        birthday = parcel.readString()
        sex = parcel.readString()
        type = parcel.readValue(Int::class.java.classLoader) as? Int
        nickname = parcel.readString()
        truename = parcel.readString()
        isAdd = parcel.readInt()
        isSelected = parcel.readByte() != 0.toByte()
        photo = parcel.readString()
        height = parcel.readString()
        weight = parcel.readString()
        appLocalFieldPlan = parcel.readByte() != 0.toByte()
        hasprefect = parcel.readString()
        isDefault = parcel.readString()
        babystate = parcel.readString()
        year = parcel.readString()
        month = parcel.readString()
        day = parcel.readString()
        week = parcel.readString()
        totalday = parcel.readString()
        birthdiscribe = parcel.readString()
        babytype = parcel.readString()
        relationId = parcel.readString()
        relationDesc = parcel.readString()
        mainUid = parcel.readString()
        addtime = parcel.readValue(Long::class.java.classLoader) as? Long
        addDay = parcel.readString()
        isFavorBabyLocal = parcel.readByte() != 0.toByte()
        authstate = parcel.readString()
        carePrefer = parcel.readString()
    }

    /**
     * Named CREATOR so the Parcelable framework can find it by that name when it rebuilds
     * instances.
     */
    companion object CREATOR : Parcelable.Creator<KwBabyInfo> {
        override fun createFromParcel(parcel: Parcel): KwBabyInfo {
            return KwBabyInfo(parcel)
        }

        /**
         * Returns an array of the requested size with every slot null.
         */
        override fun newArray(size: Int): Array<KwBabyInfo?> {
            return arrayOfNulls(size)
        }
    }
}
