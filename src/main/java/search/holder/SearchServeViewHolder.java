/*
 * Binds the services found for the keyword to two cards in a product-sized grid cell. It replaces
 * the product binding entirely. The model's service list feeds card i with service i, and each
 * card's own view handles its display and tap.
 */
package search.holder;

import android.view.View;

import com.example.kwmodulesearch.R;
import com.example.kwmodulesearch.model.SearchServeResModel;
import com.example.kwmodulesearch.model.SearchServeSpuInfo;
import com.example.kwmodulesearch.view.SearchServeProductView;
import com.quarinex.component.base.ItemPlaceHolder;

import java.util.List;

import com.example.kwmodulesearch.viewmodel.MixSearchViewModel;
import com.example.kwmodulesearch.adapter.KwSearchBaseAdapter;

/**
 * The services found for the keyword in the grid (order 1440): the first two services as cards;
 * a card opens its service's page.
 */
public class SearchServeViewHolder extends SearchResultProductViewHolder {
    private static final int[] CARD_IDS = {R.id.serve_product_0, R.id.serve_product_1};

    public SearchServeViewHolder(View itemView, MixSearchViewModel pageInfo, KwSearchBaseAdapter.OnSearchResultClickListener listener) {
        super(itemView, pageInfo, listener);
    }

    @Override
    public void bindView(ItemPlaceHolder item) {
        // Items of other types, or with no data, leave both cards as they were.
        if (!(item instanceof SearchServeResModel) || ((SearchServeResModel) item).getData() == null) {
            return;
        }
        List<SearchServeSpuInfo> services = ((SearchServeResModel) item).getData().getList();
        for (int i = 0; i < CARD_IDS.length; i++) {
            SearchServeProductView card = itemView.findViewById(CARD_IDS[i]);
            // A null or short list gives null to the slots with no service. For example, one
            // service fills the first card and hands null to the second.
            card.setData(services != null && i < services.size() ? services.get(i) : null);
        }
    }
}
