package com.quarinex.kwmoduleopenness.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.quarinex.kwmoduleopenness.R;
import com.quarinex.kwmoduleopenness.model.OpenTabModel;

import app.openness.adapter.HomeTabPagerAdapter;

/**
 * The recommend-tab floor at the end of the home: the floor's tabs over one product page per tab
 * (the home's child fragments), the first one selected; its background fades in as the floor
 * reaches the top.
 */
public class OpenHomeRecommendTabView extends LinearLayout {
    private OpenTabModel tabModel;
    private final SmartTabLayout tabLayout;
    private final ViewPager viewPager;

    public OpenHomeRecommendTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        inflate(context, R.layout.open_home_recommend_tab_view, this);
        tabLayout = findViewById(R.id.open_recommend_tab_layout);
        viewPager = findViewById(R.id.open_recommend_view_pager);
    }

    public void bindTabs(OpenTabModel model, FragmentManager fragmentManager) {
        if (model.equals(tabModel)) {
            return;
        }
        tabModel = model;
        OpenRecommendTabProviderV3 tabProvider = new OpenRecommendTabProviderV3(getContext());
        tabProvider.setTabs(model.getBottomTab());
        tabLayout.setCustomTabView(tabProvider);
        viewPager.setAdapter(new HomeTabPagerAdapter(model.getBottomTab(), fragmentManager));
        tabLayout.setViewPager(viewPager);
    }

    /** One tab only: the tab strip does not follow the channel bar. */
    public boolean isSingleTabView() {
        return tabModel != null && tabModel.getBottomTab() != null && tabModel.getBottomTab().size() == 1;
    }

    /** rate 1 while the floor is away from the top, 0 once it is there. */
    public void updateRate(float rate) {
        if (getBackground() != null) {
            getBackground().setAlpha((int) (255 * (1 - rate)));
        }
    }
}
