/*
 * Shows the activity card across the full row. It keeps all of the parent holder's binding and
 * only answers true to isFull.
 */
package search.holder;

import android.view.View;

import com.example.kwmodulesearch.viewmodel.MixSearchViewModel;
import com.example.kwmodulesearch.adapter.KwSearchBaseAdapter;

/** The activity card as a full-width line (order 143). */
public class SearchResultActiveLineViewHolder extends SearchResultActiveViewHolder {

    public SearchResultActiveLineViewHolder(View rootView, MixSearchViewModel mixSearchViewModel, KwSearchBaseAdapter.OnSearchResultClickListener listener) {
        super(rootView, mixSearchViewModel, listener);
    }

    @Override
    protected boolean isFull() {
        return true;
    }
}
