/*
 * One product under a video: sku id, name, picture, a nullable float price with type codes and
 * labels, plus global and self flags defaulting to false.
 */
package com.quarinex.component.recommend.model

import com.quarinex.component.proguard.IProguardKeeper

class ExpertVideoProduct : IProguardKeeper {
    var skuid: String? = null
    var skuname: String? = null
    var picurl: String? = null
    var resultPrice: Float? = null
    var priceType: Int? = null
    var priceCustomerType: Int? = null
    var priceLabels: List<String>? = null
    var isGlobal: Boolean = false
    var isSelf: Boolean = false
}
