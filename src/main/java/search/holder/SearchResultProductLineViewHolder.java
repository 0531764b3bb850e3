package search.holder;

import android.view.View;

import com.example.kwmodulesearch.R;

import com.example.kwmodulesearch.viewmodel.MixSearchViewModel;
import com.example.kwmodulesearch.adapter.KwSearchBaseAdapter;

/** A product of the result list as a full-width line (order 4): the grid card's views side by side. */
public class SearchResultProductLineViewHolder extends SearchResultProductViewHolder {

    public SearchResultProductLineViewHolder(View itemView, MixSearchViewModel pageInfo, KwSearchBaseAdapter.OnSearchResultClickListener listener) {
        super(itemView, pageInfo, listener);
    }

    @Override
    protected boolean isFull() {
        return true;
    }

    @Override
    protected int getPrePriceBigSize() {
        return R.dimen.text_size_13sp;
    }
}
