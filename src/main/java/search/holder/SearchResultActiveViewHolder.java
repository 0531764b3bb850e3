/*
 * Binds an event result row in mixed search. bindView takes the first row of a
 * SearchActiveResModel's content and fills the title, cover image, store name, start time and
 * quota. It then makes the whole item switch the hosting activity's tab through
 * ActiveRowClickListener. The time and quota views are hidden first and shown only when their data
 * is present, so a recycled view does not keep earlier values. The holder extends the product
 * holder, keeps its view model and listener in its own fields, and overrides the price, text-size
 * and good-shop getters with values for this layout.
 */
package search.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.kwmodulesearch.adapter.KwSearchBaseAdapter;

import com.example.kwmodulesearch.R;
import com.example.kwmodulesearch.model.ActiveContent;
import com.example.kwmodulesearch.model.ActiveRowObject;
import com.example.kwmodulesearch.model.SearchActiveResModel;

import com.quarinex.component.base.ItemPlaceHolder;
import com.quarinex.component.base.exts.ViewExtsKt;
import com.quarinex.component.glide.GlideImageLoader;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import kotlin.jvm.functions.Function1;

import cache2.ConfigManager;

import kotlin.collections.CollectionsKt;

import com.example.kwmodulesearch.viewmodel.MixSearchViewModel;

public class SearchResultActiveViewHolder extends SearchResultProductViewHolder {
    private final TextView activeTitleTv;
    private final ImageView activeCoverIv;
    private final TextView storeTv;

    private final TextView timeTv;
    private final TextView numTv;

    private MixSearchViewModel mixSearchViewModel;
    private KwSearchBaseAdapter.OnSearchResultClickListener clickListener;

    private String storeCode;
    private final View rootView;

    public SearchResultActiveViewHolder(View rootView, MixSearchViewModel mixSearchViewModel, KwSearchBaseAdapter.OnSearchResultClickListener mListener) {
        super(rootView, mixSearchViewModel, mListener);

        this.rootView = rootView;
        this.mixSearchViewModel = mixSearchViewModel;
        this.clickListener = mListener;

        activeTitleTv = rootView.findViewById(R.id.active_title_tv);
        activeCoverIv = rootView.findViewById(R.id.iv_active_cover);
        storeTv = rootView.findViewById(R.id.storeTv);
        timeTv = rootView.findViewById(R.id.timeTv);
        numTv = rootView.findViewById(R.id.numTv);
    }

    protected final void setStoreCode(String storeCode) {
        this.storeCode = storeCode;
    }

    public final MixSearchViewModel getMixSearchViewModel() {
        return this.mixSearchViewModel;
    }

    public final void setMixSearchViewModel(MixSearchViewModel mixSearchViewModel) {
        this.mixSearchViewModel = mixSearchViewModel;
    }

    public final KwSearchBaseAdapter.OnSearchResultClickListener getMListener() {
        return this.clickListener;
    }

    public final void setMListener(KwSearchBaseAdapter.OnSearchResultClickListener listener) {
        this.clickListener = listener;
    }

    protected final String getStoreCode() {
        return this.storeCode;
    }


    @Override
    public void bindView(ItemPlaceHolder item) {
        SearchActiveResModel activeResModel;
        Context context;
        List<ActiveRowObject> rows;
        // Items of any other type leave every view untouched and register no click handler.
        if (item instanceof SearchActiveResModel) {
            activeResModel = (SearchActiveResModel) item;
        } else {
            activeResModel = null;
        }

        if (activeResModel != null) {
            final View itemRoot = rootView;
            SearchActiveResModel searchActiveResModel = activeResModel;

            ActiveContent content = searchActiveResModel.getContent();
            // Only the first row is displayed. A null content, null rows or an empty list skips
            // the filling, but the click handler at the end is still set.
            if (content != null && (rows = content.getRows()) != null) {
                final ActiveRowObject activeRow = (ActiveRowObject) CollectionsKt.firstOrNull(rows);
                if (activeRow != null) {
                    this.activeTitleTv.setText(activeRow.getTheme());
                    context = itemRoot.getContext();
                    GlideImageLoader.loadImage(context, activeRow.getCoverPhotoUrl(), this.activeCoverIv, false);
                    this.storeTv.setText(activeRow.getStoreName());
                    // The time view is hidden on every bind before the start time is checked, so a
                    // recycled row that showed a time for an earlier item hides it when this item
                    // has none.
                    if (this.timeTv != null) {
                        ViewExtsKt.hide(this.timeTv);
                    }

                    String signInTimeStart = activeRow.getSignInTimeStart();
                    // The value is epoch milliseconds as a string. Zero, negative, empty or a
                    // non-numeric string keeps the time hidden.
                    long signInTimeStartL = 0L;
                    if (signInTimeStart != null) {
                        try {
                            signInTimeStartL = Long.parseLong(signInTimeStart);
                        } catch (NumberFormatException e) {
                            signInTimeStartL = 0L;
                        }
                    }
                    if (signInTimeStartL > 0L) {
                        ViewExtsKt.show(this.timeTv);
                        // The label prefix is followed by the start time formatted by
                        // formatShowTime.
                        this.timeTv.setText("活动时间 " + formatShowTime(signInTimeStartL));
                    }

                    // Uses the same hide-then-show reset as the time. Any non-null limitCount is
                    // shown, so a count of 0 still gives a visible label reading 0 followed by the
                    // 人 suffix.
                    ViewExtsKt.hide(this.numTv);
                    if (activeRow.getLimitCount() != null) {
                        ViewExtsKt.show(this.numTv);
                        this.numTv.setText("活动名额 " + activeRow.getLimitCount() + "人");
                    }
                }
            }
            // The listener captures itemRoot, and that view's context decides whether the tab
            // switch happens.
            ViewExtsKt.onClick(itemRoot, (Function1) (new ActiveRowClickListener(itemRoot)));
        }
    }

    /**
     * A new SimpleDateFormat is built on each call, so no formatter instance is shared. The
     * pattern gives a two-digit month and day, each followed by its unit character, then a 24-hour
     * HH:mm time in the device's default time zone.
     */
    private final String formatShowTime(long millis) {
        SimpleDateFormat format = new SimpleDateFormat("MM月dd日 HH:mm", Locale.CHINA);
        Date date = new Date(millis);
        return format.format(date);
    }

    /**
     * These getters return resource ids, not pixel sizes; the small, big and middle price text use
     * the 10sp, 18sp and 13sp dimens.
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

    /**
     * 27 dp is converted to pixels by the dp extension and truncated to an int.
     */
    public int getPreTextHeight() {
        return (int) ViewExtsKt.dp(27.0F);
    }

    public String getGoodShop() {
        // The value comes from config under this key, with a one-element array as the fallback
        // argument, unlike getGoodShopDefaultIcon, which is a fixed drawable id.
        String string = ConfigManager.getString("key_good_shop_short_image", new String[]{""});
        return string;
    }

    public int getGoodShopDefaultIcon() {
        return R.drawable.icon_search_good_shop_short;
    }

    /**
     * Returns a plain number rather than a dimen resource id like the price sizes above; no unit
     * is applied here.
     */
    public float getPreTextSize() {
        return 11f;
    }

    @Override
    protected boolean isFull() {
        return false;
    }

}
