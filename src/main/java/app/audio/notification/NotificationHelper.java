/*
 * Builds and shows the playback notification that keeps PlayService in the foreground. A singleton
 * is bound to the service by init, which also registers a low-importance channel on Android O and
 * later. The show methods do nothing until init has run, and cancelNotification uses the manager
 * that init sets. Each show call rebuilds a custom RemoteViews layout from a Track, wiring its
 * buttons to PendingIntents that send PlayerAction strings back to PlayService. A tap on the body
 * opens NotificationJumpActivity with a jump URL from the controller callback.
 */
package app.audio.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.widget.RemoteViews;

import androidx.annotation.DrawableRes;
import androidx.core.app.NotificationCompat;

import app.audio.model.Track;

import com.quarinex.audio.R;
import com.quarinex.audio.AudioController;
import com.quarinex.audio.service.PlayService;
import com.quarinex.audio.service.MediaSessionManager;
import com.quarinex.component.remindmsg.NotificationJumpActivity;
import com.quarinex.component.remindmsg.local.BaseRemindMsg;
import com.quarinex.component.util.DensityUtil;

import util.SubtitleFormatter;
import app.player.PlayerAction;

public class NotificationHelper {
    /**
     * One fixed id is used by startForeground and cancel, so each show replaces the same
     * notification instead of adding another.
     */
    private static final int NOTIFICATION_ID = 273;
    /**
     * Appended to the package name to form the channel id used both when the channel is created
     * and by the builder.
     */
    private static final String CHANNEL_SUFFIX = ".audio.notifier";
    private NotificationManager notificationManager;
    private Notification notification;
    private Service service;

    /**
     * Holder idiom: INSTANCE is created the first time get() touches this class, and class
     * initialization makes that happen once.
     */
    private static class SingletonHolder {
        private static NotificationHelper INSTANCE = new NotificationHelper();
    }

    public static NotificationHelper get() {
        return SingletonHolder.INSTANCE;
    }

    private NotificationHelper() {
    }

