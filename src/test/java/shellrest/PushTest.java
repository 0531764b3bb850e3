/*
 * Builds a PushManager whose listener records every message it is handed. init must start
 * KPushService with the user id, showNotification must post under the message's notify id, and a
 * tap on that notification must open KMessageActivityWithMall, which hands the message on and
 * finishes. Other tests drive PushHandler for a cold-start tap, and feed the vivo and Xiaomi tap
 * activities one JSON message to check the channel each marks. An empty title or a zero icon keeps
 * the notification from showing.
 */
package shellrest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import org.robolectric.RuntimeEnvironment;

import com.quarinex.appshell.R;
import com.quarinex.kidpush.model.PushMessage;
import com.quarinex.kidpush.service.KPushService;
import com.quarinex.ss.ui.home2.activity.KwHomeActivity2;
import com.quarinex.ss.ui.push.KMessageActivityWithMall;
import com.quarinex.ss.ui.push.PushHandler;
import com.quarinex.ss.ui.push.PushTypeCodes;
import com.quarinex.thirdpush.mipush.KWMIPushActivity;
import com.quarinex.thirdpush.vivopush.KWVivoPushActivity;
import com.xiaomi.mipush.sdk.MiPushMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import app.notify.PushEventListener;
import app.notify.PushManager;
import app.notify.PushManagerHolder;

/** Push: the client starts the push service, shows a message as a notification, a tap hands it to the app's handler, which opens its link. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PushTest {

    /**
     * Messages the listener received, in arrival order. The list belongs to each test instance.
     */
    private final List<PushMessage> handled = new ArrayList<>();

    private PushManager start(int icon) {
        Application app = RuntimeEnvironment.getApplication();
        PushManager manager = new PushManager.PushManagerBuilder(app).setUserId("u1").setIcon(icon).setAppName("shop")
                .setMessageHandler(new PushEventListener() {
                    @Override
                    public void handleMessage(int type, Context context, PushMessage message) {
                        handled.add(message);
                    }

                    @Override
                    public boolean shouldHandle(Context context, String taskCode, String message) {
                        // Accepting every task code means the listener filters nothing, so only
                        // the code under test decides what reaches handled.
                        return true;
                    }
                }).setClickActivity(KMessageActivityWithMall.class).build();
        // The manager goes into PushManagerHolder.instance before init. The tap activities built
        // later reach handled without being given this manager.
        PushManagerHolder.instance = manager;
        manager.init();
        return manager;
    }

    private static PushMessage message(String title, String content) {
        PushMessage message = new PushMessage();
        message.setTitle(title);
        message.setPushContent(content);
        // Notify id "12" is the id the notification is later looked up by, as getNotification(12).
        message.setNotifyId("12");
        message.setTaskCode("task-7");
        message.setJumpUrl("https://w.shop.example/p/1");
        return message;
    }

    @Test
    public void messageIsShownAndItsTapReachesTheHandler() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PushManager manager = start(R.drawable.icon_push);
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(KPushService.class.getName(), service.getComponent().getClassName());
        assertEquals(1, service.getIntExtra("key_push_intent", 0));
        assertEquals("u1", service.getStringExtra("key_push_uid"));

        manager.showNotification(message("Sale", "Half price today"), 5);
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification shown = null;
        // The notification appears asynchronously, so each round idles the looper and sleeps 20
        // ms, for up to about two seconds.
        for (int i = 0; i < 100 && shown == null; i++) {
            ShadowLooper.idleMainLooper();
            shown = shadowOf(notifications).getNotification(12);
            Thread.sleep(20);
        }
        assertEquals("Sale", shadowOf(shown).getContentTitle().toString());

        // The content intent is a PendingIntent; its saved intent is what a tap would start.
        Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(KMessageActivityWithMall.class.getName(), tap.getComponent().getClassName());
        // Setup alone delivers the message: handled is read right after build, without idling.
        KMessageActivityWithMall activity = Robolectric.buildActivity(KMessageActivityWithMall.class, tap).setup().get();
        assertEquals(1, handled.size());
        assertEquals("https://w.shop.example/p/1", handled.get(0).getJumpUrl());
        assertEquals("task-7", handled.get(0).getTaskCode());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void tapOnAColdStartOpensHomeWithTheLinkOrTheMessageBox() {
        Activity tapped = Robolectric.buildActivity(Activity.class).setup().get();
        // Marking the tapped activity as task root makes the tap look like a cold start, the case
        // that routes through KwHomeActivity2.
        shadowOf(tapped).setIsTaskRoot(true);
        PushMessage message = message("Sale", "Half price today");
        new PushHandler().handleMessage(0, tapped, message);
        Intent home = shadowOf(tapped).getNextStartedActivity();
        assertEquals(KwHomeActivity2.class.getName(), home.getComponent().getClassName());
        // With no jump type set, the jump url becomes the home intent's data unchanged.
        assertEquals("https://w.shop.example/p/1", home.getDataString());

        // TYPE_300021 switches the target from the jump url to the message-box command.
        message.setJumpType(PushTypeCodes.TYPE_300021);
        new PushHandler().handleMessage(0, tapped, message);
        assertTrue(shadowOf(tapped).getNextStartedActivity().getDataString().contains("cmd=immsgbox"));
    }

    @Test
    public void makersTapActivitiesHandTheirMessageOnMarkedWithTheChannel() throws Exception {
        start(R.drawable.icon_push);
        String json = "{\"taskCode\":\"task-8\",\"jumpUrl\":\"https://w.shop.example/p/2\"}";
        // The vivo activity reads the JSON from the quarinex_message parameter. URL-encoding keeps
        // the JSON as that single parameter's value.
        Intent vivo = new Intent(Intent.ACTION_VIEW, Uri.parse("vivopush://open?quarinex_message=" + URLEncoder.encode(json, "UTF-8")));
        assertTrue(Robolectric.buildActivity(KWVivoPushActivity.class, vivo).setup().get().isFinishing());
        MiPushMessage mi = new MiPushMessage();
        mi.getExtra().put(KWMIPushActivity.QUARINEX_MESSAGE, json);
        // The Xiaomi activity takes a MiPushMessage under key_message, with the same JSON in its
        // extras.
        Robolectric.buildActivity(KWMIPushActivity.class, new Intent().putExtra("key_message", mi)).setup();

        assertEquals(2, handled.size());
        // Vivo's message arrives first and is marked channel 5; Xiaomi's arrives second and is
        // marked channel 2.
        assertEquals(5, handled.get(0).getChannel());
        assertEquals("https://w.shop.example/p/2", handled.get(0).getJumpUrl());
        assertEquals(2, handled.get(1).getChannel());
        assertEquals("task-8", handled.get(1).getTaskCode());
    }

    @Test
    public void messagesWithoutTitleOrWithoutIconAreNotShown() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The empty title stops the first message, and the second manager's icon 0 stops a
        // complete one. Both share notify id 12, so one null check covers both.
        start(R.drawable.icon_push).showNotification(message("", "Half price today"), 5);
        start(0).showNotification(message("Sale", "Half price today"), 6);
        Thread.sleep(200);
        ShadowLooper.idleMainLooper();
        assertNull(shadowOf(notifications).getNotification(12));
    }
}
