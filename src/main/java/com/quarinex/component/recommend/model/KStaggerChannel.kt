/*
 * One channel card: id, names, description, colour and URL, a picture, one product's id, name,
 * picture and price, the subs texts, and a visited flag.
 */
package com.quarinex.component.recommend.model

import com.quarinex.component.proguard.IProguardKeeper

class KStaggerChannel : IProguardKeeper {
    var channelId: String? = null
    var channelName: String? = null
    var channelTitle: String? = null
    var channelDesc: String? = null
    var channelColor: String? = null
    var channelUrl: String? = null
    var picUrl: String? = null
    var skuId: String? = null
    var skuName: String? = null
    var skuPicUrl: String? = null
    var skuPrice: String? = null
    var subs: String? = null
    var subsdesc: String? = null
    var visited: Boolean = false
    var _datasource: String? = null

    /**
     * Returns the visited flag, which stays false unless set.
     */
    fun hasVisit(): Boolean = visited
}
