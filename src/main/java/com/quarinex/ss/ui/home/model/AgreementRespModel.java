/*
 * Carries the privacy dialog's two button texts under data. Both data and either text may be null,
 * so callers check before use.
 */
package com.quarinex.ss.ui.home.model;

import com.quarinex.component.base.RespModel;

/**
 * 隐私政策弹窗的配置：左右两个按钮的文字
 */
public class AgreementRespModel extends RespModel {

    private AgreementModel data;

    public AgreementModel getData() {
        return data;
    }

    public static class AgreementModel {
        private String privacyLeftBtn;
        private String privacyRightBtn;

        public String getPrivacyLeftBtn() {
            return privacyLeftBtn;
        }

        public String getPrivacyRightBtn() {
            return privacyRightBtn;
        }
    }
}
