/*
 * Pairs a pool id with its products. OpenHomeNewBirdView renders one slot per product and treats a
 * null list as nothing to show.
 */
package com.quarinex.kwmoduleopenness.model;

import com.quarinex.component.proguard.IProguardKeeper;

import java.util.List;

/**
 * 分享赚商品池
 */
public class ShareEarnPoolModel implements IProguardKeeper {
    private String poolId;
    private List<ShareEarnProduct> products;

    public String getPoolId() {
        return poolId;
    }

    public List<ShareEarnProduct> getProducts() {
        return products;
    }
}
