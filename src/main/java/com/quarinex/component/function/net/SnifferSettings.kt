package com.quarinex.component.function.net

import cache2.ConfigManager
import com.quarinex.component.util.ConfigKeys

/** The packet-capture switch a support link (cmd=allowsniffer) turns on; kept across starts. */
object SnifferSettings {
    var openSniffer: Boolean
        get() = ConfigManager.getBoolean(ConfigKeys.OPEN_SNIFFER)
        set(value) = ConfigManager.put(ConfigKeys.OPEN_SNIFFER, value)
}
