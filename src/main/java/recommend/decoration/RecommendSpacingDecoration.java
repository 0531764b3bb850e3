/*
 * Sets spacing around recommendation items laid out by a StaggeredGridLayoutManager, choosing
 * offsets from the type set through setType and from the item's span. Loading, title and bottom
 * rows are skipped, as are views with other layout params. Only the goods waterfall type gets
 * nonzero spacing.
 */
package recommend.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.quarinex.component.base.exts.ViewExtsKt;
import com.quarinex.component.recommend.model.RecommendType;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import recommend.holder.LoadViewHolder;
import recommend.holder.RecommendBottomViewHolder;
import recommend.holder.RecommendTitleViewHolder;

/**
 * 推荐样式分割线
 */
public final class RecommendSpacingDecoration extends RecyclerView.ItemDecoration {

    @Nullable
    public final RecommendType getType() {
        return this.type;
    }

    public final void setType(@Nullable RecommendType type) {
        this.type = type;
    }

    /**
     * Null until set; a null type falls through to the all-zero branch.
     */
    private RecommendType type;

    @Override
    public void getItemOffsets(@NotNull Rect outRect, @NotNull View view, @NotNull RecyclerView parent, @NotNull RecyclerView.State state) {
        Object layoutParams = view.getLayoutParams();
        if (!(layoutParams instanceof StaggeredGridLayoutManager.LayoutParams)) {
            layoutParams = null;
        }

        StaggeredGridLayoutManager.LayoutParams params = (StaggeredGridLayoutManager.LayoutParams) layoutParams;
        if (params != null) {
            RecyclerView.ViewHolder innerHolder = parent.getChildViewHolder(view);
            // Nothing is written for these three holder kinds, so they keep whatever offsets the
            // rect already holds.
            if (!(innerHolder instanceof LoadViewHolder) && !(innerHolder instanceof RecommendTitleViewHolder) && !(innerHolder instanceof RecommendBottomViewHolder)) {
                if (this.getType() == RecommendType.REC_VIEW_GOODS_WATERFALL) {
                    // A full-span item stretches across all columns, so it gets only the 6dp gap
                    // below it.
                    if (params.isFullSpan()) {
                        outRect.top = (int)ViewExtsKt.dp(0.0F);
                        outRect.left = (int)ViewExtsKt.dp(0.0F);
                        outRect.right = (int)ViewExtsKt.dp(0.0F);
                        outRect.bottom = (int)ViewExtsKt.dp(6.0F);
                    } else {
                        outRect.top = (int)ViewExtsKt.dp(0.0F);
                        // With two columns, span 0 gets 6dp left and 3dp right and span 1 gets 3dp
                        // left and 6dp right, so both outer edges are 6dp and the two 3dp inner
                        // sides add up to a 6dp gap between columns.
                        outRect.left = (int)(params.getSpanIndex() == 0 ? ViewExtsKt.dp(6.0F) : ViewExtsKt.dp(3.0F));
                        outRect.right = (int)(params.getSpanIndex() == 0 ? ViewExtsKt.dp(3.0F) : ViewExtsKt.dp(6.0F));
                        outRect.bottom = (int)ViewExtsKt.dp(6.0F);
                    }
                } else {
                    // Every other type, including null, sets all four sides to zero.
                    outRect.left = (int)ViewExtsKt.dp(0.0F);
                    outRect.right = (int)ViewExtsKt.dp(0.0F);
                    outRect.bottom = (int)ViewExtsKt.dp(0.0F);
                    outRect.top = (int)ViewExtsKt.dp(0.0F);
                }
            }

        }
    }
}
