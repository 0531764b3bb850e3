/*
 * Binds a page-channel recommendation card: the constructor looks up the title, subtitle, tag and
 * image views and installs one click handler, and bindView fills those views from a
 * RecommendInnerPageChannel and then posts an exposure event. The bound model is kept in
 * cacheModel so that the click handler, registered only once, reports whichever item was bound
 * last. The image is sized as a square from the screen width and loaded from the first SKU's
 * picture URL. Items of any other type are ignored, and the views keep what they showed before.
 */
package recommend.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quarinex.component.R;
import com.quarinex.component.base.exts.ViewExtsKt;
import com.quarinex.component.glide.GlideImageLoader;
import com.quarinex.component.recommend.model.ProductInfo;
import com.quarinex.component.recommend.model.RecommendInnerPageChannel;
import com.quarinex.component.recommend.view.IRecommendListener;

import app.component.core.AppContainer;
import app.track.TrackProxy;
import app.track.Tracker;
import kotlin.text.StringsKt;

import java.util.HashMap;
import java.util.List;

public final class PageChannelViewHolder extends RecommendBaseViewHolder {

    private final IRecommendListener listener;

    private final TextView titleText;

    private final TextView subTitleText;

    private final TextView tagText;

    private final ImageView channelImage;

    private View view;

    /**
     * Last item passed to bindView. It is null until the first successful bind, and a click before
     * then reports a null module id and a null model.
     */
    private RecommendInnerPageChannel cacheModel;

    public PageChannelViewHolder(View view, IRecommendListener listener) {
        super(view);
        this.view = view;
        this.listener = listener;
        this.titleText = view.findViewById(R.id.tv_title);
        this.subTitleText = this.view.findViewById(R.id.tv_subtitle);
        this.tagText = this.view.findViewById(R.id.tv_tag);
        this.channelImage = this.view.findViewById(R.id.iv_channel_image);
        // Registered once per holder. getAdapterPosition is read when the click happens, so it
        // gives the current position rather than the one at bind time.
        itemView.setOnClickListener(v -> {
            IRecommendListener l = getListener();
            if (l != null) {
                l.onItemClick(cacheModel == null ? null : cacheModel.getModuleId(), cacheModel, getAdapterPosition());
            }
        });
    }

    public final IRecommendListener getListener() {
        return this.listener;
    }

    @Override
    public void bindView(Object item, String tabId) {
        // A null item or an item of another type leaves cacheModel and every view unchanged, and
        // no exposure event is posted.
        RecommendInnerPageChannel channel = item instanceof RecommendInnerPageChannel ? (RecommendInnerPageChannel) item : null;
        if (channel != null) {
            cacheModel = channel;
            View itemView = this.itemView;

            TextView titleText = this.titleText;
            // findViewById returns null when the inflated layout lacks that id, so each child view
            // is null-checked before use.
            if (titleText != null) {
                titleText.setText(channel.getSiteName());
            }
            TextView subTitleText = this.subTitleText;
            if (subTitleText != null) {
                subTitleText.setText(channel.getSiteTitle());
            }
            CharSequence siteLabel = channel.getSiteLabel();
            // A blank label, such as three spaces, counts as absent, so the tag is hidden rather
            // than shown empty. The else branch shows the tag again because a recycled holder may
            // have hidden it.
            if (siteLabel == null || StringsKt.isBlank(siteLabel)) {
                TextView tagText = this.tagText;
                if (tagText != null) {
                    ViewExtsKt.hide(tagText);
                }
            } else {
                TextView tagText = this.tagText;
                if (tagText != null) {
                    ViewExtsKt.show(tagText);
                }
                TextView tagText1 = this.tagText;
                if (tagText1 != null) {
                    tagText1.setText(channel.getSiteLabel());
                }
            }
            List<ProductInfo> skuList = channel.getSkuList();
            // The image is sized and loaded only when the SKU list is non-empty. Otherwise the
            // picture is cleared and the image view keeps the size the previous bind gave it.
            if ((skuList == null ? 0 : skuList.size()) > 0) {
                // Square image: half of the screen width left after 33dp of spacing
                int imageSize = (int) ((getView().getResources().getDisplayMetrics().widthPixels - ViewExtsKt.dpToPx(33.0F)) / 2);

                // For example, a 1080px-wide screen where 33dp is 99px gives (1080 - 99) / 2,
                // about 490px, for both width and height. The existing layout params object is
                // changed in place, and setLayoutParams is not called.
                ImageView channelImage = this.channelImage;
                ViewGroup.LayoutParams channelImageLp = channelImage == null ? null : channelImage.getLayoutParams();
                if (channelImageLp != null) {
                    channelImageLp.width = imageSize;
                }

                ImageView channelImage1 = this.channelImage;
                ViewGroup.LayoutParams channelImageLp1 = channelImage1 == null ? null : channelImage1.getLayoutParams();
                if (channelImageLp1 != null) {
                    channelImageLp1.height = imageSize;
                }

                // Only the first SKU's picture is used. A null first entry or a null URL reaches
                // the loader as null.
                Context context = itemView.getContext();
                List<ProductInfo> skuList1 = channel.getSkuList();
                // 440 marks the arguments that fall back to the loader's defaults
                GlideImageLoader.loadImage(context, skuList1 == null ? null : skuList1.get(0) == null ? null : ((ProductInfo) skuList1.get(0)).getSkuPicUrl(), this.channelImage, 0, 0, 0, R.color._F9F9F9);
            } else if (this.channelImage != null) {
                // Clearing the drawable stops a recycled holder from showing the previous item's
                // picture.
                this.channelImage.setImageDrawable(null);
            }
            // An exposure event is posted on every successful bind, so the same item is reported
            // again each time it is rebound after scrolling.
            postEvent(channel.getModuleId(), channel, tabId);
        }
    }

