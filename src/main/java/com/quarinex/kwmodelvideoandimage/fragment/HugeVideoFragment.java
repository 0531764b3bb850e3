/*
 * Plays a single product video full-size in a B2CVideo view. The model travels as a parcelable in
 * the fragment arguments: newInstance puts it there and onCreate reads it back. The mode-change
 * listener is kept only in a field, not in the arguments. onViewCreated finds the view, registers
 * this fragment as its window, hands over the listener and loads the cover and video. After that,
 * visibility and lifecycle callbacks start, pause or destroy the player.
 */
package com.quarinex.kwmodelvideoandimage.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.quarinex.component.base.KidBaseFragment;
import com.quarinex.kwmodelvideoandimage.R;
import com.quarinex.kwmodelvideoandimage.model.ProductImageOrVideoModel;
import com.quarinex.kwmodelvideoandimage.view.B2CVideo;
import app.util.ParamKeys;

/**
 * 商品大视频
 */

public class HugeVideoFragment extends KidBaseFragment implements B2CVideo.VideoWindow {

    private B2CVideo videoView;
    private ProductImageOrVideoModel model;
    private View rootView;
    /**
     * Passed to setFocusChanged when the video is first bound, then cleared, so any later binding
     * passes false.
     */
    private boolean needsRestore;
    private B2CVideo.VideoWindowModeChange modeChangeListener;

    public static HugeVideoFragment newInstance(ProductImageOrVideoModel model, B2CVideo.VideoWindowModeChange change) {
        HugeVideoFragment fragment = new HugeVideoFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(ParamKeys.videoAndImageModel, model);
        fragment.setArguments(bundle);
        fragment.setVideoWindowModeChange(change);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            model = bundle.getParcelable(ParamKeys.videoAndImageModel);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated only while videoView is null. After onViewCreated has set it, a
        // further call returns the rootView inflated earlier. onDestroy nulls videoView, so a
        // later call inflates again.
        if (videoView==null) {
            rootView=inflater.inflate(R.layout.media_video_fragment,container,false);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        videoView=view.findViewById(R.id.b2cVideo);
        videoView.setVideoBg(android.R.color.black);
        // Without a model the view is only given its black background, and no listener or URL is
        // set.
        if (model!=null){
            videoView.setVideoWindow(this);
            videoView.setVideoWindowModeChange(modeChangeListener);
            videoView.setFocusChanged(needsRestore);
            // Passes the screenshot URL as the cover, the video URL, and the visibility hint
            // current at this moment.
            videoView.setCoverAndVideoUrlOrStop(model.getScreenShotUrl(),model.getUrl(),android.R.color.white,0,false,getUserVisibleHint(),0);
            needsRestore=false;
        }
    }

    /**
     * Hands the position to switchWindowMode. The call does nothing before onViewCreated or after
     * onDestroy.
     */
    public void seekTo(int currentPosition){
        if (videoView==null){
            return;
        }
        videoView.switchWindowMode(currentPosition);
    }


    /**
     * No action is taken here when the window mode changes.
     */
    @Override
    public void changeVideoWindowMode(B2CVideo b2CVideo, int position) {
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Log.e("isVisibleToUser",(getActivity()==null)+" 查看是否为空 "+videoView+" this "+this);
        // A pager can set the hint before the view exists. The early return covers that case, and
        // onViewCreated reads the hint later through getUserVisibleHint.
        if (videoView==null){
            return;
        }
       if (isVisibleToUser){
           videoView.onStartPlayer();
       }else {
           videoView.onPausePlayer();
       }
    }

    public void setVideoWindowModeChange(B2CVideo.VideoWindowModeChange modeChangeListener) {
        this.modeChangeListener=modeChangeListener;
    }

    @Override
    public void onDetach() {
        super.onDetach();

    }

    @Override
    public void onPause() {
        super.onPause();
        if (videoView!=null){
            videoView.onPausePlayer();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // The player is destroyed before super.onDestroy. Nulling the field turns seekTo,
        // setUserVisibleHint and onPause into no-ops from then on.
        if (videoView!=null){
            videoView.onDestroy();
            videoView=null;
        }
        super.onDestroy();
    }
}
