package com.quarinex.component.base.exts;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import kotlin.Metadata;

@Metadata(k = 2, mv = {1, 5, 1}, d1 = {"\0\u0014\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\u001a!\u0010\0\u001a\u00020\u0001\"\u0006\b\0\u0010\u0002\u0018\u0001*\u00020\u00032\n\b\u0002\u0010\u0004\u001a\u0004\u0018\u00010\u0005H\u0086\b\u00a8\u0006\u0006"}, d2 = {"startActivity", "", "T", "Landroid/app/Activity;", "bundle", "Landroid/os/Bundle;", "component_release"}, xi = 48)
public final class ActivityStartKt {
    public static void startActivity$default(Activity activity, Bundle bundle, int mask, Object marker) {
        if ((mask & 1) != 0) {
            bundle = null;
        }
        // the reified type argument is filled in at each inlined call site
        Intent intent = new Intent((Context) activity, (Class<?>) Object.class);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        activity.startActivity(intent);
    }

    public static final <T> void startActivity(Activity activity, Bundle bundle) {
        Intent intent = new Intent((Context) activity, Object.class);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        activity.startActivity(intent);
    }
}
