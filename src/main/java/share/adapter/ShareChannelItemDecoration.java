package share.adapter;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Even gaps between the channel icons of a share panel row: none before the first icon.
 */
public class ShareChannelItemDecoration extends RecyclerView.ItemDecoration {
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int gap = (int) (12 * view.getResources().getDisplayMetrics().density);
        outRect.left = parent.getChildAdapterPosition(view) == 0 ? 0 : gap;
    }
}
