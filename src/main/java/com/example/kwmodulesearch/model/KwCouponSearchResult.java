package com.example.kwmodulesearch.model;

import com.quarinex.component.proguard.IProguardKeeper;

/** Answer of the coupon goods search (queryCouponProductIndex). */
public class KwCouponSearchResult implements IProguardKeeper {
    private Content content;

    public Content getContent() {
        return content;
    }

    /** The coupon's products, as the product search answers them. */
    public static class Content implements IProguardKeeper {
        private SearchResponseBean.ResultContent result;

        public SearchResponseBean.ResultContent getResult() {
            return result;
        }
    }
}
