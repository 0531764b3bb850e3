/*
 * Callbacks matching the Activity lifecycle events, each given the activity it concerns. Creation
 * gets its saved state, and state saving gets the outgoing Bundle.
 */
package page.lifecycle;

import android.app.Activity;
import android.os.Bundle;

/**
 * 页面生命周期回调，由BaseActivityCallbacks按Activity分发
 */
public interface PageLifecycleHandler {

    void onCreated(Activity activity, Bundle savedInstanceState);

    void onStarted(Activity activity);

    void onResumed(Activity activity);

    void onPaused(Activity activity);

    void onStopped(Activity activity);

    void onSaveInstanceState(Activity activity, Bundle outState);

    void onDestroyed(Activity activity);
}
