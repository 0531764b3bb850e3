package com.quarinex.ss.ui.mine.model;

import com.quarinex.component.base.RespModel;

/**
 * The WeChat binding of the account: errno 0 when bound for login; openid when bound for cash.
 */
public class KwConfirmUserResponseModel extends RespModel {
    private WechatInfo data;


    public WechatInfo getData() {
        return data;
    }

    public static class WechatInfo {
        private String openid;


        public String getOpenid() {
            return openid;
        }
    }
}
