/*
 * Describes one section of an aggregation floor and gives callers tests over it: three type checks
 * match the type string, checkNum compares the section's cell count, and checkChannelRmdNum checks
 * that the channel pool holds enough products. The type is private and reachable only through
 * those checks, so a caller picks which content getter to read by asking typeChannel, typeRank or
 * typeBaoYou.
 */
package com.quarinex.kwmoduleopenness.model;

import com.quarinex.component.proguard.IProguardKeeper;

import java.util.List;

/**
 * 聚合楼层的一个区块：占几格（num）、标题、标题图、背景、链接，按类型带频道商品池、热销榜或包邮商品
 */
public class OpenHomePolymerizationModel implements IProguardKeeper {
    /**
     * Compared by exact, case-sensitive equals; a null or unknown type makes all three type checks
     * false.
     */
    private String type;
    /**
     * Primitive, so a missing num reads as 0, and checkNum(0) is then true.
     */
    private int num;
    private String title;
    private String imgTitle;
    private String sectionBg;
    private String link;
    private String productPoolId;
    private ShareEarnPoolModel productPool;
    private List<OpenHotSaleModel> hotSaleModel;
    private List<OpenRecommendProductModel> mm99ProductPool;

    public int getNum() {
        return num;
    }

    public String getTitle() {
        return title;
    }

    public String getImgTitle() {
        return imgTitle;
    }

    public String getSectionBg() {
        return sectionBg;
    }

    public String getLink() {
        return link;
    }

    public String getProductPoolId() {
        return productPoolId;
    }

    public ShareEarnPoolModel getProductPool() {
        return productPool;
    }

    public List<OpenHotSaleModel> getHotSaleModel() {
        return hotSaleModel;
    }

    public List<OpenRecommendProductModel> getMm99ProductPool() {
        return mm99ProductPool;
    }

    /** 区块占 count 格 */
    public boolean checkNum(int count) {
        // Exact match only: a section with num 3 fails both checkNum(2) and checkNum(4).
        return num == count;
    }

    /** 频道商品池的商品够填满 count 格 */
    public boolean checkChannelRmdNum(int count) {
        // Short-circuits so a missing pool or product list gives false instead of throwing; e.g. 5
        // products pass count 4, while 3 do not.
        return productPool != null && productPool.getProducts() != null && productPool.getProducts().size() >= count;
    }

    public boolean typeChannel() {
        // Literal first, so a null type returns false without a NullPointerException.
        return "channel".equals(type);
    }

    public boolean typeRank() {
        return "rank".equals(type);
    }

    public boolean typeBaoYou() {
        return "baoyou".equals(type);
    }
}
