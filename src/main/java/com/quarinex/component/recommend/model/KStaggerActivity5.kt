/*
 * Content held in KStaggerActivity.activitypool5: theme text, text, pictures, one sku id with its
 * picture, button text and redirect URL.
 */
package com.quarinex.component.recommend.model

import com.quarinex.component.proguard.IProguardKeeper

class KStaggerActivity5 : IProguardKeeper {
    var themeText: String? = null
    var text: String? = null
    var picUrl: String? = null
    var titlePicUrl: String? = null
    var skuId: String? = null
    var skuPicUrl: String? = null
    var buttonText: String? = null
    var redirecturl: String? = null
}
