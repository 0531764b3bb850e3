/*
 * Zero-argument Kotlin function that builds a new KwRmdVideoSharePlayerManager through its marker
 * constructor; the manager's lazy calls it once to create the shared instance.
 */
package com.quarinex.component.recommend.util.videomanager;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

final class ManagerFactory extends Lambda implements Function0 {

    public static final ManagerFactory INSTANCE = new ManagerFactory();

    ManagerFactory() {
        super(0);
    }

    @Override
    public Object invoke() {
        return createManager();
    }

    public final KwRmdVideoSharePlayerManager createManager() {
        return new KwRmdVideoSharePlayerManager(null);
    }
}
