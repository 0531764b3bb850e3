/*
 * Stores list plus the inherited code.
 */
package com.quarinex.applogin.model;

import java.util.List;

public class StoreListResp extends BaseResp2{
    private List<StoreInfo> stores;

    /**
     * Accessors are named data though the field is stores.
     */
    public List<StoreInfo> getData() {
        return stores;
    }

    public void setData(List<StoreInfo> stores) {
        this.stores = stores;
    }
}
