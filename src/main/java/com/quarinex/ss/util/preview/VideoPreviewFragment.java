/*
 * Plays a local video file from the Photo's path in a ScalableVideoView, with a play button that
 * restarts it from the beginning. The player is prepared as soon as the view exists and starts
 * once prepared, but it is paused and rewound right away unless the page is visible to the user.
 * Visibility hints from the pager and the pause and resume lifecycle both go through pauseVideo,
 * which rewinds and shows the button, and playVideo, which rewinds and hides it. onDestroy
 * releases the player and clears videoView so late callbacks do nothing.
 */
package com.quarinex.ss.util.preview;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.quarinex.album.model.Photo;
import com.quarinex.appshell.R;
import com.yqritc.scalablevideoview.ScalableVideoView;
import com.yqritc.scalablevideoview.ScalableType;

import java.io.IOException;

public class VideoPreviewFragment extends BasePreviewFragment implements View.OnClickListener {

    private ImageView playButton;
    private ScalableVideoView videoView;

    private String videoUrl;

    /**
     * Last value passed to setUserVisibleHint; read when preparation finishes to decide whether to
     * keep playing.
     */
    private boolean userVisible;
    /**
     * Set in onPause so the next onResume knows it is coming back, not starting fresh.
     */
    private boolean resumePending;

    public static VideoPreviewFragment newInstance(Photo photo) {
        VideoPreviewFragment instance = new VideoPreviewFragment();
        Bundle b = new Bundle();
        b.putParcelable(EXTRA_PHOTO, photo);
        instance.setArguments(b);
        return instance;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_video_preview;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        videoUrl = photo.path;
        videoView = (ScalableVideoView) view.findViewById(R.id.video_view);
        videoView.setOnClickListener(this);
        playButton = (ImageView) view.findViewById(R.id.img_video);
        playButton.setOnClickListener(this);
        setupPlayer();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        resumePending = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (resumePending) {
            // Starting and then pausing at once both rewind to 0, so the view returns to the first
            // frame with the play button showing.
            playVideo();
            pauseVideo();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        pauseVideo();
        resumePending = true;
    }

    @Override
    public void onStop() {
        super.onStop();
        pauseVideo();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        releasePlayer();
        videoView = null;
        resumePending = false;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.video_view) {
            // Tapping the video itself closes the whole preview; only the button starts playback.
            getActivity().finish();
        } else if (v.getId() == R.id.img_video) {
            playVideo();
        }
    }

    private void setupPlayer() {
        try {
            videoView.setDataSource(videoUrl);
            videoView.setLooping(false);
            videoView.prepareAsync(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    // Preparation is asynchronous, so by now the fragment may be destroyed and
                    // videoView set to null.
                    if (videoView == null) {
                        return;
                    }
                    // Scaling is applied 500 ms later and checks videoView again, because the
                    // fragment may have been destroyed in the meantime.
                    videoView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (videoView != null) {
                                videoView.setScalableType(ScalableType.FIT_CENTER);
                                videoView.invalidate();
                            }
                        }
                    }, 500);
                    videoView.start();
                    // Without this, a page prepared off-screen would play unseen; pausing rewinds
                    // it and shows the button.
                    if (!userVisible) {
                        pauseVideo();
                    }
                }
            });
            videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // Looping is off, so reaching the end shows the button again for a replay.
                    playButton.setVisibility(View.VISIBLE);
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        userVisible = isVisibleToUser;
        // Pauses only when the page is hidden and the view exists, because this hint can arrive
        // before onViewCreated.
        if (!isVisibleToUser && videoView != null) {
            pauseVideo();
        }
    }

    private void pauseVideo() {
        videoView.seekTo(0);
        videoView.pause();
        playButton.setVisibility(View.VISIBLE);
    }

    private void playVideo() {
        videoView.seekTo(0);
        videoView.start();
        playButton.setVisibility(View.GONE);
    }

    private void releasePlayer() {
        // Stopping or releasing a player in a bad state can throw, so failures here are only
        // printed.
        try {
            if (videoView.isPlaying()) {
                videoView.stop();
            }
            videoView.release();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
