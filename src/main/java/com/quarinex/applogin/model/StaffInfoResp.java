/*
 * Maps a staff info response with an int errno, a string errmsg and a data block, using Gson's
 * SerializedName to bind each field to a fixed JSON key. The data block carries a uid and a nested
 * info object with id, name, photo, duty date, department name and a list of labels. All values
 * are stored as received; nothing here checks errno before data is read, so data may be null.
 */
package com.quarinex.applogin.model;

import com.google.gson.annotations.SerializedName;
import com.quarinex.component.base.Ordered;

import java.io.Serializable;
import java.util.List;

public class StaffInfoResp implements Ordered {

    /**
     * Each key is spelled out, so renaming a Java field does not change the JSON key it binds to.
     */
    @SerializedName("errno")
    private int errno;
    @SerializedName("errmsg")
    private String errmsg;
    @SerializedName("data")
    private StaffData data;

    public int getErrno() {
        return errno;
    }

    public void setErrno(int errno) {
        this.errno = errno;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

    public StaffData getData() {
        return data;
    }

    public void setData(StaffData data) {
        this.data = data;
    }

    @Override
    public int getOrder() {
        // Rank 2 among the Ordered models here, between PriorityOneModel and NewCustomerPacksResp.
        return 2;
    }

    public static class StaffData {

        /**
         * uid is a String while pauid below is an int, so the two ids are not directly comparable.
         */
        @SerializedName("uid")
        private String uid;
        @SerializedName("painfo")
        private StaffPaInfo painfo;

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public StaffPaInfo getPainfo() {
            return painfo;
        }

        public void setPainfo(StaffPaInfo painfo) {
            this.painfo = painfo;
        }

        public static class StaffPaInfo implements Serializable {

            @SerializedName("pauid")
            private int pauid;
            @SerializedName("paname")
            private String paname;
            @SerializedName("paphoto")
            private String paphoto;
            /**
             * Kept as the raw string; no date parsing happens here.
             */
            @SerializedName("paindutydate")
            private String paindutydate;
            @SerializedName("padeptname")
            private String padeptname;

            public int getPauid() {
                return pauid;
            }

            public void setPauid(int pauid) {
                this.pauid = pauid;
            }

            public String getPaname() {
                return paname;
            }

            public void setPaname(String paname) {
                this.paname = paname;
            }

            public String getPaphoto() {
                return paphoto;
            }

            public void setPaphoto(String paphoto) {
                this.paphoto = paphoto;
            }


            public String getPaindutydate() {
                return paindutydate;
            }

            public void setPaindutydate(String paindutydate) {
                this.paindutydate = paindutydate;
            }

            public String getPadeptname() {
                return padeptname;
            }

            public void setPadeptname(String padeptname) {
                this.padeptname = padeptname;
            }

            /**
             * Elements are StaffLabel instances from the enclosing response class; the list may be
             * null or empty.
             */
            @SerializedName("palablelist")
            private List<StaffLabel> palablelist;

            public List<StaffLabel> getPalablelist() {
                return palablelist;
            }

            public void setPalablelist(List<StaffLabel> palablelist) {
                this.palablelist = palablelist;
            }

        }
    }

/**
 * Nested in StaffInfoResp and shared by StaffPaInfo; holds one label name.
 */
public static class StaffLabel{

    @SerializedName("labelName")
    private String labelName;

    public String getLabelName() {
        return labelName;
    }

    public void setLabelName(String labelName) {
        this.labelName = labelName;
    }
}
}
