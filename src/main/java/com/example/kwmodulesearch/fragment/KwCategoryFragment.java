/*
 * Shows a category filter list as a borderless dialog that covers the screen width and the real
 * display height less the status bar, with a transparent, undimmed background. The list holds the
 * metadata items of the bound product metadata, after a synthetic "all categories" entry placed
 * first. Choosing an entry passes its value to the presenter as a new keyword and closes the
 * dialog, while tapping the title bar or the stub view just closes it. bindData must run before
 * the view is created, which newInstance does, because the state lives only in fields and not in
 * fragment arguments.
 */
package com.example.kwmodulesearch.fragment;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.kwmodulesearch.adapter.CategoryFilterAdapter;

import com.example.kwmodulesearch.R;
import com.example.kwmodulesearch.model.SearchResponseBean;
import com.example.kwmodulesearch.mvp.KeywordCallback;
import com.quarinex.component.dialog.KidDialogFragment;
import com.quarinex.component.util.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

public class KwCategoryFragment extends KidDialogFragment implements View.OnClickListener, CategoryFilterAdapter.OnCategoryClickListener {

    private KeywordCallback presenter;
    private SearchResponseBean.ProductMeta productMeta;
    private List<String> categories;

    /**
     * Creates the fragment and binds its data in one step, so callers cannot show it without data.
     */
    public static KwCategoryFragment newInstance(SearchResponseBean.ProductMeta productMeta, KeywordCallback presenter, List<String> categories) {
        KwCategoryFragment fragment = new KwCategoryFragment();
        fragment.bindData(productMeta, presenter, categories);
        return fragment;
    }

    public void bindData(SearchResponseBean.ProductMeta productMeta, KeywordCallback presenter, List<String> categories) {
        this.categories = categories;
        this.productMeta = productMeta;
        this.presenter = presenter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.Theme_Dialog_Product_History);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.kwsearch_category_filter, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // With no bound metadata there is nothing to list, so the dialog closes itself instead of
        // building an empty view.
        if (productMeta == null) {
            dismissAllowingStateLoss();
            return;
        }
        ((RelativeLayout) view.findViewById(R.id.rl_category_title)).setOnClickListener(this);
        RecyclerView recyclerView = view.findViewById(R.id.category);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Copies the items so the insertion at index 0 below leaves the list held by productMeta
        // unchanged.
        List<SearchResponseBean.ProductMetaItem> metaAttItems = new ArrayList<>(productMeta.getMetaAttItems());

        // Placeholder entry with only a display name set, placed at position 0 so it appears above
        // the real categories.
        SearchResponseBean.ProductMetaItem fullCategory = new SearchResponseBean.ProductMetaItem();
        fullCategory.setValueName("全部分类");
        metaAttItems.add(0, fullCategory);

        recyclerView.setAdapter(new CategoryFilterAdapter(metaAttItems, getContext(), this, categories));
        view.findViewById(R.id.v_stub).setOnClickListener(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        final Window window = getDialog().getWindow();
        // Window features must be requested before the content is attached, which happens in
        // super.onActivityCreated, so this call has to come first.
        window.requestFeature(Window.FEATURE_NO_TITLE);
        super.onActivityCreated(savedInstanceState);
        window.setBackgroundDrawable(ContextCompat.getDrawable(getContext(), android.R.color.transparent));
        DisplayMetrics dm = new DisplayMetrics();

        if (getActivity() != null) {
            // Real metrics include system bars, so the height below is the full panel height, for
            // example 2400 minus an 80 pixel status bar gives 2320.
            getActivity().getWindowManager().getDefaultDisplay().getRealMetrics(dm);
        }
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setLayout(getResources().getDisplayMetrics().widthPixels,
                    dm.heightPixels - StatusBarUtil.getStatusBarHeight());
            getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        // Together with clearing FLAG_DIM_BEHIND, this keeps the content behind the dialog at full
        // brightness.
        window.getAttributes().dimAmount = 0.0f;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.v_stub) {
            dismissAllowingStateLoss();
        } else if (id == R.id.rl_category_title) {
            dismissAllowingStateLoss();
        }
    }

    @Override
    public void onCategorySelected(String val) {
        // Dismisses right after notifying, so the selection is reported before the dialog goes
        // away.
        presenter.onKeywordChanged(val, false);
        dismissAllowingStateLoss();
    }
}
