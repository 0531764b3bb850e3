package com.quarinex.album2.uploader.model

import com.quarinex.album2.internal.entity.MediaItem

/** One file of an upload run: a picked item or a plain file path, its state and progress, and its url once up. */
class MediaUploadItem(var mediaItem: MediaItem? = null, var accessUrl: String? = null) {
    var filePath: String? = null
    var progress = 0f
    var state = STATE_WAIT
        private set

    fun isUploadSuccess() = state == STATE_SUCCESS

    fun uploadProgress() = apply { state = STATE_PROGRESS }

    fun uploadPause() = apply { state = STATE_PAUSE }

    fun uploadSuccess() = apply { state = STATE_SUCCESS }

    fun uploadFail() = apply { state = STATE_FAIL }

    companion object {
        const val STATE_WAIT = 0
        const val STATE_PROGRESS = 1
        const val STATE_SUCCESS = 2
        const val STATE_FAIL = -1
        const val STATE_PAUSE = 3
    }
}
