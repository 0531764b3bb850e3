package com.quarinex.flow.exposure;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

@Metadata(k = 1, mv = {1, 5, 1}, d1 = "\0&\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000b\n\0\u0018\u00002\u00020\u0001B\u0005\u00a2\u0006\u0002\u0010\u0002J*\u0010\u0003\u001a\u00020\u00042\u0006\u0010\u0005\u001a\u00020\u00062\b\u0010\u0007\u001a\u0004\u0018\u00010\u00062\u000e\u0010\b\u001a\n\u0012\u0004\u0012\u00020\u0004\u0018\u00010\tH\u0016J\u0010\u0010\n\u001a\u00020\u000b2\u0006\u0010\u0005\u001a\u00020\u0006H\u0016\u00a8\u0006\f", d2 = {"Lcom/quarinex/flow/exposure/RecyclerViewHooker;", "Lcom/quarinex/flow/exposure/IKwExposureHooker;", "()V", "hookView", "", "view", "Landroid/view/View;", "rootView", "invokeHandler", "Lkotlin/Function0;", "isValid", "", "kwmoduleflow_release"}, xi = 48)
public final class RecyclerViewHooker implements IKwExposureHooker {

    @Override
    public boolean isValid(View view) {
        return view instanceof RecyclerView;
    }

    @Override
    public void hookView(View view, View rootView, Function0<Unit> invokeHandler) {
        Object target = view.getTag(-100003);
        boolean hooked;
        if(target instanceof Boolean) {
            hooked = ((Boolean)target).booleanValue();
        } else {
            hooked = false;
        }
        if(hooked) {
            return;
        } else {
            view.setTag(-100003, Boolean.valueOf(true));
            ((RecyclerView)view).addOnScrollListener(new RecyclerView.OnScrollListener() {

                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    if(newState == 0 && invokeHandler != null) {
                        invokeHandler.invoke();
                    }
                }
            });
            return;
        }
    }
}
