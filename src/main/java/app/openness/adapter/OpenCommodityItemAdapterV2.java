package app.openness.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.component.core.AppContainer;
import app.track.TrackProxy;
import app.track.Tracker;

import com.quarinex.component.glide.GlideImageLoader;
import com.quarinex.component.util.StringUtil;
import com.quarinex.component.view.squareview.SquareImageView;
import com.quarinex.kwmoduleopenness.OpenConstants;
import com.quarinex.kwmoduleopenness.R;
import com.quarinex.kwmoduleopenness.model.OpenProductForShareModel;

import java.util.List;
import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Metadata;
import kotlin.TuplesKt;
import kotlin.Unit;

import kotlin.collections.MapsKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import openproduct.OpenViewHolder;

@Metadata(k = 1, mv = {1, 5, 1}, d1 = "\u00006\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010 \n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000e\n\0\n\u0002\u0018\u0002\n\u0002\u0010\b\n\u0002\u0010\u0002\n\u0002\b\u0011\n\u0002\u0018\u0002\n\u0002\b\u0003\u0018\u00002\b\u0012\u0004\u0012\u00020\u00020\u0001:\u0001\u001fB=\u0012\u0010\b\u0002\u0010\u0003\u001a\n\u0012\u0004\u0012\u00020\u0005\u0018\u00010\u0004\u0012\n\b\u0002\u0010\u0006\u001a\u0004\u0018\u00010\u0007\u0012\u0018\u0010\b\u001a\u0014\u0012\u0004\u0012\u00020\n\u0012\u0004\u0012\u00020\u0005\u0012\u0004\u0012\u00020\u000b0\t\u00a2\u0006\u0002\u0010\fJ\b\u0010\u0017\u001a\u00020\nH\u0016J\u0018\u0010\u0018\u001a\u00020\u000b2\u0006\u0010\u0019\u001a\u00020\u00022\u0006\u0010\u001a\u001a\u00020\nH\u0016J\u0018\u0010\u001b\u001a\u00020\u00022\u0006\u0010\u001c\u001a\u00020\u001d2\u0006\u0010\u001e\u001a\u00020\nH\u0016R#\u0010\b\u001a\u0014\u0012\u0004\u0012\u00020\n\u0012\u0004\u0012\u00020\u0005\u0012\u0004\u0012\u00020\u000b0\t\u00a2\u0006\b\n\0\u001a\u0004\b\r\u0010\u000eR\u001c\u0010\u0006\u001a\u0004\u0018\u00010\u0007X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u000f\u0010\u0010\"\u0004\b\u0011\u0010\u0012R\"\u0010\u0003\u001a\n\u0012\u0004\u0012\u00020\u0005\u0018\u00010\u0004X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u0013\u0010\u0014\"\u0004\b\u0015\u0010\u0016\u00a8\u0006 ", d2 = {"Lcom/quarinex/kwmoduleopenness/open2/adapter/OpenCommodityItemAdapterV2;", "Landroidx/recyclerview/widget/RecyclerView$Adapter;", "Lcom/quarinex/kwmoduleopenness/adapter/OpenViewHolder;", "items", "", "Lcom/quarinex/kwmoduleopenness/model/OpenProductForShareModel;", "goodsId", "", "callback", "Lkotlin/Function2;", "", "", "(Ljava/util/List;Ljava/lang/String;Lkotlin/jvm/functions/Function2;)V", "getCallback", "()Lkotlin/jvm/functions/Function2;", "getGoodsId", "()Ljava/lang/String;", "setGoodsId", "(Ljava/lang/String;)V", "getItems", "()Ljava/util/List;", "setItems", "(Ljava/util/List;)V", "getItemCount", "onBindViewHolder", "holder", "position", "onCreateViewHolder", "parent", "Landroid/view/ViewGroup;", "viewType", "OpenCommodityItemViewHolder", "kwmoduleopenness_release"}, xi = 48)
public final class OpenCommodityItemAdapterV2 extends RecyclerView.Adapter<OpenViewHolder> {
    private final Function2<Integer, OpenProductForShareModel, Unit> callback;
    private String goodsId;
    private List<OpenProductForShareModel> items;

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(OpenViewHolder holder, int position) {
        List<OpenProductForShareModel> list = this.items;
        holder.bindView(position, list == null ? null : list.get(position));
    }

