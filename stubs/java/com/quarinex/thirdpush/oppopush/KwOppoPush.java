/* Stand-in for the Oppo push channel (the maker's push SDK and the app's adapter over it): there is no Oppo push
 * service on this phone, so it registers nothing and issues no token. */
package com.quarinex.thirdpush.oppopush;

import android.app.Application;
import android.content.Context;

import adapter.PushLifecycleListener;

public final class KwOppoPush implements PushLifecycleListener {
    @Override
    public void initlize(Application application) {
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
