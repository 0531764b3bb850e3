/*
 * An abstract Activity that decides where to send the user and then finishes itself. onCreate
 * reads the home class name from RouterConfig and the launcher name from the package.
 * dispatchRoute then checks whether the package and home class are registered: if not, it starts
 * the launcher Activity; if so, it routes the incoming data URI through Router or falls back to
 * the home Activity. The incoming URI is copied onto whichever Intent is generated.
 */
package com.quarinex.router;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import utils.PackageUtils;

/**
 * 负责调度过渡页面
 *
 */
public abstract class RouterCenterActivity extends Activity {

    protected String homeActivityName;
    protected String launcherActivityName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        homeActivityName = RouterConfig.appHomeActivityName;
        launcherActivityName = PackageUtils.getLauncherActivityName(getApplicationContext());

        dispatchRoute();

        // This Activity only passes through: it finishes even when no Intent was started.
        finish();
    }

    protected void dispatchRoute() {
        Class homeClass = getHomeClass();
        if (homeClass == null) {
            // With no loadable home class nothing is started, and onCreate still finishes the
            // Activity.
            return;
        }

        String pkgName = this.getApplicationContext().getPackageName();
        boolean pkgRegister = PackageUtils.isPackageRegistered(this, pkgName);
        boolean classRegister = pkgRegister && PackageUtils.isClassRegistered(this, homeClass);
        if (!pkgRegister || !classRegister) {
            startRouter(true);
        } else {
            startRouter(false);
        }
    }

    public void startRouter(boolean isFirstStart) {
        Intent intent;
        if (isFirstStart) {
            intent = generateIntent(launcherActivityName);
        } else {
            Class homeClass = getHomeClass();
            String schema = getIntent().getDataString();
            if (schema != null && homeClass != null
                    && PackageUtils.isClassRegistered(this, homeClass)) {
                // Router.getInstance throws if Router.init has not run.
                Router.getInstance().build(schema).open(this);
                return;
            }
            intent = generateIntent(homeActivityName);
        }

        if (intent != null) {
            startActivity(intent);
        }
    }

    /**
     * 根据Activity类名生成跳转的Intent，找不到该类时返回null
     *
     * @param activityName 默认跳转的activityName
     */
    public Intent generateIntent(String activityName) {
        Class homeClass;
        try {
            // An unknown class name yields null, and startRouter then starts nothing.
            homeClass = Class.forName(activityName);
        } catch (ClassNotFoundException e) {
            return null;
        }

        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);

        Uri uri = getIntent().getData();
        if (uri != null) {
            intent.setData(uri);
        }

        intent.setClass(this, homeClass);
        return intent;
    }

    public Class getHomeClass() {
        Class homeClass;
        try {
            homeClass = Class.forName(homeActivityName);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            return null;
        }
        return homeClass;
    }
}
