package com.quarinex.album2.uploader.event

/**
 * An upload run's progress, posted on the event bus: the run's state, the current file (its id, share done and
 * state: 1 in progress, 2 succeeded, -1 failed), the speed, and how many of how many files are up.
 */
class UploadEvent {
    var uploadState = STATE_PROGRESS
    var fileId: String? = null
    var filePercent = 0f
    var fileState = 0
    var speed: Float? = 0f
    var count = 0
    var successCount = 0

    fun uploadProgress() { uploadState = STATE_PROGRESS }

    fun uploadPause() { uploadState = STATE_PAUSE }

    fun uploadCancel() { uploadState = STATE_CANCEL }

    fun uploadSuccess() { uploadState = STATE_SUCCESS }

    fun uploadFail() { uploadState = STATE_FAIL }

    companion object {
        const val STATE_PROGRESS = 1
        const val STATE_SUCCESS = 2
        const val STATE_FAIL = -1
        const val STATE_PAUSE = 3
        const val STATE_CANCEL = 4
    }
}
