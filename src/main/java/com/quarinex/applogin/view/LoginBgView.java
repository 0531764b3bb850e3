/*
 * Shows a muted, looping background video, with a still image on top until playback starts. It
 * picks either the file paths saved earlier or copies in a cache directory whose names come from
 * the remote URLs. The constructor inflates the layout and runs loadVideoBackground. That method
 * registers this view as the SurfaceHolder callback only when it has both a video file and an
 * image file to show, and surfaceCreated then builds the MediaPlayer. When files are missing or
 * outdated, it starts a VideoCacheThread on Wi-Fi. The thread stores the new paths through
 * AddressService for a later load, and the host drives playback with startPlayback, pausePlayback
 * and stopPlayback.
 */
package com.quarinex.applogin.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.haiziwang.base.ServiceLocator;
import com.quarinex.applogin.R;
import com.quarinex.component.util.KwFileUtils;

import app.login.util.FileUtil;
import login.RemoteControlHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import app.track.AddressService;

public class LoginBgView extends ConstraintLayout implements SurfaceHolder.Callback {
    private MediaPlayer mediaPlayer;
    private FrameLayout bgImageLayout;
    /**
     * This holds the video path chosen by loadVideoBackground, which surfaceCreated later passes
     * to setDataSource.
     */
    private String videoUri = "";


    public LoginBgView(Context context, AttributeSet attrs) {
        super(context, attrs);
        //初始化ROOT VIEW
        initViews();
        loadVideoBackground();
    }

    private void initViews() {
        inflate(getContext(), R.layout.layout_video_view_bg, this);
        bgImageLayout = findViewById(R.id.iv_login_bg_img);
    }

