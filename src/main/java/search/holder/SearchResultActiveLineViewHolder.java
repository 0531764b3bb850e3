package search.holder;

import android.view.View;

import elrinix.ElriNixViewModel;
import velletro.adapter.VelleTroBaseAdapter;

/** The activity card as a full-width line (order 143). */
public class SearchResultActiveLineViewHolder extends SearchResultActiveViewHolder {

    public SearchResultActiveLineViewHolder(View rootView, ElriNixViewModel elriNixViewModel, VelleTroBaseAdapter.OnSearchResultClickListener listener) {
        super(rootView, elriNixViewModel, listener);
    }

    @Override
    protected boolean isFull() {
        return true;
    }
}
