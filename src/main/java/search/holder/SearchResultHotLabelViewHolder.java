/*
 * Binds one sales-label row in the search results and picks one of three layouts from the bound
 * item: a coupon label, one sales label, or two sales labels side by side. bindView checks the
 * coupon fields first and then the size of the sales-label list. It shows at most one of the two
 * inner containers, styles each label with SearchUtils2.setHotLabel and a selected flag, and
 * attaches click handlers. Every click goes to the shared listener with the label, whether the
 * label's id is in the item's selected ids, and "1" for the first label or "2" for the second.
 */
package search.holder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import app.search.track.SearchUtils2;

import com.example.kwmodulesearch.R;
import com.example.kwmodulesearch.adapter.KwSearchBaseAdapter;
import com.example.kwmodulesearch.model.SearchRecommendModel;
import com.example.kwmodulesearch.model.SearchResponseBean;
import com.quarinex.component.base.ItemPlaceHolder;
import com.quarinex.component.base.exts.ViewExtsKt;

import kotlin.collections.CollectionsKt;

import kotlin.text.StringsKt;

/**
 * describe: 热销标签
 **/
public final class SearchResultHotLabelViewHolder extends KwSearchBaseAdapter.ViewHolder {

    /**
     * Root item view; all child lookups in bindView run against it again on every bind, so nothing
     * is cached between binds.
     */
    private final View hotLabelView;
    /**
     * Used only to load the formatted label strings from resources.
     */
    private final Context context;
    /**
     * Shared by every click handler that bindView attaches.
     */
    private final KwSearchBaseAdapter.OnSearchResultClickListener clickListener;

    public SearchResultHotLabelViewHolder(View view, Context context, KwSearchBaseAdapter.OnSearchResultClickListener listener) {
        super(view);
        this.hotLabelView = view;
        this.context = context;
        this.clickListener = listener;
    }

