/*
 * Posts reminder messages as status-bar notifications through one shared instance and one reused
 * builder. showMessage wraps a message in a tap intent for the configured jump activity and passes
 * it to showNotification. showNotification decides sound and vibration from two time windows and
 * picks a notification id per type. The ids issued for each type are recorded so
 * cancelNotifications can remove them later. On Android 8 and later, the channel created in the
 * constructor must share its id with the builder.
 */
package com.quarinex.component.remindmsg;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.quarinex.component.R;
import com.quarinex.component.remindmsg.local.RemindMsg;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MsgNotifier {

    private static final String CHANNEL_ID_SUFFIX = ".msg.notifier";

    /**
     * This is the minimum gap after the last alerting notification before another one may play
     * sound or vibrate.
     */
    private static final int DEDUP_INTERVAL_MS = 2000;  //防重复通知

    private NotificationCompat.Builder builder;
    private Context context;
    private NotificationManager notificationManager;
    /**
     * Time of the last notification that was allowed to alert, updated only when alert was true.
     */
    private long lastNotifyTime;
    /**
     * Holds the types posted within the last 30 seconds. Only key presence is checked, and a
     * delayed main-thread task removes each entry.
     */
    private Map<String, Long> lastNotifyTimes = new HashMap<>();
    /**
     * Holds every id handed out per type since the last cancel. Duplicates occur because each
     * replace adds 0 again.
     */
    private Map<String, List<Integer>> notifyIds = new HashMap<>();

    private static Handler mainHandler = new Handler(Looper.getMainLooper());
    private static MsgNotifier instance;

    private MsgNotifier(Context context) {
        this.context = context.getApplicationContext();
        notificationManager = (NotificationManager) this.context.getSystemService(Context.NOTIFICATION_SERVICE);
        createChannel(notificationManager, this.context);
    }

    public static MsgNotifier getInstance(Context context) {
        synchronized (MsgNotifier.class) {
            // The first caller's context creates the singleton, and contexts from later callers
            // are ignored.
            if (instance == null) {
                instance = new MsgNotifier(context);
            }
        }
        return instance;
    }

    public int showMessage(RemindMsg msg) {
        Intent intent = new Intent(this.context, RemindConfig.getInstance().getJumpActivityClass());
        intent.putExtra(NotificationJumpActivity.EXTRA_MSG_OBJECT, msg);
        // Truncated uptime gives each call its own request code, so earlier notifications keep
        // their own PendingIntent and message extra instead of being overwritten through
        // FLAG_UPDATE_CURRENT.
        int requestCode = (int) SystemClock.uptimeMillis();
        PendingIntent contentIntent = PendingIntent.getActivity(this.context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        return showNotification(msg.getType(), msg.getPushTitle(),
                msg.getPushContent(), msg.getPushContent(), msg.isReplace(), contentIntent);
    }

    public synchronized int showNotification(String type, String title, String text, String tickerText, boolean replace, PendingIntent contentIntent) {
        // Without a type there is no tag and no id bookkeeping, so nothing is posted and 0 is
        // returned.
        if (TextUtils.isEmpty(type)) {
            return 0;
        }

        // The builder is created once and changed on every call, which is why this method is
        // synchronized along with the maps it touches.
        if (builder == null) {
            int smallIcon = RemindConfig.getInstance().getNotificationIcon();
            String channelId = context.getPackageName() + CHANNEL_ID_SUFFIX;
            builder = new NotificationCompat.Builder(context, channelId);
            builder.setSmallIcon(smallIcon);//必填
            builder.setPriority(NotificationCompat.PRIORITY_MAX);

            builder.setLights(Color.GREEN, 300, 1000);// 通知灯，间隔1000闪烁，持续300毫秒
            builder.setAutoCancel(true);
        }
        long now = System.currentTimeMillis();
        builder.setContentTitle(TextUtils.isEmpty(title) ? context.getString(R.string.app_name) : title);
        builder.setContentText(text);// 消息内容
        builder.setTicker(tickerText);
        builder.setWhen(now);// 插入的时间
        // Suppose type A is posted at t=0 and alerts. A second A at t=1s gets alert false and is
        // silent. An A at t=5s has alert true, but A is still in lastNotifyTimes, so it is silent
        // too.
        boolean alert = ((now - lastNotifyTime) > DEDUP_INTERVAL_MS);
        boolean useLED = lastNotifyTimes.containsKey(type);
        applyAlertPolicy(alert, useLED);
        builder.setContentIntent(contentIntent);
        Notification notification = builder.build();
        // notify uses the type as its tag, so ids only need to be unique per type, and the same
        // tag and id replace the visible notification.
        int notifyId = nextNotifyId(type, replace);
        // 发送通知，将通知显示到系统状态栏上，如果一个通知被多次发送，则每次发送都会覆盖之前的，除非改变通知ID
        notificationManager.notify(type, notifyId, notification);
        if (alert) {
            lastNotifyTime = now;
        }
        // A type is registered once per 30-second window, and scheduleExpiry also refuses to add
        // it again.
        if (!useLED) {
            scheduleExpiry(type);
        }
        return notifyId;
    }

    private void createChannel(NotificationManager notificationManager, Context context) {
// 判断是否8.0Android.O
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelId = context.getPackageName() + CHANNEL_ID_SUFFIX;
            String channelName = context.getString(R.string.kw_notification_channel_name);
            NotificationChannel notificationChannel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT);
            notificationChannel.canBypassDnd(); //可否绕过，请勿打扰模式
            notificationChannel.canShowBadge(); //桌面launcher消息角标
            notificationChannel.enableLights(true);                         //是否允许呼吸灯闪烁
            notificationChannel.enableVibration(true);
            notificationChannel.setBypassDnd(true);  //设置可绕过
            // VISIBILITY_SECRET hides these notifications on a secure lock screen.
            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);
            notificationChannel.setLightColor(Color.BLUE);                      //设置呼吸灯颜色
            notificationChannel.setVibrationPattern(new long[]{100, 200, 100});       //设置震动频率
            notificationChannel.shouldShowLights();
            notificationManager.createNotificationChannel(notificationChannel);
        }
    }

    private void applyAlertPolicy(boolean alert, boolean useLED) {
        // Sound and vibration play only when the 2-second gap has passed and the type was not
        // posted in the last 30 seconds. Otherwise defaults are cleared, because the reused
        // builder would keep the previous call's setting.
        if (alert && !useLED) {
            builder.setDefaults(NotificationCompat.DEFAULT_SOUND | NotificationCompat.DEFAULT_VIBRATE);
        } else {
            builder.setDefaults(0);
        }
    }

    private void scheduleExpiry(final String key) {
        if (lastNotifyTimes.containsKey(key)) {
            return;
        }
        lastNotifyTimes.put(key, System.currentTimeMillis());
        // After 30 s the main-thread task drops the key so the type can alert again.
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                lastNotifyTimes.remove(key);
            }
        }, 30000L);
    }

    private int nextNotifyId(String type, boolean replace) {
        if (TextUtils.isEmpty(type)) {
            return 0;
        }
        List<Integer> ids = notifyIds.get(type);
        if (ids == null) {
            ids = new ArrayList<>();
            notifyIds.put(type, ids);
        }
        // replace reuses id 0, so the new notification overwrites the type's first one. Otherwise
        // the list size gives a new id: ids [0, 1] give 2.
        int id = replace ? 0 : ids.size();
        ids.add(id);
        return id;
    }

    public void cancelNotifications(String type) {
        if (TextUtils.isEmpty(type)) {
            return;
        }
        List<Integer> ids = notifyIds.get(type);
        if (ids != null) {
            for (int id : ids) {
                // Each recorded id is cancelled under the type tag, and the record is then dropped
                // so the next id starts from 0.
                notificationManager.cancel(type, id);
            }
        }
        notifyIds.remove(type);
    }

    //移除所有通知
    public void cancelAll() {
        // This removes every notification of the app, including ones not posted here, and resets
        // all id records.
        notificationManager.cancelAll();
        notifyIds.clear();
    }
}
