package search.holder;

import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.search.track.SearchUtils2;
import app.search.track.SearchUtils;
import app.search.track.TrackUtil;

import com.example.kwmodulesearch.KwSearchManager;
import com.example.kwmodulesearch.R;
import com.example.kwmodulesearch.model.SearchRecommendModel;
import com.example.kwmodulesearch.model.SearchResponseBean;
import com.example.kwmodulesearch.view.ReboundScrollView;
import com.quarinex.component.base.ItemPlaceHolder;
import com.quarinex.component.base.exts.ViewExtsKt;
import com.quarinex.component.glide.GlideImageLoader;

import java.util.List;
import java.util.Map;

import kotlin.Metadata;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

import com.example.kwmodulesearch.adapter.KwSearchBaseAdapter;

@Metadata(k = 1, mv = {1, 5, 1}, d1 = "\0$\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\0\u0018\u00002\u00020\u0001B\u0019\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u0012\n\b\u0002\u0010\u0004\u001a\u0004\u0018\u00010\u0005\u00a2\u0006\u0002\u0010\u0006J\u0012\u0010\u0007\u001a\u00020\b2\b\u0010\t\u001a\u0004\u0018\u00010\nH\u0016R\u0010\u0010\u0004\u001a\u0004\u0018\u00010\u0005X\u0082\u000e\u00a2\u0006\u0002\n\0R\u000e\u0010\u0002\u001a\u00020\u0003X\u0082\u0004\u00a2\u0006\u0002\n\0\u00a8\u0006\u000b", d2 = {"Lcom/example/kwmodulesearch/holder/SearchResultMixShopViewHolder;", "Lcom/example/kwmodulesearch/adapter/VelleTroBaseAdapter$ViewHolder;", "view", "Landroid/view/View;", "mListener", "Lcom/example/kwmodulesearch/adapter/VelleTroBaseAdapter$OnSearchResultClickListener;", "(Landroid/view/View;Lcom/example/kwmodulesearch/adapter/VelleTroBaseAdapter$OnSearchResultClickListener;)V", "bindView", "", "itemPlaceHolder", "Lcom/quarinex/component/base/ItemPlaceHolder;", "kwmodulesearch_release"}, xi = 48)
public class SearchResultMixShopViewHolder extends KwSearchBaseAdapter.ViewHolder {
   private final View rootView;
   private KwSearchBaseAdapter.OnSearchResultClickListener listener;

   public SearchResultMixShopViewHolder(View view, KwSearchBaseAdapter.OnSearchResultClickListener listener) {
      super(view);
      this.rootView = view;
      this.listener = listener;
   }

   // Kotlin default-argument constructor: bit 2 of the mask leaves the listener null.
   public SearchResultMixShopViewHolder(View view, KwSearchBaseAdapter.OnSearchResultClickListener listener, int mask, DefaultConstructorMarker marker) {
      this(view, (mask & 2) != 0 ? null : listener);
   }

