/* Stand-in for the in-house push SDK (com.quarinex.kidpush): its error log, to Logcat. */
package com.quarinex.kidpush.log;

import android.util.Log;

public final class KidPushLog {

    private KidPushLog() {
    }

    public static void logError(String message, Throwable throwable) {
        Log.e("KidPush", message, throwable);
    }
}
