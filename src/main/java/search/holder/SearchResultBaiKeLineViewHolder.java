package search.holder;

import android.view.View;

import elrinix.ElriNixViewModel;
import velletro.adapter.VelleTroBaseAdapter;

/** The encyclopedia card as a full-width line (order 142). */
public class SearchResultBaiKeLineViewHolder extends SearchResultBaiKeViewHolder {

    public SearchResultBaiKeLineViewHolder(View rootView, ElriNixViewModel elriNixViewModel, VelleTroBaseAdapter.OnSearchResultClickListener listener) {
        super(rootView, elriNixViewModel, listener);
    }

    @Override
    protected boolean isFull() {
        return true;
    }
}
