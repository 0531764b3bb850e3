package com.quarinex.component.util.networkstate;

import android.app.Activity;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import java.lang.ref.WeakReference;

public class NetworkMonitor {
    private NetworkChangedReceiver receiver;
    private WeakReference<Activity> activityRef;

    /**
     * Only the last Activity passed is remembered, and unregister() uses that one; passing another
     * Activity first unregisters from the previous one. Each call registers the same receiver again.
     */
    public void register(Activity activity) {
        if (activityRef != null && activityRef.get() != activity) {
            unregister();
        }
        activityRef = new WeakReference<>(activity);
        if (receiver == null) {
            receiver = new NetworkChangedReceiver();
        }
        IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        activity.registerReceiver(receiver, intentFilter);
    }

    public void unregister() {
        if (activityRef == null) {
            return;
        }
        // If the Activity has already been collected, nothing is unregistered and the reference is
        // kept.
        Activity activity = activityRef.get();
        if (activity != null) {
            activity.unregisterReceiver(receiver);
            activityRef.clear();
            activityRef = null;
        }
    }
}
