/*
 * Passes authorization results on to the event bus. A response of type 1 is cast to SendAuth.Resp
 * and its code is posted as a CodeEvent, while requests and other response types are ignored.
 */
package com.quarinex.mmzhuan.wxapi;

import com.quarinex.component.eventbus.EventBusHelper;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import event.CodeEvent;
import com.quarinex.component.proguard.IProguardKeeper;

/**
 * 微信授权
 */
public class WxAssociateEventHandler implements IWXAPIEventHandler, IProguardKeeper {

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {

        if (baseResp.getType() == 1) {    //授权
            SendAuth.Resp resp = (SendAuth.Resp) baseResp;
            String code = resp.code;
            EventBusHelper.post(new CodeEvent(code));
        }
    }


}
