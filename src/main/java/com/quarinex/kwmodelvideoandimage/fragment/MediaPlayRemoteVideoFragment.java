/*
 * Views are found in onViewCreated, where the cover is loaded and the video source set; onResume
 * and onPause then start and pause that same VideoView. Once the player is prepared, the cover is
 * hidden and looping is turned on, so the video repeats without the cover showing again.
 */
package com.quarinex.kwmodelvideoandimage.fragment;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.VideoView;

import com.bumptech.glide.Glide;
import com.quarinex.component.base.KidBaseFragment;
import com.quarinex.kwmodelvideoandimage.R;

/**
 * A gallery page that plays a remote video (argument VIDEO_URL) through the platform's
 * MediaPlayer, showing its cover (COVER_URL) until the video is ready; it plays while the page is
 * shown and pauses when it is left.
 */
public class MediaPlayRemoteVideoFragment extends KidBaseFragment {
    private VideoView videoView;
    private ImageView coverView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.media_remote_video_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        videoView = view.findViewById(R.id.remote_video_view);
        coverView = view.findViewById(R.id.remote_video_cover);
        Bundle arguments = getArguments();
        // Missing arguments leave both URLs null; with a null video URL no source is set, the
        // player is never prepared, and the cover stays shown.
        String videoUrl = arguments != null ? arguments.getString("VIDEO_URL") : null;
        String coverUrl = arguments != null ? arguments.getString("COVER_URL") : null;
        Glide.with(this).load(coverUrl).into(coverView);
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                coverView.setVisibility(View.GONE);
                mp.setLooping(true);
            }
        });
        if (videoUrl != null) {
            videoView.setVideoURI(Uri.parse(videoUrl));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Null until onViewCreated has run. VideoView keeps a start asked for before the video is
        // prepared and carries it out once it is.
        if (videoView != null) {
            videoView.start();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (videoView != null) {
            videoView.pause();
        }
    }
}
