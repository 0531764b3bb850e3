package com.example.kwmodulesearch.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.kwmodulesearch.R;
import com.example.kwmodulesearch.model.NavMainBean;

import java.util.List;
import java.util.Map;

import kotlin.Metadata;
import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;

import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

import app.component.core.AppContainer;
import app.track.TrackProxy;
import app.track.Tracker;

@Metadata(k = 1, mv = {1, 5, 1}, d1 = "\u00002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\u0010\b\n\u0002\u0018\u0002\n\u0002\u0010\u0002\n\u0002\b\u0002\n\u0002\u0010 \n\u0002\b\u0007\n\u0002\u0018\u0002\n\u0002\b\u0005\u0018\u00002\b\u0012\u0004\u0012\u00020\u00020\u0001:\u0001\u0016B!\u0012\u001a\u0010\u0003\u001a\u0016\u0012\u0004\u0012\u00020\u0005\u0012\u0006\u0012\u0004\u0018\u00010\u0006\u0012\u0004\u0012\u00020\u00070\u0004\u00a2\u0006\u0002\u0010\bJ\b\u0010\f\u001a\u00020\u0005H\u0016J\u0018\u0010\r\u001a\u00020\u00072\u0006\u0010\u000e\u001a\u00020\u00022\u0006\u0010\u000f\u001a\u00020\u0005H\u0016J\u0018\u0010\u0010\u001a\u00020\u00022\u0006\u0010\u0011\u001a\u00020\u00122\u0006\u0010\u0013\u001a\u00020\u0005H\u0016J\u000e\u0010\u0014\u001a\u00020\u00072\u0006\u0010\u000b\u001a\u00020\u0005J\u0016\u0010\u0015\u001a\u00020\u00072\u000e\u0010\t\u001a\n\u0012\u0004\u0012\u00020\u0006\u0018\u00010\nR\"\u0010\u0003\u001a\u0016\u0012\u0004\u0012\u00020\u0005\u0012\u0006\u0012\u0004\u0018\u00010\u0006\u0012\u0004\u0012\u00020\u00070\u0004X\u0082\u0004\u00a2\u0006\u0002\n\0R\u0016\u0010\t\u001a\n\u0012\u0004\u0012\u00020\u0006\u0018\u00010\nX\u0082\u000e\u00a2\u0006\u0002\n\0R\u000e\u0010\u000b\u001a\u00020\u0005X\u0082\u000e\u00a2\u0006\u0002\n\0\u00a8\u0006\u0017", d2 = {"Lcom/example/kwmodulesearch/adapter/VelleTroCategoryNavAdapter;", "Landroidx/recyclerview/widget/RecyclerView$Adapter;", "Lcom/example/kwmodulesearch/adapter/VelleTroCategoryNavAdapter$CategoryHolder;", "callback", "Lkotlin/Function2;", "", "Lcom/example/kwmodulesearch/model/NavMainBean$Category;", "", "(Lkotlin/jvm/functions/Function2;)V", "categoryList", "", "selIndex", "getItemCount", "onBindViewHolder", "holder", "position", "onCreateViewHolder", "parent", "Landroid/view/ViewGroup;", "viewType", "setItemSelColor", "setItems", "CategoryHolder", "kwmodulesearch_release"}, xi = 48)
public final class CategoryNavAdapter extends RecyclerView.Adapter {
    private final Function2<Integer, NavMainBean.Category, Unit> callback;
    private List<? extends NavMainBean.Category> categories;
    private int selIndex;

    public CategoryNavAdapter(Function2<? super Integer, ? super NavMainBean.Category, Unit> callback) {
        super();
        Intrinsics.checkNotNullParameter(callback, "callback");
        this.callback = (Function2<Integer, NavMainBean.Category, Unit>) callback;
        this.selIndex = -1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return (RecyclerView.ViewHolder) createHolder(viewGroup, i);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder wVar, int i) {
        bindHolder((CategoryHolder) wVar, i);
    }

    public final void setItems(List<? extends NavMainBean.Category> categories) {
        this.categories = categories;
        notifyDataSetChanged();
    }

    public final void setItemSelColor(int i) {
        this.selIndex = i;
        notifyDataSetChanged();
    }

