/*
 * Contract for a chat session that keeps active and visible state per Context and takes chat
 * listener and callback registrations per Context. It can also be bound to an Activity and exposes
 * its session id.
 */
package com.quarinex.component.function.kwim;

import android.app.Activity;
import android.content.Context;

public interface KwimSession {

    void setActive(Context context, boolean active);

    boolean isActive(Context context);

    void setVisible(Context context, boolean visible);

    boolean isVisible(Context context);

    void registerChatListener(Context context, ChatListener l);

    void registerChatCallback(Context context, ChatCallback c);

    void attachActivity(Activity stackActivity);

    String getSessionId();

}
