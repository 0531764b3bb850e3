/*
 * Receives OpenSDK callbacks and, for an authorization response, republishes the returned login
 * code on the app event bus as a LoginCodeEvent, while incoming requests are ignored.
 */
package com.quarinex.applogin.wxapi;

import com.quarinex.applogin.eventbus.LoginCodeEvent;
import com.quarinex.component.eventbus.EventBusHelper;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import com.quarinex.component.proguard.IProguardKeeper;

public class WxLoginEventHandler implements IWXAPIEventHandler,IProguardKeeper {
    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Only SENDAUTH responses are cast to SendAuth.Resp, and any other response type is
        // dropped without posting an event.
        if (baseResp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
            String code =  ((SendAuth.Resp) baseResp).code;
            EventBusHelper.post(new LoginCodeEvent(code));
        }
    }
}
