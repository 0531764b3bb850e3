/*
 * Decides whether system sharing should take its main image from the gallery, based on the
 * device's brand and manufacturer. A comma-separated brand list read from ConfigManager is checked
 * first. When that list is absent or nothing in it matches, getDeviceBrand classifies the device,
 * and only a vivo result turns the album method on.
 */
package com.quarinex.component.systemshare

import android.os.Build
import cache2.ConfigManager

/**
 * 类描述: 判断分享是否需要使用图库图片作为主图
 */
object SystemShareDeviceUtils {

    /**
     * A config entry with this value matches every device, whatever its brand.
     */
    private const val ALL_ANDROID_BRAND = "all_android_brand"

    fun useAlbumMethod(): Boolean {
        val result = ConfigManager.getString("force_system_share_with_album_brand")
        if (result != null) {
            val resultArray = result.split(",")
            val brand = (Build.BRAND ?: "").lowercase()
            val manufacturer = (Build.MANUFACTURER ?: "").lowercase()
            // Entries are used as they are, with no trimming or lowercasing, and they match as
            // substrings; for example, the entry huawei matches the manufacturer HUAWEI once that
            // is lowercased. An empty entry, as from a doubled comma, matches first but is blank,
            // so it ends the search without a match.
            val matchBrand = resultArray.firstOrNull {
                manufacturer.contains(it) || brand.contains(it) || it == ALL_ANDROID_BRAND
            }
            if (!matchBrand.isNullOrBlank()) {
                return true
            }
        }
        // Reached when the config value is absent or none of its entries produced a non-blank
        // match.
        val matchBrand = SystemShareDeviceUtils.getDeviceBrand() == SystemShareDeviceUtils.DeviceBrand.VIVO
        return matchBrand
    }

    private fun getDeviceBrand(): DeviceBrand {
        val brand = (Build.BRAND?: "").lowercase()
        val manufacturer = (Build.MANUFACTURER?: "").lowercase()

        // Order matters here: Huawei, Honor and Xiaomi/Redmi are checked against the brand as
        // well, while oppo, vivo and oneplus fall back to the brand only after every manufacturer
        // check has failed.
        return when {
            manufacturer.contains("huawei") || brand.contains("huawei") -> DeviceBrand.HUAWEI
            manufacturer.contains("honor") || brand.contains("honor") -> DeviceBrand.HONOR
            manufacturer.contains("xiaomi") || brand.contains("redmi") -> DeviceBrand.XIAOMI
            manufacturer.contains("oppo") -> DeviceBrand.OPPO
            manufacturer.contains("vivo") -> DeviceBrand.VIVO
            manufacturer.contains("samsung") -> DeviceBrand.SAMSUNG
            manufacturer.contains("oneplus") -> DeviceBrand.ONEPLUS
            manufacturer.contains("meizu") -> DeviceBrand.MEIZU
            manufacturer.contains("sony") -> DeviceBrand.SONY
            manufacturer.contains("google") -> DeviceBrand.GOOGLE
            manufacturer.contains("lenovo") -> DeviceBrand.LENOVO
            manufacturer.contains("zte") -> DeviceBrand.ZTE
            manufacturer.contains("nubia") -> DeviceBrand.NUBIA
            manufacturer.contains("realme") -> DeviceBrand.REALME
            manufacturer.contains("asus") -> DeviceBrand.ASUS
            manufacturer.contains("lg") -> DeviceBrand.LG
            manufacturer.contains("motorola") -> DeviceBrand.MOTOROLA
            brand.contains("oppo") -> DeviceBrand.OPPO
            brand.contains("vivo") -> DeviceBrand.VIVO
            brand.contains("oneplus") -> DeviceBrand.ONEPLUS
            else -> DeviceBrand.OTHER
        }
    }

    enum class DeviceBrand {
        HUAWEI, HONOR, XIAOMI, OPPO, VIVO, SAMSUNG, ONEPLUS, MEIZU,
        SONY, GOOGLE, LENOVO, ZTE, NUBIA, REALME, ASUS, LG, MOTOROLA, OTHER
    }
}
