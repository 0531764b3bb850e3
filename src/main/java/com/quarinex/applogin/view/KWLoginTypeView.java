/*
 * Shows a login-type label that also acts as the click target for switching login method. Two
 * fields resolve the same view id: loginByOtherPhone right after inflation, and the lazy
 * tvLoginType on first use. setLoginCallback wires clicks on that view to a Kotlin callback.
 * setLoginType swaps its text between two string resources.
 */
package com.quarinex.applogin.view;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.quarinex.applogin.R;

import kotlin.LazyKt;

public final class KWLoginTypeView extends android.widget.RelativeLayout {
    private final android.view.View loginByOtherPhone;
    /**
     * This is a Kotlin lazy holder. Its lambda runs once, on the first getValue, and the result is
     * cached for every later call.
     */
    private final kotlin.Lazy tvLoginType$delegate;
    
    @org.jetbrains.annotations.Nullable()
    private final android.widget.TextView getTvLoginType() {
        // The value is null if the inflated layout has no view with that id, which is why callers
        // check for null.
        return (TextView) tvLoginType$delegate.getValue();
    }
    
    public void refresh() {
    }
    
    public final void setLoginCallback(@org.jetbrains.annotations.NotNull()
    kotlin.jvm.functions.Function0<kotlin.Unit> otherPhoneCallback) {
        loginByOtherPhone.setOnClickListener(view -> otherPhoneCallback.invoke());
    }
    
    public final void setLoginType(boolean otherLogin) {
        // true shows the other-type text and false shows the other-phone text. The view is the
        // same in both cases.
        if (otherLogin) {
            TextView tvLoginType = getTvLoginType();
            if (tvLoginType != null) {
                tvLoginType.setText(R.string.login_one_key_login_other_type);
            }
        } else {
            TextView tvLoginType = getTvLoginType();
            if (tvLoginType != null) {
                tvLoginType.setText(R.string.login_one_key_login_other_phone);
            }
        }
    }
    
    public KWLoginTypeView(@org.jetbrains.annotations.NotNull()
    android.content.Context context, @org.jetbrains.annotations.Nullable()
    android.util.AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The lambda is created before inflation but runs only on the first getTvLoginType call.
        // By then the constructor has inflated the layout, so findViewById can find the view.
        tvLoginType$delegate = LazyKt.lazy(() -> (TextView) findViewById(R.id.tv_login_other_phone));
        View view = LayoutInflater.from(context)
                .inflate(R.layout.layout_login_one_key_type_view, this)
                .findViewById(R.id.tv_login_other_phone);
        loginByOtherPhone = view;
    }
    
    public KWLoginTypeView(@org.jetbrains.annotations.NotNull()
    android.content.Context context) {
        this(context, null, 0);
    }
    
    public KWLoginTypeView(@org.jetbrains.annotations.NotNull()
    android.content.Context context, @org.jetbrains.annotations.Nullable()
    android.util.AttributeSet attrs) {
        this(context, attrs, 0);
    }
}
