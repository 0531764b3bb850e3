package search.holder;

import android.view.View;

import com.example.kwmodulesearch.adapter.KwSearchBaseAdapter;

/** The outlet products block in the grid (order 1410): one column. */
public class SearchResultGridAoLaiViewHolder extends AoLaiSearchViewHolder {

    public SearchResultGridAoLaiViewHolder(View itemView, KwSearchBaseAdapter.OnSearchResultClickListener listener) {
        super(itemView, listener);
    }

    @Override
    protected boolean isFull() {
        return false;
    }
}
