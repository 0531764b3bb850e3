/*
 * Models one search response as a tree of plain holder objects. The outer object carries a success
 * flag, an error code, a message and a ResultContent. ResultContent gathers everything else:
 * product rows, category wall, attribute filters, price tabs, sales and dispatch labels, coupon,
 * card and promotion bases, and spelling-correction data. Most nested types only store values
 * through getters and setters. ProductRow and ResultContent add derived getters: ProductRow reads
 * its nested Promotion and falls back to its own area price when no promotion is attached, so how
 * results come out depends on whether promotion is null. Every nested type implements
 * IProguardKeeper, and only the outer class also implements Serializable.
 */
package com.quarinex.kwmoduleopenness.model;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.quarinex.component.model.AggPriceModel;

import com.quarinex.component.proguard.IProguardKeeper;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Top-level envelope of the response. Callers read success, errorCode and msg to decide whether
 * the call worked, then go through content for the data. Nothing here checks that the three status
 * fields agree with each other or with whether content is present.
 */
public class OpenSearchResponseBean implements IProguardKeeper, Serializable {

    /**
     * The whole search payload hangs off this reference. It may be null, for example on a failed
     * response, so callers must check it before they chain into getProducts() or any other getter.
     */
    private ResultContent content;
    private String errorCode;
    /**
     * Boxed Boolean rather than boolean, so an absent value stays null and is kept apart from
     * false. Unboxing getSuccess() straight into a boolean throws NullPointerException when it is
     * null, so compare with Boolean.TRUE.equals(...) or null-check first.
     */
    private Boolean success;
    private String msg;

    public ResultContent getContent() {
        return content;
    }

