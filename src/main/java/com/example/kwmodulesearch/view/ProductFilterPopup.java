/*
 * Shows a full-width popup with a two-column TopFilterAdapter grid of one product property's
 * attribute values, along with reset and confirm controls. The constructor stores the selection
 * and ProductMeta, then initView inflates the layout, wires the click handlers, sizes the grid and
 * creates the adapter. Reset rebinds the adapter to its empty selection. Confirm and a background
 * tap both pass the adapter's pending selection and the property id to KeywordView.showKeywords,
 * then dismiss. updateData pushes a new selection and meta into the existing adapter.
 */
package com.example.kwmodulesearch.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.kwmodulesearch.R;
import com.example.kwmodulesearch.model.SearchResponseBean;
import com.example.kwmodulesearch.mvp.KeywordView;
import com.quarinex.component.util.DensityUtil;

import java.util.List;

import com.example.kwmodulesearch.adapter.TopFilterAdapter;

public class ProductFilterPopup extends PopupWindow implements View.OnClickListener {

    private Context context;
    private RecyclerView recyclerView;
    private List<String> selectedValues;
    private SearchResponseBean.ProductMeta productMeta;
    private TopFilterAdapter adapter;
    private KeywordView listener;

    public ProductFilterPopup(Context context, List<String> selectedValues, SearchResponseBean.ProductMeta productMeta, KeywordView listener) {
        this.context = context;
        this.selectedValues = selectedValues;
        this.productMeta = productMeta;
        this.listener = listener;
        initView();
    }

    /**
     * Needs initView to have created the adapter; both fields and the adapter's data are replaced
     * before the full redraw.
     */
    public void updateData(List<String> selectedValues, SearchResponseBean.ProductMeta productMeta) {
        this.selectedValues = selectedValues;
        this.productMeta = productMeta;
        adapter.bindData(selectedValues,productMeta);
        adapter.notifyDataSetChanged();
    }

    private void initView() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        assert inflater != null;
        View view = inflater.inflate(R.layout.kwsearch_top_filter, null);
        setContentView(view);

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new BitmapDrawable());
        setOutsideTouchable(true);
        setFocusable(true);

        recyclerView = view.findViewById(R.id.filterRecyclerView);
        GridLayoutManager manager = new GridLayoutManager(context, 2);
        recyclerView.setLayoutManager(manager);

        View backgroundView = view.findViewById(R.id.searchPopupBgLL);
        TextView confirmView = view.findViewById(R.id.topConfirm);
        TextView resetView = view.findViewById(R.id.topReset);
        backgroundView.setOnClickListener(this);
        confirmView.setOnClickListener(this);
        resetView.setOnClickListener(this);
        // Sizing reads only productMeta and recyclerView, so it can run before the adapter exists.
        updateRecyclerHeight();
        adapter = new TopFilterAdapter(context, selectedValues, productMeta);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Fixes the grid height from the attribute count: more than 6 items caps it at 205dp,
     * otherwise rows of two at 45dp each plus 25dp. Example: 5 items give ceil(2.5) = 3 rows, 3 *
     * 45 + 25 = 160dp. With a null item list the layout's own height is kept.
     */
    public void updateRecyclerHeight() {
        if (productMeta.getMetaAttItems() == null) {
            return;
        }
        if (productMeta.getMetaAttItems().size() > 6) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(context,205)
            );
            recyclerView.setLayoutParams(layoutParams);
        } else {
            // Dividing by 2.00 forces floating-point division so ceil rounds an odd count up;
            // integer division would drop the half-filled last row.
            int lines = (int) Math.ceil(productMeta.getMetaAttItems().size() / 2.00);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(context,lines * 45 + 25)
            );
            recyclerView.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.topReset) {
            // Resets by sending the adapter's empty selection back through updateData; nothing
            // reaches the listener until confirm or a background tap.
            updateData(adapter.getEmptySelects(), productMeta);
        } else if (id == R.id.topConfirm) {
            listener.showKeywords(adapter.getTempSelects(), productMeta.getPropertyId());
            dismiss();
        } else if (id == R.id.searchPopupBgLL) {
            listener.showKeywords(adapter.getTempSelects(), productMeta.getPropertyId());
            dismiss();
        }
    }
}
