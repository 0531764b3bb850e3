package com.quarinex.ss.ui.home2.model

import com.quarinex.component.base.RespModel

/**
 * 首页 tab 配置（tab2017.json）
 */
class IndexCmsRespModel : RespModel()
