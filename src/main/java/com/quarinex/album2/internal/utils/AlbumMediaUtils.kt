/*
 * Builds, crops, compresses and reads metadata for album media, working on both content URIs and
 * file paths. Small cache folders under the app's files directory hold video cover JPEGs and
 * compressed picture copies, and a download folder sits under the external file path; the clear
 * helpers empty these. Video frames come from a MediaMetadataRetriever; the frame-list path
 * computes evenly spaced start times in seconds and turns them into microseconds in two steps.
 * Picture compression runs on an IO dispatcher and then calls back on the main thread. GPS
 * location is read from EXIF, through a content stream on Android 10 and later and through the
 * file path before that.
 */
package com.quarinex.album2.internal.utils

import android.content.ClipData
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.ExifInterface
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import androidx.lifecycle.lifecycleScope
import cache2.ConfigManager
import com.quarinex.album2.R
import com.quarinex.album2.internal.entity.MediaItem
import com.quarinex.album2.internal.entity.SelectionSpec
import com.quarinex.component.base.KidBaseActivity
import com.quarinex.component.base.exts.launchCoroutine
import com.quarinex.component.util.KwFileUtils
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object AlbumMediaUtils {

    private const val VIDEO_COVER_BMP_FOLDER = "kwalbumcover"

    private const val MEDIA_DOWNLOAD_SAVE_DIR = "kwalbumdownload"

    private const val VIDEO_COMPRESS_BMP_FOLDER = "kwalbumcompress"

    /**
     * 裁剪图片
     */
    fun startCropImage(
        activity: KidBaseActivity?,
        inputUri: Uri,
        ratioX: Int,
        ratioY: Int,
        requestCode: Int
    ): String? {
        // Builds the system crop intent and returns the absolute path of the JPEG the cropper is
        // asked to write, so the caller can read it once its onActivityResult fires for
        // requestCode. The path is returned even when activity is null or no output URI was made.
        val intent = Intent("com.android.camera.action.CROP")
        var outputUri: Uri? = null
        val file = File(
            activity?.getExternalFilesDir(Environment.DIRECTORY_PICTURES),
            System.currentTimeMillis().toString() + ".jpg"
        )
        if (Build.VERSION.SDK_INT >= 24) {
            val contentValues = ContentValues()
            contentValues.put(MediaStore.Images.Media.DATA, file.absolutePath)
            contentValues.put(MediaStore.Images.Media.DISPLAY_NAME, file.name)
            contentValues.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
            outputUri = activity?.contentResolver?.insert(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                contentValues
            )
        } else {
            outputUri = Uri.fromFile(file)
        }
        intent.setDataAndType(inputUri, "image/*")
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri)
        // Putting the output URI in clipData makes the read and write grant flags below cover it,
        // not just the input data URI.
        outputUri?.let { intent.clipData = ClipData.newRawUri(MediaStore.EXTRA_OUTPUT, it) }
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION)
        intent.putExtra("scale", true)
        intent.putExtra("scaleUpIfNeeded", true)
        intent.putExtra("crop", "true")
        intent.putExtra("aspectX", ratioX)
        intent.putExtra("aspectY", ratioY)
        // The crop result is asked for at 300 by 300 pixels whatever the aspect ratio, and
        // return-data false keeps the bitmap out of the result intent.
        intent.putExtra("outputX", 300)
        intent.putExtra("outputY", 300)
        intent.putExtra("return-data", false)
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString())
        intent.putExtra("noFaceDetection", true)
        activity?.startActivityForResult(intent, requestCode)
        return file.absolutePath
    }

    /**
     * 裁剪图片
     */
    fun cropImage(
        activity: KidBaseActivity?,
        inputUri: Uri?,
        aspectX: Int,
        aspectY: Int,
        requestCode: Int
    ): String? {
        // Null-safe entry point: returns null without starting anything when either the URI or the
        // activity is missing.
        if (inputUri == null || activity == null) return null
        return startCropImage(activity, inputUri, aspectX, aspectY, requestCode)
    }

    /**
     * Resolves the URI to a file path through PathUtils and grabs the frame closest to frameTime
     * milliseconds.
     */
    internal fun getVideoSpecialFrameByUri(
        context: Context?,
        uri: Uri?,
        frameTime: Long? = 0L
    ): Bitmap? {
        val filePath = PathUtils.getPath(context, uri)
        return getVideoSpecialFrameByPath(filePath, frameTime)
    }

    /**
     * Despite defaulting to the first frame, any frameTime in milliseconds can be passed.
     */
    fun getVideoFirstFrameByPath(path: String?, frameTime: Long? = 0L): Bitmap? {
        return getVideoSpecialFrameByPath(path, frameTime)
    }

    /**
     * 获取视频指定时间的帧
     * @param frameTime 单位：毫秒
     */
    private fun getVideoSpecialFrameByPath(filePath: String?, frameTime: Long? = 0L): Bitmap? {
        // The time is converted from milliseconds to microseconds for the retriever, so 1500 ms
        // asks for 1 500 000 us, and a null time means 0. Only IllegalArgumentException, such as a
        // bad path, is caught, and the result is then null.
        var bitmap: Bitmap? = null
        val retriever = MediaMetadataRetriever()
        try {
            retriever.setDataSource(filePath)
            // 获取指定时间最接近的帧
            bitmap = retriever.getFrameAtTime(
                (frameTime ?: 0L) * 1000,
                MediaMetadataRetriever.OPTION_CLOSEST
            )
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        } finally {
            retriever.release()
        }
        return bitmap
    }

    /**
     * Takes times in milliseconds and returns one bitmap per time that yields a frame, so the list
     * can be shorter than timeList. The single-argument getFrameAtTime picks the nearest sync
     * frame, not the exact one.
     */
    private fun getVideoAllFramesByPath(filePath: String?, timeList: List<Long>): List<Bitmap> {
        val result = ArrayList<Bitmap>()
        var bitmap: Bitmap? = null
        val retriever = MediaMetadataRetriever()
        try {
            retriever.setDataSource(filePath)
            timeList.forEach {
                bitmap = retriever.getFrameAtTime(it * 1000)
                if (bitmap != null) {
                    result.add(bitmap!!)
                }
            }
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        } finally {
            retriever.release()
        }
        return result
    }

    /**
     * Writes the bitmap as a quality-100 JPEG under a fresh timestamped name in the cover cache
     * folder, returning the path only if compress reported success.
     */
    fun saveBmpToFile(context: Context?, bitmap: Bitmap): String? {
        val coverPath = getCoverSavedPath(context)
        if (coverPath.isNullOrBlank()) return null
        var fos: FileOutputStream? = null
        var saveResult = false
        try {
            fos = FileOutputStream(coverPath)
            saveResult = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        } finally {
            try {
                // Flushing and closing run in finally so the stream is released even when opening
                // or compressing failed.
                fos?.run {
                    flush()
                    close()
                }
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        return if (saveResult) coverPath else null
    }

    /**
     * Names the file by the current millisecond, e.g. "<filesDir>/kwalbumcover/1700000000000.jpg";
     * two saves in the same millisecond get the same name.
     */
    private fun getCoverSavedPath(context: Context?): String? {
        val dirPath = createCoverCacheDir(context)?.absolutePath ?: return null
        var coverName = System.currentTimeMillis().toString() + ".jpg"
        return if (coverName.isNotBlank()) dirPath + File.separator + coverName else dirPath
    }

    /**
     * Creates the cover folder on demand; returns null when there is no context or files
     * directory.
     */
    private fun createCoverCacheDir(context: Context?): File? {
        if (context == null) return null
        if (context.filesDir == null) return null
        val dirPath = context.filesDir.toString() + File.separator + VIDEO_COVER_BMP_FOLDER
        val dirFile = File(dirPath)
        if (!dirFile.exists()) dirFile.mkdirs()
        return dirFile
    }

    /**
     * Deletes the direct entries of the cover cache folder while keeping the folder itself.
     */
    fun clearCacheDir(context: Context?) {
        if (context == null) return
        val dirPath = context.filesDir.toString() + File.separator + VIDEO_COVER_BMP_FOLDER
        val dirFile = File(dirPath)
        if (dirFile.exists() && dirFile.isDirectory) {
            dirFile.listFiles()?.forEach {
                //删除文件夹下所有文件
                it.delete()
            }
        }
    }

    /**
     * Context is only checked for null; the stored edit info lives under the key
     * "kw_album_edit_info" in ConfigManager's shared prefs.
     */
    fun clearSelectCache(context: Context?) {
        if (context == null) return
        ConfigManager.SharedPrefs.remove("kw_album_edit_info")
    }

    /**
     * Deletes a single regular file; directories and missing paths are left alone.
     */
    internal fun clearSpecialFile(context: Context?, path: String?) {
        if (context == null) return
        if (path.isNullOrBlank()) return
        val file = File(path)
        if (file.exists() && !file.isDirectory) {
            file.delete()
        }
    }

    /**
     * 下载保存到文件夹
     */
    fun getDownloadSavePath(context: Context?): String? {
        // Returns the download folder under KwFileUtils' external file path, creating it if
        // needed, or null when that path is blank.
        if (context == null) return null
        val external =
            KwFileUtils.INSTANCE.getExternalFilePath(context)
        if (!external.isNullOrBlank()) {
            val imageFolder =
                File(external + File.separator + MEDIA_DOWNLOAD_SAVE_DIR)
            if (!imageFolder.exists()) imageFolder.mkdirs()
            return imageFolder.absolutePath
        }
        return null
    }

    /**
     * 获取压缩后保存的文件路径
     */
    private fun getCompressSavePath(context: Context?, originPath: String?): String? {
        // Returns null when there is no context or the source path is blank, so callers skip that
        // item.
        val folder = createCompressFolder(context) ?: return null
        if (originPath.isNullOrBlank()) return null
        // Keeps the source file name behind a hash of the full path. "/a/b/IMG_1.jpg" becomes
        // "<filesDir>/kwalbumcompress/<hash>_IMG_1.jpg", so same-named sources from different
        // folders map to different paths.
        val filename = originPath.hashCode().toString() + "_" + originPath.substringAfterLast(File.separator)
        return folder + File.separator + filename
    }

    /**
     * Creates "<filesDir>/kwalbumcompress" if absent and returns its absolute path.
     */
    private fun createCompressFolder(context: Context?): String? {
        if (context == null) return null
        val videoCoverFolder =
            File(context.filesDir.toString() + File.separator + VIDEO_COMPRESS_BMP_FOLDER)
        if (!videoCoverFolder.exists()) videoCoverFolder.mkdirs()
        return videoCoverFolder.absolutePath
    }

    /**
     * Fire-and-forget entry point: the scope's exception handler calls callback when the block
     * fails, so the caller is notified either way.
     */
    internal fun compressMedia(
        context: Context?,
        selectMediaList: List<MediaItem>?,
        needCompress: Boolean?,
        callback: (() -> Unit)?
    ) {
        CoroutineScope(SupervisorJob() + CoroutineExceptionHandler { _, _ -> callback?.invoke() }).launchCoroutine {
            compressMediaBlock(
                selectMediaList,
                callback,
                context,
                needCompress
            )
        }
    }

    /**
     * Writes a smaller JPEG copy of each picture (when asked) into the compress folder and points
     * the item's extraInfo (the file the uploader sends, then clears) at it, then calls back on the main thread.
     */
    private suspend fun compressMediaBlock(
        selectMediaList: List<MediaItem>?,
        callback: (() -> Unit)?,
        context: Context?,
        needCompress: Boolean?
    ) {
        // File decoding and writing stay on the IO dispatcher; when needCompress is not true
        // nothing is written and only the callback runs.
        withContext(Dispatchers.IO) {
            if (needCompress == true) {
                // Only picture items are compressed; an item whose save path cannot be built or
                // whose file fails to decode is skipped and keeps its old extraInfo.
                selectMediaList?.filter { it.isImage }?.forEach { item ->
                    val savePath = getCompressSavePath(context, item.localPath) ?: return@forEach
                    val bitmap = BitmapFactory.decodeFile(item.localPath) ?: return@forEach
                    // Quality 80 JPEG; the stream is closed by use before extraInfo is pointed at
                    // the new file.
                    FileOutputStream(savePath).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 80, it) }
                    bitmap.recycle()
                    item.extraInfo = savePath
                }
            }
        }
        // The callback runs on the main thread after all writes finish, also when no compression
        // was asked for.
        withContext(Dispatchers.Main) { callback?.invoke() }
    }

    /** The frames at the pieces' start times, read off the main thread. */
    private suspend fun getAllVideoFramesBlock(
        duration: Int,
        pieceSize: Int,
        filePath: String,
        callback: ((List<Bitmap>?) -> Unit)?
    ) {
        // Start times are in seconds; times 1000 gives the milliseconds getVideoSpecialFrameByPath
        // expects. Failed frames are dropped by mapNotNull, so fewer than pieceSize bitmaps may
        // come back.
        val frames = withContext(Dispatchers.IO) {
            getALlVideoPieceStartTime(duration, pieceSize).mapNotNull { getVideoSpecialFrameByPath(filePath, it * 1000) }
        }
        callback?.invoke(frames)
    }

    /**
     * 如果duration小于pieceSize，frameList会有重复的内容
     * @param duration 视频时长：单位秒
     * @param pieceSize 生成帧的份数
     */
    fun getAllVideoFrames(
        context: Context?,
        filePath: String?,
        duration: Int,
        pieceSize: Int,
        callback: ((List<Bitmap>?) -> Unit)?
    ) {
        // Missing context or path answers null at once.
        if (context == null || filePath == null) {
            callback?.invoke(null)
            return
        }
        // Frames are loaded in the activity's lifecycleScope, so the work is cancelled with the
        // activity. A context that is not a KidBaseActivity gets null through the callback.
        val coroutineScope = (context as? KidBaseActivity)?.lifecycleScope
        val block = coroutineScope?.launch {
            getAllVideoFramesBlock(duration, pieceSize, filePath, callback)
        }
        if (block == null) callback?.invoke(null)
    }

    /**
     * 获取pieceSize张视频图片的具体时间（单位：秒）
     * @param duration 视频时长：单位：秒(整型)
     */
    private fun getALlVideoPieceStartTime(duration: Int, pieceSize: Int): List<Long> {
        val timeList = ArrayList<Long>()
        // The step is floored to whole seconds: duration 10 and pieceSize 4 give step 2 and times
        // 0, 2, 4, 6; duration 3 and pieceSize 5 give step 0 and five zeros.
        val step = Math.floor((duration * 1.0f / pieceSize).toDouble()).toInt()
        var start = 0
        for (index in 0 until pieceSize) {
            timeList.add(start.toLong())
            start += step
        }
        return timeList
    }

    /**
     * 根据图片路径获取图片实际大小
     */
    fun getBitmapSize(path: String?): Pair<Int, Int>? {
        // Decodes the full bitmap just to read its size; a null path or failed decode makes
        // decodeFile return null, and the resulting exception turns into a null result.
        try {
            val bitmap = BitmapFactory.decodeFile(path)
            return Pair(bitmap.width, bitmap.height)
        } catch (e: Exception) {
            return null
        }
    }

    /**
     * Tries the MediaStore loader first and falls back to decoding the URI's path as a file; any
     * exception gives null.
     */
    fun getBitmapFromUri(uri: Uri?, context: Context): Bitmap? {
        var bitmap: Bitmap? = null
        if (uri != null) {
            try {
                bitmap = MediaStore.Images.Media.getBitmap(context.contentResolver, uri)
                if (bitmap == null) {
                    bitmap = BitmapFactory.decodeFile(uri.path)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                bitmap = null
            }
        }
        return bitmap
    }

    /**
     * A nonzero size is returned as is. For 0 the grid cell is a third of the screen width minus
     * two spacings, scaled by thumbnailScale: 1080 px wide with 4 px spacing gives 1072 / 3 = 357
     * by integer division, and a scale of 0.5 gives 178.
     */
    fun getImageResize(context: Context?, mImageResize: Int): Int {
        if (context == null) return mImageResize
        return if (mImageResize == 0) {
            val columnSpace = context.resources.getDimensionPixelSize(R.dimen.album_media_grid_spacing)
            val availableWidth =
                context.resources.displayMetrics.widthPixels - columnSpace * 2
            (availableWidth / 3 * SelectionSpec.getInstance().thumbnailScale).toInt()
        } else {
            mImageResize
        }
    }

    /**
     * Returns the first item's latitude and longitude that can be read, in list order, or null
     * when none has one or the list is empty or null.
     */
    fun getSelectedLocation(context: Context?, selectMediaList: List<MediaItem>?): DoubleArray? {
        var result: DoubleArray? = null
        selectMediaList?.forEach {
            result = getLatLongFromPhoto(context, it.contentUri, it.localPath)
            if (result != null) return result
        }
        return result
    }

    /**
     * @param photoUri Android10+通过uri获取文件信息
     * @param imagePath Android10-通过文件路径获取文件信息
     */
    private fun getLatLongFromPhoto(context: Context?, photoUri: Uri?, imagePath: String?): DoubleArray? {
        // A blank local path gives null even on Android 10 and later, where only the URI is read.
        if (context == null) return null
        if (imagePath.isNullOrBlank()) return null
        val exifInterface = try {
            getExifInterface(context, photoUri, imagePath)
        } catch (e: IOException) {
            e.printStackTrace()
            return null
        } ?: return null
        // Each variable holds the EXIF tag named in its getAttribute call; the value tag and the
        // reference letter are passed to convertToDegree in that order.
        val attrLATITUDE: String? = exifInterface.getAttribute(ExifInterface.TAG_GPS_LATITUDE_REF)
        val attrLATITUDE_REF: String? = exifInterface.getAttribute(ExifInterface.TAG_GPS_LATITUDE)
        val attrLONGITUDE: String? = exifInterface.getAttribute(ExifInterface.TAG_GPS_LONGITUDE_REF)
        val attrLONGITUDE_REF: String? = exifInterface.getAttribute(ExifInterface.TAG_GPS_LONGITUDE)
        if (attrLATITUDE != null
            && attrLATITUDE_REF != null
            && attrLONGITUDE != null
            && attrLONGITUDE_REF != null
        ) {
            val latitude = convertToDegree(attrLATITUDE_REF, attrLATITUDE)
            val longitude = convertToDegree(attrLONGITUDE_REF, attrLONGITUDE)
            // Zero is treated as no location, which also covers convertToDegree's 0.0 for
            // unparsable text.
            return if (latitude == 0.0 || longitude == 0.0) {
                null
            } else {
                doubleArrayOf(latitude, longitude)
            }
        }
        // When any of the four tags is missing, ExifInterface's own getLatLong is used, and a 0
        // coordinate still counts as none.
        val latlng = FloatArray(2)
        val result = exifInterface.getLatLong(latlng)
        return if (result) {
            val latitude = latlng[0].toDouble()
            val longitude = latlng[1].toDouble()
            if (latitude == 0.0 || longitude == 0.0) {
                null
            } else {
                doubleArrayOf(latitude, longitude)
            }
        } else {
            null
        }
    }

    /**
     * From Android 10 the EXIF is read through the content resolver stream, closed by use; before
     * that from the file path. A null URI gives null on every version.
     */
    private fun getExifInterface(context: Context, photoUri: Uri?, imagePath: String?): ExifInterface? {
        if (photoUri == null) return null
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val input = context.contentResolver
                ?.openInputStream(photoUri) ?: return null
            return input.use { ExifInterface(it) }
        } else {
            if (imagePath.isNullOrBlank()) return null
            ExifInterface(imagePath)
        }
    }

    /**
     * 根据照片路径获取对应的uri
     */
    private fun getPhotoUri(context: Context, path: String?): Uri? {
        // Looks up the MediaStore image whose DATA column equals the path and returns its content
        // URI with the row id appended, or null when there is no match or no cursor.
        if (path.isNullOrBlank()) return null
        val contentUri = MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL)
        val projection = arrayOf(
            MediaStore.Images.Media._ID,
            MediaStore.Images.Media.DISPLAY_NAME
        )
        val selection = MediaStore.Images.Media.DATA + "=?"
        val selectionArgs = arrayOf(path)
        context.contentResolver.query(contentUri, projection, selection, selectionArgs, null)
            .use { cursor ->
                if (cursor == null) return null
                if (cursor.moveToFirst()) {
                    val id =
                        cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media._ID))
                    return ContentUris.withAppendedId(contentUri, id)
                }
            }
        return null
    }

    /**
     * Converts a degrees, minutes, seconds string to signed decimal degrees. Rational form
     * "30/1,15/1,3000/100" gives 30 + 15/60 + 30/3600 = 30.2583; plain form "30,15,30" gives the
     * same. Ref "S" or "W" makes it negative, and empty input or any parse or index error gives
     * 0.0.
     */
    private fun convertToDegree(value: String?, ref: String?): Double {
        if (value.isNullOrEmpty() || ref.isNullOrEmpty()) return 0.0
        try {
            var result: Double? = null
            val stringList = value.split(",")
            if (stringList.size == 3 && value.contains("/")) {
                val d1 = stringList[0].split("/")
                result = d1[0].toDouble() / d1[1].toDouble()
                val m1 = stringList[1].split("/")
                result += (m1[0].toDouble()) / m1[1].toDouble() / 60.0
                val s1 = stringList[2].split("/")
                result += (s1[0].toDouble()) / s1[1].toDouble() / 3600.0
                if (ref == "S" || ref == "W") result = -result
                return result
            } else {
                result = stringList[0].toDouble() + stringList[1].toDouble() / 60 + stringList[2].toDouble() / 3600
                if (ref == "S" || ref == "W") result = -result
                return result
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return 0.0
        }
    }
}
