package com.quarinex.component.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.quarinex.component.systemshare.SystemShareMediaSaver
import java.io.File
import java.io.FileInputStream
import java.io.InputStream

/**
 * Saves pictures and videos to the device's album (through the media store), answering whether it
 * worked; folderName and fileName may be null for the album's default folder and a generated name.
 */
object MediaSaver {

    @JvmStatic
    fun saveBitmapToAlbum(context: Context?, bitmap: Bitmap?, folderName: String?, fileName: String?): Boolean =
        SystemShareMediaSaver.INSTANCE.saveBitmapToAlbum(context, bitmap, folderName, fileName) != null

    /** The bytes of an encoded picture (JPEG, PNG, ...); false when they don't decode. */
    @JvmStatic
    fun saveBitmapBytes(context: Context?, bytes: ByteArray?, folderName: String?, fileName: String?): Boolean {
        if (bytes == null || bytes.isEmpty()) return false
        val bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size) ?: return false
        return saveBitmapToAlbum(context, bitmap, folderName, fileName)
    }

    @JvmStatic
    fun saveVideoFile(context: Context?, input: InputStream?, folderName: String?, fileName: String?): Boolean =
        input != null && SystemShareMediaSaver.INSTANCE.saveVideoToAlbum(context, input, folderName, fileName) != null

    /** A video file already on the device, copied into the album. */
    @JvmStatic
    fun saveVideoToAlbum(context: Context?, path: String?, folderName: String?, fileName: String?): Boolean {
        if (path.isNullOrEmpty() || !File(path).isFile) return false
        return FileInputStream(path).use { saveVideoFile(context, it, folderName, fileName ?: File(path).name) }
    }
}
