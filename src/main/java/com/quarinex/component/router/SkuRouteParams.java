/*
 * Carries SKU route parameters through an Android Bundle. Chained setters fill four string ids and
 * the showSpec flag. toBundle writes them under SkuBundleKeys entries, and parseBundle reads the
 * same keys into a new instance. fromBundle forwards to parseBundle for the raw BundleConvertible
 * contract and returns the result as Object.
 */
package com.quarinex.component.router;

import android.os.Bundle;

public class SkuRouteParams implements BundleConvertible {

    private String skuId;
    private String entityId;
    private String channelId;
    private String fromEntityId;
    private boolean showSpec;

    public String getSkuid() {
        return skuId;
    }

    public SkuRouteParams setSkuId(String skuId) {
        this.skuId = skuId;
        return this;
    }

    public String getEntityid() {
        return entityId;
    }

    public SkuRouteParams setEntityId(String entityId) {
        this.entityId = entityId;
        return this;
    }

    public String getChannelid() {
        return channelId;
    }

    public SkuRouteParams setChannelId(String channelId) {
        this.channelId = channelId;
        return this;
    }

    public String getFromEntityId() {
        return fromEntityId;
    }

    public SkuRouteParams setFromEntityId(String fromEntityId) {
        this.fromEntityId = fromEntityId;
        return this;
    }

    public boolean isShowSpec() {
        return showSpec;
    }

    public SkuRouteParams setShowSpec(boolean showSpec) {
        this.showSpec = showSpec;
        return this;
    }

    @Override
    public Bundle toBundle() {
        // All four strings are written even when null, so their keys are present in the bundle
        // with null values.
        Bundle bundle = new Bundle();
        bundle.putString(SkuBundleKeys.ID, skuId);
        bundle.putString(SkuBundleKeys.ENTITY_ID, entityId);
        bundle.putString(SkuBundleKeys.CHANNEL_ID, channelId);
        bundle.putString(SkuBundleKeys.FROM_ENTITY_ID, fromEntityId);
        bundle.putBoolean(SkuBundleKeys.SHOW_SPEC, showSpec);
        return bundle;
    }

    @Override
    public Object fromBundle(Bundle bundle) {
        return parseBundle(bundle);
    }

    /**
     * Creates a new instance rather than filling this one. Missing string keys come back null, and
     * the bundle itself must not be null.
     */
    public SkuRouteParams parseBundle(Bundle bundle) {
        SkuRouteParams params = new SkuRouteParams();
        params.setSkuId(bundle.getString(SkuBundleKeys.ID));
        params.setEntityId(bundle.getString(SkuBundleKeys.ENTITY_ID));
        params.setChannelId(bundle.getString(SkuBundleKeys.CHANNEL_ID));
        params.setFromEntityId(bundle.getString(SkuBundleKeys.FROM_ENTITY_ID));
        // An absent showspec key reads as false, the same as an explicit false.
        params.setShowSpec(bundle.getBoolean(SkuBundleKeys.SHOW_SPEC));
        return params;
    }

    /**
     * The SKU id is stored under the bare "id" key.
     */
    public interface SkuBundleKeys {
        String ID = "id";
        String ENTITY_ID = "entityid";
        String CHANNEL_ID = "channelid";
        String FROM_ENTITY_ID = "fromentityid";
        String SHOW_SPEC = "showspec";
        String SHARE_CODE = "sharecode";
    }


}
