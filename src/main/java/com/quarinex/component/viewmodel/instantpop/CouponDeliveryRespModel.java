/*
 * Wraps one CouponDeliveryModel in a response and decides whether its coupon counts as useful.
 */
package com.quarinex.component.viewmodel.instantpop;

import com.quarinex.component.base.RespModel;

import com.quarinex.component.proguard.IProguardKeeper;

public final class CouponDeliveryRespModel extends RespModel implements IProguardKeeper {
    private CouponDeliveryModel data;

    public CouponDeliveryRespModel(CouponDeliveryModel couponDeliveryModel) {
        this.data = couponDeliveryModel;
    }

    public final CouponDeliveryModel getData() {
        return this.data;
    }

    public final void setData(CouponDeliveryModel couponDeliveryModel) {
        this.data = couponDeliveryModel;
    }

    public final boolean isUsefulCoupon() {
        CouponDeliveryModel couponDeliveryModel = this.data;
        // Null data gives false; data that is not a hand coupon gives true; a hand coupon gives
        // true only when its own isUsefulCoupon does.
        return !(couponDeliveryModel == null || couponDeliveryModel.isHandCoupon()) || (couponDeliveryModel != null && couponDeliveryModel.isUsefulCoupon());
    }
}
