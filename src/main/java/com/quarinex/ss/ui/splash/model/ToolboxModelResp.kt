/*
 * Keeps the tool list as raw key-value maps, null until a response fills it.
 */
package com.quarinex.ss.ui.splash.model

import com.quarinex.component.base.RespModel

/**
 * 更多工具列表，原样存下给工具页使用
 */
class ToolboxModelResp : RespModel() {
    var data: List<Map<String, Any?>>? = null
}
