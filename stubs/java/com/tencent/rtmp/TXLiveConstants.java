package com.tencent.rtmp;

/**
 * Stand-in for the cloud video SDK's event codes and bundle keys (com.tencent.rtmp, not served):
 * the ones the app's players read.
 */
public class TXLiveConstants {
    public static final int RENDER_MODE_FULL_FILL_SCREEN = 0;
    public static final int RENDER_MODE_ADJUST_RESOLUTION = 1;
    public static final int RENDER_ROTATION_PORTRAIT = 0;

    /** The first frame is on screen. */
    public static final int PLAY_EVT_RCV_FIRST_I_FRAME = 1;
    /** Progress, with EVT_PLAY_PROGRESS and EVT_PLAY_DURATION in seconds. */
    public static final int PLAY_EVT_PLAY_PROGRESS = 2;
    /** Played to the end. */
    public static final int PLAY_EVT_PLAY_END = 3;
    /** Playing began. */
    public static final int PLAY_EVT_PLAY_BEGIN = 4;
    /** Waiting for data. */
    public static final int PLAY_EVT_PLAY_LOADING = 5;
    /** The network went away. */
    public static final int PLAY_ERR_NET_DISCONNECT = -1;

    public static final String EVT_PLAY_PROGRESS = "EVT_PLAY_PROGRESS";
    public static final String EVT_PLAY_DURATION = "EVT_PLAY_DURATION";
    public static final String EVT_PLAY_COVER_URL = "EVT_PLAY_COVER_URL";
}
