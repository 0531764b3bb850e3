package com.quarinex.kwmoduleopenness.model;

import com.quarinex.component.proguard.IProguardKeeper;

/**
 * 分享赚商品：名称、图片、售价与分享可赚（分）
 */
public class ShareEarnProduct implements IProguardKeeper {
    private String skuid;
    private String skuname;
    private String picurl;
    private int sellprice;
    private int shareEarnMoney;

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

    public int getShareEarnMoney() {
        return shareEarnMoney;
    }
}
