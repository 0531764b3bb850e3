/*
 * Binds one store row of search results: the store name, icon, a badge image, a strip of tappable
 * shop labels and up to three product previews. bindView copies the store's identifiers into
 * holder fields. The header, label and product click handlers read those fields when tapped and
 * pass them to the adapter's OnSearchResultClickListener. setStoreLabels rebuilds the label strip
 * on each bind and reports a label tap through a callback, which bindView turns into a tab name
 * and tab code. Product slots are held as three parallel view lists that are cleared on every bind
 * and then refilled from the store's product list.
 */
package search.holder;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cache2.ConfigManager;

import kotlin.collections.CollectionsKt;

import com.example.kwmodulesearch.R;
import com.example.kwmodulesearch.model.KwSearchStoreResponseModel;
import com.google.android.flexbox.FlexboxLayout;
import com.quarinex.component.base.ItemPlaceHolder;
import com.quarinex.component.base.exts.ViewExtsKt;
import com.quarinex.component.glide.GlideImageLoader;
import com.quarinex.component.util.QuariNexLabelUtil;

import app.search.track.SearchUtils2;


import com.example.kwmodulesearch.adapter.KwSearchBaseAdapter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Holder views are reused across rows, so each bind resets or overwrites whatever an earlier store
 * set: labels are removed, product slots are cleared, and every badge branch sets visibility.
 */
public final class SearchResultStoreViewHolder extends KwSearchBaseAdapter.ViewHolder {
    private final View itemView;
    private final Context context;
    private final KwSearchBaseAdapter.OnSearchResultClickListener listener;

    /**
     * These are set on each bind and read by the click lambdas at tap time, not when the lambdas
     * are created, so a reused holder reports the store it currently shows.
     */
    private String shopId;
    private String businessId;
    private int operation;

    /**
     * Index k in each of the four lists belongs to product slot k (0 to 2). The clearing loop in
     * bindView walks productLayoutList's size and uses it to index the other lists, so all four
     * lists must stay the same length.
     */
    private final @NotNull ArrayList<TextView> productNameList;
    private final @NotNull ArrayList<ImageView> productIconList;
    private final @NotNull ArrayList<TextView> productPriceList;
    private final @NotNull ArrayList<LinearLayout> productLayoutList;

    public SearchResultStoreViewHolder(@NotNull View view,@NotNull Context context,@NotNull KwSearchBaseAdapter.OnSearchResultClickListener listener) {
        super(view);
        this.itemView = view;
        this.context = context;
        this.listener = listener;
        // Views are looked up once here; the ids with no suffix, suffix 1 and suffix 2 fill slots
        // 0, 1 and 2 respectively.
        this.productNameList = CollectionsKt.arrayListOf(
                view.findViewById(R.id.search_product_name),
                view.findViewById(R.id.search_product_name1),
                view.findViewById(R.id.search_product_name2));
        this.productIconList = CollectionsKt.arrayListOf(
                view.findViewById(R.id.search_product_icon),
                view.findViewById(R.id.search_product_icon1),
                view.findViewById(R.id.search_product_icon2));
        this.productPriceList = CollectionsKt.arrayListOf(
                view.findViewById(R.id.search_product_price),
                view.findViewById(R.id.search_product_price1),
                view.findViewById(R.id.search_product_price2));
        this.productLayoutList = CollectionsKt.arrayListOf(
                view.findViewById(R.id.search_product_rl),
                view.findViewById(R.id.search_product_rl1),
                view.findViewById(R.id.search_product_rl2));
    }

