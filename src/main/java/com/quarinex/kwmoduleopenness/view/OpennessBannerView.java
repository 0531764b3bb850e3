/*
 * Builds a paging banner of product media whose height is set to the screen width. setData turns
 * picture entries and qualifying video detail entries into one list with the video pages first,
 * then hands it to the pager adapter. The page listener and the tab clicks keep the
 * "current/total" counter and the video/image tab selection in step with the pager, with
 * videoCount marking where the images begin. Video playback callbacks and the image preview
 * callback hide or show the bottom bar and the corner images together. The hosting context must be
 * a FragmentActivity, and release clears the adapter's fragments.
 */
package com.quarinex.kwmoduleopenness.view;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import app.component.core.AppContainer;

import com.alibaba.fastjson.JSON;
import com.quarinex.component.glide.GlideImageLoader;
import com.quarinex.component.util.DensityUtil;
import com.quarinex.kwmodelvideoandimage.activity.AnimationImageActivity;
import com.quarinex.kwmodelvideoandimage.model.ProductImageOrVideoModel;
import com.quarinex.kwmodelvideoandimage.view.B2CVideo;
import com.quarinex.kwmoduleopenness.R;
import com.quarinex.kwmoduleopenness.model.OpennessPD_DetailList;
import com.quarinex.kwmoduleopenness.model.OpennessPD_PicList;
import com.quarinex.kwmoduleopenness.util.OpdTracker;

import openproduct.ProductImagePagerAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 开放平台通用顶部banner图View, 包含轮播播放视频
 */

public class OpennessBannerView extends FrameLayout implements View.OnClickListener, B2CVideo.VideoWindowModeChange {

    private ViewPager viewPager;
    private ImageView bottomLeftImage, topRightImage;
    private View bottomBar;
    private ImageView videoTab;
    private ImageView imageTab;
    private TextView numberText;
    /**
     * Total number of pages, used as the second number of the counter.
     */
    private int mediaCount;
    /**
     * Number of video pages at the front of the list; any page index below it is a video.
     */
    private int videoCount;
    private ProductImagePagerAdapter adapter;
    private B2CVideo.VideoWindow videoListener;
    /**
     * First value is the 1-based page, second is the total, e.g. "2/5".
     */
    private String numberFormat = "%d/%d";
    private List<ProductImageOrVideoModel> mediaList;
    private String skuId;
    private String extraId;

    public OpennessBannerView(Context context) {
        this(context, null);
    }

