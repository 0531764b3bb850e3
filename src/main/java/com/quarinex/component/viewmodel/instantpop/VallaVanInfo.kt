package com.quarinex.component.viewmodel.instantpop

/** An instant pop-up's coupon: its title, description, usable time and value in cents. */
class VallaVanInfo {
    var couponTitle: String? = null
    var couponDesc: String? = null
    var useTime: String? = null
    var couponValue: String? = null
}
