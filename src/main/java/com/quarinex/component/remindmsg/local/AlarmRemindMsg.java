/*
 * Adds the alarm time, interval and type setter to the basic reminder message.
 */
package com.quarinex.component.remindmsg.local;

public interface AlarmRemindMsg extends RemindMsg {
    void setAlarmTime(long alarmTime);
    long getAlarmTime();
    long getIntervalMillis();
    void setType(String type);
}
