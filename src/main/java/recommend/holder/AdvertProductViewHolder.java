/*
 * Binds one advertised product card in a recommendation list and routes taps on it to a detail
 * screen. bindView fills the image, promotion tags, title, price, estimated price and an optional
 * nearby-store strip from the advert's goods info, then posts an exposure event. A tap on the card
 * posts a click event and hands a reduced goods copy to openDetail. openDetail picks a group-buy
 * web page, a store product page or the product detail route from the rule id and online flag. The
 * $default helpers reset optional arguments by mask bits before delegating to the real open
 * methods.
 */
package recommend.holder;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.flexbox.FlexboxLayout;
import com.quarinex.component.R;
import com.quarinex.component.base.exts.ViewExtsKt;
import com.quarinex.component.glide.GlideImageLoader;
import com.quarinex.component.recommend.model.InnerAdvertProductWrapModel;
import com.quarinex.component.recommend.model.KInnerAdvert;
import com.quarinex.component.recommend.model.KInnerAdvertGoods;
import com.quarinex.component.recommend.model.RecommendModel;
import com.quarinex.component.recommend.view.IRecommendListener;
import com.quarinex.component.router.SkuRouteParams;
import com.quarinex.component.router.WebParam;
import com.quarinex.component.util.KwCommonUtils;
import com.quarinex.component.util.StringUtil;
import com.quarinex.component.view.KwEstimatePriceView;

import app.component.core.AppContainer;
import app.track.TrackProxy;
import app.track.Tracker;
import cache2.ConfigManager;
import recommend.util.AdapterPositionHelper;
import com.quarinex.component.router.RouterLauncher;
import recommend.util.RecommendUtil;
import kotlin.text.StringsKt;

import java.util.Arrays;
import java.util.HashMap;

public final class AdvertProductViewHolder extends RecommendBaseViewHolder {

    /**
     * May be null; only the nearby-store tap uses it, and with a null listener that tap does
     * nothing.
     */
    @Nullable
    private final IRecommendListener listener;

    /**
     * Config key read in openStoreProduct; when its flag is true, store products open as a web
     * page instead of the native route.
     */
    private final String KEY_SCAN_PRODUCT_NATIVE;

    /**
     * Receives the goods price labels through RecommendUtil on every bind.
     */
    private final FlexboxLayout tagContainer;

    /**
     * The nearby-store views are shown or hidden together in bindView, depending on the current
     * item's store id and name.
     */
    private final TextView tvNearStoreName;

    private final ViewGroup clNearStore;

    private final TextView tvNearStoreDistance;

    /**
     * Bundle keys under which openStoreProduct passes the sku, entity and price ids to the native
     * store product route.
     */
    private final String PRODUCT_SKUID;
    private final String PRODUCT_ENTITYID;
    private final String PRODUCT_PRICEID;
    private final KwEstimatePriceView vEstimatePrice;

    public AdvertProductViewHolder(View view, @Nullable IRecommendListener listener) {
        super(view);

        KEY_SCAN_PRODUCT_NATIVE = "key_scan_product_native";

        PRODUCT_SKUID = "product_skuid";
        PRODUCT_ENTITYID = "product_entity_id";
        PRODUCT_PRICEID = "product_price_id";
        this.listener = listener;
        tagContainer = view.findViewById(R.id.tag_container);
        tvNearStoreName = view.findViewById(R.id.near_store_name);
        clNearStore = view.findViewById(R.id.near_store_cl);
        tvNearStoreDistance = view.findViewById(R.id.near_store_distance);
        vEstimatePrice = view.findViewById(R.id.view_estimate_price);

        // The comment root may be absent from the layout, in which case the card keeps its layout
        // size.
        View commentRootView = itemView.findViewById(R.id.comment_root_view);
        // two cells per row, 33dp of margins in total
        float cellWidth = (view.getResources().getDisplayMetrics().widthPixels - ViewExtsKt.dpToPx(33.0F)) / 2;

        // Example: a 1080 px wide screen at density 3 gives 33dp = 99 px, so (1080 - 99) / 2 makes
        // the width 490 px after the int cast.
        ViewGroup.LayoutParams commentLayoutParams = commentRootView == null ? null : commentRootView.getLayoutParams();
        if (commentLayoutParams != null) {
            commentLayoutParams.width = (int) cellWidth;
        }
        commentLayoutParams = commentRootView == null ? null : commentRootView.getLayoutParams();
        if (commentLayoutParams != null) {
            // Height keeps a 171:246 width-to-height ratio, so a 490 px wide cell is about 705 px
            // tall.
            commentLayoutParams.height = (int) (cellWidth * 246f / 171f);
        }
    }

