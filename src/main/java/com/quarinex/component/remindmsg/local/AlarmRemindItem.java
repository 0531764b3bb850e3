/*
 * Holds the alarm time and repeat interval of a local reminder as raw longs, on top of the push
 * text and jump fields it inherits from BaseRemindMsg.
 */
package com.quarinex.component.remindmsg.local;

public class AlarmRemindItem extends BaseRemindMsg implements AlarmRemindMsg{

    private long  alarmTime;

    private long intervalMillis;

    @Override
    public void setAlarmTime(long alarmTime) {
        this.alarmTime = alarmTime;
    }

    @Override
    public long getAlarmTime() {
        return alarmTime;
    }

    @Override
    public long getIntervalMillis() {
        return intervalMillis;
    }

    public void setAlarmInterval(long intervalMillis) {
        this.intervalMillis = intervalMillis;
    }
}
