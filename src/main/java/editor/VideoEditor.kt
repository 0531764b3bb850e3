package editor

import android.content.Context

/** Cuts a time range out of a video file into a new file. */
interface VideoEditor {
    fun cut(context: Context, videoPath: String, outputPath: String, startTime: Long, endTime: Long, callback: Callback)

    fun cancel()

    interface Callback {
        fun onStart()

        fun onProgress(progress: Int)

        fun onSuccess(outputVideo: String, startTime: Long, endTime: Long)

        fun onFailure(message: String?)
    }
}
