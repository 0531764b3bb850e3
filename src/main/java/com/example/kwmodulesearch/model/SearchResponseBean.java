/*
 * A data model for a product search reply: the outer bean holds a success flag, an error code, a
 * message and one ResultContent, and the nested static classes describe each part of that content.
 * ResultContent links to ProductArray, whose ProductRow items hold each product's prices, stock
 * flags, labels and an optional Promotion carrying Pminfo entries. Other nested types hold
 * filters, tabs, labels and a category wall. Most members are plain getters and setters. The logic
 * that is there converts flag integers and strings into booleans, picks a promotion price or falls
 * back to the area price, formats share values, and compares category walls item by item.
 */
package com.example.kwmodulesearch.model;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.quarinex.component.base.ItemPlaceHolder;
import com.quarinex.component.model.AggPriceModel;

import com.quarinex.component.proguard.IProguardKeeper;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Root of the reply. Every nested type is Serializable as well, so a whole reply can be serialized
 * as one graph. Renaming a private field changes that serialized form.
 */
public class SearchResponseBean implements IProguardKeeper, Serializable {

    /**
     * Holds the whole search payload. It stays null until set, so callers must check it before
     * reaching products or filters.
     */
    private ResultContent content;
    private String errorCode;
    /**
     * A boxed Boolean, so three states exist: true, false and null when the value was never set.
     * Unboxing it directly throws on null.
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
     * Container for one page of search output: the product list, spelling correction words, filter
     * metadata, coupon and promotion banners, label rows, price tabs, the category wall and
     * extension blocks. Only getCorrectWordsTag and getMetaAttrs add logic; every other accessor
     * returns its field unchanged, null included.
     */
    public static class ResultContent implements IProguardKeeper, Serializable {
        private DispatchLabelObj dispatchLabelObj;
        private int categoryFilter;
        private String correctWord;
        private String spellWord;
        private List<ProductMeta> metaAttrs;
        private ProductArray products;
        private String couponDesc;
        private String promotionDesc;
        private TimeBase couponBase;
        private TimeBase promotionBase;
        private List<ExtendInfo> extendInfos;
        private SalesLabelObj salesLabelObj;
        private List<SalesLabelObj> salesLabelObjs;
        private List<PriceTab> priceTabs;
        private CategoryWall categoryWall;
        private boolean sensitiveWordFlag;
        private List<String> filterContent;
        private List<LabelAttr> labelList;
        /**
         * Primitive int, so a reply without this value reads as 0, not null.
         */
        private int nextIndex;
        private String cardName;
        private List<ChoiceMeta> choiceMetas;
        private List<TopAttr> topAttrs;
        private CardInfo cardInfo;
        private String correctEntityId;
        private String correctEntityName;
        private List<CorrectWordTag> correctWordsTag;
        private List<String> hotCategoryIds;
        private int privateflag;

        public int getPrivateflag() {
            return privateflag;
        }

        public void setPrivateflag(int privateflag) {
            this.privateflag = privateflag;
        }