    @Nullable
    public final IRecommendListener getListener() {
        return listener;
    }

    /**
     * This holder always reports false.
     */
    @Override
    public boolean isFull() {
        return false;
    }

    /**
     * Binds one item; tabId is captured by the card click listener and is also passed to both
     * tracking events.
     */
    @Override
    public void bindView(Object item, String tabId) {
        // Items of another type, and wraps without an inner advert, return early and leave the
        // views as they were last bound.
        if (!(item instanceof InnerAdvertProductWrapModel)) {
            return;
        }

        InnerAdvertProductWrapModel model = (InnerAdvertProductWrapModel) item;
        KInnerAdvert it = model.getModel();
        if (it == null) {
            return;
        }
        View rootView = itemView;

        // With no goods info the loader receives a null url.
        GlideImageLoader.loadImage(rootView.getContext(),
                it.getGoodInfo() == null ? null : it.getGoodInfo().getPicurl(),
                (ImageView) rootView.findViewById(R.id.iv_image), 0, 0, 0, 0);

        RecommendUtil.INSTANCE.setRecommendPromotionView(tagContainer, it.getGoodInfo() == null ? null : it.getGoodInfo().getPriceLabels());
        // The advert badge is shown only for product-type adverts and hidden otherwise, so a
        // recycled holder does not keep the previous item's badge.
        if (it.isTypeProduct()) {
            View view = rootView.findViewById(R.id.iv_advertise_product);
            if (view != null) {
                ViewExtsKt.show(view);
            }
        } else {
            View view = rootView.findViewById(R.id.iv_advertise_product);
            if (view != null) {
                ViewExtsKt.hide(view);
            }
        }
        TextView tv_title = rootView.findViewById(R.id.tv_title);
        if (tv_title != null) {
            tv_title.setText(it.getGoodInfo() == null ? null : it.getGoodInfo().getSkuname());
        }

        // The result price is narrowed from float to int and is 0 without goods info. It is passed
        // through formatCents, inserted into the price_no_space template, and then applied to the
        // price view with 16 as the size argument.
        String format = rootView.getContext().getString(R.string.price_no_space);
        Object[] objArr = new Object[1];
        objArr[0] = StringUtil.formatCents(it.getGoodInfo() == null ? 0 : (int) (float) it.getGoodInfo().getResultPrice());
        String priceStr = String.format(format, Arrays.copyOf(objArr, 1));

        KwCommonUtils.setPriceTextWithDecimal(rootView.getContext(), priceStr, (TextView) rootView.findViewById(R.id.tv_price), 16);

        View commentRootView = rootView.findViewById(R.id.comment_root_view);
        if (commentRootView != null) {
            // The model is read again at tap time, not at bind time. Only the sku id, store id and
            // rule id are copied into a fresh KInnerAdvertGoods. When there is no goods info,
            // openDetail receives null and opens nothing, although the click event is still
            // posted.
            commentRootView.setOnClickListener(v -> {
                String moduleId = model.getModuleId();
                String cntValue = (model.getModel() == null) ? null : ((KInnerAdvert) model.getModel()).get_cntvalue();
                String skuId = model.getModel() == null ? null : model.getModel() == null ? null : model.getModel().getGoodInfo() == null ? null : ((KInnerAdvert) model.getModel()).getGoodInfo().getSkuid();
                String storeCode = model.getModel() == null ? null : model.getModel() == null ? null : model.getModel().getGoodInfo() == null ? null : ((KInnerAdvert) model.getModel()).getGoodInfo().getStoreid();
                postClickEvent(moduleId, tabId, cntValue, skuId, storeCode);
                RecommendModel good = model.getModel() == null ? null : model.getModel().getGoodInfo();
                KInnerAdvertGoods goods = null;
                if (good != null) {
                    goods = new KInnerAdvertGoods();
                    goods.setSkuid(good.getSkuid());
                    goods.setStoreId(good.getStoreid());
                    goods.setPackRuleId(good.getRuleId());
                }
                openDetail(goods);
            });
        }


        // The estimated price view appears only when the predicted price is non-empty; the fill
        // number falls back to 0 when goods info is missing.
        if (TextUtils.isEmpty(it.getGoodInfo() == null ? null : it.getGoodInfo().getPredictPrice())) {
            if (vEstimatePrice != null) {
                ViewExtsKt.hide(vEstimatePrice);
            }
        } else {
            if (vEstimatePrice != null) {
                ViewExtsKt.show(vEstimatePrice);
                vEstimatePrice.setData(it.getGoodInfo() == null ? 0 : it.getGoodInfo().getFillNum(), it.getGoodInfo() == null ? null : it.getGoodInfo().getPredictPrice());
            }
        }

        // The store strip needs both a non-blank store id and a non-blank store name; every other
        // case hides it, so the strip always matches the current item.
        String storeId = it.getGoodInfo() == null ? null : it.getGoodInfo().getStoreid();
        if (storeId != null && !StringsKt.isBlank(storeId)) {
            String storeName = it.getGoodInfo() == null ? null : it.getGoodInfo().getStoreName();
            if (storeName != null && !StringsKt.isBlank(storeName)) {
                ViewExtsKt.show(clNearStore);
                clNearStore.setOnClickListener(v -> {
                    if (listener != null) {
                        Context context = rootView.getContext();
                        String moduleId = model.getModuleId();
                        String skuId = it.getGoodInfo() == null ? null : it.getGoodInfo().getSkuid();
                        String storeCode = it.getGoodInfo() == null ? null : it.getGoodInfo().getStoreid();
                        // The adapter position is read when the tap happens, so it reflects any
                        // moves since binding.
                        listener.onStoreClick(context, moduleId, skuId, storeCode, getAdapterPosition(), it.get_cntvalue(), it.get_datasource());
                    }
                });

                ConstraintLayout.LayoutParams clLayoutParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
                clLayoutParams.leftToLeft = R.id.fl_mask;
                clLayoutParams.rightToRight = R.id.fl_mask;
                clLayoutParams.bottomToBottom = R.id.fl_mask;
                clLayoutParams.endToEnd = R.id.fl_mask;
                tvNearStoreName.setText(it.getGoodInfo() == null ? null : it.getGoodInfo().getStoreName());
                // Without goods info, -1 is passed as the distance to formatDistance.
                String storeDistance = AdapterPositionHelper.INSTANCE.formatDistance(it.getGoodInfo() == null ? -1 : it.getGoodInfo().getStoreDistance());
                tvNearStoreDistance.setText(storeDistance);
            } else {
                ViewExtsKt.hide(clNearStore);
            }
        } else {
            ViewExtsKt.hide(clNearStore);
        }
        // The exposure event is posted on every bind, including rebinds of the same item.
        String moduleId = model.getModuleId();
        String cntValue = (model.getModel() == null) ? null : ((KInnerAdvert) model.getModel()).get_cntvalue();
        String skuId = model.getModel() == null ? null : model.getModel() == null ? null : model.getModel().getGoodInfo() == null ? null : ((KInnerAdvert) model.getModel()).getGoodInfo().getSkuid();
        String storeCode = model.getModel() == null ? null : model.getModel() == null ? null : model.getModel().getGoodInfo() == null ? null : ((KInnerAdvert) model.getModel()).getGoodInfo().getStoreid();
        postExposureEvent(moduleId, tabId, cntValue, skuId, storeCode);

    }

