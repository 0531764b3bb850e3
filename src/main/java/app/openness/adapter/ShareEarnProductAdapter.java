/*
 * Shows a list of share-earn products in a RecyclerView, one row per list entry. Each row inflates
 * the share-earn product layout into an OpenProductItemSlideViewHolder that holds the adapter's
 * single click callback. Binding hands the holder its position and the product at that position.
 */
package app.openness.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.kwmoduleopenness.R;
import com.quarinex.kwmoduleopenness.model.ShareEarnProduct;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import openness.viewholder.OpenProductItemSlideViewHolder;

/**
 * The share-earn products of a slide floor, one slide card each: a tap reports (1, position,
 * product) to the callback, a tap on its share button (2, position, product).
 */
public final class ShareEarnProductAdapter extends RecyclerView.Adapter<OpenProductItemSlideViewHolder> {
    private final List<ShareEarnProduct> products;
    private final Function3<Integer, Integer, Object, Unit> onClick;

    /**
     * The raw Function3 parameter is stored in a typed field, an unchecked conversion that this
     * annotation silences.
     */
    @SuppressWarnings("unchecked")
    public ShareEarnProductAdapter(List<ShareEarnProduct> products, Function3 onClick) {
        this.products = products;
        this.onClick = onClick;
    }

    @Override
    public OpenProductItemSlideViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row to the parent itself.
        return new OpenProductItemSlideViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.open_item_share_earn_product, parent, false), onClick);
    }

    @Override
    public void onBindViewHolder(OpenProductItemSlideViewHolder holder, int position) {
        holder.bindView(position, products.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are shown and onBindViewHolder is never reached.
        return products == null ? 0 : products.size();
    }
}
