/*
 * Settings for playing one video: URL, screenshot, float width and height, a 4G flag, a
 * click-to-play switch and an integer default colour.
 */
package com.quarinex.component.recommend.model

import com.quarinex.component.proguard.IProguardKeeper

class RecommendVideoParams {
    var url: String? = null
    var screenShot: String? = null
    var videoWidth: Float = 0f
    var videoHeight: Float = 0f
    var is4g: Boolean = false
    var enableClickPlay: Boolean = false
    var defaultColor: Int = 0
}
