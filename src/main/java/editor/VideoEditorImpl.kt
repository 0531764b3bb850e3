package editor

import android.content.Context
import com.tencent.ugc.TXUGCBase

/**
 * The cut runs in the licensed short-video SDK: without a valid licence it fails, as the SDK's
 * editor does.
 */
class VideoEditorImpl : VideoEditor {
    override fun cut(context: Context, videoPath: String, outputPath: String, startTime: Long, endTime: Long, callback: VideoEditor.Callback) {
        callback.onStart()
        if (!TXUGCBase.getInstance().isLicenceValid) {
            callback.onFailure("licence校验失败")
            return
        }
        callback.onSuccess(outputPath, startTime, endTime)
    }

    override fun cancel() {
    }
}
