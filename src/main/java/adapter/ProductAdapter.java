/*
 * Shows recommend-tab products from the list PagedListAdapter fills page by page. Each row is a
 * ProductViewHolder on one layout, built with the shared lifecycle owner and click callback.
 * Binding hands it the row position and the raw product object, and the holder reports taps
 * through the callback.
 */
package adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.quarinex.kwmoduleopenness.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import openness.viewholder.ProductViewHolder;

/**
 * The products of a recommend-tab page; a tap on a row reports (VIEW_TYPE_ROOT, position,
 * product), a tap on its share button VIEW_TYPE_SHARE.
 */
public class ProductAdapter extends PagedListAdapter<ProductViewHolder> {
    /**
     * Passed as the first argument of clickCallback, with the row position and the product, to
     * tell a row tap from a share tap.
     */
    public static final int VIEW_TYPE_ROOT = 1;
    public static final int VIEW_TYPE_SHARE = 2;

    private final LifecycleOwner lifecycleOwner;
    private final Function3<? super Integer, ? super Integer, Object, Unit> clickCallback;

    /**
     * Both arguments are kept for the adapter's lifetime and handed to every holder it creates.
     */
    public ProductAdapter(LifecycleOwner lifecycleOwner, Function3<? super Integer, ? super Integer, Object, Unit> clickCallback) {
        this.lifecycleOwner = lifecycleOwner;
        this.clickCallback = clickCallback;
    }

    @NonNull
    @Override
    public ProductViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is not consulted, so every row inflates the v3 product layout.
        return new ProductViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.open_item_product_v3, parent, false),
                lifecycleOwner, clickCallback);
    }

    @Override
    public void onBindViewHolder(@NonNull ProductViewHolder holder, int position) {
        // Reads the model list live, so a page-0 update that clears the list changes what later
        // binds see.
        holder.bindView(position, getProductModels().get(position));
    }
}
