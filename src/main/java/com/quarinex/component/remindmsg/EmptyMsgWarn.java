/*
 * Implements RemindScheduler with no effect: scheduling and save calls are ignored, and
 * isAlarmValid and removeRemind both return false, so callers see every alarm as unscheduled and
 * nothing as found.
 */
package com.quarinex.component.remindmsg;

import android.content.Context;

import com.quarinex.component.remindmsg.local.AlarmRemindMsg;
import com.quarinex.component.remindmsg.local.RemindScheduler;

public class EmptyMsgWarn implements RemindScheduler {

    @Override
    public void setRepeatAlarm(int year, int month, int dayOfMonth, int hour, int minute, int seconds, int milliseconds, AlarmRemindMsg msg) {

    }

    @Override
    public void setAlarm(int hour, int minute, int seconds, int milliseconds, AlarmRemindMsg msg) {

    }

    @Override
    public void saveRemind(Context context, String type, String id) {

    }

    @Override
    public boolean removeRemind(Context context, String type, String id) {
        return false;
    }

    @Override
    public boolean isAlarmValid(AlarmRemindMsg msg) {
        return false;
    }
}
