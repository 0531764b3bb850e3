/*
 * Parsed channel list; data, the list and each id may all be null when absent from the response.
 */
package com.quarinex.ss.ui.home2.model

import com.quarinex.component.base.RespModel

/**
 * 新频道配置：启用的频道
 */
class ChannelCategoryCmsResponseModel : RespModel() {
    var data: Data? = null

    class Data {
        var channelbasic: List<ChannelBasic>? = null
    }

    class ChannelBasic {
        var id: String? = null
    }
}
