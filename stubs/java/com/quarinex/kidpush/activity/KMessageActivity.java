/* Stand-in for the in-house push SDK (com.quarinex.kidpush): the SDK's own notification-tap activity. */
package com.quarinex.kidpush.activity;

import android.app.Activity;
import android.os.Bundle;

public class KMessageActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        KidPushRouter.route(this);
    }
}
