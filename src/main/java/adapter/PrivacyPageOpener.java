/*
 * Shows the rows of the search-backed product page, one inflated row per product held by
 * PagedListAdapter. Each row is built and bound by SearchShareEarnViewHolder, which gets only the
 * product model, so the adapter itself handles no clicks.
 */
package adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.quarinex.kwmoduleopenness.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import openness.viewholder.SearchShareEarnViewHolder;

/**
 * The search-backed product page's rows; each row opens the product or shares it itself, so the
 * click callback goes unused.
 */
public class PrivacyPageOpener extends PagedListAdapter<SearchShareEarnViewHolder> {
    /**
     * Takes the same arguments as the other product adapters' constructors but stores neither of
     * them, so no lifecycle owner or callback reaches the holders.
     */
    public PrivacyPageOpener(LifecycleOwner lifecycleOwner, Function3<? super Integer, ? super Integer, Object, Unit> clickCallback) {
    }

    @NonNull
    @Override
    public SearchShareEarnViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is ignored, so every row uses the same search share-earn layout.
        return new SearchShareEarnViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.open_item_search_share_earn, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull SearchShareEarnViewHolder holder, int position) {
        // Unlike ProductAdapter, the holder gets only the product object and no position.
        holder.bindView(getProductModels().get(position));
    }
}
