package com.quarinex.component.share;

/**
 * Where a share starts; its scene string is matched against the configured scene list.
 */
public enum ShareScene {
    SCENE_H5("h5"),
    SCENE_LIMIT_SHARE_H5("limit_share_h5"),
    SCENE_STORE_PRODUCT_DETAIL("store_product_detail");

    private final String scene;

    ShareScene(String scene) {
        this.scene = scene;
    }

    public String getScene() {
        return scene;
    }
}
