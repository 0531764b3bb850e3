/*
 * A product entry with sku id, name, picture and price, all nullable strings.
 */
package com.quarinex.component.recommend.model

import com.quarinex.component.proguard.IProguardKeeper

class Product : IProguardKeeper {
    var skuid: String? = null
    var skuname: String? = null
    var picurl: String? = null
    var price: String? = null
}