    /**
     * Chooses the target from the rule id and the online flag. A non-blank rule id opens the
     * group-buy page: offline goods add the store id, online goods add the rule id. A blank rule
     * id sends offline goods to openStoreProduct and online goods to the product detail route when
     * a sku id exists. A null argument opens nothing.
     */
    private void openDetail(KInnerAdvertGoods goodInfo) {
        View itemView = this.itemView;
        String packRuleId = goodInfo == null ? null : goodInfo.getPackRuleId();
        if (packRuleId != null && !StringsKt.isBlank(packRuleId) && goodInfo != null && !goodInfo.onlineProduct()) {
            String prefix = "https://w.store.example/group-buy/group-detail?id=";
            String infix = "&entityid=";
            String suffix = "#/group-buy/group-detail";
            String productSourceUrl = prefix + goodInfo.getSkuid()
                    + infix + goodInfo.getStoreId() + suffix;
            RouterLauncher.openUrl(itemView.getContext(), productSourceUrl);
        } else if (packRuleId != null && !StringsKt.isBlank(packRuleId) && goodInfo != null && goodInfo.onlineProduct()) {
            String prefix = "https://w.store.example/group-buy/group-detail?id=";
            String infix = "&ruleid=";
            String suffix = "#/group-buy/group-detail";
            String productSourceUrl = prefix + goodInfo.getSkuid()
                    + infix + goodInfo.getPackRuleId() + suffix;
            RouterLauncher.openUrl(itemView.getContext(), productSourceUrl);
        } else if ((packRuleId == null || StringsKt.isBlank(packRuleId)) && goodInfo != null && !goodInfo.onlineProduct()) {
            // Mask 8 clears priceid, so on this path the choice between the web and native routes
            // depends only on the config flag.
            openStoreProduct$default(this, itemView.getContext(), goodInfo.getSkuid(), goodInfo.getStoreId(), null, 8, null);
        } else if (goodInfo != null) {
            String skuId = goodInfo.getSkuid();
            if (skuId != null) {
                // Mask 60 is 4 + 8 + 16 + 32, so showSpec becomes false and the entity, channel
                // and from-entity ids become null.
                openProductDetailActivity$default(this, itemView.getContext(), skuId, false, null, null, null, 60, null);
            }
        }
    }

