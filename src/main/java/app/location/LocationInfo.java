/*
 * Plain holder for one location result, with every value kept as a string and every field null
 * until its setter runs. The location adapter fills the region, street, city code and address from
 * the SDK result. It puts the raw SDK coordinates in the mars pair and the converted coordinates
 * in latitude and longitude. The two coordinate converters set only latitude and longitude.
 */
package app.location;

public class LocationInfo {
    /**
     * Converted coordinate, written as the String.valueOf of a double, so Double.parseDouble reads
     * it back.
     */
    private String latitude;
    private String longitude;
    /**
     * Coordinate exactly as the SDK reported it, before conversion.
     */
    private String marsLatitude;
    private String marsLongitude;
    private String province;
    private String city;
    private String district;
    private String street;
    private String cityCode;
    private String address;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getMarslatitude() {
        return marsLatitude;
    }

    public void setMarslatitude(String marsLatitude) {
        this.marsLatitude = marsLatitude;
    }

    public String getMarslongitude() {
        return marsLongitude;
    }

    public void setMarslongitude(String marsLongitude) {
        this.marsLongitude = marsLongitude;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }
}
