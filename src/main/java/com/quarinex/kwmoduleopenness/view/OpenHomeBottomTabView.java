package com.quarinex.kwmoduleopenness.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;

import androidx.core.view.ViewGroupKt;

import com.quarinex.component.util.NetworkUtils;
import com.quarinex.kwmoduleopenness.R;
import com.quarinex.kwmoduleopenness.model.OpenHomeTabEntity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Metadata;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.sequences.SequencesKt;

@Metadata(k = 1, mv = {1, 5, 1}, d1 = {"\0=\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\b\n\u0002\b\u0002\n\u0002\b\u0003\n\u0002\u0018\u0002\n\0\n\u0002\u0010!\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0002\n\u0002\b\u0007*\u0001\n\u0018\0 \u00182\u00020\u0001:\u0001\u0018B%\b\u0007\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u0012\n\b\u0002\u0010\u0004\u001a\u0004\u0018\u00010\u0005\u0012\b\b\u0002\u0010\u0006\u001a\u00020\u0007\u00a2\u0006\u0002\u0010\bJ\u0018\u0010\u0011\u001a\u00020\u00122\u0006\u0010\u0013\u001a\u00020\u00102\u0006\u0010\u0014\u001a\u00020\u0007H\u0002J \u0010\u0015\u001a\u00020\u00122\u000e\u0010\u000e\u001a\n\u0012\u0004\u0012\u00020\u0010\u0018\u00010\u000f2\b\u0010\f\u001a\u0004\u0018\u00010\rJ\b\u0010\u0016\u001a\u00020\u0007H\u0002J\u0006\u0010\u0017\u001a\u00020\u0012R\u0010\u0010\t\u001a\u00020\nX\u0082\u0004\u00a2\u0006\u0004\n\u0002\u0010\u000bR\u0010\u0010\f\u001a\u0004\u0018\u00010\rX\u0082\u000e\u00a2\u0006\u0002\n\0R\u0016\u0010\u000e\u001a\n\u0012\u0004\u0012\u00020\u0010\u0018\u00010\u000fX\u0082\u000e\u00a2\u0006\u0002\n\0\u00a8\u0006\u0019"}, d2 = {"Lcom/quarinex/kwmoduleopenness/view/OpenHomeBottomTabView;", "Landroidx/appcompat/widget/LinearLayoutCompat;", "context", "Landroid/content/Context;", "attributeSet", "Landroid/util/AttributeSet;", "defaultAttr", "", "(Landroid/content/Context;Landroid/util/AttributeSet;I)V", "innerListener", "com/quarinex/kwmoduleopenness/view/OpenHomeBottomTabView$innerListener$1", "Lcom/quarinex/kwmoduleopenness/view/OpenHomeBottomTabView$innerListener$1;", "listener", "Lcom/quarinex/kwmoduleopenness/view/OpenHomeTabListener;", "tabSet", "", "Lcom/quarinex/kwmoduleopenness/model/OpenHomeTabEntity;", "buildItemView", "", "entity", "index", "buildTabs", "itemWidth", "switchToHome", "Companion", "kwmoduleopenness_release"}, xi = 48)
public final class OpenHomeBottomTabView extends LinearLayoutCompat {
    public static final OpenHomeBottomTabView.Companion COMPANION = new OpenHomeBottomTabView.Companion((DefaultConstructorMarker) null);
    private OpenHomeTabListener listener;
    private List<OpenHomeTabEntity> tabSet;
    private final OpenHomeTabListener innerListener;