        /**
         * Returns the correction tags only when the page has at least one product row. If products
         * is null, rows is null or rows is empty, it returns null even when correctWordsTag was
         * set. For example, a reply with tags and zero rows yields null, and the same reply with
         * one row yields the tags.
         */
        public List<CorrectWordTag> getCorrectWordsTag(){
            // The null checks run left to right and stop at the first failure, so rows is never
            // read through a null ProductArray.
            if(getProducts() != null&&getProducts().rows != null&&!getProducts().rows.isEmpty()){
                return correctWordsTag;}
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

        public void setSalesLabelObjs(List<SalesLabelObj> salesLabelObjs) {
            this.salesLabelObjs = salesLabelObjs;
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
         * The accessor pair is named in the singular while the backing field is extendInfos. Code
         * that works by field name must use extendInfos; code that calls methods uses
         * getExtendInfo and setExtendInfo.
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
         * Never returns null. When the field is null it builds a new empty list on every call, and
         * that list is not stored. Items added to it in that case are lost, so use setMetaAttrs to
         * attach data.
         */
        public List<ProductMeta> getMetaAttrs() {

            return metaAttrs == null ? new ArrayList<>() : metaAttrs;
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
     * Card description plus start and end values kept as longs. No check here ensures that endTime
     * follows startTime.
     */
    public static class CardInfo implements IProguardKeeper, Serializable {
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
     * Time window and messages shared by couponBase and promotionBase in ResultContent. The
     * all-lowercase names starttime and endtime are the field names, and the getters and setters
     * follow them.
     */
    public static class TimeBase implements IProguardKeeper, Serializable {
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
     * One extension block placed among the results. extendEnum names the kind of block, position
     * and isGrid give its placement, and data holds untyped JSON objects that the reader must
     * interpret by kind.
     */
    public static class ExtendInfo implements IProguardKeeper, Serializable {
        private String extendEnum;
        /**
         * Raw Gson JsonObject entries, left unparsed so that each block kind can define its own
         * shape.
         */
        private List<JsonObject> data;
        private int position;
        private boolean isGrid;

        public int getPosition() {
            return position;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        /**
         * Boolean accessors named isX set the field isGrid through setGrid. Mappers that infer
         * property names from accessors see the property as grid, while the field is still isGrid.
         */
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

    /**
     * One selectable price tab: an id, its display text and whether it is selected.
     */
    public static class PriceTab implements IProguardKeeper, Serializable {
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
     * One highlighted attribute value: property and value ids, a name, a url and an int position.
     */
    public static class TopAttr implements IProguardKeeper, Serializable {
        private String propertyId;
        private String valueId;
        private String valueName;
        private String valueUrl;
        private int position;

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
     * A label entry with a code, a name and a tag id, all strings.
     */
    public static class LabelAttr implements IProguardKeeper, Serializable {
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
     * A choice group: a type string and its list of string values.
     */
    public static class ChoiceMeta implements IProguardKeeper, Serializable {
        private String type;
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
     * A page of product rows. count is stored apart from rows and is never derived from
     * rows.size(), so the two can differ, for example when count is a total across pages.
     */
    public static class ProductArray implements IProguardKeeper, Serializable {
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
     * One product in the result list. It implements ItemPlaceHolder through getOrder. Beyond plain
     * fields it derives display values: the promotion price with an area-price fallback, the VIP
     * and pre-sale theme strings, promotion tip and name lists, share ratio text and share
     * earnings, and integer flags turned into booleans. Fields are declared in several places
     * through the class; in Java their position does not matter.
     */
    public static class ProductRow implements ItemPlaceHolder, IProguardKeeper, Serializable {
        /**
         * Per-row correction tags, separate from ResultContent's list. This getter has no
         * product-count gate.
         */
        private List<CorrectWordTag> correctWordsTag;
        private int storeBelong;
        private float distance;
        private String featureLabel;
        private List<SalesLabel> salesLabels;
        private String video;
        private String adFlag;
        private String isPromotionPic;
        private DispatchLabelObj dispatchInfo;
        private String correctEntityId;
        private boolean isCorrectProduct;

        private int goodShop;
        private boolean isPerme;
        private String firstUpTime;
        private int areaSaleCount;
        private String _datasource;
        private String adInfo;
        private int sharePrice;
        private String skey;
        /**
         * A nested result object of a type defined outside this file, stored and returned as is.
         */
        private KwStoreAppModel.Result result;
        /**
         * Raw share ratio. It is exposed only through getShareRatio, which divides it by 10 and
         * formats it, and through getShareEarn, which divides it by 10000.
         */
        private double shareRatio;
        private int specification;
        private int marketSku;
        private String couponId;

        public String getIsPromotionPic() {
            return isPromotionPic;
        }

        public void setIsPromotionPic(String isPromotionPic) {
            this.isPromotionPic = isPromotionPic;
        }

        public List<CorrectWordTag> getCorrectWordsTag() {
            return correctWordsTag;
        }

        public void setCorrectWordsTag(List<CorrectWordTag> correctWordsTag) {
            this.correctWordsTag = correctWordsTag;
        }

        public boolean isCorrectProduct() {
            return isCorrectProduct;
        }

        public void setCorrectProduct(boolean correctProduct) {
            isCorrectProduct = correctProduct;
        }

        public String getCorrectEntityId() {
            return correctEntityId;
        }

        public void setCorrectEntityId(String correctEntityId) {
            this.correctEntityId = correctEntityId;
        }

        public DispatchLabelObj getDispatchInfo() {
            return dispatchInfo;
        }

        public void setDispatchInfo(DispatchLabelObj dispatchInfo) {
            this.dispatchInfo = dispatchInfo;
        }

        public int getStoreBelong() {
            return storeBelong;
        }

        public void setStoreBelong(int storeBelong) {
            this.storeBelong = storeBelong;
        }

        public float getDistance() {
            return distance;
        }

        public void setDistance(float distance) {
            this.distance = distance;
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

        public RankInfo getRankInfo() {
            return rankInfo;
        }

        public void setRankInfo(RankInfo rankInfo) {
            this.rankInfo = rankInfo;
        }

        /**
         * Declared here between methods, but this is an ordinary instance field like the others.
         */
        private RankInfo rankInfo;
        public int getMarketSku() {

            return marketSku;
        }

        public void setMarketSku(int marketSku) {

            this.marketSku = marketSku;
        }

        private String storeDeliveryType;
        private String shopName;
        private String skuCooperatorId;
        private String flagshipStoreid;
        private int sameStoreSale;
        private float skuCommentRate;
        private String sharePlusPlanId;
        private int sharePlusPlanType;
        private float sharePlusPrice;
        /**
         * Starts true for a newly built row, so a row without stock data counts as in stock.
         * hasCityStock and hasMallStock start false.
         */
        private boolean hasStock = true;
        private boolean hasCityStock;
        private boolean hasMallStock;
        private int skuCommentNum;

        /**
         * Divides the raw ratio by 10 and formats it with at most two decimals, dropping trailing
         * zeros. A raw value of 125 gives "12.5", 7 gives "0.7", 30 gives "3" and 0 gives "0". The
         * return type is String, while setShareRatio takes a double, so the getter and setter do
         * not form a round trip.
         */
        public String getShareRatio() {
            // Builds a new DecimalFormat on every call. Instances are not shared, so no formatter
            // state is kept between calls.
            DecimalFormat decimalFormat = new DecimalFormat("#.##");
            return decimalFormat.format(shareRatio / 10);
        }

        public void setShareRatio(double shareRatio) {

            this.shareRatio = shareRatio;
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
         * True only when sameStoreSale is exactly 1. Zero, 2 or any other value yields false.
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
         * Shows the comment rate without a trailing ".0" when it is whole. 4.0f gives "4" and 4.5f
         * gives "4.5". The cast check compares the float to its truncated int value, so values
         * beyond int range would not take the whole-number branch as expected.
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
         * True only when adFlag is the string "1". A null, empty or any other value is false,
         * because TextUtils.equals handles null on either side.
         */
        public boolean isAd() {
            return TextUtils.equals(this.adFlag, "1");
        }

        /**
         * Backed by showLine, which starts true for a new row.
         */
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
         * True only when goodShop equals 1, while getGoodShop returns the raw int.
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

        public KwStoreAppModel.Result getResult() {

            return result;
        }

        public void setResult(KwStoreAppModel.Result result) {

            this.result = result;
        }

        private String drainCode;
        private String drainName;
        /**
         * Defaults to true, so rows show the line unless setShowLine(false) is called.
         */
        private boolean showLine = true;

        private int skuIsGlobal;
        private int areaPrice;
        private String skuId;
        private String skuPicCdnUrl;
        private int areaMinBuyCount;
        private String currentPageIndex;
        private String storeId;
        private String storeName;
        private String storeCode;
        /**
         * Grid layout flag. getOrder reads it to choose between two order values.
         */
        private boolean isGrid;
        private int skuOperationModel;
        private int position;
        private String salesLabelUrl;
        private String skuReferPrice;
        private String skuTitle;
        private int skuIsNew;
        private String inventoryFlag;

        private Promotion promotion;
        private String cardId;
        private String promotionId;
        private List<String> coreAttrs;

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

        public int getSpecification() {

            return specification;
        }

        public void setSpecification(int specification) {

            this.specification = specification;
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
         * True when storeId is non-empty and differs from the literal "8000". A null or empty id
         * gives false, and so does exactly "8000".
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
         * True when skuOperationModel is 1 or 5. Every other value, the default 0 included, gives
         * false.
         */
        public boolean isSelf() {
            return this.getSkuOperationModel() == 1 || this.getSkuOperationModel() == 5;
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
         * True only when skuIsGlobal equals 1.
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

        public int getAreaMinBuyCount() {

            return areaMinBuyCount;
        }

        public void setAreaMinBuyCount(int areaMinBuyCount) {

            this.areaMinBuyCount = areaMinBuyCount;
        }

        /**
         * Substitutes "0" for a null reference price, so callers that parse or display it never
         * get null. An empty string passes through unchanged.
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
         * The price used for display and for getShareEarn. With a Promotion attached it returns
         * that promotion's pmprice, even if pmprice is 0. Without one it falls back to areaPrice.
         * For example, a row with areaPrice 1999 and a Promotion whose pmprice is 1799 returns
         * 1799; remove the Promotion and it returns 1999.
         */
        public int getItemPmPrice() {
            if (getPromotion() != null) {
                return getPromotion().getPmprice();
            }

            return this.getAreaPrice();
        }

        /**
         * Returns the promotion's VIP price string only when a Promotion exists and its vipprice
         * is neither null, empty nor "0". Otherwise it returns null, so a null result means no VIP
         * price to show.
         */
        public String getVipprice() {
            if (getPromotion() != null && !TextUtils.isEmpty(getPromotion().getVipprice()) && !TextUtils.equals("0", getPromotion().getVipprice())) {
                return getPromotion().getVipprice();
            }
            return null;
        }
        /**
         * Returns the promotion's pre-price theme when present and non-empty. In every other case
         * it returns null, never an empty string.
         */
        public String getPrePriceTheme() {
            if (getPromotion() != null && !TextUtils.isEmpty(getPromotion().getPrePriceTheme())) {
                return getPromotion().getPrePriceTheme();
            }
            return null;
        }

        /**
         * With a Promotion it returns that promotion's preMultiPrice. Without one it calls
         * getItemPmPrice, which also finds no Promotion and so returns areaPrice.
         */
        public int getPreMultiPrice() {
            if (getPromotion() != null) {
                return getPromotion().getPreMultiPrice();
            }
            return getItemPmPrice();
        }
        /**
         * Collects the pmdesc text of each Pminfo in order, skipping null or empty descriptions.
         * It returns a new list on every call, empty when there is no Promotion or no pminfo list,
         * and never returns null.
         */
        public List<String> getPromotiontips() {
            List<String> list = new ArrayList<>();
            if (getPromotion() != null && getPromotion().getPminfo() != null) {
                // Iterates the live pminfo list without copying it. A null element in that list
                // would throw when getPmdesc is called on it.
                for (SearchResponseBean.Pminfo p : getPromotion().getPminfo()) {
                    if (!TextUtils.isEmpty(p.getPmdesc())) {
                        list.add(p.getPmdesc());
                    }
                }
            }
            return list;
        }

        /**
         * Builds one display name per Pminfo, taking p1 when it is non-empty and otherwise pmmark.
         * Entries where both are empty are skipped. For example, {p1 "A", pmmark "B"} gives "A",
         * {p1 "", pmmark "B"} gives "B", and {p1 null, pmmark null} adds nothing. It returns a
         * new, possibly empty list.
         */
        public List<String> getPromotionNames() {
            List<String> list = new ArrayList<>();
            if (getPromotion() != null && getPromotion().getPminfo() != null) {
                for (SearchResponseBean.Pminfo p : getPromotion().getPminfo()) {
                    // Reset for each entry, so a name found for one Pminfo never carries over to
                    // the next.
                    String name = null;
                    if (!TextUtils.isEmpty(p.getP1())) {
                        name = p.getP1();
                    } else if(!TextUtils.isEmpty(p.getPmmark())){
                        name = p.getPmmark();
                    }

                    if (!TextUtils.isEmpty(name)) {
                        list.add(name);
                    }
                }
            }
            return list;
        }

        public int getSkuIsNew() {
            return skuIsNew;
        }

        public void setSkuIsNew(int skuIsNew) {
            this.skuIsNew = skuIsNew;
        }

        /**
         * True only when skuIsNew equals 1.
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
         * Share earnings as the item price times the raw ratio divided by 10000, computed in
         * double and boxed. For example, price 1999 with ratio 25 gives 1999 * 25 / 10000 =
         * 4.9975. It follows getItemPmPrice, so a promotion price takes precedence over areaPrice.
         */
        public Double getShareEarn(){
            return getItemPmPrice() * shareRatio/10000;
        }
        public String getInventoryFlag() {
            return inventoryFlag;
        }

        public void setInventoryFlag(String inventoryFlag) {
            this.inventoryFlag = inventoryFlag;
        }

        /**
         * Package-private helper for getOrder. True only when inventoryFlag is the string "1".
         */
        boolean isInventoryFlag(){
            return TextUtils.equals(this.inventoryFlag, "1");
        }

        /**
         * Order value for ItemPlaceHolder. The inventory flag is checked first and overrides the
         * layout: 1060 when isInventoryFlag is true, otherwise 40 for a grid row and 4 for a
         * non-grid row.
         */
        @Override
        public int getOrder() {
            if (isInventoryFlag()) {
                return 1060;
            }
            return isGrid ? 40 : 4;
        }
    }

    /**
     * Promotion and pricing data attached to a ProductRow: base, promotion and VIP prices,
     * pre-sale fields, price labels and the Pminfo entries that drive getPromotiontips and
     * getPromotionNames. Prices are ints except vipprice and predictPrice, which are strings.
     */
    public static class Promotion implements IProguardKeeper, Serializable {
        private int bgprice;
        private int pmprice;
        /**
         * Kept as a String. ProductRow.getVipprice treats both empty and "0" as absent.
         */
        private String vipprice;
        private List<Pminfo> pminfo;
        private int preSaleJumpType;
        private String preSaleLabel;
        private String prePriceTheme;
        private int prePriceType;

        /**
         * True only when preSaleJumpType equals 1.
         */
        public boolean isPrePayProduct(){
            return 1 == preSaleJumpType;
        }

        private int preMultiPrice;

        private List<PmPriceLabel> pmPriceLabels;

        private List<Pminfo> pmInfoLabels;

        /**
         * Labels use the AggPriceModel type from the imported component package, not the
         * AggPriceLabel class defined below.
         */
        public List<AggPriceModel> getAggPriceLabels() {
            return aggPriceLabels;
        }

        public void setAggPriceLabels(List<AggPriceModel> aggPriceLabels) {
            this.aggPriceLabels = aggPriceLabels;
        }

        private List<AggPriceModel> aggPriceLabels;
        private int preSalePrice;
        private int skuMainJumpType;
        private String groupBuyRuleId;
        private String predictPrice;

        private String skuPmFilterFlag;

        private int fillNum;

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

        public void setVipprice(String vipprice) {
            this.vipprice = vipprice;
        }

        public List<Pminfo> getPminfo() {
            return pminfo;
        }

        public void setPminfo(List<Pminfo> pminfo) {
            this.pminfo = pminfo;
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
     * One promotion entry with a mark, the p1 text, a description and an int style. ProductRow
     * reads pmdesc for tips, and p1 or else pmmark for names.
     */
    public static class Pminfo implements IProguardKeeper, Serializable {
        private String pmmark;
        private String p1;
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
         * Two entries count as equal when this entry's pmmark is non-null and matches the other's,
         * or when this entry's p1 is non-null and matches the other's. For example, {pmmark "X",
         * p1 null} equals {pmmark "X", p1 "Y"}. When this entry has both fields null it equals
         * nothing, not even an entry with the same nulls. Anything that is not a Pminfo returns
         * false.
         */
        @Override
        public boolean equals(Object o) {
            if (o instanceof Pminfo) {
                Pminfo p = ((Pminfo) o);
                return (this.pmmark != null && TextUtils.equals(p.getPmmark(), this.pmmark)) || (this.p1 != null && TextUtils.equals(p.getP1(), this.p1));
            }

            return false;
        }
    }

    /**
     * A price label: text, an int style and an inPrice string.
     */
    public static class PmPriceLabel implements IProguardKeeper, Serializable {
        private String label;
        private int style;
        private String inPrice;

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
     * A sales label pairing an int type with an image url.
     */
    public static class SalesLabel implements IProguardKeeper, Serializable {
        private int salesLabelType;
        private String salesLabelUrl;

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
     * One filterable property with its selectable values. The fields have package access, so code
     * in this package can reach them without the getters.
     */
    public static class ProductMeta implements IProguardKeeper, Serializable {
        String propertyId;
        String propertyName;
        List<ProductMetaItem> metaAttItems;

        /**
         * Returns a new empty list instead of null when no items are set. As with getMetaAttrs,
         * additions to that fresh list are not kept.
         */
        public List<ProductMetaItem> getMetaAttItems() {

            return metaAttItems == null ? new ArrayList<>() : metaAttItems;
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
     * One value of a ProductMeta property, with a sel flag marking whether it is selected.
     */
    public static class ProductMetaItem implements IProguardKeeper, Serializable {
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
     * A sales label filter option: an id, a display name and a selection flag.
     */
    public static class SalesLabelObj implements IProguardKeeper, Serializable {
        private String salesLabelId;
        private String salesLabelName;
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
         * True only when both the name and the id are non-null and non-empty. A label with a name
         * but no id is invalid.
         */
        public boolean isValid() {
            return !TextUtils.isEmpty(salesLabelName) && !TextUtils.isEmpty(salesLabelId);
        }
    }


    /**
     * Category navigation strip: a count and a list of CategoryItem. It takes part in
     * ItemPlaceHolder ordering through getOrder, and isTheSame lets callers skip rebuilding when
     * two walls match.
     */
    public static class CategoryWall implements ItemPlaceHolder, IProguardKeeper, Serializable {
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

        /**
         * Compares two walls by count, list length and each item in turn. For example, two walls
         * with count 3 and three matching items return true. The same walls with counts 3 and 4
         * return false. A null argument returns false.
         */
        public boolean isTheSame(CategoryWall data) {
            if (data == null) {
                return false;
            }

            // The count result is computed first but checked only after the size test, so a list
            // size mismatch is reported before a count mismatch; both paths return false.
            boolean result = this.count == data.count;
            // A null or empty list on this side counts as size 0. The other side is not
            // normalized: if its list is null, the comparison fails even when this list is empty
            // too.
            int size1 = this.data == null || this.data.isEmpty() ? 0 : this.data.size();

            // the other wall must carry a list of exactly the same size
            if (data.data == null || data.data.size() != size1) {
                return false;
            }

            // Exits before the loop when the counts differ, so no items are compared in that case.
            if (!result) {
                return false;
            }

            // Walks both lists by index, so order matters: the same items in a different order are
            // not the same. A null item on this side fails the check, and CategoryItem.isTheSame
            // returns false for a null item on the other side.
            for (int i = 0; i < size1; i++) {
                result = result && this.data.get(i) != null && this.data.get(i).isTheSame(data.data.get(i));
                if (!result) {
                    return false;
                }
            }

            return result;
        }

        /**
         * Returns the fixed value 130 for ItemPlaceHolder, whatever the wall's contents.
         */
        @Override

        public int getOrder() {
            return 130;
        }
    }

    /**
     * One category navigation entry. select is an int flag, and isSelected maps it to a boolean.
     */
    public static class CategoryItem implements IProguardKeeper, Serializable {
        private int position; // 排序顺序
        private String navUrl; // 商品类目跳转链接
        private String navId; // 类目ID
        private String navName; // 类目名称
        private int select; // 是否选中; 0 不选中，1 选中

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
         * True only when select is exactly 1. Any other value reads as not selected.
         */
        public boolean isSelected() {
            return this.select == 1;
        }

        /**
         * Field-by-field equality: position and select by value, and the three strings through
         * Objects.equals, so two nulls match. A null argument returns false.
         */
        public boolean isTheSame(CategoryItem data) {
            if (data != null) {
                return this.position == data.position && this.select == data.select &&
                        Objects.equals(this.navUrl, data.navUrl) && Objects.equals(this.navId, data.navId)
                        && Objects.equals(this.navName, data.navName);
            } else {
                return false;
            }
        }
    }

    /**
     * Delivery label data: a mark, a style and two image urls, one for the on state and one for
     * the off state. ResultContent and ProductRow both use it.
     */
    public static class DispatchLabelObj implements IProguardKeeper, Serializable {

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
     * A reduced product record with a title, id, reference price, image url, new flag and a
     * PromotionInfo. Unlike ProductRow it has no fallbacks: getSkuReferPrice can return null here.
     */
    public static class ProductInfo implements IProguardKeeper, Serializable {

        private String skuTitle;
        private String skuId;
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
     * A smaller promotion record used by ProductInfo. It shares Pminfo with Promotion but stores
     * its own price fields.
     */
    public static class PromotionInfo implements IProguardKeeper, Serializable {
        private int bgprice;
        /**
         * An int here, while Promotion.vipprice is a String, so values cannot be copied between
         * the two types without conversion.
         */
        private int vipprice;
        private List<Pminfo> pminfo;
        private int pmprice;
        private String preSaleLabel;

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
     * Ranking data for a row: the ranking, name, type, a description, a rank id and a tab id, all
     * strings.
     */
    public static class RankInfo implements IProguardKeeper, Serializable {
        private String ranking;
        private String rankName;
        private String rankType;
        private String recDesc;
        private String rankId;
        private String tabid;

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
     * A price label with line-through text, tag ids, a tag name and an int price.
     */
    public static class AggPriceLabel implements IProguardKeeper, Serializable {
        private String linethrough;
        private String tagId;
        private String customerTagId;
        private String tagName;
        private int price;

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
     * A correction word with its name and an abInfo string. It is used both for the page-level
     * list and for each row's list.
     */
    public static class CorrectWordTag implements IProguardKeeper, Serializable {

        private String name;
        private String abInfo;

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

}
