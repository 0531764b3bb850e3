package com.quarinex.component.base.exts;

import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.widget.EditText;

import androidx.core.content.ContextCompat;

import com.quarinex.kwmoduleopenness.util.CenteredImageSpan;

import kotlin.Metadata;

@Metadata(k = 2, mv = {1, 5, 1}, d1 = {"\0\u0018\n\0\n\u0002\u0010\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000e\n\0\n\u0002\u0010\b\n\0\u001a\u001c\u0010\0\u001a\u00020\u0001*\u00020\u00022\b\u0010\u0003\u001a\u0004\u0018\u00010\u00042\u0006\u0010\u0005\u001a\u00020\u0006\u00a8\u0006\u0007"}, d2 = {"setHintImageSpan", "", "Landroid/widget/EditText;", "hintTips", "", "drawable", "", "component_release"}, xi = 48)
public final class EditTextExtKt {
    public static final void setHintImageSpan(EditText editText, String hintTips, int drawableRes) {
        CharSequence charSequence = hintTips;
        if (charSequence == null || charSequence.length() == 0) {
            return;
        }
        Drawable drawable = ContextCompat.getDrawable(editText.getContext(), drawableRes);
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
        CenteredImageSpan centeredImageSpan = new CenteredImageSpan(drawable);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append("* ").append(charSequence);
        spannableStringBuilder.setSpan(centeredImageSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        editText.setHint(spannableStringBuilder);
    }
}
