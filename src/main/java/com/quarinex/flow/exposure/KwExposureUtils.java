package com.quarinex.flow.exposure;

import android.graphics.Rect;
import android.view.View;

import kotlin.Metadata;

/**
 *  曝光相关工具方法
 *
 */
@Metadata(k = 1, mv = {1, 5, 1}, d1 = "\0 \n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0010\u000b\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0007\n\u0002\b\u0002\b\u00c6\u0002\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002J\u0016\u0010\u0003\u001a\u00020\u00042\u0006\u0010\u0005\u001a\u00020\u00062\u0006\u0010\u0007\u001a\u00020\bJ\u000e\u0010\t\u001a\u00020\u00042\u0006\u0010\u0005\u001a\u00020\u0006\u00a8\u0006\n", d2 = {"Lcom/quarinex/flow/exposure/KwExposureUtils;", "", "()V", "checkExposureViewDimension", "", "view", "Landroid/view/View;", "threshold", "", "isViewHasTag", "kwmoduleflow_release"}, xi = 48)
public final class KwExposureUtils {

    public static final KwExposureUtils INSTANCE;

    static {
        KwExposureUtils utils = new KwExposureUtils();
        INSTANCE = utils;
    }

    public final boolean isViewHasTag(View view) {
        KwExposureUtils self = this;
        return view.getTag(-100001) != null;
    }

    public final boolean checkExposureViewDimension(View view, float threshold) {
        boolean result = false;
        if(view.getVisibility() == View.GONE || view.getVisibility() == View.INVISIBLE) {
            return false;
        } else {
            int originalWidth = view.getWidth();
            int originalHeight = view.getHeight();
            Rect globalRect = new Rect();
            if(view.getGlobalVisibleRect(globalRect)) {
                int globalWidth = globalRect.width();
                int globalHeight = globalRect.height();
                if(globalWidth * 1.0f / originalWidth > threshold && globalHeight * 1.0f / originalHeight > threshold) {
                    result = true;
                }
            }
            return result;
        }
    }

    private KwExposureUtils() {
        super();
    }
}
