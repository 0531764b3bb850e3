/*
 * Holds a list of per-SKU joinStore flags: KwSocialebSkuJoinModel extends RespModel and holds a
 * list of SkuJoin, each pairing a skuId with a boolean. Both classes implement Serializable, so
 * they can be written into a Bundle or Intent.
 */
package com.example.kwmodulesearch.model;

import com.quarinex.component.base.RespModel;

import com.quarinex.component.proguard.IProguardKeeper;

import java.io.Serializable;
import java.util.List;

public class KwSocialebSkuJoinModel extends RespModel implements IProguardKeeper, Serializable{

    List<SkuJoin> data;

    public List<SkuJoin> getData() {
        return data;
    }

    public void setData(List<SkuJoin> data) {
        this.data = data;
    }

    public static class SkuJoin implements IProguardKeeper, Serializable{

        String skuId;
        /**
         * 是否加入收藏
         */
        boolean joinStore;

        public String getSkuId() {
            return skuId;
        }

        public void setSkuId(String skuId) {
            this.skuId = skuId;
        }

        /**
         * joinStore starts at false here, so an entry that was never set reads as not joined.
         */
        public boolean isJoinStore() {
            return joinStore;
        }

        public void setJoinStore(boolean joinStore) {
            this.joinStore = joinStore;
        }
    }


}
