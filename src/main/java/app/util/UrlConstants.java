/*
 * Endpoint and item-page address templates whose %s placeholders are filled by String.format; for
 * example, ProductPostViewHolder fills both placeholders of itemKwUrl with the sku id.
 */
package app.util;

public class UrlConstants {

    public static final String itemUrl = "https://w.mall.example/item/%s.html";
    public static final String itemUrlWithKey = "https://w.mall.example/item/%s.html?hserecomkey=%s";
    public static final String convertUrlApi = "https://short.mall.example/api/v1/convert";
    public static final String skuMaterialApi = "https://store.mall.example/store/material/querySkuMaterial.do";
    public static final String materialPoolApi = "https://store.mall.example/store/material/queryMaterialPool.do";
    public static final String itemKwUrl = "https://w.mall.example/item/%s.html?cmd=kwproduct&id=%s";
}
