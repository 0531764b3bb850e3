package adapter;

import android.app.Application;
import android.content.Context;

/**
 * One phone maker's push channel as PushManager drives it: set up once, told the debug flag, told when an activity
 * starts, and asked for the token the maker issued.
 */
public interface PushLifecycleListener {

    void initlize(Application application);

    void onActivityStart(Context context);

    void executeByDebugMode(boolean isDebugMode);

    String getToken();
}
