/*
 * File helpers for the recording and editing screens. The three path creators share newFile, which
 * returns a fresh timestamped name and creates only its folder.
 */
package helper

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/**
 * Files of the recording and editing screens: new picture and video paths under the app's pictures
 * and movies folders, the edited video's path, saving a picture, telling the gallery, copying an
 * asset out.
 */
object AssetCopier {
    @JvmStatic
    fun createPicturePath(context: Context): String = newFile(context, "Pictures", ".jpg")

    @JvmStatic
    fun createVideoPath(context: Context): String = newFile(context, "Movies", ".mp4")

    @JvmStatic
    fun getVideoOutputPath(context: Context): String = newFile(context, "Movies/edited", ".mp4")

    private fun newFile(context: Context, dir: String, suffix: String): String {
        // Falls back to internal storage when getExternalFilesDir returns null, as it does when
        // shared storage is unavailable. Two calls within one millisecond give the same name.
        val folder = File(context.getExternalFilesDir(null) ?: context.filesDir, dir)
        folder.mkdirs()
        return File(folder, "kw_" + System.currentTimeMillis() + suffix).absolutePath
    }

    @JvmStatic
    fun saveBitmap(context: Context, path: String?, bitmap: Bitmap?) {
        if (path.isNullOrEmpty() || bitmap == null) return
        try {
            // Saved as JPEG at quality 90. A write failure is only printed, so the caller is not
            // told.
            FileOutputStream(path).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    @JvmStatic
    fun notifyAlbum(context: Context, path: String?) {
        if (path.isNullOrEmpty()) return
        context.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(File(path))))
    }

    @JvmStatic
    @Throws(IOException::class)
    fun copyAsset(context: Context, assetName: String, dirPath: String) {
        // The target is dirPath/assetName, so an asset name containing folders needs those folders
        // to exist. Errors reach the caller.
        context.assets.open(assetName).use { input ->
            FileOutputStream(File(dirPath, assetName)).use { input.copyTo(it) }
        }
    }
}
