/*
 * Carries a product's detail fields and decides whether the share-earn amount appears. The two
 * server amounts feed needTryToShowShareEarnOrPlus. The shown amount, shareEarnOrPlusMoney, starts
 * at 0 and becomes positive only after resetShareEarnOrPlusInfo or setShareEarnOrPlusMoney gives
 * it a positive value, so needShowShareEarnOrPlus stays false until one of them runs.
 */
package com.quarinex.ss.ui.product.model;

import com.quarinex.component.proguard.IProguardKeeper;

import java.util.List;

/**
 * 商品详情（item/comm、getstoreskudetail 的应答）：分享海报和分享赚用到的字段。
 * 分享赚金额 share_earn_money 与分享赚+金额 share_plus_money 由服务端给出，
 * 页面展示的金额 shareEarnOrPlusMoney 按用户和打开方式另行决定，为 0 时不展示分享赚。
 */
public class ProductDetailModel implements IProguardKeeper {
    private String skuid;
    private String name;
    private String category_id;
    private String productType;
    private String promotion_text;
    private int is_global;
    private int sellPrice;
    /**
     * Both prices start at -1, so an object whose price is never filled still reads as having
     * none.
     */
    private int coupon_price_2 = -1;
    private int discount_price_2 = -1;
    private int share_earn_money;
    private int share_plus_money;
    private int shareEarnOrPlusMoney;
    private PD_Pminfo pminfo;
    private List<PD_PicList> pic_list;

    public String getSkuid() {
        return skuid;
    }

    public String getName() {
        return name;
    }

    public String getCategory_id() {
        return category_id;
    }

    public String getProductType() {
        return productType;
    }

    public String getPromotion_text() {
        return promotion_text;
    }

    public int getSellPrice() {
        return sellPrice;
    }

    /** 券后价，没有时为 -1 */
    public int getCoupon_price_2() {
        return coupon_price_2;
    }

    /** 折后价，没有时为 -1 */
    public int getDiscount_price_2() {
        return discount_price_2;
    }

    public PD_Pminfo getPminfo() {
        return pminfo;
    }

    public List<PD_PicList> getPic_list() {
        return pic_list;
    }

    /** 第一张图的地址，没有图时为空串 */
    public String getFirstPicUrl() {
        return pic_list == null || pic_list.isEmpty() ? "" : pic_list.get(0).getUrl();
    }

    public boolean kwIsGlobal() {
        // Only the value 1 counts as global; 0 or any other number reads false.
        return is_global == 1;
    }

    /** 服务端为这个商品给了分享赚或分享赚+金额 */
    public boolean needTryToShowShareEarnOrPlus() {
        return share_earn_money > 0 || share_plus_money > 0;
    }

    /** 按服务端金额展示：有分享赚+时用分享赚+，否则用分享赚 */
    public void resetShareEarnOrPlusInfo() {
        // For example, plus 300 and earn 200 show 300, while plus 0 and earn 200 show 200. When
        // both are 0 the result is 0, which hides the entry.
        shareEarnOrPlusMoney = share_plus_money > 0 ? share_plus_money : share_earn_money;
    }

    public void setShareEarnOrPlusMoney(int money) {
        shareEarnOrPlusMoney = money;
    }

    public boolean needShowShareEarnOrPlus() {
        return shareEarnOrPlusMoney > 0;
    }
}
