/*
 * Wraps the login result as data, under RespModel's errno and errmsg. The session values uid and
 * skey sit beside the new-user, first-login, complete and open-role flags and the pvid, openid and
 * accesstoken strings. openRole is the only field with a setter, so it is the one value a caller
 * can change after the answer arrives.
 */
package com.quarinex.applogin.model;

import com.quarinex.component.base.RespModel;

/**
 * The answer of every login call: the session (uid, skey) and what the app shows next.
 */
public class LoginRespModel extends RespModel {
    private LoginEntity data;


    public LoginEntity getData() {
        return data;
    }

    public static class LoginEntity {
        private String uid;
        private String skey;
        /**
         * The flags are primitive booleans, so any flag never set reads as false.
         */
        private boolean newUser;
        private boolean firstLogin;
        private boolean complete;
        private String preferstatus;
        private boolean openRole;
        private String pvid;
        private String openid;
        private String accesstoken;


        public String getUid() {
            return uid;
        }

        public String getSkey() {
            return skey;
        }

        public boolean isNewUser() {
            return newUser;
        }

        public boolean isFirstLogin() {
            return firstLogin;
        }

        public boolean isComplete() {
            return complete;
        }

        public String getPreferstatus() {
            return preferstatus;
        }

        public boolean isOpenRole() {
            return openRole;
        }

        public void setOpenRole(boolean openRole) {
            this.openRole = openRole;
        }

        public String getPvid() {
            return pvid;
        }

        public String getOpenid() {
            return openid;
        }

        public String getAccesstoken() {
            return accesstoken;
        }
    }
}
