package com.quarinex.ss.util

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings

/** Opens the system pages where location is allowed for the app or switched on. */
object LocationSettings {
    @JvmStatic
    fun openAppSettings(context: Context) {
        context.startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null)))
    }

    @JvmStatic
    fun openGpsSettings(context: Context) {
        context.startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
    }
}
