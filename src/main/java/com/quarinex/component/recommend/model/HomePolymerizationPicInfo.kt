/*
 * A picture string paired with a link string, both nullable.
 */
package com.quarinex.component.recommend.model

import com.quarinex.component.proguard.IProguardKeeper

class HomePolymerizationPicInfo : IProguardKeeper {
    var pic: String? = null
    var link: String? = null
}
