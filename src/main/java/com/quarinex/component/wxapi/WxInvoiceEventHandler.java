/*
 * Receives WeChat SDK callbacks, ignoring requests. When an invoice response succeeds, it posts
 * ResultEvent(0) on the event bus.
 */
package com.quarinex.component.wxapi;

import com.quarinex.component.eventbus.EventBusHelper;
import com.quarinex.component.eventbus.ResultEvent;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import com.quarinex.component.proguard.IProguardKeeper;

/**
 * 处理微信开票结果回调
 */
public class WxInvoiceEventHandler implements IWXAPIEventHandler, IProguardKeeper {
    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == 20) {// 请求微信开票后的结果回调
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                // Subscribers get only result code 0. Responses with other error codes post
                // nothing.
                EventBusHelper.post(new ResultEvent(0));
            } else {
                int errCode = resp.errCode;
            }
        }
    }
}
