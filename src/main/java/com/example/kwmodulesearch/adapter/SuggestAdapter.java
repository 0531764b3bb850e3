/*
 * Feeds search suggestion rows to a RecyclerView in three layouts chosen by each RowModel's type:
 * 0 gives a word row, 1 a food row, and any other value a content row. getItemViewType picks the
 * type, onCreateViewHolder inflates the matching layout and holder, and onBindViewHolder passes
 * the row to that holder's bindView. Word rows highlight their text, show tag chips when word and
 * tags fit the screen width, and hand clicks to the shared callback with the row and an optional
 * tag. Food and content rows skip the callback: they report a click event with the row's query and
 * open a web search page for it.
 */
package com.example.kwmodulesearch.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextPaint;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.example.kwmodulesearch.R;
import com.example.kwmodulesearch.model.RowModel;
import com.google.android.flexbox.FlexboxLayout;
import com.quarinex.component.base.exts.ContextExtKt;
import com.quarinex.component.base.exts.TextViewExtKt;
import com.quarinex.component.base.exts.ViewExtsKt;

import app.search.track.SearchKeyTrackUtil;
import app.search.track.SearchUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;


//联想adapter
public final class SuggestAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * May be null, which getItemCount treats as an empty list.
     */
    private List<RowModel> items;
    /**
     * Invoked with a row and a tag string; the tag is null when a whole word row is clicked.
     */
    private final Function2<RowModel, String, Unit> callBack;

    public SuggestAdapter(List<RowModel> items, Function2<? super RowModel, ? super String, Unit> callBack) {
        this.items = items;
        // The unchecked cast lets the stored function be called with RowModel and String
        // arguments, which the wildcard bounds accept.
        this.callBack = (Function2<RowModel, String, Unit>) callBack;
    }

    public final List<RowModel> getItems() {
        return items;
    }

    public final void setItems(List<RowModel> items) {
        // Only the reference is replaced; nothing here tells the RecyclerView to redraw.
        this.items = items;
    }

    @Override
    public int getItemViewType(int position) {
        // A null list or null entry falls back to type 1, the food layout.
        RowModel model = items == null ? null : items.get(position);
        return model == null ? 1 : model.getType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // For example, a row of type 2 matches neither case and gets the content layout.
        switch (viewType) {
            case 1: {
                // attachToRoot is false because the RecyclerView adds the item view itself.
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_associational_word_food_item, parent, false);
                return new FoodViewHolder(view, callBack);
            }
            case 0: {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_associational_word_item, parent, false);
                return new WordViewHolder(view, callBack);
            }
            default: {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_associational_word_content_item, parent, false);
                return new ContentViewHolder(view, callBack);
            }
        }
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The holder class always matches the layout chosen in onCreateViewHolder, so exactly one
        // branch runs.
        if (holder instanceof FoodViewHolder) {
            ((FoodViewHolder) holder).bindView(items == null ? null : items.get(position));
        } else if (holder instanceof WordViewHolder) {
            ((WordViewHolder) holder).bindView(items == null ? null : items.get(position));
        } else if (holder instanceof ContentViewHolder) {
            ((ContentViewHolder) holder).bindView(items == null ? null : items.get(position));
        }
    }

    /**
     * Holder for plain suggestion words: highlights the text, lays out tags in a FlexboxLayout and
     * routes word and tag clicks to the callback.
     */
    public static final class WordViewHolder extends RecyclerView.ViewHolder {
        private final View view;
        private final Function2<RowModel, String, Unit> callBack;

        public WordViewHolder(View view, Function2<? super RowModel, ? super String, Unit> callBack) {
            super(view);
            this.view = view;
            this.callBack = (Function2<RowModel, String, Unit>) callBack;
        }

        /**
         * A null row leaves the view as it was; otherwise text, width cap, tags and click listener
         * are all rebound.
         */
        public final void bindView(RowModel rowModel) {
            View tvWord = view.findViewById(R.id.tv_word);
            TextView tv_word = (TextView) tvWord;
            FlexboxLayout flexBox = (FlexboxLayout) view.findViewById(R.id.flex_box);
            if (rowModel != null) {
                // The row whose word equals the search_global string gets a fixed phrase
                // highlighted in purple instead of its query.
                if (Intrinsics.areEqual(rowModel.getWord(), view.getResources().getString(R.string.search_global))) {
                    tv_word.setTextColor(ContextCompat.getColor(view.getContext(),  R.color._262626));
                    TextViewExtKt.highlightText(tv_word, "在全球购中搜索", rowModel.getWord(), R.color._722ED1);
                } else {
                    String word = rowModel.getWord();
                    // Null word or query become empty strings so highlightKeyword always receives
                    // non-null text.
                    if (word == null) {
                        word = "";
                    }
                    String query = rowModel.getQuery();
                    if (query == null) {
                        query = "";
                    }
                    tv_word.setTextColor(ContextCompat.getColor(view.getContext(), R.color._262626));
                    TextViewExtKt.highlightKeyword(tv_word, word, query, R.color._FF397E);
                }
                DisplayMetrics metric = view.getResources().getDisplayMetrics();
                int width = metric.widthPixels;
                Context context = view.getContext();
                // Caps the word at the screen width minus two search_12_5dp margins; with a 1080
                // px screen and getDP returning 38, the cap is 1004.
                tv_word.setMaxWidth(width - (2 * ContextExtKt.getDP(context, R.dimen.search_12_5dp)));
                if (flexBox != null) {
                    // Holders are recycled, so tags from the previously bound row are cleared
                    // before new ones are added.
                    flexBox.removeAllViews();
                }
                // This tag view is inflated only to borrow its TextPaint for measuring and is
                // never added to the layout.
                View view1 = LayoutInflater.from(view.getContext()).inflate(R.layout.search_associational_tag_item, null);
                TextView textView = view1 instanceof TextView ? (TextView) view1 : null;
                TextPaint paint = textView == null ? null : textView.getPaint();
                float measureText = 0;
                float measureText2 = 0;
                if (paint != null) {
                    List<String> tagList = rowModel.getTagList();
                    // Tags are joined with no separator, so the measured width covers only their
                    // text, not the spacing between chips.
                    String tagText = tagList == null ? null : android.text.TextUtils.join("", tagList);
                    if (tagText == null) {
                        tagText = "";
                    }
                    measureText = paint.measureText(tagText);
                }

                TextPaint paint2 = tv_word.getPaint();
                if (paint2 != null) {
                    String word2 = rowModel.getWord();
                    if (word2 == null) {
                        word2 = "";
                    }
                    measureText2 = paint2.measureText(word2);
                }
                // Estimated row width is tag text plus word text plus two side margins; with tags
                // 300, word 500 and margins 2×38, that is 876, and adding three 10dp amounts of 30
                // gives 966, which fits a 1080 px screen so tags are shown.
                float dp = measureText + measureText2 + 2 * ContextExtKt.getDP(view.getContext(), R.dimen.search_12_5dp);
                Context context2 = view.getContext();
                // tags are hidden when word and tags together do not fit into the screen width
                if (dp + (3 * ContextExtKt.getDP(context2, R.dimen._10dp)) > view.getResources().getDisplayMetrics().widthPixels) {
                    if (flexBox != null) {
                        ViewExtsKt.hide(flexBox);
                    }
                } else {
                    if (flexBox != null) {
                        ViewExtsKt.show(flexBox);
                    }
                    List<String> tagList = rowModel.getTagList();
                    if (tagList != null) {
                        for (String tag : tagList) {
                            // Each tag gets its own inflated chip, so every chip carries its own
                            // text and click listener.
                            View inflate = LayoutInflater.from(view.getContext()).inflate(R.layout.search_associational_tag_item, null);
                            TextView tvTag = inflate instanceof TextView ? (TextView) inflate : null;
                            if (tvTag != null) {
                                tvTag.setText(tag);
                            }
                            if (flexBox != null) {
                                flexBox.addView(tvTag);
                            }
                            if (tvTag != null) {
                                // A tag click passes the tag as the second callback argument,
                                // unlike a whole-row click.
                                tvTag.setOnClickListener(view -> onTagClick(WordViewHolder.this, rowModel, tag, view));
                            }
                            // Layout params are read after addView, because the flexbox supplies
                            // them when adding a child inflated without a parent.
                            ViewGroup.LayoutParams layoutParams = tvTag == null ? null : tvTag.getLayoutParams();
                            FlexboxLayout.LayoutParams layoutParams2 = layoutParams instanceof FlexboxLayout.LayoutParams ? (FlexboxLayout.LayoutParams) layoutParams : null;
                            if (layoutParams2 == null) {
                                continue;
                            }
                            // Only FlexboxLayout params receive the 10dp right margin that spaces
                            // chips apart.
                            layoutParams2.rightMargin = view.getResources().getDimensionPixelOffset(R.dimen._10dp);
                        }
                    }
                }
                // A click anywhere else on the row sends the row with a null tag.
                view.setOnClickListener(view -> onWordClick(WordViewHolder.this, rowModel, view));
            }
        }

        private static final void onWordClick(WordViewHolder holder, RowModel row, View it) {
            holder.callBack.invoke(row, null);
        }

        private static final void onTagClick(WordViewHolder holder, RowModel row, String tag, View it) {
            holder.callBack.invoke(row, tag);
        }

    }

    /**
     * Holder for food suggestions; it keeps the callback but its click handler reports and opens a
     * page directly instead.
     */
    public static final class FoodViewHolder extends RecyclerView.ViewHolder {

        private final View view;
        private final Function2<RowModel, String, Unit> callBack;

        public FoodViewHolder(View view, Function2<? super RowModel, ? super String, Unit> callBack) {
            super(view);
            this.view = view;
            this.callBack = (Function2<RowModel, String, Unit>) callBack;
        }

        /**
         * Only the click listener is bound; no text in the layout is set from the row here.
         */
        public final void bindView(RowModel rowModel) {
            if (rowModel != null) {
                view.setOnClickListener(view -> onFoodClick(rowModel, FoodViewHolder.this, view));
            }
        }

        private static final void onFoodClick(RowModel row, FoodViewHolder holder, View it) {
            // The tracking map carries the query under "keyword", using an empty string when the
            // query is null.
            Map<String, String> hashMap = new HashMap<>();
            String query = row.getQuery();
            if (query == null) {
                query = "";
            }
            hashMap.put("keyword", query);
            SearchKeyTrackUtil.reportParamClickByType("200861", hashMap);
            // Uri.encode escapes the query for the title parameter, so "rice porridge" becomes
            // "rice%20porridge".
            String url = "https://w.babystore.example/breed-knowledge/eat-search?naviType=4&title=" + Uri.encode(query);
            SearchUtils.openUrl(holder.view.getContext(), url);
        }
    }

    /**
     * Holder for content suggestions, following the same pattern as the food holder with a
     * different event code and page.
     */
    public static final class ContentViewHolder extends RecyclerView.ViewHolder {

        private final View view;
        private final Function2<RowModel, String, Unit> callBack;

        public ContentViewHolder(View view, Function2<? super RowModel, ? super String, Unit> callBack) {
            super(view);
            this.view = view;
            this.callBack = (Function2<RowModel, String, Unit>) callBack;
        }

        /**
         * As with food rows, only the click listener depends on the row; a null row leaves the
         * previous listener in place.
         */
        public final void bindView(RowModel rowModel) {
            if(rowModel!=null){
                view.setOnClickListener(view -> onContentClick(rowModel, ContentViewHolder.this, view));
            }
        }

        private static final void onContentClick(RowModel row, ContentViewHolder holder, View it) {
            // The query is reported under "keyword", using an empty string when it is null, just
            // as in the food handler.
            Map<String, String> hashMap = new HashMap<>();
            String query = row.getQuery();
            if (query == null) {
                query = "";
            }
            hashMap.put("keyword", query);
            SearchKeyTrackUtil.reportParamClickByType("200862", hashMap);
            // The encoded query goes into the keywords parameter of the knowledge search page.
            String url = "https://w.babystore.example/kidscome/knowledge/search?keywords=" + Uri.encode(query);
            SearchUtils.openUrl(holder.view.getContext(), url);
        }
    }
}
