/*
 * Bundles four independently set models into one holder: a staff recommendation, a group chat
 * model, consultant info and a success banner. Each field starts null and is only read or replaced
 * through its own getter and setter, with no checks linking them, so callers must null-check any
 * part they use.
 */
package com.quarinex.applogin.model;

public class LoginModels {
    private RmdStaffModel rmdStaffModel;
    /**
     * The three nested types belong to other response classes; only the inner model is held, not
     * the enclosing response.
     */
    private LoginGroupChatModelResp.LoginGroupChatModel loginGroupChatModel;
    private LoginConsultantInfoModelResp.LoginConsultantInfoModel loginConsultantInfoModel;
    private LoginSuccessBannerModelResp.LoginSuccessBannerModel loginSuccessBannerModel;

    public RmdStaffModel getRmdStaffModel() {
        return rmdStaffModel;
    }

    public void setRmdStaffModel(RmdStaffModel rmdStaffModel) {
        this.rmdStaffModel = rmdStaffModel;
    }

    public LoginGroupChatModelResp.LoginGroupChatModel getLoginGroupChatModel() {
        return loginGroupChatModel;
    }

    public void setLoginGroupChatModel(LoginGroupChatModelResp.LoginGroupChatModel loginGroupChatModel) {
        this.loginGroupChatModel = loginGroupChatModel;
    }

    public LoginConsultantInfoModelResp.LoginConsultantInfoModel getLoginConsultantInfoModel() {
        return loginConsultantInfoModel;
    }

    public void setLoginConsultantInfoModel(LoginConsultantInfoModelResp.LoginConsultantInfoModel loginConsultantInfoModel) {
        this.loginConsultantInfoModel = loginConsultantInfoModel;
    }

    public LoginSuccessBannerModelResp.LoginSuccessBannerModel getLoginSuccessBannerModel() {
        return loginSuccessBannerModel;
    }

    public void setLoginSuccessBannerModel(LoginSuccessBannerModelResp.LoginSuccessBannerModel loginSuccessBannerModel) {
        this.loginSuccessBannerModel = loginSuccessBannerModel;
    }
}
