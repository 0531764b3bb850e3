package com.quarinex.component.dialog.manager

/**
 * A dialog queued in KwDialogManager: its priority (the config may replace it) and whether it was
 * shown already.
 */
class DialogWrapper(var priority: Int?, val listener: IDialogShowListener) {
    var hasShow: Boolean? = false
}