    public void setContent(ResultContent content) {
        this.content = content;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public Boolean getSuccess() {
        return success;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }


    /**
     * Lighter promotion holder used only by ProductInfo. Unlike Promotion it stores vipprice as an
     * int rather than a String and has no derived logic; its pminfo list holds the same Pminfo
     * type, so the Pminfo equality rules apply to it too.
     */
    public static class PromotionInfo implements IProguardKeeper {
        private int bgprice;
        private int vipprice;
        private int pmprice;
        private String preSaleLabel;
        private List<Pminfo> pminfo;

        public String getPreSaleLabel() {
            return preSaleLabel;
        }

        public void setPreSaleLabel(String preSaleLabel) {
            this.preSaleLabel = preSaleLabel;
        }

        public int getBgprice() {
            return bgprice;
        }

        public void setBgprice(int bgprice) {
            this.bgprice = bgprice;
        }

        public int getVipprice() {
            return vipprice;
        }

        public void setVipprice(int vipprice) {
            this.vipprice = vipprice;
        }

        public List<Pminfo> getPminfo() {
            return pminfo;
        }

        public void setPminfo(List<Pminfo> pminfo) {
            this.pminfo = pminfo;
        }

        public int getPmprice() {
            return pmprice;
        }

        public void setPmprice(int pmprice) {
            this.pmprice = pmprice;
        }
    }

    /**
     * One product in the search result list. It holds raw response fields plus derived getters
     * (getItemPmPrice, getVipprice, getPreMultiPrice, getShareEarn, getPromotiontips,
     * getPromotionNames) that read the nested Promotion when it is present and otherwise fall back
     * to areaPrice. Several int flags are read through boolean helpers that treat exactly 1 as
     * true and every other value, the default 0 included, as false.
     */
    public static class ProductRow implements IProguardKeeper {
        private String currentPageIndex;
        private String skuId;
        private String skuTitle;
        private String skuPicCdnUrl;
        private String skuReferPrice;
        /**
         * Null means the row has no promotion. Every derived price and tip getter below checks it
         * before dereferencing, so code added later must do the same.
         */
        private Promotion promotion;
        private int skuCommentNum;
        private int skuIsNew;
        private int marketSku;
        private String skuCooperatorId; // 商户ID
        private String flagshipStoreid; // 商家ID
        /**
         * Raw ratio, stored as a double. getShareEarn divides price*ratio by 10000 and
         * getShareRatio divides the ratio by 10 for display, so the two read the same number on
         * different scales.
         */
        private double shareRatio;
        private String shopName;
        /**
         * Per-row list of SalesLabel objects, each carrying a type and an icon url. It is a
         * separate field from salesLabelUrl below, and neither is derived from the other here.
         */
        private List<SalesLabel> salesLabels;
        private String salesLabelUrl; //拼接后的销量label
        private int areaSaleCount; //区域销量
        private String storeDeliveryType;
        private String featureLabel;
        /**
         * Used as the fallback price by getItemPmPrice when promotion is null, and so also reaches
         * getPreMultiPrice and getShareEarn in that case.
         */
        private int areaPrice;
        private String firstUpTime;
        private float distance;
        private int sameStoreSale; //当前区域库存是否支持与选定城市同一送货方式
        private int storeBelong; // 0市内送，1跨城送
        private DispatchLabelObj dispatchInfo; // 商品配送标签
        private int goodShop;  //是否优质商品  1 是优质商家
        private String drainCode;
        private String drainName;
        /**
         * The field name starts with "is", but its accessors are isPerme/setPerme, so the bean
         * property name and the field name differ.
         */
        private boolean isPerme;
        private float skuCommentRate;
        private int sharePlusPlanType;   //分享赚计划类型
        private float sharePlusPrice;  //分享赚预估金额 sharePlusPrice=0时，代表非分享赚商品
        private String sharePlusPlanId; //分享赚planid
        private String storeId;
        private String storeName;
        private String storeCode;
        private String skey;//是否是大师课程
        private int sharePrice;//分享金额
        /**
         * Defaults to true, so a row whose stock flag is never set counts as in stock.
         * hasCityStock and hasMallStock below default to false instead.
         */
        private boolean hasStock = true;
        private boolean hasCityStock;//区域库存状态
        private boolean hasMallStock;//mall内库存状态
        /**
         * Correction tags for this row alone. Unlike ResultContent.getCorrectWordsTag, its getter
         * returns the field with no check on product rows.
         */
        private List<CorrectWordTag> correctWordsTag; //纠错反馈接口返回
        private String correctEntityId;
        private RankInfo rankInfo;
        private List<String> coreAttrs;   //核心属性

        private String adFlag;
        private String isPromotionPic;   //是否图片活动1:是，0:否
        private String adInfo;
        private String _datasource;   //数据来源
        /**
         * Stored as a field named isCorrectProduct with accessors
         * isCorrectProduct/setCorrectProduct, so the bean property is correctProduct.
         */
        private boolean isCorrectProduct; //是否是纠错结果商品

        private String cardId;//卡id
        private String couponId;//券id
        private String promotionId;//活动id

        /**
         * Defaults to true, so a row shows its line unless setShowLine(false) is called.
         */
        private boolean showLine = true;
        private boolean isGrid;
        private int skuOperationModel;
        private int skuIsGlobal;
        /**
         * Display position of the row. It defaults to 0 and is only ever set through setPosition.
         */
        private int position;
        private String video;

        private String inventoryFlag; // 是否可选为主力商品1: 是 0:否
        private int specification; // 规格大类

        public int getSpecification() {
            return specification;
        }

        public void setSpecification(int specification) {
            this.specification = specification;
        }

        public String getCardId() {
            return cardId;
        }

        public void setCardId(String cardId) {
            this.cardId = cardId;
        }

        public String getCouponId() {
            return couponId;
        }

        public void setCouponId(String couponId) {
            this.couponId = couponId;
        }

        public String getPromotionId() {
            return promotionId;
        }

        public void setPromotionId(String promotionId) {
            this.promotionId = promotionId;
        }

        public List<String> getCoreAttrs() {
            return coreAttrs;
        }

        public void setCoreAttrs(List<String> coreAttrs) {
            this.coreAttrs = coreAttrs;
        }

        public String getStoreId() {
            return storeId;
        }

        /**
         * True only when storeId is non-empty and is not the literal "8000". Null, "" and "8000"
         * all give false, and any other non-empty id gives true.
         */
        public boolean isStoreSearch(){
            return !TextUtils.isEmpty(storeId) && !TextUtils.equals("8000", storeId);
        }

        public void setStoreId(String storeId) {
            this.storeId = storeId;
        }

        public String getStoreName() {
            return storeName;
        }

        public void setStoreName(String storeName) {
            this.storeName = storeName;
        }

        public String getStoreCode() {
            return storeCode;
        }

        public void setStoreCode(String storeCode) {
            this.storeCode = storeCode;
        }

        public String getDrainCode() {
            return drainCode;
        }

        public void setDrainCode(String drainCode) {
            this.drainCode = drainCode;
        }

        public String getDrainName() {
            return drainName;
        }

        public void setDrainName(String drainName) {
            this.drainName = drainName;
        }

        public boolean isGrid() {
            return isGrid;
        }

        public void setGrid(boolean grid) {
            isGrid = grid;
        }

        /**
         * True when skuOperationModel is 1 or 5. Every other value, the default 0 included,
         * returns false. It reads through the getter, so overriding getSkuOperationModel in a
         * subclass changes this result.
         */
        public boolean isSelf() {
            return getSkuOperationModel() == 1 || getSkuOperationModel() == 5;
        }

        public int getSkuOperationModel() {
            return skuOperationModel;
        }

        public void setSkuOperationModel(int skuOperationModel) {
            this.skuOperationModel = skuOperationModel;
        }

        public int getPosition() {
            return position;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        public String getSalesLabelUrl() {
            return salesLabelUrl;
        }

        public void setSalesLabelUrl(String salesLabelUrl) {
            this.salesLabelUrl = salesLabelUrl;
        }

        public int getSkuIsGlobal() {
            return skuIsGlobal;
        }

        /**
         * Only the value 1 counts as global. 0, 2 or any other number returns false even though
         * getSkuIsGlobal returns it unchanged.
         */
        public boolean isGlobal(){
            return skuIsGlobal == 1;
        }

        public void setSkuIsGlobal(int skuIsGlobal) {
            this.skuIsGlobal = skuIsGlobal;
        }

        public int getAreaPrice() {
            return areaPrice;
        }

        public void setAreaPrice(int areaPrice) {
            this.areaPrice = areaPrice;
        }

        public String getSkuId() {
            return skuId;
        }

        public void setSkuId(String skuId) {
            this.skuId = skuId;
        }

        public String getSkuPicCdnUrl() {
            return skuPicCdnUrl;
        }

        public void setSkuPicCdnUrl(String skuPicCdnUrl) {
            this.skuPicCdnUrl = skuPicCdnUrl;
        }

        /**
         * Declared here, among the methods, rather than with the other fields. It defaults to 0
         * when never set.
         */
        private int areaMinBuyCount;

        public int getAreaMinBuyCount() {
            return areaMinBuyCount;
        }

        public void setAreaMinBuyCount(int areaMinBuyCount) {
            this.areaMinBuyCount = areaMinBuyCount;
        }

        /**
         * Never returns null: a missing price becomes the string "0", so callers can parse it
         * without a null check. An empty string is not replaced and is passed back as-is.
         */
        public String getSkuReferPrice() {
            return skuReferPrice == null ? "0" : skuReferPrice;
        }

        public void setSkuReferPrice(String skuReferPrice) {
            this.skuReferPrice = skuReferPrice;
        }

        public String getSkuTitle() {
            return skuTitle;
        }

        public void setSkuTitle(String skuTitle) {
            this.skuTitle = skuTitle;
        }

        public int getSkuCommentNum() {
            return skuCommentNum;
        }

        public void setSkuCommentNum(int skuCommentNum) {
            this.skuCommentNum = skuCommentNum;
        }

        public String getCurrentPageIndex() {
            return currentPageIndex;
        }

        public void setCurrentPageIndex(String currentPageIndex) {
            this.currentPageIndex = currentPageIndex;
        }

        public boolean isHasStock() {
            return hasStock;
        }

        public void setHasStock(boolean hasStock) {
            this.hasStock = hasStock;
        }

        public boolean isHasCityStock() {
            return hasCityStock;
        }

        public void setHasCityStock(boolean hasCityStock) {
            this.hasCityStock = hasCityStock;
        }

        public boolean isHasMallStock() {
            return hasMallStock;
        }

        public void setHasMallStock(boolean hasMallStock) {
            this.hasMallStock = hasMallStock;
        }

        public String getVideo() {
            return video;
        }

        public void setVideo(String video) {
            this.video = video;
        }

        /**
         * Chooses the promotion price whenever a promotion object exists, even if its pmprice is
         * 0. Only a null promotion falls back to areaPrice. Example: promotion null with areaPrice
         * 1999 gives 1999; a promotion with pmprice 0 gives 0, not 1999.
         */
        public int getItemPmPrice() {
            if (getPromotion() != null) {
                return getPromotion().getPmprice();
            } else {
                return getAreaPrice();
            }
        }

        /**
         * Returns the promotion's vipprice only when it is non-empty and not the string "0";
         * otherwise returns null. Example: "1200" gives "1200", while "0", "" or a null promotion
         * all give null. A value such as "0.00" is not caught by the "0" check and is returned.
         */
        public String getVipprice() {
            if (getPromotion() != null && !TextUtils.isEmpty(getPromotion().getVipprice()) && !TextUtils.equals("0", getPromotion().getVipprice())) {
                return getPromotion().getVipprice();
            }
            return null;
        }
        /**
         * Returns null both when there is no promotion and when its theme is null or empty, so
         * callers only need a null check.
         */
        public String getPrePriceTheme() {
            if (getPromotion() != null && !TextUtils.isEmpty(getPromotion().getPrePriceTheme())) {
                return getPromotion().getPrePriceTheme();
            }
            return null;
        }

        /**
         * With a promotion it returns preMultiPrice as stored, even 0. Without one it calls
         * getItemPmPrice, which also finds promotion null, so the result is areaPrice. Example:
         * promotion null with areaPrice 800 gives 800.
         */
        public int getPreMultiPrice() {
            if (getPromotion() != null) {
                return getPromotion().getPreMultiPrice();
            } else {
                return getItemPmPrice();
            }
        }

        /**
         * Builds a new list on each call and never returns null. It walks promotion.pminfo in
         * order and keeps only non-empty pmdesc values, so a promotion with two entries, one with
         * an empty description, yields a one-element list. Each list element is dereferenced, so
         * elements must be non-null. pmInfoLabels is not read here.
         */
        public List<String> getPromotiontips() {
            List<String> ret = new ArrayList<String>();
            if (getPromotion() != null && getPromotion().getPminfo() != null) {
                for (Pminfo pminfo : getPromotion().getPminfo()) {
                    if (!TextUtils.isEmpty(pminfo.getPmdesc())) {
                        ret.add(pminfo.getPmdesc());
                    }
                }
            }
            return ret;
        }

        /**
         * For each Pminfo it takes p1 when that is non-empty and otherwise pmmark, and skips the
         * entry when both are empty. Example: p1 "B" with pmmark "A" gives "B"; p1 "" with pmmark
         * "A" gives "A". The result is a new list on every call, empty when promotion or its
         * pminfo is null.
         */
        public List<String> getPromotionNames() {
            List<String> ret = new ArrayList<String>();
            if (getPromotion() != null && getPromotion().getPminfo() != null) {
                for (Pminfo pminfo : getPromotion().getPminfo()) {
                    String text = null;
                    if (!TextUtils.isEmpty(pminfo.getP1())) {
                        text = pminfo.getP1();
                    } else if (!TextUtils.isEmpty(pminfo.getPmmark())) {
                        text = pminfo.getPmmark();
                    }
                    if (!TextUtils.isEmpty(text)) {
                        ret.add(text);
                    }
                }
            }
            return ret;
        }

        public int getSkuIsNew() {
            return skuIsNew;
        }

        public void setSkuIsNew(int skuIsNew) {
            this.skuIsNew = skuIsNew;
        }

        /**
         * True only for exactly 1, and false for the default 0 and any other value.
         */
        public boolean isNew(){
            return skuIsNew == 1;
        }

        public Promotion getPromotion() {
            return promotion;
        }

        public void setPromotion(Promotion promotion) {
            this.promotion = promotion;
        }

        /**
         * Computed in double arithmetic because shareRatio is a double, so the int price does not
         * truncate the result. Example: item price 5000 with shareRatio 150 gives 5000*150/10000 =
         * 75.0. The price comes from getItemPmPrice, so it follows the promotion-or-areaPrice
         * choice. The boxed result is never null.
         */
        public Double getShareEarn() {
            return getItemPmPrice() * shareRatio / 10000;
        }

        public RankInfo getRankInfo() {
            return rankInfo;
        }

        public void setRankInfo(RankInfo rankInfo) {
            this.rankInfo = rankInfo;
        }

        public int getMarketSku() {
            return marketSku;
        }

        public void setMarketSku(int marketSku) {
            this.marketSku = marketSku;
        }

        public String getStoreDeliveryType() {
            return storeDeliveryType;
        }

        public void setStoreDeliveryType(String storeDeliveryType) {
            this.storeDeliveryType = storeDeliveryType;
        }

        public String getShopName() {
            return shopName;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }

        public String getSkuCooperatorId() {
            return skuCooperatorId;
        }

        public void setSkuCooperatorId(String skuCooperatorId) {
            this.skuCooperatorId = skuCooperatorId;
        }

        public String getFlagshipStoreid() {
            return flagshipStoreid;
        }

        public void setFlagshipStoreid(String flagshipStoreid) {
            this.flagshipStoreid = flagshipStoreid;
        }

        /**
         * Reads sameStoreSale as a flag: 1 gives true, and every other value gives false.
         */
        public boolean isStoreSame() {
            return sameStoreSale == 1;
        }

        public int getSameStoreSale() {
            return sameStoreSale;
        }

        public void setSameStoreSale(int sameStoreSale) {
            this.sameStoreSale = sameStoreSale;
        }

        public float getSkuCommentRate() {
            return skuCommentRate;
        }

        /**
         * Drops a trailing ".0" for whole values by comparing the float with its int cast.
         * Example: 98.0f gives "98" and 97.5f gives "97.5". For values outside the int range the
         * cast no longer matches, so the plain float text is returned.
         */
        public String getSkuCommentRateS() {
            if (skuCommentRate == (int) skuCommentRate) {
                return String.valueOf((int) skuCommentRate);
            } else {
                return String.valueOf(skuCommentRate);
            }
        }

        public String getAdFlag() {
            return adFlag;
        }

        public void setAdFlag(String adFlag) {
            this.adFlag = adFlag;
        }

        /**
         * Exact string match on "1". Null, "0", "true" or " 1" all give false, and
         * TextUtils.equals tolerates a null adFlag.
         */
        public boolean isAd() {
            return TextUtils.equals(adFlag, "1");
        }

        public boolean isShowLine() {
            return showLine;
        }

        public void setShowLine(boolean showLine) {
            this.showLine = showLine;
        }

        public void setSkuCommentRate(float skuCommentRate) {
            this.skuCommentRate = skuCommentRate;
        }

        public String getSharePlusPlanId() {
            return sharePlusPlanId;
        }

        public void setSharePlusPlanId(String sharePlusPlanId) {
            this.sharePlusPlanId = sharePlusPlanId;
        }

        public int getSharePlusPlanType() {
            return sharePlusPlanType;
        }

        public void setSharePlusPlanType(int sharePlusPlanType) {
            this.sharePlusPlanType = sharePlusPlanType;
        }

        public float getSharePlusPrice() {
            return sharePlusPrice;
        }

        public void setSharePlusPrice(float sharePlusPrice) {
            this.sharePlusPrice = sharePlusPrice;
        }

        /**
         * 当前为是代发商品
         */
        public boolean isPerme() {
            return isPerme;
        }

        public void setPerme(boolean perme) {
            isPerme = perme;
        }

        public int getGoodShop() {
            return goodShop;
        }

        public void setGoodShop(int goodShop) {
            this.goodShop = goodShop;
        }

        /**
         * Reads goodShop as a flag, true only for exactly 1.
         */
        public boolean isGoodShop() {
            return goodShop == 1;
        }

        public String getFirstUpTime() {
            return firstUpTime;
        }

        public void setFirstUpTime(String firstUpTime) {
            this.firstUpTime = firstUpTime;
        }

        public int getAreaSaleCount() {
            return areaSaleCount;
        }

        public void setAreaSaleCount(int areaSaleCount) {
            this.areaSaleCount = areaSaleCount;
        }

        public String get_datasource() {
            return _datasource;
        }

        public void set_datasource(String _datasource) {
            this._datasource = _datasource;
        }

        public String getAdInfo() {
            return adInfo;
        }

        public void setAdInfo(String adInfo) {
            this.adInfo = adInfo;
        }

        public int getSharePrice() {
            return sharePrice;
        }

        public void setSharePrice(int sharePrice) {
            this.sharePrice = sharePrice;
        }

        public String getSkey() {
            return skey;
        }

        public void setSkey(String skey) {
            this.skey = skey;
        }

        public String getFeatureLabel() {
            return featureLabel;
        }

        public void setFeatureLabel(String featureLabel) {
            this.featureLabel = featureLabel;
        }

        public List<SalesLabel> getSalesLabels() {
            return salesLabels;
        }

        public void setSalesLabels(List<SalesLabel> salesLabels) {
            this.salesLabels = salesLabels;
        }

        /**
         * Returns text rather than the stored double: the ratio is divided by 10 and formatted
         * with at most two decimals and no trailing zeros. Example: 150 gives "15", 125 gives
         * "12.5", 3 gives "0.3". DecimalFormat(String) uses the default locale's symbols, so the
         * decimal separator can be a comma, and a new formatter is built on each call.
         */
        public String getShareRatio() {
            return new DecimalFormat("#.##").format(shareRatio / 10.00);
        }

        /**
         * Takes the raw double while getShareRatio returns formatted text, so a value read back
         * through the getter cannot be passed directly to this setter.
         */
        public void setShareRatio(double shareRatio) {
            this.shareRatio = shareRatio;
        }

        public float getDistance() {
            return distance;
        }

        public void setDistance(float distance) {
            this.distance = distance;
        }

        public int getStoreBelong() {
            return storeBelong;
        }

        public void setStoreBelong(int storeBelong) {
            this.storeBelong = storeBelong;
        }

        public DispatchLabelObj getDispatchInfo() {
            return dispatchInfo;
        }

        public void setDispatchInfo(DispatchLabelObj dispatchInfo) {
            this.dispatchInfo = dispatchInfo;
        }

        public List<CorrectWordTag> getCorrectWordsTag() {
            return correctWordsTag;
        }

        public void setCorrectWordsTag(List<CorrectWordTag> correctWordsTag) {
            this.correctWordsTag = correctWordsTag;
        }

        public String getCorrectEntityId() {
            return correctEntityId;
        }

        public void setCorrectEntityId(String correctEntityId) {
            this.correctEntityId = correctEntityId;
        }

        public boolean isCorrectProduct() {
            return isCorrectProduct;
        }

        public void setCorrectProduct(boolean correctProduct) {
            isCorrectProduct = correctProduct;
        }

        public String getIsPromotionPic() {
            return isPromotionPic;
        }

        public void setIsPromotionPic(String isPromotionPic) {
            this.isPromotionPic = isPromotionPic;
        }

        public String getInventoryFlag() {
            return inventoryFlag;
        }

        public void setInventoryFlag(String inventoryFlag) {
            this.inventoryFlag = inventoryFlag;
        }

        /**
         * Package-private, unlike the other accessors. True only when inventoryFlag is exactly
         * "1", and a null flag gives false.
         */
        boolean isInventoryFlag() {
            return TextUtils.equals(inventoryFlag, "1");
        }


    }

    /**
     * Plain holder for one attribute value chip: a property id, a value id and name, an image url
     * and a display position. It has no logic.
     */
    public static class TopAttr implements IProguardKeeper {
        private String propertyId;
        private String valueId;
        private String valueName;
        private String valueUrl;
        private int position; // 位置

        public int getPosition() {
            return position;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        public String getValueUrl() {
            return valueUrl;
        }

        public void setValueUrl(String valueUrl) {
            this.valueUrl = valueUrl;
        }

        public String getPropertyId() {
            return propertyId;
        }

        public void setPropertyId(String propertyId) {
            this.propertyId = propertyId;
        }

        public String getValueId() {
            return valueId;
        }

        public void setValueId(String valueId) {
            this.valueId = valueId;
        }

        public String getValueName() {
            return valueName;
        }

        public void setValueName(String valueName) {
            this.valueName = valueName;
        }
    }


    /**
     * Plain holder for a label with a code, a name and a tag id. It has no logic.
     */
    public static class LabelAttr implements IProguardKeeper {
        private String code;
        private String name;
        private String tagid;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getTagid() {
            return tagid;
        }

        public void setTagid(String tagid) {
            this.tagid = tagid;
        }

    }

    /**
     * Category entries plus a separate count. Nothing here keeps count equal to data.size(), and
     * data may be null while count is non-zero.
     */
    public static class CategoryWall implements IProguardKeeper {
        private int count;
        private List<CategoryItem> data;

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public List<CategoryItem> getData() {
            return data;
        }

        public void setData(List<CategoryItem> data) {
            this.data = data;
        }
    }

    /**
     * One entry of the category wall. Selection is an int flag read through isSelected, and
     * isTheSame compares it with another entry field by field.
     */
    public static class CategoryItem implements IProguardKeeper {
        private String navUrl;
        private String navId; //层级

        private String navName;
        private int select;
        private int position;// 位置

        public int getPosition() {
            return position;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        public String getNavUrl() {
            return navUrl;
        }

        public void setNavUrl(String navUrl) {
            this.navUrl = navUrl;
        }


        public String getNavId() {
            return navId;
        }

        public void setNavId(String navId) {
            this.navId = navId;
        }


        public String getNavName() {
            return navName;
        }

        public void setNavName(String navName) {
            this.navName = navName;
        }


        public int getSelect() {
            return select;
        }

        public void setSelect(int select) {
            this.select = select;
        }

        /**
         * Only the value 1 means selected; 0 and any other value mean unselected.
         */
        public boolean isSelected() {
            return select == 1;
        }


        /**
         * Compares all five fields, using Objects.equals so that two null strings count as equal.
         * A null argument returns false. The class does not override equals, so collections such
         * as List.contains still use identity, and this method must be called explicitly to
         * compare content.
         */
        public boolean isTheSame(CategoryItem item) {
            if(item != null) {
                return position == item.position &&
                        select == item.select &&
                        Objects.equals(navUrl, item.navUrl) &&
                        Objects.equals(navId, item.navId) &&
                        Objects.equals(navName, item.navName);
            }
            return false;
        }

    }

    /**
     * Product rows plus a separate count. As with CategoryWall, count is set on its own and is not
     * derived from rows.size().
     */
    public static class ProductArray implements IProguardKeeper {
        private int count;
        private List<ProductRow> rows;

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public List<ProductRow> getRows() {
            return rows;
        }

        public void setRows(List<ProductRow> rows) {
            this.rows = rows;
        }
    }

    /**
     * One selectable value inside a ProductMeta group, with its selection kept as a boolean rather
     * than an int flag.
     */
    public static class ProductMetaItem implements IProguardKeeper {
        private String valueId;
        private String valueName;
        private boolean sel;

        public String getValueId() {
            return valueId;
        }

        public void setValueId(String valueId) {
            this.valueId = valueId;
        }

        public String getValueName() {
            return valueName;
        }

        public void setValueName(String valueName) {
            this.valueName = valueName;
        }

        public boolean isSel() {
            return sel;
        }

        public void setSel(boolean sel) {
            this.sel = sel;
        }
    }

    /**
     * Group of attribute values under one property. The fields have no access modifier, so code in
     * the same package can read them directly and bypass the null-safe getter.
     */
    public static class ProductMeta implements IProguardKeeper {
        String propertyId;
        String propertyName;
        List<ProductMetaItem> metaAttItems;

        /**
         * Returns a fresh empty list when the field is null, without storing it. Items added to
         * that returned list are therefore lost, and setMetaAttItems must be used to attach a
         * list.
         */
        public List<ProductMetaItem> getMetaAttItems() {
            return metaAttItems == null ? new ArrayList<ProductMetaItem>() : metaAttItems;
        }

        public void setMetaAttItems(List<ProductMetaItem> metaAttItems) {
            this.metaAttItems = metaAttItems;
        }

        public String getPropertyId() {
            return propertyId;
        }

        public void setPropertyId(String propertyId) {
            this.propertyId = propertyId;
        }

        public String getPropertyName() {
            return propertyName;
        }

        public void setPropertyName(String propertyName) {
            this.propertyName = propertyName;
        }
    }

    /**
     * Body of a successful search. It carries the product list, filter and navigation data, label
     * groups, coupon, card and promotion details, and spelling-correction fields. getMetaAttrs and
     * getCorrectWordsTag add null handling; every other getter returns its field unchanged.
     */
    public static class ResultContent implements IProguardKeeper {
        private List<PriceTab> priceTabs; // 价格区间
        private TimeBase couponBase; // 优惠券基础信息
        private TimeBase promotionBase;
        private String couponDesc; // 优惠券描述
        private CardInfo cardInfo;
        private String cardName;

        private String promotionDesc;
        private String spellWord; // 搜索关键词
        private String correctWord; // 搜索纠错关键词
        private SalesLabelObj salesLabelObj; //店铺标签
        private List<SalesLabelObj> salesLabelObjs; //  店铺标签
        private DispatchLabelObj dispatchLabelObj; // 商品配送标签
        private boolean sensitiveWordFlag;
        private List<String> filterContent; // 过滤器返回字段
        private List<ProductMeta> metaAttrs; // 属性导航（Category Wall下属性信息）
        private CategoryWall categoryWall; // 品类信息
        private ProductArray products; // 商品信息
        /**
         * Index for the next request as supplied in the response. It defaults to 0 when absent.
         */
        private int nextIndex;
        private List<ChoiceMeta> choiceMetas;
        private List<String> hotCategoryIds; // 热门品类
        private List<TopAttr> topAttrs; // 规格属性
        private List<LabelAttr> labelList;
        private List<CorrectWordTag> correctWordsTag;  //DidYouMean标签
        private String correctEntityId; //所有者id
        private String correctEntityName; //所有者名字
        private List<ExtendInfo> extendInfos; //搜索品类拓展
        private int categoryFilter;   //是否限定只在搜索当前类目下查找 0不限定  1限定 默认设置为0
        private int privateflag; //是否是专属商品

        public int getPrivateflag() {
            return privateflag;
        }

        public void setPrivateflag(int privateflag) {
            this.privateflag = privateflag;
        }

        /**
         * Hides the correction tags when there are no product rows: the stored list is returned
         * only if products, its rows and at least one row are present, and null is returned
         * otherwise, even when the field was set. The field is read as rows directly rather than
         * through getRows().
         */
        public List<CorrectWordTag> getCorrectWordsTag() {
            if (getProducts() != null && getProducts().rows != null && !getProducts().rows.isEmpty()) {
                return correctWordsTag;
            }
            return null;
        }

        public void setCorrectWordsTag(List<CorrectWordTag> correctWordsTag) {
            this.correctWordsTag = correctWordsTag;
        }

        public String getCorrectEntityId() {
            return correctEntityId;
        }

        public void setCorrectEntityId(String correctEntityId) {
            this.correctEntityId = correctEntityId;
        }

        public String getCorrectEntityName() {
            return correctEntityName;
        }

        public void setCorrectEntityName(String correctEntityName) {
            this.correctEntityName = correctEntityName;
        }

        public List<SalesLabelObj> getSalesLabelObjs() {
            return salesLabelObjs;
        }

        public void setSalesLabelObjs(List<SalesLabelObj> salesLabelObj) {
            this.salesLabelObjs = salesLabelObj;
        }

        public List<PriceTab> getPriceTabs() {
            return priceTabs;
        }

        public void setPriceTabs(List<PriceTab> priceTabs) {
            this.priceTabs = priceTabs;
        }

        public TimeBase getCouponBase() {
            return couponBase;
        }

        public void setCouponBase(TimeBase couponBase) {
            this.couponBase = couponBase;
        }

        public TimeBase getPromotionBase() {
            return promotionBase;
        }

        public void setPromotionBase(TimeBase promotionBase) {
            this.promotionBase = promotionBase;
        }

        public String getCouponDesc() {
            return couponDesc;
        }

        public void setCouponDesc(String couponDesc) {
            this.couponDesc = couponDesc;
        }

        public CardInfo getCardInfo() {
            return cardInfo;
        }

        public void setCardInfo(CardInfo cardInfo) {
            this.cardInfo = cardInfo;
        }

        public List<TopAttr> getTopAttrs() {
            return topAttrs;
        }

        public void setTopAttrs(List<TopAttr> topAttrs) {
            this.topAttrs = topAttrs;
        }

        public List<LabelAttr> getLabelList() {
            return labelList;
        }

        public void setLabelList(List<LabelAttr> labelList) {
            this.labelList = labelList;
        }

        public CategoryWall getCategoryWall() {
            return categoryWall;
        }

        public void setCategoryWall(CategoryWall categoryWall) {
            this.categoryWall = categoryWall;
        }

        /**
         * The accessor uses the singular name extendInfo while the field is extendInfos, so the
         * bean property name and the field name differ.
         */
        public List<ExtendInfo> getExtendInfo() {
            return extendInfos;
        }

        public void setExtendInfo(List<ExtendInfo> extendInfos) {
            this.extendInfos = extendInfos;
        }

        public int getCategoryFilter() {
            return categoryFilter;
        }

        public void setCategoryFilter(int categoryFilter) {
            this.categoryFilter = categoryFilter;
        }

        public int getNextIndex() {
            return nextIndex;
        }

        public void setNextIndex(int nextIndex) {
            this.nextIndex = nextIndex;
        }

        public String getCardName() {
            return cardName;
        }

        public void setCardName(String cardName) {
            this.cardName = cardName;
        }

        public List<ChoiceMeta> getChoiceMetas() {
            return choiceMetas;
        }

        public void setChoiceMetas(List<ChoiceMeta> choiceMetas) {
            this.choiceMetas = choiceMetas;
        }

        public String getPromotionDesc() {
            return promotionDesc;
        }

        public void setPromotionDesc(String promotionDesc) {
            this.promotionDesc = promotionDesc;
        }

        public String getSpellWord() {
            return spellWord;
        }

        public void setSpellWord(String spellWord) {
            this.spellWord = spellWord;
        }

        public String getCorrectWord() {
            return correctWord;
        }

        public void setCorrectWord(String correctWord) {
            this.correctWord = correctWord;
        }

        public SalesLabelObj getSalesLabelObj() {
            return salesLabelObj;
        }

        public void setSalesLabelObj(SalesLabelObj salesLabelObj) {
            this.salesLabelObj = salesLabelObj;
        }

        public DispatchLabelObj getDispatchLabelObj() {
            return dispatchLabelObj;
        }

        public void setDispatchLabelObj(DispatchLabelObj dispatchLabelObj) {
            this.dispatchLabelObj = dispatchLabelObj;
        }

        /**
         * Uses a get prefix on a primitive boolean rather than is, so tools that look for
         * isSensitiveWordFlag will not find it.
         */
        public boolean getSensitiveWordFlag() {
            return sensitiveWordFlag;
        }

        public void setSensitiveWordFlag(boolean sensitiveWordFlag) {
            this.sensitiveWordFlag = sensitiveWordFlag;
        }

        public List<String> getFilterContent() {
            return filterContent;
        }

        public void setFilterContent(List<String> filterContent) {
            this.filterContent = filterContent;
        }

        /**
         * Same fallback as ProductMeta.getMetaAttItems: null becomes a new empty list that is not
         * stored, so additions to it are discarded.
         */
        public List<ProductMeta> getMetaAttrs() {
            return metaAttrs == null ? new ArrayList<ProductMeta>() : metaAttrs;
        }

        public void setMetaAttrs(List<ProductMeta> metaAttrs) {
            this.metaAttrs = metaAttrs;
        }

        public ProductArray getProducts() {
            return products;
        }

        public void setProducts(ProductArray products) {
            this.products = products;
        }

        public List<String> getHotCategoryIds() {
            return hotCategoryIds;
        }

        public void setHotCategoryIds(List<String> hotCategoryIds) {
            this.hotCategoryIds = hotCategoryIds;
        }
    }

    /**
     * Shared shape for the coupon base and the promotion base of ResultContent: a price-mode
     * string, start and end times as long values, and two message strings.
     */
    public static class TimeBase implements IProguardKeeper {
        private String itempricemode;
        private long starttime;
        private long endtime;
        private String useScenarioMsg;
        private String useChannelMsg;

        public String getItempricemode() {
            return itempricemode;
        }

        public void setItempricemode(String itempricemode) {
            this.itempricemode = itempricemode;
        }

        public long getStarttime() {
            return starttime;
        }

        public void setStarttime(long starttime) {
            this.starttime = starttime;
        }

        public long getEndtime() {
            return endtime;
        }

        public void setEndtime(long endtime) {
            this.endtime = endtime;
        }

        public String getUseScenarioMsg() {
            return useScenarioMsg;
        }

        public void setUseScenarioMsg(String useScenarioMsg) {
            this.useScenarioMsg = useScenarioMsg;
        }


        public String getUseChannelMsg() {
            return useChannelMsg;
        }

        public void setUseChannelMsg(String useChannelMsg) {
            this.useChannelMsg = useChannelMsg;
        }
    }

    /**
     * Dispatch label with a mark, a style and two image urls. It is used both per row
     * (ProductRow.dispatchInfo) and for the whole result (ResultContent.dispatchLabelObj).
     */
    public static class DispatchLabelObj implements IProguardKeeper {
        private String mark;
        private String style;
        private String offUrl;
        private String onUrl;

        public String getMark() {
            return mark;
        }

        public void setMark(String mark) {
            this.mark = mark;
        }

        public String getStyle() {
            return style;
        }

        public void setStyle(String style) {
            this.style = style;
        }

        public String getOffUrl() {
            return offUrl;
        }

        public void setOffUrl(String offUrl) {
            this.offUrl = offUrl;
        }

        public String getOnUrl() {
            return onUrl;
        }

        public void setOnUrl(String onUrl) {
            this.onUrl = onUrl;
        }
    }

    /**
     * One promotion entry. Its text is read by ProductRow.getPromotiontips (pmdesc) and
     * getPromotionNames (p1, then pmmark). The same type fills Promotion.pminfo,
     * Promotion.pmInfoLabels and PromotionInfo.pminfo.
     */
    public static class Pminfo implements IProguardKeeper {
        private String p1;
        private String pmmark;
        private String pmdesc;
        private int style;

        public int getStyle() {
            return style;
        }

        public void setStyle(int style) {
            this.style = style;
        }

        public String getPmmark() {
            return pmmark;
        }

        public void setPmmark(String pmmark) {
            this.pmmark = pmmark;
        }


        public String getPmdesc() {
            return pmdesc;
        }

        public void setPmdesc(String pmdesc) {
            this.pmdesc = pmdesc;
        }


        public String getP1() {
            return p1;
        }

        public void setP1(String p1) {
            this.p1 = p1;
        }

        /**
         * Two entries count as equal when their pmmark values match or their p1 values match, so
         * one shared field is enough. A field that is missing never matches, so two entries that
         * both lack pmmark, or both lack p1, are not equal on that field. List.contains, indexOf
         * and remove on Pminfo lists follow this rule.
         */
        @Override
        public boolean equals(Object obj) {
            if (obj instanceof Pminfo) {
                Pminfo info = (Pminfo) obj;
                return (pmmark != null && TextUtils.equals(info.getPmmark(), pmmark)) || (p1 != null && TextUtils.equals(info.getP1(), p1));
            }
            return false;
        }
    }

    /**
     * Promotion attached to a ProductRow. Most prices are ints, while vipprice and predictPrice
     * are strings. ProductRow reads pmprice, vipprice, prePriceTheme, preMultiPrice and pminfo
     * from it.
     */
    public static class Promotion implements IProguardKeeper {
        private int bgprice;
        /**
         * Kept as a String here while PromotionInfo uses an int. ProductRow.getVipprice treats ""
         * and "0" here as no VIP price.
         */
        private String vipprice;
        private String prePriceTheme;
        private List<Pminfo> pminfo;
        /**
         * Kept separate from pminfo, and ProductRow's tip and name getters read only pminfo, so
         * entries here do not appear in either list.
         */
        private List<Pminfo> pmInfoLabels;//原始促销标签信息
        private String preSaleLabel;
        private String predictPrice;
        private String skuPmFilterFlag; //营销品标记
        private List<PmPriceLabel> pmPriceLabels; //商详页展示促销聚合变价标签
        /**
         * Holds the AggPriceModel type from the shared component package, not the AggPriceLabel
         * class declared below.
         */
        private List<AggPriceModel> aggPriceLabels; //促销聚合变价标签
        /**
         * Chosen by ProductRow.getItemPmPrice whenever this promotion exists, so a 0 here yields a
         * 0 item price rather than the area price.
         */
        private int pmprice;
        private int preMultiPrice;//原始促销倍率
        private int prePriceType;// 预售定金类型
        private int preSaleJumpType;// 预售页类型
        private int preSalePrice;//预售预估金额（预售阶梯价）
        private int fillNum;//难得始终商品预售补齐数
        private int skuMainJumpType;//分享赚计划类型 1:独买 2：分享赚  3：普通 4:限购 5:预售 6:团购
        private String groupBuyRuleId; //有团购品时代表活动ID

        /**
         * True only when preSaleJumpType is exactly 1. The default 0 and any other type return
         * false.
         */
        public boolean isPrePayProduct() {
            return 1 == preSaleJumpType;
        }

        public List<AggPriceModel> getAggPriceLabels() {
            return aggPriceLabels;
        }

        public void setAggPriceLabels(List<AggPriceModel> aggPriceLabels) {
            this.aggPriceLabels = aggPriceLabels;
        }

        public int getFillNum() {
            return fillNum;
        }

        public void setFillNum(int fillNum) {
            this.fillNum = fillNum;
        }

        public String getPredictPrice() {
            return predictPrice;
        }

        public void setPredictPrice(String predictPrice) {
            this.predictPrice = predictPrice;
        }

        public String getSkuPmFilterFlag() {
            return skuPmFilterFlag;
        }

        public void setSkuPmFilterFlag(String skuPmFilterFlag) {
            this.skuPmFilterFlag = skuPmFilterFlag;
        }

        public String getPreSaleLabel() {
            return preSaleLabel;
        }

        public int getPreSalePrice() {
            return preSalePrice;
        }

        public void setPreSalePrice(int preSalePrice) {
            this.preSalePrice = preSalePrice;
        }

        public int getSkuMainJumpType() {
            return skuMainJumpType;
        }

        public void setSkuMainJumpType(int skuMainJumpType) {
            this.skuMainJumpType = skuMainJumpType;
        }

        public String getGroupBuyRuleId() {
            return groupBuyRuleId;
        }

        public void setGroupBuyRuleId(String groupBuyRuleId) {
            this.groupBuyRuleId = groupBuyRuleId;
        }

        public List<PmPriceLabel> getPmPriceLabels() {
            return pmPriceLabels;
        }

        public void setPmPriceLabels(List<PmPriceLabel> pmPriceLabels) {
            this.pmPriceLabels = pmPriceLabels;
        }

        public List<Pminfo> getPmInfoLabels() {
            return pmInfoLabels;
        }

        public void setPmInfoLabels(List<Pminfo> pmInfoLabels) {
            this.pmInfoLabels = pmInfoLabels;
        }

        public void setPreSaleLabel(String preSaleLabel) {
            this.preSaleLabel = preSaleLabel;
        }

        public int getPreSaleJumpType() {
            return preSaleJumpType;
        }

        public void setPreSaleJumpType(int preSaleJumpType) {
            this.preSaleJumpType = preSaleJumpType;
        }

        public int getPmprice() {
            return pmprice;
        }

        public void setPmprice(int pmprice) {
            this.pmprice = pmprice;
        }

        public String getVipprice() {
            return vipprice;
        }

        public int getBgprice() {
            return bgprice;
        }

        public void setBgprice(int bgprice) {
            this.bgprice = bgprice;
        }

        public List<Pminfo> getPminfo() {
            return pminfo;
        }

        public void setPminfo(List<Pminfo> pminfo) {
            this.pminfo = pminfo;
        }


        public void setVipprice(String vipprice) {
            this.vipprice = vipprice;
        }

        public String getPrePriceTheme() {
            return prePriceTheme;
        }

        public void setPrePriceTheme(String prePriceTheme) {
            this.prePriceTheme = prePriceTheme;
        }

        public int getPrePriceType() {
            return prePriceType;
        }

        public void setPrePriceType(int prePriceType) {
            this.prePriceType = prePriceType;
        }

        public int getPreMultiPrice() {
            return preMultiPrice;
        }

        public void setPreMultiPrice(int preMultiPrice) {
            this.preMultiPrice = preMultiPrice;
        }
    }

    /**
     * Sales label used by ResultContent, singly and as a list, with a boolean selection flag.
     * isValid checks that it can be shown.
     */
    public static class SalesLabelObj implements IProguardKeeper {
        private String salesLabelId; // id
        private String salesLabelName; // 卖点名称
        private boolean select;

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        public String getSalesLabelId() {
            return salesLabelId;
        }

        public void setSalesLabelId(String salesLabelId) {
            this.salesLabelId = salesLabelId;
        }

        public String getSalesLabelName() {
            return salesLabelName;
        }

        public void setSalesLabelName(String salesLabelName) {
            this.salesLabelName = salesLabelName;
        }


        /**
         * Requires both the id and the name to be non-empty; a label missing either one, including
         * an empty string, is invalid.
         */
        public boolean isValid() {
            return !TextUtils.isEmpty(salesLabelName) && !TextUtils.isEmpty(salesLabelId);
        }
    }

    /**
     * One price-range tab with an id, display text and a selection flag. It has no logic.
     */
    public static class PriceTab implements IProguardKeeper {
        private String id;
        private String desc;
        private boolean select;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }

    /**
     * A typed list of strings; this class does not interpret the type or the values.
     */
    public static class ChoiceMeta implements IProguardKeeper {

        private String type;// 类型
        private List<String> datas;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public List<String> getDatas() {
            return datas;
        }

        public void setDatas(List<String> datas) {
            this.datas = datas;
        }
    }


    /**
     * Aggregated price label with an int price, tag ids, a name and a string flag for the
     * strike-through price. It has no logic.
     */
    public static class AggPriceLabel implements IProguardKeeper {
        private int price;//价格
        private String tagId;
        private String customerTagId;
        private String tagName;
        private String linethrough;//划线价； 1-显示

        public int getPrice() {
            return price;
        }

        public void setPrice(int price) {
            this.price = price;
        }

        public String getTagId() {
            return tagId;
        }

        public void setTagId(String tagId) {
            this.tagId = tagId;
        }

        public String getCustomerTagId() {
            return customerTagId;
        }

        public void setCustomerTagId(String customerTagId) {
            this.customerTagId = customerTagId;
        }

        public String getTagName() {
            return tagName;
        }

        public void setTagName(String tagName) {
            this.tagName = tagName;
        }

        public String getLinethrough() {
            return linethrough;
        }

        public void setLinethrough(String linethrough) {
            this.linethrough = linethrough;
        }
    }


    /**
     * Price label shown with a promotion: a label, an int style, and a price kept as text.
     */
    public static class PmPriceLabel implements IProguardKeeper {
        private String label; // 展示标签：白粉，难得，特价
        private int style;
        private String inPrice; //聚合入口使用的价格

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public int getStyle() {
            return style;
        }

        public void setStyle(int style) {
            this.style = style;
        }

        public String getInPrice() {
            return inPrice;
        }

        public void setInPrice(String inPrice) {
            this.inPrice = inPrice;
        }
    }

    /**
     * Correction tag with a name and a type string. It is used both per row
     * (ProductRow.correctWordsTag) and for the whole result (ResultContent.correctWordsTag), where
     * the result-level getter hides it when there are no rows.
     */
    public static class CorrectWordTag implements IProguardKeeper {
        private String name;
        private String abInfo;   //返回错误类型

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getAbInfo() {
            return abInfo;
        }

        public void setAbInfo(String abInfo) {
            this.abInfo = abInfo;
        }
    }
    /**
     * Per-row label with an int type and an icon url. It is distinct from SalesLabelObj, which
     * carries an id, a name and a selection flag instead.
     */
    public static class SalesLabel implements IProguardKeeper {
        private int salesLabelType;
        private String salesLabelUrl; //icon url

        public String getSalesLabelUrl() {
            return salesLabelUrl;
        }

        public void setSalesLabelUrl(String salesLabelUrl) {
            this.salesLabelUrl = salesLabelUrl;
        }

        public int getSalesLabelType() {
            return salesLabelType;
        }

        public void setSalesLabelType(int salesLabelType) {
            this.salesLabelType = salesLabelType;
        }
    }


    /**
     * Ranking data for a row, all kept as strings, ranking position included, so any numeric
     * comparison needs parsing by the caller.
     */
    public static class RankInfo implements IProguardKeeper {
        private String rankId;
        private String rankName;
        private String rankType;
        private String ranking;
        private String recDesc;  //推荐语
        private String tabid; //搜索框tab值

        public void setTabid(String tabid) {
            this.tabid = tabid;
        }

        public String getRankId() {
            return rankId;
        }

        public void setRankId(String rankId) {
            this.rankId = rankId;
        }

        public String getRankName() {
            return rankName;
        }

        public void setRankName(String rankName) {
            this.rankName = rankName;
        }

        public String getRankType() {
            return rankType;
        }

        public void setRankType(String rankType) {
            this.rankType = rankType;
        }

        public String getRanking() {
            return ranking;
        }

        public void setRanking(String ranking) {
            this.ranking = ranking;
        }


        public String getRecDesc() {
            return recDesc;
        }

        public void setRecDesc(String recDesc) {
            this.recDesc = recDesc;
        }

        public String getTabid() {
            return tabid;
        }
    }


    /**
     * Smaller product shape carrying a PromotionInfo rather than a Promotion. Unlike ProductRow,
     * getSkuReferPrice here returns null when unset instead of "0", and there are no derived price
     * getters.
     */
    public static class ProductInfo implements IProguardKeeper {
        private String skuId;
        private String skuTitle;
        private String skuReferPrice;
        private String skuPicCdnUrl;
        private PromotionInfo promotion;
        private int skuIsNew;

        public int getSkuIsNew() {
            return skuIsNew;
        }

        public void setSkuIsNew(int skuIsNew) {
            this.skuIsNew = skuIsNew;
        }

        public String getSkuId() {
            return skuId;
        }

        public void setSkuId(String skuId) {
            this.skuId = skuId;
        }

        public String getSkuTitle() {
            return skuTitle;
        }

        public void setSkuTitle(String skuTitle) {
            this.skuTitle = skuTitle;
        }

        public String getSkuReferPrice() {
            return skuReferPrice;
        }

        public void setSkuReferPrice(String skuReferPrice) {
            this.skuReferPrice = skuReferPrice;
        }

        public String getSkuPicCdnUrl() {
            return skuPicCdnUrl;
        }

        public void setSkuPicCdnUrl(String skuPicCdnUrl) {
            this.skuPicCdnUrl = skuPicCdnUrl;
        }

        public PromotionInfo getPromotion() {
            return promotion;
        }

        public void setPromotion(PromotionInfo promotion) {
            this.promotion = promotion;
        }
    }

    /**
     * Card details for the result, with a description and start and end times as long values. It
     * has no logic.
     */
    public static class CardInfo implements IProguardKeeper {
        private String cardDesc;
        private long startTime;
        private long endTime;

        public String getCardDesc() {
            return cardDesc;
        }

        public void setCardDesc(String cardDesc) {
            this.cardDesc = cardDesc;
        }

        public long getStartTime() {
            return startTime;
        }

        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }

        public long getEndTime() {
            return endTime;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }
    }

    /**
     * Extension block placed at a given position in the result list. Its data stays as raw Gson
     * JsonObject entries; this class does not interpret them, and reading them by extendEnum is
     * left to the caller.
     */
    public static class ExtendInfo implements IProguardKeeper {

        private String extendEnum; // 拓展对象
        private int position; // 位置
        private boolean isGrid;
        /**
         * Raw JSON objects with no fixed schema here. Callers must check for missing members
         * themselves, since JsonObject.get returns null for an absent key.
         */
        private List<JsonObject> data;

        public int getPosition() {
            return position;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        public boolean isGrid() {
            return isGrid;
        }

        public void setGrid(boolean grid) {
            isGrid = grid;
        }

        public String getExtendEnum() {
            return extendEnum;
        }

        public void setExtendEnum(String extendEnum) {
            this.extendEnum = extendEnum;
        }

        public List<JsonObject> getData() {
            return data;
        }

        public void setData(List<JsonObject> data) {
            this.data = data;
        }

    }
}
