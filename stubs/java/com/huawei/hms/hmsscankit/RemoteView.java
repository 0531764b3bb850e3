/*
 * Stand-in for Huawei HMS Scan Kit's camera view. There is no camera or scan kit here: the view
 * shows nothing and reads no frames. It keeps the continuous-scan and torch states; a frame's codes
 * reach the result callback through onFrameDecoded while scanning is not paused.
 */
package com.huawei.hms.hmsscankit;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.huawei.hms.ml.scan.HmsScan;

public class RemoteView extends FrameLayout {
    private OnResultCallback resultCallback;
    private boolean continuouslyScan;
    private boolean paused;
    private boolean lightOn;

    private RemoteView(Context context) {
        super(context);
    }

    public void setOnResultCallback(OnResultCallback callback) {
        resultCallback = callback;
    }

    /** One camera frame's decoded codes. */
    public void onFrameDecoded(HmsScan[] result) {
        if (resultCallback != null && !paused) {
            resultCallback.onResult(result);
            if (!continuouslyScan) {
                paused = true;
            }
        }
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
        resultCallback = null;
    }

    public void pauseContinuouslyScan() {
        paused = true;
    }

    public void resumeContinuouslyScan() {
        paused = false;
    }

    public boolean getLightStatus() {
        return lightOn;
    }

    public void switchLight() {
        lightOn = !lightOn;
    }

    public static class Builder {
        private Activity context;
        private boolean continuouslyScan;

        public Builder setContext(Activity context) {
            this.context = context;
            return this;
        }

        public Builder setBoundingBox(Rect rect) {
            return this;
        }

        public Builder setContinuouslyScan(boolean continuouslyScan) {
            this.continuouslyScan = continuouslyScan;
            return this;
        }

        public Builder setFormat(int format, int... formats) {
            return this;
        }

        public RemoteView build() {
            RemoteView view = new RemoteView(context);
            view.continuouslyScan = continuouslyScan;
            return view;
        }
    }
}
