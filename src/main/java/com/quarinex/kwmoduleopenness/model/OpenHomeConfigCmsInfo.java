package com.quarinex.kwmoduleopenness.model;

/**
 * 分享赚首页的 CMS 配置：非开放角色进入时的申请提示文案和申请入口。
 */
public class OpenHomeConfigCmsInfo {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private String joinMMzTip;
        private String joinMMzUrl;

        public String getJoinMMzTip() {
            return joinMMzTip;
        }

        public String getJoinMMzUrl() {
            return joinMMzUrl;
        }
    }
}
