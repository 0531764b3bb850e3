/*
 * A started service that downloads an update APK from the link in its start intent into the app
 * files directory. It reports progress both in a notification and in a broadcast scoped to the app
 * package. On success it turns the notification into an install shortcut, then either opens
 * WifiDownloadActivity or launches the package installer, and stops. The fields downloadLink,
 * lastPercent and downloadDisposable are shared state. A set downloadLink makes later start
 * commands do nothing. downloadDisposable is nulled only on success, so onDestroy cancels and
 * resets only unfinished downloads.
 */
package com.quarinex.moduleupdate.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;

import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationCompat;

import app.component.core.AppContainer;
import app.download.FileDownloader;
import app.download.ProgressListener;

import com.haiziwang.base.ServiceLocator;
import com.quarinex.component.util.AppConstants;
import com.quarinex.component.util.KwCommonUtils;
import com.quarinex.moduleupdate.FileUtils;
import com.quarinex.moduleupdate.R;
import com.quarinex.moduleupdate.activity.WifiDownloadActivity;
import com.quarinex.moduleupdate.model.ApkProgressModel;

import app.track.AddressService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

public class KWDownloadService extends Service {
    private String downloadLink;
    private Disposable downloadDisposable;
    private NotificationManager notificationManager;
    private NotificationCompat.Builder notificationBuilder;
    /**
     * Taken from the start intent. It picks the post-download path and whether a toast is shown on
     * start.
     */
    private boolean wifiMode;

    /**
     * One id is reused for every notify, so each update replaces the same notification.
     */
    private final int notificationId = 10000;
    private final int maxProgress = 100;

