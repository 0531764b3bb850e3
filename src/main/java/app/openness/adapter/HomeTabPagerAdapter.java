/*
 * Supplies a tab pager with one fragment per tab, picking the fragment class from each tab's type
 * string. The pager sizes itself from getCount and asks getItem for each page it needs. getItem
 * builds a new fragment every time it is called. A tab whose type is null or unknown gets a stub
 * fragment.
 */
package app.openness.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.quarinex.kwmoduleopenness.fragment.OpenStubFragment;
import com.quarinex.kwmoduleopenness.model.BottomTabV3;
import com.quarinex.kwmoduleopenness.open2.fragment.OpenCommodityFragmentWithSearch;
import com.quarinex.kwmoduleopenness.open2.fragment.OpenCommodityPoolFragmentV3;
import com.quarinex.kwmoduleopenness.open2.fragment.OpenHotsFragmentV3;
import com.quarinex.kwmoduleopenness.open2.fragment.OpenRecommendFragmentV3;

import java.util.List;

public final class HomeTabPagerAdapter extends FragmentStatePagerAdapter {
    /**
     * Held by reference. A null list means the pager has no pages.
     */
    private final List<BottomTabV3> tabs;

    public HomeTabPagerAdapter(List<BottomTabV3> tabs, FragmentManager fragmentManager) {
        // With this behaviour only the page on screen is resumed; other pages held by the pager
        // stay at most started.
        super(fragmentManager, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.tabs = tabs;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment;
        // Stays null when the list or the tab at this position is null, which leads to the stub
        // fragment below.
        String type = null;
        if (tabs != null) {
            BottomTabV3 tabV3 = tabs.get(position);
            if (tabV3 != null) {
                type = tabV3.getTabType();
            }
        }
        if (type != null) {
            // For example, type "2" yields the hots fragment, and an unlisted type such as "4"
            // falls to the stub.
            switch (type) {
                case "1":
                    // The tab id is passed both as the second and as the fourth argument.
                    fragment = OpenCommodityPoolFragmentV3.Companion.newInstance(position, tabs.get(position).getTabId(),
                            tabs.get(position).getTitle(), tabs.get(position).getTabId());
                    break;
                case "2":
                    fragment = OpenHotsFragmentV3.Companion.getInstance(position, tabs.get(position).getTitle());
                    break;
                case "3":
                    fragment = OpenRecommendFragmentV3.Companion.newInstance(position, tabs.get(position).getTitle());
                    break;
                case "tab_type_search":
                    fragment = OpenCommodityFragmentWithSearch.Companion.newInstance(position, tabs.get(position).getTabId(), tabs.get(position).getTitle());
                    break;
                default:
                    fragment = (Fragment) OpenStubFragment.Companion.getInstance();
            }
        } else {
            fragment = (Fragment) OpenStubFragment.Companion.getInstance();
        }
        return fragment;
    }

    @Override
    public int getCount() {
        // A null list yields zero pages, so the pager asks for no items.
        return tabs == null ? 0 : tabs.size();
    }
}
