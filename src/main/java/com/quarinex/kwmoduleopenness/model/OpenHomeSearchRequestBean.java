/*
 * Holds the parameters of a home search request as mutable fields, each with a default, so callers
 * set only what differs and then pass the whole bean on, for example in serialized form. Nearly
 * every member is a plain getter and setter pair. The one derived value is isOnlineSearch, which
 * reports true only when none of seven identifying fields is filled. Sort order travels as a list
 * of nested SoftInfo entries, and RequestKeys groups string key constants.
 */
package com.quarinex.kwmoduleopenness.model;

import android.text.TextUtils;

import com.quarinex.component.proguard.IProguardKeeper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements Serializable, so every field, including the nested SoftInfo list, must stay
 * serializable. Otherwise, writing the bean out fails with NotSerializableException.
 */
public class OpenHomeSearchRequestBean implements IProguardKeeper, Serializable, Cloneable {
    /**
     * The defaults are used whenever a caller never sets a field: districtId "1", sceneId 1,
     * siteId 1 and start 0.
     */
    private String districtId = "1";
    private String[] categoryIds;
    private String keyStr;
    /**
     * rows is stored as the String "10", while start next to it is an int, so any code doing
     * arithmetic across the two must convert one of them.
     */
    private String rows = "10";
    private String userId;

    private int sceneId = 1;
    private int siteId = 1;
    /**
     * Begins as an empty mutable list, so getSkuMetaAttrs is non-null until setSkuMetaAttrs
     * replaces it. The getter hands out this same list, so adding to the returned list changes
     * this request.
     */
    private List<String> skuMetaAttrs = new ArrayList<>();
    private String sourceId;
    private int start = 0;
    /**
     * Unlike skuMetaAttrs, sortInfos starts null, so readers must handle a missing sort list.
     */
    private List<SoftInfo> sortInfos;
    private boolean privateClose;
    /**
     * Stored as a primitive defaulting to true, but exposed through Boolean accessors. Passing
     * null to setMultiPriceClose throws NullPointerException when the value is unboxed.
     */
    private boolean multiPriceClose = true;
    /**
     * The default "*" is an ordinary string value that setPriceFilter overwrites.
     */
    private String priceFilter = "*";

    private String lon;
    private String lat;
    /**
     * version starts at a fixed default string and keeps it unless setVersion is called.
     */
    private String version = "v20250930";

    /**
     * Both baby fields are free-form Strings with no format checked here.
     */
    private String babyBirth;
    private String babySex;
    private String cityCode;
    private String labelTagId;
    private String belongEntityId;
    /**
     * salesLabelIds starts null, unlike skuMetaAttrs, which starts as an empty list.
     */
    private List<String> salesLabelIds;


    private String couponId; //根据券ID（Long）查询
    private String skuCooperatorId; //招优券
    private String selfShopId; // 秒杀场单独传入，其余场景不传
    private String pmRuleId;  // 赠品id（Long），当传赠品ID时，不查询赠品
    /**
     * entityId is one of the seven fields whose presence makes isOnlineSearch return false.
     * belongEntityId above is not one of them.
     */
    private String entityId;

    private String devsource = "10"; //来源：10-线上，20-门店店内,30-零售app 用于区分sku距离
    private boolean optionClose;// 预览：true-预览可用商品，操作为destroy，false-正式出数据，操作为query

    private boolean stockFilter = false;//无货商品是否展示
    private String busType = "1";
    private int reqsource = 3;//请求来源,默认值3, 全渠道统一使用此reqsource
    /**
     * uniqId has no default and is only stored and returned.
     */
    private String uniqId;
    //场景关联卖场场景为 21，92场景，组装阶梯价传addrLon,addrLat,addrCityCode字段
    private String addrLon;
    private String addrLat;
    private String addrCityCode;
    //0 发送全量，1 只发送商品配送类型
    private String extendEnums;
    //聚合中台枚举知行标识true知行前置仓false非知行前置标识
    private String halfHourFlag;
    //0或空 聚合中台，为23 中转至中距，即9.9包邮的非知行前置仓，为22 中转至知行前置仓的知行限时业务，为21 中转至导购卖场的配置渠道,为11中转到小程序活动页
    private String dispatchStyle;
    //商品是否是否localCategory商品
    private String channelsource;