    private void loadVideoBackground() {
        // AddressService supplies four values: the remote video and image URLs, and the local
        // video and image paths saved earlier.
        String url = ServiceLocator.getService(AddressService.class).getLoginVideoUrl();
        String loginVideoImageUrl = ServiceLocator.getService(AddressService.class).getLoginVideoImageUrl();
        videoUri = ServiceLocator.getService(AddressService.class).getLoginVideoUri();
        String localImagePath = ServiceLocator.getService(AddressService.class).getLoginVideoImageUri();
        // This flag is true while a VideoCacheThread is running. It is passed on so that
        // startVideoDownload does not start a second download.
        boolean isLoginCache = RemoteControlHelper.INSTANCE.isLoginCache();

        SurfaceView mSurfaceView = findViewById(R.id.surface);
        // A color of 0 makes the surface background transparent.
        mSurfaceView.setBackgroundColor(0);
        ImageView ivLogin = findViewById(R.id.img_login);
        String videoFileName = "";
        String imageFileName = "";
        String videoCachePath = "";
        String imageCachePath = "";
        if (url.contains("/")) {
            // The substring keeps the leading slash. For example, "x/y/intro.mp4" gives
            // "/intro.mp4", so cache dir + name forms a file path.
            videoFileName = url.substring(url.lastIndexOf("/"), url.length());
            videoCachePath = getCacheDir(getContext()) + videoFileName;
        }
        if (loginVideoImageUrl.contains("/")) {
            imageFileName = loginVideoImageUrl.substring(loginVideoImageUrl.lastIndexOf("/"), loginVideoImageUrl.length());
            imageCachePath = getCacheDir(getContext()) + imageFileName;
        }
        // With no saved paths, the cache-directory paths are used instead. Later checks then
        // compare the cache copies with themselves.
        if (TextUtils.isEmpty(videoUri)) {
            videoUri = videoCachePath;
        }
        if (TextUtils.isEmpty(localImagePath)) {
            localImagePath = imageCachePath;
        }
        // If either URL has no "/", nothing is shown and no download starts, so only the inflated
        // layout remains.
        if (TextUtils.isEmpty(videoCachePath) || TextUtils.isEmpty(imageCachePath)) {
            return;
        }
        if (!FileUtil.exists(videoUri) || !FileUtil.exists(localImagePath)) {
            if (!TextUtils.isEmpty(videoFileName) && !TextUtils.isEmpty(imageFileName)) {
                // The saved files are missing but the cache copies exist, so those copies are
                // adopted, saved as the new paths and played at once.
                if (FileUtil.exists(videoCachePath) && FileUtil.exists(imageCachePath)) {//本地存在
                    mSurfaceView.setVisibility(View.VISIBLE);
                    ServiceLocator.getService(AddressService.class).setLoginVideoUri(videoCachePath);
                    ServiceLocator.getService(AddressService.class).setLoginVideoImageUri(imageCachePath);
                    videoUri = videoCachePath;
                    Bitmap bitmap = decodeBitmap(imageCachePath);
                    ivLogin.setImageBitmap(bitmap);
                    SurfaceHolder holder = mSurfaceView.getHolder();
                    holder.setKeepScreenOn(true);
                    holder.addCallback(this);
                } else {//本地不存在
                    // Nothing can be shown yet. The download runs in the background, and its files
                    // are only picked up the next time this view loads, through the paths it
                    // saves.
                    startVideoDownload(url, videoFileName, loginVideoImageUrl, imageFileName, getCacheDir(getContext()), videoUri, imageCachePath, isLoginCache);
                }
            }
        } else {//已保存的本地文件存在
            // The saved files exist, so they are shown at once, even if the remote URLs now point
            // at different file names.
            mSurfaceView.setVisibility(View.VISIBLE);
            ivLogin.setImageBitmap(decodeBitmap(localImagePath));
            SurfaceHolder holder = mSurfaceView.getHolder();
            holder.setKeepScreenOn(true);
            holder.addCallback(this);
            if (!TextUtils.isEmpty(videoFileName) && !TextUtils.isEmpty(imageFileName)) {
                // A missing cache copy means the remote file name changed or was never fetched. It
                // is downloaded in the background while the old files keep playing.
                if (!FileUtil.exists(videoCachePath) || !FileUtil.exists(imageCachePath)) {
                    //需要更新
                    startVideoDownload(url, videoFileName, loginVideoImageUrl, imageFileName, getCacheDir(getContext()), videoUri, localImagePath, isLoginCache);
                }
            }
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // On the first surface, a player is built. A surface re-created later reuses that player,
        // attaches it to the new holder and resumes playback.
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setVolume(0, 0);//设置为静音
            mediaPlayer.setDisplay(holder);//设置displayView为MediaPlayer片源
            try {
                // A failed data source is logged and the player is released without preparing.
                mediaPlayer.setDataSource(videoUri);//传入视频路径
            } catch (IOException e) {
                e.printStackTrace();
                mediaPlayer.release();
                mediaPlayer = null;
                return;
            }
            //设置音频流类型
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setLooping(true);
            //开启异步准备
            mediaPlayer.prepareAsync();
            // When preparation finishes, playback starts and the still-image layer is hidden, so
            // the image covers the view until video can play.
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer player) {
                    player.start();
                    bgImageLayout.setVisibility(View.GONE);
                }
            });
        } else {
            mediaPlayer.setDisplay(holder);
            if (!mediaPlayer.isPlaying()) {
                mediaPlayer.start();
            }
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }

    public void startPlayback() {
        // mediaPlayer is null before the surface is created, or after setDataSource failed, so
        // these calls do nothing then.
        if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
            mediaPlayer.start();
        }
    }

    public void pausePlayback() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
    }

    public void stopPlayback() {
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            // Release frees the decoder and surface resources. The field is left pointing at the
            // released player.
            mediaPlayer.release();
        }
    }


    /**
     * 视频缓存
     *
     * @param remoteVideoUrl 远程视频地址
     * @param videoFileName  远程视频文件名
     * @param remoteImageUrl 远程视频第一帧图片地址
     * @param imageFileName  远程视频第一帧图片名称
     * @param cacheDir       本地存储目录
     * @param localVideoPath 本地视频地址
     * @param localImagePath 本地视频第一帧图片地址
     */
    private void startVideoDownload(String remoteVideoUrl, String videoFileName, String remoteImageUrl, String imageFileName, String cacheDir, String localVideoPath, String localImagePath, boolean isLoginCache) {
        // The download only starts on Wi-Fi and when no VideoCacheThread is already running.
        if (!isWifiConnected(getContext()) || isLoginCache) return;
        VideoCacheThread mVideoCacheTask = new VideoCacheThread(remoteVideoUrl, videoFileName, remoteImageUrl, imageFileName, cacheDir, localVideoPath, localImagePath);
        mVideoCacheTask.start();
    }


    /**
     * 获取存储目录 如果SDK可用 则存储SDK否则存在内部空间
     */
    private static String getCacheDir(Context context) {
        String cacheDir;
        // The external app files directory is used when storage is mounted, otherwise internal
        // files. Either way, a "public" subdirectory is appended.
        if (KwFileUtils.INSTANCE.externalStorageMounted()) {
            cacheDir = context.getExternalFilesDir(null) + File.separator + "public";
        } else {
            cacheDir = context.getFilesDir() + File.separator + "public";
        }
        return cacheDir;
    }


    private static Bitmap decodeBitmap(String path) {
        Bitmap bitmap;
        // try-with-resources closes the stream. A missing file or a read error returns null, and
        // decodeStream itself returns null for data it cannot decode. Either null clears the
        // ImageView.
        try (FileInputStream in = new FileInputStream(path)) {
            bitmap = BitmapFactory.decodeStream(in);
            return bitmap;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    private boolean isWifiConnected(Context context) {
        if (context != null) {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            // This reports only whether the Wi-Fi network is connected. A null context gives
            // false.
            return networkInfo.isConnected();
        }
        return false;
    }
}
