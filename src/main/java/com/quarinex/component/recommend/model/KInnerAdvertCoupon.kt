/*
 * A coupon entry of KInnerAdvert, holding only its batch id.
 */
package com.quarinex.component.recommend.model

import com.quarinex.component.proguard.IProguardKeeper

class KInnerAdvertCoupon : IProguardKeeper {
    var batchId: String? = null
}
