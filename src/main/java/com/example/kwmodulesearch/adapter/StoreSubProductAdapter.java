/*
 * Shows a store's product rows in a list, ended by a tip row. Items whose order equals TYPE_END
 * get a bare holder with the tip layout. All other items get a product holder, which fills the
 * title, image, promotion tags and price from a ProductRow and posts an exposure event while
 * binding. Tapping a product row opens a detail page built from the shop id and the bound sku id.
 * Tapping the cart icon first waits for a region id lookup and then hands the sku id and the icon
 * to the adapter's callback. The holder's skuId and _datasource fields link binding to clicks, so
 * a click always reports the row that was bound last.
 */
package com.example.kwmodulesearch.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.example.kwmodulesearch.R;
import com.example.kwmodulesearch.model.SearchResponseBean;
import com.google.android.flexbox.FlexboxLayout;
import com.haiziwang.base.ServiceLocator;
import com.quarinex.component.base.ItemAdapter;
import com.quarinex.component.base.Ordered;
import com.quarinex.component.base.exts.ViewExtsKt;
import com.quarinex.component.view.KwBasePriceView;
import com.quarinex.component.view.KwEstimatePriceView;

import com.jakewharton.rxbinding2.view.RxView;

import kotlin.collections.MapsKt;
import app.search.track.SearchUtils;
import app.search.track.SearchUtils2;
import app.image.ImageLoader;
import app.component.core.AppContainer;
import app.track.AddressService;
import app.track.TrackProxy;
import app.track.Tracker;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;

public final class StoreSubProductAdapter extends ItemAdapter<Ordered> {
   /**
    * Receives the sku id and the cart icon view. It runs only once the region id lookup has
    * emitted, or has failed and been turned into an empty string.
    */
   private final Function2<String, View, Unit> callback;
   /**
    * Handed to every product holder, where it fills the entity id slot of the detail page address.
    */
   private final String shopId;
   public static final StoreSubProductAdapter.Companion Companion = new StoreSubProductAdapter.Companion();
   /**
    * Order value that marks the tip row, also used as that row's view type; every other order
    * value maps to view type 0.
    */
   public static final int TYPE_END = 1;

   public StoreSubProductAdapter(String shopId, Function2<? super String, ? super View, Unit> callback) {
      super();
      this.shopId = shopId;
      // The cast only narrows the wildcard generics, so the stored function is still called with a
      // String and a View.
      this.callback = (Function2<String, View, Unit>) callback;
   }

   @Override
   protected int getItemType(int position) {
      Ordered item = this.getItem(position);
      // Example: an item with order 1 gets type 1 and the tip layout, while orders 0 or 5 get type
      // 0 and the product layout. getOrder is called directly, so getItem must return a non-null
      // item here.
      return item.getOrder() != TYPE_END ? 0 : TYPE_END;
   }

   @Override
   protected ItemViewHolder createItemViewHolder(int viewType, ViewGroup parent) {
      View view;
      if (viewType == TYPE_END) {
         // Inflated with attachToRoot false, so the list itself adds the view to parent when it
         // lays it out.
         view = LayoutInflater.from(parent != null ? parent.getContext() : null).inflate(R.layout.kwsearch_item_end_tip, parent, false);
         return new StoreSubProductAdapter.SpaceViewHolder(view);
      } else {
         view = LayoutInflater.from(parent != null ? parent.getContext() : null).inflate(R.layout.kwsearch_store_sub_product_item, parent, false);
         return new StoreSubProductAdapter.SubTitleViewHolder(view, this.shopId, this.callback);
      }
   }

   @Override
   protected void bindItem(int position, ItemViewHolder holder) {
      StoreSubProductAdapter.SubTitleViewHolder subTitleHolder;
      // Tip rows use SpaceViewHolder, so they skip binding and show only their static layout.
      if (holder instanceof StoreSubProductAdapter.SubTitleViewHolder) {
         subTitleHolder = (StoreSubProductAdapter.SubTitleViewHolder)holder;
      } else {
         subTitleHolder = null;
      }

      if (subTitleHolder != null) {
         subTitleHolder.bindView(this.getItem(position));
      }

   }

