/*
 * Handles a tapped Xiaomi push notification. It takes the app's message from the MiPushMessage
 * carried in the launching intent, parses it with code 2 and passes it to KidPushRouter. onCreate
 * runs the parse and then finishes at once, so the activity shows nothing of its own.
 */
package com.quarinex.thirdpush.mipush;

import android.content.Intent;
import android.os.Bundle;

import com.quarinex.component.base.KidBaseActivity;
import com.quarinex.kidpush.activity.KidPushRouter;
import com.xiaomi.mipush.sdk.MiPushMessage;

import java.io.Serializable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import util.PushLogger;
import util.log.Logger;

public final class KWMIPushActivity extends KidBaseActivity {
    public static final KWMIPushActivity.Companion Companion = new KWMIPushActivity.Companion((DefaultConstructorMarker)null);
    public static final String QUARINEX_MESSAGE = "quarinex_message";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.parsePushMessage();
        // This runs after parsing, so the activity closes only once the message has been handed to
        // the router.
        this.finish();
    }

    public void onConfirm() {
    }

    private final void parsePushMessage() {
        Logger.error("uuuuuuuuuuuuuuu xiaomi 1");
        Intent intent = this.getIntent();
        // A missing intent, a missing key_message extra or an extra of another type all give null,
        // and then nothing is routed.
        Serializable serializable = intent != null ? intent.getSerializableExtra("key_message") : null;
        MiPushMessage miPushMessage = serializable instanceof MiPushMessage ? (MiPushMessage)serializable : null;
        if (miPushMessage != null) {
            // Only the QUARINEX_MESSAGE entry is routed. Other extras are ignored.
            String message= miPushMessage.getExtra().get(QUARINEX_MESSAGE);
            if (message != null) {
                try {
                    KidPushRouter.handleMessage(this, PushLogger.parseMessage(message,2));
                } catch (Exception e) {
                }
            }
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
