/*
 * Holds one address with its region names and codes, coordinates, store codes and origin type as
 * plain fields. The store getters, the I-prefixed request getters and addressToString turn null
 * into an empty string through orEmpty, while the other getters return fields as stored. The
 * origin is kept as the int code of an AddressType, not as the enum itself.
 */
package com.quarinex.component.model;

/**
 * The app-wide current address (kept as JSON by KwGlobalAddressCenter): region names and codes,
 * coordinates, the recommended store, and where the address came from.
 */
public class GlobalAddressModel {

    /** Where an address came from; one declared earlier outranks one declared later. */
    public enum AddressType {
        /**
         * Declaration order and code differ: TYPE_SELECT has ordinal 0 and code 1, while
         * TYPE_DEFAULT has ordinal 3 and code 0, so ranking by declaration order and ranking by
         * code give different results.
         */
        TYPE_SELECT(1),
        TYPE_MEMBER_DEFAULT(2),
        TYPE_LOCATION(3),
        TYPE_DEFAULT(0);

        /**
         * The number kept in addrType.
         */
        private final int code;

        AddressType(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }

    private String addrId;
    private String addrDetail;
    private String provinceName;
    private String provinceCode;
    private String cityName;
    private String cityCode;
    private String districtName;
    private String districtCode;
    /**
     * Kept separately from districtCode; getIRegionId does not read it.
     */
    private String localRegionId;
    /**
     * Coordinates are kept as strings and passed on unparsed.
     */
    private String longitude;
    private String latitude;
    private String localUid;
    /**
     * localGen and localUid are only stored and printed; nothing in this class reads them.
     */
    private boolean localGen;
    /**
     * Starts as 0, the code of TYPE_DEFAULT; any int can be set, including one no AddressType has.
     */
    private int addrType = AddressType.TYPE_DEFAULT.getCode();
    private String rmdStoreCode;
    private String recommendStore;
    private String intraCityStoreCode;

    /**
     * Turns null into an empty string; other values pass through unchanged.
     */
    private static String orEmpty(String s) {
        return s == null ? "" : s;
    }

    public String getAddrId() { return addrId; }
    public void setAddrId(String addrId) { this.addrId = addrId; }
    public String getAddrDetail() { return addrDetail; }
    public void setAddrDetail(String addrDetail) { this.addrDetail = addrDetail; }
    public String getProvinceName() { return provinceName; }
    public void setProvinceName(String provinceName) { this.provinceName = provinceName; }
    public String getProvinceCode() { return provinceCode; }
    public void setProvinceCode(String provinceCode) { this.provinceCode = provinceCode; }
    public String getCityName() { return cityName; }
    public void setCityName(String cityName) { this.cityName = cityName; }
    public String getCityCode() { return cityCode; }
    public void setCityCode(String cityCode) { this.cityCode = cityCode; }
    public String getDistrictName() { return districtName; }
    public void setDistrictName(String districtName) { this.districtName = districtName; }
    public String getDistrictCode() { return districtCode; }
    public void setDistrictCode(String districtCode) { this.districtCode = districtCode; }
    public String getLocalRegionId() { return localRegionId; }
    public void setLocalRegionId(String localRegionId) { this.localRegionId = localRegionId; }
    public String getLongitude() { return longitude; }
    public void setLongitude(String longitude) { this.longitude = longitude; }
    public String getLatitude() { return latitude; }
    public void setLatitude(String latitude) { this.latitude = latitude; }
    public String getLocalUid() { return localUid; }
    public void setLocalUid(String localUid) { this.localUid = localUid; }
    public boolean getLocalGen() { return localGen; }
    public void setLocalGen(boolean localGen) { this.localGen = localGen; }
    public int getAddrType() { return addrType; }
    public void setAddrType(int addrType) { this.addrType = addrType; }
    /**
     * The store getters never return null: an unset store code reads as an empty string.
     */
    public String getRmdStoreCode() { return orEmpty(rmdStoreCode); }
    public void setRmdStoreCode(String rmdStoreCode) { this.rmdStoreCode = rmdStoreCode; }
    public String getRecommendStore() { return orEmpty(recommendStore); }
    public void setRecommendStore(String recommendStore) { this.recommendStore = recommendStore; }
    public String getIntraCityStoreCode() { return orEmpty(intraCityStoreCode); }
    public void setIntraCityStoreCode(String intraCityStoreCode) { this.intraCityStoreCode = intraCityStoreCode; }

    /** The values sent with requests: never null. */
    public String getICityCode() { return orEmpty(cityCode); }
    public String getICityName() { return orEmpty(cityName); }
    public String getILongitude() { return orEmpty(longitude); }
    public String getILatitude() { return orEmpty(latitude); }
    /**
     * The region id sent with requests is the district code.
     */
    public String getIRegionId() { return orEmpty(districtCode); }

    /** The address as a person reads it: province, city, district and street. */
    public String addressToString() {
        // Parts are joined without separators and missing ones drop out: province P, city null,
        // district D and detail S give PDS.
        return orEmpty(provinceName) + orEmpty(cityName) + orEmpty(districtName) + orEmpty(addrDetail);
    }

    @Override
    public String toString() {
        // Prints raw fields, so unset values show as null here even where the getters return empty
        // strings.
        return "GlobalAddressModel(addrId=" + addrId + ", addrDetail=" + addrDetail + ", provinceName=" + provinceName
                + ", provinceCode=" + provinceCode + ", cityName=" + cityName + ", cityCode=" + cityCode
                + ", districtName=" + districtName + ", districtCode=" + districtCode + ", localRegionId=" + localRegionId
                + ", longitude=" + longitude + ", latitude=" + latitude + ", localUid=" + localUid + ", localGen=" + localGen
                + ", addrType=" + addrType + ", rmdStoreCode=" + rmdStoreCode + ", recommendStore=" + recommendStore
                + ", intraCityStoreCode=" + intraCityStoreCode + ")";
    }
}
