/*
 * Provides the default label drawable and title from app resources, using the Context of the
 * AddressService from ServiceLocator, and prefixes TextView text with that drawable.
 * setQuariNexLabelImage goes through getTagLabelImage, whose callback then lays out the text via
 * setTextWithLabel.
 */
package com.quarinex.component.util;

import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import app.track.AddressService;

import com.haiziwang.base.ServiceLocator;
import com.quarinex.component.R;
import com.quarinex.component.base.exts.TextViewExtKt;

import kotlin.Unit;

/**
 * 标签工具类
 */
public final class QuariNexLabelUtil {
    public static final com.quarinex.component.util.QuariNexLabelUtil INSTANCE = new QuariNexLabelUtil();

    private QuariNexLabelUtil() {
        super();
    }

    @org.jetbrains.annotations.Nullable
    @kotlin.jvm.JvmStatic
    public static final android.graphics.drawable.Drawable getDefaultImage() {
        return ContextCompat.getDrawable(ServiceLocator.getService(AddressService.class).getContext(),
                R.drawable.kids_want_label);
    }

    @kotlin.jvm.JvmStatic
    @org.jetbrains.annotations.Nullable
    public static final java.lang.String getLabelTitle() {
        return ServiceLocator.getService(AddressService.class).getContext().getResources()
                .getString(R.string.kids_want_label_word);
    }

    public final void getTagLabelImage(@org.jetbrains.annotations.Nullable
    android.content.Context context, @org.jetbrains.annotations.NotNull
    kotlin.jvm.functions.Function1<? super android.graphics.drawable.Drawable, kotlin.Unit> callback) {
        // The callback runs at once on the calling thread with the default image, which may be
        // null; the context argument is not used.
        callback.invoke(getDefaultImage());
    }

    @kotlin.jvm.JvmStatic
    public static final void setQuariNexLabelImage(@org.jetbrains.annotations.Nullable
    android.widget.TextView textView, @org.jetbrains.annotations.Nullable
    java.lang.String content) {
        // A null view or empty content leaves the view unchanged.
        if (textView != null && !TextUtils.isEmpty(content)) {
            INSTANCE.getTagLabelImage(textView.getContext(), drawable -> {
                // getDimension converts the _14dp resource to pixels for setTextWithLabel.
                TextViewExtKt.setTextWithLabel(textView, content, drawable,
                        textView.getResources().getDimension(R.dimen._14dp));
                return Unit.INSTANCE;
            });
        }
    }
}
