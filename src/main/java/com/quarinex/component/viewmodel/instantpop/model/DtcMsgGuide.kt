package com.quarinex.component.viewmodel.instantpop.model

/** The message guide's config (ConfigManager "dtc_msg_guide"): whether it is on and the link its animation opens. */
class DtcMsgGuide {
    var on: Boolean? = null
    var link: String? = null
}
