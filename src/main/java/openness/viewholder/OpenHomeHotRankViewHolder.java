package openness.viewholder;

import android.view.View;
import android.widget.ImageView;

import com.quarinex.component.base.exts.ViewExtsKt;
import com.quarinex.kwmoduleopenness.OpenConstants;
import com.quarinex.kwmoduleopenness.R;
import com.quarinex.kwmoduleopenness.model.OpenHotRankData;
import com.quarinex.kwmoduleopenness.model.OpenHotRankModel;
import com.quarinex.kwmoduleopenness.model.OpenHotRankProduct;
import com.quarinex.kwmoduleopenness.view.OpenHotRankProductView;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.Metadata;
import kotlin.Unit;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

@Metadata(
   k = 1,
   mv = {1, 5, 1},
   d1 = "\0B\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\b\n\0\n\u0002\u0018\u0002\n\u0002\b\u0007\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0010\u0002\n\0\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0010 \n\u0002\u0018\u0002\n\u0002\b\u0002\u0018\u00002\u00020\u0001B\r\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\u0002\u0010\u0004J\u0010\u0010\u0015\u001a\u00020\u00162\u0006\u0010\u0017\u001a\u00020\u0018H\u0016J\u0018\u0010\u0019\u001a\u00020\u00162\u000e\u0010\u001a\u001a\n\u0012\u0004\u0012\u00020\u001c\u0018\u00010\u001bH\u0002J\b\u0010\u001d\u001a\u00020\u0016H\u0002R\u000e\u0010\u0005\u001a\u00020\u0006X\u0082\u000e\u00a2\u0006\u0002\n\0R\u0010\u0010\u0007\u001a\u0004\u0018\u00010\bX\u0082\u0004\u00a2\u0006\u0002\n\0R\u0010\u0010\t\u001a\u0004\u0018\u00010\bX\u0082\u0004\u00a2\u0006\u0002\n\0R\u0010\u0010\n\u001a\u0004\u0018\u00010\bX\u0082\u0004\u00a2\u0006\u0002\n\0R\u0010\u0010\u000b\u001a\u0004\u0018\u00010\bX\u0082\u0004\u00a2\u0006\u0002\n\0R\u0010\u0010\f\u001a\u0004\u0018\u00010\u0003X\u0082\u0004\u00a2\u0006\u0002\n\0R\u0010\u0010\r\u001a\u0004\u0018\u00010\u0003X\u0082\u0004\u00a2\u0006\u0002\n\0R\u0010\u0010\u000e\u001a\u0004\u0018\u00010\u0003X\u0082\u0004\u00a2\u0006\u0002\n\0R\u0010\u0010\u000f\u001a\u0004\u0018\u00010\u0010X\u0082\u0004\u00a2\u0006\u0002\n\0R\u0010\u0010\u0011\u001a\u0004\u0018\u00010\u0010X\u0082\u0004\u00a2\u0006\u0002\n\0R\u0010\u0010\u0012\u001a\u0004\u0018\u00010\u0010X\u0082\u0004\u00a2\u0006\u0002\n\0R\u0011\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\b\n\0\u001a\u0004\b\u0013\u0010\u0014\u00a8\u0006\u001e",
   d2 = {"Lcom/quarinex/kwmoduleopenness/viewholder/OpenHomeHotRankViewHolder;", "Lcom/quarinex/kwmoduleopenness/viewholder/OpenItemViewHolder;", "view", "Landroid/view/View;", "(Landroid/view/View;)V", "currentRankType", "", "hotRankView1", "Lcom/quarinex/kwmoduleopenness/view/OpenHotRankProductView;", "hotRankView2", "hotRankView3", "hotRankView4", "moreIv", "moreTv", "realHeadCl", "singleTabIv", "Landroid/widget/ImageView;", "tabHotSaleIv", "tabHotShareIv", "getView", "()Landroid/view/View;", "bindView", "", "data", "", "renderProducts", "products", "", "Lcom/quarinex/kwmoduleopenness/model/OpenHotRankProduct;", "renderTwoTabByType", "kwmoduleopenness_release"},
   xi = 48
)
public final class OpenHomeHotRankViewHolder extends OpenItemViewHolder {
   private final View view;
   // 1: hot sale list, 2: hot share list
   private int currentRankType;
   private final ImageView singleTabIv;
   private final ImageView tabHotShareIv;
   private final ImageView tabHotSaleIv;
   private final View realHeadCl;
   private final View moreTv;
   private final View moreIv;
   private final OpenHotRankProductView hotRankView1;
   private final OpenHotRankProductView hotRankView2;
   private final OpenHotRankProductView hotRankView3;
   private final OpenHotRankProductView hotRankView4;

