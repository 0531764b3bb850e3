package componentcore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;

import com.quarinex.component.remindmsg.MsgWarnReceiver;
import com.quarinex.component.remindmsg.RemindConfig;
import com.quarinex.component.remindmsg.local.AlarmRemindItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;

/** Local reminders: the scheduler sets an alarm whose broadcast the receiver turns into a notification; a past one-off is refused. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RemindersTest {

    @Test
    public void scheduledReminderBecomesANotification() {
        Context app = RuntimeEnvironment.getApplication();
        RemindConfig.getInstance().setJumpActivityClass(Activity.class);
        AlarmRemindItem item = new AlarmRemindItem();
        item.setType("3");
        item.setPushContent("秒杀即将开始");
        item.setAlarmTime(System.currentTimeMillis() + 60_000);

        assertTrue(RemindConfig.createLocalMsgWarn(app).isAlarmValid(item));

        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        assertNotNull(alarm);
        assertEquals(item.getAlarmTime(), alarm.triggerAtTime);
        new MsgWarnReceiver().onReceive(app, shadowOf(alarm.operation).getSavedIntent());

        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(nm).getAllNotifications().size());
        assertEquals("秒杀即将开始", shadowOf(shadowOf(nm).getAllNotifications().get(0)).getContentText());
    }

    @Test
    public void pastOneOffReminderIsRefused() {
        AlarmRemindItem item = new AlarmRemindItem();
        item.setType("3");
        item.setAlarmTime(System.currentTimeMillis() - 1000);
        assertFalse(RemindConfig.createLocalMsgWarn(RuntimeEnvironment.getApplication()).isAlarmValid(item));
    }
}
