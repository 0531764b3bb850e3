/*
 * Holds one notice message body: its content, icon URL, title, publisher and jump URL, as public
 * fields that also have getters and setters. The shown text comes from the content alone.
 */
package com.quarinex.kwmoduleopenness.notice.msgbody;

import com.quarinex.kwmoduleopenness.notice.model.OpenNoticeMsgBody;

public class OpenNoticeMsgBody1 extends OpenNoticeMsgBody {
    public String msgContent;// 消息内容
    public String msgPicUrl;// 消息图标
    public String msgTitle;// 标题
    public String publisher;// 发布人

    public String jumpUrl;

    @Override
    public String getShowContent() {
        // A null content gives an empty string, so the shown text is never null. Title and
        // publisher are not part of it.
        return msgContent == null ? "" : msgContent;
    }

    public String getMsgContent() {
        return msgContent;
    }

    public void setMsgContent(String msgContent) {
        this.msgContent = msgContent;
    }

    public String getMsgPicUrl() {
        return msgPicUrl;
    }

    public void setMsgPicUrl(String msgPicUrl) {
        this.msgPicUrl = msgPicUrl;
    }

    public String getMsgTitle() {
        return msgTitle;
    }

    public void setMsgTitle(String msgTitle) {
        this.msgTitle = msgTitle;
    }

    public String getPublisher() {
        return publisher;
    }

    public void setPublisher(String publisher) {
        this.publisher = publisher;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }
}
