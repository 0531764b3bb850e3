/*
 * Shows the brand card across the full row. It reuses the grid card's binding but reads the
 * model's line data.
 */
package search.holder;

import android.view.View;

import com.example.kwmodulesearch.model.DtcInsertInfo;
import com.example.kwmodulesearch.model.SearchDtcModel;

import com.example.kwmodulesearch.viewmodel.MixSearchViewModel;
import com.example.kwmodulesearch.adapter.KwSearchBaseAdapter;

/** The brand card as a full-width line (order 149), from the line data. */
public class SearchResultDtcViewHolderLine extends SearchResultDtcViewHolder {

    public SearchResultDtcViewHolderLine(View itemView, MixSearchViewModel pageInfo, KwSearchBaseAdapter.OnSearchResultClickListener listener) {
        super(itemView, pageInfo, listener);
    }

    /**
     * The parent's bindView calls this for its null check and again for the card it shows. A model
     * without line data therefore leaves the card unbound.
     */
    @Override
    protected DtcInsertInfo cardOf(SearchDtcModel model) {
        return model.getLineData();
    }

    @Override
    protected boolean isFull() {
        return true;
    }
}
