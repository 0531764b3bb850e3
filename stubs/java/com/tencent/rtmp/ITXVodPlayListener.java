package com.tencent.rtmp;

import android.os.Bundle;

/**
 * Stand-in for the cloud video SDK's player event callback (com.tencent.rtmp, not served).
 */
public interface ITXVodPlayListener {
    void onPlayEvent(TXVodPlayer player, int event, Bundle param);

    void onNetStatus(TXVodPlayer player, Bundle status);
}
