package adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.kwmoduleopenness.R;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import openness.viewholder.SearchShareEarnViewHolder;

/**
 * The search-backed product page's rows, page by page (page 0 starts the list again); each row
 * opens the product or shares it itself.
 */
public class PrivacyPageOpener extends RecyclerView.Adapter<SearchShareEarnViewHolder> {
    private final List<Object> productModels = new ArrayList<>();

    public PrivacyPageOpener(LifecycleOwner lifecycleOwner, Function3<? super Integer, ? super Integer, Object, Unit> clickCallback) {
    }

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

    @NonNull
    @Override
    public SearchShareEarnViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SearchShareEarnViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.open_item_search_share_earn, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull SearchShareEarnViewHolder holder, int position) {
        holder.bindView(productModels.get(position));
    }

    @Override
    public int getItemCount() {
        return productModels.size();
    }
}
