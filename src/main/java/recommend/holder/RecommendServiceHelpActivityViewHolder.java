/*
 * Binds a recommendation model for a service activity to a list-item view: title, cover image,
 * price, quota label, time text and nearby-store row. The constructor looks up every child view
 * once and installs the root click handler. bindView stores the bound model in cacheModel and sets
 * up the store-row click handler, so both click paths read whichever model was bound last.
 * Exposure and click events are reported through EventTracker with a map of activity id and data
 * source, and the id is normalised to an integer string first.
 */
package recommend.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.quarinex.component.R;
import com.quarinex.component.base.exts.ViewExtsKt;
import com.quarinex.component.recommend.model.RecommendInnerServiceHelpActivity;
import com.quarinex.component.recommend.view.IRecommendListener;
import com.quarinex.component.router.RouterLauncher;
import com.quarinex.component.util.StringUtil;

import java.util.HashMap;
import java.util.Map;

import recommend.util.AdapterPositionHelper;
import recommend.util.EventTracker;
import kotlin.text.StringsKt;

public final class RecommendServiceHelpActivityViewHolder extends RecommendBaseViewHolder {

    private final IRecommendListener listener;
    private final View rootView;
    private View view;
    private final ImageView ivImage;
    private final TextView tvTitle;
    private final TextView tvTimeDesc;
    private final TextView tvPrice;
    private final TextView tvPriceLabel;
    private final ImageView ivPriceLabel;
    private final ViewGroup clNearStore;
    private final TextView tvNearStoreName;
    private final View tvNearStoreDivider;
    private final TextView tvNearStoreDistance;

    private String moduleId;
    /**
     * Last model accepted by bindView; null until the first successful bind. Both click handlers
     * read it when the click happens rather than when they were created.
     */
    private RecommendInnerServiceHelpActivity cacheModel;
    private String curScene;

    /**
     * All child lookups happen here against the inflated view, so the layout must contain each of
     * these ids with the matching widget type, or a cast fails.
     */
    public RecommendServiceHelpActivityViewHolder(View view, IRecommendListener listener) {
        super(view);
        this.view = view;
        this.listener = listener;
        this.rootView = this.view.findViewById(R.id.root_view);
        this.ivImage = ((ImageView)(this.view.findViewById(R.id.iv_image)));
        this.tvTitle = ((TextView)(this.view.findViewById(R.id.tv_title)));
        this.tvTimeDesc = ((TextView)(this.view.findViewById(R.id.tv_time_desc)));
        this.tvPrice = ((TextView)(this.view.findViewById(R.id.tv_price)));
        this.tvPriceLabel = ((TextView)(this.view.findViewById(R.id.tv_price_label)));
        this.ivPriceLabel = ((ImageView)(this.view.findViewById(R.id.iv_price_label)));
        this.clNearStore = ((ViewGroup)(this.view.findViewById(R.id.near_store_cl)));
        this.tvNearStoreName = ((TextView)(this.view.findViewById(R.id.near_store_name)));
        this.tvNearStoreDivider = this.view.findViewById(R.id.near_store_divider);
        this.tvNearStoreDistance = ((TextView)(this.view.findViewById(R.id.near_store_distance)));

        // The link opens only when it is non-empty, but the click event is posted in every case;
        // before any bind it is posted with empty id and data source.
        rootView.setOnClickListener(v -> {
            CharSequence linkUrl = cacheModel == null ? null : cacheModel.getLinkUrl();
            if (linkUrl != null && linkUrl.length() != 0) {
                RouterLauncher.openUrl(itemView.getContext(), cacheModel == null ? null : cacheModel.getLinkUrl());
            }
            postClickEvent(cacheModel == null ? null : cacheModel.getActivityId(), cacheModel == null ? null : cacheModel.get_datasource());
        });
    }

    public final IRecommendListener getListener() {
        return this.listener;
    }

    public final View getView() {
        return this.view;
    }