    public void init(PlayService service) {
        this.service = service;
        notificationManager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification channels exist only from API 26; creating a channel whose id already exists
        // reuses it, so repeated init calls do not add channels.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelId = channelId(service);
            CharSequence channelName = service.getString(R.string.kw_audio_notification_channel_name);
            NotificationChannel notificationChannel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_LOW);
            notificationManager.createNotificationChannel(notificationChannel);
        }
    }

    /**
     * Builds with isPlaying true, so the button shows the pause icon. It does nothing when the
     * track is null or init has not run.
     */
    public void showNotification(Track track) {
        if (track != null && service != null) {
            notification = buildNotification(service, track, true);
            if (notification != null) {
                service.startForeground(NOTIFICATION_ID, notification);
            }
        }
    }

    /**
     * Same as showNotification but built with isPlaying false, so the button shows the play icon;
     * it still calls startForeground.
     */
    public void showNotificationQuiet(Track track) {
        if (track != null && service != null) {
            notification = buildNotification(service, track, false);
            if (notification != null) {
                service.startForeground(NOTIFICATION_ID, notification);
            }
        }
    }

    public void stopNotification() {
        if (service != null) {
            // Passing true also removes the notification from the status bar while leaving the
            // foreground state.
            service.stopForeground(true);
        }
        notification = null;
    }

    public void cancelNotification() {
        // Removes the notification through the manager without leaving the foreground state;
        // notificationManager is only set by init.
        notificationManager.cancel(NOTIFICATION_ID);
        notification = null;
    }

    private String channelId(Context context) {
        return context.getPackageName() + CHANNEL_SUFFIX;
    }

    private Notification buildNotification(Context context, Track track, boolean isPlaying) {
        // The jump URL depends on the optional callback and the track's busiKey; without a
        // callback it stays null.
        AudioController.AudioCallback audioCallback = AudioController.getInstance().getAudioCallback();
        String jumpUrl = null;
        if (audioCallback != null)
            jumpUrl = audioCallback.getJumpUrl(track.getBusiKey(), track);
        // A positive icon id from the controller overrides the bundled default small icon.
        int notiSmallIcon = AudioController.getInstance().getNotiSmallIcon();
        RemoteViews remoteViews = createRemoteViews(context);
        fillRemoteViews(context, remoteViews, track, isPlaying);

        BaseRemindMsg baseRemindMsg = new BaseRemindMsg();
        baseRemindMsg.setJumpUrl(jumpUrl);
        Intent startMainActivityIntent = new Intent(context,NotificationJumpActivity.class);
        startMainActivityIntent.putExtra("msg_object",baseRemindMsg);
        // From API 31 a PendingIntent needs an explicit mutability flag. FLAG_UPDATE_CURRENT makes
        // the new extras replace those of the existing request-code-0 intent, so the latest jump
        // URL is delivered.
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, startMainActivityIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

        return new NotificationCompat.Builder(context, channelId(context))
                .setContentIntent(contentIntent)
                .setSmallIcon(notiSmallIcon > 0 ? notiSmallIcon : R.drawable.kw_audio_ic_notification)
                .setCustomContentView(remoteViews)
                .build();

    }

    private RemoteViews createRemoteViews(Context context) {
        return new RemoteViews(context.getPackageName(), R.layout.kw_audio_notification);
    }

    private RemoteViews fillRemoteViews(Context context, RemoteViews remoteViews, Track track, boolean isPlaying) {
        String title = track.getTitle();
        String subtitle = SubtitleFormatter.getArtistAndAlbum(track.getArtist(), track.getAlbum());
        Bitmap thumb = getCoverBitmap();

        int lPadding = DensityUtil.dpToPx(context, 12f);
        int sPadding = DensityUtil.dpToPx(context, 6f);
        // Devices that pass the brand check get 6 dp padding on the root view, others 12 dp.
        // DensityUtil converts these to pixels at the device density.
        if (isXiaomiDevice()) {
            remoteViews.setViewPadding(R.id.rootLL, sPadding, sPadding, sPadding, sPadding);
        } else {
            remoteViews.setViewPadding(R.id.rootLL, lPadding, lPadding, lPadding, lPadding);
        }

        // The cover comes from the media session metadata; without it the bundled default cover is
        // shown.
        if (thumb != null) {
            remoteViews.setImageViewBitmap(R.id.iv_icon, thumb);
        } else {
            remoteViews.setImageViewResource(R.id.iv_icon, R.drawable.kw_audio_default_cover);
        }
        remoteViews.setTextViewText(R.id.tv_title, title);
        remoteViews.setTextViewText(R.id.tv_subtitle, subtitle);

        // Each button has its own request code (0 to 4) and its own action, so each keeps a
        // separate PendingIntent.
        bindAction(remoteViews, context, 0, R.id.iv_play_pause, getPlayPauseIcon(false, isPlaying), PlayerAction.playPause);
        bindAction(remoteViews, context, 1, R.id.iv_pre, R.drawable.kw_audio_status_bar_pre_dark, PlayerAction.prev);
        bindAction(remoteViews, context, 2, R.id.iv_next, getNextIcon(false), PlayerAction.next);
        bindAction(remoteViews, context, 3, R.id.iv_cancel, R.drawable.kw_audio_status_bar_cancel, PlayerAction.stop);

        // Favorite state only changes the heart icon; both branches send PlayerAction.praise.
        if (track.isFavorite()){
            bindAction(remoteViews, context, 4, R.id.icon_praise, R.drawable.kw_audio_icon_notify_music_like, PlayerAction.praise);
        }else{
            bindAction(remoteViews, context, 4, R.id.icon_praise, R.drawable.kw_audio_icon_notify_music_no_like, PlayerAction.praise);
        }
        return remoteViews;
    }

    private void bindAction(RemoteViews rv, Context context, int requestCode, int id, int resId, String action) {
        // The click goes to PlayService through getService, carrying the PlayerAction string as
        // the intent action.
        Intent intent = new Intent(context, PlayService.class);
        intent.setAction(action);
        PendingIntent pi = PendingIntent.getService(context, requestCode, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        rv.setImageViewResource(id, resId);
        rv.setOnClickPendingIntent(id, pi);
    }

    private Bitmap getCoverBitmap() {
        // Returns the icon bitmap from the session's current metadata, or null when there is no
        // session or no metadata.
        MediaSessionCompat mediaSessionCompat = MediaSessionManager.get().getMediaSessionCompat();
        if (mediaSessionCompat != null) {
            MediaControllerCompat mediaController = mediaSessionCompat.getController();
            if (mediaController.getMetadata() != null) {
                return mediaController.getMetadata().getDescription().getIconBitmap();
            }
        }
        return null;
    }

    /**
     * The first flag picks the dark or the light drawable set, and playing picks pause over play.
     */
    @DrawableRes
    private int getPlayPauseIcon(boolean isXiaoMi, boolean playing) {
        if (playing) {
            return isXiaoMi ? R.drawable.kw_audio_status_bar_pause_dark_selector : R.drawable.kw_audio_status_bar_pause_light_selector;
        } else {
            return isXiaoMi ? R.drawable.kw_audio_status_bar_play_dark_selector : R.drawable.kw_audio_status_bar_play_light_selector;
        }
    }


    @DrawableRes
    private int getNextIcon(boolean isXiaoMi) {
        return isXiaoMi ? R.drawable.kw_audio_status_bar_next_light_selector : R.drawable.kw_audio_status_bar_next_light_selector;
    }

    private static boolean isHuaweiDevice() {
        return "huawei".equalsIgnoreCase(Build.BRAND) || "honor".equalsIgnoreCase(Build.BRAND);
    }

    /**
     * Case-insensitive test of Build.BRAND; buildNotification uses it to choose the smaller
     * padding.
     */
    public static boolean isXiaomiDevice() {
        return "Xiaomi".equalsIgnoreCase(Build.BRAND) || "Redmi".equalsIgnoreCase(Build.BRAND);
    }
}