    /**
     * index is the adapter position, passed unchanged to every onStoreClick call. An item that is
     * not a RowsBean leaves every view as the previous bind left it.
     */
    public final void bindView(final @NotNull ItemPlaceHolder item, final int index) {
        final ImageView labelImage = (ImageView) itemView.findViewById(R.id.iv_label);
        final TextView storeName = (TextView) itemView.findViewById(R.id.search_store_name);
        final FlexboxLayout flexLabel = (FlexboxLayout) itemView.findViewById(R.id.flex_label);
        KwSearchStoreResponseModel.RowsBean bean = null;
        if (item instanceof KwSearchStoreResponseModel.RowsBean) {
            bean = (KwSearchStoreResponseModel.RowsBean) item;
        }
        KwSearchStoreResponseModel.RowsBean rowsBean = bean;
        if (rowsBean != null) {
            storeName.setText(rowsBean.getShopName());
            GlideImageLoader.loadImage(context, rowsBean.getIcon(), (ImageView) itemView.findViewById(R.id.search_store_icon));
            shopId = rowsBean.getShopId();
            businessId = rowsBean.getBusinessId();
            operation = rowsBean.getOperation();

            // The callback maps label codes to tab codes: "1" gives "3", "2" gives "4" and "3"
            // gives "5". setStoreLabels wires taps only for those three codes, so the empty
            // default tab code is not reached from this class.
            setStoreLabels(context, flexLabel, rowsBean.getShopLabels(), new Function2<String, String, Unit>(){
                @Override
                public Unit invoke(@NotNull String tabName, @Nullable String s) {
                    String tabCode = "";
                    if (Intrinsics.areEqual(s, "1")) {
                        tabCode = "3";
                    } else if (Intrinsics.areEqual(s, "2")) {
                        tabCode = "4";
                    } else if (Intrinsics.areEqual(s, "3")) {
                        tabCode = "5";
                    }
                    // shopId, businessId and operation come from the holder fields as they are
                    // when the label is tapped.
                    listener.onStoreClick(shopId, businessId, tabName, tabCode, operation, index);
                    return Unit.INSTANCE;
                }
            });

            // Exactly one badge branch runs, and good-shop status takes priority over business
            // type.
            if (rowsBean.isGoodShop()) {
                // TextUtils.isEmpty is true for null as well as for an empty value, so a missing
                // config entry falls back to the bundled 14dp icon.
                String longGoodShop = ConfigManager.getString("key_good_shop_long_image", "");
                if (TextUtils.isEmpty(longGoodShop)) {
                    Drawable drawable = ContextCompat.getDrawable(context, R.drawable.icon_search_good_shop);
                    ViewExtsKt.setIconDrawable(labelImage, drawable, ViewExtsKt.dp(14.0F));
                    labelImage.setImageDrawable(drawable);
                    labelImage.setVisibility(View.VISIBLE);
                } else { //有可用长标
                    labelImage.setVisibility(View.VISIBLE);
                    // The remote long badge is sized to 53dp by 14dp before Glide loads into it.
                    ViewExtsKt.setIconSize(labelImage, ViewExtsKt.dp(53.0F), ViewExtsKt.dp(14.0F));
                    GlideImageLoader.loadImage(context, longGoodShop, (ImageView) labelImage);
                }
            } else {
                int businessType;
                businessType = rowsBean.getBusinessType();
                // A business type of 2 or 3 selects a built-in badge. Any other value hides the
                // badge, which also clears a badge left from a reused row.
                if (businessType == 2) {
                    Drawable drawable = ContextCompat.getDrawable(context, R.drawable.search_global);
                    ViewExtsKt.setIconDrawable(labelImage, drawable, ViewExtsKt.dp(14.0F));
                    labelImage.setImageDrawable(drawable);
                    labelImage.setVisibility(View.VISIBLE);
                } else {
                    //获取商家标识
                    if (businessType == 3) {
                        Drawable drawable = QuariNexLabelUtil.getDefaultImage();
                        ViewExtsKt.setIconDrawable(labelImage, drawable, ViewExtsKt.dp(14.0F));
                        labelImage.setImageDrawable(drawable);
                        labelImage.setVisibility(View.VISIBLE);
                    } else
                        labelImage.setVisibility(View.GONE);
                }
            }

            // Header taps open the store with a null tab name and a null tab code, unlike label
            // taps.
            View clHead = itemView.findViewById(R.id.cl_head);
            if (clHead != null) {
                clHead.setOnClickListener((View view) -> {
                    SearchResultStoreViewHolder holder = this;
                    holder.listener.onStoreClick(holder.shopId, holder.businessId, null, null, holder.operation, index);
                });
            }

            // Every slot is cleared first, so slots this store does not fill show nothing from an
            // earlier store.
            for (int slot = 0; slot < productLayoutList.size(); slot++) {
                productIconList.get(slot).setImageDrawable(null);
                productNameList.get(slot).setText("");
                productPriceList.get(slot).setText("");
                productLayoutList.get(slot).setOnClickListener(null);
                productLayoutList.get(slot).setTag(null);
            }
            // The branch proceeds only when the product list is non-null and non-empty; the
            // doubled negation below reduces to exactly that.
            Collection<KwSearchStoreResponseModel.ProductsBean> products = (Collection<KwSearchStoreResponseModel.ProductsBean>) rowsBean.getProducts();
            if (!(products != null && !products.isEmpty()? false : true)) {
                // At most three products show. With five products, count is 3 and slots 0, 1 and 2
                // fill. With two products, count is 2 and slot 2 stays cleared.
                int count = Math.min(3, rowsBean.getProducts().size());
                if (count > 0) {
                    int position = 0;
                    do {
                        // The loop runs position from 0 to count - 1 and returns once i reaches
                        // count. Because count is at least 1 here, the do-while body runs at least
                        // once.
                        int i = position + 1;
                        // A null product is skipped and its slot stays cleared.
                        if (rowsBean.getProducts().get(position) != null) {
                            GlideImageLoader.loadImage(context, rowsBean.getProducts().get(position).getSkuPicCdnUrl(), productIconList.get(position));
                            productNameList.get(position).setText(rowsBean.getProducts().get(position).getSkuTitle());

                            KwSearchStoreResponseModel.ProductsBean productBean = (KwSearchStoreResponseModel.ProductsBean) rowsBean.getProducts().get(position);
                            // priceValue stays 0 when there is no promotion or no pmprice.
                            // Otherwise pmprice is parsed with parseIntOr, with 0 as its second
                            // argument, so "1299" yields 1299.
                            int priceValue = 0;
                            KwSearchStoreResponseModel.PromotionBean promotion;
                            if (productBean != null && (promotion = productBean.getPromotion()) != null) {
                                String pmprice = promotion.getPmprice();
                                if (pmprice != null) {
                                    priceValue = ViewExtsKt.parseIntOr(pmprice, 0);
                                }
                            }
                            SearchUtils2.setPrice(context, productPriceList.get(position), priceValue);

                            SearchResultStoreViewHolder holder = this;
                            final KwSearchStoreResponseModel.RowsBean capturedBean = rowsBean;
                            final int capturedPosition = position;
                            // The lambda captures the position in a final copy and re-reads the
                            // product list at tap time. It reports the SKU at that index in the
                            // bean bound now.
                            productLayoutList.get(position).setOnClickListener((View view) -> {
                                holder.listener.onProductForStoreInnerClick(holder.shopId, capturedBean.getProducts().get(capturedPosition).getSkuId());
                            });
                            ((LinearLayout) productLayoutList.get(position)).setTag(rowsBean.getProducts().get(position).getSkuId());
                        }
                        if (i >= count) {
                            return;
                        }
                        position = i;
                    } while (true);
                } else
                    return;
            } else
                return;
        } else
            return;
    }

