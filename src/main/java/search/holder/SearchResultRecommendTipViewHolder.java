package search.holder;

import android.view.View;

import com.example.kwmodulesearch.adapter.KwSearchBaseAdapter;

/** The line that says the products below are recommended (order 139); its text is in the layout. */
public class SearchResultRecommendTipViewHolder extends KwSearchBaseAdapter.ViewHolder {

    public SearchResultRecommendTipViewHolder(View itemView) {
        super(itemView);
    }
}
