package com.quarinex.component.viewmodel.instantpop;

import com.quarinex.component.proguard.IProguardKeeper;

/** A delivered coupon as CouponDeliveryRespModel reads it: whether it is handed out by hand, and whether it can be used. */
public class CouponDeliveryModel implements IProguardKeeper {
    private boolean handCoupon;
    private boolean usefulCoupon;

    public boolean isHandCoupon() {
        return handCoupon;
    }

    public boolean isUsefulCoupon() {
        return usefulCoupon;
    }
}
