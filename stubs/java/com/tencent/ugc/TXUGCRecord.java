/*
 * Stand-in for Tencent's short-video SDK recorder. There is no camera and no licence here: the
 * preview shows nothing, and starting or resuming a recording answers -5, the SDK's "licence
 * check failed", because TXUGCBase never accepts a licence.
 */
package com.tencent.ugc;

import android.content.Context;

import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * Every call besides startRecord and resumeRecord does nothing or answers 0. The record listener
 * is kept but is never told of events, progress or a finished recording. The parts manager always
 * reports a duration of 0.
 */
public class TXUGCRecord {
    private static TXUGCRecord instance;
    private TXRecordCommon.ITXVideoRecordListener listener;
    private final TXUGCPartsManager partsManager = new TXUGCPartsManager();

    public static synchronized TXUGCRecord getInstance(Context context) {
        if (instance == null) {
            instance = new TXUGCRecord();
        }
        return instance;
    }

    public void setVideoRecordListener(TXRecordCommon.ITXVideoRecordListener listener) {
        this.listener = listener;
    }

    public void setVideoProcessListener(VideoCustomProcessListener listener) {
    }

    public void setHomeOrientation(int orientation) {
    }

    public void setRenderRotation(int rotation) {
    }

    public void setRecordSpeed(int speed) {
    }

    public void setAspectRatio(int ratio) {
    }

    public int startCameraSimplePreview(TXRecordCommon.TXUGCSimpleConfig config, TXCloudVideoView view) {
        return 0;
    }

    public int startCameraCustomPreview(TXRecordCommon.TXUGCCustomConfig config, TXCloudVideoView view) {
        return 0;
    }

    public void stopCameraPreview() {
    }

    public void switchCamera(boolean isFront) {
    }

    public void snapshot(TXRecordCommon.ITXSnapshotListener listener) {
    }

    public int startRecord(String videoPath, String partsDir, String coverPath) {
        return TXUGCBase.getInstance().isLicenceValid() ? 0 : -5;
    }

    public int resumeRecord() {
        return TXUGCBase.getInstance().isLicenceValid() ? 0 : -5;
    }

    public int pauseRecord() {
        return 0;
    }

    public int stopRecord() {
        return 0;
    }

    public void pauseBGM() {
    }

    public void stopBGM() {
    }

    public TXUGCPartsManager getPartsManager() {
        return partsManager;
    }

    public void release() {
        listener = null;
    }

    public interface VideoCustomProcessListener {
    }

    public static class TXUGCPartsManager {
        public int getDuration() {
            return 0;
        }

        public void deleteAllParts() {
        }
    }
}