   public final View getView() {
      return this.view;
   }

   @Override
   public void bindView(Object data) {
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(data, "data");
      if (data instanceof OpenHotRankModel) {
         OpenHotRankModel model = (OpenHotRankModel)data;
         OpenHotRankData rankData;
         // Both tabs are shown only when the hot sale and hot share lists both have items
         boolean showTwoTabs = false;
         if (model.isUseFul()) {
            rankData = model.getData();
            Collection hotSale = rankData == null ? null : rankData.getHot_sale();
            if (hotSale != null && !hotSale.isEmpty()) {
               rankData = model.getData();
               Collection hotShare = rankData == null ? null : rankData.getHot_share();
               showTwoTabs = hotShare != null && !hotShare.isEmpty();
            }
         }

         if (showTwoTabs) {
            if (this.singleTabIv != null) {
               ViewExtsKt.setGone(this.singleTabIv);
            }

            if (this.tabHotShareIv != null) {
               ViewExtsKt.setVisible(this.tabHotShareIv);
            }

            if (this.tabHotSaleIv != null) {
               ViewExtsKt.setVisible(this.tabHotSaleIv);
            }

            if (this.realHeadCl != null) {
               this.realHeadCl.setBackgroundResource(R.drawable.open_white_12_top_corner);
            }

            this.currentRankType = 2;
            this.renderTwoTabByType();
            rankData = model.getData();
            this.renderProducts(rankData == null ? null : rankData.getHot_share());
            if (this.tabHotShareIv != null) {
               ViewExtsKt.safeClick(this.tabHotShareIv, new Function1() {
                  @Override
                  public Object invoke(Object view) {
                     this.handleClick((View)view);
                     return Unit.INSTANCE;
                  }

                  public final void handleClick(View it) {
                     kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
                     OpenHomeHotRankViewHolder.this.currentRankType = 2;
                     OpenHomeHotRankViewHolder.this.renderTwoTabByType();
                     OpenHotRankData clickData = ((OpenHotRankModel)data).getData();
                     OpenHomeHotRankViewHolder.this.renderProducts(clickData == null ? null : clickData.getHot_share());
                  }
               });
            }

            if (this.tabHotSaleIv != null) {
               ViewExtsKt.safeClick(this.tabHotSaleIv, new Function1() {
                  @Override
                  public Object invoke(Object view) {
                     this.handleClick((View)view);
                     return Unit.INSTANCE;
                  }

                  public final void handleClick(View it) {
                     kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
                     OpenHomeHotRankViewHolder.this.currentRankType = 1;
                     OpenHomeHotRankViewHolder.this.renderTwoTabByType();
                     OpenHotRankData clickData = ((OpenHotRankModel)data).getData();
                     OpenHomeHotRankViewHolder.this.renderProducts(clickData == null ? null : clickData.getHot_sale());
                  }
               });
            }
         } else {
            if (this.realHeadCl != null) {
               this.realHeadCl.setBackgroundResource(R.drawable.open_bg_item_rank_head);
            }

            if (this.singleTabIv != null) {
               ViewExtsKt.setVisible(this.singleTabIv);
            }

            if (this.tabHotShareIv != null) {
               ViewExtsKt.setGone(this.tabHotShareIv);
            }

            if (this.tabHotSaleIv != null) {
               ViewExtsKt.setGone(this.tabHotSaleIv);
            }

            rankData = model.getData();
            Collection hotSale = rankData == null ? null : rankData.getHot_sale();
            if (hotSale != null && !hotSale.isEmpty()) {
               this.currentRankType = 1;
               if (this.singleTabIv != null) {
                  this.singleTabIv.setImageResource(R.drawable.open_icon_hot_sale_single);
               }

               rankData = model.getData();
               this.renderProducts(rankData == null ? null : rankData.getHot_sale());
            } else {
               this.currentRankType = 2;
               if (this.singleTabIv != null) {
                  this.singleTabIv.setImageResource(R.drawable.open_icon_hot_share_single);
               }

               rankData = model.getData();
               this.renderProducts(rankData == null ? null : rankData.getHot_share());
            }
         }

         if (this.moreTv != null) {
            ViewExtsKt.safeClick(this.moreTv, new Function1() {
               @Override
               public Object invoke(Object view) {
                  this.handleClick((View)view);
                  return Unit.INSTANCE;
               }

               public final void handleClick(View it) {
                  kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
                  OpenConstants.INSTANCE.openCmdOrH5(OpenHomeHotRankViewHolder.this.itemView.getContext(), "https://w.store.example/earn-bei/hot-sell-rank?rankType=" + OpenHomeHotRankViewHolder.this.currentRankType + "&mmzshare=1");
               }
            });
         }

         if (this.moreIv != null) {
            ViewExtsKt.safeClick(this.moreIv, new Function1() {
               @Override
               public Object invoke(Object view) {
                  this.handleClick((View)view);
                  return Unit.INSTANCE;
               }

               public final void handleClick(View it) {
                  kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
                  OpenConstants.INSTANCE.openCmdOrH5(OpenHomeHotRankViewHolder.this.itemView.getContext(), "https://w.store.example/earn-bei/hot-sell-rank?rankType=" + OpenHomeHotRankViewHolder.this.currentRankType + "&mmzshare=1");
               }
            });
         }
      }

   }

