package com.quarinex.flow.exposure;

import android.view.View;

import java.util.ArrayList;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * 曝光事件注册、管理的管理类
 *
 */
@Metadata(k = 1, mv = {1, 5, 1}, d1 = "\u00002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0010\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0004\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000b\n\0\u0018\u00002\u00020\u0001B\u0019\u0012\u0012\u0010\u0002\u001a\u000e\u0012\u0004\u0012\u00020\u0004\u0012\u0004\u0012\u00020\u00050\u0003\u00a2\u0006\u0002\u0010\u0006J*\u0010\n\u001a\u00020\u00052\u0006\u0010\u000b\u001a\u00020\u00042\b\u0010\f\u001a\u0004\u0018\u00010\u00042\u000e\u0010\r\u001a\n\u0012\u0004\u0012\u00020\u0005\u0018\u00010\u000eH\u0016J\u0010\u0010\u000f\u001a\u00020\u00102\u0006\u0010\u000b\u001a\u00020\u0004H\u0016R\u001a\u0010\u0002\u001a\u000e\u0012\u0004\u0012\u00020\u0004\u0012\u0004\u0012\u00020\u00050\u0003X\u0082\u0004\u00a2\u0006\u0002\n\0R\u001e\u0010\u0007\u001a\u0012\u0012\u0004\u0012\u00020\u00010\bj\b\u0012\u0004\u0012\u00020\u0001`\tX\u0082\u0004\u00a2\u0006\u0002\n\0\u00a8\u0006\u0011", d2 = {"Lcom/quarinex/flow/exposure/KwExposureHooker;", "Lcom/quarinex/flow/exposure/IKwExposureHooker;", "exposureInvokeHandler", "Lkotlin/Function1;", "Landroid/view/View;", "", "(Lkotlin/jvm/functions/Function1;)V", "viewHookers", "Ljava/util/ArrayList;", "Lkotlin/collections/ArrayList;", "hookView", "view", "rootView", "invokeHandler", "Lkotlin/Function0;", "isValid", "", "kwmoduleflow_release"}, xi = 48)
public final class KwExposureHooker implements IKwExposureHooker {
    public KwExposureHooker(Function1<? super View, Unit> exposureInvokeHandler) {
        this.exposureInvokeHandler = (Function1<View, Unit>) exposureInvokeHandler;
        this.viewHookers = new ArrayList<>();
        this.viewHookers.add(new RemoteControlHelper());
        this.viewHookers.add(new ViewPager2Hooker());
        this.viewHookers.add(new RecyclerViewHooker());
    }

    private final Function1<View, Unit> exposureInvokeHandler;

    private final ArrayList<IKwExposureHooker> viewHookers;

    @Override
    public void hookView(View view, View rootView, Function0<Unit> invokeHandler) {
        if(rootView == null)
            return;
        for(IKwExposureHooker hooker : this.viewHookers) {
            if(hooker.isValid(view)) {
                hooker.hookView(view, null, new Function0<Unit>() {

                    @Override
                    public Unit invoke() {
                        notifyExposure();
                        return Unit.INSTANCE;
                    }

                    public final void notifyExposure() {
                        KwExposureHooker.this.exposureInvokeHandler.invoke(rootView);
                    }
                });
            }
        }
    }

    @Override
    public boolean isValid(View view) {
        return false;
    }
}
