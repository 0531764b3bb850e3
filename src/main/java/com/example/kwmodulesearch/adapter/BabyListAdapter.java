/*
 * Shows a RecyclerView list of baby entries mixed with header, empty-state, manage and placeholder
 * rows, where each KwBabyInfo's isAdd() value also serves as its row type. getItemViewType turns
 * that value into a view type, onCreateViewHolder picks a holder class for it, and
 * onBindViewHolder hands the row data to the matching holder. The adapter keeps the list and the
 * selected baby stored by update(). Baby and empty rows alternate left and right by position
 * parity. Clicks go back through the shared BabyInfoView callback, which shows or clears a baby,
 * receives a baby list, or gets selectBaby with a fixed code when SearchUtils.isLogin() is false.
 */
package com.example.kwmodulesearch.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.search.track.SearchUtils2;
import app.search.track.SearchUtils;

import com.example.kwmodulesearch.R;
import com.example.kwmodulesearch.mvp.BabyInfoView;
import com.quarinex.component.base.ItemAdapter;
import com.quarinex.component.model.KwBabyInfo;
import com.quarinex.component.util.AppLogger;

import java.util.ArrayList;
import java.util.List;

public class BabyListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Row type values compared against KwBabyInfo.isAdd(); an ordinary baby row uses type 1, which
     * has no constant here.
     */
    public static final int TYPE_EMPTY = 2;

    public static final int TYPE_TITLE_MINE = 3;

    public static final int TYPE_TITLE_FOLLOWED = 4;

    public static final int TYPE_MANAGE = 5;

    public static final int TYPE_MANAGE_LINK = 6;
    /**
     * No branch in onCreateViewHolder names this type, so such a row falls into its else branch
     * and gets the bare placeholder layout.
     */
    public static final int TYPE_EXTRA = 7;

    private Context context;

    private List<KwBabyInfo> babies;

    /**
     * May be null, in which case BabyViewHolder.bind marks no row as selected.
     */
    private KwBabyInfo selected;

    private BabyInfoView callback;

    public BabyListAdapter(Context context, KwBabyInfo select, List<KwBabyInfo> babies, BabyInfoView callback) {
        this.context = context;
        this.callback = callback;
        // Delegates to update so the list and the selection are stored in one place.
        update(select, babies);
    }

    /**
     * Only replaces the references and does not notify the RecyclerView, so the caller has to
     * notify it. The list is held, not copied, so later changes to it appear on the next bind.
     */
    public void update(KwBabyInfo selected, List<KwBabyInfo> babies) {
        this.selected = selected;
        this.babies = babies;
    }

    @Override
    public int getItemViewType(int position) {

        // Any positive isAdd() is used directly as the view type, so 2 gives the empty row and 5
        // the manage row; zero or a negative value gives 1, the ordinary baby row.
        return babies.get(position).isAdd() > 0 ? babies.get(position).isAdd() : 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any type not matched below, such as 7, gets a plain ItemViewHolder on the placeholder
        // layout, and nothing is bound to it.
        if (viewType == 1) {
            return new BabyViewHolder(LayoutInflater.from(context).inflate(R.layout.kwsearch_baby_item, parent, false), callback);
        } else if (viewType == TYPE_EMPTY) {
            return new EmptyViewHolder(LayoutInflater.from(context).inflate(R.layout.kwsearch_baby_empty_item, parent, false), callback);
        } else if (viewType == TYPE_TITLE_MINE || viewType == TYPE_TITLE_FOLLOWED) {
            return new TitleViewHolder(LayoutInflater.from(context).inflate(R.layout.kwsearch_baby_title_item, parent, false));
        } else if (viewType == TYPE_MANAGE || viewType == TYPE_MANAGE_LINK) {
            return new ManageViewHolder(LayoutInflater.from(context).inflate(R.layout.kwsearch_baby_manage_item, parent, false), callback);
        } else {
            return new ItemAdapter.ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.kwsearch_baby_nothing_item, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatches on the holder class, not the view type; the plain ItemViewHolder matches none
        // of these branches and stays as inflated.
        if (holder instanceof BabyViewHolder) {
            ((BabyViewHolder) holder).bind(babies.get(position), selected, position);
        } else if (holder instanceof EmptyViewHolder) {
            ((EmptyViewHolder) holder).bind(babies, position);
        } else if (holder instanceof TitleViewHolder) {
            ((TitleViewHolder) holder).bind(babies.get(position));
        } else if (holder instanceof ManageViewHolder) {
            ((ManageViewHolder) holder).bind(babies.get(position));
        }
    }

    @Override
    public int getItemCount() {
        // Counts every entry, including header and manage rows, because they all live in the same
        // list.
        return babies.size();
    }

    /**
     * Returns the selection last passed to update; clicks in BabyViewHolder change only the view's
     * selected state, never this field.
     */
    public KwBabyInfo getSelect() {
        return selected;
    }

    /**
     * Row for one baby. It places the label left or right by position and toggles the label's
     * selected state on click.
     */
    private static class BabyViewHolder extends ItemAdapter.ItemViewHolder implements View.OnClickListener {

        private TextView infoView;

        /**
         * Baby from the last bind; onClick passes it to the callback.
         */
        private KwBabyInfo baby;

        private BabyInfoView callback;

        private View leftSpace;
        private View rightSpace;

        BabyViewHolder(View view, BabyInfoView callback) {
            super(view);
            this.callback = callback;
            infoView = view.findViewById(R.id.baby_info);
            leftSpace = view.findViewById(R.id.leftViewSpace);
            rightSpace = view.findViewById(R.id.rightViewSpace);
            infoView.setOnClickListener(this);
        }

        public void bind(KwBabyInfo baby, KwBabyInfo selected, int position) {

            try {
                // The cast requires RelativeLayout params. Any failure here is caught and logged,
                // which leaves the label where it was, but the selection and text below are still
                // set.
                RelativeLayout.LayoutParams p =
                        (RelativeLayout.LayoutParams) infoView.getLayoutParams();
                // Even positions align left and clear the right rule, odd positions the reverse;
                // clearing the opposite rule matters because a recycled holder keeps the rule from
                // its previous bind. Example: position 3 aligns right.
                if (position % 2 == 0) {
                    p.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
                                        p.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                } else {
                    p.addRule(RelativeLayout.ALIGN_PARENT_LEFT, 0);
                    p.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                }

                // Both spacers are reset first so a recycled row does not keep the spacer shown
                // for its last position.
                leftSpace.setVisibility(View.GONE);
                rightSpace.setVisibility(View.GONE);
                // A spacer shows only when isAdd() is below 1: the right one for an even row and
                // the left one for an odd row, on the side away from the label.
                if (baby.isAdd() < 1) {
                    if (position % 2 == 0) {
                        rightSpace.setVisibility(View.VISIBLE);
                    } else {
                        leftSpace.setVisibility(View.VISIBLE);
                    }
                }

                                infoView.setLayoutParams(p);
            } catch (Exception e) {
                AppLogger.error(" mTvKwBabyInfo.setLayoutParams", e);
            }

            // Matches by bid with TextUtils.equals, so two null bids also count as a match.
            if (selected == null) {
                infoView.setSelected(false);
            } else if (TextUtils.equals(selected.getBid(), baby.getBid())) {
                infoView.setSelected(true);
            } else {
                infoView.setSelected(false);
            }

            this.baby = baby;
            infoView.setText(SearchUtils2.getBabyInfoStr(baby));
        }

        @Override
        public void onClick(View view) {
            if (view.getId() == R.id.baby_info) {

                // Toggles by the view's own selected state: a selected label sends null to clear
                // the shown baby, otherwise the bound baby is sent. Other rows keep their selected
                // state until they are bound again.
                if (view.isSelected()) {
                    callback.showBabyInfo(null);
                    view.setSelected(false);
                } else {
                    callback.showBabyInfo(baby);
                    view.setSelected(true);
                }
            }
        }
    }

    /**
     * Row shown for type 2, with the same position-based alignment as a baby row.
     */
    private static class EmptyViewHolder extends ItemAdapter.ItemViewHolder implements View.OnClickListener {

        private TextView titleView;

        /**
         * Whole adapter list, held by reference from bind and used on click.
         */
        private List<KwBabyInfo> babies;

        private BabyInfoView callback;

        EmptyViewHolder(View view, BabyInfoView callback) {
            super(view);
            this.callback = callback;

            titleView = view.findViewById(R.id.tv1);
            view.setOnClickListener(this);
        }

        void bind(List<KwBabyInfo> babies, int position) {
            this.babies = babies;
            try {
                RelativeLayout.LayoutParams p =
                        (RelativeLayout.LayoutParams) titleView.getLayoutParams();
                if (position % 2 == 0) {
                    p.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
                                        p.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                } else {
                    p.addRule(RelativeLayout.ALIGN_PARENT_LEFT, 0);
                    p.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                }
                                titleView.setLayoutParams(p);
            } catch (Exception e) {
                AppLogger.error(" mTvKwBabyInfo.setLayoutParams", e);
            }
        }

        @Override
        public void onClick(View view) {
            if (!SearchUtils.isLogin()) {
                callback.selectBaby(117);
            } else {
                // Copies into a new ArrayList so the callback gets a list separate from the
                // adapter's.
                ArrayList<KwBabyInfo> items = new ArrayList<>(babies);
                callback.showBabyInfoList(items);
            }
        }
    }

    /**
     * Header row whose text depends on whether isAdd() equals TYPE_TITLE_MINE or
     * TYPE_TITLE_FOLLOWED.
     */
    private static class TitleViewHolder extends ItemAdapter.ItemViewHolder {

        private TextView titleView;

        TitleViewHolder(View view) {
            super(view);
            this.titleView = view.findViewById(R.id.tv1);
        }

        public void bind(KwBabyInfo baby) {
            // Returns early if the inflated layout has no tv1 view.
            if (titleView == null) {
                return;
            }
            if (baby.isAdd() == BabyListAdapter.TYPE_TITLE_MINE) {
                titleView.setText("我的宝宝");
            } else if (baby.isAdd() == BabyListAdapter.TYPE_TITLE_FOLLOWED) {
                titleView.setText("我关注的宝宝");
            }
        }
    }

    /**
     * The whole row is clickable, and the action depends on the bound item's isAdd().
     */
    private static class ManageViewHolder extends ItemAdapter.ItemViewHolder implements View.OnClickListener {

        private KwBabyInfo item;

        private BabyInfoView callback;

        ManageViewHolder(View view, BabyInfoView callback) {
            super(view);
            this.callback = callback;
            view.setOnClickListener(this);
        }

        public void bind(KwBabyInfo baby) {
            item = baby;
        }

        @Override
        public void onClick(View v) {

            // TYPE_MANAGE calls selectBaby with a fixed code when not logged in, and showEmpty
            // otherwise; TYPE_MANAGE_LINK opens a fixed web page with the row's own context.
            if (item.isAdd() == BabyListAdapter.TYPE_MANAGE) {
                if (!SearchUtils.isLogin()) {
                    callback.selectBaby(118);
                } else {
                    callback.showEmpty();
                }
            } else if (item.isAdd() == BabyListAdapter.TYPE_MANAGE_LINK) {
                SearchUtils.openUrl(itemView.getContext(), "https://w.shop.example/vip-next/relations/babyList?tab=1");
            }
        }
    }
}
