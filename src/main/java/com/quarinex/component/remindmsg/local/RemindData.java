/*
 * Carries one reminder entry as a Serializable record, usually held in RemindResult.data. Every
 * time-related value is kept as a String, and nothing in this class parses or checks it. Code that
 * builds an AlarmRemindItem, whose alarm time and interval are longs, has to convert these values
 * itself.
 */
package com.quarinex.component.remindmsg.local;

import java.io.Serializable;
import java.util.List;

public class RemindData implements Serializable {

    private String type;
    private String msgId;
    /**
     * This is a String, and nothing here checks its format or its order against endTime.
     */
    private String alarmTime;
    private String endTime;
    private String alarmInterval;
    private String pushTitle;
    private String pushContent;
    private String jumpType;
    private String jumpUrl;
    /**
     * This flag is stored independently of alarmArray and alarmInterval, and no setter here checks
     * it against them.
     */
    private boolean repeat;
    private List<String> alarmArray;

    public String getAlarmInterval() {
        return alarmInterval;
    }

    public void setAlarmInterval(String alarmInterval) {
        this.alarmInterval = alarmInterval;
    }

    public String getAlarmTime() {
        return alarmTime;
    }

    public void setAlarmTime(String alarmTime) {
        this.alarmTime = alarmTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getJumpType() {
        return jumpType;
    }

    public void setJumpType(String jumpType) {
        this.jumpType = jumpType;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public String getPushContent() {
        return pushContent;
    }

    public void setPushContent(String pushContent) {
        this.pushContent = pushContent;
    }

    public String getPushTitle() {
        return pushTitle;
    }

    public void setPushTitle(String pushTitle) {
        this.pushTitle = pushTitle;
    }

    public boolean isRepeat() {
        return repeat;
    }

    public void setRepeat(boolean repeat) {
        this.repeat = repeat;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * This returns the stored list itself rather than a copy, so a caller that changes it also
     * changes this record.
     */
    public List<String> getAlarmArray() {
        return alarmArray;
    }

    public void setAlarmArray(List<String> alarmArray) {
        this.alarmArray = alarmArray;
    }
}
