/*
 * Turns on HMS push for the app, fetches the HMS token for the app id returned by PushLogger, and
 * hands any non-null token to PushManagerHolder.instance with code 2. Only initlize does any work.
 * The other lifecycle callbacks are empty, and getToken returns an empty string, so the token
 * reaches the app only through setThirdToken.
 */
package com.quarinex.thirdpush.huaweipush;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.aaid.HmsInstanceId;
import com.huawei.hms.push.HmsMessaging;

import app.notify.PushManagerHolder;

import adapter.PushLifecycleListener;

import util.PushLogger;
import util.log.Logger;

public final class KwHuaweiPush implements PushLifecycleListener {
    @Override
    public void initlize(Application application) {

        if(application!=null){
            try {
                Task<Void> task = HmsMessaging.getInstance(application).turnOnPush();
                // The listener only logs whether turnOnPush succeeded; the token fetch below goes
                // ahead without waiting for it.
                task.addOnCompleteListener(KwHuaweiPush::onTurnOnPushComplete);
                String appId = PushLogger.getAppId(application);
                HmsMessaging.getInstance(application).setAutoInitEnabled(false);
                // An exception from this call or from any step above lands in the catch, which
                // only logs, so no token is reported.
                String token = HmsInstanceId.getInstance(application).getToken(appId, "HCM");
                if (token != null) {
                    // 输出token
                    if (PushManagerHolder.instance != null) {
                        Logger.info("uuuuuuuuuuuu, 华为token上报执行 " + token);
                        PushManagerHolder.instance.setThirdToken(token, 2);
                    }
                }
            }catch(Exception e){
                Log.i("uuuuuuuuuu","huawei token failed.");
            }


        }
    }

    private static void onTurnOnPushComplete(Task<Void> task) {
        if (task.isSuccessful()) {
            Log.i("uuuuuuuuuu","turnOnPush successfully.");
        } else {
            Log.i("uuuuuuuuuu","turnOnPush failed.");
        }
    }

    @Override
    public void onActivityStart(Context context) {

    }

    @Override
    public void executeByDebugMode(boolean isDebugMode) {

    }

    @Override
    public String getToken() {
        return "";
    }
}
