/*
 * Builds a push client that forwards settings and events to KPushService as Intents and posts its
 * own notifications. PushManagerBuilder gathers settings, build() copies them into a new instance,
 * and init() should follow: it creates the notification channel id and the vendor adapter list,
 * without which notifications use the channel-less builder and onContextReady does nothing. Each
 * Intent to the service carries a key_push_intent code: 1 start with all settings, 2 user id, 3
 * HTTPS flag, 4 click report, 5 third-party token. Notifications load an optional large icon on an
 * IO thread, then post on the main thread.
 */
package app.notify;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.quarinex.component.util.AppLogger;
import com.quarinex.kidpush.activity.KMessageActivity;
import com.quarinex.kidpush.log.KidPushLog;
import com.quarinex.kidpush.model.PushMessage;
import com.quarinex.kidpush.service.KPushService;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import client.PushClient;

import token.PushTokenHelper;

import java.util.ArrayList;
import java.util.List;

import adapter.PushLifecycleListener;

import util.PushLogger;
import util.PushPlatformDetector;

import com.quarinex.thirdpush.huaweipush.KwHuaweiPush;
import com.quarinex.thirdpush.mipush.KwMiPush;
import com.quarinex.thirdpush.oppopush.KwOppoPush;
import com.quarinex.thirdpush.vivopush.KwVivoPush;

public class PushManager implements PushClient {

    /**
     * Context for every Intent, notification and icon load; showNotification and loadIconAndShow
     * return early when it is null.
     */
    private Application application;

    /**
     * Holds the latest id; setUserId stores an empty string in place of null or empty input.
     */
    private String userId;

    private String appName;

    private String appAlias;

    private String deviceId;

    /**
     * Small-icon resource id; 0 makes showNotification return without showing anything.
     */
    private int notificationIcon;

    /**
     * When null, handleMessage does nothing, not even the delayed click report.
     */
    private PushEventListener messageHandler;

    private boolean useHttps;

    private boolean debugMode;

    private Class clickActivity;

    /**
     * Set by init(): null before it, below Android O, or after a failed channel creation, and any
     * of these selects the notification builder without a channel.
     */
    private String channelId;

    /**
     * Stays null until init(); once created it is never rebuilt, so vendor detection and adapter
     * setup happen only on the first init().
     */
    private List<PushLifecycleListener> pushAdapters;


    /**
     * Copies the builder's current values, so setter calls made on the builder afterwards do not
     * reach this instance; init() is not called here.
     */
    private PushManager(PushManagerBuilder initBuilder) {
        application = initBuilder.application;
        userId = initBuilder.userId;
        appName = initBuilder.appName;
        appAlias = initBuilder.appAlias;
        deviceId = initBuilder.deviceId;
        notificationIcon = initBuilder.notificationIcon;
        messageHandler = initBuilder.messageHandler;
        useHttps = initBuilder.useHttps;
        debugMode = initBuilder.debugMode;
        clickActivity = initBuilder.clickActivity;
        // A missing click activity falls back to KMessageActivity.
        if (clickActivity == null) {
            clickActivity = KMessageActivity.class;
        }
    }


    @Override
    public void init() {
        // Every init() call recreates the channel and sends the start Intent again; only the
        // adapter setup below is guarded.
        channelId = createNotificationChannel(application);
        startPushService();
        if (pushAdapters == null) {
            // Detector values 1 to 4 each add one adapter; any other value leaves an empty list,
            // which still counts as set, so detection is not retried on a later init().
            int type = PushPlatformDetector.detect(application);
            pushAdapters = new ArrayList<>();
            if (type == 1) {
                KwMiPush miPush = new KwMiPush();
                miPush.initlize(application);
                miPush.executeByDebugMode(debugMode);
                pushAdapters.add(miPush);
            } else if (type == 2) {
                KwHuaweiPush huaweiPush = new KwHuaweiPush();
                huaweiPush.initlize(application);
                huaweiPush.executeByDebugMode(debugMode);
                pushAdapters.add(huaweiPush);
            } else if (type == 3) {
                // This branch and the next skip executeByDebugMode, so debugMode reaches only the
                // first two adapter kinds.
                KwOppoPush oppoPush = new KwOppoPush();
                oppoPush.initlize(application);
                pushAdapters.add(oppoPush);
            } else if (type == 4) {
                KwVivoPush vivoPush = new KwVivoPush();
                vivoPush.initlize(application);
                pushAdapters.add(vivoPush);
            }
        }
    }

