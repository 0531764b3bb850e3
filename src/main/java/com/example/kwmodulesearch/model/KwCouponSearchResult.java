package com.example.kwmodulesearch.model;

import com.quarinex.component.proguard.IProguardKeeper;

/** Answer of the coupon goods search (queryCouponProductIndex). */
public class KwCouponSearchResult implements IProguardKeeper {
}
