/*
 * Adds to the RespModel envelope a list of store entries, each read only through getters: a name,
 * a distance kept as text and an available count.
 */
package com.example.kwmodulesearch.model;

import com.quarinex.component.base.RespModel;
import com.quarinex.component.proguard.IProguardKeeper;

import java.util.List;

/** Stock of a product in the stores near by. */
public class KwStockModel extends RespModel {

    private List<StoreListBean> storelist;

    public List<StoreListBean> getStorelist() {
        return storelist;
    }

    public static class StoreListBean implements IProguardKeeper {
        private String entityname;
        private String distance;
        /**
         * An int, so it reads 0 when the field is absent.
         */
        private int availnum;

        public String getEntityname() {
            return entityname;
        }

        public String getDistance() {
            return distance;
        }

        public int getAvailnum() {
            return availnum;
        }
    }
}