   private final void renderTwoTabByType() {
      if (this.currentRankType == 2) {
         if (this.tabHotShareIv != null) {
            this.tabHotShareIv.setImageResource(R.drawable.open_icon_hot_share_tab_sel);
         }

         if (this.tabHotSaleIv != null) {
            this.tabHotSaleIv.setImageResource(R.drawable.open_icon_hot_sale_tab_unsel);
         }
      } else {
         if (this.tabHotShareIv != null) {
            this.tabHotShareIv.setImageResource(R.drawable.open_icon_hot_share_tab_unsel);
         }

         if (this.tabHotSaleIv != null) {
            this.tabHotSaleIv.setImageResource(R.drawable.open_icon_hot_sale_tab_sel);
         }
      }

   }

   private final void renderProducts(List<OpenHotRankProduct> products) {
      List rankViews = CollectionsKt.listOf(new OpenHotRankProductView[]{this.hotRankView1, this.hotRankView2, this.hotRankView3, this.hotRankView4});
      for (OpenHotRankProductView rankView : (List<OpenHotRankProductView>)rankViews) {
         if (rankView != null) {
            ViewExtsKt.setInvisible(rankView);
         }
      }

      Iterable indexes = (Iterable)CollectionsKt.listOf(new Integer[]{0, 1, 2, 3});
      Iterator iterator = indexes.iterator();

      while(iterator.hasNext()) {
         int index = ((Number)iterator.next()).intValue();
         if (products == null) {
            continue;
         }

         OpenHotRankProduct product = (OpenHotRankProduct)CollectionsKt.getOrNull(products, index);
         if (product != null) {
            OpenHotRankProductView rankView = (OpenHotRankProductView)CollectionsKt.getOrNull(rankViews, index);
            if (rankView != null) {
               ViewExtsKt.setVisible(rankView);
            }

            rankView = (OpenHotRankProductView)CollectionsKt.getOrNull(rankViews, index);
            if (rankView != null) {
               rankView.bindProduct(product, index + 1);
            }
         }
      }

   }

   public OpenHomeHotRankViewHolder(View view) {
      super(view);
      this.view = view;
      this.singleTabIv = (ImageView)this.view.findViewById(R.id.singleTabIv);
      this.tabHotShareIv = (ImageView)this.view.findViewById(R.id.tabHotShareIv);
      this.tabHotSaleIv = (ImageView)this.view.findViewById(R.id.tabHotSaleIv);
      this.realHeadCl = this.view.findViewById(R.id.realHeadCl);
      this.moreTv = this.view.findViewById(R.id.moreTv);
      this.moreIv = this.view.findViewById(R.id.moreIv);
      this.hotRankView1 = (OpenHotRankProductView)this.view.findViewById(R.id.hotRankView1);
      this.hotRankView2 = (OpenHotRankProductView)this.view.findViewById(R.id.hotRankView2);
      this.hotRankView3 = (OpenHotRankProductView)this.view.findViewById(R.id.hotRankView3);
      this.hotRankView4 = (OpenHotRankProductView)this.view.findViewById(R.id.hotRankView4);
      this.currentRankType = 2;
   }
}
