/*
 * Hosts one B2CVideo player for a single image-or-video model and ties its playback to the
 * fragment's lifecycle and to its visibility in a pager. The factory puts only the model into the
 * argument bundle, which onCreate reads back; the listeners and the share-button flag live in
 * plain fields set at construction. onCreateView inflates the layout and finds the player, then
 * onViewCreated gives it the background, listeners, cover and URL, and registers this fragment as
 * its VideoWindow. When the player changes window mode, changeVideoWindowMode moves the player
 * view between the fragment's root and the activity's content view, where it floats as a small
 * window.
 */
package com.quarinex.materiallibrary.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.quarinex.component.base.KidBaseFragment;
import com.quarinex.kwmodelvideoandimage.model.ProductImageOrVideoModel;
import com.quarinex.kwmodelvideoandimage.view.B2CVideo;
import com.quarinex.kwmoduleshare.ShareHelper;
import com.quarinex.materiallibrary.R;
import app.util.ParamKeys;

/**
 * Function: 图片＋视频模块
 */

public class VideoFragment extends KidBaseFragment implements B2CVideo.VideoWindow{
    /**
     * Null until onCreateView runs, and every public accessor checks it, so calls made before the
     * view exists return defaults or do nothing.
     */
    private B2CVideo video;
    private ProductImageOrVideoModel model;
    private B2CVideo.OnB2cVideoViewListener videoListener;
    /**
     * Read only in onCreateView, so it must be set before the view is created to have any effect.
     */
    private boolean hideShareBtn = false;
    private B2CVideo.OnCommonClickListener clickListener;

    /**
     * Only the model goes into the arguments. The listeners and isCard are plain fields, so a
     * fragment that the framework rebuilds from its arguments gets them back unset.
     */
    public static VideoFragment newInstance(ProductImageOrVideoModel model,
                                            B2CVideo.OnB2cVideoViewListener videoListener,
                                            B2CVideo.OnCommonClickListener clickListener,
                                            boolean isCard){
        VideoFragment fragment = new VideoFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(ParamKeys.videoAndImageModel,model);
        fragment.setArguments(bundle);
        fragment.setVideoListener(videoListener);
        fragment.setHideShareBtn(isCard);
        fragment.setClickListener(clickListener);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if(arguments != null){
            model = arguments.getParcelable(ParamKeys.videoAndImageModel);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.b2c_video_fragment,null);
        video = (B2CVideo)root.findViewById(R.id.b2cVideo);
        if(hideShareBtn){
            // The share icon is looked up inside the player view. INVISIBLE keeps its space, so
            // the rest of the player layout does not shift.
            View shareBtn = video.findViewById(R.id.iv_normal_share);
            if(shareBtn != null)shareBtn.setVisibility(View.INVISIBLE);
        }
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if(video == null)return;
        video.setVideoBg(android.R.color.black);
        video.setVideoListener(videoListener);
        // Without a model the player still gets its background and listener, but no cover, no URL
        // and no window-mode callback.
        if(model != null){
            video.setVideoWindow(this);
            video.setCoverAndVideoUrl(model.getScreenShotUrl(),model.getUrl(),android.R.color.black,0,false,getUserVisibleHint());
        }
        video.setVideoClickListener(new B2CVideo.OnCommonClickListener() {
            @Override
            public void onCommonClick(Bundle bundle) {
                if(bundle == null)return;
                // Null bundles from the player are dropped. Every other bundle is tagged with
                // position 0 before it is forwarded, and it is lost if no clickListener was
                // supplied.
                bundle.putInt("position",0);
                if(clickListener != null) clickListener.onCommonClick(bundle);
            }
        });
    }

    private void setVideoListener(B2CVideo.OnB2cVideoViewListener listener){
        this.videoListener = listener;
    }

    public void setHideShareBtn(boolean isCard) {
        this.hideShareBtn = isCard;
    }

