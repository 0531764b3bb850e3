package com.quarinex.ss.ui.home2.model

import com.quarinex.component.base.RespModel

/**
 * 只关心成败的应答
 */
class SimpleRespModel : RespModel()
