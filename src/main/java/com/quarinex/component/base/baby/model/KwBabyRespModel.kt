package com.quarinex.component.base.baby.model

import com.quarinex.component.base.RespModel
import com.quarinex.component.model.KwBabyInfo
import com.quarinex.component.proguard.IProguardKeeper

/**
 * The baby list answer: the user's own babies and the babies the user follows.
 */
data class KwBabyRespModel(var data: KwBabyData? = null) : RespModel(), IProguardKeeper

data class KwBabyData(
    var babyInfo: List<KwBabyInfo>? = null,
    var attentionBabyInfo: List<KwBabyInfo>? = null
) : IProguardKeeper