    private void setClickListener(B2CVideo.OnCommonClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Returns 0 when the view has not been created, so callers cannot tell this apart from a real
     * position of 0.
     */
    public int getSeekTime() {
        if(video != null){
            return video.getSeekProgress();
        }
        return 0;
    }

    public boolean getPlayerOn() {
        if(video != null){
            return video.getPlayerOn();
        }
        return false;
    }

    /**
     * Passes this fragment's own visibility hint to the player along with the caller's isVisible
     * flag.
     */
    public void seekTo(int position, boolean isVisible, int offset) {
        if(video != null){
            video.onPlayStateChange(position,getUserVisibleHint(),isVisible,offset);
        }
    }

    /**
     * Only the fragment currently visible to the user switches window mode, so the same call made
     * on off-screen pages in a pager is ignored.
     */
    public void seekToPosition(int position) {
        if (video != null) {
            if (getUserVisibleHint())video.switchWindowMode(position);
        }
    }

    /**
     * 恢复回原来的界面
     */
    private void restoreVideoView() {
        // Acts only while the player is in tiny-window mode. It takes the player out of the
        // activity content view, puts it back into the fragment root at full size and marks it
        // normal.
        if(video != null && (video.getVideoWindowMode() == B2CVideo.WindowMode.MODE_TINY_WINDOW)){
            Activity activity = ShareHelper.getActivity(getActivity());
            ViewGroup parent = (ViewGroup) activity.findViewById(android.R.id.content);
            parent.removeView(video);
            if(getView() != null || getView() instanceof ViewGroup){
                ViewGroup root = (ViewGroup)getView();
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
                root.addView(video,params);
            }
            video.setVideoWindowMode(B2CVideo.WindowMode.MODE_NORMAL_WINDOW);
        }
    }

    /**
     * Pagers call this when a page comes into or leaves view. It starts or pauses the player, but
     * before the view exists it only records the hint.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if(video == null)return;
        if(isVisibleToUser){
            video.onStartPlayer();
        }else{
            video.onPausePlayer();
        }
    }


    @Override
    public void onPause() {
        if(video == null)return;
        video.onPausePlayer();
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // Releases the player before the base class tears down the view hierarchy that contains
        // it.
        if(video != null){
            video.onDestroy();
        }
        super.onDestroyView();
    }


    /**
     * 切换成小窗模式
     */
    private void showSmallWindow() {
        // Adds the player to the activity's content view against the right edge, with size and top
        // margin taken from dimension resources. If the activity is null or destroyed, the player
        // stays detached.
        Activity activity = ShareHelper.getActivity(getActivity());
        if(activity != null && !activity.isDestroyed()){
            ViewGroup parent = (ViewGroup) activity.findViewById(android.R.id.content);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(getResources().getDimensionPixelOffset(R.dimen._142),
                    getResources().getDimensionPixelOffset(R.dimen._80));
            params.gravity = Gravity.RIGHT;
            params.topMargin = getResources().getDimensionPixelOffset(R.dimen._121);
            parent.addView(video,params);
        }
    }

    @Override
    public void changeVideoWindowMode(B2CVideo b2cVideo, int mode) {
        // The player is detached from its current parent first, because a view can have only one
        // parent and addView would throw IllegalStateException otherwise.
        if(mode == B2CVideo.WindowMode.MODE_TINY_WINDOW){ // 小窗
            ViewParent parent = video.getParent();
            if(parent != null){
                ViewGroup parentRoot = (ViewGroup)parent;
                parentRoot.removeView(video);
            }
            if(isUnattached(video))
                showSmallWindow();
        }else if(mode == B2CVideo.WindowMode.MODE_NORMAL_WINDOW){ // 恢复正常模式
            ViewParent parent = video.getParent();
            if(parent != null){
                ViewGroup parentRoot = (ViewGroup)parent;
                parentRoot.removeView(video);
            }
            // The player is re-added at full size to the fragment's root view, which is cast to
            // ViewGroup, and only when a view exists.
            if(isUnattached(video)){
                View view = getView();
                if(view != null){
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT);
                    ViewGroup contentView = (ViewGroup)view;
                    contentView.addView(video,params);
                }
            }
        }
    }

    private boolean isUnattached(View video){
        return video.getParent() == null;
    }
}
