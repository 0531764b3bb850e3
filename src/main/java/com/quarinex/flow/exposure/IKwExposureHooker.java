package com.quarinex.flow.exposure;

import android.view.View;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

@Metadata(k = 1, mv = {1, 5, 1}, d1 = "\0$\n\u0002\u0018\u0002\n\u0002\u0010\0\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000b\n\0\bf\u0018\u00002\u00020\u0001J.\u0010\u0002\u001a\u00020\u00032\u0006\u0010\u0004\u001a\u00020\u00052\n\b\u0002\u0010\u0006\u001a\u0004\u0018\u00010\u00052\u0010\b\u0002\u0010\u0007\u001a\n\u0012\u0004\u0012\u00020\u0003\u0018\u00010\bH&J\u0010\u0010\t\u001a\u00020\n2\u0006\u0010\u0004\u001a\u00020\u0005H&\u00a8\u0006\u000b", d2 = {"Lcom/quarinex/flow/exposure/IKwExposureHooker;", "", "hookView", "", "view", "Landroid/view/View;", "rootView", "invokeHandler", "Lkotlin/Function0;", "isValid", "", "kwmoduleflow_release"}, xi = 48)
public interface IKwExposureHooker {

    @Metadata(k = 3, mv = {1, 5, 1}, xi = 48)
    final class DefaultImpls {
        public static void hookView(IKwExposureHooker hooker, View view, View rootView, Function0 invokeHandler, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: hookView");
            }
            hooker.hookView(view, (mask & 2) != 0 ? null : rootView, (mask & 4) != 0 ? null : invokeHandler);
        }
    }

    void hookView(View view, View rootView, Function0<Unit> invokeHandler);

    boolean isValid(View view);
}
