/*
 * Declares the operations for scheduling, validating, removing and saving alarm reminders. The
 * parameter names are used as written.
 */
package com.quarinex.component.remindmsg.local;

import android.content.Context;

public interface RemindScheduler {
    void setRepeatAlarm(int year, int month, int day, int hour, int minute, int second, int second1, AlarmRemindMsg alarmRemindMsg);
    void setAlarm(int minute, int second, int second1, int second2, AlarmRemindMsg alarmRemindMsg);
    boolean isAlarmValid(AlarmRemindMsg alarmRemindMsg);
    boolean removeRemind(Context context, String system, String msId);
    void saveRemind(Context context, String system, String msId);
}
