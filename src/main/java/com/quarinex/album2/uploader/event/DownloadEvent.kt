package com.quarinex.album2.uploader.event

/**
 * A download run's progress, posted on the event bus: its state (0 started, 1 a file done or under way, 2 all
 * succeeded, -1 a file or all failed, 3 paused, 4 cancelled) and how many of how many files are saved.
 */
class DownloadEvent {
    var downloadState = STATE_START
    var count = 0
    var successCount = 0

    fun downloadStart() { downloadState = STATE_START }

    fun downloadPause() { downloadState = STATE_PAUSE }

    fun downloadCancel() { downloadState = STATE_CANCEL }

    fun downloadSuccess() { downloadState = STATE_SUCCESS }

    fun downloadFail() { downloadState = STATE_FAIL }

    companion object {
        const val STATE_START = 0
        const val STATE_SUCCESS = 2
        const val STATE_FAIL = -1
        const val STATE_PAUSE = 3
        const val STATE_CANCEL = 4
    }
}
