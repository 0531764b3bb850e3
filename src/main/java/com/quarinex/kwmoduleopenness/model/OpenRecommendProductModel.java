package com.quarinex.kwmoduleopenness.model;

import com.quarinex.component.proguard.IProguardKeeper;

/**
 * 推荐商品（包邮专区）
 */
public class OpenRecommendProductModel implements IProguardKeeper {
    private String skuid;
    private String skuname;
    private String picurl;
    private int sellprice;

    public String getSkuid() {
        return skuid;
    }

    public String getSkuname() {
        return skuname;
    }

    public String getPicurl() {
        return picurl;
    }

    public int getSellprice() {
        return sellprice;
    }
}
