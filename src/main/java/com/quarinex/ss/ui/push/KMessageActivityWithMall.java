/*
 * Activity opened when a push in the message centre is tapped; right after the base onCreate it
 * passes itself to KidPushRouter.route.
 */
package com.quarinex.ss.ui.push;

import android.os.Bundle;

import com.quarinex.component.base.KidBaseActivity;
import com.quarinex.kidpush.activity.KidPushRouter;

/**
 * 点击推送消息中心的push,拉起的activity
 *
 */

public class KMessageActivityWithMall extends KidBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        KidPushRouter.route(this);
    }
}
