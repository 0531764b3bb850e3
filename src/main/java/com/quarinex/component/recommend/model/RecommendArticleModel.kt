/*
 * An article entry: id, title, picture and link, each a nullable string.
 */
package com.quarinex.component.recommend.model

import com.quarinex.component.proguard.IProguardKeeper

class RecommendArticleModel : IProguardKeeper {
    var id: String? = null
    var title: String? = null
    var picUrl: String? = null
    var link: String? = null
}
