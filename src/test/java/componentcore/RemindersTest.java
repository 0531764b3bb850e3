/*
 * Follows a local reminder from a web page's bridge call to a scheduled alarm, then to a
 * notification, and then to the activity that the notification's tap starts. A second test checks
 * that a one-off item whose time has passed fails the validity check. Alarm scheduling does not
 * finish within the call, so the first test polls while idling the main looper. It fires the
 * alarm's PendingIntent by hand and replays the tap through a built activity. StartRoutes.closeAll
 * runs after each test.
 */
package componentcore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.quarinex.component.h5.KidH5Fragment;
import com.quarinex.component.remindmsg.NotificationJumpActivity;
import com.quarinex.component.remindmsg.RemindConfig;
import com.quarinex.component.remindmsg.local.AlarmRemindItem;
import com.quarinex.component.router.RouterLauncher;
import com.quarinex.ss.app.AppContext;
import com.quarinex.ss.ui.h5.H5Activity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLooper;

import start.StartRoutes;
import stubserver.StandInServer;

/**
 * Local reminders: a web page's kwLocalNotification sets an alarm whose broadcast becomes a notification; its tap opens
 * the reminder's link, marked as coming from a notification. A past one-off is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class RemindersTest {

    /**
     * Closes the activities launched through StartRoutes after every test, so a later test does
     * not find them still open.
     */
    @After
    public void close() {
        StartRoutes.closeAll();
    }

    @Test
    public void pageReminderBecomesANotificationWhoseTapOpensItsLink() throws Exception {
        StandInServer.startInProcess();
        Application app = RuntimeEnvironment.getApplication();
        ((AppContext) app).onPolicyAgreed();
        // The page address is built from the "app.server" system property; if that property is
        // unset, string concatenation makes the URL begin with "null".
        String page = System.getProperty("app.server") + "/h5/page.html";
        RouterLauncher.openH5(app, page);
        // Under Robolectric the start is only recorded on the application's shadow, so
        // StartRoutes.launch builds the activity from that recorded intent.
        Activity web = StartRoutes.launch(shadowOf(app).getNextStartedActivity());
        assertEquals(H5Activity.class, web.getClass());
        // The page's fragment is taken as the first fragment of the activity's support fragment
        // manager.
        KidH5Fragment fragment = (KidH5Fragment) ((H5Activity) web).getSupportFragmentManager().getFragments().get(0);

        // One minute ahead, so the one-off reminder lies in the future; the second test shows a
        // past time of type "3" is refused.
        long at = System.currentTimeMillis() + 60_000;
        // The bridge call names the handler class and method, declares arg types "t,b", and passes
        // four string parms: the content text, type "3", the alarm time in milliseconds and a jump
        // link that already carries "?sale=9".
        fragment.invokeMethod("{\"targetClass\":\"com.quarinex.component.h5.HZWJsHandler\",\"methodName\":\"kwLocalNotification\","
                + "\"methodArgsTypes\":\"t,b\",\"parm\":[" + parm("pushContent", "秒杀即将开始") + "," + parm("type", "3") + ","
                + parm("alarmTime", String.valueOf(at)) + "," + parm("jumpUrl", page + "?sale=9") + "]}");
        ShadowAlarmManager.ScheduledAlarm alarm = null;
        // Polls up to 50 times, 50 ms apart (about 2.5 s of real time), idling the main looper
        // each pass so work posted to it runs, until the AlarmManager shadow reports a scheduled
        // alarm.
        for (int i = 0; i < 50 && alarm == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
            alarm = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
        }
        assertNotNull(alarm);
        // The alarm is set to fire at exactly the millisecond value passed as alarmTime.
        assertEquals(at, alarm.triggerAtTime);

        // Sending the alarm's PendingIntent delivers its broadcast now; idling the looper then
        // lets the receiver post the notification.
        alarm.operation.send();
        ShadowLooper.idleMainLooper();
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(nm).getAllNotifications().size());
        Notification shown = shadowOf(nm).getAllNotifications().get(0);
        assertEquals("秒杀即将开始", shadowOf(shown).getContentText());

        // the tap, while the app runs beneath
        Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(NotificationJumpActivity.class.getName(), tap.getComponent().getClassName());
        ActivityController<NotificationJumpActivity> jump = Robolectric.buildActivity(NotificationJumpActivity.class, tap);
        // Marks the jump activity as not the task's root, so it takes the path for a task that
        // already holds the app.
        shadowOf(jump.get()).setIsTaskRoot(false);
        jump.setup();
        // The jump activity finishes itself during setup, once it has started the next activity.
        assertTrue(jump.get().isFinishing());
        Intent opened = shadowOf(jump.get()).getNextStartedActivity();
        assertEquals(H5Activity.class.getName(), opened.getComponent().getClassName());
        // The link keeps its own query and gains k_source=notification; because it already had
        // "?sale=9", the new pair is joined with "&".
        assertEquals(page + "?sale=9&k_source=notification", opened.getStringExtra("key_web_url"));
        // Drives the lifecycle through to destroy so the built activity does not stay alive after
        // the test.
        jump.pause().stop().destroy();
    }

    /**
     * Builds one parm object with parmClass "s"; key and value are inserted without escaping, so a
     * quote in either would break the JSON.
     */
    private static String parm(String key, String value) {
        return "{\"parmKey\":\"" + key + "\",\"parmValue\":\"" + value + "\",\"parmClass\":\"s\"}";
    }

    @Test
    public void pastOneOffReminderIsRefused() {
        // Type "3" with a time one second in the past is the one-off case that isAlarmValid must
        // reject.
        AlarmRemindItem item = new AlarmRemindItem();
        item.setType("3");
        item.setAlarmTime(System.currentTimeMillis() - 1000);
        assertFalse(RemindConfig.createLocalMsgWarn(RuntimeEnvironment.getApplication()).isAlarmValid(item));
    }
}
