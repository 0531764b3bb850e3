package com.quarinex.ss.internal;

import android.content.Context;

import com.quarinex.component.router.RouterLauncher;

/** The app's own pages opened by name: the message centre is the message box page (as PushHandler opens it). */
public final class AppActions {

    public static void openMessageCenter(Context context) {
        RouterLauncher.openUrl(context, "https://w.shop.example/message/index.html?cmd=immsgbox");
    }
}
