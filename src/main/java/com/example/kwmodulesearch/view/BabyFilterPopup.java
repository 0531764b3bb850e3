/*
 * Shows a full-width, focusable popup holding a two-column grid of KwBabyInfo entries built from
 * the two lists in KwGlobalBabyCenter. The constructor first runs initView, which inflates the
 * layout and attaches a BabyListAdapter seeded with one entry of add code 2. It then runs setData,
 * which stores the selection and calls loadBabyList to rebuild babyList and hand it, with
 * babyInfo, to that same adapter. Tapping the background view dismisses the popup, and the
 * presenter is only passed on to the adapter.
 */
package com.example.kwmodulesearch.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.kwmodulesearch.R;
import com.example.kwmodulesearch.mvp.BabyInfoView;
import com.quarinex.component.model.KwBabyInfo;
import com.quarinex.component.util.KwGlobalBabyCenter;

import java.util.ArrayList;
import java.util.List;

import com.example.kwmodulesearch.adapter.BabyListAdapter;

public class BabyFilterPopup extends PopupWindow implements View.OnClickListener {

    private Context context;
    private BabyListAdapter adapter;
    private KwBabyInfo babyInfo;
    private List<KwBabyInfo> babyList;
    private BabyInfoView presenter;

    public BabyFilterPopup(Context context, KwBabyInfo babyInfo, BabyInfoView presenter) {
        this.context = context;
        this.presenter = presenter;
        // initView must run before setData because loadBabyList calls update on the adapter that
        // initView creates; in the other order the adapter is null and the exception is swallowed
        // by loadBabyList's catch.
        initView();
        setData(babyInfo);
    }

    /**
     * Builds babyList as a flat sequence of marker entries and real entries: each non-empty source
     * list is preceded by two markers, 3 and 5 for the real list and 4 and 6 for the attention
     * list. Example: three real babies and no attention babies give [3, 5, b1, b2, b3, pad], six
     * entries filling three full rows.
     */
    private void loadBabyList() {
        try {
            babyList = new ArrayList<>();
            List<KwBabyInfo> realBabyList = KwGlobalBabyCenter.getRealBabyList();
            List<KwBabyInfo> realAttentionBabyList = KwGlobalBabyCenter.getRealAttentionBabyList();
            KwBabyInfo addKwBabyInfo = new KwBabyInfo();
            // A single padding entry with add code 7; the same instance is appended to whichever
            // lists have an odd size.
            addKwBabyInfo.setAdd(7);

            if (!realBabyList.isEmpty()) {
                KwBabyInfo babyTitle = new KwBabyInfo();
                babyTitle.setAdd(3);

                KwBabyInfo addBaby = new KwBabyInfo();
                addBaby.setAdd(5);
                babyList.add(babyTitle);
                babyList.add(addBaby);

                // pad an odd count so the two-column grid stays even
                if (realBabyList.size() % 2 != 0) {
                    realBabyList.add(addKwBabyInfo);
                }
                babyList.addAll(realBabyList);
            }

            if (!realAttentionBabyList.isEmpty()) {
                KwBabyInfo attentionBabyTitle = new KwBabyInfo();
                attentionBabyTitle.setAdd(4);
                babyList.add(attentionBabyTitle);

                KwBabyInfo addAttentionBaby = new KwBabyInfo();
                addAttentionBaby.setAdd(6);
                babyList.add(addAttentionBaby);

                // pad an odd count so the two-column grid stays even
                if (realAttentionBabyList.size() % 2 != 0) {
                    realAttentionBabyList.add(addKwBabyInfo);
                }
                babyList.addAll(realAttentionBabyList);
            }
            // When both source lists are empty, the grid still gets markers 3 and 5 plus an entry
            // with code 2, the same code initView uses for its placeholder.
            if (babyList.isEmpty()) {
                KwBabyInfo babyTitle = new KwBabyInfo();
                babyTitle.setAdd(3);
                KwBabyInfo addBaby = new KwBabyInfo();
                addBaby.setAdd(5);
                babyList.add(babyTitle);
                babyList.add(addBaby);
                KwBabyInfo addAttentionBaby = new KwBabyInfo();
                addAttentionBaby.setAdd(2);
                babyList.add(addAttentionBaby);
            }
            // update receives the babyInfo stored by setData, and notifyDataSetChanged then
            // redraws the whole grid.
            adapter.update(babyInfo, babyList);
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each call re-reads both source lists and replaces babyList with a newly built list.
     */
    public void setData(KwBabyInfo babyInfo) {
        this.babyInfo = babyInfo;
        loadBabyList();
    }

    /**
     * Returns the list last built by loadBabyList, including the marker and padding entries, not
     * only real babies.
     */
    public List<KwBabyInfo> getBabyList() {
        return babyList;
    }

    private void initView() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        assert inflater != null;
        View view = inflater.inflate(R.layout.kwsearch_top_baby, null);
        setContentView(view);

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A background drawable is set together with outside-touchable and focusable so that
        // touches outside the window dismiss it.
        setBackgroundDrawable(new BitmapDrawable());
        setOutsideTouchable(true);
        setFocusable(true);

        RecyclerView recyclerView = view.findViewById(R.id.filterRecyclerView);
        // Two spans; loadBabyList pads each odd-sized group so that the markers of the next group
        // start on a fresh row.
        GridLayoutManager manager = new GridLayoutManager(context, 2);
        recyclerView.setLayoutManager(manager);

        View backgroundView = view.findViewById(R.id.searchPopupBgLL);
        backgroundView.setOnClickListener(this);

        // Placeholder content shown until loadBabyList replaces it; babyInfo is still null at this
        // point because setData has not run yet.
        List<KwBabyInfo> temps = new ArrayList<>();
        KwBabyInfo kwBabyInfo = new KwBabyInfo();
        kwBabyInfo.setAdd(2);
        temps.add(kwBabyInfo);
        adapter = new BabyListAdapter(context, babyInfo, temps, presenter);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        // Only the background view is registered with this listener, so no other id reaches this
        // check.
        if (v.getId() == R.id.searchPopupBgLL) {
            dismiss();
        }
    }
}
