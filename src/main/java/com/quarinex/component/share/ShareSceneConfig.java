package com.quarinex.component.share;

import java.util.List;

/**
 * The configured share scenes ("key_app_share_scene_config"): a share from one of these scenes goes
 * out as a plain link.
 */
public class ShareSceneConfig {
    private List<String> scene;

    public List<String> getScene() {
        return scene;
    }

    public void setScene(List<String> scene) {
        this.scene = scene;
    }
}
