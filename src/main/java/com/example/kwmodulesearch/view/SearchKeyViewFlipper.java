package com.example.kwmodulesearch.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.example.kwmodulesearch.R;
import com.quarinex.component.base.exts.ViewExtsKt;
import com.quarinex.component.util.AppLogger;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

@Metadata(k = 1, mv = {1, 5, 1}, d1 = "\u00000\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0010!\n\0\u0018\u00002\u00020\u0001B\u0015\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u0012\u0006\u0010\u0004\u001a\u00020\u0005\u00a2\u0006\u0002\u0010\u0006J\u0010\u0010\u0007\u001a\u00020\b2\u0006\u0010\t\u001a\u00020\nH\u0002J\u0016\u0010\u000b\u001a\u00020\f2\u000e\u0010\r\u001a\n\u0012\u0004\u0012\u00020\n\u0018\u00010\u000e\u00a8\u0006\u000f", d2 = {"Lcom/example/kwmodulesearch/view/SearchKeyViewFlipper;", "Landroid/widget/ViewFlipper;", "context", "Landroid/content/Context;", "attributeSet", "Landroid/util/AttributeSet;", "(Landroid/content/Context;Landroid/util/AttributeSet;)V", "buildContentView", "Landroid/widget/TextView;", "model", "Lcom/example/kwmodulesearch/view/NoticeInfo;", "setNoticeData", "", "dataList", "", "kwmodulesearch_release"}, xi = 48)
public final class SearchKeyViewFlipper extends ViewFlipper {
    private final TextView buildContentView(NoticeInfo noticeInfo) {
        TextView textView = new TextView(getContext());
        try {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimension(R.dimen.text_size_12sp));


            textView.setGravity(Gravity.CENTER_VERTICAL);
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setMaxLines(2);

            String text = Intrinsics.stringPlus("\u53ef\u4ee5\u8fd9\u6837\u641c\uff1a", noticeInfo.getNoticeInfo());
            SpannableString spannableString =new SpannableString(text);
            // The first 6 characters are the prefix, the rest is the notice itself
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#1B1417")), 0, 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#5F575A")), 6, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            textView.setText(spannableString);

        } catch (Throwable th) {
            AppLogger.error("buildContentView error", th);
        }
        return textView;
    }

    public final void setNoticeData(List<NoticeInfo> list) {
        if (isFlipping()) {
            stopFlipping();
        }
        removeAllViews();
        setInAnimation(getContext(), R.anim.search_activity_bobao_bottom_in);
        setOutAnimation(getContext(), R.anim.search_activity_bobao_top_out);
        setFlipInterval(3000);
        if (list != null) {
            // Only entries with a non-blank notice get a view
            Collection<NoticeInfo> filtered = new ArrayList<>();
            for (NoticeInfo item : list) {
                CharSequence notice = item.getNoticeInfo();
                if (notice != null && !StringsKt.isBlank(notice)) {
                    filtered.add(item);
                }
            }

            for (NoticeInfo item : filtered) {
                addView(buildContentView(item));
            }

        }
        ViewExtsKt.visible(this);
        if (getChildCount() > 1) {
           startFlipping();
        }
    }

    public SearchKeyViewFlipper(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(attributeSet, "attributeSet");
    }
}
