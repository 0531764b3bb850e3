/*
 * Spaces a horizontal carousel by adding 12dp before the first item and 4dp after the last, with
 * no horizontal gap between other items; top and bottom offsets are not touched.
 */
package openness.viewholder;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.component.base.exts.ViewExtsKt;

public final class SlideItemDecoration extends RecyclerView.ItemDecoration {
    SlideItemDecoration() {
    }

    @Override
    public void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        // With no adapter attached, no offsets are set.
        if (recyclerView.getAdapter() != null) {
            int childAdapterPosition = recyclerView.getChildAdapterPosition(view);
            if (childAdapterPosition == 0) {
                rect.left = (int) ViewExtsKt.dpToPx(12.0f);
            } else {
                rect.left = 0;
            }
            RecyclerView.Adapter adapter = recyclerView.getAdapter();
            int itemCount = adapter != null ? adapter.getItemCount() : 0;
            // With a single item, position 0 is also the last, so it gets both the 12dp left and
            // 4dp right offsets.
            if (childAdapterPosition == itemCount - 1) {
                rect.right = (int) ViewExtsKt.dpToPx(4.0f);
            } else {
                rect.right = 0;
            }
        }
    }
}
