package com.quarinex.component.viewmodel.instantpop;

import kotlin.Metadata;

import kotlin.jvm.internal.Intrinsics;

@Metadata(k = 1, mv = {1, 5, 1}, d1 = "\0\u0010\n\u0002\u0018\u0002\n\u0002\u0010\0\n\0\n\u0002\u0010\u0002\n\0\bf\u0018\u00002\u00020\u0001J\b\u0010\u0002\u001a\u00020\u0003H\u0016\u00a8\u0006\u0004", d2 = {"Lcom/quarinex/component/viewmodel/instantpop/InstantPushWindowClickDelegate;", "", "onClick", "", "component_release"}, xi = 48)
public interface InstantPushWindowClickDelegate {
    void onClick();

    @Metadata(k = 3, mv = {1, 5, 1}, xi = 48)
    public static final class DefaultImpls {
        public static void onClick(InstantPushWindowClickDelegate instantPushWindowClickDelegate) {
            Intrinsics.checkNotNullParameter(instantPushWindowClickDelegate, "this");
        }
    }
}
