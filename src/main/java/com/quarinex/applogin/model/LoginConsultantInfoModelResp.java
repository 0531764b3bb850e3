package com.quarinex.applogin.model;

import com.quarinex.component.base.Ordered;

import java.util.List;

/**
 * The user's consultants: QR code image, name and WeChat id.
 */
public class LoginConsultantInfoModelResp {
    private List<LoginConsultantInfoModel> data;


    public List<LoginConsultantInfoModel> getData() {
        return data;
    }

    public static class LoginConsultantInfoModel implements Ordered {
        /** Its card's place (and view type) in the login-success list. */
        @Override
        public int getOrder() {
            return 3;
        }

        private String img;
        private String name;
        private String wechat_id;


        public String getImg() {
            return img;
        }

        public String getName() {
            return name;
        }

        public String getWechat_id() {
            return wechat_id;
        }
    }
}