    public CategoryHolder createHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.kwsearch_category_item, parent, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "from(parent.context)\n   …gory_item, parent, false)");
        Function2<Integer, NavMainBean.Category, Unit> function2 = this.callback;
        return new CategoryHolder(inflate, function2);
    }

    public void bindHolder(CategoryHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        List<? extends NavMainBean.Category> list = this.categories;
        NavMainBean.Category category = list == null ? null : list.get(position);
        int i = this.selIndex;
        List<? extends NavMainBean.Category> list2 = this.categories;
        holder.bindView(category, position, i, list2 == null ? 0 : list2.size());
    }

    @Override
    public int getItemCount() {
        List<? extends NavMainBean.Category> list = this.categories;
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    @Metadata(k = 1, mv = {1, 5, 1}, d1 = "\0$\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\u0010\b\n\u0002\u0018\u0002\n\u0002\u0010\u0002\n\u0002\b\b\u0018\u00002\u00020\u0001B)\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u0012\u001a\u0010\u0004\u001a\u0016\u0012\u0004\u0012\u00020\u0006\u0012\u0006\u0012\u0004\u0018\u00010\u0007\u0012\u0004\u0012\u00020\b0\u0005\u00a2\u0006\u0002\u0010\tJ(\u0010\f\u001a\u00020\b2\b\u0010\n\u001a\u0004\u0018\u00010\u00072\u0006\u0010\r\u001a\u00020\u00062\u0006\u0010\u000e\u001a\u00020\u00062\u0006\u0010\u000f\u001a\u00020\u0006R\"\u0010\u0004\u001a\u0016\u0012\u0004\u0012\u00020\u0006\u0012\u0006\u0012\u0004\u0018\u00010\u0007\u0012\u0004\u0012\u00020\b0\u0005X\u0082\u0004\u00a2\u0006\u0002\n\0R\u0010\u0010\n\u001a\u0004\u0018\u00010\u0007X\u0082\u000e\u00a2\u0006\u0002\n\0R\u000e\u0010\u000b\u001a\u00020\u0006X\u0082\u000e\u00a2\u0006\u0002\n\0R\u000e\u0010\u0002\u001a\u00020\u0003X\u0082\u0004\u00a2\u0006\u0002\n\0\u00a8\u0006\u0010", d2 = {"Lcom/example/kwmodulesearch/adapter/VelleTroCategoryNavAdapter$CategoryHolder;", "Landroidx/recyclerview/widget/RecyclerView$ViewHolder;", "view", "Landroid/view/View;", "callback", "Lkotlin/Function2;", "", "Lcom/example/kwmodulesearch/model/NavMainBean$Category;", "", "(Landroid/view/View;Lkotlin/jvm/functions/Function2;)V", "category", "pos", "bindView", "position", "selIndex", "size", "kwmodulesearch_release"}, xi = 48)
    public static final class CategoryHolder extends RecyclerView.ViewHolder {
        private final Function2<Integer, NavMainBean.Category, Unit> callback;
        private NavMainBean.Category category;
        private int pos;
        private final View view;

        public CategoryHolder(View view, Function2<? super Integer, ? super NavMainBean.Category, Unit> callback) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "view");
            Intrinsics.checkNotNullParameter(callback, "callback");
            this.view = view;
            this.callback = (Function2<Integer, NavMainBean.Category, Unit>) callback;
            view.setOnClickListener(it -> onItemClick(this, it));
        }

        private static final void onItemClick(CategoryHolder this$0, View it) {
            Intrinsics.checkNotNullParameter(this$0, "this$0");
            this$0.callback.invoke(Integer.valueOf(this$0.pos), this$0.category);
        }

        public final void bindView(NavMainBean.Category category, int position, int selIndex, int size) {
            View findViewById = this.view.findViewById(R.id.tv_selected_name);
            Intrinsics.checkNotNullExpressionValue(findViewById, "view.findViewById(R.id.tv_selected_name)");
            TextView textView = (TextView) findViewById;
            View findViewById2 = this.view.findViewById(R.id.tv_unselected_name);
            Intrinsics.checkNotNullExpressionValue(findViewById2, "view.findViewById(R.id.tv_unselected_name)");
            TextView textView2 = (TextView) findViewById2;
            View findViewById3 = this.view.findViewById(R.id.rl_select);
            Intrinsics.checkNotNullExpressionValue(findViewById3, "view.findViewById(R.id.rl_select)");
            textView.setText(category == null ? null : category.getName());
            textView2.setText(category == null ? null : category.getName());
            AppContainer _instance = AppContainer.getInstance();
            if (_instance != null) {
                TrackProxy trackProxy = _instance.getTrackProxy();
                if (trackProxy != null) {
                    Tracker beginTracker = trackProxy.beginTracker();
                    if (beginTracker != null) {
                        Tracker setBizType = beginTracker.setBizType("001");
                        if (setBizType != null) {
                            Tracker setBlockId = setBizType.setBlockId("160101");
                            if (setBlockId != null) {
                                Tracker setKeyword = setBlockId.setKeyword("280138");
                                if (setKeyword != null) {
                                    Tracker setPageId = setKeyword.setPageId(String.valueOf(position + 1));
                                    if (setPageId != null) {
                                        Pair[] pairArr = new Pair[2];
                                        String firstName = "";
                                        String id;
                                        if (category == null || (id = category.getId()) == null) {
                                            id = "";
                                        }
                                        pairArr[0] = TuplesKt.to("categoryid", id);
                                        if (category != null) {
                                            String name = category.getName();
                                            if (name != null) {
                                                firstName = name;
                                            }
                                        }
                                        pairArr[1] = TuplesKt.to("firstName", firstName);
                                        Tracker sourceParam = setPageId.setSourceParam((Map) MapsKt.mutableMapOf(pairArr));
                                        if (sourceParam != null) {
                                            View view = this.itemView;
                                            Intrinsics.checkNotNullExpressionValue(view, "itemView");
                                            sourceParam.postExposureEvent(view, getAdapterPosition());
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            if (selIndex == -1) {
                selIndex = 0;
            }
            if (position == selIndex) {
                findViewById3.setVisibility(View.VISIBLE);
                textView2.setVisibility(View.GONE);
            } else {
                findViewById3.setVisibility(View.GONE);
                textView2.setVisibility(View.VISIBLE);
            }
            if (selIndex == 0) {
                if (position == selIndex + 1) {
                    textView2.setBackgroundResource(R.drawable.search_8_top_right);
                } else {
                    textView2.setBackgroundColor(Color.parseColor("#f4f4f4"));
                }
            } else if (selIndex == size - 1) {
                if (position == selIndex - 1) {
                    textView2.setBackgroundResource(R.drawable.search_8_bot_right);
                } else {
                    textView2.setBackgroundColor(Color.parseColor("#f4f4f4"));
                }
            } else if (position == selIndex - 1) {
                textView2.setBackgroundResource(R.drawable.search_8_bot_right);
            } else if (position == selIndex + 1) {
                textView2.setBackgroundResource(R.drawable.search_8_top_right);
            } else {
                textView2.setBackgroundColor(Color.parseColor("#f4f4f4"));
            }
            this.pos = position;
            this.category = category;
        }
    }
}
