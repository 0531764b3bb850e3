/* Stand-in for the in-house push SDK (com.quarinex.kidpush): the push connection service. There is no push server
 * here: it takes the app's requests ("key_push_intent": init, user id, https flag, click, maker token) and connects
 * nowhere. */
package com.quarinex.kidpush.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class KPushService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
