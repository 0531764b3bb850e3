/*
 * Zero-argument Kotlin function that returns the Context reported by the AddressService obtained
 * from ServiceLocator; when wrapped in a Kotlin lazy, this lookup runs once, on first access.
 */
package com.quarinex.component.recommend.util.videomanager;

import android.content.Context;

import com.haiziwang.base.ServiceLocator;

import app.track.AddressService;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

final class ContextProvider extends Lambda implements Function0 {

    public static final ContextProvider INSTANCE = new ContextProvider();

    ContextProvider() {
        super(0);
    }

    @Override
    public Object invoke() {
        return resolveContext();
    }

    public final Context resolveContext() {
        return ServiceLocator.getService(AddressService.class).getContext();
    }
}
