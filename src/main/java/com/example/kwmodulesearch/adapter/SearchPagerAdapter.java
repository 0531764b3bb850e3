/*
 * Supplies ViewPager2 with one search-result page per SearchType and chooses the fragment class
 * from the type number. The list is held by reference and may be null, which counts as zero pages.
 * setItems swaps the list without notifying, so the caller has to notify the adapter.
 * createFragment builds a new fragment through the chosen class's Companion.getInstance, passing
 * the type and the title.
 */
package com.example.kwmodulesearch.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.example.kwmodulesearch.fragment.key.KwSearchConsultantFragment;
import com.example.kwmodulesearch.fragment.key.KwSearchEventFragment;
import com.example.kwmodulesearch.fragment.key.KwSearchPregnantFragment;
import com.example.kwmodulesearch.fragment.key.KwSearchProductFragment;
import com.example.kwmodulesearch.fragment.key.KwSearchShopFragment;
import com.example.kwmodulesearch.fragment.key.KwSearchStoreFragment;
import com.example.kwmodulesearch.fragment.key.KwSearchYunChanFragment;

import java.util.List;

public final class SearchPagerAdapter extends FragmentStateAdapter {

    private List<SearchType> items;

    public SearchPagerAdapter(List<SearchType> items, FragmentManager fragmentManager, Lifecycle lifecycle) {
        super(fragmentManager, lifecycle);
        this.items = items;
    }

    /**
     * Returns the live list, not a copy.
     */
    public final List<SearchType> getItems() {
        return this.items;
    }

    public final void setItems(List<SearchType> list) {
        this.items = list;
    }

    @Override
    public int getItemCount() {
        // A null list yields zero pages, so ViewPager2 has no position to request.
        return this.items == null ? 0 : this.items.size();
    }

    @Override
    public Fragment createFragment(int position) {
        Fragment fragment = null;
        // A missing item falls back to type 0 and an empty title, which selects the product page.
        SearchType item = this.items == null ? null : this.items.get(position);

        // Types without a dedicated page fall back to the product page.
        switch (item == null ? 0 : item.getType()) {
            // Mapping: 3 event, 5 shop, 6 consultant, 7 store, 10 KwSearchYunChanFragment, 11
            // KwSearchPregnantFragment; 0, 1, 2, 4, 8, 9 and any other value give the product
            // page. Example: type 5 calls KwSearchShopFragment.Companion.getInstance(5, title).
            case 0: fragment = (Fragment)KwSearchProductFragment.Companion.getInstance(item == null ? 0 : item.getType(), item == null ? "" : item.getTitle());
                break;
            case 1: fragment = (Fragment)KwSearchProductFragment.Companion.getInstance(item == null ? 0 : item.getType(), item == null ? "" : item.getTitle());
                break;
            case 2: fragment = (Fragment)KwSearchProductFragment.Companion.getInstance(item == null ? 0 : item.getType(), item == null ? "" : item.getTitle());
                break;
            case 3: fragment = (Fragment)KwSearchEventFragment.Companion.getInstance(item == null ? 0 : item.getType(), item == null ? "" : item.getTitle());
                break;
            case 4: fragment = (Fragment)KwSearchProductFragment.Companion.getInstance(item == null ? 0 : item.getType(), item == null ? "" : item.getTitle());
                break;
            case 5: fragment = (Fragment)KwSearchShopFragment.Companion.getInstance(item == null ? 0 : item.getType(), item == null ? "" : item.getTitle());
                break;
            case 6: fragment = (Fragment)KwSearchConsultantFragment.Companion.getInstance(item == null ? 0 : item.getType(), item == null ? "" : item.getTitle());
                break;
            case 7: fragment = (Fragment)KwSearchStoreFragment.Companion.getInstance(item == null ? 0 : item.getType(), item == null ? "" : item.getTitle());
                break;
            case 8: fragment = (Fragment)KwSearchProductFragment.Companion.getInstance(item == null ? 0 : item.getType(), item == null ? "" : item.getTitle());
                break;
            case 9: fragment = (Fragment)KwSearchProductFragment.Companion.getInstance(item == null ? 0 : item.getType(), item == null ? "" : item.getTitle());
                break;
            case 10: fragment = (Fragment)KwSearchYunChanFragment.Companion.getInstance(item == null ? 0 : item.getType(), item == null ? "" : item.getTitle());
                break;
            case 11: fragment = (Fragment)KwSearchPregnantFragment.Companion.getInstance(item == null ? 0 : item.getType(), item == null ? "" : item.getTitle());
                break;
            // Case 12 shares the default branch, so it also gets the product page.
            case 12:
            default: fragment = (Fragment)KwSearchProductFragment.Companion.getInstance(item == null ? 0 : item.getType(), item == null ? "" : item.getTitle());
        }

        // FragmentStateAdapter calls this only for pages it has no fragment for and handles saving
        // and restoring their state.
        return fragment;
    }
}