   public static final class SubTitleViewHolder extends ItemViewHolder {
      /**
       * Both are set by bindView and read later by the click handlers; they stay null until the
       * first bind.
       */
      private String _datasource;
      private final Function2<String, View, Unit> callback;
      private Context context;
      private final ConstraintLayout clPrice;
      private final FlexboxLayout mFlexPromotion;
      private final ImageView mIvAdd2Cart;
      private final ImageView mIvEmpty;
      private final ImageView mIvLabel;
      private final ImageView mIvPre;
      private final ImageView mIvProduct;
      private final TextView mTvPrice;
      private String skuId;
      private final String shopId;
      private final TextView tvTitle;
      private final KwBasePriceView lvPrice;
      private final KwEstimatePriceView vEstimatePrice;

      /**
       * Every view lookup happens once per holder, and the results are reused each time the holder
       * is rebound to a different row.
       */
      public SubTitleViewHolder(View view, String shopId, Function2<? super String, ? super View, Unit> callback) {
         super(view);
         this.shopId = shopId;
         this.callback = (Function2<String, View, Unit>) callback;
         this.tvTitle = (TextView)view.findViewById(R.id.tv_title);
         this.mFlexPromotion = (FlexboxLayout)this.itemView.findViewById(R.id.search_promotion_flag);
         this.mIvProduct = (ImageView)this.itemView.findViewById(R.id.iv_product);
         this.mTvPrice = (TextView)this.itemView.findViewById(R.id.tv_price);
         this.mIvEmpty = (ImageView)this.itemView.findViewById(R.id.iv_stock_empty);
         this.mIvLabel = (ImageView)this.itemView.findViewById(R.id.iv_label);
         this.mIvAdd2Cart = (ImageView)this.itemView.findViewById(R.id.iv_add2cart);
         this.mIvPre = (ImageView)this.itemView.findViewById(R.id.iv_pre);
         this.lvPrice = (KwBasePriceView)this.itemView.findViewById(R.id.lv_price);
         this.clPrice = (ConstraintLayout)this.itemView.findViewById(R.id.cl_old_price);
         this.vEstimatePrice = (KwEstimatePriceView)this.itemView.findViewById(R.id.view_estimate_price);
         StoreSubProductAdapter.SubTitleViewHolder holder = this;
         this.context = view.getContext();
         // Listeners are attached once here rather than in bindView, so each handler reads the
         // holder's fields at click time instead of capturing one row.
         view.setOnClickListener(v -> onItemClicked(holder, v));
         // ignore repeated taps on the cart button within 500 ms
         RxView.clicks(this.mIvAdd2Cart).throttleFirst(500L, TimeUnit.MILLISECONDS).subscribe(it -> onAddToCartClicked(holder, it));
      }

      private static final void onItemClicked(StoreSubProductAdapter.SubTitleViewHolder holder, View v) {
         String format = "https://w.shop.example/scan-buy/info.html?cmd=kwstoreproduct&entityid=%s&skuid=%s";
         // shopId and skuId fill the two %s slots in that order; a null value is formatted as the
         // text "null".
         String url = String.format(format, Arrays.copyOf(new Object[] {holder.shopId, holder.skuId}, 2));
         SearchUtils.openUrl(holder.context, url);
         // Each tracker call may return null, and the chain stops quietly at the first null. The
         // page has already been opened by then, so a missing tracker never blocks navigation.
         AppContainer container = AppContainer.getInstance();
         if (container != null) {
            TrackProxy trackProxy = container.getTrackProxy();
            if (trackProxy != null) {
               Tracker tracker = trackProxy.beginTracker();
               if (tracker != null) {
                  tracker = tracker.setBizType("009");
                  if (tracker != null) {
                     tracker = tracker.setBlockId("121012358");
                     if (tracker != null) {
                        tracker = tracker.setKeyword("200004");
                        if (tracker != null) {
                           String skuId = holder.skuId;
                           String datasource = holder._datasource;
                           // A null skuId or datasource is sent as an empty string, so the map
                           // never holds null values.
                           tracker = tracker.setSourceParam(MapsKt.mapOf(new Pair[]{TuplesKt.to("skuid", skuId == null ? "" : skuId), TuplesKt.to("_datasource", datasource != null ? datasource : "")}));
                           if (tracker != null) {
                              tracker.postPageEvent();
                           }
                        }
                     }
                  }
               }
            }
         }

      }

