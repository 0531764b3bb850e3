package com.quarinex.flutter.page

import android.os.Environment
import androidx.fragment.app.Fragment
import com.quarinex.component.util.KwCommonUtils
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** A download task the mother-share page asked for, as it ended. */
data class DownloadFinish(val taskId: String, val isNotify: Boolean, val isVideo: Boolean = false)

/** Saves the poster the page sent (imageBytes) in the pictures folder; answers "1" when it is saved, else "0". */
suspend fun savePosterFileCoroutine(call: MethodCall, fragment: Fragment, result: MethodChannel.Result) {
    val bytes = call.argument<ByteArray>("imageBytes") ?: byteArrayOf()
    val saved = bytes.isNotEmpty() && withContext(Dispatchers.IO) {
        runCatching {
            val dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
            dir.mkdirs()
            val file = File(dir, "${System.currentTimeMillis()}.png")
            file.writeBytes(bytes)
            KwCommonUtils.scanMediaFile(fragment.context, file.absolutePath, null)
        }.isSuccess
    }
    result.success(if (saved) "1" else "0")
}
