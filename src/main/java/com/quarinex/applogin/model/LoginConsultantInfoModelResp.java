package com.quarinex.applogin.model;

import java.util.List;

/**
 * The user's consultants: QR code image, name and WeChat id.
 */
public class LoginConsultantInfoModelResp {
    private List<LoginConsultantInfoModel> data;


    public List<LoginConsultantInfoModel> getData() {
        return data;
    }

    public static class LoginConsultantInfoModel {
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
