/*
 * Response wrapper built on RespModel whose data field holds a DataBean with three string values:
 * downlineFans, downlineMerchant and inviteMerchant.
 */
package com.quarinex.materiallibrary.model;

import com.quarinex.component.base.RespModel;

import java.io.Serializable;

import com.quarinex.component.proguard.IProguardKeeper;

public class MMZRelationShipModel extends RespModel implements Serializable {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * All three values are kept as strings and passed through without parsing, so callers must
     * handle null or non-numeric text themselves.
     */
    public static class DataBean implements IProguardKeeper {

        private String downlineFans;
        private String downlineMerchant;
        private String inviteMerchant;

        public String getDownlineFans() {
            return downlineFans;
        }

        public void setDownlineFans(String downlineFans) {
            this.downlineFans = downlineFans;
        }

        public String getDownlineMerchant() {
            return downlineMerchant;
        }

        public void setDownlineMerchant(String downlineMerchant) {
            this.downlineMerchant = downlineMerchant;
        }

        public String getInviteMerchant() {
            return inviteMerchant;
        }

        public void setInviteMerchant(String inviteMerchant) {
            this.inviteMerchant = inviteMerchant;
        }

    }

}
