/*
 * Downloads the login video and its first-frame image into cacheDir in the background, then
 * records the new paths through AddressService. The RemoteControlHelper login-cache flag stays set
 * for the whole run, so LoginBgView does not start another thread meanwhile. Each file is
 * downloaded when the current local path differs from the target or the target is missing. Old
 * files at other paths are then deleted and the new paths recorded. After an IOException, the
 * target files are removed, so the next load sees them missing and tries again.
 */
package com.quarinex.applogin.view;

import com.haiziwang.base.ServiceLocator;

import app.login.util.FileUtil;
import login.RemoteControlHelper;

import java.io.File;
import java.io.IOException;

import app.track.AddressService;

public class VideoCacheThread extends Thread {

    private String remoteVideoUrl;
    private String videoFileName;
    private String remoteImageUrl;
    private String imageFileName;
    private String localVideoPath;
    private String localImagePath;
    private String cacheDir;

    public VideoCacheThread(String remoteVideoUrl, String videoFileName, String remoteImageUrl, String imageFileName, String cacheDir, String localVideoPath, String localImagePath) {
        this.remoteVideoUrl = remoteVideoUrl;
        this.videoFileName = videoFileName;
        this.localVideoPath = localVideoPath;
        this.remoteImageUrl = remoteImageUrl;
        this.imageFileName = imageFileName;
        this.localImagePath = localImagePath;
        this.cacheDir = cacheDir;
    }


    @Override
    public void run() {
        RemoteControlHelper.INSTANCE.setLoginCache(true);
        try {
            // For example, local "/c/public/old.jpg" and target "/c/public/new.jpg" differ, so the
            // image is downloaded even if new.jpg already exists.
            if (!localImagePath.equals(cacheDir + imageFileName) || !FileUtil.exists(cacheDir + imageFileName)) {
                FileUtil.downloadFile(remoteImageUrl, imageFileName, cacheDir);
            }
            if (!localVideoPath.equals(cacheDir + videoFileName) || !FileUtil.exists(cacheDir + videoFileName)) {
                FileUtil.downloadFile(remoteVideoUrl, videoFileName, cacheDir);
            }

            //删除旧的本地文件
            File videoFile = new File(localVideoPath);
            // Delete only when the old path differs from the target, so a file just downloaded
            // under the same name is not removed.
            if (!localVideoPath.equals(cacheDir + videoFileName) && videoFile.exists()) {
                videoFile.delete();
            }
            File bitmapFile = new File(localImagePath);
            if (!localImagePath.equals(cacheDir + imageFileName) && bitmapFile.exists()) {
                bitmapFile.delete();
            }
            // This is reached only when both downloads return without an exception. From then on,
            // LoginBgView uses these paths on later loads.
            ServiceLocator.getService(AddressService.class).setLoginVideoUri(cacheDir + videoFileName);
            ServiceLocator.getService(AddressService.class).setLoginVideoImageUri(cacheDir + imageFileName);
        } catch (IOException e) {
            // Both target files are deleted, including one that already existed before this run,
            // so the next attempt fetches the pair again.
            File file = new File(cacheDir + videoFileName);
            if (file.exists()) {
                file.delete();
            }
            File imgFile = new File(cacheDir + imageFileName);
            if (imgFile.exists()) {
                imgFile.delete();
            }
            e.printStackTrace();
        } finally {
            // finally clears the flag even on a failure, so later loads can start a new download.
            RemoteControlHelper.INSTANCE.setLoginCache(false);
        }
    }
}
