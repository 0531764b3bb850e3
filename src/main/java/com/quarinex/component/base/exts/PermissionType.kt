package com.quarinex.component.base.exts

import android.Manifest

/** The permission groups the app asks for; the first entry of each is the one requested. */
enum class PermissionType(val permissions: Array<String>) {
    LOCATION(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)),
    CAMERA(arrayOf(Manifest.permission.CAMERA)),
    MICROPHONE(arrayOf(Manifest.permission.RECORD_AUDIO)),
    EXTERNAL_STORAGE(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)),
    CALENDAR(arrayOf(Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR)),
    MEDIA_LOCATION(arrayOf(Manifest.permission.ACCESS_MEDIA_LOCATION))
}
