/*
 * A hot-sales module: its id, title and link, with a nullable list of recommended products.
 */
package com.quarinex.component.recommend.model

import com.quarinex.component.proguard.IProguardKeeper

class RecommendInnerHotSalesModel : IProguardKeeper {
    var moduleId: String? = null
    var title: String? = null
    var link: String? = null
    var skuList: List<RecommendModel>? = null
    var _datasource: String? = null
}