    //聚合中台 区分运营模式
    private String operationModelFilter;
    //用于收货地址门店的归属组织，比如省公司、子公司，暂时用于传递lspm渠道号
    private String usescenario;
    private String usechannel;
    //知行补贴使用
    private String pagesource;
    //0旧值 1 验证是否喜欢
    private int showUnRelative;
    //凑单
    /**
     * 凑单搜索关联分类Id
     */
    private String categoryWallType;

    //标签数据源类型 0旧值 1 scrmV2标签
    private int newPop;

    /**
     * seckillFilter and useScene are primitives, so an unset value reads as 0, not null.
     */
    private int seckillFilter;
    // 导购模式场景，京东支付或免密支付场景
    private int useScene;

    private String address;
    /**
     * cardId takes part in isOnlineSearch alongside the coupon and shop identifiers.
     */
    private String cardId;

    public int getSeckillFilter() {
        return seckillFilter;
    }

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
     * Returns true only when couponId, channelsource, skuCooperatorId, selfShopId, pmRuleId,
     * cardId and entityId are all null or "". TextUtils.isEmpty treats both the same way. Example:
     * couponId "123" with the rest null gives false, and setting couponId back to "" gives true
     * again. keyStr, location and category fields have no effect on the result.
     */
    public boolean isOnlineSearch() {
        return TextUtils.isEmpty(couponId)
                && TextUtils.isEmpty(channelsource)
                && TextUtils.isEmpty(skuCooperatorId)
                && TextUtils.isEmpty(selfShopId)
                && TextUtils.isEmpty(pmRuleId)
                && TextUtils.isEmpty(cardId)
                && TextUtils.isEmpty(entityId);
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

    /**
     * spell is declared below its accessors, and as an int field it reads 0 until set.
     */
    public int getSpell() {
        return spell;
    }

    public void setSpell(int spell) {
        this.spell = spell;
    }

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

    /**
     * Returns the stored array itself, and the setter keeps the caller's array reference. Changing
     * elements on either side therefore changes this request.
     */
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

    /**
     * Returns the live list rather than a copy, so changes to it also change this request.
     */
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

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * May return null when no sort list has been set.
     */
    public List<SoftInfo> getSortInfos() {
        return sortInfos;
    }

    public void setSortInfos(List<SoftInfo> sortInfos) {
        this.sortInfos = sortInfos;
    }

    /**
     * Its matching setter, setSkuCooperatorId, sits further down beside setAddress.
     */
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
     * Autoboxes the primitive field, so this getter never returns null.
     */
    public Boolean getMultiPriceClose() {
        return multiPriceClose;
    }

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

    /**
     * May return null, because the field has no default.
     */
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

    public void setSkuCooperatorId(String skuCooperatorId) {
        this.skuCooperatorId = skuCooperatorId;
    }

    public String getCategoryWallType() {
        return categoryWallType;
    }

    public void setCategoryWallType(String categoryWallType) {
        this.categoryWallType = categoryWallType;
    }

    /**
     * Pairs a sort field name with a Boolean flag. The class is static, so it holds no reference
     * to an enclosing request and serializes on its own.
     */
    public static class SoftInfo implements IProguardKeeper, Serializable {
        private Boolean flag;
        private String sortField;

        /**
         * Takes a primitive boolean, so flag is never null after this constructor.
         */
        public SoftInfo(boolean flag, String sortField) {
            this.flag = flag;
            this.sortField = sortField;
        }

        /**
         * Leaves both flag and sortField null until the setters fill them.
         */
        public SoftInfo() {
        }

        /**
         * Returns null when the no-argument constructor was used and setFlag was never called.
         */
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
     * Interface fields are implicitly public static final, so these keys are compile-time String
     * constants shared by any code that names them.
     */
    public interface RequestKeys {
        String areaSaleCountTempKey = "areaSaleCountTemp";
        String skuItemPmPriceKey = "skuItemPmPrice";
        //问卷商品混搜
        String shareRatioKey = "shareRatio";
    }
}
