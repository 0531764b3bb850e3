/*
 * Inflates a layout into itself and exposes one click hook on its bind-phone text view. The one-
 * and two-argument constructors chain to the three-argument one. That constructor inflates the
 * layout and keeps the text view, so setButtonClick can attach a listener to it later.
 */
package com.quarinex.applogin.view;

import android.view.LayoutInflater;
import android.view.View;

import com.quarinex.applogin.R;

public final class KWLoginOneKeyBindOtherPhoneView extends android.widget.RelativeLayout {
    private android.widget.TextView bindPhoneTextView;
    
    public void refresh() {
    }
    
    public final void setButtonClick(@org.jetbrains.annotations.NotNull()
    kotlin.jvm.functions.Function0<kotlin.Unit> listener) {
        // Each call replaces the previous click listener. The lambda turns a click into a call of
        // the Kotlin no-argument callback.
        bindPhoneTextView.setOnClickListener(view -> listener.invoke());
    }
    
    public KWLoginOneKeyBindOtherPhoneView(@org.jetbrains.annotations.NotNull()
    android.content.Context context, @org.jetbrains.annotations.Nullable()
    android.util.AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with this as the root attaches the layout and returns this view, so
        // findViewById searches the newly added children.
        View view = LayoutInflater.from(context)
                .inflate(R.layout.layout_login_one_key_bind_phone_view, this)
                .findViewById(R.id.tv_bind_phone);
        bindPhoneTextView = (android.widget.TextView) view;
    }
    
    public KWLoginOneKeyBindOtherPhoneView(@org.jetbrains.annotations.NotNull()
    android.content.Context context) {
        this(context, null, 0);
    }
    
    public KWLoginOneKeyBindOtherPhoneView(@org.jetbrains.annotations.NotNull()
    android.content.Context context, @org.jetbrains.annotations.Nullable()
    android.util.AttributeSet attrs) {
        this(context, attrs, 0);
    }
}
