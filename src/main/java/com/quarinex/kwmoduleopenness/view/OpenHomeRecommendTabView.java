package com.quarinex.kwmoduleopenness.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quarinex.kwmoduleopenness.model.BottomTabV3;
import com.quarinex.kwmoduleopenness.model.OpenTabModel;

/**
 * The recommend-tab floor at the end of the home: the tab titles of the floor, the first one
 * selected; its background fades in as the floor reaches the top.
 */
public class OpenHomeRecommendTabView extends LinearLayout {
    private OpenTabModel tabModel;

    public OpenHomeRecommendTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void bindTabs(OpenTabModel model) {
        tabModel = model;
        removeAllViews();
        if (model.getBottomTab() == null) {
            return;
        }
        for (BottomTabV3 tab : model.getBottomTab()) {
            TextView title = new TextView(getContext());
            title.setText(tab.getTitle());
            title.setGravity(Gravity.CENTER);
            title.setSelected(getChildCount() == 0);
            title.setTextColor(title.isSelected() ? Color.BLACK : Color.GRAY);
            title.setOnClickListener(v -> {
                for (int i = 0; i < getChildCount(); i++) {
                    TextView other = (TextView) getChildAt(i);
                    other.setSelected(other == v);
                    other.setTextColor(other == v ? Color.BLACK : Color.GRAY);
                }
            });
            addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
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
