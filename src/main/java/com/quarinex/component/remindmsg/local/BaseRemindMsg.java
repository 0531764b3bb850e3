/*
 * Stores the push title, content, jump target, type, message id and replace flag of a reminder,
 * each as a plain field with a getter and setter.
 */
package com.quarinex.component.remindmsg.local;

import app.remind.filter.LocalRemindPredicate;

public class BaseRemindMsg implements RemindMsg {
    private String type;
    private String pushTitle;
    private String pushContent;
    private String jumpType;
    private String jumpUrl;
    private int msgId;
    private boolean replace;

    @Override
    public String getType() {
        return type;
    }

    /**
     * This public setter also implements AlarmRemindMsg.setType for the AlarmRemindItem subclass,
     * which does not declare its own.
     */
    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String getPushTitle() {
        return pushTitle;
    }

    public void setPushTitle(String pushTitle) {
        this.pushTitle = pushTitle;
    }

    public void setPushContent(String pushContent) {
        this.pushContent = pushContent;
    }

    public void setJumpType(String jumpType) {
        this.jumpType = jumpType;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    @Override
    public String getPushContent() {
        return pushContent;
    }

    @Override
    public String getJumpType() {
        return jumpType;
    }

    @Override
    public String getJumpUrl() {
        return jumpUrl;
    }

    @Override
    public int getMsgId() {
        return msgId;
    }

    public void setMsgId(int msgId) {
        this.msgId = msgId;
    }

    @Override
    public boolean isReplace() {
        return replace;
    }

    public void setReplace(boolean replace) {
        this.replace = replace;
    }

    /**
     * This always returns null here, so callers get no predicate unless a subclass overrides it.
     */
    @Override
    public LocalRemindPredicate getMsgHandler() {
        return null;
    }
}
