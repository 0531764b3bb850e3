/*
 * Builds the one-key-login consent sentence by joining four string resources. It then attaches an
 * AgreementSpan and a PrivacySpan to the two link phrases, both carrying the same tracking ids.
 * The spans only receive taps because the TextView is given LinkMovementMethod. The press
 * highlight takes the transparent color resource.
 */
package app.login.util;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.quarinex.applogin.R;

import org.jetbrains.annotations.NotNull;

import kotlin.text.StringsKt;

/**
 * 一键登录中的用户协议与隐私政策处理工具
 */
public final class PrivacyTextFiller {

    public static final PrivacyTextFiller INSTANCE = new PrivacyTextFiller();

    private PrivacyTextFiller() {
        super();
    }

    /**
     * 处理一键登录中的隐私协议
     *
     * @param textView 隐私协议文字
     * @param pageId   用于PV日志
     * @param bizType  用于PV日志
     * @param eventId  用于单击日志
     */
    public final void fillPrivacyText(@NotNull final TextView textView,
            @NotNull final String pageId,
            @NotNull final String bizType,
            @NotNull final String eventId) {
        // 公共文案
        String text = textView.getResources().getString(R.string.login_privacy_guide_text);
        // 用户协议
        String text1 = textView.getResources().getString(R.string.login_service_agreement);
        // 隐私协议与用户协议间文案
        String text2 = textView.getResources().getString(R.string.login_privacy_guide_divider_with);
        // 隐私政策
        String text3 = textView.getResources().getString(R.string.login_service_text_private);
        // 最终展示的文案
        final SpannableString spannableString = new SpannableString(text + text1 + text2 + text3);
        // Offsets are searched in the joined string; with a 25-character lead-in, the agreement
        // span runs from 25 to 25 plus the agreement phrase's length.
        int start1 = spannableString.toString().indexOf(text1);
        int start2 = spannableString.toString().indexOf(text3);
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps each span from growing over text inserted at its edges.
        spannableString.setSpan(new AgreementSpan(pageId, bizType, eventId, text1, textView), start1,
                start1 + text1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new PrivacySpan(pageId, bizType, eventId, text3, textView), start2,
                start2 + text3.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // 设置点击链接
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setHighlightColor(ContextCompat.getColor(textView.getContext(), R.color.transparent));
        textView.setText(spannableString);
    }
}
