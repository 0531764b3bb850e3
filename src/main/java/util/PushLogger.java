package util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.quarinex.kidpush.model.PushMessage;

/**
 * The push channels' log, their messages, and the Huawei app id the manifest declares (meta-data "com.huawei.hms.client.appid",
 * written "appid=...").
 */
public final class PushLogger {

    private PushLogger() {
    }

    public static void log(Context context, String message, int tokenType) {
        Log.i("KwPush", "[" + tokenType + "] " + message);
    }

    /** A maker channel's message text (the message's JSON) as the push message, marked with the channel it came by. */
    public static PushMessage parseMessage(String message, int channel) {
        PushMessage pushMessage = JSON.parseObject(message, PushMessage.class);
        pushMessage.setChannel(channel);
        return pushMessage;
    }

    public static String getAppId(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Object value = info.metaData == null ? null : info.metaData.get("com.huawei.hms.client.appid");
            return value == null ? "" : String.valueOf(value).replace("appid=", "");
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
