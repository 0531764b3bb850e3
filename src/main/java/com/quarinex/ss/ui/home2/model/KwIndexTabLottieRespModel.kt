package com.quarinex.ss.ui.home2.model

import com.quarinex.component.base.RespModel

/**
 * 首页 tab 动画配置（tabAnimConfig.json）
 */
class KwIndexTabLottieRespModel : RespModel()
