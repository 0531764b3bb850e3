/*
 * Returns the runtime class name of the captured context as a no-argument function, so the name is
 * computed only when a lazy holder first asks for it.
 */
package com.quarinex.component.view.rootview;

import android.content.Context;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ActivityNameProvider extends Lambda<String> implements Function0<String> {
    final Context context;

    ActivityNameProvider(Context context) {
        super(0);
        this.context = context;
    }

    @Override
    public final String invoke() {
        return context.getClass().getName();
    }
}
