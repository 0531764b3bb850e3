/*
 * Response model that extends RespModel and carries one nested FaceBindData payload. Callers read
 * getData() and then the payload's getters; data stays null until setData is called, so it must be
 * checked before use.
 */
package com.quarinex.ss.ui.mine.model;

import com.quarinex.component.base.RespModel;
import com.quarinex.component.proguard.IProguardKeeper;

public class FaceBindInfoModel extends RespModel implements IProguardKeeper {
    private FaceBindData data;

    public FaceBindData getData() {
        return data;
    }

    public void setData(FaceBindData data) {
        this.data = data;
    }

    /**
     * Payload fields keep Java defaults until set: null for the three Strings, 0 for type and 0L
     * for uid. Nothing here validates them or gives meaning to the type values.
     */
    public static class FaceBindData {
        private String nickName;
        private String photoUrl;
        private String mobile;
        private int type;
        private long uid;

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getPhotoUrl() {
            return photoUrl;
        }

        public void setPhotoUrl(String photoUrl) {
            this.photoUrl = photoUrl;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public long getUid() {
            return uid;
        }

        public void setUid(long uid) {
            this.uid = uid;
        }
    }
}
