/*
 * Response model that extends RespModel and wraps one DataBean of identity details stored as
 * Strings. The wrapper and DataBean both implement Persistable and IProguardKeeper. Callers go
 * through getData() first, and it returns null until setData runs.
 */
package com.quarinex.ss.ui.mine.model;

import com.quarinex.component.base.RespModel;
import com.quarinex.component.base.Persistable;
import com.quarinex.component.proguard.IProguardKeeper;

public class UserRealNameInfoModel extends RespModel implements Persistable,IProguardKeeper {

    /**
     * This is the wrapper's only field. No default DataBean is created, so every read of it must
     * handle null.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * All seven fields are Strings kept exactly as set, and unset fields read as null. expiretime
     * and syncstatus are never parsed into dates or flags here, so any conversion falls to the
     * caller.
     */
    public static class DataBean implements Persistable,IProguardKeeper {

        private String identitycard;
        private String realname;
        private String identityfrontpic;
        private String identityreversepic;
        private String expiretime;
        private String certchannel;
        private String syncstatus;

        public String getIdentitycard() {
            return identitycard;
        }

        public void setIdentitycard(String identitycard) {
            this.identitycard = identitycard;
        }

        public String getRealname() {
            return realname;
        }

        public void setRealname(String realname) {
            this.realname = realname;
        }

        public String getIdentityfrontpic() {
            return identityfrontpic;
        }

        public void setIdentityfrontpic(String identityfrontpic) {
            this.identityfrontpic = identityfrontpic;
        }

        public String getIdentityreversepic() {
            return identityreversepic;
        }

        public void setIdentityreversepic(String identityreversepic) {
            this.identityreversepic = identityreversepic;
        }

        public String getExpiretime() {
            return expiretime;
        }

        public void setExpiretime(String expiretime) {
            this.expiretime = expiretime;
        }

        public String getCertchannel() {
            return certchannel;
        }

        public void setCertchannel(String certchannel) {
            this.certchannel = certchannel;
        }

        public String getSyncstatus() {
            return syncstatus;
        }

        public void setSyncstatus(String syncstatus) {
            this.syncstatus = syncstatus;
        }
    }
}
