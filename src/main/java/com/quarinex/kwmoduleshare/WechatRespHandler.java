/*
 * Turns WeChat SDK callbacks into local broadcasts: requests are ignored, and only responses of
 * type 2 are forwarded, as an intent whose int extra gives the outcome.
 */
package com.quarinex.kwmoduleshare;

import android.content.Context;
import android.content.Intent;

import broadcast.LocalBroadcastHelper;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

public class WechatRespHandler implements IWXAPIEventHandler {
    private Context appContext;
    public static final String actionWechatResp = "action_wechat_resp";

    public WechatRespHandler(Context context) {
        // Keeps the application context, not the caller's, for the broadcast helper.
        this.appContext = context.getApplicationContext();
    }

    @Override
    public void onReq(BaseReq req) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        if(baseResp.getType() != 2) {
            return;
        }

        // The action string doubles as the extra key; its value is 1 on success, 2 on user cancel,
        // and 3 for any other error code.
        final Intent intent = new Intent(actionWechatResp);
        if(baseResp.errCode == 0) {
            intent.putExtra(actionWechatResp, 1);
        }else if(baseResp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
            intent.putExtra(actionWechatResp, 2);
        }else {
            intent.putExtra(actionWechatResp, 3);
        }
        LocalBroadcastHelper.getInstance(appContext).sendBroadcast(intent);


    }
}