    @Override
    public void onCreate() {
        super.onCreate();
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Icon and title stay 0 when AppContainer or its module updater is absent.
        int smallIcon = 0, titleId = 0;
        if (AppContainer.getInstance() != null && AppContainer.getInstance().getModuleUpdater() != null) {
            smallIcon = AppContainer.getInstance().getModuleUpdater().getNotificationIcon();
            titleId = AppContainer.getInstance().getModuleUpdater().getNotificationTitle();
        }
        // Android O and later require a channel, so the builder is bound to a channel created
        // first.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelId = "com.quarinex.moduleupdate.service";
            String channelName = getApplicationContext().getString(R.string.channel_name_version_update);
            createChannel(notificationManager, channelId, channelName);
            notificationBuilder = new NotificationCompat.Builder(this, channelId)
                    .setSmallIcon(smallIcon)
                    .setContentTitle(getString(titleId))
                    .setAutoCancel(true);
        } else {
            notificationBuilder = new NotificationCompat.Builder(this)
                    .setSmallIcon(smallIcon)
                    .setContentTitle(getString(titleId))
                    .setAutoCancel(true);
        }
        // Posted as soon as the service is created, before any start command supplies a link.
        notificationManager.notify(notificationId, notificationBuilder.build());
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Only the first start with an intent begins a download. Later starts are skipped once
        // downloadLink is set, and a sticky restart delivers a null intent, which is also skipped.
        if (intent != null && TextUtils.isEmpty(downloadLink)) {
            downloadLink = intent.getStringExtra(AppConstants.UpdateKeys.linkKey);
            wifiMode = intent.getBooleanExtra(AppConstants.UpdateKeys.wifiKey, false);
            startDownload(downloadLink);
            if (wifiMode) {
                AppContainer.getInstance().getToast().show(KWDownloadService.this, R.string.update_text_new_version_toast);
            }
        }
        return START_STICKY;
    }

    private void startDownload(String link) {
        ProgressListener progressListener = new ProgressListener() {
            @Override
            public void onProgress(long progress, long total, boolean done) {
                // Whole-percent progress, for example 512 of 2048 bytes gives 25.
                int percent = (int) (progress * 100 / total);
                // Publishes only when the percent changes. While it is still 0, every callback
                // publishes.
                if (lastPercent == 0 || percent != lastPercent) {
                    lastPercent = percent;
                    ApkProgressModel progressModel = new ApkProgressModel();
                    progressModel.setTotalFileSize(total);
                    progressModel.setCurrentFileSize(progress);
                    progressModel.setProgress(percent);
                    KWDownloadService.this.publishProgress(progressModel);
                }
            }
        };
        // The file name is the md5 of the link plus ".apk", so the same link always maps to the
        // same target file.
        String filename = FileUtils.md5(link).concat(".apk");
        File targetFile = new File(FileUtils.getFilesDir(this), filename);
        String baseUrl = FileUtils.getBaseUrl(link);
        FileDownloader fileDownloader = new FileDownloader(baseUrl, progressListener);

        // The download runs on the computation scheduler, and the success and failure handlers run
        // on the main thread, where they update the notification and start activities.
        downloadDisposable = fileDownloader.downloadFile(link, targetFile)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<File>() {
                    @Override
                    public void accept(File file) throws Exception {
                        onDownloadFinished(file);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        onDownloadFailed();
                    }
                });
    }

    private void onDownloadFinished(File file) {
        ApkProgressModel progressModel = new ApkProgressModel();
        progressModel.setProgress(100);
        // Tells listeners the download reached 100 before the install steps.
        broadcastProgress(progressModel, false);

        Intent i = new Intent(Intent.ACTION_VIEW);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        i.setDataAndType(KwCommonUtils.getFileUri(getApplicationContext(), i, file), "application/vnd.android.package-archive");
        // Tapping the finished notification opens the installer for the downloaded file.
        PendingIntent pi = PendingIntent.getActivity(this, 0, i, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        notificationBuilder.setContentIntent(pi);
        // Cancels and re-posts the notification. setProgress(0, 0, false) removes the progress
        // bar, and the text switches to the done message.
        notificationManager.cancel(notificationId);
        notificationBuilder.setProgress(0, 0, false);
        notificationBuilder.setContentText(getString(R.string.update_text_download_done));
        notificationManager.notify(notificationId, notificationBuilder.build());
        if (wifiMode) {
            AddressService addressService = ServiceLocator.getService(AddressService.class);
            // In wifi mode the install screen opens only when the app is in the foreground;
            // otherwise the notification is the only prompt.
            if (!addressService.isAppOnBackground()) {
                WifiDownloadActivity.start(this, file);
            }
        } else {
            Intent installIntent = new Intent(Intent.ACTION_VIEW);
            installIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            installIntent.setDataAndType(KwCommonUtils.getFileUri(getApplicationContext(), installIntent, file), "application/vnd.android.package-archive");
            startActivity(installIntent);
        }
        // Cleared so that onDestroy, triggered by stopSelf, skips disposing and sending the reset
        // broadcast after a successful download.
        downloadDisposable = null;
        stopSelf();
    }

    /**
     * Shared with the progress listener to suppress repeated percent values.
     */
    int lastPercent = 0;

    private void publishProgress(ApkProgressModel progressModel) {
        broadcastProgress(progressModel, false);
        notificationBuilder.setProgress(100, progressModel.getProgress(), false);
        // Shows the byte counts as "current/total", each formatted by FileUtils.formatSize.
        notificationBuilder.setContentText((FileUtils.formatSize(progressModel.getCurrentFileSize()) + "/" + FileUtils.formatSize(progressModel.getTotalFileSize())));
        notificationManager.notify(notificationId, notificationBuilder.build());
    }

    private void broadcastProgress(ApkProgressModel progressModel, boolean initContent) {
        // The action is "<package name>_config_action_apk_progress", so receivers must build the
        // same string.
        Intent i = new Intent(String.format("%s_config_action_apk_progress", getPackageName()));
        // When initContent is true the broadcast carries no content extra; the failure and destroy
        // paths send it this way.
        if (!initContent) {
            i.putExtra(AppConstants.UpdateKeys.contentKey, String.valueOf(progressModel.getProgress()));
        }
        // UpdateActivity listens with an app receiver (RxBroadcast.fromBroadcast), not a local one
        i.setPackage(getPackageName());
        sendBroadcast(i);
    }

    /**
     * downloadDisposable stays non-null here, so the onDestroy that follows stopSelf disposes it,
     * sends a second no-extra broadcast and cancels the notification.
     */
    private void onDownloadFailed() {
        broadcastProgress(new ApkProgressModel(), true);
        stopSelf();
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        // Only removes the notification; the download and the service keep running.
        notificationManager.cancel(notificationId);
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private void createChannel(NotificationManager notificationManager, String channelId, String channelName) {
        if (notificationManager == null) {
            return;
        }
        // Low importance with sound and vibration turned off keeps progress updates silent.
        NotificationChannel channel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_LOW);
        channel.enableLights(false);
        channel.enableVibration(false);
        channel.setLightColor(Color.RED);
        channel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
        channel.setShowBadge(true);
        channel.setBypassDnd(true);
        channel.setSound((Uri) null, (AudioAttributes) null);
        notificationManager.createNotificationChannel(channel);
    }

    @Override
    public void onDestroy() {
        // A non-null disposable means the download did not succeed, being either still running or
        // failed. It is disposed, listeners get a no-extra broadcast and the notification is
        // removed.
        if (downloadDisposable != null) {
            downloadDisposable.dispose();
            broadcastProgress(new ApkProgressModel(), true);
            notificationManager.cancel(notificationId);
        }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returns null, so the service cannot be bound and works only through start commands.
        return null;
    }
}
