/*
 * Lists stores with their name, optional distance and remaining stock in a RecyclerView. The stock
 * line is hidden when nothing is available, shows a generic text above ten, and otherwise shows
 * the count in an accent colour. Tapping the stock text reports that row's store to an
 * OnStoreClickListener.
 */
package com.example.kwmodulesearch.adapter;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.example.kwmodulesearch.R;
import com.example.kwmodulesearch.model.KwStockModel.StoreListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 门店库存
 */
public class StoreStockAdapter extends RecyclerView.Adapter<StoreStockAdapter.StoreViewHolder> {
    private final LayoutInflater inflater;
    private List<StoreListBean> stores;
    private OnStoreClickListener listener;

    public interface OnStoreClickListener {
        void onStoreClick(StoreListBean storeListBean);
    }

    /**
     * The inflater comes from the given context, so views are built with that context's theme.
     */
    public StoreStockAdapter(Context context, OnStoreClickListener listener, List<StoreListBean> stores) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        setData(listener, stores);
    }

    /**
     * Swaps the listener and list without notifying the RecyclerView, and holders that already
     * exist keep the listener they were created with; a null list becomes an empty one.
     */
    public void setData(OnStoreClickListener listener, List<StoreListBean> stores) {
        this.listener = listener;
        this.stores = stores == null ? new ArrayList<>() : stores;
    }

    @NonNull
    @Override
    public StoreViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new StoreViewHolder(inflater.inflate(R.layout.kwsearch_stock_item, parent, false), listener);
    }

    @Override
    public void onBindViewHolder(@NonNull StoreViewHolder holder, int position) {
        holder.bind(stores.get(position));
    }

    @Override
    public int getItemCount() {
        return stores.size();
    }

    /**
     * Remembers the last bound store so that a click can report it.
     */
    public static class StoreViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private Context context;
        private TextView distanceText;
        private TextView stockText;
        private TextView nameText;
        private StoreListBean store;
        private OnStoreClickListener clickListener;

        StoreViewHolder(View itemView, OnStoreClickListener clickListener) {
            super(itemView);
            this.clickListener = clickListener;
            context = itemView.getContext();
            distanceText = itemView.findViewById(R.id.tv_distance);
            stockText = itemView.findViewById(R.id.tv_stock_num);
            nameText = itemView.findViewById(R.id.tv_store_name);

            // Only the stock text is clickable; the rest of the row ignores taps here.
            stockText.setOnClickListener(this);
        }

        /**
         * A null store returns early, so the views and the remembered store from the previous
         * binding stay as they were.
         */
        public void bind(StoreListBean store) {
            if (store == null) {
                return;
            }
            nameText.setText(store.getEntityname());
            if (!TextUtils.isEmpty(store.getDistance())) {
                distanceText.setVisibility(View.VISIBLE);
                distanceText.setText(String.format(context.getString(R.string.search_shop_distance), store.getDistance()));
            } else {
                distanceText.setVisibility(View.GONE);
            }
            // No stock hides the line entirely.
            if (store.getAvailnum() == 0) {
                stockText.setVisibility(View.GONE);
            } else {
                stockText.setVisibility(View.VISIBLE);
                // 获取剩余库存文本
                String stockContent = String.format(context.getString(R.string.search_stock_remaining), String.valueOf(store.getAvailnum()));
                // 获取spannablestring对象
                SpannableStringBuilder span = new SpannableStringBuilder(stockContent);
                // 获取数量字符串
                String stockNum = String.valueOf(store.getAvailnum());
                if (!TextUtils.isEmpty(stockNum)) {
                    // 获取数量在文本中的起始位置
                    int startIndex = stockContent.indexOf(stockNum);
                    // 设置数量颜色
                    span.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color._E0FF397E)), startIndex
                            , startIndex + stockNum.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                }

                // Counts above 10 show a fixed string instead of the exact number; counts from 1
                // to 10 show the coloured span.
                stockText.setText(store.getAvailnum() > 10 ? context.getString(R.string.search_stock_have) : span);
            }
            this.store = store;
        }

        @Override
        public void onClick(View v) {
            // The id check keeps other views that might share this listener from firing the
            // callback.
            if (v.getId() == R.id.tv_stock_num) {
                if (clickListener == null) {
                    return;
                }
                clickListener.onStoreClick(store);
            }
        }
    }
}
