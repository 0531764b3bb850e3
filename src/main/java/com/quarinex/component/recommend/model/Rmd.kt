package com.quarinex.component.recommend.model

import com.google.gson.JsonObject
import com.quarinex.component.proguard.IProguardKeeper

/**
 * One entry of a feed page as the server sends it: the module it belongs to and its items.
 */
class Rmd : IProguardKeeper {
    var moduleId: String? = null
    var data: List<JsonObject>? = null
}
