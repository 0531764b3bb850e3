/*
 * Plays a non-local video in a ProductDetailVideoView, taking the auto-play and loop flags from
 * the Photo when it is a Video and using defaults otherwise. The first time the page becomes
 * visible it sets pendingResume, and the next onResume starts playback. Hiding the page pauses
 * only a video that has started and is not already paused, and onDestroy releases the view.
 */
package com.quarinex.ss.util.preview;

import android.os.Bundle;
import android.view.View;

import com.quarinex.album.model.Photo;
import com.quarinex.appshell.R;
import com.quarinex.ss.ui.product.view.ProductDetailVideoView;

public class WebVideoPreviewFragment extends BasePreviewFragment {

    private boolean firstVisit = true;
    private boolean pendingResume = false;
    private ProductDetailVideoView videoView;

    public static WebVideoPreviewFragment newInstance(Photo photo) {
        WebVideoPreviewFragment instance = new WebVideoPreviewFragment();
        Bundle b = new Bundle();
        b.putParcelable(EXTRA_PHOTO, photo);
        instance.setArguments(b);
        return instance;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (pendingResume) {
            videoView.startPlay();
            pendingResume = false;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_web_video_preview;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Video video;
        if (photo instanceof Video) {
            video = (Video) photo;
        } else {
            // A plain Photo gets a new Video whose flags are all false, so it neither auto-plays
            // nor loops.
            video = new Video();
        }
        videoView = (ProductDetailVideoView) view.findViewById(R.id.video_view);
        videoView.autoPlay = video.autoPlay;
        videoView.loadVideo(photo.getMediaUri().toString(), photo.path);
        videoView.setIsLoopPlayEvtPlayEnd(video.loop);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Pauses only a video that has started and is not already paused, so hiding an idle page
        // leaves the view alone.
        if (!isVisibleToUser && videoView != null && videoView.started && !videoView.paused) {
            pauseVideo();
        } else if (isVisibleToUser && firstVisit) {
            pendingResume = true;
            firstVisit = false;
        }
    }

    private void pauseVideo() {
        videoView.pausePlay();
    }

    @Override
    public void onDestroy() {
        videoView.release();
        super.onDestroy();
    }
}
