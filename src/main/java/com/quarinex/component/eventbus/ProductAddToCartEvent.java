package com.quarinex.component.eventbus;

/**
 * Posted when a product was added to the cart from the spec dialog the page opened (eventid: that
 * page's id): the answer's message, the sku and its price.
 */
public class ProductAddToCartEvent extends KidEvent {
    private final String message;
    private final SkuInfo skuInfo;
    private final int price;

    public ProductAddToCartEvent(int eventid, String message, SkuInfo skuInfo, int price) {
        super(eventid);
        this.message = message;
        this.skuInfo = skuInfo;
        this.price = price;
    }

    public String getMessage() {
        return message;
    }

    public SkuInfo getSkuInfo() {
        return skuInfo;
    }

    public int getPrice() {
        return price;
    }

    public static class SkuInfo {
        private final String skuid;

        public SkuInfo(String skuid) {
            this.skuid = skuid;
        }

        public String getSkuid() {
            return skuid;
        }
    }
}
