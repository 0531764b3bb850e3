package adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.quarinex.kwmoduleopenness.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import openness.viewholder.OpenProductViewHolderV2;

/**
 * The products of a V2 tab page (store, hot-sale, recommend or pool products); a tap on a row
 * reports (VIEW_TYPE_ROOT, position, product), a tap on its share button VIEW_TYPE_SHARE.
 */
public class OpenProductAdapter extends PagedListAdapter<OpenProductViewHolderV2> {
    public static final int VIEW_TYPE_ROOT = 1;
    public static final int VIEW_TYPE_SHARE = 2;

    private final LifecycleOwner lifecycleOwner;
    private final Function3<? super Integer, ? super Integer, Object, Unit> clickCallback;

    public OpenProductAdapter(LifecycleOwner lifecycleOwner, Function3<? super Integer, ? super Integer, Object, Unit> clickCallback) {
        this.lifecycleOwner = lifecycleOwner;
        this.clickCallback = clickCallback;
    }

    @NonNull
    @Override
    public OpenProductViewHolderV2 onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new OpenProductViewHolderV2(LayoutInflater.from(parent.getContext()).inflate(R.layout.open_item_product_v2, parent, false),
                lifecycleOwner, clickCallback);
    }

    @Override
    public void onBindViewHolder(@NonNull OpenProductViewHolderV2 holder, int position) {
        holder.bindView(position, getProductModels().get(position));
    }
}
