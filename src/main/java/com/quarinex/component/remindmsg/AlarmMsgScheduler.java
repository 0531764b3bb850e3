/*
 * Schedules reminder messages as broadcast alarms with the system AlarmManager and finds them
 * again by a numeric request code. setAlarm and setRepeatAlarm turn wall-clock fields into an
 * absolute time stored on the message. isAlarmValid then builds a PendingIntent that carries the
 * message and registers it as a one-shot or repeating alarm. The request code derived from the
 * message's type and id is what ties a later saveRemind or removeRemind call to the alarm
 * scheduled earlier. The broadcast action comes from MsgWarnReceiver.buildAction so that receiver
 * recognises it.
 */
package com.quarinex.component.remindmsg;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import com.quarinex.component.remindmsg.local.AlarmRemindMsg;
import com.quarinex.component.remindmsg.local.RemindScheduler;

import java.util.Calendar;
import java.util.TimeZone;

class AlarmMsgScheduler implements RemindScheduler {

    private Context context;
    private AlarmManager alarmManager;

    protected AlarmMsgScheduler(Context context) {
        if (context == null) {
            throw new IllegalStateException("LocalMsgWarn.context can not be null");
        }
        // The application context is kept so a short-lived caller context is not held, and it is
        // the context for every PendingIntent built here.
        this.context = context.getApplicationContext();
        alarmManager = (AlarmManager) this.context.getSystemService(Context.ALARM_SERVICE);
    }

    @Override
    public boolean isAlarmValid(AlarmRemindMsg msg) {
        long alarmTime = msg.getAlarmTime();
        long intervalMillis = msg.getIntervalMillis();
        if (alarmTime < System.currentTimeMillis()) { //设置的时间在过去
            if (intervalMillis <= 0) {  //不需要重复
                return false;
            } else {
                // Only one interval is added, so an overdue repeating alarm moves to its next
                // occurrence: a daily 10:00 alarm checked at 10:05 becomes 10:00 the next day. The
                // adjusted time is not written back into msg.
                alarmTime += intervalMillis;
            }
        }
        // This is null when the type is not a number, and scheduling then stops with false.
        PendingIntent pendingIntent = buildPendingIntent(context, msg);
        if (pendingIntent == null) {
            return false;
        }
        if (intervalMillis > 0) {
            alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, alarmTime, intervalMillis, pendingIntent);
        } else {
            // Before KitKat set() is exact. From KitKat on, setExact keeps the one-shot alarm from
            // being deferred or batched.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                alarmManager.set(AlarmManager.RTC_WAKEUP, alarmTime, pendingIntent);
            } else {
                alarmManager.setExact(AlarmManager.RTC_WAKEUP, alarmTime, pendingIntent);
            }
        }
        return true;
    }

    @Override
    public void setAlarm(int hour, int minute, int seconds, int milliseconds, AlarmRemindMsg msg) {
        // Year 0, month -1 and day 0 fall below the thresholds in setRepeatAlarm, so only the time
        // of day changes. For example, setAlarm(9, 30, 0, 0, msg) gives today at 09:30:00.000
        // GMT+8.
        setRepeatAlarm(0, -1, 0, hour, minute, seconds, milliseconds, msg);
    }

    @Override
    public void setRepeatAlarm(int year, int month, int dayOfMonth, int hour,
                               int minute, int seconds, int milliseconds, AlarmRemindMsg msg) {
        long currentTimeMillis = System.currentTimeMillis();
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(currentTimeMillis);
        // The fields below are read in the fixed GMT+8 zone whatever the device zone is. The
        // current instant is set first so that fields left alone keep today's date in that zone.
        calendar.setTimeZone(TimeZone.getTimeZone("GMT+8"));

        if (year > 0) {
            calendar.set(Calendar.YEAR, year);
        }
        // Calendar months are zero-based, so 0 is January and a negative value keeps the current
        // month.
        if (month >= 0) {
            calendar.set(Calendar.MONTH, month);
        }
        if (dayOfMonth > 0) {
            calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        }

        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, seconds);
        calendar.set(Calendar.MILLISECOND, milliseconds);

        msg.setAlarmTime(calendar.getTimeInMillis());
        // The result is dropped, so a one-shot time already in the past just leaves nothing
        // scheduled.
        isAlarmValid(msg);
    }

    @Override
    public void saveRemind(Context context, String type, String id) {
        // saveRemind cancels the matching alarm when one is registered.
        PendingIntent pendingIntent = findPendingIntent(context, type, id);
        if (pendingIntent != null) {
            alarmManager.cancel(pendingIntent);
        }
    }

    @Override
    public boolean removeRemind(Context context, String type, String id) {
        // removeRemind only reports whether a matching PendingIntent still exists and cancels
        // nothing.
        PendingIntent pendingIntent = findPendingIntent(context, type, id);
        return pendingIntent != null;
    }

    private static PendingIntent buildPendingIntent(Context context, AlarmRemindMsg msg) {
        if (context == null) {
            return null;
        }
        try {
            String type = msg.getType();
            int id = msg.getMsgId();
            // The alarm time is the fallback code when there is no type or the id is 0. With a
            // numeric type and a nonzero id the code is type plus id: type "3" and id 5 give 8,
            // which findPendingIntent("3", "5") reproduces.
            int requestCode = Math.abs((int) msg.getAlarmTime());
            if (!TextUtils.isEmpty(type) && id != 0) {
                requestCode = Integer.parseInt(type);
            }
            requestCode += id;
            String action = MsgWarnReceiver.buildAction(context, MsgWarnReceiver.ACTION_LOCAL_MSG_WARN);
            Intent intent = new Intent(action);
            // Action, package and request code decide which existing PendingIntent
            // FLAG_UPDATE_CURRENT replaces. Extras take no part in that matching, so a new message
            // overwrites the stored one.
            intent.setPackage(context.getPackageName());
            intent.putExtra(NotificationJumpActivity.EXTRA_MSG_OBJECT, msg);
            // PendingIntent对象，实现在指定时间发送广播
            return PendingIntent.getBroadcast(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        } catch (Exception e) {
        }
        return null;
    }

    private static PendingIntent findPendingIntent(Context context, String type, String id) {
        if (context == null) {
            return null;
        }
        try {
            String action = MsgWarnReceiver.buildAction(context, MsgWarnReceiver.ACTION_LOCAL_MSG_WARN);
            Intent intent = new Intent(action);
            intent.setPackage(context.getPackageName());
            // This has to give the same code as buildPendingIntent. FLAG_NO_CREATE returns null
            // instead of creating an intent when nothing matches, and a non-numeric type or id
            // throws and also yields null.
            int requestCode = Integer.parseInt(type) + Integer.parseInt(id);
            return PendingIntent.getBroadcast(context, requestCode, intent, PendingIntent.FLAG_NO_CREATE);
        } catch (Exception e) {
        }
        return null;
    }
}
