/*
 * Shows a popup listing sub-categories in a three-column grid under a title, with a width of the
 * screen width minus the _80dp dimension. The constructor builds the content only when the
 * fragment and its context are non-null; otherwise no content view is set. Clicking an item marks
 * it as the only selected one, pushes the list back into the adapter, invokes the callback with
 * position and item, then dismisses. setItems swaps in a new list and title on an existing window.
 */
package com.example.kwmodulesearch.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;

import com.example.kwmodulesearch.R;
import com.example.kwmodulesearch.model.NavSuperMarket;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import com.example.kwmodulesearch.adapter.SearchCategoryAdapter;

public final class SearchCategoryWindow extends PopupWindow {
    private final Fragment fragment;
    private final String name;
    private List<NavSuperMarket.SubCategory> tempItems;
    /**
     * Kotlin function that receives the clicked position and item; its Unit result is not used.
     */
    private Function2<? super Integer, ? super NavSuperMarket.SubCategory, Unit> callback;
    private SearchCategoryAdapter adapter;

    public SearchCategoryWindow(Fragment fragment, String name, List<NavSuperMarket.SubCategory> tempItems,
            Function2<? super Integer, ? super NavSuperMarket.SubCategory, Unit> callback) {
        super();
        this.fragment = fragment;
        this.name = name;
        this.tempItems = tempItems;
        this.callback = callback;
        if (fragment != null) {
            Context context = fragment.getContext();
            if (context != null) {
                View view = LayoutInflater.from(context).inflate(R.layout.search_category_sub, null);
                setContentView(view);
                setWidth(context.getResources().getDisplayMetrics().widthPixels
                        - context.getResources().getDimensionPixelOffset(R.dimen._80dp));
                setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                setBackgroundDrawable(new BitmapDrawable());
                setOutsideTouchable(true);
                setFocusable(true);
                MaxHeightRecyclerView recyclerView = view.findViewById(R.id.rc_sub);
                recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
                // The lambda reads this.tempItems and this.adapter at click time, so a list passed
                // to setItems later is the one that gets updated.
                adapter = new SearchCategoryAdapter(this.tempItems,
                        (NavSuperMarket.SubCategory node, Integer pos) -> {
                            // mark only the clicked item as selected
                            List<NavSuperMarket.SubCategory> items = this.tempItems;
                            if (items != null) {
                                int index = 0;
                                for (NavSuperMarket.SubCategory item : items) {
                                    // pos is unboxed for the comparison, so clicking position 2 of
                                    // five items leaves that item selected and clears the other
                                    // four.
                                    item.setSelect(index == pos);
                                    index++;
                                }
                            }
                            SearchCategoryAdapter currentAdapter = this.adapter;
                            if (currentAdapter != null) {
                                // Hands the changed list back so the adapter redraws the new
                                // selection state.
                                currentAdapter.setItems(this.tempItems);
                            }
                            // The callback runs before dismiss, while the window is still showing.
                            this.callback.invoke(pos, node);
                            dismiss();
                            return Unit.INSTANCE;
                        });
                recyclerView.setAdapter(adapter);
                if (recyclerView != null) {
                    recyclerView.setMaxHeight(context.getResources().getDimensionPixelOffset(R.dimen._156dp));
                }
                SearchCategorySpacesDecoration decoration = new SearchCategorySpacesDecoration(
                        context.getResources().getDimensionPixelOffset(R.dimen.search_3dp));
                if (recyclerView != null) {
                    recyclerView.addItemDecoration(decoration);
                }
                ((TextView) view.findViewById(R.id.tv_title)).setText(name);
                if (view != null) {
                    // The arrow and the left-side view both close the window without invoking the
                    // callback.
                    View arrowView = view.findViewById(R.id.iv_arrow);
                    if (arrowView != null) {
                        arrowView.setOnClickListener(v -> dismiss());
                    }
                }
                if (view != null) {
                    View leftView = view.findViewById(R.id.view_left);
                    if (leftView != null) {
                        leftView.setOnClickListener(v -> dismiss());
                    }
                }
            }
        }
    }

    /**
     * Sets the title and replaces tempItems and the adapter's items.
     */
    public final void setItems(List<NavSuperMarket.SubCategory> subCategoryList, String name) {
        ((TextView) getContentView().findViewById(R.id.tv_title)).setText(name);
        // Replaces the list that the click handler reads, so later clicks set the selection on
        // subCategoryList.
        this.tempItems = subCategoryList;
        SearchCategoryAdapter adapter = this.adapter;
        if (adapter != null) {
            adapter.setItems(subCategoryList);
        }
    }
}
