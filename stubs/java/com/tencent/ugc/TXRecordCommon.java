/* Stand-in for Tencent's short-video SDK recording types: the configs, listeners and result the app uses. */
package com.tencent.ugc;

import android.graphics.Bitmap;
import android.os.Bundle;

/**
 * No recorder here calls these callbacks: the stub TXUGCRecord keeps the record listener but never
 * invokes it, and its snapshot ignores its listener.
 */
public class TXRecordCommon {
    public interface ITXVideoRecordListener {
        void onRecordEvent(int event, Bundle bundle);

        void onRecordProgress(long milliSecond);

        void onRecordComplete(TXRecordResult result);
    }

    public interface ITXSnapshotListener {
        void onSnapshot(Bitmap bitmap);
    }

    public static class TXRecordResult {
        public int retCode;
        public String descMsg;
        public String videoPath;
        public String coverPath;
    }

    public static class TXUGCSimpleConfig {
        public int videoQuality;
        public int minDuration;
        public int maxDuration;
        public boolean isFront;
        public boolean needEdit;
    }

    public static class TXUGCCustomConfig {
        public int videoResolution;
        public int minDuration;
        public int maxDuration;
        public int videoBitrate;
        public int videoGop;
        public int videoFps;
        public boolean isFront;
        public boolean needEdit;
    }
}
