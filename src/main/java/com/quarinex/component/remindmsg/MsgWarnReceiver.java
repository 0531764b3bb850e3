/*
 * Receives the alarm broadcast scheduled by AlarmMsgScheduler and turns the message it carries
 * into a notification, but only when every filter registered in RemindConfig accepts it.
 */
package com.quarinex.component.remindmsg;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.quarinex.component.remindmsg.local.RemindMsg;

import java.io.Serializable;

public class MsgWarnReceiver extends BroadcastReceiver {

    /**
     * These are suffixes only. buildAction prefixes the package name, and the scheduler calls the
     * same method, so both sides compute the same action string.
     */
    public static final String ACTION_LOCAL_MSG_WARN = ".action.LOCAL_MSG_WARN";
    public static final String ACTION_MSG_NOTIFICATION = ".action.MSG_NOTIFICATION";

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (TextUtils.equals(buildAction(context, ACTION_LOCAL_MSG_WARN), action)) {
            try {
                Serializable msgObj = intent.getSerializableExtra(NotificationJumpActivity.EXTRA_MSG_OBJECT);
                // A missing extra or an object of another type is dropped without a notification.
                if (!(msgObj instanceof RemindMsg)) {
                    return;
                }
                RemindMsg msg = (RemindMsg) msgObj;
                if (RemindConfig.getInstance().passesFilters(msg)) {
                    MsgNotifier.getInstance(context).showMessage(msg);
                }
            } catch (Exception e) {
                // Any failure while reading the extra or posting is logged and swallowed so the
                // broadcast still completes.
                e.printStackTrace();
            }
        } else if (TextUtils.equals(buildAction(context, ACTION_MSG_NOTIFICATION), action)) {

        }

    }

    public static String buildAction(Context context, String action) {
        return context.getPackageName() + action;
    }
}
