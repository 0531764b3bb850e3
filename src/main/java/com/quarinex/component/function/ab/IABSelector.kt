/*
 * Selects A/B buckets and models by scene key, and holds the scene keys used with it.
 */
package com.quarinex.component.function.ab

import cache2.ConfigManager

interface IABSelector {

    /**
     * 根据场景获取AB实验模型
     *
     * @param scene 场景关键字
     * @return ABModel，如果未获取到，则返回null
     */
    fun sceneABModelSelector(scene: String): ABModel?

    /**
     * 查询AB配置（挂起函数）
     */
    suspend fun queryABConfig()

    /**
     * 根据场景判断是否在这个桶，在则返回true
     */
    fun sceneSelector(scene: String): Boolean

    /**
     * Compile-time scene keys; the two below are read at run time instead.
     */
    companion object {
        const val sceneHomeList = "9.0homelistnew"
        const val sceneProductScanList = "productscanlist"
        const val SCENE_CHANNEL = "9.0channelnew"
        const val sceneScanningDetail = "ScanningProductDetail"
        const val SCENE_NEW_CART = "cartConvertToKotlin"
        const val sceneProductDetailCombin = "productDetailCombin"
        const val SCENE_YUNYUASERECALL = "yunyuaserecall"
        const val SCENE_STORE_HOME_PAGE = "storeHomePage"
        const val SCENE_NEARBY_STORE_TITLE = "nearbyStoreTitle"

        // 场景名可由配置覆盖，未配置时使用默认值
        val SCENE_SELECT_CONSULTANT: String =
            ConfigManager.SharedPrefs.getString("key_abtest_consultant_scene", "yunyupingtai") ?: "yunyupingtai"

        /**
         * Both values are read once, when the companion is first loaded, so a changed setting
         * applies only in a new process; the elvis default covers a null read.
         */
        val SCENE_SELECT_PREGNANT: String =
            ConfigManager.SharedPrefs.getString("key_abtest_pregnant_scene", "yunyupingtaidefaulthomepage") ?: "yunyupingtaidefaulthomepage"
    }
}
