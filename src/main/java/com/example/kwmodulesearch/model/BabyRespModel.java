/*
 * Holds a baby-information response: BabyRespModel extends RespModel and wraps a BabyEntity, which
 * pairs a bid string with a list of KwBabyInfo records.
 */
package com.example.kwmodulesearch.model;

import com.quarinex.component.base.RespModel;
import com.quarinex.component.model.KwBabyInfo;

import com.quarinex.component.proguard.IProguardKeeper;

import java.util.ArrayList;
import java.util.List;

public class BabyRespModel extends RespModel implements IProguardKeeper {

    private BabyEntity data;


    public BabyEntity getData() {
        return data;
    }

    public void setData(BabyEntity data) {
        this.data = data;
    }


    public static class BabyEntity implements IProguardKeeper {

        private String bid;
        private List<KwBabyInfo> babyInfo;

        public String getBid() {
            return bid;
        }

        public void setBid(String bid) {
            this.bid = bid;
        }

        public List<KwBabyInfo> getBabyInfo() {
            // When the list is absent, a fresh empty ArrayList is returned on each call and never
            // stored, so callers never get null, but items added to that list are lost.
            if (babyInfo == null) {
                {
                    return new ArrayList<>();
                }
            }
            return babyInfo;
        }

        public void setBabyInfo(List<KwBabyInfo> babyInfo) {
            this.babyInfo = babyInfo;
        }


    }
}
