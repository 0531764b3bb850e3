/*
 * Routes a tapped push message to a screen chosen by its jump type, after reporting the message's
 * task code for analytics. It accepts every push but acts only when the context is an Activity.
 * The home, message-centre and router-URL cases navigate on their own; only the share web page
 * case fills the shared Intent. That Intent is started alone, or stacked above the home activity
 * when the caller is the task root, so that back leads home. Any other type opens the jump URL
 * through the app router, or through the home activity when the caller is the task root.
 */
package com.quarinex.ss.ui.push;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import app.context.AppContextProvider;
import app.component.core.AppContainer;
import app.notify.PushEventListener;
import com.quarinex.component.router.RouterLauncher;
import com.quarinex.kidpush.model.PushMessage;
import com.quarinex.ss.internal.AppActions;
import com.quarinex.ss.ui.h5.WebShareActivity;
import com.quarinex.ss.ui.home2.activity.KwHomeActivity2;
import com.quarinex.ss.util.Analytics;
import com.quarinex.ss.util.CommonUtils;
import com.quarinex.ss.util.DirtyUrlConfig;

@Deprecated
public class LegacyPushHandler implements PushEventListener {

    @Override
    public boolean shouldHandle(Context context, String categoryCode, String taskCode) {
        return true;
    }

    @Override
    public void handleMessage(int id, Context context, PushMessage kidPushResponse) {
        if (kidPushResponse == null) {
            return;
        }
        if (context == null){
            return;
        }
        // Non-Activity contexts drop the message silently, because the task-root checks below need
        // an Activity.
        if(!(context instanceof Activity)){
            return;
        }
        final Activity activity = (Activity)context;
        reportTaskClick(kidPushResponse);
        String type = kidPushResponse.getJumpType();
        // A switch on a null String throws NullPointerException, so a missing jump type becomes
        // empty and falls through to default.
        type = type == null ? "" : type;
        Intent intent = new Intent();
        boolean intentReady = true;
        switch (type) {
            case PushTypeCodes.TYPE_200010://跳到首页

                KwHomeActivity2.startActivity(context, "cmd=openness",null);
                intentReady = false;

                break;

            case PushTypeCodes.TYPE_200040://跳到H5页面，并支持分享

                intent.setClass(context, WebShareActivity.class);
                intent.putExtra(DirtyUrlConfig.KEY_WEB_URL, kidPushResponse.getJumpUrl());

                break;

            case PushTypeCodes.TYPE_300021://跳到消息中心

                AppActions.openMessageCenter(context);
                intentReady = false;

                break;

            case PushTypeCodes.TYPE_300022:

                RouterLauncher.openUrl(context, kidPushResponse.getJumpUrl());
                intentReady = false;

                break;

            default:
                if (shouldStartActivity(activity, type)){
                    AppContextProvider provider = new AppContextProvider() {
                        @Override
                        public Context provideContext() {
                            return context;
                        }

                        @Override
                        public int provideId() {
                            return id;
                        }
                    };
                    routeToUrl(provider, kidPushResponse.getJumpUrl());
                    intentReady = false;
                }else {
                    KwHomeActivity2.startActivity(context,null,kidPushResponse.getJumpUrl());
                    intentReady = false;
                }
                break;
        }
        if (intentReady){
            if (shouldStartActivity(activity, type)){
                context.startActivity(intent);
            }else {
                // Example: type 200040 from a task-root activity starts the home activity and then
                // the web page, leaving the page on top with home beneath it.
                context.startActivities(new Intent[]{new Intent(context, KwHomeActivity2.class), intent});
            }
        }

    }

    /**
     * 当前页面不是任务栈的根页面，或跳转到首页时返回true
     */
    private boolean shouldStartActivity(Activity activity, String type) {
        return !activity.isTaskRoot() || TextUtils.equals(type, PushTypeCodes.TYPE_200010);
    }

    private void routeToUrl(AppContextProvider provider, String url) {
        try {
            // Router failures are logged rather than thrown, so handleMessage still returns
            // normally.
            AppContainer.getInstance().getRouter().kwOpenRouter(provider.provideContext(), url, provider.provideId());
        }catch (Exception e){
            CommonUtils.logException(e);
        }
    }

    /**
     * 上报 任务统计
     */
    private void reportTaskClick(PushMessage kidPushResponse) {
        // Catching Throwable keeps an analytics failure from stopping the navigation that follows.
        try {
            if (kidPushResponse != null) {
                Analytics.reportTaskCode(kidPushResponse.getTaskCode());
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }
}
