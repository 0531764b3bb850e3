/*
 * Carries the identity of one client device and account, and toJson turns it into JSON through
 * fastjson. The constructors that take a customerId derive loginState from it: an empty or null id
 * gives NOT_LOGGED_IN, and any other value gives LOGGED_IN. The no-argument and two-argument
 * constructors leave loginState at 0, which equals NOT_LOGGED_IN. The setters assign fields
 * independently, so changing customerId later does not update loginState.
 */
package app.message;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;

public class ClientInfo implements JsonSerializable {

    private String deviceToken;
    private String appCode;
    /**
     * Every constructor keeps this default of 1 unless setDeviceType changes it.
     */
    private int deviceType = 1;
    private String customerId;
    private String appVersion;
    private String ssoUserId;
    private String ssoToken;
    private String platformNo;
    /**
     * Holds one of the LoginState values; this class itself only assigns NOT_LOGGED_IN or
     * LOGGED_IN, so LOGIN_PENDING arrives only through setLoginState.
     */
    private int loginState;

    public interface LoginState {
        int NOT_LOGGED_IN = 0;
        int LOGGED_IN = 1;
        int LOGIN_PENDING = 2;
    }

    public ClientInfo() {
    }

    public ClientInfo(String appCode, String deviceToken) {
        this.appCode = appCode;
        this.deviceToken = deviceToken;
    }

    public ClientInfo(String appCode, String deviceToken, String customerId, String appVersion, String platformNo) {
        this.appCode = appCode;
        this.deviceToken = deviceToken;
        this.customerId = customerId;
        this.appVersion = appVersion;
        this.platformNo = platformNo;
        // TextUtils.isEmpty treats both null and "" as empty, so either one marks the client as
        // not logged in.
        if(TextUtils.isEmpty(customerId)) {
            this.loginState = LoginState.NOT_LOGGED_IN;
        } else {
            this.loginState = LoginState.LOGGED_IN;
        }
    }

    public ClientInfo(String appCode, String deviceToken, String customerId, String appVersion, String ssoUserId, String ssoToken, String platformNo) {
        this.appCode = appCode;
        this.deviceToken = deviceToken;
        this.customerId = customerId;
        this.appVersion = appVersion;
        this.ssoUserId = ssoUserId;
        this.ssoToken = ssoToken;
        this.platformNo = platformNo;
        if(TextUtils.isEmpty(customerId)) {
            this.loginState = LoginState.NOT_LOGGED_IN;
        } else {
            this.loginState = LoginState.LOGGED_IN;
        }
    }

    public String getDeviceToken() {
        return deviceToken;
    }

    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }

    public String getAppCode() {
        return appCode;
    }

    public void setAppCode(String appCode) {
        this.appCode = appCode;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public String getCustomerId() {
        return customerId;
    }

    /**
     * Only assigns the id; callers that log a user in or out must also call setLoginState to keep
     * the two fields consistent.
     */
    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getSsoUserId() {
        return ssoUserId;
    }

    public void setSsoUserId(String ssoUserId) {
        this.ssoUserId = ssoUserId;
    }

    public String getSsoToken() {
        return ssoToken;
    }

    public void setSsoToken(String ssoToken) {
        this.ssoToken = ssoToken;
    }

    public String getPlatformNo() {
        return platformNo;
    }

    public void setPlatformNo(String platformNo) {
        this.platformNo = platformNo;
    }

    public int getLoginState() {
        return loginState;
    }

    public void setLoginState(int loginState) {
        this.loginState = loginState;
    }

    /**
     * fastjson serializes through the bean getters, so each getter here becomes a JSON property.
     */
    @Override public String toJson() {
        return JSON.toJSONString(this);
    }
}
