/*
 * Shows a popup with a titled three-column grid of sub category nodes, and tapping a node marks
 * only that node as selected, redraws the grid, reports the position and node through the
 * callback, then dismisses the popup. The constructor stores the name, list and callback, and then
 * builds the whole view. If the fragment or its context is null, it stops before that, so no
 * content or adapter is made. The local click listener reads the window's list and adapter fields
 * when it runs, so setItems changes what later clicks mark. The arrow and the left view only
 * dismiss.
 */
package com.example.kwmodulesearch.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;

import com.example.kwmodulesearch.R;
import com.example.kwmodulesearch.model.NavSuperMarket;

import java.util.List;

import kotlin.Unit;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function2;

public final class ChannelCategorySearchWindow extends PopupWindow {
    private final String name;
    private List<NavSuperMarket.SubCategoryNode> subCategoryList;
    private Function2<? super Integer, ? super NavSuperMarket.SubCategoryNode, Unit> itemClickCallback;
    private KwChannelCategoryAdapter adapter;

    public ChannelCategorySearchWindow(final Fragment fragment, final String name, List<NavSuperMarket.SubCategoryNode> tempItems, final Function2<? super Integer, ? super NavSuperMarket.SubCategoryNode, Unit> callback) {
        super();
        Context context;
        this.name = name;
        this.subCategoryList = tempItems;
        this.itemClickCallback = callback;
        // An early return here leaves the adapter field null, so the later adapter refreshes are
        // skipped.
        if (fragment == null || (context = fragment.getContext()) == null) {
            return;
        }
        View view = LayoutInflater.from(context).inflate(R.layout.search_category_sub, null);
        setContentView(view);
        // Width is the screen width minus the _80dp offset; for example, a 1080px screen with a
        // 240px offset gives an 840px wide popup.
        setWidth(context.getResources().getDisplayMetrics().widthPixels - context.getResources().getDimensionPixelOffset(R.dimen._80dp));
        // -2 is ViewGroup.LayoutParams.WRAP_CONTENT, so the height follows the grid, which the max
        // height set below caps.
        setHeight(-2);
        // A non-null background together with outside touch lets PopupWindow close when the user
        // touches outside it.
        setBackgroundDrawable(new BitmapDrawable());
        setOutsideTouchable(true);
        // Focusable makes the popup take key input, so the back key dismisses it.
        setFocusable(true);
        MaxHeightRecyclerView rcSub = (MaxHeightRecyclerView) view.findViewById(R.id.rc_sub);
        rcSub.setLayoutManager(new GridLayoutManager(context, 3));
        // Marks the tapped sub category as selected, reports it and closes the window
        final class SubCategoryClickListener extends Lambda<Unit> implements Function2<NavSuperMarket.SubCategoryNode, Integer, Unit> {
            @Override
            public Unit invoke(NavSuperMarket.SubCategoryNode subCategoryNode, Integer num) {
                onItemSelected(subCategoryNode, num.intValue());
                return Unit.INSTANCE;
            }

            /**
             * The 2 is the lambda arity, matching the two arguments of invoke.
             */
            SubCategoryClickListener() {
                super(2);
            }

            /**
             * Sets the select flag true only at index pos; for example, pos 1 in three nodes gives
             * false, true, false, and a pos outside the list clears every node.
             */
            public final void onItemSelected(NavSuperMarket.SubCategoryNode node, int pos) {
                List subCategoryList = ChannelCategorySearchWindow.this.subCategoryList;
                if (subCategoryList != null) {
                    int i = 0;
                    for (Object obj : subCategoryList) {
                        int i2 = i + 1;
                        ((NavSuperMarket.SubCategoryNode) obj).setSelect(i == pos);
                        i = i2;
                    }
                }
                KwChannelCategoryAdapter currentAdapter = ChannelCategorySearchWindow.this.adapter;
                if (currentAdapter != null) {
                    // The same list is passed back to the adapter so it redraws the new select
                    // flags.
                    currentAdapter.setItems(ChannelCategorySearchWindow.this.subCategoryList);
                }
                // The callback takes (position, node), the reverse of this listener's (node,
                // position) order; the popup closes only after the callback returns.
                ChannelCategorySearchWindow.this.itemClickCallback.invoke(Integer.valueOf(pos), node);
                ChannelCategorySearchWindow.this.dismiss();
            }
        }
        this.adapter = new KwChannelCategoryAdapter(this.subCategoryList, new SubCategoryClickListener());
        rcSub.setAdapter(this.adapter);
        if (rcSub != null) {
            // The max height caps the grid, so long lists scroll inside it.
            rcSub.setMaxHeight(context.getResources().getDimensionPixelOffset(R.dimen._156dp));
        }
        // Spacing between grid cells comes from the search_3dp dimension.
        SearchCategorySpacesDecoration itemDecoration = new SearchCategorySpacesDecoration(context.getResources().getDimensionPixelOffset(R.dimen.search_3dp));
        if (rcSub != null) {
            rcSub.addItemDecoration(itemDecoration);
        }
        ((TextView) view.findViewById(R.id.tv_title)).setText(name);
        View arrowView;
        if (view != null && (arrowView = view.findViewById(R.id.iv_arrow)) != null) {
            arrowView.setOnClickListener(v -> onArrowClick(this, v));
        }
        View leftView;
        if (view == null || (leftView = view.findViewById(R.id.view_left)) == null) {
            return;
        }
        leftView.setOnClickListener(v -> onViewLeftClick(this, v));
    }

    private static final void onArrowClick(ChannelCategorySearchWindow window, View view) {
        window.dismiss();
    }

    private static final void onViewLeftClick(ChannelCategorySearchWindow window, View view) {
        window.dismiss();
    }

    /**
     * Replaces the title, the stored list and the adapter's items. Selection clicks then mark
     * the list given here.
     */
    public final void setItems(List<NavSuperMarket.SubCategoryNode> subCategoryList, String name) {
        ((TextView) getContentView().findViewById(R.id.tv_title)).setText(name);
        // Later selection clicks iterate this list, not the one given to the constructor.
        this.subCategoryList = subCategoryList;
        KwChannelCategoryAdapter kwChannelCategoryAdapter = this.adapter;
        if (kwChannelCategoryAdapter != null) {
            kwChannelCategoryAdapter.setItems(subCategoryList);
        }
    }
}
