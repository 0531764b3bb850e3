/*
 * One product of the hot-rank poster, parsed by Gson from the JSON list under
 * ShareBuilder.MMZ_HOT_RANK_KEY; all five values are strings.
 */
package com.quarinex.kwmoduleshare.model;

/**
 * One product of the hot-rank poster.
 */
public class KwShareMMzHotRankProductModel {
    /**
     * Gson matches JSON keys to these field names, so renaming a field such as main_url stops it
     * being filled.
     */
    private String name;
    private String main_url;
    private String price;
    private String market_price;
    private String sale_num;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMain_url() {
        return main_url;
    }

    public void setMain_url(String main_url) {
        this.main_url = main_url;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getMarket_price() {
        return market_price;
    }

    public void setMarket_price(String market_price) {
        this.market_price = market_price;
    }

    public String getSale_num() {
        return sale_num;
    }

    public void setSale_num(String sale_num) {
        this.sale_num = sale_num;
    }
}