      private static final void onAddToCartClicked(StoreSubProductAdapter.SubTitleViewHolder holder, Object it) {
         // The emitted region value is not passed on. The lookup only decides when the callback
         // runs, and each emission triggers one callback and one tracking event.
         Observable regionId = ServiceLocator.get(AddressService.class).getRegionId();
         if (regionId != null) {
            // onErrorReturn turns a failed lookup into a single emission, so the cart callback
            // still runs after an error.
            Observable withFallback = regionId.onErrorReturn((Function<Throwable, String>) error -> regionIdOnError(error));
            if (withFallback != null) {
               withFallback.subscribe((Consumer<String>) region -> onRegionIdLoaded(holder, region));
            }
         }

      }

      // an empty region id is used when the lookup fails
      private static final String regionIdOnError(Throwable it) {
         return "";
      }

      private static final void onRegionIdLoaded(StoreSubProductAdapter.SubTitleViewHolder holder, String it) {
         // Passes the skuId held at this moment, which may be null if the holder was never bound
         // to a ProductRow.
         holder.callback.invoke(holder.skuId, holder.mIvAdd2Cart);
         AppContainer container = AppContainer.getInstance();
         if (container != null) {
            TrackProxy trackProxy = container.getTrackProxy();
            if (trackProxy != null) {
               Tracker tracker = trackProxy.beginTracker();
               if (tracker != null) {
                  tracker = tracker.setBizType("009");
                  if (tracker != null) {
                     tracker = tracker.setBlockId("121012358");
                     if (tracker != null) {
                        // Unlike the row click event, this event uses a different keyword and
                        // sends only skuid, not _datasource.
                        tracker = tracker.setKeyword("200005");
                        if (tracker != null) {
                           String skuId = holder.skuId;
                           tracker = tracker.setSourceParam(MapsKt.mapOf(new Pair[]{TuplesKt.to("skuid", skuId == null ? "" : skuId)}));
                           if (tracker != null) {
                              tracker.postPageEvent();
                           }
                        }
                     }
                  }
               }
            }
         }

      }

      /**
       * Items that are not a ProductRow, or a missing context, leave every view as the previous
       * bind left it.
       */
      public final void bindView(Ordered item) {
         SearchResponseBean.ProductRow row;
         if (item instanceof SearchResponseBean.ProductRow) {
            row = (SearchResponseBean.ProductRow)item;
         } else {
            row = null;
         }

         if (row != null) {
            Context context = this.context;
            if (context != null) {
               this.tvTitle.setText(row.getSkuTitle());
               ImageLoader.display(row.getSkuPicCdnUrl(), this.mIvProduct);
               ImageView imageView = this.mIvLabel;
               if (imageView != null) {
                  imageView.setVisibility(View.GONE);
               }

               // Stored before the exposure event so that the event and any later clicks use this
               // row's ids.
               this.skuId = row.getSkuId();
               this._datasource = row.get_datasource();
               AppContainer container = AppContainer.getInstance();
               if (container != null) {
                  TrackProxy trackProxy = container.getTrackProxy();
                  if (trackProxy != null) {
                     Tracker tracker = trackProxy.beginTracker();
                     if (tracker != null) {
                        tracker = tracker.setBizType("009");
                        if (tracker != null) {
                           tracker = tracker.setBlockId("121012358");
                           if (tracker != null) {
                              tracker = tracker.setKeyword("200004");
                              if (tracker != null) {
                                 String skuId = this.skuId;
                                 String datasource = this._datasource;
                                 tracker = tracker.setSourceParam(MapsKt.mapOf(new Pair[]{TuplesKt.to("skuid", skuId == null ? "" : skuId), TuplesKt.to("_datasource", datasource != null ? datasource : "")}));
                                 if (tracker != null) {
                                    // The item view and adapter position are passed along with the
                                    // same parameters a row click would send.
                                    tracker.postExposureEvent(this.itemView, this.getAdapterPosition());
                                 }
                              }
                           }
                        }
                     }
                  }
               }

               // The stock-empty and mIvPre icons are hidden on every bind, whatever the stock
               // state, so recycled views do not carry them over.
               this.mIvEmpty.setVisibility(View.GONE);
               imageView = this.mIvPre;
               if (imageView != null) {
                  imageView.setVisibility(View.GONE);
               }

               SearchResponseBean.Promotion promotion = row.getPromotion();
               List<SearchResponseBean.Pminfo> pmInfoLabels;
               List<SearchResponseBean.Pminfo> promotions;
               // A missing promotion or a missing label list becomes an empty list, which
               // setPromotionFlags turns into a hidden tag row.
               if (promotion != null && (pmInfoLabels = promotion.getPmInfoLabels()) != null) {
                  promotions = CollectionsKt.toMutableList(pmInfoLabels);
               } else {
                  promotions = null;
               }

               this.setPromotionFlags(promotions == null ? new ArrayList<SearchResponseBean.Pminfo>() : promotions);
               // Out of stock, the price row shows getItemPmPrice as plain colored text in the old
               // price layout. In stock, the price view shows the aggregated price labels, and the
               // old price layout is hidden.
               if (!row.isHasStock()) {
                  ViewExtsKt.hide(this.lvPrice);
                  ViewExtsKt.show(this.clPrice);
                  SearchUtils2.setPriceWithColor(context, this.mTvPrice, row.getItemPmPrice(), R.color._FF074C);
               } else {
                  ViewExtsKt.show(this.lvPrice);
                  ViewExtsKt.hide(this.clPrice);
                  this.lvPrice.setOrientation(0);
                  KwBasePriceView priceView = this.lvPrice;
                  SearchResponseBean.Promotion pricePromotion = row.getPromotion();
                  // the default label sizes, the width limited to 120dp
                  priceView.setPriceData(pricePromotion != null ? pricePromotion.getAggPriceLabels() : null, R.dimen.text_size_12sp, R.dimen.text_size_16sp, true, ViewExtsKt.dpToPx(120.0F));
               }

               // Only hides the estimate price view; none of the row's fields are read.
               this.setPrePrice(row);
            }
         }
      }