    /**
     * Replaces only the stored reference; the child views and the root click handler stay attached
     * to the view given to the constructor.
     */
    public final void setView(View view) {
        this.view = view;
    }

    @Override
    public boolean isFull() {
        return false;
    }

    @Override
    public void bindView(Object item, String tabId) {
        // An item of another type returns early and leaves cacheModel, moduleId, curScene and the
        // shown views exactly as the previous bind left them.
        RecommendInnerServiceHelpActivity model = item instanceof RecommendInnerServiceHelpActivity ? ((RecommendInnerServiceHelpActivity) item) : null;
        if (model == null) {
            return;
        }

        moduleId = model.getModuleId();

        cacheModel = model;
        curScene = tabId;
        // 标题
        tvTitle.setText(model.getActivityTheme());

        // 封面图
        Glide.with(this.ivImage.getContext())
                .load(model.getCoverPhotoUrl())
                .placeholder(AdapterPositionHelper.INSTANCE.getPlaceholder(getAdapterPosition()))
                .into(ivImage);

        // 价格
        int price = 0;
        if (cacheModel != null && cacheModel.getActivitySkuPrice() != null) {
            // Non-numeric or null text leaves price at 0; a parsed value is truncated, e.g. "12.9"
            // gives 12, which is what StringUtil.formatCents receives.
            Float priceFloat = StringsKt.toFloatOrNull(cacheModel.getActivitySkuPrice());
            if (priceFloat != null) {
                price = priceFloat.intValue();
            }
        }
        tvPrice.setText(StringUtil.formatCents(price));

        // 名额
        int activityNum = 0;
        if (cacheModel != null && cacheModel.getActivityNum() != null) {
            Integer srcNum = cacheModel.getActivityNum();
            if (srcNum != null) {
                activityNum = srcNum.intValue();
            }
        }
        // A null or non-positive quota hides both label views; for example 5 shows them with the
        // text "限5人".
        if (activityNum > 0) {
            ViewExtsKt.setVisible(tvPriceLabel);
            ViewExtsKt.setVisible(ivPriceLabel);

            tvPriceLabel.setText("限" + activityNum + "人");
        } else {
            ViewExtsKt.setGone(tvPriceLabel);
            ViewExtsKt.setGone(ivPriceLabel);
        }

        // 时间描述
        CharSequence activityTimeDesc = cacheModel == null ? null : cacheModel.getActivityTimeDesc();
        // Null, empty or whitespace-only text hides the time view, so a previous item's text is
        // not left visible.
        if (activityTimeDesc == null || StringsKt.isBlank(activityTimeDesc)) {
            ViewExtsKt.setGone(tvTimeDesc);
        } else {
            ViewExtsKt.setVisible(tvTimeDesc);

            tvTimeDesc.setText(activityTimeDesc);
        }

        // 距离
        String storeName = cacheModel == null ? null : cacheModel.getStoreName();
        int distanceNum = cacheModel == null ? 0 : cacheModel.getDistanceNum();
        // Divider and distance visibility depend only on the distance value, while the whole store
        // row below is hidden whenever the store name is blank.
        if (distanceNum <= 0) {
            ViewExtsKt.setGone(tvNearStoreDivider);
            ViewExtsKt.setGone(tvNearStoreDistance);
        } else {
            ViewExtsKt.setVisible(tvNearStoreDivider);
            ViewExtsKt.setVisible(tvNearStoreDistance);
        }
        if (storeName == null || StringsKt.isBlank(storeName)) {
            ViewExtsKt.setGone(clNearStore);
        } else {
            ViewExtsKt.setVisible(clNearStore);

            tvNearStoreName.setText(storeName);
            // The distance text is refreshed only when a store name is present; with a blank name
            // the row is gone anyway.
            tvNearStoreDistance.setText(AdapterPositionHelper.INSTANCE.formatDistance(cacheModel == null ? -1 : cacheModel.getDistanceNum()));
        }

        // A new listener is set on every bind and replaces the previous one. It first notifies the
        // listener when one exists, then always sends a tracking click.
        clNearStore.setOnClickListener((v) -> {
            if (getListener() != null) {
                IRecommendListener listener = getListener();
                Context context = itemView.getContext();
                String moduleId = this.moduleId;
                String activityId = cacheModel == null ? null : cacheModel.getActivityId();
                String storeCode = cacheModel == null ? null : cacheModel.getStoreCode();
                int adapterPosition = getAdapterPosition();
                // Unlike the other arguments, the data source comes from the model captured at
                // bind time, not from cacheModel at click time.
                String dataSource = model.get_datasource();
                listener.onNearStoreClick(context, moduleId, activityId, storeCode, adapterPosition, (String) null, dataSource);
            }

            Map map = new HashMap();
            // 活动id
            String activeid = "";
            if (cacheModel != null && cacheModel.getActivityId() != null) {
                String activityId = cacheModel.getActivityId();
                // The id is parsed as a float and truncated to a long, so "123.0" becomes "123";
                // text that does not parse leaves the value empty.
                Float longId = StringsKt.toFloatOrNull(activityId);
                if (longId != null) {
                    activeid = Long.valueOf(longId.longValue()).toString();
                }
            }
            map.put("activeid", activeid);
            // Used as the popid value only when the model has no store code.
            String popid = "8000";
            if (cacheModel != null && cacheModel.getStoreCode() != null) {
                String storeCode = cacheModel.getStoreCode();
                if (storeCode != null) {
                    popid = storeCode;
                }
            }
            map.put("popid", popid);
            String dataSource = "";
            if (cacheModel != null && cacheModel.get_datasource() != null) {
                String cachedSource = cacheModel.get_datasource();
                if (cachedSource != null) {
                    dataSource = cachedSource;
                }
            }
            map.put("datasource", dataSource);
            EventTracker.INSTANCE.trackClick("200012", getAdapterPosition(), map, null, getListener());
        });

        // 曝光
        postExposureEvent(model.getActivityId(), model.get_datasource());
    }