    public OpennessBannerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OpennessBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Height equals the screen width in pixels, so a 1080px wide screen gives a 1080px tall
        // banner. The pager is added before the bottom bar, so the bar is drawn over it.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, context.getResources().getDisplayMetrics().widthPixels));
        initViewPager();
        initBottomBar();
    }

    private void initViewPager() {
        viewPager = new ViewPager(getContext());
        viewPager.setId(R.id.view_pager);
        addView(viewPager);
        DensityUtil.adaptView(getContext(), 1, 1, viewPager);
        // Both casts require the context to be a FragmentActivity; any other context throws
        // ClassCastException here.
        adapter = new ProductImagePagerAdapter(((FragmentActivity) getContext()).getSupportFragmentManager(), ((Activity) getContext()));
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Pages before videoCount are the videos. When there is no video, both tabs are GONE, so
                // their selection state is not visible.
                numberText.setText(String.format(numberFormat, position + 1, mediaCount));
                if (position < videoCount) {//视频
                    videoTab.setSelected(true);
                    imageTab.setSelected(false);
                } else {//图片
                    videoTab.setSelected(false);
                    imageTab.setSelected(true);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void initBottomBar() {
        // Inflated without a parent, so the root's layout attributes are not applied; the params
        // below set its size and position instead.
        bottomBar = LayoutInflater.from(getContext()).inflate(R.layout.open_product_detail_video_bottom,null);
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, getResources().getDimensionPixelOffset(R.dimen.open_24dp));
        lp.gravity = Gravity.BOTTOM;
        lp.bottomMargin = getResources().getDimensionPixelOffset(R.dimen._12);
        bottomBar.setLayoutParams(lp);
        addView(bottomBar);
        videoTab = bottomBar.findViewById(R.id.iv_video);
        imageTab = bottomBar.findViewById(R.id.iv_image);
        numberText = bottomBar.findViewById(R.id.tv_number);
        videoTab.setOnClickListener(this);
        imageTab.setOnClickListener(this);
    }

    public void setData(String skuId, List<OpennessPD_PicList> dataList, List<OpennessPD_DetailList> videoList, String groupSpuRuleNo){
        this.skuId = skuId;
        this.extraId = groupSpuRuleNo;
        List<ProductImageOrVideoModel> imageList = new ArrayList<>();
        imageList.clear();
        //后台返回图片list可能为空
        String firstUrl = null;
        // A null picture list just adds no images. firstUrl keeps the first non-empty url and
        // later becomes the video screenshot.
        for (int i = 0; dataList != null && i < dataList.size(); i++){
            String url = dataList.get(i).getUrl();
            ProductImageOrVideoModel item = new ProductImageOrVideoModel();
            item.setUrl(url);
            item.setType(0);
            imageList.add(item);
            if (TextUtils.isEmpty(firstUrl)){
                firstUrl = url;
            }
        }
        boolean hasVideo = false;
        videoCount = 0;
        ProductImageOrVideoModel result;
        // Only entries with channel 6 and non-empty info are parsed, and each kept video is
        // inserted at index 0. With 3 images and videos A then B the list becomes [B, A, img1,
        // img2, img3] and videoCount is 2.
        for (int i = 0; videoList != null && i < videoList.size(); i++){
            OpennessPD_DetailList item = videoList.get(i);
            if (item != null
                    && item.getDetailchannel() == 6
                    && !TextUtils.isEmpty(item.getDetailinfo())){
                result = JSON.parseObject(item.getDetailinfo(), ProductImageOrVideoModel.class);
                // A parsed video without a url is dropped and does not count toward videoCount.
                if (!TextUtils.isEmpty(result.getUrl())){
                    result.setType(1);
                    result.setScreenShotUrl(firstUrl);
                    imageList.add(0, result);
                    hasVideo = true;
                    videoCount++;
                }
            }
        }
        // The video page is selected only when videos exist; without any, both tabs are hidden and
        // the tab selection is left unchanged.
        if (hasVideo){
            videoTab.setVisibility(VISIBLE);
            imageTab.setVisibility(VISIBLE);
            videoTab.setSelected(true);
            imageTab.setSelected(false);
            // Setting the offscreen limit to the list size keeps every page alive while videos are
            // present.
            viewPager.setOffscreenPageLimit(imageList.size());
            viewPager.setCurrentItem(0);
        }else{
            videoTab.setVisibility(GONE);
            imageTab.setVisibility(GONE);
        }
        mediaList = imageList;
        adapter.setData(imageList, skuId, groupSpuRuleNo, videoCallback, animationCallback);
        mediaCount = imageList.size();
        // Math.min makes an empty list show "0/0" and any other list show "1/n", e.g. "1/5".
        numberText.setText(String.format(numberFormat, Math.min(1,mediaCount), mediaCount));
    }

    /**
     * Each call removes the previous image first, so an empty url only removes it and a non-empty
     * one replaces it.
     */
    public void setBottomLeftImage(String url){
        if (bottomLeftImage != null){
            removeView(bottomLeftImage);
        }
        if (!TextUtils.isEmpty(url)){
            bottomLeftImage = new ImageView(getContext());
            // A 95dp square placed 30dp from the bottom and left edges.
            LayoutParams lp = new LayoutParams(DensityUtil.dip2px(getContext(),95f), DensityUtil.dip2px(getContext(),95f));
            lp.gravity = Gravity.BOTTOM;
            lp.bottomMargin = DensityUtil.dip2px(getContext(),30f);
            lp.leftMargin = DensityUtil.dip2px(getContext(),30f);
            bottomLeftImage.setLayoutParams(lp);
            addView(bottomLeftImage);
            GlideImageLoader.INSTANCE.displayImage(getContext(), url, bottomLeftImage,0,0,0, R.color._F9F9F9);
        }
    }

    /**
     * Works like setBottomLeftImage, with an 80dp square aligned to the top end, 20dp from the
     * right edge.
     */
    public void setTopRightImage(String url){
        if (topRightImage != null){
            removeView(topRightImage);
        }
        if (!TextUtils.isEmpty(url)){
            topRightImage = new ImageView(getContext());
            LayoutParams lp = new LayoutParams(DensityUtil.dip2px(getContext(),80f), DensityUtil.dip2px(getContext(),80f));
            lp.gravity = Gravity.END;
            lp.rightMargin = DensityUtil.dip2px(getContext(),20f);
            topRightImage.setLayoutParams(lp);
            addView(topRightImage);
            GlideImageLoader.INSTANCE.displayImage(getContext(), url, topRightImage,0,0,0, R.color._F9F9F9);
        }
    }

    /**
     * Toggles every overlay together; corner images that were never created are skipped.
     */
    private void setAllViewVisible(int visibility){
        bottomBar.setVisibility(visibility);
        if (bottomLeftImage != null){
            bottomLeftImage.setVisibility(visibility);
        }
        if (topRightImage != null){
            topRightImage.setVisibility(visibility);
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_video) {//视频
            // Tapping the tab that is already selected does nothing; otherwise the pager jumps to
            // the first video page.
            if (videoTab.isSelected()) {
                return;
            }
            viewPager.setCurrentItem(0);
        } else if (id == R.id.iv_image) {

            // Tapping the image tab while it is already selected does nothing.
            if (imageTab.isSelected()) {
                return;
            }
            // The first image comes right after all the video pages.
            viewPager.setCurrentItem(videoCount);
        }
    }

    @Override
    public void changeVideoWindowMode(B2CVideo video, int toWindowMode) {

    }

    /**
     * Start, pause and resume all keep the overlays hidden while a video is on screen; stop and
     * destroy bring them back.
     */
    private B2CVideo.OnB2cVideoViewListener videoCallback = new B2CVideo.OnB2cVideoViewListener() {
        @Override
        public void onStart() {
            setAllViewVisible(View.GONE);
            // On start, a click event is also posted with the sku id and the uid of the current
            // account.
            HashMap<String, String> map = new HashMap<>();
            map.put("surl", "zbproductdetail");
            map.put("skuid", skuId);
            map.put("fuid", AppContainer.getInstance().getAuthAccount().getUid());
            OpdTracker.INSTANCE.postClickEvent("200003", map, null);

        }

        @Override
        public void onPausePlay() {
            setAllViewVisible(View.GONE);
        }

        @Override
        public void onResumePlay() {
            setAllViewVisible(View.GONE);
        }

        @Override
        public void onStopPlay() {
            setAllViewVisible(View.VISIBLE);
        }

        @Override
        public void onDestroyPlay() {
            setAllViewVisible(View.VISIBLE);
        }
    };

    /**
     * Passes the visibility reported by the image preview straight to all overlays.
     */
    private AnimationImageActivity.VisibilityListener animationCallback = new AnimationImageActivity.VisibilityListener() {
        @Override
        public void onVisibilityChanged(int visibility) {
            setAllViewVisible(visibility);
        }
    };

    private boolean isDetachedView(View v) {
        return (null == v.getParent());
    }

    /**
     * Clears the fragments held by the pager adapter; the adapter is created in the constructor,
     * so it is never null here.
     */
    public void release(){
        adapter.clearFragments();
    }

    private void addToParent(ViewGroup group) {
    }

    private void updateState(String text, int state) {
    }

    private void resetViews() {
    }

}
