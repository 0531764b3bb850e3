/*
 * Callable that reads the boolean config flag search_super_ad_switch through ConfigManager,
 * defaulting to false.
 */
package com.example.kwmodulesearch.view

import cache2.ConfigManager

internal object SuperAdSwitchSupplier : () -> Boolean{
    override operator fun invoke(): Boolean{
        return ConfigManager . SharedPrefs . getBoolean ("search_super_ad_switch", false)
    }
}
