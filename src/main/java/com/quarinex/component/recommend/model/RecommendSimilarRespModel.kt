/*
 * A RespModel whose rmdlist is typed RecommendModel rather than raw JSON objects.
 */
package com.quarinex.component.recommend.model

import com.quarinex.component.base.RespModel
import com.quarinex.component.proguard.IProguardKeeper

class RecommendSimilarRespModel : RespModel(), IProguardKeeper {
    var rmdlist: List<RecommendModel>? = null
}
