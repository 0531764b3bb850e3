/* Stand-in for the vivo push channel (the maker's push SDK and the app's adapter over it): there is no vivo push
 * service on this phone, so it registers nothing and issues no token. */
package com.quarinex.thirdpush.vivopush;

import android.app.Application;
import android.content.Context;

import adapter.PushLifecycleListener;

public final class KwVivoPush implements PushLifecycleListener {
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
