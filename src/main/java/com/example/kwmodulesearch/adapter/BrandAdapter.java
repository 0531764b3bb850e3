/*
 * Shows brands as rows of up to four, grouped by initial letter, in a RecyclerView, with a side
 * bar of letters for jumping between groups. setItems buckets the brands by letter, cuts each
 * bucket into rows, sorts the rows and passes them to BrandIndex. BrandIndex then supplies the
 * side bar letters and the positions where each letter starts. BrandRowViewHolder reads those
 * positions to decide which rows show a letter title and which background each row gets. Taps on a
 * brand cell go to the listener set by setmOnClickListener, with the Brand stored as the view's
 * tag.
 */
package com.example.kwmodulesearch.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.image.ImageLoader;
import app.search.track.BrandIndex;

import com.example.kwmodulesearch.R;
import com.example.kwmodulesearch.fragment.KwSearchBrandFragment;
import com.example.kwmodulesearch.model.BrandListComparator;
import com.example.kwmodulesearch.model.CMSBrandBean;
import com.example.kwmodulesearch.model.CMSBrandBean.Brand;
import com.example.kwmodulesearch.view.MySideBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 品牌适配器
 */

public class BrandAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * Receives the hot-brand header callback, at most once per adapter instance.
     */
    private KwSearchBrandFragment brandFragment;
    private MySideBar sideBar;
    /**
     * One entry per displayed row; each entry holds one to four brands that share a letter.
     */
    private List<BrandListComparator> brands;
    private LayoutInflater inflater;
    private View.OnClickListener clickListener;
    /**
     * Cleared after the first "★" row is bound, so setHeadView is called at most once for the life
     * of this adapter.
     */
    private boolean firstHotBrandCall = true;

    public BrandAdapter(Context context,MySideBar sideBar, KwSearchBrandFragment brandFragment) {
        this.sideBar = sideBar;
        this.brandFragment = brandFragment;
        brands = new ArrayList<>();
        inflater = LayoutInflater.from(context);
    }

    /**
     * The same listener is attached to every visible brand cell at bind time, so set it before the
     * list is bound.
     */
    public void setmOnClickListener(View.OnClickListener listener) {
        clickListener = listener;
    }

    /**
     * A null or empty list leaves the current rows, side bar and index unchanged.
     */
    public void setItems(List<Brand> brandList) {
        if (brandList != null && !brandList.isEmpty()) {
            // Buckets brands by getLetter, keeping each brand's input order inside its bucket.
            Map<String, List<CMSBrandBean.Brand>> reference = new HashMap<>(16);
            for (CMSBrandBean.Brand brand : brandList) {
                if (reference.containsKey(brand.getLetter())) {
                    List<CMSBrandBean.Brand> pointBrandList = reference.get(brand.getLetter());
                    pointBrandList.add(brand);
                } else {
                    List<CMSBrandBean.Brand> pointBrandList = new ArrayList<>();
                    pointBrandList.add(brand);
                    reference.put(brand.getLetter(), pointBrandList);
                }
            }
            if (reference.isEmpty()) {
                return;
            }
            brands.clear();
            // HashMap key order is arbitrary, which is why the rows are sorted afterwards.
            for (String key: reference.keySet()){
                brands.addAll(splitIntoGroups(reference.get(key),4));
            }
            Collections.sort(brands);
            // The index is rebuilt from the sorted rows and is read during binding, so it must be
            // built before notifyDataSetChanged.
            BrandIndex.buildIndex(brands);

            sideBar.setB(BrandIndex.letters.toArray(new String[BrandIndex.letters.size()]));
            sideBar.invalidate();
            notifyDataSetChanged();
        }
    }

    /**
     * Splits the list into consecutive chunks of N; for example, 10 brands with N = 4 give groups
     * of 4, 4 and 2. Every group has at least one brand, and a null or empty list yields no
     * groups.
     */
    private static List<BrandListComparator> splitIntoGroups(List<Brand> based, int N) {
        // 存储分割后的小组的列表
        List<BrandListComparator> groups = new ArrayList<>();
        if(based == null) {
            based = new ArrayList<>();
        }
        int M = based.size();

        // 计算分组数量
        int groupSize = (M % N == 0) ? (M / N) : (M / N) + 1;

        for (int groupIndex = 0; groupIndex < groupSize; groupIndex++) {
            BrandListComparator group = new BrandListComparator();
            for (int i = groupIndex * N; i < (groupIndex + 1) * N; i++) {
                // Only the last group can be short, so this guard stops reads past the end of the
                // list.
                if(i < based.size()) {
                    group.getBrandList().add(based.get(i));
                }
            }
            groups.add(group);
        }

        return groups;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BrandRowViewHolder(inflater.inflate(R.layout.kwsearch_brand_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((BrandRowViewHolder) holder).bindGroup(brands.get(position), position);
    }

    @Override
    public int getItemCount() {
        return brands == null ? 0 : brands.size();
    }

    /**
     * Binds one row of four fixed cells, each a layout, image and name, plus an optional letter
     * title above the row.
     */
    public class BrandRowViewHolder extends RecyclerView.ViewHolder {
        private List<ImageView> imageViews;
        private List<TextView> texts;
        private List<ConstraintLayout> scanCodeLayouts;
        private TextView title;
        private LinearLayout mll;

        BrandRowViewHolder(View view) {
            super(view);
            imageViews = new ArrayList<>();
            texts = new ArrayList<>();
            scanCodeLayouts = new ArrayList<>();
            // The order of the ids fixes the cell order, so index i in all three lists refers to
            // the same cell.
            int[] vis = new int[]{R.id.cl_view1, R.id.cl_view2, R.id.cl_view3, R.id.cl_view4};
            for (int i = 0; i < vis.length; i++) {
                ConstraintLayout cl = view.findViewById(vis[i]);
                scanCodeLayouts.add(cl);
            }
            int[] tvs = new int[]{R.id.tv1,R.id.tv2,R.id.tv3,R.id.tv4};
            for (int i = 0; i < tvs.length; i++) {
                TextView tv = view.findViewById(tvs[i]);
                texts.add(tv);
            }
            int[] imgs = new int[]{R.id.imageView1,R.id.imageView2,R.id.imageView3,R.id.imageView4};
            for (int i = 0; i < imgs.length; i++) {
                ImageView img = view.findViewById(imgs[i]);
                imageViews.add(img);
            }
            mll = view.findViewById(R.id.ll_main);
            title = view.findViewById(R.id.tv_title);
        }

        /**
         * Relies on the group holding one to four brands: g.get(0) reads the row's letter and the
         * cell lists have only four slots.
         */
        public void bindGroup(BrandListComparator group, int pos) {
            List<Brand> g = group.getBrandList();
            if (g != null) {
                // Recycled holders keep the visibility from the row they showed before, so all
                // cells are hidden first and only the filled ones are shown again.
                for (int i = 0; i < scanCodeLayouts.size(); i++) {
                    scanCodeLayouts.get(i).setVisibility(View.INVISIBLE);
                }
                // The title appears only on the first row of each letter.
                if (BrandIndex.letterPositions.contains(pos)) {
                    title.setVisibility(View.VISIBLE);
                } else {
                    title.setVisibility(View.GONE);
                }
                String letter = g.get(0).getLetter();
                if(TextUtils.equals(letter, "★")) {
                    if (firstHotBrandCall) {
                        brandFragment.setHeadView(0, letter);
                        firstHotBrandCall = false;
                    }
                    title.setText(R.string.search_hot_brand);
                }else {
                    title.setText(letter);
                }

                // If the next row starts a new letter, this row ends its section and gets the
                // other shadow background.
                if (BrandIndex.letterPositions.contains(pos + 1)) {
                    mll.setBackgroundResource(R.drawable.search_shadow_4dp);
                } else {
                    mll.setBackgroundResource(R.drawable.search_shadow_brand);
                }

                for (int i = 0; i < g.size(); i++) {
                    Brand brand = g.get(i);
                    // Sets a 1-based running position assuming four brands per row; for example,
                    // row 2, cell 1 gives 2*4+1+1 = 10.
                    brand.setPos(pos*4+i+1);
                    ImageLoader.display(brand.getImage(), imageViews.get(i));
                    // The listener reads the tag to find which brand was tapped.
                    scanCodeLayouts.get(i).setTag(brand);
                    scanCodeLayouts.get(i).setOnClickListener(clickListener);
                    scanCodeLayouts.get(i).setVisibility(View.VISIBLE);
                    texts.get(i).setText(brand.getName());
                }
            }
        }
    }
}