    /**
     * Each set mask bit replaces one argument with its default before delegating: 4 sets showSpec
     * to false, and 8, 16 and 32 null the entity, channel and from-entity ids. The context and sku
     * id are never reset.
     */
    public static void openProductDetailActivity$default(AdvertProductViewHolder holder,
                                                         Context context,
                                                         String skuId,
                                                         boolean showSpec,
                                                         String entityId,
                                                         String channelId,
                                                         String fromEntityId,
                                                         int mask,
                                                         Object marker) {
        if ((mask & 4) != 0) {
            showSpec = false;
        }
        if ((mask & 8) != 0) {
            entityId = null;
        }
        if ((mask & 16) != 0) {
            channelId = null;
        }
        if ((mask & 32) != 0) {
            fromEntityId = null;
        }
        holder.openProductDetailActivity(context, skuId, showSpec, entityId, channelId, fromEntityId);
    }

    /**
     * All parameters go into SkuRouteParams and are opened through the kwproduct route as a
     * bundle. A thrown exception is printed and not rethrown, so the tap then has no visible
     * effect.
     */
    public final void openProductDetailActivity(Context context, String skuId, boolean showSpec, String entityId, String channelId, String fromEntityId) {
        SkuRouteParams mParams = new SkuRouteParams();
        mParams.setSkuId(skuId);
        mParams.setEntityId(entityId);
        mParams.setShowSpec(showSpec);
        mParams.setChannelId(channelId);
        mParams.setFromEntityId(fromEntityId);
        try {
            AppContainer.getInstance().getRouter()
                    .kwOpenRouter(context, "kwproduct", mParams.toBundle());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only bit 8 is checked; it clears priceid before delegating.
     */
    public static void openStoreProduct$default(AdvertProductViewHolder holder, Context context, String skuid, String entityid, String priceid, int mask, Object marker) {
        if ((mask & 8) != 0) {
            priceid = null;
        }
        holder.openStoreProduct(context, skuid, entityid, priceid);
    }


    /**
     * Uses the kwh5 web route when the config flag is true or a price id is present; otherwise it
     * uses the native kwstoreproduct route.
     */
    public final void openStoreProduct(Context context, String skuId, String entityId, String priceId) {
        Boolean value = ConfigManager.getBoolean(KEY_SCAN_PRODUCT_NATIVE, false);
        if (value || !TextUtils.isEmpty(priceId)) {
            try {
                WebParam webParam = new WebParam();
                // The ids are substituted with %s, so a null id appears in the address as the text
                // null.
                String format = String.format("https://w.store.example/scan-buy/info.html?skuid=%s&entityid=%s&priceid=%s&go=1", Arrays.copyOf(new Object[]{skuId, entityId, priceId}, 3));
                webParam.setUrl(format);
                AppContainer.getInstance().getRouter().kwOpenRouter(context, "kwh5", webParam.toBundle());
                // The method returns after the web attempt whether or not it succeeds, so a
                // failure there never falls back to the native route.
                return;
            } catch (Exception e) {
                return;
            }
        }
        // Reached only when the flag is false and the price id is empty; the price id is still put
        // into the bundle, possibly as null.
        Bundle bundle = new Bundle();
        bundle.putString(PRODUCT_SKUID, skuId);
        bundle.putString(PRODUCT_ENTITYID, entityId);
        bundle.putString(PRODUCT_PRICEID, priceId);
        AppContainer.getInstance().getRouter().kwOpenRouter(context, "kwstoreproduct", bundle);
    }

    /**
     * Builds the source map from the fields that are present: tabid only when non-empty, and
     * rectype, skuid and storecode only when non-null. The module id arrives as recType.
     */
    private void postClickEvent(String recType, String tabId, String cntValue, String skuId, String storeid) {

        HashMap source = new HashMap(3);
        if (!TextUtils.isEmpty(tabId)) {
            source.put("tabid", tabId == null ? "" : tabId);
        }
        if (recType != null) {
            source.put("rectype", recType);
        }
        if (skuId != null) {
            source.put("skuid", skuId);
        }
        if (storeid != null) {
            source.put("storecode", storeid);
        }

        // _cntvalue is always sent, as an empty string when the advert has none.
        HashMap map = new HashMap(1);
        map.put("_cntvalue", cntValue == null ? "" : cntValue);

        // Each step of the tracker chain is null-checked, so a missing container, proxy or tracker
        // skips the event silently instead of throwing.
        AppContainer instance = AppContainer.getInstance();
        TrackProxy mTrackProxy = instance == null ? null : instance.getTrackProxy();
        Tracker beginTracker = mTrackProxy == null ? null : mTrackProxy.beginTracker();
        Tracker bizType = beginTracker == null ? null : beginTracker.setBizType("001");
        Tracker blockId = bizType == null ? null : bizType.setBlockId("288888");
        Tracker keyword = blockId == null ? null : blockId.setKeyword("200022");
        // The page id is the adapter position as text; RecyclerView returns -1 when the holder has
        // no position.
        Tracker pageId = keyword == null ? null : keyword.setPageId(String.valueOf(getAdapterPosition()));
        Tracker sourceParam = pageId == null ? null : pageId.setSourceParam(source);
        Tracker flutterParam = sourceParam == null ? null : sourceParam.setPositionParam(map);
        if (flutterParam != null) {
            flutterParam.postPageEvent();
        }

    }

    /**
     * Builds the same source and position maps as postClickEvent; it differs only in the last
     * call, which posts an exposure for itemView at the current adapter position.
     */
    private void postExposureEvent(String recType, String tabId, String cntValue, String skuId, String storeid) {
        HashMap source = new HashMap(3);
        if (!TextUtils.isEmpty(tabId)) {
            source.put("tabid", tabId == null ? "" : tabId);
        }
        if (recType != null) {
            source.put("rectype", recType);
        }
        if (skuId != null) {
            source.put("skuid", skuId);
        }
        if (storeid != null) {
            source.put("storecode", storeid);
        }
        HashMap map = new HashMap(1);
        map.put("_cntvalue", cntValue == null ? "" : cntValue);

        AppContainer instance = AppContainer.getInstance();
        TrackProxy mTrackProxy = instance == null ? null : instance.getTrackProxy();
        Tracker beginTracker = mTrackProxy == null ? null : mTrackProxy.beginTracker();
        Tracker bizType = beginTracker == null ? null : beginTracker.setBizType("001");
        Tracker blockId = bizType == null ? null : bizType.setBlockId("288888");
        Tracker keyword = blockId == null ? null : blockId.setKeyword("200022");
        Tracker pageId = keyword == null ? null : keyword.setPageId(String.valueOf(getAdapterPosition()));
        Tracker sourceParam = pageId == null ? null : pageId.setSourceParam(source);
        Tracker flutterParam = sourceParam == null ? null : sourceParam.setPositionParam(map);
        if (flutterParam != null) {
            flutterParam.postExposureEvent(itemView, getAdapterPosition());
        }


    }
}