    /**
     * Returns the channel id on Android O and later, or null on older versions or when any step
     * throws; errors are logged.
     */
    private String createNotificationChannel(Context context) {
        String NOTIFICATION_CHANNEL_NAME = "聊天通知提醒";
        NotificationManager notificationManager = null;
        try {
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // The id is the package name with a fixed suffix and no separator, e.g.
                // com.example.app gives com.example.appim_notice_channel_id.
                String CHANNEL_ID = context.getPackageName() + "im_notice_channel_id";
                //构建NotificationChannel实例
                NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID, NOTIFICATION_CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH);
                //配置通知渠道的属性
                notificationChannel.setLightColor(Color.GREEN);
                notificationChannel.setDescription("聊天重要通知");
                //设置通知出现时的闪灯（如果 android 设备支持的话）
                notificationChannel.enableLights(true);
                notificationChannel.setShowBadge(true);
                notificationChannel.setBypassDnd(true);
                AudioAttributes audioAttributes = new AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_NOTIFICATION).setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).build();
                notificationChannel.setSound(Settings.System.DEFAULT_NOTIFICATION_URI, audioAttributes);

                notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
                //最后在notificationmanager中创建该通知渠道
                notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                notificationManager.createNotificationChannel(notificationChannel);
                return CHANNEL_ID;
            }
        } catch (Throwable e) {
            AppLogger.error("kwCreateChannle error", e);
        }
        return null;
    }

    /**
     * 初始化推送参数并启动推送服务Service
     */
    private void startPushService() {
        // Sends all settings in one Intent; if startService throws (for example under the
        // background-start limits of Android O and later) the error is only logged and init() goes
        // on.
        try {
            Intent intent = new Intent(application, KPushService.class);

            Bundle initBundle = new Bundle();
            initBundle.putInt("key_push_intent", 1);
            initBundle.putString("key_push_uid", userId);
            initBundle.putString("key_push_appname", appName);
            initBundle.putString("key_push_appalias", appAlias);
            initBundle.putString("key_push_deviceid", deviceId);
            initBundle.putInt("key_push_icon", notificationIcon);
            initBundle.putBoolean("key_push_https", useHttps);
            initBundle.putBoolean("key_push_debug", debugMode);
            intent.putExtras(initBundle);

            application.startService(intent);
        } catch (Throwable thr) {
            KidPushLog.logError("initPushService异常", thr);
        }
    }

    /**
     * 通知推送Service用户id更新值
     */
    private void sendUserId(String userId) {
        try {
            // Code 2 carries only the uid, nothing else from the builder.
            Intent intent = new Intent(application, KPushService.class);

            Bundle initBundle = new Bundle();
            initBundle.putInt("key_push_intent", 2);
            initBundle.putString("key_push_uid", userId);

            intent.putExtras(initBundle);
            // Failures are only logged. this.userId is already updated even if the service never
            // receives the new id.
            application.startService(intent);
        } catch (Throwable th) {
            KidPushLog.logError("sendUserId异常", th);
        }
    }

    @Override
    public void setUserId(String userId) {
        // TextUtils.isEmpty treats null as empty, so the service always gets a non-null uid,
        // possibly empty.
        if (TextUtils.isEmpty(userId)) {
            userId = "";
        }
        this.userId = userId;
        sendUserId(userId);
    }

    /**
     * 动态修改url请求的HTTP协议类型
     */
    @Override
    public void setHttpsEnabled(boolean enable) {
        // Only the service learns the new flag; the useHttps field keeps its builder value.
        sendHttpsFlag(enable);
    }

    /**
     * 第三通道token，token类型
     */
    @Override
    public void setThirdToken(String thirdToken, int thirdTokenType) {
        // A non-empty token is stored per token type; an empty or null one is only logged.
        if (!TextUtils.isEmpty(thirdToken)) {
            PushTokenHelper.saveThirdToken(application, thirdTokenType, thirdToken);
        } else {
            PushLogger.log(application, "thirdToken为空 thirdTokenType=" + thirdTokenType, thirdTokenType);
        }
        // Sent in both cases, so the service also receives empty or null tokens.
        sendThirdToken(thirdToken, thirdTokenType);
    }

    @Override
    public void handleMessage(int type, Context context, PushMessage message) {
        // Without a handler neither the click report nor the callback runs.
        if (messageHandler != null) {
            try {
                // The click report is started on its own thread before the handler; a null message
                // throws here and the catch logs it, skipping the handler.
                sendClickEvent(message.getTaskCode(), message.getChannel());
                messageHandler.handleMessage(type, context, message);
            } catch (Exception e) {
                KidPushLog.logError("push handMessage 异常", e);
            }
        }
    }

    @Override
    public void showNotification(PushMessage message, int notifyId) {
        if (application == null) {
            return;
        }
        // Nothing is shown without a message or a small icon; title and content are checked again
        // after the asynchronous icon load.
        if (message == null || notificationIcon == 0) {
            return;
        }
        try {
            String title = message.getTitle();
            String content = message.getPushContent();
            if (TextUtils.isEmpty(title) || TextUtils.isEmpty(content)) {
                return;
            }
            // Returns at once; the notification is posted later on the main thread, whether the
            // icon load succeeds or not.
            loadIconAndShow(message, notifyId);
        } catch (Exception e) {
        }
    }

    @Override
    public void onContextReady(Context context) {
        // Before init() the list is null and this does nothing; afterwards each adapter receives
        // the context through onActivityStart.
        if (pushAdapters != null) {
            for (PushLifecycleListener adapter : pushAdapters) {
                adapter.onActivityStart(context);
            }
        }
    }

    /**
     * 通知推送Service是否使用https
     */
    private void sendHttpsFlag(boolean useHttps) {
        // Code 3 carries only the flag; failures are dropped without logging.
        try {
            Intent intent = new Intent(application, KPushService.class);

            Bundle httpsBundle = new Bundle();
            httpsBundle.putInt("key_push_intent", 3);
            httpsBundle.putBoolean("key_push_https", useHttps);

            intent.putExtras(httpsBundle);
            application.startService(intent);
        } catch (Throwable th) {

        }
    }

    /**
     * 发送上报
     */
    private void sendClickEvent(String taskCode, int channel) {
        // The report runs on a new thread so the caller is not blocked by the sleep below.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Waits 5 seconds before sending code 4; an interrupt or any later failure
                    // drops the report silently.
                    Thread.sleep(5000);
                    Intent intent = new Intent(application, KPushService.class);

                    Bundle bundle = new Bundle();
                    bundle.putInt("key_push_intent", 4);
                    bundle.putString("key_push_click", taskCode);
                    bundle.putInt("key_push_channel", channel);

                    intent.putExtras(bundle);
                    application.startService(intent);
                } catch (Throwable th) {

                }

            }
        }).start();
    }

    /**
     * 通知推送Service用户厂商的第三通道token
     */
    private void sendThirdToken(String thirdToken, int thirdTokenType) {
        try {
            Intent intent = new Intent(application, KPushService.class);

            Bundle tokenBundle = new Bundle();
            tokenBundle.putInt("key_push_intent", 5);
            tokenBundle.putString("key_push_third_token", thirdToken);
            tokenBundle.putInt("key_push_third_token_types", thirdTokenType);
            // Token type 3 also carries a fixed voip-token string under key_push_voip_token.
            if (thirdTokenType == 3) {
                tokenBundle.putString("key_push_voip_token", "oppo");
            }
            intent.putExtras(tokenBundle);

            application.startService(intent);
        } catch (Throwable th) {

        }
    }

    /**
     * Builds and posts the notification; bitmap is null when no icon could be produced, and then
     * no large icon is set.
     */
    private void showNotificationWithIcon(PushMessage message, Bitmap bitmap, int notifyId) {
        try {
            String title = message.getTitle();
            String content = message.getPushContent();
            String ticker = message.getTicker();
            if (TextUtils.isEmpty(title) || TextUtils.isEmpty(content)) {
                return;
            }
            NotificationCompat.Builder builder;
            // A null or empty channel id uses the constructor without a channel; on Android O and
            // later the system does not show notifications posted without a valid channel.
            if (TextUtils.isEmpty(channelId)) {
                builder = new NotificationCompat.Builder(application);
            } else {
                builder = new NotificationCompat.Builder(application, channelId);
            }
            builder.setContentTitle(TextUtils.isEmpty(title) ? appName : title);
            builder.setContentText(content);
            builder.setSmallIcon(notificationIcon);
            if (bitmap != null) {
                builder.setLargeIcon(bitmap);
            }
            builder.setAutoCancel(true);
            // The ticker falls back to the content text when the message has none.
            builder.setTicker(TextUtils.isEmpty(ticker) ? content : ticker);
            // 使用全部默认效果
            builder.setDefaults(NotificationCompat.DEFAULT_ALL);
            Intent intent = new Intent();
            // The whole message is serialised with fastjson so the click activity can rebuild it
            // from key_push_content.
            intent.putExtra("key_push_content", JSON.toJSONString(message));
            intent.setClass(application, clickActivity);
            // A positive id from the message wins, else the caller's id, else the uptime in
            // milliseconds cast to int; e.g. message id "abc" parses to 0, so a caller id of 7 is
            // used, and with both 0 an uptime of 90000 ms gives 90000.
            int notifyIds = parseNotifyId(message) > 0 ? parseNotifyId(message) : notifyId;
            if (notifyIds == 0) {
                notifyIds = (int) SystemClock.uptimeMillis();
            }
            // The same id is the request code, so distinct ids keep separate PendingIntents, while
            // a repeated id replaces the shown notification and, through FLAG_UPDATE_CURRENT, the
            // earlier intent's extras.
            PendingIntent pendingIntent = PendingIntent.getActivity(application, notifyIds, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            builder.setContentIntent(pendingIntent);
            NotificationManager manager = (NotificationManager) application.getSystemService(Context.NOTIFICATION_SERVICE);
            manager.notify(notifyIds, builder.build());

        } catch (Exception e) {
            KidPushLog.logError("showNotificationWithIcon异常", e);
        }
    }

    /**
     * Any failure, such as a null, empty or non-numeric id, yields 0, which the caller treats as
     * no id.
     */
    private int parseNotifyId(PushMessage message) {
        try {
            int notifyId = Integer.parseInt(message.getNotifyId());
            return notifyId;
        } catch (Throwable e) {
            return 0;
        }
    }

    private void loadIconAndShow(PushMessage message, int notifyId) {
        if (application == null) {
            return;
        }
        if (message == null) {
            return;
        }
        // Glide's submit().get() blocks, so the mapping runs on an IO-scheduler thread and the
        // result is delivered on the main thread.
        Observable.just(application).map(new Function<Context, Bitmap>() {

            @Override
            public Bitmap apply(Context context) throws Exception {
                Bitmap bitmap = null;
                if (!TextUtils.isEmpty(message.getLargeIconUrl())) {
                    bitmap = Glide.with(application).asBitmap().load(message.getLargeIconUrl()).submit().get();
                }

                // A null return is turned into an error by RxJava 2, so a message without an icon
                // URL also ends in the error consumer below.
                return bitmap;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Bitmap>() {
                    @Override
                    public void accept(Bitmap bitmap) throws Exception {
                        showNotificationWithIcon(message, bitmap, notifyId);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Load failures, and the no-URL case above, still show the notification,
                        // only without a large icon.
                        showNotificationWithIcon(message, null, notifyId);
                    }
                });
    }


    /**
     * Collects optional settings; unset strings stay null, the icon stays 0 and both flags stay
     * false until build() copies them.
     */
    public static class PushManagerBuilder {

        private Application application;

        private String userId;

        private String appName;

        private String appAlias;

        private String deviceId;

        private int notificationIcon;

        private PushEventListener messageHandler;

        private boolean useHttps;

        private boolean debugMode;

        private Class clickActivity;

        public PushManagerBuilder(Application application) {
            super();
            this.application = application;
        }

        public PushManagerBuilder setUserId(String userId) {
            this.userId = userId;
            return this;
        }

        public PushManagerBuilder setAppName(String appName) {
            this.appName = appName;
            return this;
        }

        public PushManagerBuilder setAppAlias(String appAlias) {
            this.appAlias = appAlias;
            return this;
        }

        public PushManagerBuilder setDeviceId(String deviceId) {
            this.deviceId = deviceId;
            return this;
        }

        public PushManagerBuilder setIcon(int icon) {
            this.notificationIcon = icon;
            return this;
        }

        public PushManagerBuilder setMessageHandler(PushEventListener handler) {
            this.messageHandler = handler;
            return this;
        }

        /**
         * This value goes only into the start Intent; PushManager.setHttpsEnabled changes it in
         * the service later.
         */
        public PushManagerBuilder setHttpsEnabled(boolean useHttp) {
            this.useHttps = useHttp;
            return this;
        }

        public PushManagerBuilder setDebugMode(boolean isDebug) {
            this.debugMode = isDebug;
            return this;
        }

        public PushManagerBuilder setClickActivity(Class clickActivity) {
            this.clickActivity = clickActivity;
            return this;
        }

        /**
         * Each call returns a new, uninitialised manager; call init() on it before use.
         */
        public PushManager build() {
            return new PushManager(this);
        }
    }
}
