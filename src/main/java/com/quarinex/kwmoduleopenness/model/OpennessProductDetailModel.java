/*
 * Bundles what the share-earn product detail screen reads for one SKU, and apart from
 * localHighCommission it is read only through getters. It also derives a few answers: whether a
 * share plan exists, the first picture's URL, the 0/1 flags as booleans, whether share commission
 * is present, and which commission strategy is live at the current clock time. The nested Level,
 * CurrentLevel and HighCommission types carry the user's level icon, the upgrade tip and the
 * high-commission text.
 */
package com.quarinex.kwmoduleopenness.model;

import com.quarinex.component.proguard.IProguardKeeper;

import java.util.List;

/**
 * 分享赚商品详情（商品、价格、佣金、预售与团购信息）
 */
public class OpennessProductDetailModel implements IProguardKeeper {
    private String skuid;
    private String skutitle;
    /**
     * is_global and is_self are int flags; isGlobal and isSelf treat only the value 1 as true, so
     * 0, 2 or -1 all read as false.
     */
    private int is_global;
    private int is_self;
    private List<String> salepoint;
    private List<OpennessPD_PicList> pic_list;
    private List<OpennessPD_DetailList> detail_list;
    private OpennessPD_Pminfo pminfo;
    private OpennessPD_GroupbuyInfo groupbuyinfo;
    private OpennessProductCommissionModel commission_share;
    /**
     * hasShareCommission checks only commission_share; nothing here tests commission_self, so
     * callers must check it for null themselves.
     */
    private OpennessProductCommissionModel commission_self;
    /**
     * getValidStrategy scans this list in order, so when two plans overlap the earlier entry wins.
     */
    private List<OpennessProductCommissionStrategy> commission_strategy;
    private Level level;
    /**
     * The only field with a setter: it stays null until setLocalHighCommission is called from
     * outside, and it is not part of the other fields' data.
     */
    private HighCommission localHighCommission;
    // 分享（预售、拼团）读取的字段；价格、佣金为分
    private String name;
    private String category_id;
    private int price;
    private String promotion_text;
    private int is_share_comm;
    private String sharePlusPlanId;
    private String related_skulist;
    private int sale_model;
    private int group_buy_type;
    private int shareEarnOrPlusMoney;
    private String descForShareEarn;
    private String timeDescForShareEarn;

    public String getName() {
        return name;
    }

    public String getCategory_id() {
        return category_id;
    }

    public int getPrice() {
        return price;
    }

    public String getPromotion_text() {
        return promotion_text;
    }

    public int getIs_share_comm() {
        return is_share_comm;
    }

    public String getSharePlusPlanId() {
        return sharePlusPlanId;
    }

    public String getRelated_skulist() {
        return related_skulist;
    }

    public int getSale_model() {
        return sale_model;
    }

    public int getGroup_buy_type() {
        return group_buy_type;
    }

    public int getShareEarnOrPlusMoney() {
        return shareEarnOrPlusMoney;
    }

    public String getDescForShareEarn() {
        return descForShareEarn;
    }

    public String getTimeDescForShareEarn() {
        return timeDescForShareEarn;
    }

    /** 有分享赚计划 */
    public boolean hasSharePlus() {
        // An empty id counts as no plan, the same as null.
        return sharePlusPlanId != null && !sharePlusPlanId.isEmpty();
    }

    /** 第一张头图，没有时为 null */
    public String getFirstPicUrl() {
        // Only the element at index 0 is read, and both a null list and an empty list give null.
        return pic_list == null || pic_list.isEmpty() ? null : pic_list.get(0).getUrl();
    }

    public String getSkuid() {
        return skuid;
    }

    public String getSkutitle() {
        return skutitle;
    }

    public int getIs_global() {
        return is_global;
    }

    public int getIs_self() {
        return is_self;
    }

    public boolean isGlobal() {
        return is_global == 1;
    }

    public boolean isSelf() {
        return is_self == 1;
    }

    public List<String> getSalepoint() {
        return salepoint;
    }

    public List<OpennessPD_PicList> getPic_list() {
        return pic_list;
    }

    public List<OpennessPD_DetailList> getDetail_list() {
        return detail_list;
    }

    public OpennessPD_Pminfo getPminfo() {
        return pminfo;
    }

    public OpennessPD_GroupbuyInfo getGroupbuyinfo() {
        return groupbuyinfo;
    }

    public OpennessProductCommissionModel getCommission_share() {
        return commission_share;
    }

    public OpennessProductCommissionModel getCommission_self() {
        return commission_self;
    }

    /** 分享可得佣金 */
    public boolean hasShareCommission() {
        return commission_share != null;
    }

    /** 当前时间在其计划时间内的第一个佣金策略，没有时为 null */
    public OpennessProductCommissionStrategy getValidStrategy() {
        // The clock is read once, so every strategy is compared against the same instant.
        long now = System.currentTimeMillis();
        // The null check sits in the loop condition, so a null list behaves like an empty one and
        // the method falls through to null.
        for (int i = 0; commission_strategy != null && i < commission_strategy.size(); i++) {
            OpennessProductCommissionStrategy strategy = commission_strategy.get(i);
            // Both ends are inclusive and compared with epoch milliseconds. With start 1000 and
            // end 2000, a now of 2000 still matches, but 2001 does not.
            if (strategy.getPlanStartTime() <= now && now <= strategy.getPlanEndTime()) {
                return strategy;
            }
        }
        return null;
    }

    public Level getLevel() {
        return level;
    }

    public HighCommission getLocalHighCommission() {
        return localHighCommission;
    }

    public void setLocalHighCommission(HighCommission localHighCommission) {
        this.localHighCommission = localHighCommission;
    }

    /** 用户的分享等级与升级提示 */
    public static class Level implements IProguardKeeper {
        /**
         * Both parts may be null; the icon is reached through current_level.
         */
        private CurrentLevel current_level;
        private String upgrade_tip;

        public CurrentLevel getCurrent_level() {
            return current_level;
        }

        public String getUpgrade_tip() {
            return upgrade_tip;
        }
    }

    public static class CurrentLevel implements IProguardKeeper {
        private String icon;

        public String getIcon() {
            return icon;
        }
    }

    /** 高佣分享赚 */
    public static class HighCommission implements IProguardKeeper {
        /**
         * The text sits one level down, so reading it takes getData().getHigh_commission(), and
         * either step can be null.
         */
        private Data data;

        public Data getData() {
            return data;
        }

        public static class Data implements IProguardKeeper {
            private String high_commission;

            public String getHigh_commission() {
                return high_commission;
            }
        }
    }
}
