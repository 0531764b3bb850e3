package com.example.kwmodulesearch.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/** The pages of the store hot list, the supermarket and the channel category page: the fragments given, in order. */
public final class KwStoreHotRankPagerAdapter extends FragmentPagerAdapter {

    private final List<Fragment> fragments;

    public KwStoreHotRankPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    /** Each page's own id, so pages of a new adapter are not taken for the old ones of the same position. */
    @Override
    public long getItemId(int position) {
        return System.identityHashCode(fragments.get(position));
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
