/*
 * Shows a product's images and videos full screen in a swipeable pager and reports the final page
 * and video state back to the caller when it closes. The static starters put the media list into
 * the intent, mostly as JSON, and onCreate reads it back through initData and loadImages.
 * initViews then builds the pager, a dot or number indicator and, when both videos and images are
 * present, a video/image tab bar. Page fragments and the event-bus handlers feed state back
 * through shared fields such as fragments, pageCount, dragOffset and extraImageFragment. Every
 * exit goes through finishWithResult, except one case where a remote-video page exists and the
 * screen simply finishes.
 */
package com.quarinex.kwmodelvideoandimage.activity;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityOptionsCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quarinex.component.base.KidBaseActivity;
import com.quarinex.component.base.KidBaseFragment;
import com.quarinex.component.dialog.LoadingDialog;
import com.quarinex.component.eventbus.EventBusHelper;
import com.quarinex.component.util.NetworkUtils;
import com.quarinex.kwmodelvideoandimage.R;
import com.quarinex.kwmodelvideoandimage.fragment.AnimationImageFragment;
import com.quarinex.kwmodelvideoandimage.fragment.AnimationVideoFragment;
import com.quarinex.kwmodelvideoandimage.fragment.KwProExtraImageFragment;
import com.quarinex.kwmodelvideoandimage.fragment.MediaPlayRemoteVideoFragment;
import com.quarinex.kwmodelvideoandimage.model.IndexStateEvent;
import com.quarinex.kwmodelvideoandimage.model.ProductImageOrVideoModel;
import com.quarinex.kwmodelvideoandimage.model.ScaleEvent;
import com.quarinex.kwmodelvideoandimage.model.VideoProgressEvent;
import com.quarinex.kwmodelvideoandimage.util.ImageUtil;
import com.quarinex.kwmodelvideoandimage.view.B2CVideo;
import com.quarinex.ss.ui.product.view.DotLinearLayout;

import app.component.core.AppContainer;

import listener.DownloadCallback;
import model.DownloadInfo;
import media.MediaFiles;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

public class AnimationImageActivity extends KidBaseActivity implements View.OnClickListener {

    /**
     * Fragments created by the adapter, keyed by page position; the video queries only ever read
     * position 0.
     */
    private Map<Integer, KidBaseFragment> fragments;
    private ImagePagerAdapter adapter;

    private boolean playerOn;
    private int seekTime;//默认播放视频进度
    private ArrayList<ProductImageOrVideoModel> images;
    private DotLinearLayout dotLayout;

    /**
     * Page to open first, taken from the "index" extra.
     */
    private int index;
    /**
     * Indicator style: 0 shows dots, anything else shows a numeric page label.
     */
    private int style;
    private TextView indexText;
    private ViewPager viewPager;

    private ImageView closeButton;
    private TabLayout tabLayout;
    /**
     * Taken from the "page_from" extra: 1 leaves the last model out of pageCount, 1 or 2 allows
     * the tab bar, and 2 also applies the translucent theme.
     */
    private int pageFrom;

    public static final int REQUEST_CODE = 500;

    /**
     * @return json字符串
     */
    public static String toJson(ArrayList<ProductImageOrVideoModel> models) {
        // An empty list becomes an empty string, so loadImages on the receiving side skips the
        // JSON branch and tries the other extra formats.
        return !models.isEmpty() ? new Gson().toJson(models) : "";
    }

    /**
     * Returns null both for empty input and when Gson fails to parse, so callers must handle null.
     */
    private ArrayList<ProductImageOrVideoModel> parseImages(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        ArrayList<ProductImageOrVideoModel> images = null;
        try {
            images = new Gson().fromJson(json, new TypeToken<List<ProductImageOrVideoModel>>() {
            }.getType());
        } catch (Exception e) {
        }
        return images;
    }

    public static void start(Activity context, int index, ArrayList<ProductImageOrVideoModel> models, int seekTime, boolean playerOn, boolean transition, int requestCode) {
        // The transition flag also picks the indicator: with a transition the style is 0 (dots),
        // without one it is 1 (number).
        startWithJson(context, index, toJson(models), seekTime, playerOn, !transition ? 1 : 0, requestCode);
    }

