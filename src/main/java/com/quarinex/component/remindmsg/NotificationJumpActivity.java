/*
 * Handles a tap on a reminder notification. It reads the message from the intent, runs its
 * handlers and opens the message's URL tagged with a notification source parameter. When other
 * activities of the app sit below this one, it routes the URL directly. Otherwise it starts the
 * app's launcher activity with the URL as an extra so the app starts normally first. Without a
 * message or a URL it just closes.
 */
package com.quarinex.component.remindmsg;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import app.remind.filter.LocalRemindPredicate;

import com.quarinex.component.base.KidBaseActivity;
import com.quarinex.component.remindmsg.local.RemindMsg;
import com.quarinex.component.router.RouterLauncher;
import com.quarinex.component.util.StringUtil;

import java.io.Serializable;

public class NotificationJumpActivity extends KidBaseActivity {

    /**
     * Extra key for the serialized message, shared with the scheduler, the receiver and the
     * notifier.
     */
    public static final String EXTRA_MSG_OBJECT = "msg_object";
    public static final String EXTRA_K_SOURCE = "k_source";
    public static final String SOURCE_NOTIFICATION = "notification";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Serializable obj = getIntent().getSerializableExtra(EXTRA_MSG_OBJECT);
        if (!(obj instanceof RemindMsg)) {
            finish();
            return;
        }
        RemindMsg msg = (RemindMsg) obj;
        String jumpUrl = msg.getJumpUrl();
        if (TextUtils.isEmpty(jumpUrl)) {
            finish();
            return;
        }

        dispatchMessage(msg);

        // This marks the URL so the opened page can tell it came from a notification.
        jumpUrl = StringUtil.appendQueryParam(jumpUrl, EXTRA_K_SOURCE, SOURCE_NOTIFICATION);

        if (isSecondaryTask(this)) {
            openUrl(jumpUrl);
            finish();
        } else {
            // finish() only schedules closing, so this activity is still the context that starts
            // the next one below.
            finish();
            Intent intent = null;
            try {
                intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (intent != null) {
                // The launcher activity is expected to read this key and open the URL after
                // startup.
                intent.putExtra("key_push_jump_url", jumpUrl);
                intent.setAction(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_LAUNCHER);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                startActivity(intent);
            } else {
                openUrl(jumpUrl);
            }
        }
    }

    private static boolean isSecondaryTask(Activity activity) {
        return !activity.isTaskRoot();
    }

    private void dispatchMessage(RemindMsg msg) {
        LocalRemindPredicate msgHandler = msg.getMsgHandler();
        // Global handlers run only when the message's own handler exists and rejects it, and their
        // result is ignored.
        if (msgHandler != null && !msgHandler.accept(msg)) {
            RemindConfig.getInstance().runHandlers(msg);
        }
    }

    private void openUrl(String url) {
        RouterLauncher.openUrl(NotificationJumpActivity.this, url);
    }

}
