package com.quarinex.component.share;

import com.google.gson.Gson;

import java.util.List;
import java.util.Set;

import kotlin.Metadata;
import kotlin.text.StringsKt;

import cache2.ConfigManager;

@Metadata(k = 1, mv = {1, 5, 1}, d1 = {"\0 \n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0010\u000b\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000e\n\u0002\b\u0003\b\u00c6\u0002\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002J\u001c\u0010\u0003\u001a\u00020\u00042\b\u0010\u0005\u001a\u0004\u0018\u00010\u00062\n\b\u0002\u0010\u0007\u001a\u0004\u0018\u00010\bJ\u0012\u0010\t\u001a\u00020\u00042\b\u0010\n\u001a\u0004\u0018\u00010\bH\u0002\u00a8\u0006\u000b"}, d2 = {"Lcom/quarinex/component/share/ShareSceneUtil;",
        "", "()V", "isSceneEnable", "", "scene", "Lcom/quarinex/component/share/ShareScene;", "originLink", "",
        "isSceneH5Enable", "h5Url", "component_release"}, xi = 48)
public final class ShareSceneUtil {
    public static final ShareSceneUtil INSTANCE = new ShareSceneUtil();

    private ShareSceneUtil() {
    }

    public final boolean isSceneEnable(ShareScene scene, String originLink) {
        try {
            if (scene == ShareScene.SCENE_LIMIT_SHARE_H5) {
                return true;
            }
            boolean isH5Enable = false;
            if (scene == ShareScene.SCENE_H5) {
                isH5Enable = isSceneH5Enable(originLink);
            }
            Gson gson = new Gson();
            String optString = ConfigManager.getString("key_app_share_scene_config");
            List<String> sceneList = gson.fromJson(optString, ShareSceneConfig.class).getScene();
            boolean inSceneList;
            if (sceneList == null) {
                inSceneList = false;
            } else {
                inSceneList = sceneList.contains(scene == null ? "" : scene.getScene());
            }
            // h5 links on the configured list are excluded from the scene
            return inSceneList && !isH5Enable;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    private final boolean isSceneH5Enable(String h5Url) {
        try {
            Set<String> urlSet = ConfigManager.getStringSet("key_app_share_scene_h5_list");
            if (urlSet != null) {
                for (String url : urlSet) {
                    if (h5Url != null && StringsKt.contains(h5Url, url, false)) {
                        return true;
                    }
                }
            }
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
