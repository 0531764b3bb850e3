package search.holder;

import android.view.View;

import com.example.kwmodulesearch.adapter.KwSearchBaseAdapter;

/** The store block with its products in the grid (order 1360): one column instead of the full width. */
public class SearchResultGridMixShopViewHolder extends SearchResultMixShopViewHolder {

    public SearchResultGridMixShopViewHolder(View view, KwSearchBaseAdapter.OnSearchResultClickListener listener) {
        super(view, listener);
    }

    @Override
    protected boolean isFull() {
        return false;
    }
}
