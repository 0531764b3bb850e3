/*
 * Hosts one B2CVideo player in a fragment for the ProductImageOrVideoModel passed through its
 * arguments. The player's listeners are set on fields directly by newInstance. After the view is
 * created, the player is set up muted and given the cover and video URLs, and playback then
 * follows the user-visible hint and the pause and destroy lifecycle. As the player's VideoWindow,
 * the fragment moves the player view between its own root (normal mode) and the activity's content
 * frame (tiny mode). Host code keeps the player in sync through updateVideoState, seekVideo,
 * getSeekTime and getPlayerOn.
 */
package com.quarinex.kwmoduleopenness.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quarinex.component.base.KidBaseFragment;
import com.quarinex.component.util.NetworkUtils;
import com.quarinex.kwmodelvideoandimage.model.ProductImageOrVideoModel;
import com.quarinex.kwmodelvideoandimage.util.ContextUtils;
import com.quarinex.kwmodelvideoandimage.view.B2CVideo;
import com.quarinex.kwmoduleopenness.R;
import com.quarinex.kwmoduleopenness.util.OpenTracker;

public class OpennessVideoFragment extends KidBaseFragment implements B2CVideo.VideoWindow {
    private B2CVideo videoView;
    private ProductImageOrVideoModel model;
    private B2CVideo.OnB2cVideoViewListener videoListener;
    private B2CVideo.OnCommonClickListener clickListener;

    /**
     * The model goes into the Bundle, but both listeners are only assigned to fields on this
     * instance.
     */
    public static OpennessVideoFragment newInstance(ProductImageOrVideoModel model, B2CVideo.OnB2cVideoViewListener listener, B2CVideo.OnCommonClickListener clickListener) {
        OpennessVideoFragment fragment = new OpennessVideoFragment();
        Bundle args = new Bundle();
        args.putParcelable("video_and_iamge_model", model);
        fragment.setArguments(args);
        fragment.setVideoListener(listener);
        fragment.setClickListener(clickListener);
        return fragment;
    }

    private void setVideoListener(B2CVideo.OnB2cVideoViewListener listener) {
        this.videoListener = listener;
    }

    private void setClickListener(B2CVideo.OnCommonClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public OpennessVideoFragment() {
    }

    @Override
    public void onCreate(@androidx.annotation.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle b = getArguments();
        if (b != null) {
            // The key must match the one written in newInstance exactly, spelling included, or the
            // model stays null.
            model = b.getParcelable("video_and_iamge_model");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup container, @androidx.annotation.Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.b2c_video_fragment, null);
        videoView = rootView.findViewById(R.id.b2cVideo);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // videoView is null only if the inflated layout lacks the b2cVideo id; then no setup runs.
        if (videoView == null) {
            return;
        }
        videoView.setNormalShareVisible(false);
        videoView.setVideoBg(android.R.color.black);
        videoView.setVideoListener(videoListener);
        if (model != null) {
            // The fragment registers as the window handler only when a model exists, so
            // changeVideoWindowMode is only routed here in that case.
            videoView.setVideoWindow(this);
            videoView.setMuteState(true, false);
            // Besides the cover and video URLs, this passes whether the device is on Wi-Fi and
            // whether the fragment is currently visible.
            videoView.setCoverAndVideoUrl(model.getScreenShotUrl(), model.getUrl(), android.R.color.white, 0, NetworkUtils.isWifi(requireActivity()), getUserVisibleHint());
        }
        videoView.setVideoClickListener(new B2CVideo.OnCommonClickListener() {
            @Override
            public void onCommonClick(Bundle bundle) {
                if (clickListener != null && bundle != null) {
                    // The click bundle is tagged with position 0, and null bundles are dropped
                    // rather than forwarded.
                    bundle.putInt("position", 0);
                    clickListener.onCommonClick(bundle);
                }
            }
        });
        // This exposure event is posted every time the view is created, so recreating the view
        // posts it again.
        OpenTracker.INSTANCE.postDetailExposureEvent(getView(), "200001", null, "1", null);

    }

    public int getSeekTime() {
        // Returns 0 before the view exists or after a missing player id.
        return videoView != null ? videoView.getSeekProgress() : 0;
    }

    public boolean getPlayerOn() {
        return videoView != null && videoView.getPlayerOn();
    }

    public void updateVideoState(int state, boolean isMute, int progress) {
        if (videoView != null) {
            videoView.onPlayStateChange(state, getUserVisibleHint(), isMute, progress);
        }
    }

    public void seekVideo(int seekTime) {
        // Window switching with a seek position happens only while the fragment is visible;
        // otherwise the call does nothing.
        if (videoView != null && getUserVisibleHint()) {
            videoView.switchWindowMode(seekTime);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // setUserVisibleHint can arrive before onCreateView; in that case only the superclass
        // records the hint.
        if (videoView == null) {
            return;
        }
        if (isVisibleToUser) {
            videoView.onStartPlayer();
        } else {
            videoView.onPausePlayer();
        }
    }

    @Override
    public void onPause() {
        if (videoView == null) {
            super.onPause();
            return;
        }
        videoView.onPausePlayer();
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        if (videoView != null) {
            // The player is released before the superclass tears down the view hierarchy.
            videoView.onDestroy();
        }
        super.onDestroyView();
    }

    private void attachToActivity() {
        Activity activity = ContextUtils.unwrapActivity(getActivity());
        // This skips a missing or destroyed activity, so the view is never added to a dead window.
        if (activity == null || activity.isDestroyed()) {
            return;
        }
        ViewGroup parent = (ViewGroup) activity.findViewById(android.R.id.content);
        // The tiny window's width, height and top margin come from dimension resources, and the
        // window sits right-aligned in the content frame.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                getResources().getDimensionPixelOffset(R.dimen._142),
                getResources().getDimensionPixelOffset(R.dimen._80));
        lp.gravity = Gravity.RIGHT;
        lp.topMargin = getResources().getDimensionPixelOffset(R.dimen._121);
        parent.addView(videoView, lp);
    }

    @Override
    public void changeVideoWindowMode(B2CVideo videoView, int newMode) {
        if (newMode == B2CVideo.WindowMode.MODE_TINY_WINDOW) {
            // The view is detached from its current parent first, because Android throws
            // IllegalStateException when adding a view that already has a parent.
            ViewParent parent = this.videoView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(this.videoView);
            }
            if (hasNoParent(this.videoView)) {
                attachToActivity();
            }
        } else if (newMode == B2CVideo.WindowMode.MODE_NORMAL_WINDOW) {
            ViewParent parent = this.videoView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(this.videoView);
            }
            if (hasNoParent(this.videoView)) {
                View rootView = getView();
                if (rootView != null) {
                    // In normal mode the player fills the fragment's root, which is assumed to be
                    // a ViewGroup.
                    FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                    ((ViewGroup) rootView).addView(this.videoView, lp);
                }
            }
        }
    }

    private boolean hasNoParent(View v) {
        return v.getParent() == null;
    }

    private void detachFromActivity() {
    }
}