      private final float getPreTextSize() {
         return 8.0F;
      }

      private final void setPrePrice(SearchResponseBean.ProductRow productRow) {
         KwEstimatePriceView estimatePriceView = this.vEstimatePrice;
         if (estimatePriceView != null) {
            ViewExtsKt.hide(estimatePriceView);
         }

      }

      /**
       * Returns a dimension resource id rather than a pixel size, unlike getPreTextSize, which
       * returns a raw float.
       */
      private final int getPrePriceBigSize() {
         return R.dimen.text_size_8sp;
      }

      private final int getPrePriceMidSize() {
         return R.dimen.text_size_11sp;
      }

      private final int getPrePriceSmallSize() {
         return R.dimen.text_size_8sp;
      }

      /**
       * Example: with three labels the flex box becomes visible, each label's style is reset to 0
       * and the labels are laid out by onPromotionMeasure. With an empty list the box is set to
       * GONE. If context is null, the box is made visible but is not filled.
       */
      private final void setPromotionFlags(List<? extends SearchResponseBean.Pminfo> promotions) {
         boolean isEmpty;
         if (promotions != null && !promotions.isEmpty()) {
            isEmpty = false;
         } else {
            isEmpty = true;
         }

         if (isEmpty) {
            this.mFlexPromotion.setVisibility(View.GONE);
         } else {
            this.mFlexPromotion.setVisibility(View.VISIBLE);
            for (SearchResponseBean.Pminfo promotion : promotions) {
               // This changes the label objects themselves, so the style reset is also seen by
               // anything else holding the same row.
               promotion.setStyle(0);
            }

            Context context = this.context;
            if (context != null) {
               SearchUtils2.onPromotionMeasure(context, this.mFlexPromotion, promotions);
            }
         }

      }
   }

   /**
    * Exposes TYPE_END through a getter, matching the static field.
    */
   public static final class Companion {
      public final int getTYPE_END() {
         return StoreSubProductAdapter.TYPE_END;
      }

      private Companion() {
      }
   }

   /**
    * Has no fields and is never bound, because bindItem only acts on product holders.
    */
   public static final class SpaceViewHolder extends ItemViewHolder {
      public SpaceViewHolder(View view) {
         super(view);
      }
   }
}
