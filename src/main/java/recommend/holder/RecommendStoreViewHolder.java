/*
 * Binds one recommended store card: logo, name, optional tag, a badge with a count, and a main
 * picture. bindView caches the module id, model and tab id in fields. The click listener set in
 * the constructor and postEvent read those fields later, so a click reports whichever store was
 * bound last. The main picture comes from the recommend photo, or otherwise from the first
 * product's picture. Each bind ends by posting an exposure event through a chain of Tracker
 * setters, which stops silently if any setter returns null.
 */
package recommend.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quarinex.component.R;
import com.bumptech.glide.Glide;
import com.quarinex.component.glide.GlideImageLoader;
import com.quarinex.component.recommend.model.RecommendInnerStoreModel;
import com.quarinex.component.recommend.model.RecommendShopProduct;
import com.quarinex.component.recommend.view.IRecommendListener;

import app.component.core.AppContainer;
import app.track.TrackProxy;
import app.track.Tracker;
import recommend.util.AdapterPositionHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.text.StringsKt;

public final class RecommendStoreViewHolder extends RecommendBaseViewHolder {
    /**
     * These three fields are written only in bindView and stay null until a
     * RecommendInnerStoreModel is bound.
     */
    private String moduleId;
    private RecommendInnerStoreModel cacheModel;
    private String curScene;
    private View view;
    private final IRecommendListener listener;
    private final View rootView;
    private final ImageView ivImage;
    private final ImageView ivLogo;
    private final TextView tvStoreName;
    private final TextView tvPraiseStore;
    private final TextView tvUpToDateNum;
    private final View viewUpToDate;

    public RecommendStoreViewHolder(View view, IRecommendListener listener) {
        super(view);
        this.view = view;
        this.listener = listener;
        // Kept as the anchor view for the exposure event in postEvent.
        rootView = view.findViewById(R.id.root_view);
        ivImage = (ImageView) this.view.findViewById(R.id.iv_image);
        ivLogo = (ImageView) this.view.findViewById(R.id.iv_logo);
        tvStoreName = (TextView) this.view.findViewById(R.id.tv_store_name);
        tvPraiseStore = (TextView) this.view.findViewById(R.id.tv_praise_store);
        tvUpToDateNum = (TextView) this.view.findViewById(R.id.tv_uptodate_num);
        viewUpToDate = this.view.findViewById(R.id.view_new_store);
        // The listener reads the fields when clicked, not when created, so before any bind it
        // reports null moduleId and cacheModel; the position is the adapter position at click
        // time.
        this.view.findViewById(R.id.root_view).setOnClickListener(v -> {
            IRecommendListener recommendListener = getListener();
            if (recommendListener != null) {
                recommendListener.onStoreClick(moduleId, cacheModel, getAdapterPosition());
            }
        });
    }

    public final IRecommendListener getListener() {
        return listener;
    }

    public final View getView() {
        return view;
    }

    /**
     * Only this field changes; the child views were looked up in the constructor and keep pointing
     * at the original layout.
     */
    public final void setView(View view) {
        this.view = view;
    }

