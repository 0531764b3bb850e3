package com.quarinex.component.function.ab;

import cache2.ConfigManager;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface IABSelector {

    String sceneHomeList = "9.0homelistnew";

    String sceneProductScanList = "productscanlist";

    String SCENE_CHANNEL = "9.0channelnew";

    String sceneScanningDetail = "ScanningProductDetail";

    String SCENE_NEW_CART = "cartConvertToKotlin";

    String sceneProductDetailCombin = "productDetailCombin";

    String SCENE_YUNYUASERECALL = "yunyuaserecall";

    String SCENE_STORE_HOME_PAGE = "storeHomePage";

    String SCENE_NEARBY_STORE_TITLE = "nearbyStoreTitle";

    Companion COMPANION = Companion.INSTANCE;

    /**
     * 根据场景获取AB实验模型
     *
     * @param scene 场景关键字
     * @return ABModel，如果未获取到，则返回null
     */
    ABModel sceneABModelSelector(String scene);

    /**
     * 查询AB配置（挂起函数）
     */
    Object queryABConfig2(Continuation<? super Unit> continuation);

    /**
     * 根据场景判断是否在这个桶，在则返回true
     */
    boolean sceneSelector(String scene);

    final class Companion {

        public static final String sceneHomeList = "9.0homelistnew";

        public static final String sceneProductScanList = "productscanlist";

        public static final String SCENE_CHANNEL = "9.0channelnew";

        public static final String sceneScanningDetail = "ScanningProductDetail";

        public static final String SCENE_NEW_CART = "cartConvertToKotlin";

        public static final String sceneProductDetailCombin = "productDetailCombin";

        public static final String SCENE_YUNYUASERECALL = "yunyuaserecall";

        public static final String SCENE_STORE_HOME_PAGE = "storeHomePage";

        public static final String SCENE_NEARBY_STORE_TITLE = "nearbyStoreTitle";

        private static final String SCENE_SELECT_CONSULTANT;

        private final static String SCENE_SELECT_PREGNANT;

        private Companion() {
        }

        public final String getSCENE_SELECT_CONSULTANT() {
            return SCENE_SELECT_CONSULTANT;
        }

        public final String getSCENE_SELECT_PREGNANT() {
            return SCENE_SELECT_PREGNANT;
        }

        static final Companion INSTANCE;

        // 场景名可由配置覆盖，未配置时使用默认值
        static {
            INSTANCE = new Companion();
            String consultant = ConfigManager.SharedPrefs.getString("key_abtest_consultant_scene", "yunyupingtai");
            SCENE_SELECT_CONSULTANT = (consultant != null) ? consultant : "yunyupingtai";

            String pregnant = ConfigManager.SharedPrefs.getString("key_abtest_pregnant_scene", "yunyupingtaidefaulthomepage");
            SCENE_SELECT_PREGNANT = (pregnant != null) ? pregnant : "yunyupingtaidefaulthomepage";
        }
    }
}