    /**
     * Builds the source parameters and posts an exposure event through the app-wide tracker. Every
     * step of the builder chain is null-checked, so a missing container, a missing proxy or any
     * null builder result drops the event without an error.
     */
    private final void postEvent(String moduleId, RecommendInnerPageChannel model, String curScene) {
        HashMap<String, String> params = new HashMap<>(3);
        // A key is added only when it has a value. An empty or null tab id, a null module id, a
        // null redirect URL, or a null or blank data source is left out rather than sent empty.
        if (!TextUtils.isEmpty(curScene)) {
            params.put("tabid", curScene == null ? "" : curScene);
        }
        if (moduleId != null) {
            params.put("rectype", moduleId);
        }

        if (model != null) {
            String surl = model.getSiteRedirectUrl();
            if (surl != null) {
                params.put("surl", surl);
            }
        }
        if (model != null) {
            String dataSource = model.get_datasource();
            if (dataSource != null) {
                if (StringsKt.isBlank(dataSource)) {
                    dataSource = null;
                }
                if (dataSource != null) {
                    params.put("datasource", dataSource);
                }
            }
        }
        AppContainer container = AppContainer.getInstance();
        if (container != null) {
            TrackProxy trackProxy = container.getTrackProxy();
            if (trackProxy != null) {
                Tracker tracker = trackProxy.beginTracker();
                if (tracker != null) {
                    // Business type, page id and keyword are fixed constants. Only the position
                    // and the source parameters change from item to item.
                    Tracker newTracker = tracker.setBizType("001");
                    if (newTracker != null) {
                        Tracker newTracker2 = newTracker.setPageId("288888");
                        if (newTracker2 != null) {
                            Tracker newTracker3 = newTracker2.setKeyword("200022");
                            if (newTracker3 != null) {
                                Tracker newTracker4 = newTracker3.setPositionId(String.valueOf(getAdapterPosition()));
                                if (newTracker4 != null) {
                                    Tracker newTracker5 = newTracker4.setSourceParam(params);
                                    if (newTracker5 != null) {
                                        View itemView = this.itemView;
                                        newTracker5.postExposureEvent(itemView, getAdapterPosition());
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    public final View getView() {
        return this.view;
    }

    /**
     * Replaces only the view that getView returns for screen metrics. The child views were looked
     * up from the constructor's view and are not looked up again.
     */
    public final void setView(View view) {
        this.view = view;
    }

    @Override
    public boolean isFull() {
        return false;
    }
}
