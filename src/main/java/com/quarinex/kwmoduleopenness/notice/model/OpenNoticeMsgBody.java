/*
 * Subclasses supply their row text through the single abstract method getShowContent.
 */
package com.quarinex.kwmoduleopenness.notice.model;

/**
 * 消息体：各模板的消息体给出列表里展示的那行文字。
 */
public abstract class OpenNoticeMsgBody {

    public abstract String getShowContent();
}
