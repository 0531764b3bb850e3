/* Stand-in for the in-house push SDK (com.quarinex.kidpush): a tapped notification's activity hands the message it
 * carries (JSON under "key_push_content", or one a maker's channel delivered) to the app's push client, which passes it
 * to the app's handler, and closes. */
package com.quarinex.kidpush.activity;

import android.app.Activity;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.quarinex.kidpush.model.PushMessage;

import app.notify.PushManagerHolder;

public final class KidPushRouter {

    private KidPushRouter() {
    }

    public static void route(Activity activity) {
        String content = activity.getIntent() == null ? null : activity.getIntent().getStringExtra("key_push_content");
        if (!TextUtils.isEmpty(content)) {
            handleMessage(activity, JSON.parseObject(content, PushMessage.class));
        }
        activity.finish();
    }

    public static void handleMessage(Activity activity, PushMessage message) {
        if (message != null && PushManagerHolder.instance != null) {
            PushManagerHolder.instance.handleMessage(message.getChannel(), activity, message);
        }
    }
}
