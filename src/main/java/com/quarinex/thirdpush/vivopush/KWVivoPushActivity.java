/*
 * Handles a tapped vivo push notification. It reads the app's message from the launching intent's
 * data URI, parses it with code 5 and passes it to KidPushRouter, then finishes at once without
 * showing any UI. It matches the Xiaomi activity except for where the payload is read and the
 * parse code.
 */
package com.quarinex.thirdpush.vivopush;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.quarinex.component.base.KidBaseActivity;
import com.quarinex.kidpush.activity.KidPushRouter;

import kotlin.jvm.internal.DefaultConstructorMarker;
import util.PushLogger;
import util.log.Logger;

public final class KWVivoPushActivity extends KidBaseActivity {
    public static final KWVivoPushActivity.Companion Companion = new KWVivoPushActivity.Companion((DefaultConstructorMarker)null);

    public static final String QUARINEX_MESSAGE = "quarinex_message";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.parsePushMessage();
        this.finish();
    }

    public void onConfirm() {
    }

    private final void parsePushMessage() {
        Logger.error("uuuuuuuuuuuuuuu vivo 1");
        Intent intent = this.getIntent();
        // The payload comes as the QUARINEX_MESSAGE query parameter of the intent's data URI.
        Uri uri = intent.getData();
        String msg =null;
        // If there is no data URI, or the URI lacks the parameter, msg stays null and nothing is
        // routed.
        if (uri != null) {
            msg =uri.getQueryParameter(QUARINEX_MESSAGE);
        }

        String message=msg;
        if (message != null) {
            // Parse and routing failures are swallowed, so a bad payload just closes the activity.
            try {
                KidPushRouter.handleMessage(this, PushLogger.parseMessage(message,5));
            } catch (Exception e) {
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
