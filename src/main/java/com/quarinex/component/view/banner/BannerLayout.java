/*
 * Builds an image carousel out of a pager and a dot indicator, both created in code when the
 * layout is constructed. The constructor chain reads the XML attributes first. setupViews then
 * picks a looping KidsLoopViewPager or a plain ViewPager, and places the indicator either over the
 * pager's bottom edge or in its own row beneath it. Callers later supply data or an adapter; each
 * setter installs the adapter on the pager and only then binds the indicator, which counts the
 * adapter's pages to build its dots. circle, autoScroll and indicatorLocation have no setters, so
 * they only take effect through XML at construction.
 */
package com.quarinex.component.view.banner;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import com.quarinex.component.R;

import java.util.List;

/**
 * 通用的图片轮播组件
 */
public class BannerLayout extends RelativeLayout {

    private Context context;
    private ViewPager hackyViewPager;
    private CircleIndicator indicator;
    private float density;

    // view是否已初始化完成
    private boolean initialized;

    // 以下是自定义属性,可在XML中修改
    private boolean autoScroll = true;
    private boolean circle = true;
    private boolean indicatorVisible = true;
    private final IndicatorLocation defaultIndicatorLocation = IndicatorLocation.OVERLAY;
    private IndicatorLocation indicatorLocation = defaultIndicatorLocation;

    public BannerLayout(Context context) {
        this(context, null);
    }

    public BannerLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        this.context = context;

        // 读取自定义属性
        readAttributes(context, attrs);

        density = getResources().getDisplayMetrics().density;

