/*
 * A video view whose play toggle warns before using mobile data. When a network is available but
 * it is not Wi-Fi, starting playback first shows a non-cancelable confirmation dialog, and only
 * its OK button starts play. Loading always uses FIT_CENTER scaling.
 */
package com.quarinex.ss.ui.product.view;

import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.quarinex.component.base.KidBaseActivity;
import com.quarinex.component.dialog.ConfirmDialog;
import com.quarinex.appshell.R;
import com.quarinex.ss.ui.bbs.view.TMAlbumVideoView;
import com.quarinex.ss.util.DeviceInfo;

/**
 * 播放视频：先提醒用户，无 WiFi 时需要进行流量提醒
 *
 */

public class ProductDetailVideoView extends TMAlbumVideoView {

    public boolean autoPlay = true;

    public ProductDetailVideoView(Context context) {
        this(context, null);
    }

    public ProductDetailVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProductDetailVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void loadVideo(String videoUrl, String coverUrl) {
        super.loadVideoScaled(videoUrl, coverUrl, ImageView.ScaleType.FIT_CENTER, false);
    }

    @Override
    public void togglePlay() {
        // A video that is running and not paused pauses at once, without any dialog.
        if (started && !paused) {
            pausePlay();
        } else {
            // With no network at all, or on Wi-Fi, this test fails and playback starts directly.
            if (DeviceInfo.isNetworkAvailable() && !DeviceInfo.isWifiConnected(getContext())) {
                ConfirmDialog dialog = ConfirmDialog.newInstance(getContext().getString(R.string.no_wifi_tip),
                        getContext().getString(R.string.ok), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                initViews();
                            }
                        }, getContext().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        });
                dialog.setCancelable(false);
                // The context is cast to KidBaseActivity to reach its fragment manager, so this
                // view must live inside such an activity.
                dialog.show2(((KidBaseActivity) getContext()).getSupportFragmentManager(), null);
            } else {
                super.togglePlay();
            }
        }
    }

    /**
     * Calls the parent's toggle rather than this class's, so confirming the dialog starts play
     * instead of opening the dialog again.
     */
    private void initViews() {
        super.togglePlay();
    }
}
