package app.openness.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.quarinex.kwmoduleopenness.fragment.OpenStubFragment;
import com.quarinex.kwmoduleopenness.model.BottomTabV2;
import com.quarinex.kwmoduleopenness.open2.fragment.OpenCommodityPoolV2FragmentV2;
import com.quarinex.kwmoduleopenness.open2.fragment.OpenFansFragmentV2;
import com.quarinex.kwmoduleopenness.open2.fragment.OpenHotsFragmentV2;
import com.quarinex.kwmoduleopenness.open2.fragment.OpenProductFragmentV2;
import com.quarinex.kwmoduleopenness.open2.fragment.OpenRecommendFragmentV2;

import java.util.List;

import kotlin.Metadata;

@Metadata(k = 1, mv = {1, 5, 1}, d1 = "\0*\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010 \n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\b\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\u0018\u00002\u00020\u0001B\u001d\u0012\u000e\u0010\u0002\u001a\n\u0012\u0004\u0012\u00020\u0004\u0018\u00010\u0003\u0012\u0006\u0010\u0005\u001a\u00020\u0006\u00a2\u0006\u0002\u0010\u0007J\b\u0010\b\u001a\u00020\tH\u0016J\u0010\u0010\n\u001a\u00020\u000b2\u0006\u0010\f\u001a\u00020\tH\u0016R\u0016\u0010\u0002\u001a\n\u0012\u0004\u0012\u00020\u0004\u0018\u00010\u0003X\u0082\u0004\u00a2\u0006\u0002\n\0\u00a8\u0006\r", d2 = {"Lcom/quarinex/kwmoduleopenness/open2/adapter/OpenHomeTabPagerAdapterV2;", "Landroidx/fragment/app/FragmentStatePagerAdapter;", "functionModels", "", "Lcom/quarinex/kwmoduleopenness/model/BottomTabV2;", "fragmentManager", "Landroidx/fragment/app/FragmentManager;", "(Ljava/util/List;Landroidx/fragment/app/FragmentManager;)V", "getCount", "", "getItem", "Landroidx/fragment/app/Fragment;", "position", "kwmoduleopenness_release"}, xi = 48)
public final class OpenHomeTabPagerAdapterV2 extends FragmentStatePagerAdapter {
    private final List<BottomTabV2> tabs;

    public OpenHomeTabPagerAdapterV2(List<BottomTabV2> list, FragmentManager fragmentManager) {
        // 1: only the current fragment is resumed
        super(fragmentManager, 1);
        this.tabs = list;
    }

    @Override // androidx.fragment.app.FragmentStatePagerAdapter
    public Fragment getItem(int position) {
        List<BottomTabV2> list = this.tabs;
        String tabType = null;
        if (list != null) {
            BottomTabV2 bottomTabV2 = list.get(position);
            if (bottomTabV2 != null) {
                tabType = bottomTabV2.getTabType();
            }
        }
        if (tabType != null) {
            switch (tabType) {
                case "1":
                    return OpenProductFragmentV2.Companion.getInstance(position, this.tabs.get(position).getTitle());
                case "2":
                    return OpenFansFragmentV2.Companion.getInstance(position, this.tabs.get(position).getTitle());
                case "3":
                    return OpenRecommendFragmentV2.Companion.getInstance(position, this.tabs.get(position).getTabId(), this.tabs.get(position).getTitle());
                case "4":
                    return OpenHotsFragmentV2.Companion.getInstance(position, this.tabs.get(position).getTitle());
                case "5":
                    return OpenCommodityPoolV2FragmentV2.Companion.newInstance(position, this.tabs.get(position).getTabId(), this.tabs.get(position).getTitle(), this.tabs.get(position).getTabId());
            }
        }
        return OpenStubFragment.Companion.getInstance();
    }

    @Override // androidx.viewpager.widget.PagerAdapter
    public int getCount() {
        List<BottomTabV2> list = this.tabs;
        if (list == null) {
            return 0;
        }
        return list.size();
    }
}
