/*
 * Binds one recommended product model to a card view and reports an exposure event for it. The
 * constructor looks up every child view once and computes a fixed card width. bindView stores the
 * scene, module id and model in fields, fills the image, texts and badges, installs a click
 * handler that forwards to the listener, and finally calls postEvent. postEvent reads curScene
 * from the field, so it must run after bindView assigns it.
 */
package recommend.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quarinex.component.R;
import com.quarinex.component.base.exts.ViewExtsKt;
import com.quarinex.component.recommend.model.RecommendCzjProduct;
import com.quarinex.component.recommend.view.IRecommendListener;
import com.quarinex.component.util.StringUtil;

import app.component.core.AppContainer;
import app.track.TrackProxy;
import app.track.Tracker;
import recommend.util.AdapterPositionHelper;
import kotlin.text.StringsKt;

import java.util.HashMap;
import java.util.Map;

/**
 * Fields are overwritten on each bind, so they always describe the most recently bound item.
 */
public final class CzjProductViewHolder extends RecommendBaseViewHolder{
    private final View itemView;
    private String moduleId;
    private RecommendCzjProduct cacheModel;
    private String curScene;
    private final IRecommendListener listener;
    private final View rootView;
    private final ImageView ivImage;

    private final ImageView ivVideo;
    private final TextView tvTitle;
    private final TextView tvTag;
    private final TextView tvStore;
    private final TextView tvTagAge;
    private final TextView tvPrice;
    private final TextView tvSalesNum;
    /**
     * Computed once per holder. For example, on a 1080 px wide screen where dp(16.5f) gave 50 px,
     * the width is (1080 - 50) / 2 = 515 px.
     */
    private final int itemWidth;
    public CzjProductViewHolder(View view, IRecommendListener listener) {
        super(view);
        this.itemView = view;
        this.listener = listener;
        rootView = view.findViewById(R.id.root_view);
        ivImage = (ImageView) view.findViewById(R.id.iv_image);
        ivVideo = (ImageView) view.findViewById(R.id.iv_video);
        tvTitle = (TextView) view.findViewById(R.id.tv_title);
        tvTag = (TextView) view.findViewById(R.id.tv_tag);
        tvStore = (TextView) view.findViewById(R.id.tv_store);
        tvTagAge = (TextView) view.findViewById(R.id.tv_tag_age);
        tvPrice = (TextView) view.findViewById(R.id.tv_price);
        tvSalesNum = (TextView) view.findViewById(R.id.tv_sales_num);

        // Half of the screen width after subtracting the spacing
        itemWidth = (int) ((view.getResources().getDisplayMetrics().widthPixels - ViewExtsKt.dp(16.5f)) / 2.0f);
    }

