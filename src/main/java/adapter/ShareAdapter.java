package adapter;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * A row of ready-made views (the posters), one page each; ItemDecoration centres the first and the
 * last one in the row.
 */
public class ShareAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final List<?> views;

    public ShareAdapter(List<?> views) {
        this.views = views;
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = (View) views.get(viewType);
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        return views.size();
    }

    /** Insets the first and last page by half the room a page of widthRatio of the row leaves. */
    public static class ItemDecoration extends RecyclerView.ItemDecoration {
        private final float widthRatio;

        public ItemDecoration(float widthRatio) {
            this.widthRatio = widthRatio;
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            int side = (int) (parent.getWidth() * (1 - widthRatio) / 2);
            int position = parent.getChildAdapterPosition(view);
            if (position == 0) {
                outRect.left = side;
            }
            if (parent.getAdapter() != null && position == parent.getAdapter().getItemCount() - 1) {
                outRect.right = side;
            }
        }
    }
}
