/*
 * Supplies a new HomeInstantCouponAdapter each time it is invoked, as one shared zero-argument
 * Kotlin function that a lazy delegate can call on first use.
 */
package com.quarinex.component.viewmodel.instantpop;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

final class AdapterFactory extends Lambda implements Function0 {
    public static final AdapterFactory INSTANCE;

    @Override
    public final HomeInstantCouponAdapter invoke() {
        return new HomeInstantCouponAdapter();
    }

    static {
        AdapterFactory factory = new AdapterFactory();
        INSTANCE = factory;
    }

    AdapterFactory() {
        super(0);
    }
}
