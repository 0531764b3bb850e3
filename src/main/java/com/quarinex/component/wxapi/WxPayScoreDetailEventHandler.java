package com.quarinex.component.wxapi;

import com.quarinex.component.eventbus.EventBusHelper;
import com.quarinex.component.eventbus.ResultEvent;
import com.quarinex.component.proguard.IProguardKeeper;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXOpenBusinessView;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

/**
 * 处理微信支付分详情页返回：the answer of the pay-score detail view WeChatUtil opens is posted as a
 * ResultEvent with the command's type as its id, successful when WeChat answered OK.
 */
public class WxPayScoreDetailEventHandler implements IWXAPIEventHandler, IProguardKeeper {
    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_OPEN_BUSINESS_VIEW
                && "wxpayScoreDetail".equals(((WXOpenBusinessView.Resp) resp).businessType)) {
            ResultEvent event = new ResultEvent(ConstantsAPI.COMMAND_OPEN_BUSINESS_VIEW);
            event.setSuccess(resp.errCode == BaseResp.ErrCode.ERR_OK);
            EventBusHelper.post(event);
        }
    }
}
