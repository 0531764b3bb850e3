package adapter;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/** A product list filled page by page: page 0 starts the list again, later pages add to it. */
public abstract class PagedListAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    private final List<Object> productModels = new ArrayList<>();

    public List<Object> getProductModels() {
        return productModels;
    }

    public void update(int page, boolean next, List<?> items) {
        if (page == 0) {
            productModels.clear();
        }
        if (items != null) {
            productModels.addAll(items);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return productModels.size();
    }
}
