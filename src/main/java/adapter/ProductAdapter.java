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
import openness.viewholder.ProductViewHolder;

/**
 * The products of a recommend-tab page, page by page (page 0 starts the list again); a tap on a
 * row reports (VIEW_TYPE_ROOT, position, product), a tap on its share button VIEW_TYPE_SHARE.
 */
public class ProductAdapter extends RecyclerView.Adapter<ProductViewHolder> {
    public static final int VIEW_TYPE_ROOT = 1;
    public static final int VIEW_TYPE_SHARE = 2;

    private final LifecycleOwner lifecycleOwner;
    private final Function3<? super Integer, ? super Integer, Object, Unit> clickCallback;
    private final List<Object> productModels = new ArrayList<>();

    public ProductAdapter(LifecycleOwner lifecycleOwner, Function3<? super Integer, ? super Integer, Object, Unit> clickCallback) {
        this.lifecycleOwner = lifecycleOwner;
        this.clickCallback = clickCallback;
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
    public ProductViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ProductViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.open_item_product_v3, parent, false),
                lifecycleOwner, clickCallback);
    }

    @Override
    public void onBindViewHolder(@NonNull ProductViewHolder holder, int position) {
        holder.bindView(position, productModels.get(position));
    }

    @Override
    public int getItemCount() {
        return productModels.size();
    }
}
