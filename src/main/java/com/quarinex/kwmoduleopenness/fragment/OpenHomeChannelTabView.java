/*
 * Renders one home channel row. The constructor inflates the row layout into this FrameLayout and
 * derives a width scale, and bindView then fills the row from an OpenChannelItem. When the item's
 * category has a non-blank configuration icon, a tinted category button is shown and the outer
 * container's cover is turned on; otherwise the button is hidden and the cover is turned off. Each
 * channel with a non-blank title becomes a rounded TextView tab whose click opens the channel link
 * and posts a tracking event. The promotion-background methods all drive one ImageView, and
 * showPromotionImageBackground reads the item most recently stored by bindView or setChannelItem.
 */
package com.quarinex.kwmoduleopenness.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quarinex.component.base.exts.ViewClickTriggerKt;
import com.quarinex.component.base.exts.ViewExtsKt;
import com.quarinex.component.glide.GlideImageLoader;
import com.quarinex.kwmoduleopenness.OpenConstants;
import com.quarinex.kwmoduleopenness.R;
import com.quarinex.kwmoduleopenness.model.OpenChannelCategory;
import com.quarinex.kwmoduleopenness.model.OpenChannelItem;
import com.quarinex.kwmoduleopenness.model.OpenHomeChannelConfig;
import com.quarinex.kwmoduleopenness.model.OpenHomeChannelModel;
import com.quarinex.kwmoduleopenness.util.OpenChannelUtil;
import com.quarinex.kwmoduleopenness.util.OpenHomeNewHelper;
import com.quarinex.kwmoduleopenness.util.OpenTracker;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;

import kotlin.collections.MapsKt;
import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlin.jvm.functions.Function1;

import kotlin.text.StringsKt;

/**
 * 首页频道 头部Tab view
 */
public final class OpenHomeChannelTabView extends FrameLayout {
    /**
     * Item last passed to bindView or setChannelItem. showPromotionImageBackground reads it for
     * isPromotion, while the click handlers capture their own reference at bind time.
     */
    private OpenChannelItem channelItem;
    private final ViewGroup rootView;
    private final ImageView backgroundView;
    private final LinearLayout lvContainer;
    private final ImageView mIvIcon;
    private final LinearLayout mlvCategory;
    private final OpenHomeChannelLinearLayoutView outerContainer;
    /**
     * Screen width in pixels divided by 750, fixed in the constructor. Every size in bindView is a
     * design value times this, for example 1.44 on a 1080px-wide screen.
     */
    private final float scale;

    public final float getScale() {
        return this.scale;
    }

    public final OpenChannelItem getChannelItem() {
        return this.channelItem;
    }

    public final void setChannelItem(OpenChannelItem openChannelItem) {
        this.channelItem = openChannelItem;
    }

    /**
     * A null bitmap is ignored, so the image set earlier stays in place.
     */
    public final void setPromotionImageBackground(Bitmap bitmap) {
        if (bitmap != null) {
            this.backgroundView.setImageBitmap(bitmap);
        }
    }

    /**
     * 设置推广图片背景透明度
     */
    public final void setPromotionImageAlpha(float alpha) {
        this.backgroundView.setAlpha(alpha);
    }

    /**
     * 设置推广图片背景颜色
     */
    public final void setPromotionImageColor(int color) {
        // The bitmap is cleared first so that an earlier image does not cover the solid color set
        // as the background.
        this.backgroundView.setImageBitmap(null);
        this.backgroundView.setBackgroundColor(color);
    }

    /**
     * 设置推广图片背景是否显示
     */
    public final void showPromotionImageBackground(boolean show) {
        // The background starts hidden. For a promotion item it stays hidden whatever show is.
        // Otherwise it follows show.
        boolean isPromotion;
        // INVISIBLE, so the view still takes its layout space.
        this.backgroundView.setVisibility(View.INVISIBLE);
        OpenChannelItem openChannelItem = this.channelItem;
        if (openChannelItem == null || !openChannelItem.isPromotion()) {
            isPromotion = false;
        } else {
            isPromotion = true;
        }
        if (!isPromotion) {
            this.backgroundView.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
        }
    }

    /**
     * Unlike showPromotionImageBackground, this does not check whether the item is a promotion.
     */
    public final void showImageBackground() {
        this.backgroundView.setVisibility(View.VISIBLE);
    }

    public void reset() {
    }

