package com.quarinex.component.dialog.manager

import com.quarinex.component.base.RespModel

/**
 * The pop-up manager's config: per page (identity) how long to wait, how many dialogs to show, and
 * per dialog (identity) its priority and whether it is on.
 */
class PopManagerRespModel : RespModel() {
    var data: PopManagerData? = null

    class PopManagerData {
        var pageConfigList: List<PageConfig>? = null
    }

    class PageConfig {
        var identity: String? = null
        var waitTime: String? = null
        var maxCount: String? = null
        var popConfigList: List<PopConfig>? = null
    }

    class PopConfig {
        var identity: String? = null
        var priority: String? = null
        var enable: Boolean? = null
    }
}
