/*
 * Unlike the RespModel types it extends nothing, so its only field is data; callers read getData()
 * first, then its getters, any of which may return null.
 */
package com.quarinex.kwmoduleopenness.model;

/**
 * 分享赚首页的 CMS 配置：非开放角色进入时的申请提示文案和申请入口，每天一次的首页弹窗。
 */
public class OpenHomeConfigCmsInfo {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private String joinMMzTip;
        private String joinMMzUrl;
        /**
         * Returned unchanged by getAlterConfig, null when the alert block is missing.
         */
        private AlertConfig alterConfig;

        public String getJoinMMzTip() {
            return joinMMzTip;
        }

        public String getJoinMMzUrl() {
            return joinMMzUrl;
        }

        public AlertConfig getAlterConfig() {
            return alterConfig;
        }
    }
}
