package com.quarinex.applogin.model;

/**
 * The published page of the new-customer gift.
 */
public class CmsGiftRespModel {
    private GiftPageConfig data;

    public GiftPageConfig getData() {
        return data;
    }

    /** The gift page's settings; a CmsGiftView reads none of its fields. */
    public static class GiftPageConfig {
    }
}
