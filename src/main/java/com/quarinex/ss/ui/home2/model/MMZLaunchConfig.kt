/*
 * A RespModel subclass adding one nullable data field, null until something sets it.
 */
package com.quarinex.ss.ui.home2.model

import com.quarinex.component.base.RespModel

/**
 * 首页启动配置（mmzlaunchconfig.json）
 */
class MMZLaunchConfig : RespModel() {
    var data: MMZLaunchData? = null
}
