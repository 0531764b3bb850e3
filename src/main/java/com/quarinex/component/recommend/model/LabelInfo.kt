/*
 * A label: integer code defaulting to 0, a sub-code and a description.
 */
package com.quarinex.component.recommend.model

import com.quarinex.component.proguard.IProguardKeeper

class LabelInfo : IProguardKeeper {
    var code: Int = 0
    var subCode: String? = null
    var desc: String? = null
}