    public OpenCommodityItemAdapterV2(List<OpenProductForShareModel> items, String goodsId, Function2<? super Integer, ? super OpenProductForShareModel, Unit> callback) {
        this.items = items;
        this.goodsId = goodsId;
        this.callback = (Function2<Integer, OpenProductForShareModel, Unit>) callback;
    }

    /* synthetic */
    // Kotlin default-argument constructor: bit 0 leaves items null, bit 1 leaves goodsId null.
    public OpenCommodityItemAdapterV2(List list, String goodsId, Function2 callback, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : list, (mask & 2) != 0 ? null : goodsId, callback);
    }

    public final List<OpenProductForShareModel> getItems() {
        return this.items;
    }

    public final void setItems(List<OpenProductForShareModel> items) {
        this.items = items;
    }

    public final String getGoodsId() {
        return this.goodsId;
    }

    public final void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public final Function2<Integer, OpenProductForShareModel, Unit> getCallback() {
        return this.callback;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public OpenViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.open_item_commodity_product_v2, parent, false);
        return new OpenCommodityItemViewHolder(inflate, this.goodsId, this.callback);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        List<OpenProductForShareModel> list = this.items;
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    @Metadata(k = 1, mv = {1, 5, 1}, d1 = "\0H\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000e\n\0\n\u0002\u0018\u0002\n\u0002\u0010\b\n\u0002\u0018\u0002\n\u0002\u0010\u0002\n\u0002\b\u0006\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0018\u0002\n\u0002\b\u0010\n\u0002\u0010\u000b\n\u0002\b\u0004\n\u0002\u0010\0\n\0\u0018\u00002\u00020\u0001B1\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u0012\b\u0010\u0004\u001a\u0004\u0018\u00010\u0005\u0012\u0018\u0010\u0006\u001a\u0014\u0012\u0004\u0012\u00020\b\u0012\u0004\u0012\u00020\t\u0012\u0004\u0012\u00020\n0\u0007\u00a2\u0006\u0002\u0010\u000bJ\u0010\u0010#\u001a\u00020\n2\u0006\u0010$\u001a\u00020\tH\u0002J+\u0010%\u001a\u00020\n2\b\u0010&\u001a\u0004\u0018\u00010\u00052\b\u0010'\u001a\u0004\u0018\u00010(2\b\u0010)\u001a\u0004\u0018\u00010(H\u0002\u00a2\u0006\u0002\u0010*J\u001a\u0010+\u001a\u00020\n2\u0006\u0010,\u001a\u00020\b2\b\u0010$\u001a\u0004\u0018\u00010-H\u0016R#\u0010\u0006\u001a\u0014\u0012\u0004\u0012\u00020\b\u0012\u0004\u0012\u00020\t\u0012\u0004\u0012\u00020\n0\u0007\u00a2\u0006\b\n\0\u001a\u0004\b\f\u0010\rR\u0013\u0010\u0004\u001a\u0004\u0018\u00010\u0005\u00a2\u0006\b\n\0\u001a\u0004\b\u000e\u0010\u000fR\u001d\u0010\u0010\u001a\u0004\u0018\u00010\u00118BX\u0082\u0084\u0002\u00a2\u0006\f\n\u0004\b\u0014\u0010\u0015\u001a\u0004\b\u0012\u0010\u0013R\u001d\u0010\u0016\u001a\u0004\u0018\u00010\u00178BX\u0082\u0084\u0002\u00a2\u0006\f\n\u0004\b\u001a\u0010\u0015\u001a\u0004\b\u0018\u0010\u0019R\u001d\u0010\u001b\u001a\u0004\u0018\u00010\u00178BX\u0082\u0084\u0002\u00a2\u0006\f\n\u0004\b\u001d\u0010\u0015\u001a\u0004\b\u001c\u0010\u0019R\u001d\u0010\u001e\u001a\u0004\u0018\u00010\u00178BX\u0082\u0084\u0002\u00a2\u0006\f\n\u0004\b \u0010\u0015\u001a\u0004\b\u001f\u0010\u0019R\u0011\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\b\n\0\u001a\u0004\b!\u0010\"\u00a8\u0006.", d2 = {"Lcom/quarinex/kwmoduleopenness/open2/adapter/OpenCommodityItemAdapterV2$OpenCommodityItemViewHolder;", "Lcom/quarinex/kwmoduleopenness/adapter/OpenViewHolder;", "view", "Landroid/view/View;", "goodsId", "", "callback", "Lkotlin/Function2;", "", "Lcom/quarinex/kwmoduleopenness/model/OpenProductForShareModel;", "", "(Landroid/view/View;Ljava/lang/String;Lkotlin/jvm/functions/Function2;)V", "getCallback", "()Lkotlin/jvm/functions/Function2;", "getGoodsId", "()Ljava/lang/String;", "ivOpenProduct", "Lcom/quarinex/component/view/squareview/SquareImageView;", "getIvOpenProduct", "()Lcom/quarinex/component/view/squareview/SquareImageView;", "ivOpenProduct$delegate", "Lkotlin/Lazy;", "tvEarnPrice", "Landroid/widget/TextView;", "getTvEarnPrice", "()Landroid/widget/TextView;", "tvEarnPrice$delegate", "tvProductPrice", "getTvProductPrice", "tvProductPrice$delegate", "tvProductTitle", "getTvProductTitle", "tvProductTitle$delegate", "getView", "()Landroid/view/View;", "bindShareLayout", "data", "bindTitleView", "title", "isGlobal", "", "isSelf", "(Ljava/lang/String;Ljava/lang/Boolean;Ljava/lang/Boolean;)V", "bindView", "position", "", "kwmoduleopenness_release"}, xi = 48)
    public static final class OpenCommodityItemViewHolder extends OpenViewHolder {
        private final Function2<Integer, OpenProductForShareModel, Unit> callback;
        private final String goodsId;
        private final Lazy ivOpenProduct$delegate;
        private final Lazy tvEarnPrice$delegate;
        private final Lazy tvProductPrice$delegate;
        private final Lazy tvProductTitle$delegate;
        private final View view;

        public final View getView() {
            return this.view;
        }

        public final String getGoodsId() {
            return this.goodsId;
        }

        public final Function2<Integer, OpenProductForShareModel, Unit> getCallback() {
            return this.callback;
        }

        public OpenCommodityItemViewHolder(View view, String goodsId, Function2<? super Integer, ? super OpenProductForShareModel, Unit> callback) {
            super(view);
            this.view = view;
            this.goodsId = goodsId;
            this.callback = (Function2<Integer, OpenProductForShareModel, Unit>) callback;
            this.ivOpenProduct$delegate = LazyKt.lazy(new Function0<SquareImageView>() {
                @Override
                public final SquareImageView invoke() {
                    return (SquareImageView) OpenCommodityItemAdapterV2.OpenCommodityItemViewHolder.this.getView().findViewById(R.id.open_iv_commodity_product);
                }
            });
            this.tvProductPrice$delegate = LazyKt.lazy(new Function0<TextView>() {
                @Override
                public final TextView invoke() {
                    return (TextView) OpenCommodityItemAdapterV2.OpenCommodityItemViewHolder.this.getView().findViewById(R.id.open_tv_commodity_product_price);
                }
            });
            this.tvProductTitle$delegate = LazyKt.lazy(new Function0<TextView>() {
                @Override
                public final TextView invoke() {
                    return (TextView) OpenCommodityItemAdapterV2.OpenCommodityItemViewHolder.this.getView().findViewById(R.id.open_tv_commodity_product_title);
                }
            });
            this.tvEarnPrice$delegate = LazyKt.lazy(new Function0<TextView>() {
                @Override
                public final TextView invoke() {
                    return (TextView) OpenCommodityItemAdapterV2.OpenCommodityItemViewHolder.this.getView().findViewById(R.id.open_tv_commodity_earn_price);
                }
            });
        }

        private final SquareImageView getIvOpenProduct() {
            return (SquareImageView) this.ivOpenProduct$delegate.getValue();
        }

        private final TextView getTvProductPrice() {
            return (TextView) this.tvProductPrice$delegate.getValue();
        }

        private final TextView getTvProductTitle() {
            return (TextView) this.tvProductTitle$delegate.getValue();
        }

        private final TextView getTvEarnPrice() {
            return (TextView) this.tvEarnPrice$delegate.getValue();
        }

        @Override
        public void bindView(final int position, Object data) {
            Map trackParams;
            if (data instanceof OpenProductForShareModel) {
                Context context = this.view.getContext();
                GlideImageLoader.loadImage(context, ((OpenProductForShareModel) data).getPicurl(), (ImageView) getIvOpenProduct());
                TextView tvProductPrice = getTvProductPrice();
                if (tvProductPrice != null) {
                    Integer multiprice = ((OpenProductForShareModel) data).getMultiprice();
                    tvProductPrice.setText(StringUtil.formatCents(multiprice == null ? 0 : multiprice.intValue()));
                }
                bindTitleView(((OpenProductForShareModel) data).getName(), Boolean.valueOf(Intrinsics.areEqual(((OpenProductForShareModel) data).getIs_global(), "1")), false);
                bindCommission((OpenProductForShareModel) data);
                this.view.setOnClickListener(v -> onItemClick(this, position, data, v));
                trackParams = MapsKt.mapOf(TuplesKt.to("skuid", ((OpenProductForShareModel) data).getSkuid() == null ? "" : ((OpenProductForShareModel) data).getSkuid()), TuplesKt.to("goodsid", this.goodsId == null ? "" : this.goodsId));
                // Report the item's exposure with its sku and goods ids.
                AppContainer appContainer = AppContainer.getInstance();
                if (appContainer == null) {
                    return;
                }
                TrackProxy trackProxy = appContainer.getTrackProxy();
                if (trackProxy == null) {
                    return;
                }
                Tracker beginTracker = trackProxy.beginTracker();
                if (beginTracker == null) {
                    return;
                }
                Tracker bizType = beginTracker.setBizType("001");
                if (bizType == null) {
                    return;
                }
                Tracker blockId = bizType.setBlockId("121011604");
                if (blockId == null) {
                    return;
                }
                Tracker keyword = blockId.setKeyword("200044");
                if (keyword == null) {
                    return;
                }
                Tracker pageId = keyword.setPageId(String.valueOf(position));
                if (pageId == null) {
                    return;
                }
                Tracker sourceParam = pageId.setSourceParam(trackParams);
                if (sourceParam == null) {
                    return;
                }
                sourceParam.postExposureEvent(this.view, position);
            }
        }

        private static final void onItemClick(OpenCommodityItemViewHolder holder, int position, Object data, View view) {
            ((Function2) holder.getCallback()).invoke(Integer.valueOf(position), data);
        }

        private final void bindTitleView(String title, Boolean isGlobal, Boolean isSelf) {
            if (Intrinsics.areEqual(isGlobal, true)) {
                TextView tvProductTitle = getTvProductTitle();
                if (tvProductTitle != null) {
                    tvProductTitle.setText(OpenConstants.INSTANCE.formatTextWithDrawable(this.view.getContext(), title, R.drawable.open_icon_global));
                }
            } else if (Intrinsics.areEqual(isSelf, true)) {
                TextView tvProductTitle = getTvProductTitle();
                if (tvProductTitle != null) {
                    tvProductTitle.setText(OpenConstants.INSTANCE.formatTextWithDrawable(this.view.getContext(), title, R.drawable.open_icon_self));
                }
            } else {
                TextView tvProductTitle = getTvProductTitle();
                if (tvProductTitle != null) {
                    tvProductTitle.setText(title);
                }
            }
        }

        private final void bindCommission(OpenProductForShareModel openProductForShareModel) {
            TextView tvEarnPrice = getTvEarnPrice();
            if (tvEarnPrice != null) {
                tvEarnPrice.setText((CharSequence) null);
            }
            Integer commission = openProductForShareModel.getCommission();
            if ((commission == null ? 0 : commission.intValue()) > 0) {
                TextView tvEarnPrice2 = getTvEarnPrice();
                if (tvEarnPrice2 != null) {
                    Context context = this.view.getContext();
                    Object[] objArr = new Object[1];
                    Integer commission2 = openProductForShareModel.getCommission();
                    objArr[0] = StringUtil.formatCents(commission2 == null ? 0 : commission2.intValue());
                    tvEarnPrice2.setText(context.getString(R.string.recommend_price_no_space, objArr));
                }
            }
        }
    }
}
