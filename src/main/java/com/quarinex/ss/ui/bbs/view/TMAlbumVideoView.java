/*
 * Plays a single on-demand video over a cover image inside a constraint layout, using the Tencent
 * VOD player. loadVideoScaled sets the cover and stores the URL, and startPlay creates the player
 * and its canvas on first use, reusing them until stopPlayer(true) tears both down. A tap on the
 * view goes through togglePlay, and the started and paused flags shared by every method decide
 * whether a tap starts, pauses, resumes or stops playback. The player listener drives the loading
 * overlay and, at the end of a clip, restarts it when looping is on, while attaching to and
 * detaching from the window pause, resume or release playback depending on pauseOnDetach.
 */
package com.quarinex.ss.ui.bbs.view;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.quarinex.component.util.KwFileUtils;
import com.quarinex.appshell.R;
import com.quarinex.ss.util.ToastUtils;
import com.quarinex.ss.util.ImageLoadHelper;
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXVodPlayConfig;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * 带封面图的视频播放控件
 */
@Deprecated
public class TMAlbumVideoView extends ConstraintLayout {

    private static final String TAG = "TMAlbumVideoView";
    // 缓存策略 -- 速度优先
    private static final int CACHE_STRATEGY_FAST = 1;
    // 缓存策略 -- 流畅优先
    private static final int CACHE_STRATEGY_SMOOTH = 2;
    // 缓存策略 -- 自动调整
    private static final int CACHE_STRATEGY_AUTO = 3;

    private ImageView coverView; // 封面图
    private ImageView playIconView; // 播放按钮图标
    private TXVodPlayer vodPlayer; // 腾讯播放器
    private TXCloudVideoView videoView; // 腾讯视频画布
    private TXVodPlayConfig playConfig; // 腾讯播放器配置信息
    private ITXLivePlayListener playListener; // 腾讯播放器监听

    private String videoUrl;
    /**
     * Starts at 0, which matches none of the strategy constants, so the first setCacheStrategy
     * call always gets past its equality check; it is not reset when the player is released.
     */
    private int cacheStrategy = 0; //缓存策略

    /**
     * Set only after startVodPlay accepts the URL and cleared by stopPlayer; paused is set true
     * only by pausePlay, which requires started.
     */
    public boolean started;
    public boolean paused;
    public boolean pauseOnDetach;// 附着或分离时是否暂停播放
    private View loadingLayout;
    /**
     * Read only when startPlay creates a player, so a change takes effect on the next player built
     * after a release.
     */
    private boolean renderFill;//是否全屏
    /**
     * Defaults to true, so a clip replays when it ends unless this is turned off.
     */
    private boolean loopPlayEnd = true;//播放结束时是否重新播放

    public TMAlbumVideoView(Context context) {
        this(context, null);
    }

