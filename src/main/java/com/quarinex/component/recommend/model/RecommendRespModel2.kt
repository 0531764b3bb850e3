package com.quarinex.component.recommend.model

import com.google.gson.JsonObject
import com.quarinex.component.base.RespModel
import com.quarinex.component.proguard.IProguardKeeper

/**
 * A feed page: each entry of [rmdlist] is parsed into its item model by its kind.
 */
class RecommendRespModel2 : RespModel(), IProguardKeeper {
    var rmdlist: List<JsonObject>? = null
}