    /**
     * A null item is stored but no view changes, so the previous icon, tabs and heights stay on
     * screen.
     */
    public final void bindView(OpenChannelItem openChannelItem) {
        List list;
        this.channelItem = openChannelItem;
        if (openChannelItem != null) {
            final OpenChannelItem item = openChannelItem;
            // Row height is 84 design units and tab height is 48, truncated to int. At scale 1.44
            // that gives (int)120.96 = 120px and (int)69.12 = 69px.
            int rowHeight = (int) (getScale() * ((float) 84));
            int tabHeight = (int) (getScale() * ((float) 48));
            OpenChannelCategory category = item.getChannelCategory();
            String configurationIcon = category != null ? category.getConfigurationIcon() : null;
            // A null or whitespace-only icon URL counts as missing and takes the branch that hides
            // the category button.
            boolean isBlank = configurationIcon == null || StringsKt.isBlank(configurationIcon);
            // noTabs stays true unless the filtered channel list below has at least one entry.
            boolean noTabs = true;
            if (!isBlank) {
                Context iconContext = this.mIvIcon.getContext();
                OpenChannelCategory category2 = item.getChannelCategory();
                GlideImageLoader.loadImage(iconContext,
                        category2 != null ? category2.getConfigurationIcon() : null, this.mIvIcon, 0, 0, 0,
                        R.drawable.open_icon_home_category);

                // Click handler for the category button. It reads the link from item each time it
                // fires, not at bind time.
                final class CategoryClickAction implements Function1 {
                    @Override
                    public Object invoke(Object value) {
                        onCategoryClick((LinearLayout) value);
                        return Unit.INSTANCE;
                    }

                    public final void onCategoryClick(LinearLayout it) {
                        OpenConstants openConstants = OpenConstants.INSTANCE;
                        Context context = OpenHomeChannelTabView.this.getContext();
                        OpenChannelCategory category = item.getChannelCategory();
                        // The raw link, which may be null, is passed to openCmdOrH5, while the
                        // tracking map below uses an empty string in place of null.
                        openConstants.openCmdOrH5(context, category != null ? category.getConfigurationLink() : null);
                        OpenTracker openTracker = OpenTracker.INSTANCE;
                        String clickId = "200006";
                        Pair[] pairArr = new Pair[2];
                        OpenChannelCategory category2 = item.getChannelCategory();
                        String configurationLink = "";
                        if (category2 != null) {
                            String configurationLink2 = category2.getConfigurationLink();
                            if (configurationLink2 != null) {
                                configurationLink = configurationLink2;
                            }
                        }
                        pairArr[0] = TuplesKt.to("surl", configurationLink);
                        pairArr[1] = TuplesKt.to("infotitle", "");
                        // Category clicks are tracked under id 200006, with the link as surl and
                        // an infotitle that is always empty.
                        openTracker.postHomeClickEvent(clickId, MapsKt.mapOf(pairArr), null);
                    }
                }
                ViewClickTriggerKt.clickWithTrigger(this.mlvCategory, 1000L, new CategoryClickAction());
                // The icon is tinted with the item's theme color, falling back to opaque black.
                this.mIvIcon.setColorFilter(OpenHomeNewHelper.INSTANCE.convertColor(item.getThemeColor(), Color.BLACK));
                ViewExtsKt.show(this.mlvCategory);
                // The outer container's cover flag is true exactly when the category button is
                // shown.
                this.outerContainer.updateCover(true);
            } else {
                this.outerContainer.updateCover(false);
                ViewExtsKt.hide(this.mlvCategory);
            }
            ArrayList<OpenHomeChannelModel> channelList = item.getChannelList();
            if (channelList == null) {
                list = null;
            } else {
                Iterable channels = channelList;
                // Keeps only channels whose title is non-null and not blank; XOR with true negates
                // the blank test.
                List filtered = new ArrayList();
                for (Object element : channels) {
                    CharSequence title = ((OpenHomeChannelModel) element).getTitle();
                    if (((title == null || StringsKt.isBlank(title)) ? true : false) ^ true) {
                        filtered.add(element);
                    }
                }
                list = filtered;
            }
            if (!(list == null || list.isEmpty())) {
                noTabs = false;
            }
            // Old tabs are removed only when there is at least one new tab. A null or all-blank
            // list leaves the previous tabs in the container.
            if (!noTabs) {
                this.lvContainer.removeAllViews();
            }
            if (list != null) {
                int index = 0;
                Iterator it = list.iterator();
                while (true) {
                    if (!it.hasNext()) break;
                    Object value = it.next();
                    int nextIndex = index + 1;
                    // Checks the running index for int overflow and throws before a negative index
                    // could be used.
                    if (index < 0) {
                        CollectionsKt.throwIndexOverflow();
                    }
                    final OpenHomeChannelModel model = (OpenHomeChannelModel) value;
                    TextView textView = new TextView(getContext());
                    // The text size is in raw pixels. It is 24 design units, so about
                    // 34.6px at 1080px wide.
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ((float) 24) * getScale());
                    String title = model.getTitle();
                    textView.setText(title != null ? title : "");
                    OpenHomeNewHelper colorHelper = OpenHomeNewHelper.INSTANCE;
                    OpenHomeChannelConfig channelConfig = item.getChannelConfig();
                    // Title and background colors come from the item's channel config. They fall
                    // back to black and white.
                    textView.setTextColor(colorHelper.convertColor(channelConfig != null ? channelConfig.getTitleColor() : null, Color.BLACK));
                    // Horizontal padding is 20 design units on each side, for example (int)28.8 =
                    // 28px at scale 1.44. Vertical padding is zero.
                    textView.setPadding((int) (((float) 20) * getScale()), 0, (int) (((float) 20) * getScale()), 0);
                    textView.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
                    int[] iArr = new int[2];
                    OpenHomeNewHelper colorHelper2 = OpenHomeNewHelper.INSTANCE;
                    OpenHomeChannelConfig channelConfig2 = item.getChannelConfig();
                    // Both gradient stops use the same bgColor, so each tab is filled with one
                    // solid color. A missing config or color falls back to white.
                    iArr[0] = colorHelper2.convertColor(channelConfig2 != null ? channelConfig2.getBgColor() : null, Color.WHITE);
                    OpenHomeNewHelper colorHelper3 = OpenHomeNewHelper.INSTANCE;
                    OpenHomeChannelConfig channelConfig3 = item.getChannelConfig();
                    iArr[1] = colorHelper3.convertColor(channelConfig3 != null ? channelConfig3.getBgColor() : null, Color.WHITE);
                    GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, iArr);
                    // The corner radius is half the row height, not half the tab height. At scale
                    // 1.44 that is 60px against a 69px-tall tab.
                    gradientDrawable.setCornerRadius((((float) rowHeight) * 1.0f) / 2.0f);
                    textView.setBackground(gradientDrawable);

                    // Click handler for a single tab. It captures that tab's model, so each tab
                    // opens its own link.
                    final class ChannelClickAction implements Function1 {
                        @Override
                        public Object invoke(Object value) {
                            onChannelClick((TextView) value);
                            return Unit.INSTANCE;
                        }

                        public final void onChannelClick(TextView it) {
                            OpenConstants openConstants = OpenConstants.INSTANCE;
                            Context context = OpenHomeChannelTabView.this.getContext();
                            String link = model.getLink();
                            // A null link becomes an empty string, both for opening and for
                            // tracking.
                            openConstants.openCmdOrH5(context, link != null ? link : "");
                            OpenTracker openTracker = OpenTracker.INSTANCE;
                            String clickId = "200005";
                            Pair[] pairArr = new Pair[2];
                            String link2 = model.getLink();
                            pairArr[0] = TuplesKt.to("link", link2 != null ? link2 : "");
                            String title = model.getTitle();
                            String title2 = "";
                            if (title != null) {
                                title2 = title;
                            }
                            pairArr[1] = TuplesKt.to("infotitle", title2);
                            // Tab clicks are tracked under id 200005 with the tab's link and
                            // title, using empty strings in place of nulls.
                            openTracker.postHomeClickEvent(clickId, MapsKt.mapOf(pairArr), null);
                        }
                    }
                    ViewClickTriggerKt.clickWithTrigger(textView, 1000L, new ChannelClickAction());
                    // Both branches do the same thing: add the tab at WRAP_CONTENT width and
                    // tabHeight, then set the root height to rowHeight. Repeating this for later
                    // tabs assigns the same value again.
                    if (index == 0) {
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, tabHeight);
                        this.lvContainer.addView(textView, layoutParams);
                        this.rootView.getLayoutParams().height = rowHeight;
                        index = nextIndex;
                    } else {
                        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, tabHeight);
                        this.lvContainer.addView(textView, layoutParams2);
                        this.rootView.getLayoutParams().height = rowHeight;
                        index = nextIndex;
                    }
                }
            }
        }
    }

    /**
     * Constructor for views created in code. Passing mask 2 makes attrs count as absent.
     */
    public OpenHomeChannelTabView(Context context) {
        this(context, null, 2, null);
    }

    /**
     * Bit 2 of mask selects null for attrs; otherwise the given attrs are used. marker is ignored.
     */
    public OpenHomeChannelTabView(Context context, AttributeSet attrs, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attrs);
    }

    public OpenHomeChannelTabView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Inflating with this view as the root attaches the layout to it and returns this view, so
        // the lookups below search the attached children.
        View inflate = LayoutInflater.from(context).inflate(R.layout.fragment_open_home_head_tab_item, (ViewGroup) this);
        // The view matches its parent's width and wraps its content height.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        this.rootView = (ViewGroup) inflate.findViewById(R.id.id_category_view);
        this.backgroundView = (ImageView) inflate.findViewById(R.id.id_promotion_image_background);
        this.lvContainer = (LinearLayout) inflate.findViewById(R.id.lv_container);
        this.mIvIcon = (ImageView) inflate.findViewById(R.id.iv_category);
        this.mlvCategory = (LinearLayout) inflate.findViewById(R.id.lv_category);
        this.outerContainer = (OpenHomeChannelLinearLayoutView) inflate.findViewById(R.id.ll_box);
        Resources resources = inflate.getResources();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        // scale relative to a 750px-wide design
        this.scale = ((float) displayMetrics.widthPixels) / 750.0f;
    }
}
