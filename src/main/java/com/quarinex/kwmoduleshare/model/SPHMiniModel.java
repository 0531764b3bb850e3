/*
 * Models a response made of an errcode, an errmsg, a hasStandAloneApp flag and a list of
 * MiniAppAccount entries, each with a type, appid, nick name and platform number. All values are
 * plain fields behind accessors with no parsing or checks. errcode is a String, so tests against
 * it must compare text, and data stays null until set.
 */
package com.quarinex.kwmoduleshare.model;

import com.quarinex.component.proguard.IProguardKeeper;

import java.util.ArrayList;

public class SPHMiniModel implements IProguardKeeper {

    private String errcode;
    private String errmsg;
    private boolean hasStandAloneApp;
    private ArrayList<MiniAppAccount> data;

    public String getErrcode() {
        return errcode;
    }

    public void setErrcode(String errcode) {
        this.errcode = errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }


    public ArrayList<MiniAppAccount> getData() {
        return data;
    }

    public void setData(ArrayList<MiniAppAccount> data) {
        this.data = data;
    }

    public boolean isHasStandAloneApp() {
        return hasStandAloneApp;
    }

    public void setHasStandAloneApp(boolean hasStandAloneApp) {
        this.hasStandAloneApp = hasStandAloneApp;
    }

    public static class MiniAppAccount {

        private String type;
        private String appid;
        private String nickName;
        private String platformNum;

        /**
         * The accessor names differ from the field names: platformNum is read and written through
         * get_platform_num and set_platform_num, and nickName through getNick_name and
         * setNick_name.
         */
        public String get_platform_num() {
            return platformNum;
        }

        public void set_platform_num(String _platform_num) {
            this.platformNum = _platform_num;
        }

        public String getAppid() {
            return appid;
        }

        public void setAppid(String appid) {
            this.appid = appid;
        }

        public String getNick_name() {
            return nickName;
        }

        public void setNick_name(String nick_name) {
            this.nickName = nick_name;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
