/*
 * Supplies the pages of a tabbed search-result pager, one page per entry in the row list handed to
 * the constructor. getCount reports the list size, and getItem turns the row at a position into a
 * result fragment whose factory receives the row's title, its type and the position. When the
 * framework makes a page the visible one it calls setPrimaryItem, and that fragment is kept in a
 * field read through getCurrentFragment. The row list and Bundle map are stored without copying
 * and read again on each later getItem or getCount call.
 */
package com.example.kwmodulesearch.adapter;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.example.kwmodulesearch.fragment.KwConsultantSearchResultFragment;
import com.example.kwmodulesearch.fragment.KwContentSearchResultFragment;
import com.example.kwmodulesearch.fragment.KwDocumentSearchResultFragment;
import com.example.kwmodulesearch.fragment.KwH5SearchFragment;
import com.example.kwmodulesearch.fragment.KwProductSearchResultFragment;
import com.example.kwmodulesearch.fragment.KwShopSearchResultFragment;
import com.example.kwmodulesearch.fragment.KwStoreSearchResultFragment;
import com.example.kwmodulesearch.model.MixedSearchResponseBean.RowsBean;

import java.util.List;
import java.util.Map;

/**
 * Builds one tab fragment per row, chosen by the row's type. The matching Bundle is looked up in
 * params under that type as a string, such as "5".
 */
public final class KwBaseFragmentPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Tab order follows this list's order, since getItem and getCount both index it by position.
     */
    private List<? extends RowsBean> rows = null;

    private Map<String, Bundle> params = null;

    /**
     * Null until the framework first calls setPrimaryItem or a caller uses setCurrentFragment.
     */
    private Fragment currentFragment;

    /**
     * behavior is handed unchanged to FragmentStatePagerAdapter. rows and params may each be null,
     * which getCount and getItem allow for.
     */
    public KwBaseFragmentPagerAdapter(FragmentManager fm, int behavior, List<? extends RowsBean> rows, Map<String, Bundle> params) {
        super(fm, behavior);
        this.rows = rows;
        this.params = params;
    }

    public final Fragment getCurrentFragment() {
        return currentFragment;
    }

    /**
     * A value set here lasts only until the framework next calls setPrimaryItem, which overwrites
     * the same field.
     */
    public final void setCurrentFragment(Fragment currentFragment) {
        this.currentFragment = currentFragment;
    }


    @Override
    public Fragment getItem(int position) {
        // Fallback returned when rows or params are null, the row or its type is null, the type is
        // not handled, or params has no Bundle for the type. The tab then shows an empty fragment.
        Fragment fragment = new Fragment();
        // position is always below getCount, so rows is non-null whenever this branch indexes it.
        RowsBean row = rows != null ? rows.get(position) : null;
        // The type is a nullable Integer, and each branch below checks for null before comparing.
        // A missing type therefore falls through to the fallback page instead of failing on
        // unboxing.
        Integer type = row != null ? row.getType() : null;

        // Type 1 requires a Bundle under "1", but that Bundle is not passed to the product
        // fragment.
        if (type != null && type == 1) {
            if (params != null) {
                Bundle bundle = params.get("1");
                if (bundle != null) {
                    fragment = KwProductSearchResultFragment.Companion.getInstance(row != null ? row.getTitle() : null, row != null ? row.getType() : 0, position);
                }
            }
        } else if (type != null && type == 10) {
            if (params != null) {
                Bundle bundle = params.get("10");
                if (bundle != null) {
                    // Types 10, 3 and 4 all open the H5 page, and only the "search_url" string is
                    // taken from their Bundle. A Bundle without that key still builds the page,
                    // with a null URL.
                    fragment = KwH5SearchFragment.Companion.getInstance(bundle.getString("search_url"), row != null ? row.getTitle() : null, row != null ? row.getType() : 0, position);
                }
            }
        } else if (type != null && type == 3) {
            if (params != null) {
                Bundle bundle = params.get("3");
                if (bundle != null) {
                    fragment = KwH5SearchFragment.Companion.getInstance(bundle.getString("search_url"), row != null ? row.getTitle() : null, row != null ? row.getType() : 0, position);
                }
            }
        } else if (type != null && type == 4) {
            if (params != null) {
                Bundle bundle = params.get("4");
                if (bundle != null) {
                    fragment = KwH5SearchFragment.Companion.getInstance(bundle.getString("search_url"), row != null ? row.getTitle() : null, row != null ? row.getType() : 0, position);
                }
            }
        } else if (type != null && type == 5) {
            if (params != null) {
                Bundle bundle = params.get("5");
                if (bundle != null) {
                    // Types 5, 6, 7, 8 and 11 hand the whole Bundle to their fragment factory.
                    // Types not listed in this chain, such as 2 or 9, get the fallback fragment.
                    fragment = KwShopSearchResultFragment.Companion.getInstance(bundle, row != null ? row.getTitle() : null, row != null ? row.getType() : 0, position);
                }
            }
        } else if (type != null && type == 6) {
            if (params != null) {
                Bundle bundle = params.get("6");
                if (bundle != null) {
                    fragment = KwConsultantSearchResultFragment.Companion.getInstance(bundle, row != null ? row.getTitle() : null, row != null ? row.getType() : 0, position);
                }
            }
        } else if (type != null && type == 7) {
            if (params != null) {
                Bundle bundle = params.get("7");
                if (bundle != null) {
                    fragment = KwStoreSearchResultFragment.Companion.getInstance(bundle, row != null ? row.getTitle() : null, row != null ? row.getType() : 0, position);
                }
            }
        } else if (type != null && type == 8) {
            if (params != null) {
                Bundle bundle = params.get("8");
                if (bundle != null) {
                    fragment = KwDocumentSearchResultFragment.Companion.getInstance(bundle, row != null ? row.getTitle() : null, row != null ? row.getType() : 0, position);
                }
            }
        } else if (type != null && type == 11) {
            if (params != null) {
                Bundle bundle = params.get("11");
                if (bundle != null) {
                    fragment = KwContentSearchResultFragment.Companion.getInstance(bundle, row != null ? row.getTitle() : null, row != null ? row.getType() : 0, position);
                }
            }
        }

        // Exactly one fragment is returned for every position, so the pager always has a page to
        // show even when the lookup fails.
        return fragment;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        // Recorded before delegating, so getCurrentFragment returns the page most recently made
        // primary.
        currentFragment = (Fragment) object;
        // The superclass call still runs after the field is updated, so
        // FragmentStatePagerAdapter's own primary-item handling is kept.
        super.setPrimaryItem(container, position, object);
    }

    @Override
    public int getCount() {
        // A null row list yields no tabs.
        return rows == null ? 0 : rows.size();
    }

}
