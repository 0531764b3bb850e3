package com.quarinex.ss.ui.login.activity;

import android.os.Bundle;

import com.quarinex.component.eventbus.EventBusHelper;
import com.quarinex.ss.ui.h5.H5Activity;

import com.quarinex.ss.ui.login.event.KwAuthMemberH5CloseEvent;

/**
 * The member authorisation guide page (route kwauthmemberh5, LoginUtils' auth guide URL): an H5 page that closes
 * once KwAuthAssociatedAccountActivity has linked the account and posted KwAuthMemberH5CloseEvent.
 */
public class KwAuthMemberH5Activity extends H5Activity {

    @Override
    protected void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
        EventBusHelper.register(this);
    }

    public void onEventMainThread(KwAuthMemberH5CloseEvent event) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregister(this);
    }
}
