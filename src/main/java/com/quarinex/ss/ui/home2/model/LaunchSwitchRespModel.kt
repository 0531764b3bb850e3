package com.quarinex.ss.ui.home2.model

import com.quarinex.component.base.RespModel

/**
 * 启动开关配置（2023applaunchswitch.json）
 */
class LaunchSwitchRespModel : RespModel()
