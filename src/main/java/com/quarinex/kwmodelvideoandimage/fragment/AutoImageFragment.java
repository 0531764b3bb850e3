/*
 * Picture page of the mixed pager. It switches between a square ImageView and a full-screen
 * zoomable PhotoView based on the laid-out height of the fragment root. Both views load the same
 * model URL through ImageLoader. The layout-change listener adds the PhotoView when the root is
 * taller than the screen width and removes it otherwise. Clicks on the square image and taps on
 * the PhotoView both go to one outside click listener, and the square image's tag is set to a
 * B2CVideo window mode that tells which source fired. The layout listener is attached in
 * onViewCreated and removed in onDestroyView.
 */
package com.quarinex.kwmodelvideoandimage.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.image.ImageLoader;
import com.quarinex.component.base.KidBaseFragment;
import com.quarinex.component.util.NetworkUtils;
import com.quarinex.component.view.photoview.PhotoView;
import com.quarinex.component.view.photoview.PhotoViewAttacher;
import com.quarinex.kwmodelvideoandimage.R;
import com.quarinex.kwmodelvideoandimage.activity.AnimationImageActivity;
import com.quarinex.kwmodelvideoandimage.model.ProductImageOrVideoModel;
import com.quarinex.kwmodelvideoandimage.view.B2CVideo;

/**
 * 视频图片混播内图片展示
 */

public class AutoImageFragment extends KidBaseFragment implements View.OnClickListener, PhotoViewAttacher.OnViewTapListener,
        PhotoViewAttacher.OnViewScrollListener {

    private AnimationImageActivity.VisibilityListener listener;
    private ProductImageOrVideoModel model;
    /**
     * Runs on every layout pass of the root, which it casts to ViewGroup. The root's child count
     * serves as the marker for whether the PhotoView is already present.
     */
    private View.OnLayoutChangeListener layoutChangeListener = new View.OnLayoutChangeListener() {
        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
            ViewGroup group = (ViewGroup) v;
            // Compares the root's height with the screen width. With a 1080 px wide screen, a 1600
            // px tall root counts as a long picture and a root exactly 1080 px tall does not.
            if ((bottom - top) > NetworkUtils.getScreenWidth()) {/*长图*/
                // 显示大图
                normalImage.setVisibility(View.GONE);
                // Two or more children means an earlier pass already added the PhotoView, so a
                // second one is not stacked on top.
                if (group.getChildCount() >= 2) {
                    return;
                }
                 addZoomablePhoto(v);
            } else { /*一般图*/
                normalImage.setVisibility(View.VISIBLE);
                // A single child means only the square image from the layout is present.
                if (group.getChildCount() == 1) {
                    // 没有 zoomablePhoto
                    return;
                }
                // Only PhotoView children are removed, so the square image stays in place.
                for (int i = 0; i < group.getChildCount(); i++) {
                    View child = group.getChildAt(i);
                    if (child instanceof PhotoView) {
                        group.removeView(child);
                    }
                }
            }
        }
    };
    private ImageView normalImage;
    private View.OnClickListener clickListener;

    public static AutoImageFragment newInstance(ProductImageOrVideoModel model, AnimationImageActivity.VisibilityListener listener, View.OnClickListener clickListener) {
        final Bundle args = new Bundle();
        args.putParcelable("image", model);

        AutoImageFragment fragment = new AutoImageFragment();
        fragment.setListener(listener);
        fragment.setClickListener(clickListener);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        if (bundle != null) {
            model = bundle.getParcelable("image");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.auto_image_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        normalImage = view.findViewById(R.id.iv_normal);
        normalImage.setOnClickListener(this);

        // Sets the square image to full width and one screen width tall, e.g. 1080 by 1080 on a
        // 1080 px wide screen.
        ViewGroup.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, NetworkUtils.getScreenWidth());
        normalImage.setLayoutParams(layoutParams);
        // Returning false leaves the touch unconsumed, so the click listener set above still gets
        // clicks.
        normalImage.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                return false;
            }
        });
        // model is used here without a null check, so the fragment needs the arguments set by
        // newInstance.
        ImageLoader.display(model.getUrl(), normalImage);
        // Removed again in onDestroyView so this listener lasts no longer than the view.
        view.addOnLayoutChangeListener(layoutChangeListener);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (listener != null && isVisibleToUser) {
            listener.onVisibilityChanged(0);
        }
    }

    private void addZoomablePhoto(View view) {
        PhotoView photoView = new PhotoView(getContext());
        // Sized to the full screen, e.g. 1080 by 1920. The cast below requires the fragment root
        // to be a ConstraintLayout.
        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(NetworkUtils.getScreenWidth(), NetworkUtils.getScreenHeight());
        ConstraintLayout group = (ConstraintLayout) view;
        group.addView(photoView, layoutParams);

        photoView.setOnViewTapListener(this);
        photoView.setOnViewScrollListener(this);
        photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // Gives the full-screen viewer a black backdrop around the fit-centered picture.
        photoView.setBackgroundColor(Color.BLACK);

        ImageLoader.display(model.getUrl(), photoView);
    }

    /**
     * Left empty: scrolling inside the long picture posts no event.
     */
    @Override
    public void onViewScroll(View view, float dx, float dy) {
    }

    @Override
    public void onViewTap(View view, float x, float y) {
        // A tap on the PhotoView tags MODE_NORMAL_WINDOW, while onClick on the square image tags
        // MODE_HUGE_WINDOW. The listener gets normalImage in both cases and can read the tag to
        // tell them apart.
        normalImage.setTag(B2CVideo.WindowMode.MODE_NORMAL_WINDOW);
        if (clickListener != null) {
            clickListener.onClick(normalImage);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_normal) {
            normalImage.setTag(B2CVideo.WindowMode.MODE_HUGE_WINDOW);
            if (clickListener != null) {
                clickListener.onClick(v);
            }
        }
    }

    private void setListener(AnimationImageActivity.VisibilityListener listener) {
        this.listener = listener;
    }

    private void setClickListener(View.OnClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    public void onDestroyView() {
        // getView still returns the root here because super.onDestroyView has not run yet.
        View view = getView();
        if (view != null) {
            view.removeOnLayoutChangeListener(layoutChangeListener);
        }

        super.onDestroyView();
    }
}
