/*
 * Recommended product split into three field groups: basic fields, fields read by the recommend
 * list, and V2 extras, plus the nested SharePlusInfo, RecDescInfo and Comment types. sharePlusInfo
 * and sharePlus are two fields of the same type, and nothing here copies one into the other. Every
 * field is read-only and returned as received.
 */
package com.quarinex.kwmoduleopenness.model;

import java.util.List;
import com.quarinex.component.proguard.IProguardKeeper;

/**
 * 推荐商品（包邮专区）
 */
public class OpenRecommendProductModel implements IProguardKeeper {
    private String skuid;
    private String skuname;
    private String picurl;
    /**
     * Primitive int, so a missing sellprice reads as 0, unlike the boxed shareMoney.
     */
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

    // 推荐商品列表读取的字段；佣金为分
    private String global;
    private String skuCooperatorid;
    private String video;
    /**
     * May be null; each label carries a text and a string code.
     */
    private List<OpenRecommendLabelObj> labelList;
    private SharePlusInfo sharePlusInfo;
    /**
     * Review texts sit at recDescInfo, then comments, then each content; any step may be null.
     */
    private RecDescInfo recDescInfo;

    public String getGlobal() {
        return global;
    }

    public String getSkuCooperatorid() {
        return skuCooperatorid;
    }

    public String getVideo() {
        return video;
    }

    public List<OpenRecommendLabelObj> getLabelList() {
        return labelList;
    }

    public SharePlusInfo getSharePlusInfo() {
        return sharePlusInfo;
    }

    public RecDescInfo getRecDescInfo() {
        return recDescInfo;
    }

    // 推荐 Tab（V2）另读的字段：返现标记、价格名、规则文案、是否自营（"1"）、分享计划、分享可赚（分）
    private String cashbackFlag;
    private String itemPriceName;
    /**
     * List of rule texts; may be null or empty.
     */
    private List<String> ruleTypeDesc;
    /**
     * A String, so it is matched as the text "1", not as a number.
     */
    private String operation;
    private SharePlusInfo sharePlus;
    /**
     * Boxed and in hundredths, e.g. 350 means 3.50; null when absent.
     */
    private Integer shareMoney;

    public String getCashbackFlag() {
        return cashbackFlag;
    }

    public String getItemPriceName() {
        return itemPriceName;
    }

    public List<String> getRuleTypeDesc() {
        return ruleTypeDesc;
    }

    public String getOperation() {
        return operation;
    }

    public SharePlusInfo getSharePlus() {
        return sharePlus;
    }

    public Integer getShareMoney() {
        return shareMoney;
    }

    public static class SharePlusInfo implements IProguardKeeper {
        /**
         * Same three fields as OpenHotSaleModel.Commission; the ints read 0 when absent, and
         * planId stays null.
         */
        private int commissionAmount;
        private String planId;
        private int strategyType;

        public String getPlanId() {
            return planId;
        }

        public int getStrategyType() {
            return strategyType;
        }

        public int getCommissionAmount() {
            return commissionAmount;
        }
    }

    /** 推荐理由：用户评价 */
    public static class RecDescInfo implements IProguardKeeper {
        /**
         * May be null; each entry holds only a content string.
         */
        private List<Comment> comments;

        public List<Comment> getComments() {
            return comments;
        }
    }

    public static class Comment implements IProguardKeeper {
        private String content;

        public String getContent() {
            return content;
        }
    }
}
