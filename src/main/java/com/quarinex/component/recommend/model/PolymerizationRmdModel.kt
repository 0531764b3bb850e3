/*
 * Holds a nullable list typed Any, so readers must cast each item.
 */
package com.quarinex.component.recommend.model

import com.quarinex.component.proguard.IProguardKeeper

class PolymerizationRmdModel : IProguardKeeper {
    var dataList: List<Any>? = null
}