    // 曝光
    private void postExposureEvent(String activityId, String dataSource) {
        // Builds the same two keys as the click map, so exposure and click records share the
        // activeid and datasource formats.
        Map exposureMap = new HashMap<String, String>(3);
        String activityId2 = "";
        if (activityId != null) {
            Float longId = StringsKt.toFloatOrNull(activityId);
            if (longId != null) {
                activityId2 = Long.valueOf(longId.longValue()).toString();
            }
        }
        exposureMap.put("activeid", activityId2);
        exposureMap.put("datasource", dataSource == null ? "" : dataSource);

        EventTracker tracker = EventTracker.INSTANCE;
        int adapterPosition = getAdapterPosition();
        String eventId = "200008";
        IRecommendListener listenerRef = this.listener;
        View itemViewRef = this.itemView;
        // Runs at the end of every successful bind with the item view, so each rebind of this
        // holder requests another exposure report.
        EventTracker.INSTANCE.trackExposure(eventId, adapterPosition, exposureMap, null, listenerRef, itemViewRef);
    }

    // 点击
    private void postClickEvent(String activityId, String dataSource) {
        // Shared by the root click handler; a null id or data source is sent as an empty string
        // rather than omitted.
        Map map = new HashMap<String, String>(3);
        String activityId2 = "";
        if (activityId != null) {
            Float longId = StringsKt.toFloatOrNull(activityId);
            if (longId != null) {
                activityId2 = Long.valueOf(longId.longValue()).toString();
            }
        }
        map.put("activeid", activityId2);
        map.put("datasource", dataSource == null ? "" : dataSource);
        // 点击
        String eventId = "200008";
        EventTracker.INSTANCE.trackClick(eventId, getAdapterPosition(), map, null, this.listener);
    }

}
