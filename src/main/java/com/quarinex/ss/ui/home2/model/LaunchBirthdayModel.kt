/*
 * Holds a single nullable image address, null when the configuration omits it.
 */
package com.quarinex.ss.ui.home2.model

/**
 * 宝宝生日闪屏图
 */
class LaunchBirthdayModel {
    var splashPicX: String? = null
}
