/*
 * Feeds a RecyclerView pager with products two per page, and when the list holds more than one
 * product it reports an effectively endless count so paging cycles. bindHolder maps each adapter
 * position to a page index by modulo, slices that page's one or two products and hands them to the
 * holder. The holder passes them to its StaggerMarketSecKillItemView together with the page's
 * first product index and adapterPos. It also relays that view's click and exposure callbacks to
 * the listener, offset so positions count across the whole product list. Each holder keeps the
 * listener it was created with, so setListener on the adapter reaches only holders created later.
 */
package com.quarinex.component.recommend.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.component.R;
import com.quarinex.component.recommend.model.Product;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class StaggerCycleViewPager2Adapter extends RecyclerView.Adapter {

    private int adapterPos;

    private List<Product> secKillModels;

    private StaggerMarketSecKillItemView.OnSecKillListener listener;

    public StaggerCycleViewPager2Adapter(List<Product> secKillModels, int adapterPos, StaggerMarketSecKillItemView.OnSecKillListener listener) {
        this.secKillModels = secKillModels;
        this.adapterPos = adapterPos;
        this.listener = listener;
    }

    // More than one item: report an effectively endless count so the pager cycles
    @Override
    public int getItemCount() {
        int count = secKillModels == null ? 0 : secKillModels.size();
        // Null or empty gives 0 pages and exactly one product gives 1. With two or three products
        // the count is still endless, but every page then shows the same first pair.
        return count > 1 ? Integer.MAX_VALUE : (secKillModels != null ? secKillModels.size() : 0);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because every holder comes from createItemViewHolder.
        bindHolder((StaggerCycleViewPager2Adapter.StaggerMarketItemViewHolder) holder, position);
    }

    public StaggerMarketItemViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_recommend_seckill_item, parent, false);

        return new StaggerMarketItemViewHolder(view, listener);
    }

    // Each page shows a chunk of two products
    public void bindHolder(StaggerMarketItemViewHolder holderStagger, int position) {
        // Page count is products divided by two, at least one, so an odd last product after the
        // first page is never shown. Example: 5 products give 2 pages.
        int realSize = (secKillModels == null ? 1 : Math.max(1, secKillModels.size() / 2));
        // Modulo wraps the endless positions onto real pages. Example: 5 products give 2 pages, so
        // position 7 maps to page 1.
        int realPos = position % realSize;
        // For page 1 this is subList(2, 4). Math.min matters with a single product, where page 0
        // becomes subList(0, 1).
        List<Product> chunkSecKillModels = secKillModels == null ? null : secKillModels.subList(realPos * 2, Math.min(realPos * 2 + 2, secKillModels.size()));
        if (chunkSecKillModels != null) {
            // realPos, not the raw position, is passed so the holder's indices stay within the
            // product list.
            holderStagger.bindView(chunkSecKillModels, realPos, getAdapterPos());

        }
    }

    public final int getAdapterPos() {
        return adapterPos;
    }

    public final StaggerMarketSecKillItemView.OnSecKillListener getListener() {
        return listener;
    }

    public final List<Product> getSecKillModels() {
        return secKillModels;
    }

    public final void setAdapterPos(int adapterPos) {
        this.adapterPos = adapterPos;
    }

    public final void setListener(StaggerMarketSecKillItemView.OnSecKillListener listener) {
        this.listener = listener;
    }

    public final void setSecKillModels(List<Product> secKillModels) {
        this.secKillModels = secKillModels;
    }

    public static final class StaggerMarketItemViewHolder extends RecyclerView.ViewHolder {

        /**
         * Index of the first product on the bound page. The callbacks read it at event time, so
         * they follow the holder's latest binding.
         */
        private int posIndex;

        private StaggerMarketSecKillItemView staggerMarketView;

        private View view;

        private StaggerMarketSecKillItemView.OnSecKillListener listener;

        public StaggerMarketItemViewHolder(View view, StaggerMarketSecKillItemView.OnSecKillListener listener) {
            super(view);
            this.view = view;
            this.listener = listener;
            View findViewById = view.findViewById(R.id.market_view);
            Intrinsics.checkNotNullExpressionValue(findViewById, "view.findViewById(R.id.market_view)");
            // The layout must contain market_view as a StaggerMarketSecKillItemView. A missing
            // view fails the null check and a wrong type fails the cast.
            this.staggerMarketView = (StaggerMarketSecKillItemView) findViewById;

            // Registered once per holder, and each event looks up the holder's current listener,
            // so the holder's setListener takes effect without re-registering.
            staggerMarketView.setListener(new StaggerMarketSecKillItemView.OnSecKillListener() {
                @Override
                public void onClickSecKill(Product product, int pos) {
                    StaggerMarketSecKillItemView.OnSecKillListener l = StaggerMarketItemViewHolder.this.getListener();
                    if (l != null) {
                        // Example: on page 1 (posIndex 2), a click on the view's second item (pos
                        // 1) is reported as position 3.
                        l.onClickSecKill(product, posIndex + pos);
                    }
                }

                @Override
                public void onExposureEvent(Product product, int pos, View itemView) {
                    StaggerMarketSecKillItemView.OnSecKillListener l = StaggerMarketItemViewHolder.this.getListener();
                    if (l != null) {
                        l.onExposureEvent(product, posIndex + pos, itemView);
                    }
                }
            });

        }

        public final StaggerMarketSecKillItemView.OnSecKillListener getListener() {
            return listener;
        }

        public final View getView() {
            return view;
        }

        public final void setListener(StaggerMarketSecKillItemView.OnSecKillListener listener) {
            this.listener = listener;
        }

        public final void setView(View view) {
            Intrinsics.checkNotNullParameter(view, "<set-?>");
            this.view = view;
        }

        public final void bindView(List<Product> list, int pos, int adapterPos) {
            Intrinsics.checkNotNullParameter(list, "list");
            // Must be set before the view receives its data, because the callbacks and setIndex
            // both depend on it.
            posIndex = pos * 2;
            staggerMarketView.setIndex(posIndex, adapterPos);
            staggerMarketView.setSecKillModels(list);
        }

    }
}
