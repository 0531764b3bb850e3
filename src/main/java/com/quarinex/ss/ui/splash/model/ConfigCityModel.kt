package com.quarinex.ss.ui.splash.model

import com.quarinex.component.base.RespModel

/**
 * 首页城市列表
 */
class ConfigCityModel : RespModel()
