package com.example.kwmodulesearch.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.kwmodulesearch.R;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Metadata;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

@Metadata(k = 1, mv = {1, 5, 1}, d1 = "\u00006\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u000e\n\u0002\u0010\u0002\n\0\n\u0002\u0010\u000e\n\u0002\b\u0002\n\u0002\u0010\t\n\u0002\b\u0003\u0018\u00002\u00020\u0001B\u0019\u0012\b\u0010\u0002\u001a\u0004\u0018\u00010\u0003\u0012\b\u0010\u0004\u001a\u0004\u0018\u00010\u0005\u00a2\u0006\u0002\u0010\u0006J\u000e\u0010\u0016\u001a\u00020\u00172\u0006\u0010\u0018\u001a\u00020\u0019J\u001e\u0010\u001a\u001a\u00020\u00172\u0006\u0010\u001b\u001a\u00020\u001c2\u0006\u0010\u001d\u001a\u00020\u001c2\u0006\u0010\u001e\u001a\u00020\u001cR\u001d\u0010\u0007\u001a\u0004\u0018\u00010\b8BX\u0082\u0084\u0002\u00a2\u0006\f\n\u0004\b\u000b\u0010\f\u001a\u0004\b\t\u0010\nR\u001d\u0010\r\u001a\u0004\u0018\u00010\b8BX\u0082\u0084\u0002\u00a2\u0006\f\n\u0004\b\u000f\u0010\f\u001a\u0004\b\u000e\u0010\nR\u001d\u0010\u0010\u001a\u0004\u0018\u00010\b8BX\u0082\u0084\u0002\u00a2\u0006\f\n\u0004\b\u0012\u0010\f\u001a\u0004\b\u0011\u0010\nR\u001d\u0010\u0013\u001a\u0004\u0018\u00010\b8BX\u0082\u0084\u0002\u00a2\u0006\f\n\u0004\b\u0015\u0010\f\u001a\u0004\b\u0014\u0010\n\u00a8\u0006\u001f", d2 = {"Lcom/example/kwmodulesearch/view/SearchCountView;", "Landroid/widget/LinearLayout;", "context", "Landroid/content/Context;", "attrs", "Landroid/util/AttributeSet;", "(Landroid/content/Context;Landroid/util/AttributeSet;)V", "tv_hour", "Landroid/widget/TextView;", "getTv_hour", "()Landroid/widget/TextView;", "tv_hour$delegate", "Lkotlin/Lazy;", "tv_min", "getTv_min", "tv_min$delegate", "tv_second", "getTv_second", "tv_second$delegate", "tv_time_hint", "getTv_time_hint", "tv_time_hint$delegate", "setHint", "", "hint", "", "setTime", "hour", "", "min", "second", "kwmodulesearch_release"}, xi = 48)
public final class SearchCountView extends LinearLayout {
    private final Lazy tv_time_hint$delegate;
    private final Lazy tv_hour$delegate;
    private final Lazy tv_min$delegate;
    private final Lazy tv_second$delegate;

    private final TextView getTv_time_hint() {
        Lazy lazy = this.tv_time_hint$delegate;
        return (TextView) lazy.getValue();
    }

    private final TextView getTv_hour() {
        Lazy lazy = this.tv_hour$delegate;
        return (TextView) lazy.getValue();
    }

    private final TextView getTv_min() {
        Lazy lazy = this.tv_min$delegate;
        return (TextView) lazy.getValue();
    }

    private final TextView getTv_second() {
        Lazy lazy = this.tv_second$delegate;
        return (TextView) lazy.getValue();
    }

    public final void setTime(long hour, long min, long second) {
        String secondText;
        String minText;
        String hourText;
        TextView tv_hour = getTv_hour();
        if (tv_hour != null) {
            if (hour < 10) {
                hourText = "0" + Long.valueOf(hour);
            } else {
                hourText = String.valueOf(hour);
            }
            tv_hour.setText(hourText);
        }
        TextView tv_min = getTv_min();
        if (tv_min != null) {
            if (min < 10) {
                minText = "0" + Long.valueOf(min);
            } else {
                minText = String.valueOf(min);
            }
            tv_min.setText(minText);
        }
        TextView tv_second = getTv_second();
        if (tv_second != null) {
            if (second < 10) {
                secondText = "0" + Long.valueOf(second);
            } else {
                secondText = String.valueOf(second);
            }
            tv_second.setText(secondText);
        }
    }

    public final void setHint(String hint) {
        Intrinsics.checkNotNullParameter(hint, "hint");
        TextView tv_time_hint = getTv_time_hint();
        if (tv_time_hint != null) {
            tv_time_hint.setText(hint);
        }
    }

    public void reset() {
    }

    public SearchCountView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Lazy timeHintLazy;
        Lazy hourLazy;
        Lazy minLazy;
        Lazy secondLazy;
        // Child views are looked up lazily on first access.
        final class TimeHintFinder extends Lambda<TextView> implements Function0<TextView> {
            TimeHintFinder() {
                super(0);
            }

            @Override
            public final TextView invoke() {
                return (TextView) SearchCountView.this.findViewById(R.id.tv_time_hint);
            }
        }
        timeHintLazy = LazyKt.lazy(new TimeHintFinder());
        this.tv_time_hint$delegate = timeHintLazy;
        final class HourFinder extends Lambda<TextView> implements Function0<TextView> {
            HourFinder() {
                super(0);
            }

            @Override
            public final TextView invoke() {
                return (TextView) SearchCountView.this.findViewById(R.id.tv_hour);
            }
        }
        hourLazy = LazyKt.lazy(new HourFinder());
        this.tv_hour$delegate = hourLazy;
        final class MinFinder extends Lambda<TextView> implements Function0<TextView> {
            MinFinder() {
                super(0);
            }

            @Override
            public final TextView invoke() {
                return (TextView) SearchCountView.this.findViewById(R.id.tv_min);
            }
        }
        minLazy = LazyKt.lazy(new MinFinder());
        this.tv_min$delegate = minLazy;
        final class SecondFinder extends Lambda<TextView> implements Function0<TextView> {
            SecondFinder() {
                super(0);
            }

            @Override
            public final TextView invoke() {
                return (TextView) SearchCountView.this.findViewById(R.id.tv_second);
            }
        }
        secondLazy = LazyKt.lazy(new SecondFinder());
        this.tv_second$delegate = secondLazy;
        LayoutInflater.from(context).inflate(R.layout.search_count_view, (ViewGroup) this);
    }
}
