/*
 * One slide: title, image and link, each a nullable string.
 */
package com.quarinex.component.recommend.model

import com.quarinex.component.proguard.IProguardKeeper

class StoreIndexSlideModel : IProguardKeeper {
    var title: String? = null
    var image: String? = null
    var link: String? = null
}
