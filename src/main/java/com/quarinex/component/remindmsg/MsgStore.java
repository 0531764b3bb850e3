package com.quarinex.component.remindmsg;

import android.content.Context;
import android.text.TextUtils;

import com.quarinex.component.remindmsg.local.AlarmRemindMsg;

import java.util.HashMap;

public class MsgStore {
    HashMap<String, AlarmRemindMsg> messages = null;

    public MsgStore() {
        this.messages = new HashMap<>();
    }

    public void addMessage(Context context, AlarmRemindMsg msg) {
        if (msg == null || TextUtils.isEmpty(msg.getType())) {
            return;
        }
        // The key is prefixed with the type length, so "1"+"23" and "12"+"3" stay separate entries. A
        // later add with the same key replaces the earlier one.
        String key = msg.getType().length() + ":" + msg.getType() + msg.getMsgId();
        this.messages.put(key, msg);
    }

    public void removeMessage(Context context, String type, String id) {
        if (TextUtils.isEmpty(type)) {
            return;
        }
        String key = type.length() + ":" + type + id;
        this.messages.remove(key);
    }
}
