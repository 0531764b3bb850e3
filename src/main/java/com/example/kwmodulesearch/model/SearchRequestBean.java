/*
 * Holds the full parameter set of a product search request: keyword, paging, category and
 * attribute filters, sort rules, location, and many optional ids and flags. Callers fill it
 * through setters. Defaults cover districtId, rows, sceneId, siteId, start, priceFilter, devsource
 * and multiPriceClose. isOnlineSearch reports whether none of seven scoping ids is set. clone
 * returns a copy whose lists and array are new containers. getUserId reads the current user id
 * from SearchUtils on every call instead of returning what setUserId stored.
 */
package com.example.kwmodulesearch.model;

import android.text.TextUtils;

import app.search.track.SearchUtils;
import com.quarinex.component.proguard.IProguardKeeper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SearchRequestBean implements IProguardKeeper, Serializable, Cloneable {
    /**
     * Interface fields are implicitly public static final, so these three key names act as shared
     * constants for any code that uses them.
     */
    public interface SearchExtraKeys {
        String skuItemPmPriceKey = "skuItemPmPrice";
        String areaSaleCountTempKey = "areaSaleCountTemp";
        String shareRatioKey = "shareRatio";
    }
    private String version = "v20250930";

    /**
     * Defaults to "1", and sceneId and siteId default to 1, so a request built without calling
     * setters still carries these values.
     */
    private String districtId = "1";
    private String keyStr;
    /**
     * Kept as a String while start is an int; setRows stores any text without parsing it.
     */
    private String rows = "10"; // default value is 10
    private String [] categoryIds;
    private int sceneId = 1;
    private int siteId = 1;
    /**
     * Starts as an empty list, while salesLabelIds and sortInfos start null, so callers must
     * null-check those two but can add to this one directly.
     */
    private List<String> skuMetaAttrs = new ArrayList<>();
    private List<String> salesLabelIds;
    private String sourceId;
    private int start = 0;
    private String userId;
    private List<SoftInfo> sortInfos;
    //自提id
    private String selfShopId;
    //合作商id
    private String skuCooperatorId;

    /**
     * Defaults to true, while privateClose and stockFilter default to false.
     */
    private boolean multiPriceClose = true; //n元m件
    private boolean privateClose; //隐私
    private String priceFilter = "*";
    private String operationModelFilter;

    // 业务数据实体id
    private String entityId;

    // 生日数据传参
    private String babyBirth;
    // 性别数据传参
    private String babySex;

    private String couponId;
    // 标签id
    private String labelTagId;
    // 卡id
    private String cardId;
    // 业务类型
    private String busType;
    private int reqsource;
    private String uniqId;
    private String pagesource;
    private boolean stockFilter = false; //库存过滤

    // 地址经纬度及城市
    private String addrLon;
    private String addrLat;
    private String addrCityCode;

    private String dispatchStyle;
    //渠道来源
    private String channelsource;
    private String cityCode;
    //归属实体id
    private String belongEntityId;
    private String devsource = "10";
    /**
     * A second longitude and latitude pair, separate from addrLon and addrLat; nothing in this
     * class copies one pair into the other.
     */
    private String lon;
    private String lat;
    private String extendEnums;
    private String categoryWallType;
    private boolean optionClose;

    private int showUnRelative;

    private String pmRuleId;

    private int newPop = 0;

    private String halfHourFlag;

    // 使用场景
    private int useScene;

    private int seckillFilter;

    // 使用场景
    private String usescenario;

    // 使用渠道
    private String usechannel;



    /**
     * Sort entry pairing a field name with a flag; it is Serializable so it can travel inside a
     * serialized request.
     */
    public static class SoftInfo implements IProguardKeeper, Serializable {
        /**
         * The field is a Boolean object, so the no-arg constructor leaves it null, while the
         * two-argument constructor always sets true or false.
         */
        private Boolean flag;

        private String sortField;

        public SoftInfo(boolean flag, String sortField) {
            this.flag = flag;
            this.sortField = sortField;
        }

        public SoftInfo() {
        }

        public Boolean getFlag() {
            return flag;
        }

        public void setFlag(Boolean flag) {
            this.flag = flag;
        }

        public String getSortField() {
            return sortField;
        }

        public void setSortField(String sortField) {
            this.sortField = sortField;
        }
    }

    /**
     * @Description 只供选择栏使用
     */
    public int getSeckillFilter() {
        return seckillFilter;
    }

    /**
     * @Description 只供选择栏使用
     */
    public void setSeckillFilter(int seckillFilter) {
        this.seckillFilter = seckillFilter;
    }


    public int getUseScene() {
        return useScene;
    }

    public void setUseScene(int useScene) {
        this.useScene = useScene;
    }

    public String getUsescenario() {
        return usescenario;
    }

    public void setUsescenario(String usescenario) {
        this.usescenario = usescenario;
    }

    public String getUsechannel() {
        return usechannel;
    }

    public void setUsechannel(String usechannel) {
        this.usechannel = usechannel;
    }

    public String getAddrLon() {
        return addrLon;
    }

    public void setAddrLon(String addrLon) {
        this.addrLon = addrLon;
    }

    public String getAddrLat() {
        return addrLat;
    }

    public void setAddrLat(String addrLat) {
        this.addrLat = addrLat;
    }

    public String getAddrCityCode() {
        return addrCityCode;
    }

    public void setAddrCityCode(String addrCityCode) {
        this.addrCityCode = addrCityCode;
    }

    public String getDispatchStyle() {
        return dispatchStyle;
    }

    public void setDispatchStyle(String dispatchStyle) {
        this.dispatchStyle = dispatchStyle;
    }

    public String getChannelsource() {
        return channelsource;
    }

    public void setChannelsource(String channelsource) {
        this.channelsource = channelsource;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getBelongEntityId() {
        return belongEntityId;
    }

    public void setBelongEntityId(String belongEntityId) {
        this.belongEntityId = belongEntityId;
    }

    public String getDevsource() {
        return devsource;
    }

    public void setDevsource(String devsource) {
        this.devsource = devsource;
    }

    public String getLon() {
        return lon;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getExtendEnums() {
        return extendEnums;
    }

    public void setExtendEnums(String extendEnums) {
        this.extendEnums = extendEnums;
    }

    public int getShowUnRelative() {
        return showUnRelative;
    }

    public void setShowUnRelative(int showUnRelative) {
        this.showUnRelative = showUnRelative;
    }

    public int getNewPop() {
        return newPop;
    }

    public void setNewPop(int newPop) {
        this.newPop = newPop;
    }

    public String getHalfHourFlag() {
        return halfHourFlag;
    }

    public void setHalfHourFlag(String halfHourFlag) {
        this.halfHourFlag = halfHourFlag;
    }

    /**
     * Returns true only when all seven of couponId, channelsource, skuCooperatorId, selfShopId,
     * pmRuleId, cardId and entityId are null or empty. TextUtils.isEmpty treats null and "" alike,
     * so setting any one of them to a non-empty value, for example couponId "c1", makes the result
     * false.
     */
    public boolean isOnlineSearch() {
        return TextUtils.isEmpty(couponId) && TextUtils.isEmpty(channelsource) && TextUtils.isEmpty(skuCooperatorId)
                && TextUtils.isEmpty(selfShopId) && TextUtils.isEmpty(pmRuleId) && TextUtils.isEmpty(cardId)
                && TextUtils.isEmpty(entityId);
    }

    /**
     * super.clone copies fields shallowly, so the steps below give the copy its own lists and
     * array. The elements themselves, including each SoftInfo, stay shared between the original
     * and the copy.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        SearchRequestBean bean = null;
        try {
            bean = (SearchRequestBean) super.clone();
            // A null list stays null in the copy rather than becoming an empty list.
            bean.setSkuMetaAttrs(bean.getSkuMetaAttrs() == null ? null : new ArrayList<>(bean.getSkuMetaAttrs()));
            bean.setSalesLabelIds(bean.getSalesLabelIds() == null ? null : new ArrayList<>(bean.getSalesLabelIds()));
            bean.setSortInfos(bean.getSortInfos() == null ? null : new ArrayList<>(bean.getSortInfos()));
            // Copies the array into a new array of the same length; an empty array yields a new
            // empty array.
            String[] categoryIds = bean.getCategoryIds();
            if (categoryIds != null) {
                String[] tmp = new String[categoryIds.length];
                System.arraycopy(categoryIds, 0, tmp, 0, tmp.length);
                bean.setCategoryIds(tmp);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bean;
    }

    public String getUniqId() {
        return uniqId;
    }

    public void setUniqId(String uniqId) {
        this.uniqId = uniqId;
    }

    public int getReqsource() {
        return reqsource;
    }

    public void setReqsource(int reqsource) {
        this.reqsource = reqsource;
    }

    public String getBusType() {
        return busType;
    }

    public void setBusType(String busType) {
        this.busType = busType;
    }

    public String getCardId() {
        return cardId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public String getLabelTagId() {
        return labelTagId;
    }

    public void setLabelTagId(String labelTagId) {
        this.labelTagId = labelTagId;
    }

    public boolean isOptionClose() {
        return optionClose;
    }

    public void setOptionClose(boolean optionClose) {
        this.optionClose = optionClose;
    }

    public String getPmRuleId() {
        return pmRuleId;
    }

    public void setPmRuleId(String pmRuleId) {
        this.pmRuleId = pmRuleId;
    }

    public String getBabyBirth() {
        return babyBirth;
    }

    public void setBabyBirth(String babyBirth) {
        this.babyBirth = babyBirth;
    }

    public String getBabySex() {
        return babySex;
    }

    public void setBabySex(String babySex) {
        this.babySex = babySex;
    }

    public int getSpell() {
        return spell;
    }

    public void setSpell(int spell) {
        this.spell = spell;
    }

    /**
     * Declared after its accessors, which does not affect initialization; it starts at 0.
     */
    private int spell;

    public String getPagesource() {
        return pagesource;
    }

    public void setPagesource(String pagesource) {
        this.pagesource = pagesource;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getCouponId() {
        return couponId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public String[] getCategoryIds() {
        return categoryIds;
    }

    public void setCategoryIds(String[] categoryIds) {
        this.categoryIds = categoryIds;
    }

    public String getDistrictId() {
        return districtId;
    }

    public void setDistrictId(String districtId) {
        this.districtId = districtId;
    }

    public String getKeyStr() {
        return keyStr;
    }

    public void setKeyStr(String keyStr) {
        this.keyStr = keyStr;
    }

    public String getRows() {
        return rows;
    }

    public void setRows(String rows) {
        this.rows = rows;
    }

    public int getSceneId() {
        return sceneId;
    }

    public void setSceneId(int sceneId) {
        this.sceneId = sceneId;
    }

    public int getSiteId() {
        return siteId;
    }

    public void setSiteId(int siteId) {
        this.siteId = siteId;
    }

    public List<String> getSkuMetaAttrs() {
        return skuMetaAttrs;
    }

    public void setSkuMetaAttrs(List<String> skuMetaAttrs) {
        this.skuMetaAttrs = skuMetaAttrs;
    }

    public String getSourceId() {
        return sourceId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public int getStart() {
        return start;
    }

    public void setStart(int start) {
        this.start = start;
    }

    /**
     * Ignores the stored value. Each call overwrites userId with SearchUtils.getUid() when that is
     * non-empty, or with "0" otherwise, so a value passed to setUserId is never returned from
     * here.
     */
    public String getUserId() {
        if (!TextUtils.isEmpty(SearchUtils.getUid())) {
            userId = SearchUtils.getUid();
        } else {
            userId = "0";
        }
        return userId;

    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public List<SoftInfo> getSortInfos() {
        return sortInfos;
    }

    public void setSortInfos(List<SoftInfo> sortInfos) {
        this.sortInfos = sortInfos;
    }

    public String getSkuCooperatorId() {
        return skuCooperatorId;
    }

    public String getSelfShopId() {
        return selfShopId;
    }

    public void setSelfShopId(String selfShopId) {
        this.selfShopId = selfShopId;
    }

    /**
     * Boxes the primitive field, so the result is never null.
     */
    public Boolean getMultiPriceClose() {
        return multiPriceClose;
    }

    /**
     * The parameter is a Boolean but the field is a primitive boolean, so passing null throws
     * NullPointerException on unboxing.
     */
    public void setMultiPriceClose(Boolean multiPriceClose) {
        this.multiPriceClose = multiPriceClose;
    }

    public boolean isPrivateClose() {
        return privateClose;
    }

    public void setPrivateClose(boolean privateClose) {
        this.privateClose = privateClose;
    }

    public String getPriceFilter() {
        return priceFilter;
    }

    public void setPriceFilter(String priceFilter) {
        this.priceFilter = priceFilter;
    }

    public String getOperationModelFilter() {
        return operationModelFilter;
    }

    public List<String> getSalesLabelIds() {
        return salesLabelIds;
    }

    public void setSalesLabelIds(List<String> salesLabelIds) {
        this.salesLabelIds = salesLabelIds;
    }

    public void setOperationModelFilter(String operationModelFilter) {
        this.operationModelFilter = operationModelFilter;
    }

    public boolean isStockFilter() {
        return stockFilter;
    }

    public void setStockFilter(boolean stockFilter) {
        this.stockFilter = stockFilter;
    }

    public String getEntityId() {
        return entityId;
    }

    public void setEntityId(String entityId) {
        this.entityId = entityId;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    // 收货地址
    private String address;

    /**
     * skuCooperatorId is one of the seven ids isOnlineSearch checks, so setting it to a non-empty
     * value makes that method return false.
     */
    public void setSkuCooperatorId(String skuCooperatorId) {
        this.skuCooperatorId = skuCooperatorId;
    }

    public String getCategoryWallType() {
        return categoryWallType;
    }

    public void setCategoryWallType(String categoryWallType) {
        this.categoryWallType = categoryWallType;
    }
}
