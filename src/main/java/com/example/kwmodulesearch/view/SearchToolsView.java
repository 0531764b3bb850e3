package com.example.kwmodulesearch.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.example.kwmodulesearch.R;
import com.example.kwmodulesearch.model.CMSHotDefaultKeyBean;
import com.quarinex.component.base.exts.ViewExtsKt;

import java.util.List;

import kotlin.Metadata;

@Metadata(
   mv = {1, 5, 1},
   k = 1,
   xi = 48,
   d1 = {"\u00008\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0000\n\u0002\u0018\u0002\n\u0000\n\u0002\u0018\u0002\n\u0000\n\u0002\u0010\b\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0000\n\u0002\u0010\u0002\n\u0000\n\u0002\u0010!\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0000\u0018\u00002\u00020\u0001B%\b\u0007\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u0012\n\b\u0002\u0010\u0004\u001a\u0004\u0018\u00010\u0005\u0012\b\b\u0002\u0010\u0006\u001a\u00020\u0007¢\u0006\u0002\u0010\bJ\u001a\u0010\u000b\u001a\u00020\f2\u0012\u0010\r\u001a\u000e\u0012\b\u0012\u00060\u000fR\u00020\u0010\u0018\u00010\u000eR\u0010\u0010\t\u001a\u0004\u0018\u00010\nX\u0082\u000e¢\u0006\u0002\n\u0000¨\u0006\u0011"},
   d2 = {"Lcom/example/kwmodulesearch/view/SearchToolsView;", "Landroidx/constraintlayout/widget/ConstraintLayout;", "context", "Landroid/content/Context;", "attrs", "Landroid/util/AttributeSet;", "defStyleAttr", "", "(Landroid/content/Context;Landroid/util/AttributeSet;I)V", "recyclerView", "Landroidx/recyclerview/widget/RecyclerView;", "bindData", "", "itemList", "", "Lcom/example/kwmodulesearch/model/CMSHotDefaultKeyBean$PregnantToolItem;", "Lcom/example/kwmodulesearch/model/CMSHotDefaultKeyBean;", "kwmodulesearch_release"}
)
public final class SearchToolsView extends ConstraintLayout {
    private RecyclerView recyclerView;

    public final void bindData(List<CMSHotDefaultKeyBean.PregnantToolItem> itemList) {
        RecyclerView recyclerView = this.recyclerView;
        RecyclerView.Adapter adapter = recyclerView != null ? recyclerView.getAdapter() : null;
        SearchToolsAdapter toolsAdapter = adapter instanceof SearchToolsAdapter ? (SearchToolsAdapter) adapter : null;
        if (toolsAdapter != null) {
            toolsAdapter.setItemList(itemList);
            toolsAdapter.notifyDataSetChanged();
        }

    }

    public void noOp() {
    }

    public SearchToolsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.search_tools_view, (ViewGroup)this);
        this.recyclerView = (RecyclerView)this.findViewById(R.id.flex_history_tag);
        if (this.recyclerView != null) {
            this.recyclerView.setAdapter(new SearchToolsAdapter());
        }
        if (this.recyclerView != null) {
            // 每项左侧留白，最后一项右侧也留白
            this.recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    int offset = parent.getChildLayoutPosition(view);
                    int lastPosition = state.getItemCount() - 1;
                    outRect.left = (int)ViewExtsKt.dp2px(24.0F);
                    if (offset >= lastPosition) {
                        outRect.right = (int)ViewExtsKt.dp2px(24.0F);
                    }

                }
            });
        }

    }

    public SearchToolsView(Context context) {
        this(context, null, 0);
    }

    public SearchToolsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
}
