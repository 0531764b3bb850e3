/*
 * Defines the read-only view of a reminder that both local message types implement. getMsgHandler
 * supplies an optional LocalRemindPredicate.
 */
package com.quarinex.component.remindmsg.local;

import app.remind.filter.LocalRemindPredicate;

import java.io.Serializable;

public interface RemindMsg extends Serializable {

    String getType();
    int getMsgId();
    boolean isReplace();
    String getPushTitle();
    String getPushContent();
    String getJumpType();
    String getJumpUrl();
    LocalRemindPredicate getMsgHandler();
}