    @Override
    public void bindView(Object item, String tabId) {
        String imageUrl = null;
        RecommendInnerStoreModel model;
        // Any other item type changes nothing and posts no event.
        if (item instanceof RecommendInnerStoreModel) {
            model = (RecommendInnerStoreModel) item;
        } else {
            model = null;
        }
        if (model != null) {
            moduleId = model.getModuleId();
            cacheModel = model;
            curScene = tabId;
            Context context = ivLogo.getContext();
            GlideImageLoader.loadImage(context, model.getIcon(), ivLogo, 0, 0, 0,
                    R.color._f9f9f9);
            tvStoreName.setText(model.getShopName());
            CharSequence shopTag = model.getShopTag();
            // Visibility is set in both branches so a reused card does not keep the previous
            // store's tag.
            if (shopTag == null || shopTag.length() == 0) {
                tvPraiseStore.setVisibility(View.GONE);
            } else {
                tvPraiseStore.setVisibility(View.VISIBLE);
                tvPraiseStore.setText(model.getShopTag());
            }
            Integer nums = model.getNums();
            // A null count counts as 0. For example, nums 3 shows the badge with "3", while 0 or
            // null hides it.
            if ((nums == null ? 0 : nums.intValue()) > 0) {
                viewUpToDate.setVisibility(View.VISIBLE);
                tvUpToDateNum.setText(String.valueOf(model.getNums()));
            } else {
                viewUpToDate.setVisibility(View.GONE);
            }
            CharSequence recommendPhoto = model.getRecommendPhoto();
            if (!(recommendPhoto == null || recommendPhoto.length() == 0)) {
                imageUrl = model.getRecommendPhoto();
            } else {
                // Fall back to the first product's picture
                List<RecommendShopProduct> skuList = model.getSkuList();
                if (skuList != null && !skuList.isEmpty()) {
                    RecommendShopProduct product = skuList.get(0);
                    // The first product must be non-null and have a non-null picture URL. An empty
                    // URL still passes here but is hidden by the check below.
                    if (product != null && product.getSkuPicUrl() != null) {
                        List<RecommendShopProduct> skuList1 = model.getSkuList();
                        if (skuList1 != null) {
                            RecommendShopProduct product1 = skuList1.get(0);
                            if (product1 != null) {
                                imageUrl = product1.getSkuPicUrl();
                            }
                        }
                    }
                }
            }
            // Both null and empty hide the image. For example, an empty recommend photo with an
            // empty sku list ends here as GONE.
            if (imageUrl == null || imageUrl.length() == 0) {
                ivImage.setVisibility(View.GONE);
            } else {
                ivImage.setVisibility(View.VISIBLE);
                // The request options come from the adapter position through
                // AdapterPositionHelper.
                Glide.with(ivImage.getContext()).load(imageUrl)
                        .apply(AdapterPositionHelper.INSTANCE.getRequestOptions(getAdapterPosition())).into(ivImage);
            }
            // The event is posted on every successful bind, so each rebind of the same store posts
            // again.
            postEvent(moduleId, model);
        }
    }

    private final void postEvent(String moduleId, RecommendInnerStoreModel model) {
        if (model != null) {
            HashMap<String, String> trackParams = new HashMap<>(2);
            // Operation 1 reports the shop id as popid, and any other value reports the business
            // id.
            if (model.getOperation() == 1) {
                trackParams.put("popid", String.valueOf(model.getShopId()));
            } else {
                trackParams.put("popid", String.valueOf(model.getBusinessId()));
            }
            // tabid is added only for a non-empty tab id, and rectype only when a module id
            // exists.
            if (!TextUtils.isEmpty(curScene)) {
                String scene = curScene;
                trackParams.put("tabid", scene == null ? "" : scene);
            }
            if (moduleId != null) {
                trackParams.put("rectype", moduleId);
            }
            HashMap<String, String> extraParams = new HashMap<>(1);
            String cntValue = model.get_cntvalue();
            String dataSource = null;
            // The cnt value goes into the position params (extraParams), not the source params,
            // and is dropped when blank, e.g. "  ".
            if (cntValue != null) {
                // Blank values are not reported
                if (StringsKt.isBlank(cntValue)) {
                    cntValue = null;
                }
                if (cntValue != null) {
                    extraParams.put("_cntvalue", cntValue);
                }
            }
            // The data source follows the same blank rule but is placed in the source params under
            // "datasource".
            String rawDataSource = model.get_datasource();
            if (rawDataSource != null) {
                if (!StringsKt.isBlank(rawDataSource)) {
                    dataSource = rawDataSource;
                }
                if (dataSource != null) {
                    trackParams.put("datasource", dataSource);
                }
            }
            // Every step of the chain is null-checked; a null at any point skips the event without
            // an error. The business type, page id and block id are fixed strings.
            AppContainer instance = AppContainer.getInstance();
            if (instance != null) {
                TrackProxy trackProxy = instance.getTrackProxy();
                if (trackProxy != null) {
                    Tracker tracker = trackProxy.beginTracker();
                    if (tracker != null) {
                        Tracker withBusinessType = tracker.setBizType("001");
                        if (withBusinessType != null) {
                            Tracker withPageId = withBusinessType.setPageId("288888");
                            if (withPageId != null) {
                                Tracker withBlockId = withPageId.setBlockId("200022");
                                if (withBlockId != null) {
                                    // The position id is the adapter position as text, e.g. 4
                                    // becomes "4", and the same position is passed with the
                                    // exposure event.
                                    Tracker withPosition = withBlockId.setPositionId(String.valueOf(getAdapterPosition()));
                                    if (withPosition != null) {
                                        Tracker withParams = withPosition.setSourceParam((Map<String, String>) trackParams);
                                        if (withParams != null) {
                                            Tracker withExtraParams = withParams.setPositionParam((Map<String, String>) extraParams);
                                            if (withExtraParams != null) {
                                                // rootView is the view whose exposure is reported.
                                                withExtraParams.postExposureEvent(rootView, getAdapterPosition());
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
    }

    @Override
    public boolean isFull() {
        return false;
    }
}
