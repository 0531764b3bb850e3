/*
 * Response model carrying an entity of three int flags: registered, unionidbound and wechatbound.
 */
package com.quarinex.applogin.model;

import com.quarinex.component.base.RespModel;
import com.quarinex.component.proguard.IProguardKeeper;

public class UserRespConfirmModel extends RespModel implements IProguardKeeper {

    public static class UserConfirmEntity implements IProguardKeeper{
        /**
         * Plain ints with 0 as default; no other values are checked.
         */
        private int registered;
        private int unionidbound;
        private int wechatbound;

        public int getRegistered() {
            return registered;
        }

        public void setRegistered(int registered) {
            this.registered = registered;
        }

        public int getWechatbound() {
            return wechatbound;
        }

        public void setWechatbound(int wechatbound) {
            this.wechatbound = wechatbound;
        }

        public int getUnionidbound() {
            return unionidbound;
        }

        public void setUnionidbound(int unionidbound) {
            this.unionidbound = unionidbound;
        }

    }

    private UserConfirmEntity data;

    public UserConfirmEntity getData() {
        // Never returns null: when data is unset it returns a new entity with all three flags 0, a
        // fresh one on each call, so setters called on it are lost.
        return data == null ? new UserConfirmEntity() : data;
    }

    public void setData(UserConfirmEntity data) {
        this.data = data;
    }
}
