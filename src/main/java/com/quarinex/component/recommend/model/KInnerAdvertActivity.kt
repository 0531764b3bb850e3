/*
 * An activity advert's main URL and redirect URL, both nullable strings.
 */
package com.quarinex.component.recommend.model

import com.quarinex.component.proguard.IProguardKeeper

class KInnerAdvertActivity : IProguardKeeper {
    var mainurl: String? = null
    var redirecturl: String? = null
}
