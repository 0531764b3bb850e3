/*
 * Makes part of a text clickable: a click passes the clicked view's context to
 * LoginUtils.openPrivacyPolicy and then may post a titled click event through Tracker. When drawn,
 * the span's text has no underline, is 11sp and takes the R.color._FFAD1F resource color.
 */
package app.login.util;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.quarinex.applogin.R;
import com.quarinex.component.base.exts.ViewExtsKt;

import org.jetbrains.annotations.NotNull;

/**
 * 隐私政策点击事件
 */
public final class PrivacySpan extends ClickableSpan {
    final String bizType;
    final String eventId;
    final String pageId;
    final String title;
    /**
     * Read only in updateDrawState, so the color resource resolves against the host TextView's
     * context.
     */
    final TextView view;

    PrivacySpan(String pageId, String bizType, String eventId, String title, TextView textView) {
        this.pageId = pageId;
        this.bizType = bizType;
        this.eventId = eventId;
        this.title = title;
        this.view = textView;
    }

    public void onClick(@NotNull View view) {
        // 跳转隐私政策
        LoginUtils.openPrivacyPolicy(view.getContext());
        // Tracking is skipped unless all three ids are non-empty, but the privacy policy still
        // opens either way.
        if (this.pageId.length() > 0 && this.bizType.length() > 0 && this.eventId.length() > 0) {
            Tracker.postClickWithTitle(this.pageId, this.bizType, this.eventId, this.title);
        }
    }

    public void updateDrawState(@NotNull TextPaint textPaint) {
        textPaint.setUnderlineText(false);
        textPaint.setTextSize(ViewExtsKt.spToPx(11.0f));
        textPaint.setColor(ContextCompat.getColor(this.view.getContext(), R.color._FFAD1F));
    }
}