    @Override
    public void bindView(ItemPlaceHolder item) {
        SearchRecommendModel.SalesLabelItem hotLabelModel = null;
        if (item instanceof SearchRecommendModel.SalesLabelItem) {
            hotLabelModel = (SearchRecommendModel.SalesLabelItem) item;
        }

        // Items of any other type return here without touching the row, so it keeps the visibility
        // and listeners from its previous bind.
        if (hotLabelModel == null) {
            return;
        }

        // A coupon label is shown only when both the batch id and the promotion text are present
        if (hotLabelModel.getBatchId() != null && !StringsKt.isBlank(hotLabelModel.getBatchId())
                && hotLabelModel.getCouponPromotionDesc() != null && !StringsKt.isBlank(hotLabelModel.getCouponPromotionDesc())) {
            // Coupon layout uses the single-label container, so the two-label container is hidden.
            View rlHotInner = hotLabelView.findViewById(R.id.rl_hot_inner);
            if (rlHotInner != null) {
                ViewExtsKt.visible(rlHotInner);
            }
            View rlHotInner2 = hotLabelView.findViewById(R.id.rl_hot_inner2);
            if (rlHotInner2 != null) {
                ViewExtsKt.gone(rlHotInner2);
            }
            TextView tvHot = hotLabelView.findViewById(R.id.tv_hot);
            // The selected flag comes from the model's own isSelect, not from the sales-label id
            // set, and the coupon description fills the label's format string.
            SearchUtils2.setHotLabel(tvHot, hotLabelModel.isSelect(), context.getResources().getString(R.string.search_coupon_label, hotLabelModel.getCouponPromotionDesc()), hotLabelModel.getCouponPromotionDesc());
            if (tvHot == null) {
                return;
            }
            SearchRecommendModel.SalesLabelItem finalHotLabelModel = hotLabelModel;
            // isSelect is read when the click happens, not at bind time, so a later change to the
            // model is what the listener receives.
            tvHot.setOnClickListener(v -> clickListener.onCouponLabelClick(finalHotLabelModel, finalHotLabelModel.isSelect()));
            return;
        }

        // A null list gives a null size, which falls through to the final branch. For example, a
        // list of 0 or 3 labels also lands there, so only sizes 1 and 2 show anything.
        Integer salesLabelObjsSize = (hotLabelModel.getSalesLabelObjs() == null ? null : hotLabelModel.getSalesLabelObjs().size());
        if (salesLabelObjsSize != null && salesLabelObjsSize == 1) {
            View rlHotInner = hotLabelView.findViewById(R.id.rl_hot_inner);
            if (rlHotInner != null) {
                ViewExtsKt.visible(rlHotInner);
            }
            View rlHotInner2 = hotLabelView.findViewById(R.id.rl_hot_inner2);
            if (rlHotInner2 != null) {
                ViewExtsKt.gone(rlHotInner2);
            }

            // The list has exactly one element here, so firstOrNull returns that element, which
            // may itself be null.
            SearchResponseBean.SalesLabelObj item1 = (hotLabelModel.getSalesLabelObjs() == null ? null : CollectionsKt.firstOrNull(hotLabelModel.getSalesLabelObjs()));

            TextView tvHot1 = hotLabelView.findViewById(R.id.tv_hot);
            // The label counts as selected only when its id is in getSalesLabelIds, and a null id
            // collection means unselected. A null name is passed on as is here, unlike the
            // two-label branch.
            SearchUtils2.setHotLabel(tvHot1, hotLabelModel.getSalesLabelIds() != null && hotLabelModel.getSalesLabelIds().contains(item1 == null ? null : item1.getSalesLabelId()), context.getResources().getString(R.string.search_hot_label, item1 == null ? null : item1.getSalesLabelName()), item1 != null ? item1.getSalesLabelName() : null);
            // The same tv_hot view is looked up again, as a plain View, to attach the click
            // handler.
            View hotView = hotLabelView.findViewById(R.id.tv_hot);
            if (hotView == null) {
                return;
            }
            SearchResponseBean.SalesLabelObj finalItem = item1;
            SearchRecommendModel.SalesLabelItem finalHotLabelModel1 = hotLabelModel;
            // Membership in the selected ids is checked again at click time, so the listener sees
            // the current state of the model's id collection.
            hotView.setOnClickListener(v -> clickListener.onHotLabel(finalItem, finalHotLabelModel1.getSalesLabelIds() != null && finalHotLabelModel1.getSalesLabelIds().contains(finalItem == null ? null : finalItem.getSalesLabelId()), "1"));
        } else if (salesLabelObjsSize != null && salesLabelObjsSize == 2) {
            View rlHotInner = hotLabelView.findViewById(R.id.rl_hot_inner);
            if (rlHotInner != null) {
                ViewExtsKt.gone(rlHotInner);
            }
            View rlHotInner2 = hotLabelView.findViewById(R.id.rl_hot_inner2);
            if (rlHotInner2 != null) {
                ViewExtsKt.visible(rlHotInner2);
            }

            // With exactly two elements, firstOrNull and lastOrNull return the elements at index 0
            // and index 1.
            SearchResponseBean.SalesLabelObj item1 = (hotLabelModel.getSalesLabelObjs() == null ? null : CollectionsKt.firstOrNull(hotLabelModel.getSalesLabelObjs()));
            SearchResponseBean.SalesLabelObj item2 = (hotLabelModel.getSalesLabelObjs() == null ? null : CollectionsKt.lastOrNull(hotLabelModel.getSalesLabelObjs()));

            TextView tvHot2 = hotLabelView.findViewById(R.id.tv_hot2);
            // A missing item or name becomes an empty string before formatting, so the label never
            // shows the text "null".
            String name1 = (item1 == null || item1.getSalesLabelName() == null) ? "" : item1.getSalesLabelName();
            SearchUtils2.setHotLabel(tvHot2, hotLabelModel.getSalesLabelIds() != null && hotLabelModel.getSalesLabelIds().contains(item1 == null ? null : item1.getSalesLabelId()), context.getResources().getString(R.string.search_hot_label, name1), name1);
            TextView tvHot3 = hotLabelView.findViewById(R.id.tv_hot3);
            String name2 = (item2 == null || item2.getSalesLabelName() == null) ? "" : item2.getSalesLabelName();
            SearchUtils2.setHotLabel(tvHot3, hotLabelModel.getSalesLabelIds() != null && hotLabelModel.getSalesLabelIds().contains(item2 == null ? null : item2.getSalesLabelId()), context.getResources().getString(R.string.search_hot_label, name2), name2);

            // tv_hot2 is looked up again to attach its handler. Its styling above has already run
            // even if the view is absent.
            TextView hot2View = hotLabelView.findViewById(R.id.tv_hot2);
            if (hot2View != null) {
                SearchResponseBean.SalesLabelObj finalItem1 = item1;
                SearchRecommendModel.SalesLabelItem finalHotLabelModel2 = hotLabelModel;
                hot2View.setOnClickListener(v -> onSalesLabelSecondClick(finalItem1, finalHotLabelModel2, v));
            }

            TextView hot3View = hotLabelView.findViewById(R.id.tv_hot3);
            if (hot3View != null) {
                SearchResponseBean.SalesLabelObj finalItem2 = item2;
                SearchRecommendModel.SalesLabelItem finalHotLabelModel1 = hotLabelModel;
                hot3View.setOnClickListener(v -> onSalesLabelThirdClick(finalItem2, finalHotLabelModel1, v));
            }
        } else {
            // Any other size, or a null list, hides both containers, so the row shows no label.
            View rlHotInner = hotLabelView.findViewById(R.id.rl_hot_inner);
            if (rlHotInner != null) {
                ViewExtsKt.gone(rlHotInner);
            }
            View rlHotInner2 = hotLabelView.findViewById(R.id.rl_hot_inner2);
            if (rlHotInner2 != null) {
                ViewExtsKt.gone(rlHotInner2);
            }
        }

    }

    /**
     * The first of two labels reports "1", the same as the single-label case. Selection is worked
     * out from the model at click time.
     */
    private void onSalesLabelSecondClick(SearchResponseBean.SalesLabelObj item, SearchRecommendModel.SalesLabelItem hotLabelModel1, View v) {
        clickListener.onHotLabel(item, hotLabelModel1.getSalesLabelIds() != null && hotLabelModel1.getSalesLabelIds().contains(item == null ? null : item.getSalesLabelId()), "1");
    }

    /**
     * The second of two labels reports "2"; otherwise it does the same as the first-label handler.
     */
    private void onSalesLabelThirdClick(SearchResponseBean.SalesLabelObj item, SearchRecommendModel.SalesLabelItem hotLabelModel, View v) {
        clickListener.onHotLabel(item, hotLabelModel.getSalesLabelIds() != null && hotLabelModel.getSalesLabelIds().contains(item == null ? null : item.getSalesLabelId()), "2");
    }
}