    public static void startWithJson(Activity context, int index, String json, int seekTime, boolean playerOn, int style, int requestCode) {
        Intent intent = new Intent(context, AnimationImageActivity.class);
        intent.putExtra("index", index);
        intent.putExtra("image", json);
        intent.putExtra("video_play_progress_time", seekTime);
        intent.putExtra("video_player_on", playerOn);
        intent.putExtra("style", style);
        // A request code of 0 is replaced by REQUEST_CODE (500), so callers can pass 0 for the
        // default.
        context.startActivityForResult(intent, requestCode == 0 ? REQUEST_CODE : requestCode, ActivityOptionsCompat.makeSceneTransitionAnimation(context).toBundle());
    }

    /**
     * @param style   0：圆点指示器 1：数字页码
     * @param theFrom 1、2：显示视频/图片标签，2：使用透明主题
     */
    public static void startWithPageFrom(Activity context, int index, ArrayList<ProductImageOrVideoModel> models, int seekTime, boolean playerOn, int style, int requestCode, int theFrom) {
        Intent intent = new Intent(context, AnimationImageActivity.class);
        intent.putExtra("index", index);
        intent.putExtra("image", toJson(models));
        intent.putExtra("video_play_progress_time", seekTime);
        intent.putExtra("video_player_on", playerOn);
        intent.putExtra("style", style);
        intent.putExtra("page_from", theFrom);
        if (context == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            context.startActivityForResult(intent, requestCode == 0 ? REQUEST_CODE : requestCode, ActivityOptionsCompat.makeSceneTransitionAnimation(context).toBundle());
        } else {
            context.startActivityForResult(intent, requestCode == 0 ? REQUEST_CODE : requestCode);
            context.overridePendingTransition(0, 0);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the extra directly because initData has not yet run; the theme must be set before
        // setContentView so the layout inflates with it.
        if (getIntent().getIntExtra("page_from", 0) == 2) {
            setTheme(R.style.translucent);
        }
        this.getWindow().getAttributes().width = ViewGroup.LayoutParams.MATCH_PARENT;
        this.getWindow().getAttributes().height = ViewGroup.LayoutParams.MATCH_PARENT;
        setContentView(R.layout.media_activity_image_animation);
        EventBusHelper.register(this);
        initData();
        initViews();
    }

    private void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            // Loads the images before pageCount is computed, because pageCount is derived from the
            // list size.
            images = loadImages();
            index = intent.getIntExtra("index", 0);
            seekTime = intent.getIntExtra("video_play_progress_time", 0);
            playerOn = intent.getBooleanExtra("video_player_on", false);
            style = intent.getIntExtra("style", 0);
            pageFrom = intent.getIntExtra("page_from", 0);
            if (images != null && !images.isEmpty()) {
                // With pageFrom 1 the last model is left out of the count; for example, 6 models
                // give pageCount 5. The model at index 5 is still a real page, and swiping onto it
                // bounces back and closes the screen. With null or empty images pageCount stays 0.
                pageCount = pageFrom == 1 ? images.size() - 1 : images.size();
            }
        }
        fragments = new HashMap<>();
    }

    private ArrayList<ProductImageOrVideoModel> loadImages() {
        // Tries three encodings of the "image" extra in order: a JSON string, a serializable list
        // of URL strings converted by ImageUtil, and a parcelable model list.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("image"))) {
            return parseImages(getIntent().getStringExtra("image"));
        }

        Serializable serializable = getIntent().getSerializableExtra("image");
        if (serializable instanceof List) {
            List list = (List) serializable;
            if (!list.isEmpty() && list.get(0) instanceof String) {
                return ImageUtil.toModels(list);
            }
        }
        return getIntent().getParcelableArrayListExtra("image");
    }

    @Override
    public void applyStatusBarStyle() {

    }

    private TextView tvIndex;
    private View viewBackground;

    private void initViews() {
        tvIndex = findViewById(R.id.tv_index);
        viewBackground = findViewById(R.id.background);
        viewPager = findViewById(R.id.vp_image);
        closeButton = findViewById(R.id.close);
        tabLayout = findViewById(R.id.tab_layout);
        closeButton.setOnClickListener(this);
        // Without images no adapter is set, so the pager stays empty and only the close button
        // works.
        if (images != null && !images.isEmpty()) {
            dotLayout = findViewById(R.id.dot_layout);
            if (style == 0) {
                dotLayout.setVisibility(View.VISIBLE);
                tvIndex.setVisibility(View.GONE);
                dotLayout.setPageCount(pageCount);
                dotLayout.setPageScroll(index);
                dotLayout.setVisibility(pageCount > 1 ? View.VISIBLE : View.GONE);
                dotLayout.setViewPager(viewPager);
            } else {
                dotLayout.setVisibility(View.GONE);
                tvIndex.setVisibility(View.VISIBLE);
                // The label is 1-based, so index 0 shows page 1.
                updatePageIndex(index + 1);
            }
            // Dots are hidden when there are more than 15 pages, whatever style was chosen;
            // visibilityListener applies the same limit later.
            if (pageCount > 15) {
                dotLayout.setVisibility(View.GONE);
            }
            adapter = new ImagePagerAdapter(getSupportFragmentManager(), images);
            // With a limit of pageCount, every page within reach of any position stays loaded.
            // This keeps the fragments map filled, including position 0, which the video queries
            // read.
            viewPager.setOffscreenPageLimit(pageCount);
            viewPager.setAdapter(adapter);
            viewPager.setCurrentItem(index);
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    // Only a drag that starts on the last counted page matters here. dragOffset
                    // records how far the next page has been pulled in, and dispatchTouchEvent
                    // uses it when the finger lifts.
                    if (position == pageCount - 1) {
                        // 最后一页继续左滑超过阈值时跳转详情
                        dragOffset = positionOffset;
                        // Past 15 percent the extra-image forward animation runs. If the scroll is
                        // already settling after a release, the screen also bounces back and
                        // closes. Between 0 and 15 percent the animation is reversed instead.
                        if (positionOffset > 0.15) {
                            if (needScrollToDetail) {
                                scrollToLastPage();
                            }
                            onConfirm();
                        } else if (positionOffset <= 0.15 && positionOffset > 0) {
                            stopExtraAnimation();
                        }
                    }
                }

                @Override
                public void onPageSelected(int position) {
                    // A position equal to pageCount is the trailing page left out of the count, so
                    // the label is not updated past the total.
                    if (position < pageCount) {
                        updatePageIndex(position + 1);
                    }
                    if (tabLayout != null && tabLayout.getTabCount() == 2) {
                        // Assumes the video sits at position 0: position 0 maps to tab 0 (video)
                        // and any later page maps to tab 1 (images). The check avoids reselecting
                        // a tab that is already current.
                        if ((position > 0 ? 1 : 0) != tabLayout.getSelectedTabPosition()) {
                            tabLayout.getTabAt(position > 0 ? 1 : 0).select();
                        }
                    }
                    currentPosition = position;
                    // Landing on the trailing page snaps back to the last counted page and then
                    // closes with the detail flag set.
                    if (position == pageCount) {
                        scrollToLastPage();
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                    // Set only when a released scroll is settling while the last counted page is
                    // current, i.e. the user flung past the end.
                    needScrollToDetail = state == ViewPager.SCROLL_STATE_SETTLING && currentPosition == pageCount - 1;
                }
            });
            if (pageFrom == 1 || pageFrom == 2) {
                String tabs[]; //顺序固定：视频在前，其它在后；
                String sourceTabs[] = new String[]{"视频", "图片"};
                // Collects which media kinds exist: type 1 counts as video and type 0 as image;
                // other types add nothing.
                Set<String> tabSet = new HashSet<>();
                for (ProductImageOrVideoModel model : images) {
                    if (model.getType() == 1) {
                        tabSet.add("视频");
                    } else if (model.getType() == 0) {
                        tabSet.add("图片");
                    }
                }
                int tabCount = tabSet.size();
                // Tabs are built only when both kinds are present. Tab order is then fixed as
                // video, image, regardless of model order.
                if (tabCount != 2) {
                    return;
                } else {
                    tabs = sourceTabs;
                }
                for (int i = 0; i < tabCount; i++) {
                    tabLayout.addTab(tabLayout.newTab().setText(tabs[i]));
                }

                // Starting on page 0 selects the video tab; any other start index selects the
                // image tab.
                TabLayout.Tab tab = tabLayout.getTabAt(index > 0 ? 1 : 0);
                if (tab != null) {
                    tab.select();
                }
                tabLayout.setVisibility(View.VISIBLE);
                // The close button is shown only while the video tab or page 0 is current;
                // onTabSelected keeps this in sync.
                closeButton.setVisibility(index == 0 ? View.VISIBLE : View.GONE);

                tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                    @Override
                    public void onTabSelected(TabLayout.Tab tab) {
                        int tabPostion = tab.getPosition();
                        closeButton.setVisibility(tabPostion == 0 ? View.VISIBLE : View.GONE);
                        // Switching tabs jumps the pager to position 0 or 1, but only when the
                        // current page is not already in that tab's range.
                        if ((viewPager.getCurrentItem() > 0 ? 1 : 0) != tabPostion) {
                            viewPager.setCurrentItem(tabPostion);
                        }
                    }

                    @Override
                    public void onTabUnselected(TabLayout.Tab tab) {

                    }

                    @Override
                    public void onTabReselected(TabLayout.Tab tab) {

                    }
                });


            }
        }
    }

    /**
     * Reads the playing state from the page-0 fragment only when it is a video fragment; otherwise
     * returns false.
     */
    private boolean isPlayerOn() {
        boolean playerOn = false;
        if (fragments != null && !fragments.isEmpty()) {
            KidBaseFragment fragment = fragments.get(0);
            if (fragment instanceof AnimationVideoFragment) {
                playerOn = ((AnimationVideoFragment) fragment).getPlayerOn();
            }
        }
        return playerOn;
    }

    private int getVideoStatus() {
        int status = 0;
        if (fragments != null && !fragments.isEmpty()) {
            KidBaseFragment fragment = fragments.get(0);
            if (fragment instanceof AnimationVideoFragment) {
                status = ((AnimationVideoFragment) fragment).getVideoStatus();
            }
        }
        return status;
    }


    private int getSeekTime() {
        // -1 is returned when page 0 is not a video fragment, so callers receive -1 as the
        // progress in that case.
        int seekTime = -1;
        if (fragments != null && !fragments.isEmpty()) {
            KidBaseFragment fragment = fragments.get(0);
            if (fragment instanceof AnimationVideoFragment) {
                seekTime = ((AnimationVideoFragment) fragment).getSeekTime();
            }
        }
        return seekTime;
    }

    @Override
    public void onBackPressed() {
        // Back keeps the shared-element transition and reports the live video state from page 0.
        finishWithResult(getVideoStatus(), isPlayerOn(), getSeekTime(), true, false);
    }

    public void onEventMainThread(ScaleEvent scaleEvent) {
        // Events carry the id of the screen that posted them; events meant for other screens are
        // ignored.
        if (scaleEvent.getEventid() != provideId()) {
            return;
        }
        // 拖动距离越大，背景越透明
        float alpha = 1 - 5 * (Math.abs(scaleEvent.scale / NetworkUtils.getScreenHeight()));
        if (viewBackground.getAlpha() == alpha) {
            return;
        }
        viewBackground.setAlpha(alpha < 0 ? 0 : alpha > 1 ? 1 : alpha);
    }

    public void onEventMainThread(IndexStateEvent indexStateEvent) {
        if (indexStateEvent.getEventid() != provideId()) {
            return;
        }
        // The event's selected flag decides whether the closing animation uses the transition.
        finishWithResult(getVideoStatus(), isPlayerOn(), getSeekTime(), indexStateEvent.selected, false);
    }

    public void onEventMainThread(VideoProgressEvent videoProgressEvent) {
        if (videoProgressEvent.getEventid() != provideId()) {
            return;
        }
        float alpha = viewBackground.getAlpha();
        // Fades the background from its current alpha to the event's progress value, starting
        // after the event's duration as a delay.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(viewBackground, "alpha", alpha, videoProgressEvent.progress);
        objectAnimator.setStartDelay(videoProgressEvent.duration);
        objectAnimator.start();
    }

    public interface VisibilityListener {
        void onVisibilityChanged(int visibility);
    }

    /**
     * 视频状态变化监听
     */
    private B2CVideo.OnB2cVideoViewListener videoListener = new B2CVideo.OnB2cVideoViewListener() {


        @Override
        public void onStart() {
            // While the page-0 video starts, pauses or resumes, the indicator for the current
            // style is hidden.
            if (style == 0 && viewPager.getCurrentItem() == 0 && dotLayout != null) {
                dotLayout.setVisibility(View.GONE);
            } else if (style == 1 && tvIndex != null && viewPager.getCurrentItem() == 0) {
                tvIndex.setVisibility(View.GONE);
            }
        }

        @Override
        public void onPausePlay() {
            if (style == 0 && viewPager.getCurrentItem() == 0 && dotLayout != null) {
                dotLayout.setVisibility(View.GONE);
            } else if (style == 1 && tvIndex != null && viewPager.getCurrentItem() == 0) {
                tvIndex.setVisibility(View.GONE);
            }
        }

        @Override
        public void onResumePlay() {
            if (style == 0 && viewPager.getCurrentItem() == 0 && dotLayout != null) {
                dotLayout.setVisibility(View.GONE);
            } else if (style == 1 && tvIndex != null && viewPager.getCurrentItem() == 0) {
                tvIndex.setVisibility(View.GONE);
            }
        }

        @Override
        public void onDestroyPlay() {

        }

        @Override
        public void onStopPlay() {
            // For dot style the dots are hidden on stop whatever page is current. The number label
            // is hidden only on page 0 and only when pageFrom is not 1.
            if (style == 0 && dotLayout != null) {
                dotLayout.setVisibility(View.GONE);
            } else if (style == 1 && tvIndex != null && viewPager.getCurrentItem() == 0 && pageFrom != 1) {
                tvIndex.setVisibility(View.GONE);
            }
        }
    };
    private VisibilityListener visibilityListener = new VisibilityListener() {
        @Override
        public void onVisibilityChanged(int visibility) {
            if (style == 0 && dotLayout != null) {
                // Image pages toggle the indicator through this listener, but dots stay hidden
                // once there are more than 15 pages.
                dotLayout.setVisibility(pageCount > 15 ? View.GONE : visibility);
            } else if (style == 1 && tvIndex != null) {
                tvIndex.setVisibility(visibility);
            }
        }
    };

    private class ImagePagerAdapter extends FragmentPagerAdapter {
        private List<ProductImageOrVideoModel> models;

        ImagePagerAdapter(FragmentManager fm, List<ProductImageOrVideoModel> models) {
            super(fm);
            this.models = models;
        }

        @Override
        public Fragment getItem(int position) {
            KidBaseFragment fragment = null;
            ProductImageOrVideoModel meta = models.get(position);
            // Type 1 becomes the local video fragment, type 3 a remote video fragment fed its URLs
            // through arguments, type 2 the extra-image fragment, and any other type a plain image
            // fragment.
            if (meta.getType() == 1) {
                fragment = AnimationVideoFragment.newInstance(meta, seekTime, provideId(), playerOn, videoListener, pageFrom);
            } else if (meta.getType() == 3) {
                fragment = new MediaPlayRemoteVideoFragment();
                Bundle arguments = new Bundle();
                arguments.putString("VIDEO_URL", meta.getUrl());
                arguments.putString("COVER_URL", meta.getScreenShotUrl());
                fragment.setArguments(arguments);
            } else if (meta.getType() == 2) {
                fragment = KwProExtraImageFragment.Companion.create(visibilityListener, true);
                // Kept so the drag-past-end handlers can drive its animations; if the list has no
                // type-2 model the field stays null and those handlers do nothing.
                extraImageFragment = (KwProExtraImageFragment) fragment;
            } else {
                fragment = AnimationImageFragment.newInstance(meta, provideId(), visibilityListener);
            }
            // Records each created page, so finishWithResult and the video queries can inspect it.
            fragments.put(position, fragment);
            return fragment;
        }

        @Override
        public int getCount() {
            return models != null && !models.isEmpty() ? models.size() : 0;
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.close) {
            // Closing by button reports status 503 and playerOn false, and skips the transition.
            finishWithResult(503, false, getSeekTime(), false, false);
        }
    }

    @Override
    protected void onDestroy() {
        if (fragments != null) {
            fragments.clear();
        }
        // Pairs with the register call in onCreate, so event-bus handlers stop once the screen is
        // destroyed.
        EventBusHelper.unregister(this);
        super.onDestroy();
    }


    private void finishWithResult(int videoStatus, boolean playerOn, int seekTime, boolean transition, boolean lastPageSelected) {

        // If any created page is a remote video, the screen finishes without setting a result, so
        // the caller sees no result data.
        for (KidBaseFragment fragment : fragments.values()) {
            if (fragment instanceof MediaPlayRemoteVideoFragment) {
                finish();
                return;
            }
        }


        Intent intent = new Intent();
        intent.putExtra("index", viewPager.getCurrentItem());
        intent.putExtra("video_play_progress_time", seekTime);
        intent.putExtra("video_player_on", playerOn);
        intent.putExtra("video_player_statue", videoStatus);
        // Tells the caller whether the screen closed because the user swiped past the last page.
        intent.putExtra("need_scroll_to_detail", lastPageSelected);
        setResult(Activity.RESULT_OK, intent);
        // finishAfterTransition needs API 21; older devices, or calls with transition false,
        // finish immediately.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && transition) {
            finishAfterTransition();
        } else {
            finish();
        }
    }

    public void saveVideo(String videoUrl) {
        MediaFiles.downloadToCache(this, videoUrl, new DownloadCallback() {
            @Override
            public void onDownloadStart(String url) {
                // A non-cancelable loading dialog stays up until the cancel, fail or success
                // callback hides it.
                LoadingDialog loadingDialog = new LoadingDialog();
                loadingDialog.setTips(getResources().getString(R.string.video_saving));
                loadingDialog.setCancelable(false);
                showDialog(loadingDialog);
            }

            @Override
            public void onDownloadCanceled(String url) {
                hideLoading3();
            }

            @Override
            public void onDownloadFailed(String url, DownloadInfo info, String msg) {
                hideLoading3();
                AppContainer.getInstance().getToast().show(AnimationImageActivity.this, R.string.video_save_fail);
            }

            @Override
            public void onDownloadProgress(String url, long downLoadSize, long fileSize, int percent) {

            }

            @Override
            public void onDownloadSucceed(String url, DownloadInfo info) {
                hideLoading3();
                AppContainer.getInstance().getToast().show(AnimationImageActivity.this, R.string.video_save_success);
            }
        });
    }


    private void updatePageIndex(int index) {
        String pageIndex = activityContext.getString(R.string.product_page_index, index, pageCount);
        if (TextUtils.isEmpty(pageIndex) || tvIndex == null) {
            return;
        }
        SpannableStringBuilder builder = new SpannableStringBuilder(pageIndex);
        // Shrinks the trailing characters to 9dip; the span covers as many characters as pageCount
        // has digits, e.g. 2 for pageCount 12. This expects the formatted string to end with the
        // total.
        builder.setSpan(new AbsoluteSizeSpan(9, true), pageIndex.length() - String.valueOf(pageCount).length(), pageIndex.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvIndex.setText(builder);
    }


    /**
     * Fraction of the page after the last counted one pulled in during the current drag; reset to
     * 0 by scrollToLastPage.
     */
    private float dragOffset;
    private int currentPosition;
    private boolean needScrollToDetail;
    private int pageCount;
    private KwProExtraImageFragment extraImageFragment;

    private void scrollToLastPage() {
        if (pageCount <= 0 || viewPager == null) {
            return;
        }
        // Snaps back to the last counted page and resets the extra-image fragment and the drag
        // state, so the 15 percent checks do not fire again.
        viewPager.setCurrentItem(pageCount - 1);
        onComplete();
        dragOffset = 0;
        needScrollToDetail = false;
        // 回弹到最后一页后稍作延迟再关闭页面
        Observable.just("ProductLastPicScrollEvent")
                .delay(300, TimeUnit.MILLISECONDS)
                .compose(this.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String activityData) throws Exception {
                        finishWithResult(503, false, getSeekTime(), false, true);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            // Lifting the finger after dragging past 15 percent of the next page closes the screen
            // even if the pager never settles there. The event is still passed on to super.
            if (dragOffset > 0.15) {
                scrollToLastPage();
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    public void onConfirm() {
        // The next three methods forward to the extra-image fragment and do nothing when no type-2
        // page has been created.
        KwProExtraImageFragment view = extraImageFragment;
        if (view != null) {
            view.playForwardAnimation();
        }
    }

    public void stopExtraAnimation() {
        KwProExtraImageFragment view = extraImageFragment;
        if (view != null) {
            view.playBackAnimation();
        }
    }

    public void onComplete() {
        KwProExtraImageFragment view = extraImageFragment;
        if (view != null) {
            view.resetState();
        }
    }
}
