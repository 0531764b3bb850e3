package com.quarinex.component.base.exts;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import kotlin.Metadata;

@Metadata(k = 2, mv = {1, 5, 1}, d1 = {"\0\u001c\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\u001a'\u0010\0\u001a\b\u0012\u0004\u0012\u0002H\u00020\u0001\"\u0004\b\0\u0010\u0002*\u00020\u00032\n\b\u0002\u0010\u0004\u001a\u0004\u0018\u0001H\u0002\u00a2\u0006\u0002\u0010\u0005\u001a'\u0010\0\u001a\b\u0012\u0004\u0012\u0002H\u00020\u0006\"\u0004\b\0\u0010\u0002*\u00020\u00072\n\b\u0002\u0010\u0004\u001a\u0004\u0018\u0001H\u0002\u00a2\u0006\u0002\u0010\b\u00a8\u0006\t"}, d2 = {"argument", "Lcom/quarinex/component/base/exts/KwActivityArgumentProperty;", "T", "Landroid/app/Activity;", "defaultValue", "(Landroid/app/Activity;Ljava/lang/Object;)Lcom/quarinex/component/base/exts/KwActivityArgumentProperty;", "Lcom/quarinex/component/base/exts/KwFragmentArgumentProperty;", "Landroidx/fragment/app/Fragment;", "(Landroidx/fragment/app/Fragment;Ljava/lang/Object;)Lcom/quarinex/component/base/exts/KwFragmentArgumentProperty;", "component_release"}, xi = 48)
public final class ArgumentPropertyKt {
    public static KwFragmentArgumentProperty argument$default(Fragment fragment, Object defaultValue, int mask, Object marker) {
        if ((mask & 1) != 0) {
            defaultValue = null;
        }
        return new KwFragmentArgumentProperty(defaultValue);
    }

    public static final <T> KwFragmentArgumentProperty<T> argument(Fragment fragment, T defaultValue) {
        return new KwFragmentArgumentProperty<>(defaultValue);
    }

    public static KwActivityArgumentProperty argument$default(Activity activity, Object defaultValue, int mask, Object marker) {
        if ((mask & 1) != 0) {
            defaultValue = null;
        }
        return new KwActivityArgumentProperty(defaultValue);
    }

    public static final <T> KwActivityArgumentProperty<T> argument(Activity activity, T defaultValue) {
        return new KwActivityArgumentProperty<>(defaultValue);
    }
}
