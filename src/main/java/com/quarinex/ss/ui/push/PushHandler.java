package com.quarinex.ss.ui.push;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import app.notify.PushEventListener;
import com.quarinex.component.router.RouterLauncher;
import com.quarinex.kidpush.model.PushMessage;
import com.quarinex.ss.ui.home2.activity.KwHomeActivity2;
import com.quarinex.ss.util.Analytics;

import kotlin.Metadata;

@Metadata(
        mv = {1, 5, 1},
        k = 1,
        d1 = {"\u00002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u000e\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0010\b\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000b\n\u0002\b\u0004\u0018\u00002\u00020\u0001B\u0005\u00a2\u0006\u0002\u0010\u0002J\b\u0010\u0003\u001a\u00020\u0004H\u0002J$\u0010\u0005\u001a\u00020\u00062\u0006\u0010\u0007\u001a\u00020\b2\b\u0010\t\u001a\u0004\u0018\u00010\n2\b\u0010\u000b\u001a\u0004\u0018\u00010\fH\u0016J&\u0010\r\u001a\u00020\u000e2\b\u0010\t\u001a\u0004\u0018\u00010\n2\b\u0010\u000f\u001a\u0004\u0018\u00010\u00042\b\u0010\u0010\u001a\u0004\u0018\u00010\u0004H\u0016J\u0012\u0010\u0011\u001a\u00020\u00062\b\u0010\u000b\u001a\u0004\u0018\u00010\fH\u0002\u00a8\u0006\u0012"},
        d2 = {"Lcom/quarinex/ss/ui/push/PushHandlerKt;",
                "Lcom/quarinex/kidpush/internal/KIPushHander;", "()V", "buildMsgBoxUrl", "", "handMessage", "", "provideId", "",
                "context", "Landroid/content/Context;", "kidPushResponse", "Lcom/quarinex/kidpush/model/KidPushResponse;",
                "kwOpenPushSpeak", "", "sound", "appInfo", "reportPushClick", "appshell_release"},
        xi = 48
)
public final class PushHandler implements PushEventListener {

    @Override
    public boolean shouldHandle(Context context, String sound, String appInfo) {
        return true;
    }

    @Override
    public void handleMessage(int id, Context context, PushMessage kidPushResponse) {
        String url;
        if (kidPushResponse == null || context == null) {
            return;
        }
        if (!(context instanceof Activity)) {
            return;
        }
        reportTaskClick(kidPushResponse);
        if (TextUtils.equals(kidPushResponse.getJumpType(), PushTypeCodes.TYPE_300021)) {
            url = buildMsgBoxUrl();
        } else {
            url = kidPushResponse.getJumpUrl();
        }

        Activity activity = ((Activity)context);
        if (activity.isTaskRoot()) {
            KwHomeActivity2.startActivity(context, null, url);
        } else if (!TextUtils.isEmpty(url)) {
            RouterLauncher.openUrl(context, url);
        }

    }

    private final void reportTaskClick(PushMessage appInfo) {
        try {
            if (appInfo != null) {
                Analytics.reportTaskCode(appInfo.getTaskCode());
                return;
            }
        } catch (Throwable e) {
            return;
        }

    }

    private final String buildMsgBoxUrl() {
        return "https://w.shop.example/message/index.html?cmd=immsgbox";
    }
}
