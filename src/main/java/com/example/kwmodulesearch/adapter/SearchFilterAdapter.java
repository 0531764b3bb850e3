/*
 * Renders a search filter panel as a list of three row kinds, chosen by each item's order value: a
 * price range row (1), multi-select value rows (2) and a single-select category row (3). The
 * adapter owns the shared filter state: the min and max price, a map from property id to selected
 * value ids, an expand state per property and the joined selected names per property. It hands
 * these same map instances to the holders on every bind. Price and content holders report edits
 * back through the FilterView methods implemented here, which store the change and forward it to
 * the MetaItemListener. The category row reports its choice straight to the KeywordCallback
 * instead.
 */
package com.example.kwmodulesearch.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.example.kwmodulesearch.R;
import com.quarinex.component.view.flowlayout.FlowLayout;
import com.quarinex.component.view.flowlayout.TagAdapter;
import com.quarinex.component.view.flowlayout.TagFlowLayout;
import com.example.kwmodulesearch.fragment.KwCategoryFragment;
import com.example.kwmodulesearch.fragment.KwSearchFilterFragment;
import com.example.kwmodulesearch.model.SearchItemTypes.ProductSecondaryItem;
import com.example.kwmodulesearch.model.SearchItemTypes.ProductTypeItem;
import com.example.kwmodulesearch.model.SearchResponseBean.ProductMeta;
import com.example.kwmodulesearch.model.SearchResponseBean.ProductMetaItem;
import com.example.kwmodulesearch.mvp.FilterView;
import com.example.kwmodulesearch.mvp.KeywordCallback;
import com.quarinex.component.base.ItemAdapter;
import com.quarinex.component.base.ItemPlaceHolder;
import com.quarinex.component.base.Ordered;
import com.quarinex.component.util.QuariNexLabelUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SearchFilterAdapter extends ItemAdapter<ItemPlaceHolder> implements FilterView {
    private Context context;
    private androidx.fragment.app.FragmentManager fragmentManager;
    /**
     * Prices are kept without the two trailing digits of the encoded range string; null or empty
     * means that side is unbounded.
     */
    private String minPrice, maxPrice;
    /**
     * Property id to selected value ids. Holders receive this exact instance and put into it
     * directly, so their edits are visible here without a copy.
     */
    private Map<String, List<String>> selectedFilters;
    private KwSearchFilterFragment.MetaItemListener filterResultListener;
    private KeywordCallback categoryCallback;
    /**
     * Keyed by property name rather than id; shared with content holders so a row's expanded or
     * collapsed state survives view recycling.
     */
    private Map<String, Integer> wrapStates;
    /**
     * Property name to the comma-joined names of its selected values, or null when none are
     * selected; read by content rows for their summary text.
     */
    private Map<String, String> categoryNames;

    @Override
    protected ItemViewHolder createItemViewHolder(int itemType, ViewGroup viewGroup) {
        // The itemType passed here is the item's order value from getItemType, so it must be 1, 2
        // or 3 to get a holder.
        return createHolder(itemType, viewGroup);
    }

    /**
     * The two state maps are created before updateFilters runs, since that method ends with
     * notifyDataSetChanged and binding reads them.
     */
    public SearchFilterAdapter(Context context, String price, Map<String, List<String>> selectedValues, androidx.fragment.app.FragmentManager fragmentManager) {
        wrapStates = new HashMap<>();
        categoryNames = new HashMap<>();
        this.context = context;
        this.fragmentManager = fragmentManager;
        updateFilters(price, selectedValues);
    }

    public void bindListeners(KeywordCallback keywordCallback, KwSearchFilterFragment.MetaItemListener listener) {
        this.categoryCallback = keywordCallback;
        this.filterResultListener = listener;
    }

    /**
     * Example: "1000,*" gives minPrice "10" and maxPrice null, and "*,5000" gives null and "50". A
     * string that does not split into exactly two parts, such as "100," (the trailing empty part
     * is dropped by split), clears both bounds.
     */
    public void updateFilters(String priceRange, Map<String, List<String>> selectedValues) {
        if (priceRange != null) {
            // each bound is "*" or a value carrying two extra trailing digits
            String[] range = priceRange.split(",");
            if (range.length == 2) {
                minPrice = null;
                maxPrice = null;
                if (!range[0].equals("*")) {
                    // Each bound other than "*" must have at least two characters for this cut to
                    // work.
                    minPrice = range[0].substring(0, range[0].length() - 2);
                }
                if (!range[1].equals("*")) {
                    maxPrice = range[1].substring(0, range[1].length() - 2);
                }
            } else {
                maxPrice = null;
                minPrice = null;
            }
        } else {
            maxPrice = null;
            minPrice = null;
        }

        // Entries whose list is null are dropped, so holders can treat any present key as a usable
        // list. The map is new, but the lists inside it are the caller's own instances.
        Map<String, List<String>> tmp = new HashMap<>(16);
        if (selectedValues != null) {
            Set<String> keys = selectedValues.keySet();
            for (String key : keys) {
                List<String> selects = selectedValues.get(key);
                if (selects != null) {
                    tmp.put(key, selects);
                }
            }
        }
        this.selectedFilters = tmp;
        // Rebinding every row pushes the new prices into the edit fields and the new selections
        // into the tag layouts.
        notifyDataSetChanged();
    }

    /**
     * Inverse of updateFilters: re-appends "00" to each present bound and uses "*" for a missing
     * side. Example: min "10" with an empty max gives "1000,*". When both are missing the result
     * is a single "*", not "*,*".
     */
    private String buildPriceFilter() {
        if (TextUtils.isEmpty(maxPrice) && TextUtils.isEmpty(minPrice)) {
            return "*";
        } else if (!TextUtils.isEmpty(maxPrice) && !TextUtils.isEmpty(minPrice)) {
            return minPrice + "00," + maxPrice + "00";
        } else if (!TextUtils.isEmpty(maxPrice) && TextUtils.isEmpty(minPrice)) {
            return "*," + maxPrice + "00";
        } else if (TextUtils.isEmpty(maxPrice) && !TextUtils.isEmpty(minPrice)) {
            return minPrice + "00,*";
        }
        return null;
    }

    @Override
    protected int getItemType(int position) {
        // The order value doubles as the view type that createHolder switches on.
        return getItem(position).getOrder();
    }

    /**
     * Price row with two edit fields whose watchers send the trimmed text back to the FilterView
     * on every change.
     */
    private static class PriceFilterHolder extends BaseFilterHolder {
        private EditText minPriceEdt, maxPriceEdt;
        private FilterView filterCallback;
        private TextWatcher minWatcher, maxWatcher;

        private PriceFilterHolder(View itemView, FilterView callback) {
            super(itemView);
            filterCallback = callback;
            minPriceEdt = (EditText) itemView.findViewById(R.id.searchFilterMinPriceEdt);
            maxPriceEdt = (EditText) itemView.findViewById(R.id.searchFilterMaxPriceEdt);
            initWatchers();
            minPriceEdt.addTextChangedListener(minWatcher);
            maxPriceEdt.addTextChangedListener(maxWatcher);
        }

        @Override
        public void bindPrices(Ordered item, String min, String max) {
            // setText fires the watchers, so binding also calls setMinPrice and setMaxPrice on the
            // adapter, which rebuilds the range and reports it to the listener again.
            minPriceEdt.setText(min);
            maxPriceEdt.setText(max);
        }

        private void initWatchers() {
            minWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Trimmed empty text counts as no lower bound in buildPriceFilter.
                    filterCallback.setMinPrice(s.toString().trim());
                }
            };


            maxWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Same as the minimum watcher; empty text leaves the upper side open.
                    filterCallback.setMaxPrice(s.toString().trim());
                }
            };
        }
    }

    @Override
    protected void bindItem(int position, ItemViewHolder holder) {
        // Each holder gets the adapter's current map instances, not copies, and keeps them for use
        // in its click and select handlers.
        if (holder instanceof ContentFilterHolder) {
            ((ContentFilterHolder) holder).bindContent(getItem(position), selectedFilters, wrapStates, categoryNames);
        } else if (holder instanceof PriceFilterHolder) {
            ((PriceFilterHolder) holder).bindPrices(getItem(position), minPrice, maxPrice);
        } else if (holder instanceof CategoryFilterHolder) {
            ((CategoryFilterHolder) holder).bindCategory(getItem(position), selectedFilters);
        }
    }

    /**
     * A view type other than 1, 2 or 3 leaves the holder null.
     */
    protected BaseFilterHolder createHolder(int viewType, ViewGroup parent) {
        BaseFilterHolder holder = null;
        switch (viewType) {
            case 1:
                // The price and content rows get the adapter itself as their FilterView callback.
                holder = new PriceFilterHolder(LayoutInflater.from(context).inflate(R.layout.kwsearch_filter_head_item, parent, false), this);
                break;

            case 2:
                holder = new ContentFilterHolder(LayoutInflater.from(context).inflate(R.layout.kwsearch_filter_content_item, parent, false), context, this);
                break;

            case 3:
                // The KeywordCallback is read when the holder is created, so bindListeners has to
                // run before any category row is created or that row keeps a null callback.
                holder = new CategoryFilterHolder(LayoutInflater.from(context).inflate(R.layout.kwsearch_filter_category_item, parent, false), fragmentManager, categoryCallback);
                break;
        }
        return holder;
    }

    @Override
    public void setFilterValues(Map<String, List<String>> filterValuesTemp) {
        // Holders pass back the map they were bound with, so this normally reassigns the same
        // instance before forwarding it with itemClick.
        selectedFilters = filterValuesTemp;
        filterResultListener.itemClick(selectedFilters);
    }

    @Override
    public void setMinPrice(String min) {
        minPrice = min;
        // Called on every keystroke, so the listener receives a freshly built range string each
        // time either field changes.
        filterResultListener.setPriceFilter(buildPriceFilter());
    }

    @Override
    public void setMaxPrice(String max) {
        maxPrice = max;
        filterResultListener.setPriceFilter(buildPriceFilter());
    }

    @Override
    public void setWrap(Map<String, Integer> map) {
        // Holders pass back the map they were given, so this normally keeps the same instance.
        wrapStates = map;
    }

    @Override
    public void setName(Map<String, String> names) {
        categoryNames = names;
    }

    /**
     * Single-select row that shows at most five values inline. When the property has more, the
     * title row becomes tappable and opens KwCategoryFragment with the full list.
     */
    private static class CategoryFilterHolder extends BaseFilterHolder implements View.OnClickListener, TagFlowLayout.OnSelectListener {
        private TextView titleText;
        private ImageView arrowIcon;
        private TagFlowLayout tagLayout;
        private SelectableTagAdapter<ProductMetaItem> tagAdapter;
        private List<String> selectedIds;
        private Map<String, List<String>> selectedValues;
        private LayoutInflater inflater;
        private List<ProductMetaItem> visibleItems;
        private ProductMeta product;
        private String propertyId;
        private KeywordCallback categoryCallback;
        private androidx.fragment.app.FragmentManager fragmentManager;
        private ConstraintLayout titleLayout;

        private CategoryFilterHolder(View itemView, androidx.fragment.app.FragmentManager fragmentManager, KeywordCallback categoryCallback) {
            super(itemView);
            this.fragmentManager = fragmentManager;
            inflater = LayoutInflater.from(itemView.getContext());
            this.categoryCallback = categoryCallback;
            titleText = (TextView) itemView.findViewById(R.id.tv_category_name);
            titleLayout = (ConstraintLayout) itemView.findViewById(R.id.search_title_rl);
            titleLayout.setOnClickListener(this);
            tagLayout = (TagFlowLayout) itemView.findViewById(R.id.search_category_tfl);
            arrowIcon = (ImageView) itemView.findViewById(R.id.search_more_icon);
            tagAdapter = new SelectableTagAdapter<ProductMetaItem>(new ArrayList<ProductMetaItem>()) {
                @Override
                public View getView(FlowLayout parent, int position, ProductMetaItem item) {
                    View view = inflater.inflate(R.layout.kwsearch_item_filter, parent, false);
                    // Width is six sevenths of the screen minus a fixed margin, split into three
                    // columns. Example: on a 1080 px screen, 1080 / 7 truncates to 154, times 6
                    // gives 924, then the margin is subtracted and the rest divided by 3.
                    view.getLayoutParams().width = (view.getContext().getResources().getDisplayMetrics().widthPixels / 7 * 6 - view.getContext().getResources().getDimensionPixelOffset(R.dimen._44dp)) / 3;
                    if (view instanceof TextView) {
                        ((TextView) view).setText(item.getValueName());
                    }
                    return view;
                }
            };

            // Limiting the layout to one selection keeps this row single-choice; onSelected still
            // reads the whole set.
            tagLayout.setMaxSelectCount(1);
            tagLayout.setAdapter(tagAdapter);
            tagLayout.setOnSelectListener(this);
        }

        @Override
        public void bindCategory(Ordered item, Map<String, List<String>> selctedValues) {
            // Items that are not ProductTypeItem are ignored. A product with a null value list
            // returns early and leaves the views from the previous bind in place.
            if (item instanceof ProductTypeItem) {
                product = ((ProductTypeItem) item).getProduct();
                selectedValues = selctedValues;
                propertyId = product != null ? product.getPropertyId() : null;
                if (product != null) {
                    if (product.getMetaAttItems() == null) {
                        return;
                    }
                    // only the first five values are shown inline
                    visibleItems = new ArrayList<>();
                    for (int i = 0; i < product.getMetaAttItems().size(); i++) {
                        ProductMetaItem metaItem = product.getMetaAttItems().get(i);
                        if (i < 5) {
                            visibleItems.add(metaItem);
                        }

                    }
                    // The empty map only serves the local lookup; the selectedValues field keeps
                    // the map that was passed in, and onSelected writes to that field.
                    if (selctedValues == null) {
                        selctedValues = new HashMap<>(16);
                    }

                    List<String> ids;
                    Set<Integer> idPositions = new HashSet<>();
                    if (selctedValues.get(propertyId) == null) {
                        ids = new ArrayList<>();
                    } else {
                        ids = selctedValues.get(propertyId);
                    }
                    // Keeps the stored list itself, or a new empty one, so the category dialog
                    // opened from onClick gets the current selection.
                    selectedIds = ids;
                    ProductMetaItem mi;
                    // Only the first five values can be highlighted. A selected value past the
                    // fifth shows no highlighted tag, and its name appears in the title text
                    // instead.
                    for (int i = 0, size = visibleItems.size(); i < size; i++) {
                        mi = visibleItems.get(i);
                        if (ids.contains(mi.getValueId())) {
                            idPositions.add(i);
                        }

                    }
                    tagAdapter.updateSelection(idPositions);
                    tagAdapter.setData(visibleItems);
                    // Example: with seven values and stored ids ["x"], the title shows the name of
                    // the value whose id is "x", looked up in the full list rather than only the
                    // visible five. With no ids it shows the fixed placeholder text and is not
                    // selected.
                    if (product.getMetaAttItems().size() > 5) {
                        arrowIcon.setVisibility(View.VISIBLE);
                        titleText.setVisibility(View.VISIBLE);
                        if (ids.isEmpty()) {
                            titleText.setText("全部");
                            titleText.setSelected(false);
                        } else {
                            for (ProductMetaItem metaItem : product.getMetaAttItems()) {
                                if (TextUtils.equals(metaItem.getValueId(), ids.get(0))) {
                                    titleText.setText(metaItem.getValueName());
                                    titleText.setSelected(true);
                                    break;
                                }
                            }
                        }
                        // The listener is set again because a recycled holder may have had it
                        // removed by an earlier bind of a short list.
                        titleLayout.setOnClickListener(this);
                    } else {
                        titleLayout.setOnClickListener(null);
                        arrowIcon.setVisibility(View.GONE);
                        titleText.setVisibility(View.GONE);
                    }
                }
            }
        }

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.search_title_rl) {
                // Opens the full-list dialog with the current selection, then calls onClear on the
                // same callback.
                KwCategoryFragment.newInstance(product, categoryCallback, selectedIds).show2(fragmentManager, null);
                categoryCallback.onClear();
            }
        }

        @Override
        public void onSelected(Set<Integer> selectedPositions) {
            List<String> ids = new ArrayList<>();
            for (int position : selectedPositions) {
                if (position < visibleItems.size()) {
                    ProductMetaItem metaItem = visibleItems.get(position);
                    ids.add(metaItem.getValueId());
                }
            }
            selectedValues.put(propertyId, ids);
            if (!ids.isEmpty()) {
                categoryCallback.onKeywordChanged(ids.get(0), true);
            } else {
                categoryCallback.onKeywordChanged(null, true);
            }
        }

    }

    /**
     * Multi-select row for one property. It collapses to a 40dp high strip and shows a summary of
     * the chosen names, and it keeps its expand state in the shared wrapState map under the
     * property name.
     */
    private static class ContentFilterHolder extends BaseFilterHolder implements View.OnClickListener, FlowLayout.OnListener, TagFlowLayout.OnSelectListener {
        private String propertyId;
        private String propertyName;
        private Context context;
        private Map<String, List<String>> selectedValues;
        private List<String> valueIds;
        List<ProductMetaItem> metaItems;
        private View wrapButton;
        private ImageView arrowIcon;
        private TagFlowLayout tagLayout;
        private FilterView filterCallback;
        private SelectableTagAdapter<ProductMetaItem> tagAdapter;
        private LayoutInflater inflater;
        private final TextView summaryText;
        private Map<String, Integer> wrapState;
        Map<String, String> selNames;
        private TextView titleText;

        private ContentFilterHolder(View view, Context context, FilterView callback) {
            super(view);
            this.context = context;
            filterCallback = callback;
            inflater = LayoutInflater.from(context);
            tagLayout = (TagFlowLayout) view.findViewById(R.id.search_content_tfl);
            wrapButton = view.findViewById(R.id.wrapButton);
            arrowIcon = (ImageView) view.findViewById(R.id.search_more_icon);
            summaryText = (TextView) view.findViewById(R.id.name_list);
            titleText = (TextView) view.findViewById(R.id.search_title_tv);
            tagAdapter = new SelectableTagAdapter<ProductMetaItem>(new ArrayList<ProductMetaItem>()) {
                @Override
                public View getView(FlowLayout parent, int position, ProductMetaItem item) {
                    View view = inflater.inflate(R.layout.kwsearch_item_filter, parent, false);
                    // Same three-column width formula as the category row, based on the holder's
                    // context.
                    view.getLayoutParams().width = (context.getResources().getDisplayMetrics().widthPixels / 7 * 6 - context.getResources().getDimensionPixelOffset(R.dimen._44dp)) / 3;
                    if (view instanceof TextView) {
                        // For this one value and property id pair, the tag text comes from the
                        // label utility instead of the value name.
                        if (TextUtils.equals(item.getValueId(), "1") && TextUtils.equals(propertyId, "-2")) {
                            ((TextView) view).setText(QuariNexLabelUtil.getLabelTitle());
                        } else {
                            ((TextView) view).setText(item.getValueName());
                        }
                    }
                    return view;
                }
            };
            wrapButton.setOnClickListener(this);
            tagLayout.setOnListener(this);
            tagLayout.setOnSelectListener(this);
            tagLayout.setAdapter(tagAdapter);
        }

        @Override
        public void bindContent(Ordered item, Map<String, List<String>> selectedValues, Map<String, Integer> wrapState, Map<String, String> names) {
            // valueIds is built to match metaItems index for index, so tag positions map straight
            // to value ids. The value list is iterated without a null check, so it must be
            // present.
            if (item instanceof ProductSecondaryItem) {
                ProductMeta productMeta = ((ProductSecondaryItem) item).getProduct();
                if (productMeta != null) {
                    this.selectedValues = selectedValues;
                    this.wrapState = wrapState;
                    this.selNames = names;
                    propertyName = productMeta.getPropertyName();
                    propertyId = productMeta.getPropertyId();
                    metaItems = productMeta.getMetaAttItems();
                    valueIds = new ArrayList<>();
                    for (ProductMetaItem item2 : metaItems) {
                        valueIds.add(item2.getValueId());
                    }
                    Set<Integer> selectedPositions = new HashSet<>();
                    if (selectedValues != null && selectedValues.get(propertyId) != null) {
                        List<String> ids = selectedValues.get(propertyId);
                        String id;
                        for (int i = 0, size = valueIds.size(); i < size; i++) {
                            id = valueIds.get(i);
                            if (ids.contains(id)) {
                                selectedPositions.add(i);
                            }
                        }
                    }

                    // The joined names are written into the shared names map before the summary
                    // reads them, so the summary always reflects this bind's selection.
                    names.put(propertyName, joinSelectedNames());
                    if (TextUtils.isEmpty(names.get(propertyName))) {
                        summaryText.setText("全部");
                        summaryText.setSelected(false);
                    } else {
                        summaryText.setText(names.get(propertyName));
                        summaryText.setSelected(true);
                    }
                    titleText.setText(propertyName);
                    tagAdapter.updateSelection(selectedPositions);
                    tagAdapter.setData(metaItems);
                    // The first bind of a property records it as collapsed, so the later unboxing
                    // here and in onClick always has a value.
                    if (wrapState.get(propertyName) == null) {
                        wrapState.put(propertyName, 0);
                    }
                    // 1 means expanded, 0 collapsed to a single row
                    if (wrapState.get(propertyName) == 1) {
                        // The cast requires the tag layout to sit inside a RelativeLayout.
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tagLayout.getLayoutParams();
                        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        tagLayout.setLayoutParams(layoutParams);
                        arrowIcon.setImageResource(R.drawable.search_arrow_up);
                    } else {
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tagLayout.getLayoutParams();
                        // Collapsed height is fixed at 40dp, which shows a single row of tags.
                        layoutParams.height = context.getResources().getDimensionPixelOffset(R.dimen._40dp);
                        tagLayout.setLayoutParams(layoutParams);
                        arrowIcon.setImageResource(R.drawable.search_arrow_down);
                    }
                }
            }
        }


        /**
         * Example: selected ids [a, c] with values a "Red", b "Blue", c "Green" gives "Red,Green".
         * Names follow the order of metaItems, not the order of selection, and the trailing comma
         * is cut. Returns null when nothing matches.
         */
        private String joinSelectedNames() {
            StringBuffer sb = new StringBuffer();
            if (selectedValues != null && selectedValues.get(propertyId) != null) {
                List<String> selectedIds = selectedValues.get(propertyId);
                for (ProductMetaItem productMetaItem : metaItems) {
                    if (selectedIds.contains(productMetaItem.getValueId())) {
                        sb.append(productMetaItem.getValueName());
                        sb.append(",");
                    }
                }
            }
            return !TextUtils.isEmpty(sb) ? sb.substring(0, sb.length() - 1) : null;
        }


        @Override
        public void onSelected(Set<Integer> selectedPositions) {
            List<String> ids = new ArrayList<>();
            for (int position : selectedPositions) {
                if (position < valueIds.size()) {
                    ids.add(valueIds.get(position));
                }
            }
            selectedValues.put(propertyId, ids);
            StringBuffer sb = new StringBuffer();
            for (ProductMetaItem item : metaItems) {
                if (ids.contains(item.getValueId())) {
                    sb.append(item.getValueName());
                    sb.append(",");
                }
            }

            if (!TextUtils.isEmpty(sb)) {
                summaryText.setText(sb.substring(0, sb.length() - 1));
                selNames.put(propertyName, sb.substring(0, sb.length() - 1));
                summaryText.setSelected(true);
            } else {
                summaryText.setText("全部");
                selNames.put(propertyName, null);
                summaryText.setSelected(false);
            }
            filterCallback.setName(selNames);
            filterCallback.setFilterValues(selectedValues);
        }

        @Override
        public void onLineCountChanged(int lineCount) {
            if (lineCount == 1) {
                arrowIcon.setVisibility(View.GONE);
                wrapButton.setVisibility(View.GONE);
                summaryText.setVisibility(View.GONE);
            } else {

                if (TextUtils.isEmpty(selNames.get(propertyName))) {
                    summaryText.setText("全部");
                } else {
                    summaryText.setText(selNames.get(propertyName));
                }
                arrowIcon.setVisibility(View.VISIBLE);
                wrapButton.setVisibility(View.VISIBLE);
                summaryText.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.wrapButton) {
                // Toggles between the fixed 40dp height and wrap content, records 0 or 1 under the
                // property name, and passes the map back through setWrap so the adapter keeps it
                // for later binds.
                if (wrapState.get(propertyName) == 1) {
                    ViewGroup.LayoutParams layoutParams = tagLayout.getLayoutParams();
                    layoutParams.height = context.getResources().getDimensionPixelOffset(R.dimen._40dp);
                    tagLayout.setLayoutParams(layoutParams);
                    arrowIcon.setImageResource(R.drawable.search_arrow_down);
                    wrapState.put(propertyName, 0);
                    filterCallback.setWrap(wrapState);
                } else {
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tagLayout.getLayoutParams();
                    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    tagLayout.setLayoutParams(layoutParams);
                    arrowIcon.setImageResource(R.drawable.search_arrow_up);
                    wrapState.put(propertyName, 1);
                    filterCallback.setWrap(wrapState);
                }
            }
        }
    }

    /**
     * Adds a way to set the tag layout's selection from a set of positions before the data is
     * supplied.
     */
    private static abstract class SelectableTagAdapter<T> extends TagAdapter<T> {
        private SelectableTagAdapter(List<T> datas) {
            super(datas);
        }

        /**
         * Replaces the contents of the library's selected-position set in place, rather than the
         * set itself. A null argument clears the selection, and nothing changes if the library
         * returns no set.
         */
        private void updateSelection(Set<Integer> selectedPositions) {
            if (selectedPositions == null) {
                selectedPositions = new HashSet<>();
            }

            Set<Integer> selectedTags = getSelectedPositions();
            if (selectedTags != null) {
                selectedTags.clear();
                selectedTags.addAll(selectedPositions);
            }
        }
    }

    /**
     * Gives each bind method an empty default so bindItem can call the right one after its type
     * check; each subclass overrides only the one for its own row kind.
     */
    public static class BaseFilterHolder extends ItemAdapter.ItemViewHolder {
        public BaseFilterHolder(View itemView) {
            super(itemView);
        }

        public void bindPrices(Ordered item, String min, String max) {

        }

        public void bindContent(Ordered item, Map<String, List<String>> selectedValues, Map<String, Integer> wrapState, Map<String, String> names) {

        }

        public void bindCategory(Ordered item, Map<String, List<String>> selctedValues) {

        }
    }

}
