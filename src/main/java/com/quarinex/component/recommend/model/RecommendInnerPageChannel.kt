/*
 * A channel module: site name, title, label and redirect URL, with products given by sku id and
 * picture.
 */
package com.quarinex.component.recommend.model

import com.quarinex.component.proguard.IProguardKeeper

class RecommendInnerPageChannel : IProguardKeeper {
    var moduleId: String? = null
    var siteName: String? = null
    var siteTitle: String? = null
    var siteLabel: String? = null
    var siteRedirectUrl: String? = null
    var skuList: List<ProductInfo>? = null
    var _datasource: String? = null
}