    @Override
    public void bindView(Object item, String curScene) {
        // Items of any other type are ignored, and the views keep whatever the previous bind put
        // in them.
        if (item instanceof RecommendCzjProduct) {
            final RecommendCzjProduct model = (RecommendCzjProduct) item;
            if(model != null){
                this.curScene = curScene;
                this.moduleId = model.getModuleId();
                this.cacheModel = model;
                // The lambda captures this bind's model but reads moduleId and the adapter
                // position only when clicked, so the position reflects any moves since binding.
                rootView.setOnClickListener(v -> {
                    if (listener != null) {
                        listener.onItemClick(this.moduleId, model, getAdapterPosition());
                    }
                });
                // A null ratio becomes an empty string. The precomputed card width and the current
                // adapter position are passed along with the URL.
                AdapterPositionHelper.INSTANCE.loadImage(ivImage, model.getMainUrl(),
                        model.getHeightWidthRate() == null ? "" : model.getHeightWidthRate(),
                        2, getItemWidth(), getAdapterPosition());

                tvTitle.setText(model.getSpuTitle());

                // The store name and its icon are hidden or shown together. The icon is looked up
                // on every bind and null-checked, so layouts without it still work.
                if (model.getBusinessName() == null || model.getBusinessName().isEmpty()) {
                    ViewExtsKt.hide(tvStore);
                    View ivStore = itemView.findViewById(R.id.iv_store);
                    if (ivStore != null) {
                        ViewExtsKt.hide(ivStore);
                    }
                } else {
                    tvStore.setText(model.getBusinessName());
                    ViewExtsKt.show(tvStore);
                    View ivStore = itemView.findViewById(R.id.iv_store);
                    if (ivStore != null) {
                        ViewExtsKt.show(ivStore);
                    }
                }
                // The price string must hold an integer, e.g. "1999" is parsed to 1999 before
                // formatting; a non-numeric value throws NumberFormatException, and a null price
                // clears the text.
                tvPrice.setText(model.getPrice() != null ?
                        StringUtil.formatCents(Integer.parseInt(model.getPrice()))
                        : null);
                // A count of zero or less hides the sales label instead of showing zero.
                if(model.getSoldNum()>0){
                    tvSalesNum.setVisibility(View.VISIBLE);
                    tvSalesNum.setText(tvSalesNum.getResources().getString(R.string.home_sold_num,
                            AdapterPositionHelper.INSTANCE.formatSoldNum(model.getSoldNum())));
                }else{
                    tvSalesNum.setVisibility(View.GONE);
                }

                // Null or empty category and tag texts hide their badges.
                if (TextUtils.isEmpty(model.getCategoryName())) {
                    tvTag.setVisibility(View.GONE);
                } else {
                    tvTag.setVisibility(View.VISIBLE);
                    tvTag.setText(model.getCategoryName());
                }

                if (TextUtils.isEmpty(model.getTags())) {
                    tvTagAge.setVisibility(View.GONE);
                } else {
                    tvTagAge.setVisibility(View.VISIBLE);
                    tvTagAge.setText(model.getTags());
                }

                // The video marker is visible only when the model has a non-empty video URL.
                ivVideo.setVisibility(TextUtils.isEmpty(model.getSpuVideoUrl()) ? View.GONE : View.VISIBLE);

                // Runs on every bind, so an item that is rebound after scrolling reports another
                // exposure.
                postEvent(moduleId, model);
            }

        }
    }

    // Reports the exposure of this item to the tracker
    private final void postEvent (String moduleId, RecommendCzjProduct model) {
        if (model != null) {
            // Up to four keys may be added; the HashMap grows past its initial capacity as needed.
            Map<String, String> eventParams = new HashMap<>(2);
            eventParams.put("skuid", String.valueOf(model.getSpuId()));
            if (!TextUtils.isEmpty(this.curScene)) {
                eventParams.put("tabid", this.curScene == null ? "" : this.curScene);
            }
            if (moduleId != null) {
                eventParams.put("rectype", moduleId);
            }

            String dataSource = model.get_datasource();
            // An empty data source is treated like null, so the key is left out rather than sent
            // empty.
            dataSource = dataSource != null ? (!dataSource.isEmpty() ? dataSource : null) : null;
            if (dataSource != null) {
                eventParams.put("datasource", dataSource);
            }

            // Each step of the tracker chain is null-checked, and a null at any step silently
            // drops the event without an error.
            AppContainer appContainer = AppContainer.getInstance();
            if (appContainer != null) {
                TrackProxy trackProxy = appContainer.getTrackProxy();
                if (trackProxy != null) {
                    Tracker tracker = trackProxy.beginTracker();
                    if (tracker != null) {
                        tracker = tracker.setBizType("001");
                        if (tracker != null) {
                            tracker = tracker.setBlockId("288888");
                            if (tracker != null) {
                                tracker = tracker.setKeyword("200022");
                                if (tracker != null) {
                                    // getAdapterPosition returns -1 when the holder has no current
                                    // adapter position, and that value is then sent as the page
                                    // id.
                                    tracker = tracker.setPageId(String.valueOf(this.getAdapterPosition()));
                                    if (tracker != null) {
                                        Tracker paramsTracker = tracker.setSourceParam(eventParams);
                                        if (paramsTracker != null) {
                                            View item = this.rootView;
                                            // The exposure is tied to the clickable root view
                                            // rather than to the whole item view.
                                            paramsTracker.postExposureEvent(item, this.getAdapterPosition());
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }

        }
    }

    public final IRecommendListener getListener() {
        return this.listener;
    }

    /**
     * Returns the width fixed in the constructor, so a later change to screen size is not
     * reflected here.
     */
    public final int getItemWidth() {
        return this.itemWidth;
    }

    @Override
    public boolean isFull() {
        // This holder always reports false, whatever item it is bound to.
        return false;
    }
}
