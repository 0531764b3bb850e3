package com.quarinex.component.base.exts;

import android.app.Activity;
import android.content.Context;

import androidx.core.content.ContextCompat;

import kotlin.Metadata;

@Metadata(k = 2, mv = {1, 5, 1}, d1 = {"\0\u0018\n\0\n\u0002\u0010\b\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0010\u0002\n\u0002\u0018\u0002\n\0\u001a\u0014\u0010\0\u001a\u00020\u0001*\u00020\u00022\b\b\u0001\u0010\u0003\u001a\u00020\u0001\u001a\u0014\u0010\u0004\u001a\u00020\u0001*\u00020\u00022\b\b\u0001\u0010\u0003\u001a\u00020\u0001\u001a\n\u0010\u0005\u001a\u00020\u0006*\u00020\u0007\u00a8\u0006\b"}, d2 = {"getColorsExt", "", "Landroid/content/Context;", "id", "getDP", "safeFinish", "", "Landroid/app/Activity;", "component_release"}, xi = 48)
public final class ContextExtKt {
    public static final int getDP(Context context, int id) {
        return context.getResources().getDimensionPixelOffset(id);
    }

    public static final int getColorsExt(Context context, int id) {
        return ContextCompat.getColor(context, id);
    }

    public static final void safeFinish(Activity activity) {
        try {
            if (!activity.isFinishing() && !activity.isDestroyed()) {
                activity.finish();
            }
        } catch (Exception ignored) {
        }
    }
}