    public TMAlbumVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TMAlbumVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.video_view, this);
        coverView = view.findViewById(R.id.iv_cover);
        playIconView = view.findViewById(R.id.iv_control);
        loadingLayout = findViewById(R.id.loadingLayout);

        playConfig = new TXVodPlayConfig();
        playConfig.setCacheFolderPath(KwFileUtils.INSTANCE.getExternalFilePath(getContext()) + "/txcache");
        playConfig.setMaxCacheItems(2);
        playListener = new ITXLivePlayListener() {
            @Override
            public void onPlayEvent(int i, Bundle bundle) {
                // A network disconnect shows the loading overlay and a toast but leaves the player
                // as it is.
                if (i == TXLiveConstants.PLAY_ERR_NET_DISCONNECT) {
                    showLoading();
                    ToastUtils.showToast(getContext().getApplicationContext(), "网络异常，请检查网络");

                } else if (i == TXLiveConstants.PLAY_EVT_PLAY_END) {
                    // At the end of a clip the player is stopped but kept, so with looping on
                    // startPlay reuses the same player and canvas to play the URL again and hides
                    // the cover once more.
                    stopPlayer(false);
                    coverView.setVisibility(VISIBLE);
                    if (loopPlayEnd) {
                        startPlay();
                    }
                } else if (i == TXLiveConstants.PLAY_EVT_PLAY_LOADING) {
                    showLoading();

                } else if (i == TXLiveConstants.PLAY_EVT_PLAY_BEGIN) {
                    // The play-begin and first-frame events both hide the overlay that startPlay
                    // showed.
                    hideLoading();
                } else if (i == TXLiveConstants.PLAY_EVT_RCV_FIRST_I_FRAME) {
                    hideLoading();

                }
            }

            @Override
            public void onNetStatus(Bundle bundle) {

            }
        };

        // A tap anywhere on the view, not only on the play icon, goes through togglePlay.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                togglePlay();
            }
        });
    }

    /**
     * 切换播放暂停状态
     */
    public void togglePlay() {
        if (started) {
            // Without pauseOnDetach, a tap on a playing video stops it while keeping the player,
            // so the next tap starts the video from the beginning rather than resuming it.
            if (pauseOnDetach) {
                if (paused) {
                    resumePlay();
                } else {
                    pausePlay();
                }
            } else {
                stopPlayer(false);
            }
        } else {
            startPlay();
        }
    }

    public void loadVideo(String videoUrl, String coverUrl) {
        loadVideoScaled(videoUrl, coverUrl, null, true);
    }

    public void loadVideoScaled(String videoUrl, String coverUrl, ImageView.ScaleType scaleType, boolean renderFill) {
        // A null scale type leaves the cover's current scaling untouched.
        if (scaleType != null) {
            coverView.setScaleType(scaleType);
        }
        this.renderFill = renderFill;
        ImageLoadHelper.loadImageInContext(getContext(), coverUrl, coverView, R.drawable.default_loading_1);
        // An empty URL keeps the previous URL and player; a new one releases any existing player,
        // so the next startPlay builds a fresh one with the current renderFill.
        if (!TextUtils.isEmpty(videoUrl)) {
            this.videoUrl = videoUrl;
            stopPlayer(true);
        }
    }

    public void startPlay() {
        // Without a URL nothing happens, and the flags stay unchanged.
        if (TextUtils.isEmpty(videoUrl)) {
            return;
        }
        // 视频未开始
        if (null == vodPlayer) {
            videoView = new TXCloudVideoView(getContext());
            videoView.setId(R.id.video_view);
            // Index 0 puts the canvas first in drawing order, beneath the cover, play icon and
            // loading overlay that were inflated earlier.
            addView(videoView, 0);
            // 视频画布上下左右贴齐父布局
            ConstraintSet set = new ConstraintSet();
            set.clone(this);
            set.connect(videoView.getId(), 3, 0, 3);
            set.connect(videoView.getId(), 4, 0, 4);
            set.connect(videoView.getId(), 2, 0, 2);
            set.connect(videoView.getId(), 1, 0, 1);
            // A width and height of 0 make the canvas span between the parent constraints set
            // above instead of sizing to its content.
            set.constrainWidth(videoView.getId(), 0);
            set.constrainHeight(videoView.getId(), 0);
            set.applyTo(TMAlbumVideoView.this);
            vodPlayer = new TXVodPlayer(getContext());
            vodPlayer.setPlayerView(videoView); // 绑定播放器和视频画布
            vodPlayer.setRenderRotation(TXLiveConstants.RENDER_ROTATION_PORTRAIT); // 设置画面显示方向 -- 竖屏
            if (renderFill) {
                vodPlayer.setRenderMode(TXLiveConstants.RENDER_MODE_FULL_FILL_SCREEN); // 设置画面显示模式 -- 全屏
            } else {
                vodPlayer.setRenderMode(TXLiveConstants.RENDER_MODE_ADJUST_RESOLUTION); // 设置画面显示模式 -- 自适应
            }

            setCacheStrategy(CACHE_STRATEGY_AUTO); // 自动缓存策略
        }
        // These are applied on every start, not only when the player is created, because
        // setCacheStrategy skips its setConfig call once cacheStrategy already holds the automatic
        // value, as it does for every player after the first.
        vodPlayer.setConfig(playConfig);
        vodPlayer.setPlayListener(playListener);
        // Only a return of 0 counts as a successful start; otherwise the flags, cover and icon
        // stay as they were.
        if (vodPlayer.startVodPlay(videoUrl) == 0) {
            playIconView.setImageResource(R.drawable.tm_album_first_play_icon);
            started = true;
            coverView.setVisibility(GONE);
            playIconView.setVisibility(GONE);

            showLoading();
        }
    }

    public void resumePlay() {
        // These guards make resume and pause do nothing when the state already matches or no
        // player exists.
        if (started && paused && vodPlayer != null) {
            paused = false;
            playIconView.setVisibility(GONE);

            vodPlayer.resume();
        }
    }

    public void pausePlay() {
        if (started && !paused && vodPlayer != null) {
            paused = true;
            playIconView.setVisibility(VISIBLE);
            // Hides the overlay so a paused video shows the play icon without the loading overlay.
            hideLoading();
            vodPlayer.pause();
        }
    }

    /**
     * With clearPlayer false only playback stops, and the player and canvas are kept for reuse;
     * with true both are detached and dropped, so the next startPlay rebuilds them. Either way the
     * flags are reset and the cover and play icon are shown.
     */
    public void stopPlayer(boolean clearPlayer) {
        if (clearPlayer) {
            if (vodPlayer != null) {

                vodPlayer.setPlayListener(null);
                vodPlayer.setConfig(null);
                vodPlayer.stopPlay(true); // true是清除最后一帧画面
            }
            if (videoView != null) {
                removeView(videoView);
            }
            videoView = null;
            vodPlayer = null;
        }

        // After a full clear vodPlayer is null here, so this stop runs only when the player is
        // kept.
        if (vodPlayer != null) {
            vodPlayer.stopPlay(false);
        }

        hideLoading();
        started = false;
        paused = false;
        playIconView.setImageResource(R.drawable.tm_album_first_play_icon);
        coverView.setVisibility(VISIBLE);
        playIconView.setVisibility(VISIBLE);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        Log.i(TAG, "attach  " + this.toString());
        // Playback resumes on reattach only in pause mode; in the other mode, detaching has
        // already released the player and set started to false.
        if (started && pauseOnDetach) {
            resumePlay();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Log.i(TAG, "detach  " + this.toString());
        if (started) {
            if (pauseOnDetach) {
                pausePlay();
            } else {
                // Without pauseOnDetach, leaving the window releases the player and the canvas
                // entirely.
                stopPlayer(true);
            }
        }
    }

    public void release() {
        Log.i(TAG, "destory  " + this.toString());
        // The canvas is destroyed before stopPlayer(true), which nulls the videoView reference.
        if (videoView != null) {
            videoView.onDestroy();
        }
        stopPlayer(true);
    }

    /**
     * Returns early when the value is unchanged; otherwise it records the value and, for the three
     * known strategies, re-applies playConfig, which needs vodPlayer to be non-null. Other values
     * are stored without touching the player.
     */
    public void setCacheStrategy(int nCacheStrategy) {
        if (cacheStrategy == nCacheStrategy) {
            return;
        }

        cacheStrategy = nCacheStrategy;
        switch (nCacheStrategy) {
            case CACHE_STRATEGY_FAST:
                vodPlayer.setConfig(playConfig);
                break;

            case CACHE_STRATEGY_SMOOTH:
                vodPlayer.setConfig(playConfig);
                break;

            case CACHE_STRATEGY_AUTO:
                vodPlayer.setConfig(playConfig);
                break;

            default:
                break;
        }
    }

    private void showLoading() {
        if (loadingLayout != null) {
            loadingLayout.setVisibility(VISIBLE);
        }
    }

    private void hideLoading() {
        if (loadingLayout != null) {
            loadingLayout.setVisibility(GONE);
        }
    }

    /**
     * Sets the loop play.
     */
    public void setIsLoopPlayEvtPlayEnd(boolean loopPlayEnd) {
        this.loopPlayEnd = loopPlayEnd;
    }
}