   @Override
   public void bindView(ItemPlaceHolder itemPlaceHolder) {
      ImageView shopIcon = rootView.findViewById(R.id.iv_shop_icon);
      ImageView receiveIcon = rootView.findViewById(R.id.iv_receive_2h);
      TextView shopName = rootView.findViewById(R.id.tv_shop_name);
      TextView distanceView = rootView.findViewById(R.id.tv_distance);
      View shopClickView = rootView.findViewById(R.id.view_shop_click);
      ReboundScrollView scrollView = rootView.findViewById(R.id.scroll_view);
      LinearLayout productList = rootView.findViewById(R.id.ll_product_list);

      SearchRecommendModel.ExtendInfoItem item = itemPlaceHolder instanceof SearchRecommendModel.ExtendInfoItem
            ? (SearchRecommendModel.ExtendInfoItem) itemPlaceHolder : null;
      if (item == null) {
         return;
      }
      SearchRecommendModel.Info info = item.getExtendInfo();
      if (info == null) {
         return;
      }

      Context context = rootView.getContext();
      GlideImageLoader.loadImage(context, info.getPhoto(), shopIcon, false);
      GlideImageLoader.loadImage(context, info.getLabelPic(), receiveIcon, false);
      shopName.setText(info.getStoreName());
      if (info.getDistance() > 0.0F) {
         ViewExtsKt.visible(distanceView);
      } else {
         ViewExtsKt.gone(distanceView);
      }
      // Distances above 30 are shown with the "over 30" text.
      Resources resources = itemView.getResources();
      if (info.getDistance() > 30.0F) {
         distanceView.setText(resources.getString(R.string.search_mix_shop_distance_over, String.format("%.1f", 30.0F)));
      } else {
         distanceView.setText(resources.getString(R.string.search_mix_shop_distance, String.format("%.1f", info.getDistance())));
      }

      shopClickView.setOnClickListener(v -> onShopClick(info));
      // Pulling the product strip past its end opens the shop.
      scrollView.setCallback(() -> {
         if (listener != null) {
            String storeCode = info.getStoreCode();
            listener.mixProductMoreClick(storeCode == null ? "" : storeCode, info.getStoreName());
         }
         return Unit.INSTANCE;
      });

      if (productList != null) {
         productList.removeAllViews();
      }
      List<SearchResponseBean.ProductInfo> products = info.getProducts();
      if (products != null) {
         for (SearchResponseBean.ProductInfo product : products) {
            View productView = LayoutInflater.from(rootView.getContext()).inflate(R.layout.search_mix_product_item, null);
            GlideImageLoader.loadImage(rootView.getContext(),
                  product == null ? null : product.getSkuPicCdnUrl(),
                  (ImageView) productView.findViewById(R.id.iv_product_icon), false);
            ((TextView) productView.findViewById(R.id.tv_product_name))
                  .setText(product == null ? null : product.getSkuTitle());
            SearchResponseBean.PromotionInfo promotion = product == null ? null : product.getPromotion();
            float price = promotion != null ? promotion.getPmprice() : 0.0F;
            SearchUtils2.setPrice(rootView.getContext(), (TextView) productView.findViewById(R.id.tv_price), price);
            productView.setOnClickListener(v -> onProductClick(info, product));
            if (productList != null) {
               productList.addView(productView);
            }
         }
      }
      // With four or more products a trailing "more" item is shown and pulling is enabled.
      if (products != null && products.size() >= 4) {
         View moreView = LayoutInflater.from(rootView.getContext()).inflate(R.layout.search_mix_more_item, null);
         if (productList != null) {
            productList.addView(moreView);
         }
         scrollView.setCanPull(true);
      } else {
         scrollView.setCanPull(false);
      }
   }

   private void onShopClick(SearchRecommendModel.Info info) {
      String storeCode = info.getStoreCode();
      String keyword = KwSearchManager.getInstance().getKewWord();
      Map<String, String> params = MapsKt.mapOf(
            TuplesKt.to("storecode", storeCode == null ? "" : storeCode),
            TuplesKt.to("keyword", keyword == null ? "" : keyword));
      TrackUtil.postResultClickEventId("280199", params);
      String storeName = info.getStoreName();
      String url = String.format("https://www.mall.example?cmd=kwstoreInfo&code=%s&name=%s",
            storeCode == null ? "" : storeCode, Uri.encode(storeName != null ? storeName : ""));
      SearchUtils.openUrl(rootView.getContext(), url);
   }

   private void onProductClick(SearchRecommendModel.Info info, SearchResponseBean.ProductInfo product) {
      String storeCode = info.getStoreCode();
      String skuId = product == null ? null : product.getSkuId();
      if (listener != null) {
         listener.onProductForStoreInnerClick(storeCode == null ? "" : storeCode, skuId == null ? "" : skuId);
      }
      String keyword = KwSearchManager.getInstance().getKewWord();
      Map<String, String> params = MapsKt.mapOf(
            TuplesKt.to("storecode", storeCode == null ? "" : storeCode),
            TuplesKt.to("keyword", keyword == null ? "" : keyword),
            TuplesKt.to("skuid", skuId == null ? "" : skuId));
      TrackUtil.postResultClickEventId("280200", params);
   }
}
