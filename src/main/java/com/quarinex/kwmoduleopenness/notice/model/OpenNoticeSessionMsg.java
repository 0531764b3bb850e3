/*
 * Each session row reads its type, name, icon, unread count and creation time through getters. Its
 * preview line comes from getShowContent, which delegates to the stored OpenNoticeMsgBody1.
 */
package com.quarinex.kwmoduleopenness.notice.model;

import com.quarinex.kwmoduleopenness.notice.msgbody.OpenNoticeMsgBody1;

/**
 * 消息中心的一个会话：一类消息的图标、名称、未读数和最新一条消息。
 */
public class OpenNoticeSessionMsg {
    private String msgType;
    private String msgTypeName;
    private String msgTypeIcon;
    /**
     * The unread count is kept as a string, so callers show it as it is or parse it before
     * comparing.
     */
    private String msgTypeUnreadCount;
    private long createTime;
    private OpenNoticeMsgBody1 msgBody;

    public String getMsgType() {
        return msgType;
    }

    public String getMsgTypeName() {
        return msgTypeName;
    }

    public String getMsgTypeIcon() {
        return msgTypeIcon;
    }

    public String getMsgTypeUnreadCount() {
        return msgTypeUnreadCount;
    }

    public long getCreateTime() {
        return createTime;
    }

    /** 最新一条消息的展示文字，没有消息时为空串 */
    public String getShowContent() {
        return msgBody == null ? "" : msgBody.getShowContent();
    }
}
