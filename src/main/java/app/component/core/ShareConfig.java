/*
 * Mutable holder for three platform app ids plus the redirect URL and scope that sit beside the
 * sina id. Each setter stores its value unchecked and returns this, so a whole configuration can
 * be built in one chained expression. Fields left unset stay null.
 */
package app.component.core;

public class ShareConfig {

    private String wxAppid;
    private String qqAppid;
    private String sinaAppid;
    private String sinaRedirectUrl;
    private String sinaScope;


    public String getWxAppid() {
        return wxAppid;
    }

    public ShareConfig setWxAppid(String wxAppid) {
        this.wxAppid = wxAppid;
        return this;
    }

    public String getQqAppid() {
        return qqAppid;
    }

    public ShareConfig setQqAppid(String qqAppid) {
        this.qqAppid = qqAppid;
        return this;
    }

    public String getSinaAppid() {
        return sinaAppid;
    }

    public ShareConfig setSinaAppid(String sinaAppid) {
        this.sinaAppid = sinaAppid;
        return this;
    }

    public String getSinaRedirectUrl() {
        return sinaRedirectUrl;
    }

    public ShareConfig setSinaRedirectUrl(String sinaRedirectUrl) {
        this.sinaRedirectUrl = sinaRedirectUrl;
        return this;
    }

    public String getSinaScope() {
        return sinaScope;
    }

    public ShareConfig setSinaScope(String sinaScope) {
        this.sinaScope = sinaScope;
        return this;
    }
}
