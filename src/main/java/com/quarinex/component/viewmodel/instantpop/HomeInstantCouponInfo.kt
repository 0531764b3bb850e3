package com.quarinex.component.viewmodel.instantpop

import android.view.Gravity

/** An instant pop-up's coupon: its title, description, usable time and value in cents. */
class HomeInstantCouponInfo {
    var couponTitle: String? = null
    var couponDesc: String? = null
    var useTime: String? = null
    var couponValue: String? = null
    /** The heads-up window's texts, picture and link. */
    var title: String? = null
    var content: String? = null
    var picUrl: String? = null
    var redirecturl: String? = null
    /** 2: still to be received (by componentId); 1: received, ready to use. */
    var issueType: Int? = null
    var componentId: String? = null
    /** The sender's name and logo on the pop-up. */
    var touchMsg: String? = null
    var logoUrl: String? = null
    /** Where the pop-up sits: 1 top, 3 bottom, any other the centre. */
    var position: Int? = null

    fun couponTypeReceive() = issueType == 2

    fun couponTypeUse() = issueType == 1

    fun useful() = couponTypeReceive() || couponTypeUse()

    fun componentUseful() = !componentId.isNullOrEmpty()

    fun popPosition() = gravityOf(position)
}

/** A pop-up position as a window gravity. */
internal fun gravityOf(position: Int?) = when (position) {
    1 -> Gravity.TOP
    3 -> Gravity.BOTTOM
    else -> Gravity.CENTER
}
