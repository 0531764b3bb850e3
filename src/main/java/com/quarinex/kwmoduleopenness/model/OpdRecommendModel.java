/*
 * Values arrive as fields with getters only, except the local-shelf flag, the one field with a
 * setter, which lets a shelf change be recorded on the item itself.
 */
package com.quarinex.kwmoduleopenness.model;

import com.quarinex.component.proguard.IProguardKeeper;

import java.util.List;

/**
 * 分享赚商品详情里推荐的一个商品（价格、分享赚金额为分）。
 */
public class OpdRecommendModel implements IProguardKeeper {
    private String skuid;
    private String skuname;
    private String picurl;
    private String video;
    private int sellprice;
    private int displayShareMoney;
    private int is_global;
    private int is_self;
    private int cashbackFlag;
    private String itemPriceName;
    private List<String> promotionSlogans;
    private String _cntvalue;
    private boolean localShelfOn;

    public String getSkuid() {
        return skuid;
    }

    public String getSkuname() {
        return skuname;
    }

    public String getPicurl() {
        return picurl;
    }

    public String getVideo() {
        return video;
    }

    /**
     * In cents, so a sellprice of 1990 stands for 19.90; displayShareMoney uses the same unit.
     */
    public int getSellprice() {
        return sellprice;
    }

    public int getDisplayShareMoney() {
        return displayShareMoney;
    }

    /**
     * is_global and is_self are ints, and only the value 1 counts as true, so 0, 2 or a missing
     * field, which stays 0, all read as false.
     */
    public boolean isGlobal() {
        return is_global == 1;
    }

    public boolean isSelf() {
        return is_self == 1;
    }

    public int getCashbackFlag() {
        return cashbackFlag;
    }

    public String getItemPriceName() {
        return itemPriceName;
    }

    public List<String> getPromotionSlogans() {
        return promotionSlogans;
    }

    public String get_cntvalue() {
        return _cntvalue;
    }

    /** 是否已加入本地货架 */
    public boolean getLocalShelfOn() {
        return localShelfOn;
    }

    public void setLocalShelfOn(boolean localShelfOn) {
        this.localShelfOn = localShelfOn;
    }
}
