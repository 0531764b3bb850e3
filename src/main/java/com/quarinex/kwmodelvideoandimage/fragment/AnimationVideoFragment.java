/*
 * Shows one video of the mixed picture and video pager in a B2CVideo view. newInstance stores the
 * model, start position, provide id, player-on flag and page source in the arguments, and
 * onCreateView hands them to the player; the video listener is kept only as a field. Taps on the
 * video, and on the exit overlay when the model asks for it, post an IndexStateEvent with the
 * current play status and seek position. The host can read the same values through the getters.
 * Visibility changes start or pause playback, onPause pauses, and onDestroyView destroys the
 * player and clears the reference so the getters fall back to defaults.
 */
package com.quarinex.kwmodelvideoandimage.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quarinex.component.base.KidBaseFragment;
import com.quarinex.component.eventbus.EventBusHelper;
import com.quarinex.kwmodelvideoandimage.R;
import com.quarinex.kwmodelvideoandimage.model.IndexStateEvent;
import com.quarinex.kwmodelvideoandimage.model.ProductImageOrVideoModel;
import com.quarinex.kwmodelvideoandimage.model.VideoProgressEvent;
import com.quarinex.kwmodelvideoandimage.view.B2CVideo;

/**
 * 视频图片混播内视频展示
 */
public class AnimationVideoFragment extends KidBaseFragment {

    private B2CVideo videoView;
    private ProductImageOrVideoModel model;
    private int playProgressTime;
    private int provideId;
    private boolean playerOn;
    private B2CVideo.OnB2cVideoViewListener listener;
    private int pageFrom;

    /**
     * pageState is stored under "page_from" and read back into pageFrom, which chooses the
     * controls hidden in onViewCreated.
     */
    public static AnimationVideoFragment newInstance(ProductImageOrVideoModel model, int playProgressTime,
                                                     int provideId, boolean playerOn,B2CVideo.OnB2cVideoViewListener listener,int pageState) {
        AnimationVideoFragment fragmentVideo = new AnimationVideoFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("video_screen_shot_url",model);
        bundle.putInt("video_play_progress_time", playProgressTime);
        bundle.putInt("activity_provide_id", provideId);
        bundle.putBoolean("video_player_on", playerOn);
        bundle.putInt("page_from",pageState);
        fragmentVideo.setArguments(bundle);
        fragmentVideo.setVideoListener(listener);
        return fragmentVideo;
    }

    private boolean started = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            model = bundle.getParcelable("video_screen_shot_url");
            playProgressTime = bundle.getInt("video_play_progress_time");
            provideId = bundle.getInt("activity_provide_id");
            playerOn = bundle.getBoolean("video_player_on");
            pageFrom = bundle.getInt("page_from");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.media_product_detail_big_video, container, false);
        videoView = view.findViewById(R.id.video);

        View exitExecute =  view.findViewById(R.id.exitExecute);
        // The exit overlay may be missing from the layout. When present, it is shown and wired
        // only if the model asks for an immediate exit on video click.
        if (null != exitExecute){
            if (model.isOnVideoClickImmediatelyExit()){
                exitExecute.setVisibility(View.VISIBLE);
                exitExecute.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Status and position are read at click time, so the event carries where
                        // playback stands at the moment the user taps.
                        EventBusHelper.post(new IndexStateEvent(provideId, videoView.getPlayStatus(), videoView.getSeekProgress(),true));
                    }
                });
            }else {
                exitExecute.setVisibility(View.GONE);
            }
        }

        videoView.setVideoListener(listener);
        videoView.setVideoClickListener(new B2CVideo.OnCommonClickListener() {
            @Override
            public void onCommonClick(Bundle bundle) {
                EventBusHelper.post(new IndexStateEvent(provideId, videoView.getPlayStatus(), videoView.getSeekProgress(),true));
            }
        });

        // model is used here without a null check, so the fragment needs the arguments set by
        // newInstance. getUserVisibleHint passes whether this page is already the visible one when
        // the view is built.
        videoView.setCoverAndVideoUrl(model.getScreenShotUrl(), model.getUrl(), 0, playProgressTime, playerOn, getUserVisibleHint());

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (model == null) {
            return;
        }
        if (!TextUtils.isEmpty(model.getScreenShotUrl())) {
            // Applies only when there is a screenshot URL: pageFrom 0 hides the control views, 1
            // hides the exit controls, and any other value hides neither.
            if (pageFrom == 0){
                videoView.hideControlViews();
            }else if (pageFrom == 1){
                videoView.hideExitControls();
            }
        }
    }

    private void setVideoListener(B2CVideo.OnB2cVideoViewListener listener) {
        this.listener = listener;
    }

    /**
     * Returns 0 before the view exists or after onDestroyView has cleared the player.
     */
    public int getSeekTime() {
        if (videoView == null) {
            return 0;
        } else {
            return videoView.getSeekProgress();
        }
    }

    public int getVideoStatus() {
        if (videoView == null) {
            return 0;
        } else {
            return videoView.getPlayStatus();
        }
    }

    public boolean getPlayerOn(){
        return videoView != null && videoView.getPlayerOn();
    }
    private void resetScale(View view) {
        // 恢复缩放
        view.animate()
                .scaleX(1f)
                .scaleY(1f)
                .translationX(0f)
                .translationY(0f)
                .setStartDelay(0)
                .start();
        EventBusHelper.post(new VideoProgressEvent(provideId, 1f, 200L));
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The pager may call this before onCreateView or after onDestroyView; the null check then
        // skips playback control. The first visibility state reaches the player through
        // setCoverAndVideoUrl instead.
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
        super.onPause();
        if (videoView == null) {
            return;
        }
        // Also pauses on the lifecycle pause, apart from any visibility hint.
        videoView.onPausePlayer();
    }

    @Override
    public void onDestroyView() {
        if (videoView != null) {
            // The player is destroyed before the view hierarchy goes and the field is set to null,
            // so the getters return 0 or false and the visibility and pause callbacks do nothing.
            videoView.onDestroy();
            videoView = null;
        }
        super.onDestroyView();
    }
}
