package com.example.kwmodulesearch.view;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.example.kwmodulesearch.R;
import com.quarinex.component.base.exts.ViewExtsKt;

import java.util.Iterator;
import java.util.List;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

@Metadata(k = 1, mv = {1, 5, 1}, d1 = "\0d\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\b\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0010\u0002\n\u0002\b\u0002\n\u0002\u0010 \n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\u0010\u000e\n\u0002\b\u0003\u0018\u00002\u00020\u0001B%\b\u0007\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u0012\n\b\u0002\u0010\u0004\u001a\u0004\u0018\u00010\u0005\u0012\b\b\u0002\u0010\u0006\u001a\u00020\u0007\u00a2\u0006\u0002\u0010\bJ\b\u0010'\u001a\u00020(H\u0014J4\u0010)\u001a\u00020(2\u000e\u0010*\u001a\n\u0012\u0004\u0012\u00020,\u0018\u00010+2\u001c\u0010-\u001a\u0018\u0012\u0006\u0012\u0004\u0018\u00010/\u0012\u0006\u0012\u0004\u0018\u00010/\u0012\u0004\u0012\u00020(0.J\u0010\u00100\u001a\u00020(2\b\u00101\u001a\u0004\u0018\u00010/R\u001c\u0010\t\u001a\u0004\u0018\u00010\nX\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u000b\u0010\f\"\u0004\b\r\u0010\u000eR\u001c\u0010\u000f\u001a\u0004\u0018\u00010\u0010X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u0011\u0010\u0012\"\u0004\b\u0013\u0010\u0014R\u001c\u0010\u0015\u001a\u0004\u0018\u00010\u0016X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u0017\u0010\u0018\"\u0004\b\u0019\u0010\u001aR\u001c\u0010\u001b\u001a\u0004\u0018\u00010\u001cX\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u001d\u0010\u001e\"\u0004\b\u001f\u0010 R\u001c\u0010!\u001a\u0004\u0018\u00010\"X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b#\u0010$\"\u0004\b%\u0010&\u00a8\u00062", d2 = {"Lcom/example/kwmodulesearch/view/SearchKeyTypeView;", "Landroid/widget/FrameLayout;", "context", "Landroid/content/Context;", "attrs", "Landroid/util/AttributeSet;", "defStyleAttr", "", "(Landroid/content/Context;Landroid/util/AttributeSet;I)V", "clIndex", "Landroidx/constraintlayout/widget/ConstraintLayout;", "getClIndex", "()Landroidx/constraintlayout/widget/ConstraintLayout;", "setClIndex", "(Landroidx/constraintlayout/widget/ConstraintLayout;)V", "horizontalScrollView", "Landroid/widget/HorizontalScrollView;", "getHorizontalScrollView", "()Landroid/widget/HorizontalScrollView;", "setHorizontalScrollView", "(Landroid/widget/HorizontalScrollView;)V", "linearLayout", "Landroid/widget/LinearLayout;", "getLinearLayout", "()Landroid/widget/LinearLayout;", "setLinearLayout", "(Landroid/widget/LinearLayout;)V", "progress", "Landroid/view/View;", "getProgress", "()Landroid/view/View;", "setProgress", "(Landroid/view/View;)V", "tvTitle", "Landroid/widget/TextView;", "getTvTitle", "()Landroid/widget/TextView;", "setTvTitle", "(Landroid/widget/TextView;)V", "onFinishInflate", "", "setData", "items", "", "Lcom/example/kwmodulesearch/view/TypeModel;", "callback", "Lkotlin/Function2;", "", "setStoreName", "name", "kwmodulesearch_release"}, xi = 48)
public final class SearchKeyTypeView extends FrameLayout {

    private LinearLayout linearLayout;

    private ConstraintLayout clIndex;

    private TextView tvTitle;

    private HorizontalScrollView horizontalScrollView;

    private View progress;

    public final LinearLayout getLinearLayout() {
        return this.linearLayout;
    }

    public final void setLinearLayout(LinearLayout linearLayout) {
        this.linearLayout = linearLayout;
    }

    public final ConstraintLayout getClIndex() {
        return this.clIndex;
    }

    public final void setClIndex(ConstraintLayout constraintLayout) {
        this.clIndex = constraintLayout;
    }

    public final TextView getTvTitle() {
        return this.tvTitle;
    }

    public final void setTvTitle(TextView textView) {
        this.tvTitle = textView;
    }

    public final HorizontalScrollView getHorizontalScrollView() {
        return this.horizontalScrollView;
    }

    public final void setHorizontalScrollView(HorizontalScrollView horizontalScrollView) {
        this.horizontalScrollView = horizontalScrollView;
    }

    public final View getProgress() {
        return this.progress;
    }

    public final void setProgress(View view) {
        this.progress = view;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        this.linearLayout = (LinearLayout) findViewById(R.id.head_content_ll);
        this.clIndex = (ConstraintLayout) findViewById(R.id.cl_index);
        this.tvTitle = (TextView) findViewById(R.id.search_head_title);
        this.horizontalScrollView = (HorizontalScrollView) findViewById(R.id.scroll_view_horizon);
        this.progress = findViewById(R.id.view_progress);
    }

    public final void setStoreName(String name) {
        TextView textView = this.tvTitle;
        if (textView != null) {
            textView.setText(name);
        }
    }

