package com.quarinex.universalmedia.video.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.quarinex.album.AlbumBaseActivity;

/**
 * Base of the video screens: the album screens' layout and init steps, and work delayed on the
 * main thread that ends with the screen.
 */
public abstract class UniversalBaseActivity extends AlbumBaseActivity {
    protected Context mContext;
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mContext = this;
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    public void runDelayed(Runnable runnable, long delayMillis) {
        handler.postDelayed(runnable, delayMillis);
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