        // Attributes must be read and density set before this call, because the views built here
        // depend on circle, autoScroll, indicatorLocation and the dp-to-pixel factor.
        setupViews();
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        // Code-only construction without attrs keeps the field defaults: looping, auto-scrolling,
        // a visible indicator and OVERLAY placement.
        if (attrs == null) {
            return;
        }

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BannerLayout);

        int indicatorLocationIdx = a.getInt(R.styleable.BannerLayout_indicatorLocation,
                defaultIndicatorLocation.ordinal());
        // The attribute's integer is used directly as an index into IndicatorLocation.values(), so
        // its XML values must follow the enum order: 0 is OVERLAY, 1 is BOTTOM.
        indicatorLocation = IndicatorLocation.values()[indicatorLocationIdx];
        autoScroll = a.getBoolean(R.styleable.BannerLayout_autoScroll, true);
        circle = a.getBoolean(R.styleable.BannerLayout_isCircle, true);
        indicatorVisible = a.getBoolean(R.styleable.BannerLayout_indicatorVisible, true);

        a.recycle();
    }

    private void setupViews() {
        //view pager
        if (circle) {
            // Auto-scroll can only be switched on the looping pager; the plain ViewPager branch
            // ignores autoScroll.
            hackyViewPager = new KidsLoopViewPager(context);
            ((KidsLoopViewPager) hackyViewPager).setAutoScroll(autoScroll);
        } else {
            hackyViewPager = new ViewPager(context);
        }

        //indicator
        indicator = new CircleIndicator(context);
        RelativeLayout.LayoutParams indicatorParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        indicatorParams.addRule(ALIGN_PARENT_BOTTOM);
        // Indicator padding is 10dp horizontally and 5dp vertically, so at density 2.0 it is 20 px
        // and 10 px; the indicator adds the vertical padding to its own measured height.
        int padding = (int) (10 * density);
        int paddingV = (int) (5 * density);
        indicator.setPadding(padding, paddingV, padding, paddingV);

        //layout params
        if (indicatorLocation == IndicatorLocation.BOTTOM) {
            RelativeLayout.LayoutParams hackyViewPagerParams = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);

            LinearLayout linearLayout = new LinearLayout(context);
            linearLayout.setOrientation(LinearLayout.VERTICAL);
            // BOTTOM puts pager and indicator in a vertical LinearLayout where the pager has zero
            // height and weight 1, so it takes whatever space is left after the wrap-content
            // indicator row.
            LinearLayout.LayoutParams hackyViewPagerParams2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    0);
            hackyViewPagerParams2.weight = 1;
            linearLayout.addView(hackyViewPager, hackyViewPagerParams2);
            linearLayout.addView(indicator, indicatorParams);
            // Each branch sets a fixed dot alignment, CENTER here and RIGHT for OVERLAY; callers
            // can change it later through setIndicatorLayoutGravity.
            indicator.setIndicatorLayoutGravity(CircleIndicator.IndicatorGravity.CENTER);

            addView(linearLayout, hackyViewPagerParams);
        } else {
            RelativeLayout.LayoutParams hackyViewPagerParams = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            // In OVERLAY both children sit directly in this RelativeLayout, and the indicator,
            // added second, draws on top of the pager, pinned to the bottom by
            // ALIGN_PARENT_BOTTOM.
            addView(hackyViewPager, hackyViewPagerParams);
            addView(indicator, indicatorParams);
            indicator.setIndicatorLayoutGravity(CircleIndicator.IndicatorGravity.RIGHT);
        }

        // setContentHeight and setIndicatorPadding do nothing until this flag is set.
        initialized = true;
    }

    /**
     * 设置轮播图数据
     *
     * @param data
     * @param listener
     */
    public <T extends BannerItem> void setBannerData(List<T> data,
                                                     OnItemClickListener<T> listener) {
        // On the looping pager, setAdapter wraps this adapter a second time into its loop adapter.
        ImageBannerAdapter<T> adapter = new ImageBannerAdapter<>(data,
                listener);
        hackyViewPager.setAdapter(adapter);
        // Must follow setAdapter, because setViewPager reads the adapter's count to decide whether
        // to rebuild and show the dots.
        indicator.setViewPager(hackyViewPager);
        // Runs after setViewPager, so the indicatorVisible flag decides the final visibility over
        // whatever setViewPager set.
        indicator.setVisibility(indicatorVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * 设置自定义adapter
     *
     * @param adapter
     * @param <T>
     */
    public <T extends BannerItem> void setBannerAdapter(BannerPagerAdapter<T> adapter) {
        hackyViewPager.setAdapter(adapter);
        indicator.setViewPager(hackyViewPager);
        indicator.setVisibility(indicatorVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * 设置Indicator对齐方式
     *
     * @param currentPoistionOffset
     */
    public void setIndicatorLayoutGravity(CircleIndicator.IndicatorGravity currentPoistionOffset) {
        indicator.setIndicatorLayoutGravity(currentPoistionOffset);
    }

    public CircleIndicator getIndicator() {
        return indicator;
    }

    public ViewPager getViewPager() {
        return hackyViewPager;
    }

    /**
     * 设置内容高度，宽度为全屏
     *
     * @param v
     */
    public void setContentHeight(int v) {
        if (!initialized) {
            return;
        }
        // 设置高度
        if (indicatorLocation == IndicatorLocation.BOTTOM) {
            // BOTTOM sets the height of the pager alone, leaving the indicator row outside the
            // given value; OVERLAY sets the height of the whole banner, since the indicator sits
            // on top of the pager.
            if (hackyViewPager.getLayoutParams() == null) {
                hackyViewPager.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, v));
            }
            hackyViewPager.getLayoutParams().height = v;
        } else {
            // Before the banner is added to a parent it has no layout params, so full-width ones
            // are created to hold the height.
            if (getLayoutParams() == null) {
                setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, v));
            }
            getLayoutParams().height = v;
        }
    }

    public void setIndicatorPadding(int left, int top, int right, int bottom) {
        if (!initialized) {
            return;
        }
        indicator.setPadding(left, top, right, bottom);
    }

    public int getCurrentItem() {
        if (hackyViewPager != null) {
            return hackyViewPager.getCurrentItem();
        }
        return 0;
    }

    public void setCurrentItem(int index) {
        if (hackyViewPager != null) {
            hackyViewPager.setCurrentItem(index, true);
        }
    }

    public enum IndicatorLocation {

        OVERLAY,    /*覆盖在viewPager上*/
        BOTTOM,    /*另起一行显示*/

    }

    /**
     * On the looping pager this goes to its own listener list, and the listener receives real item
     * positions rather than the pager's wrapped indices.
     */
    public void addOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        if (hackyViewPager != null) {
            hackyViewPager.addOnPageChangeListener(listener);
        }
    }
}