    public final void setData(final List<TypeModel> list, final Function2<? super String, ? super String, Unit> callback) {
        boolean fitsInRow;
        Intrinsics.checkNotNullParameter(callback, "callback");
        LinearLayout linearLayout = this.linearLayout;
        if (linearLayout != null) {
            linearLayout.removeAllViews();
        }
        // Each item takes an equal share of the width, at most five items per screen.
        final float dimensionPixelOffset = (float) (getResources().getDisplayMetrics().widthPixels - (getResources().getDimensionPixelOffset(R.dimen.search_12_5dp) * 2)) / Math.min(list == null ? 1 : list.size(), 5);
        if (list != null) {
            Iterator<TypeModel> iterator = list.iterator();
            while (iterator.hasNext()) {
                final TypeModel item = iterator.next();
                LinearLayout itemLayout = new LinearLayout(getContext());
                itemLayout.setOrientation(LinearLayout.VERTICAL);
                ImageView iconView = new ImageView(getContext());
                iconView.setImageResource(item.getImg());
                iconView.setScaleType(ImageView.ScaleType.FIT_XY);
                itemLayout.addView(iconView, new LinearLayout.LayoutParams((int) ViewExtsKt.dpToPx(40), (int) ViewExtsKt.dpToPx(40)));
                TextView nameView = new TextView(getContext());
                nameView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0f);
                nameView.setTextColor(getResources().getColor(R.color._262626));
                nameView.setText(item.getName());
                itemLayout.addView(nameView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                ViewGroup.LayoutParams nameLayoutParams = nameView.getLayoutParams();
                LinearLayout.LayoutParams nameParams = nameLayoutParams instanceof LinearLayout.LayoutParams ? (LinearLayout.LayoutParams) nameLayoutParams : null;
                if (nameParams != null) {
                    nameParams.topMargin = (int) ViewExtsKt.dpToPx(6);
                }
                itemLayout.setGravity(Gravity.CENTER);
                RelativeLayout itemWrapper = new RelativeLayout(getContext());
                itemWrapper.addView(itemLayout);
                ViewGroup.LayoutParams itemLayoutParams = itemLayout.getLayoutParams();
                RelativeLayout.LayoutParams itemParams = itemLayoutParams instanceof RelativeLayout.LayoutParams ? (RelativeLayout.LayoutParams) itemLayoutParams : null;
                if (itemParams != null) {
                    itemParams.addRule(14);
                }
                if (item.isNew()) {
                    ImageView newIconView = new ImageView(getContext());
                    newIconView.setImageResource(R.drawable.search_content_new_icon);
                    newIconView.setScaleType(ImageView.ScaleType.FIT_XY);
                    itemWrapper.addView(newIconView, new RelativeLayout.LayoutParams((int) ViewExtsKt.dpToPx(31), (int) ViewExtsKt.dpToPx(13)));
                    ViewGroup.LayoutParams newIconLayoutParams = newIconView.getLayoutParams();
                    RelativeLayout.LayoutParams newIconParams = newIconLayoutParams instanceof RelativeLayout.LayoutParams ? (RelativeLayout.LayoutParams) newIconLayoutParams : null;
                    if (newIconParams != null) {
                        newIconParams.addRule(21);
                    }
                }
                LinearLayout contentLayout = getLinearLayout();
                if (contentLayout != null) {
                    contentLayout.addView(itemWrapper, new LinearLayout.LayoutParams((int) dimensionPixelOffset, LinearLayout.LayoutParams.WRAP_CONTENT));
                }
                itemLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        SearchKeyTypeView.onItemClick(callback, item, view);
                    }
                });
            }
        }
        if ((list == null ? 0 : list.size()) <= 5) {
            fitsInRow = true;
        } else {
            fitsInRow = false;
        }
        if (fitsInRow) {
            ConstraintLayout indexLayout = this.clIndex;
            if (indexLayout != null) {
                ViewExtsKt.hide(indexLayout);
            }
        } else {
            ConstraintLayout indexLayout = this.clIndex;
            if (indexLayout != null) {
                ViewExtsKt.show(indexLayout);
            }
        }
        if (Build.VERSION.SDK_INT >= 23) {
            HorizontalScrollView horizontalScrollView = this.horizontalScrollView;
            if (horizontalScrollView != null) {
                horizontalScrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                    @Override
                    public final void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                        SearchKeyTypeView.onScroll(dimensionPixelOffset, list, SearchKeyTypeView.this, view, scrollX, scrollY, oldScrollX, oldScrollY);
                    }
                });
            }
        }
    }

    private static final void onItemClick(Function2 callback, TypeModel typeModel, View view) {
        Intrinsics.checkNotNullParameter(callback, "$callback");
        Intrinsics.checkNotNullParameter(typeModel, "$it");
        callback.invoke(typeModel.getClickId(), typeModel.getLink());
    }

    // Moves the progress indicator in proportion to the horizontal scroll position.
    private static final void onScroll(float itemWidth, List list, SearchKeyTypeView searchKeyTypeView, View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        int itemCount;
        Intrinsics.checkNotNullParameter(searchKeyTypeView, "this$0");
        if (list == null) {
            itemCount = 0;
        } else {
            itemCount = list.size();
        }
        float scrollFraction = ((float) Math.max(0, scrollX)) / (((int) itemWidth) * (((float) itemCount) - 5.0f));
        View progressView = searchKeyTypeView.getProgress();
        if (progressView != null) {
            progressView.setTranslationX(((float) searchKeyTypeView.getResources().getDimensionPixelOffset(R.dimen.search_17dp)) * scrollFraction);
        }
    }

    public SearchKeyTypeView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        Intrinsics.checkNotNullParameter(context, "context");
        LayoutInflater.from(context).inflate(R.layout.kwsearch_key_head_view, (ViewGroup) this);
    }

    public SearchKeyTypeView(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public SearchKeyTypeView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, (DefaultConstructorMarker) null);
    }

    public SearchKeyTypeView(Context context) {
        this(context, (AttributeSet) null, 0, 6, (DefaultConstructorMarker) null);
    }

    public void reset() {
    }
}
