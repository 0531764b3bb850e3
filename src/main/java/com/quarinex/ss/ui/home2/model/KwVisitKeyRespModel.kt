/*
 * Wraps the visit key from the ping; data stays null when the response has none.
 */
package com.quarinex.ss.ui.home2.model

import com.quarinex.component.base.RespModel
import com.quarinex.ss.ui.splash.model.VisitKey

/**
 * 访客标识应答（/vk/Ping）
 */
class KwVisitKeyRespModel : RespModel() {
    var data: VisitKey? = null
}
