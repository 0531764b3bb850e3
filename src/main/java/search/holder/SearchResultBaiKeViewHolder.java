/*
 * Shows an encyclopedia-style result card in the search list, with a title, a cover image and a
 * tap target that opens the entry's detail page. bindView pulls the title, cover and id out of the
 * nested result model behind the item and reads the id again when the card is tapped. The hosting
 * activity must be the mixed search result page for the tap to do anything. The remaining methods
 * return fixed sizes, a configured image string and a drawable id, and isFull returns false.
 */
package search.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cache2.ConfigManager;

import com.example.kwmodulesearch.R;
import com.example.kwmodulesearch.activity.result.KwMixedSearchResultActivity;
import com.example.kwmodulesearch.model.SearchBaiKeDataModel;
import com.example.kwmodulesearch.model.SearchBaiKeResModel;
import com.example.kwmodulesearch.model.SearchBaiKeResultModel;

import com.quarinex.component.base.ItemPlaceHolder;
import com.quarinex.component.base.exts.ViewExtsKt;
import com.quarinex.component.glide.GlideImageLoader;

import kotlin.Unit;

import com.example.kwmodulesearch.adapter.KwSearchBaseAdapter;

import com.example.kwmodulesearch.viewmodel.MixSearchViewModel;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Builds on the product result holder but draws its own views, found in the constructor from the
 * item's root view.
 */
public class SearchResultBaiKeViewHolder extends SearchResultProductViewHolder {
    private MixSearchViewModel mixSearchViewModel;
    @NotNull
    private KwSearchBaseAdapter.OnSearchResultClickListener mListener;
    private final TextView tvBaiKeTitle;
    private final ImageView ivBaikeConver;
    private final View moreTv;
    private final View rootView;
    /**
     * Only read and written through the protected accessors below.
     */
    private String mStoreCode;
    
    @Nullable
    public final MixSearchViewModel getMixSearchViewModel() {
        return mixSearchViewModel;
    }
    
    public final void setMixSearchViewModel(@Nullable()
    MixSearchViewModel mixSearchViewModel) {
        this.mixSearchViewModel = mixSearchViewModel;
    }
    
    @NotNull()
    public final KwSearchBaseAdapter.OnSearchResultClickListener getMListener() {
        return mListener;
    }
    
    public final void setMListener(@NotNull()
    KwSearchBaseAdapter.OnSearchResultClickListener listener) {
        mListener = listener;
    }
    
    protected final java.lang.String getMStoreCode() {
        return mStoreCode;
    }
    
    protected final void setMStoreCode(java.lang.String storeCode) {
        mStoreCode = storeCode;
    }
    
    @java.lang.Override()
    public void bindView(@Nullable()
    ItemPlaceHolder item) {
        // Any other item type leaves every view and click handler as an earlier bind set it.
        SearchBaiKeResModel model = item instanceof SearchBaiKeResModel ? (SearchBaiKeResModel) item : null;
        if (model != null) {
            View view = rootView;
            SearchBaiKeDataModel data = model.getData();
            if (data != null) {
                SearchBaiKeResultModel result = data.getResult();
                // With no data or no result, the title and cover keep their previous content, but
                // the click handler below is still attached.
                if (result != null) {
                    tvBaiKeTitle.setText(result.getTitle_text());
                    Context context = view.getContext();
                    GlideImageLoader.loadImage(context, result.getCover_path(), ivBaikeConver, false);
                }
            }
            // The lambda re-reads model.getData() at tap time instead of reusing the values bound
            // above.
            ViewExtsKt.onClick(view, it -> {
                // Only the mixed search result page can open the entry
                Context context = view.getContext();
                KwMixedSearchResultActivity activity = context instanceof KwMixedSearchResultActivity
                        ? (KwMixedSearchResultActivity) context : null;
                if (activity != null) {
                    SearchBaiKeDataModel clickData = model.getData();
                    // Falls back to an empty string when data, result or id is missing, so
                    // openDetail is still called; a result id of 42 is passed as "42".
                    Object id = "";
                    if (clickData != null) {
                        SearchBaiKeResultModel result = clickData.getResult();
                        if (result != null) {
                            Integer resultId = result.getId();
                            if (resultId != null) {
                                id = resultId;
                            }
                        }
                    }
                    activity.openDetail(11, id.toString());
                }
                // The click callback is a Kotlin function type, so it must hand back Unit.
                return Unit.INSTANCE;
            });
        }
    }
    
    /**
     * These three methods return dimension resource ids, not pixel sizes.
     */
    public int getPrePriceSmallSize() {
        return R.dimen.text_size_10sp;
    }
    
    public int getPrePriceBigSize() {
        return R.dimen.text_size_18sp;
    }
    
    public int getPrePriceMidSize() {
        return R.dimen.text_size_13sp;
    }
    
    @java.lang.Override()
    public int getPreTextHeight() {
        // Casting to int drops any fractional pixel left after the conversion.
        return (int) ViewExtsKt.dpToPx(27.0F);
    }
    
    public String goodShop() {
        // Reads the configured value stored under this key through ConfigManager.
        return ConfigManager.getString("key_good_shop_short_image", new String[]{""});
    }
    
    public int goodShopDefaultIcon() {
        return R.drawable.icon_search_good_shop_short;
    }
    
    @java.lang.Override()
    public float getPreTextSize() {
        return 11.0F;
    }
    
    @java.lang.Override()
    protected boolean isFull() {
        return false;
    }
    
    public SearchResultBaiKeViewHolder(@NotNull()
    View rootView, @Nullable()
    MixSearchViewModel mixSearchViewModel, @NotNull()
    KwSearchBaseAdapter.OnSearchResultClickListener mListener) {
        // The view model and listener go both to the base holder and into this class's own fields,
        // and the setters change only these fields.
        super(rootView, mixSearchViewModel, mListener);
        this.rootView = rootView;
        this.mixSearchViewModel = mixSearchViewModel;
        this.mListener = mListener;
        tvBaiKeTitle = (TextView) rootView.findViewById(R.id.baike_title_tv);
        ivBaikeConver = (ImageView) rootView.findViewById(R.id.baike_image_iv);
        moreTv = rootView.findViewById(R.id.moreTv);
    }
}
