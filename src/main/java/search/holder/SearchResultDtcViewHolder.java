package search.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.kwmodulesearch.R;
import com.example.kwmodulesearch.model.DtcInsertInfo;
import com.example.kwmodulesearch.model.SearchDtcModel;
import com.quarinex.component.base.ItemPlaceHolder;
import com.quarinex.component.glide.GlideImageLoader;

import app.search.track.SearchUtils;
import com.example.kwmodulesearch.viewmodel.MixSearchViewModel;
import com.example.kwmodulesearch.adapter.KwSearchBaseAdapter;

/**
 * A brand card among the products in the grid (order 1490): the grid data's picture and title; a
 * tap opens its link.
 */
public class SearchResultDtcViewHolder extends SearchResultProductViewHolder {

    public SearchResultDtcViewHolder(View itemView, MixSearchViewModel pageInfo, KwSearchBaseAdapter.OnSearchResultClickListener listener) {
        super(itemView, pageInfo, listener);
    }

    /** The card's data in this layout: grid or line. */
    protected DtcInsertInfo cardOf(SearchDtcModel model) {
        return model.getGridData();
    }

    @Override
    public void bindView(ItemPlaceHolder item) {
        if (!(item instanceof SearchDtcModel) || cardOf((SearchDtcModel) item) == null) {
            return;
        }
        DtcInsertInfo card = cardOf((SearchDtcModel) item);
        GlideImageLoader.loadImage(itemView.getContext(), card.getPic(), (ImageView) itemView.findViewById(R.id.iv_dtc));
        ((TextView) itemView.findViewById(R.id.tv_dtc_title)).setText(card.getTitle());
        itemView.setOnClickListener(v -> SearchUtils.openUrl(v.getContext(), card.getLink()));
    }
}