    public OpenHomeBottomTabView(Context context, AttributeSet attributeSet, int defaultAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? (AttributeSet) null : attributeSet, (mask & 4) != 0 ? 0 : defaultAttr);
    }

    public static final OpenHomeTabListener getListener(OpenHomeBottomTabView view) {
        return view.listener;
    }

    public OpenHomeBottomTabView(Context context, AttributeSet attributeSet, int defaultAttr) {
        super(context, attributeSet, defaultAttr);
        Intrinsics.checkNotNullParameter(context, "context");
        this.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
        this.innerListener = new OpenHomeTabListener() {
            @Override
            public void onClickTab(OpenHomeTabEntity entity, int index) {
                Iterator iterator = SequencesKt.filter(ViewGroupKt.getChildren(OpenHomeBottomTabView.this), ItemViewPredicate.INSTANCE).iterator();
                int position = 0;

                OpenHomeBottomTabItemView tabView;
                boolean isSelected;
                while (iterator.hasNext()) {
                    Object next = iterator.next();
                    if (position < 0) {
                        CollectionsKt.throwIndexOverflow();
                    }

                    View itemView = (View) next;
                    tabView = itemView instanceof OpenHomeBottomTabItemView ? (OpenHomeBottomTabItemView) itemView : null;
                    if (tabView != null) {
                        isSelected = position == index;
                        tabView.checkSelected(isSelected);
                    }

                    position += 1;
                }

                OpenHomeTabListener outerListener = OpenHomeBottomTabView.getListener(OpenHomeBottomTabView.this);
                if (outerListener != null) {
                    outerListener.onClickTab(entity, index);
                }

            }
        };
    }

    public final void buildTabs(List<OpenHomeTabEntity> tabs, OpenHomeTabListener listener) {
        if (tabs != null) {
            this.listener = listener;
            this.tabSet = tabs;
            this.removeAllViews();
            List currentTabs = this.tabSet;
            if (currentTabs != null) {
                Iterable iterable = currentTabs;
                int position = 0;
                Iterator iterator = iterable.iterator();

                while (iterator.hasNext()) {
                    Object item = iterator.next();
                    if (position < 0) {
                        CollectionsKt.throwIndexOverflow();
                    }

                    this.buildItemView((OpenHomeTabEntity) item, position);
                    position += 1;
                }
            }
        }

    }

    private final void buildItemView(OpenHomeTabEntity entity, int index) {
        Context context = this.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        OpenHomeBottomTabItemView itemView = new OpenHomeBottomTabItemView(context);
        itemView.bindEntity(entity, index, this.innerListener);
        int width = this.itemWidth();
        int height = (int) ((float) NetworkUtils.getScreenWidth() * 1.0F * (float) 49 / (float) 375);
        itemView.setLayoutParams(new LayoutParams(width, height));
        this.addView(itemView);
    }

    public final void switchToHome() {
        Iterator iterator = SequencesKt.filter(ViewGroupKt.getChildren(this), ItemViewFilter.INSTANCE).iterator();

        while (true) {
            View tabView;
            do {
                if (!iterator.hasNext()) {
                    return;
                }

                tabView = (View) iterator.next();
            } while (!(tabView instanceof OpenHomeBottomTabItemView));

            OpenHomeBottomTabItemView itemView = (OpenHomeBottomTabItemView) tabView;
            if (itemView != null) {
                ((OpenHomeBottomTabItemView) tabView).checkSelected(((OpenHomeBottomTabItemView) tabView).tabHome());
            }
        }
    }

    private final int itemWidth() {
        int screenWidth = NetworkUtils.getScreenWidth();
        List tabs = this.tabSet;
        return screenWidth / (tabs == null ? 1 : tabs.size());
    }

    public static List<OpenHomeTabEntity> defaultTabs() {
        return COMPANION.buildDefault();
    }

    public void release() {
    }

    public OpenHomeBottomTabView(Context context) {
        this(context, (AttributeSet) null, 0, 6, (DefaultConstructorMarker) null);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    public OpenHomeBottomTabView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, (DefaultConstructorMarker) null);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    @Metadata(k = 1, mv = {1, 5, 1}, d1 = {"\0\u0016\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0010!\n\u0002\u0018\u0002\n\0\b\u0086\u0003\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002J\f\u0010\u0003\u001a\b\u0012\u0004\u0012\u00020\u00050\u0004\u00a8\u0006\u0006"}, d2 = {"Lcom/quarinex/kwmoduleopenness/view/OpenHomeBottomTabView$Companion;", "", "()V", "buildDefault", "", "Lcom/quarinex/kwmoduleopenness/model/OpenHomeTabEntity;", "kwmoduleopenness_release"}, xi = 48)
    public static final class Companion {

        private Companion() {
        }

        public final List<OpenHomeTabEntity> buildDefault() {
            List tabEntities = new ArrayList();
            OpenHomeTabEntity homeTab = new OpenHomeTabEntity();
            homeTab.setDrawable(R.drawable.open_icon_tab_shouye);
            homeTab.setDrawable_on(R.drawable.open_icon_tab_shouye_selected);
            homeTab.setTitle("\u9996\u9875");
            homeTab.setLink("https://w.store.example?cmd=openness");
            homeTab.setLocal(true);
            tabEntities.add(homeTab);
            OpenHomeTabEntity incomeTab = new OpenHomeTabEntity();
            incomeTab.setDrawable(R.drawable.open_icon_tab_shouyi);
            incomeTab.setDrawable_on(R.drawable.open_icon_tab_shouyi_selected);
            incomeTab.setTitle("\u6536\u76ca");
            incomeTab.setLink("https://w.store.example/earn-bei/income");
            incomeTab.setLocal(true);
            tabEntities.add(incomeTab);
            OpenHomeTabEntity mineTab = new OpenHomeTabEntity();
            mineTab.setDrawable(R.drawable.open_icon_tab_mine);
            mineTab.setDrawable_on(R.drawable.open_icon_tab_mine_selected);
            mineTab.setTitle("\u6211\u7684");
            mineTab.setLink("https://w.store.example/earn-bei/mmz-mine");
            mineTab.setLocal(true);
            tabEntities.add(mineTab);

            return tabEntities;
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