    private void setStoreLabels(Context context, @NotNull FlexboxLayout flex, @Nullable List<String> labels, Function2<? super String, ? super String, Unit> callback) {
            // Emptying the strip first ensures that labels from an earlier bind never remain.
            flex.removeAllViews();
            // A throwaway label item is measured with measure(0, 0), an UNSPECIFIED spec on both
            // axes, to get its natural height. The strip takes that height even when no labels
            // follow.
            View view = LayoutInflater.from(context).inflate(R.layout.kwsearch_store_flex_item, null);
            view.measure(0, 0);
            ViewGroup.LayoutParams flexParams = flex.getLayoutParams();
            if (flexParams != null) {
                flexParams.height = view.getMeasuredHeight();
            }

            // A null list leaves the strip empty at one item's height. Each label inflates its own
            // fresh item.
            if(labels != null) {
                // Duplicate codes are not filtered, so each occurrence adds its own label.
                for (String label : labels) {
                    View item = LayoutInflater.from(context).inflate(R.layout.kwsearch_store_flex_item, null);
                    TextView tvLabel = item.findViewById(R.id.tv_label_name);
                    // Codes "1", "2" and "3" each set their own background, text colour, text and
                    // trailing arrow. A tap passes the shown text and the code to callback.
                    switch (label) {
                        case "1"://精品上新
                            tvLabel.setBackgroundResource(R.drawable.recommend_promotion_new_shape);
                            tvLabel.setTextColor(ContextCompat.getColor(context, R.color._31C27C));
                            tvLabel.setText(new StringBuilder("精品上新"));

                            Drawable d = ContextCompat.getDrawable(context, R.drawable.search_jp_arrow);
                            if (d != null) {
                                // setCompoundDrawables uses the drawable's existing bounds, so the
                                // arrow is first sized to its minimum width and height; a null
                                // drawable means no arrow.
                                d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
                            }
                            tvLabel.setCompoundDrawables(null, null, d, null);
                            // label is the loop variable and is effectively final per iteration,
                            // so each lambda keeps its own code.
                            tvLabel.setOnClickListener((View v) -> callback.invoke("精品上新", label));

                            break;
                        case "2"://店铺动态
                            tvLabel.setBackgroundResource(R.drawable.store_flex_dt_shape);
                            tvLabel.setTextColor(ContextCompat.getColor(context, R.color._FF9500));
                            tvLabel.setText(new StringBuilder("店铺动态"));

                            Drawable d2 = ContextCompat.getDrawable(context, R.drawable.search_dt_arrow);
                            if (d2 != null) {
                                d2.setBounds(0, 0, d2.getMinimumWidth(), d2.getMinimumHeight());
                            }
                            tvLabel.setCompoundDrawables(null, null, d2, null);
                            tvLabel.setOnClickListener((View v) -> {
                                callback.invoke("店铺动态", label);
                            });
                            break;
                        case "3"://促销玩法
                            tvLabel.setBackgroundResource(R.drawable.promotion_word_bg);
                            tvLabel.setTextColor(ContextCompat.getColor(context, R.color._FF397E));
                            tvLabel.setText(new StringBuilder("促销玩法"));

                            Drawable d3 = ContextCompat.getDrawable(context, R.drawable.search_cx_arrow);
                            if(d3 != null)
                                d3.setBounds(0, 0, d3.getMinimumWidth(), d3.getMinimumHeight());
                            tvLabel.setCompoundDrawables(null, null, d3, null);
                            tvLabel.setOnClickListener((View view1) -> {
                                callback.invoke("促销玩法", label);
                            });
                            break;
                        default:
                            // unknown labels are not shown
                            continue;
                    }
                    // Layout params exist only after addView, which gives the item FlexboxLayout
                    // params. The _4dp dimension is then applied as a right margin to space the
                    // item from the next label.
                    flex.addView(item);
                    ViewGroup.LayoutParams params = item.getLayoutParams();
                    FlexboxLayout.LayoutParams lp = null;
                    if (params instanceof FlexboxLayout.LayoutParams)
                        lp = (FlexboxLayout.LayoutParams) params;
                    if(lp != null)
                        lp.setMargins(0, 0, context.getResources().getDimensionPixelOffset(R.dimen._4dp), 0);
                    item.setLayoutParams(lp);
                }
            }
    }

}
