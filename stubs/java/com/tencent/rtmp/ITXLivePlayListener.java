package com.tencent.rtmp;

import android.os.Bundle;

/**
 * Stand-in for the cloud video SDK's older player event callback (com.tencent.rtmp, not served),
 * which the product video view listens on: events come with a bundle keyed by TXLiveConstants.
 */
public interface ITXLivePlayListener {
    void onPlayEvent(int event, Bundle param);

    void onNetStatus(Bundle status);
}
