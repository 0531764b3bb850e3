/*
 * Shares network images or a video through the system share chooser, downloading them first and
 * then building a send intent. The public entry point picks one of two paths based on
 * SystemShareDeviceUtils.useAlbumMethod(). In the album path, storage permission is requested,
 * images are saved to the album as Uris, and the video goes through VideoDownUtil. In the other
 * path, there is no permission step, files are written to the external cache directory, and paths
 * are turned into Uris. Both paths end in a chooser built the same way: ACTION_SEND for one item,
 * ACTION_SEND_MULTIPLE for several images, and always a single stream for video.
 */
package com.quarinex.component.systemshare

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.component.core.AppContainer
import com.quarinex.component.R
import com.quarinex.component.base.exts.PermissionUtils
import com.quarinex.component.base.exts.PermissionType
import com.quarinex.component.glide.GlideImageLoader
import com.quarinex.component.util.AppLogger
import com.quarinex.component.util.KwCommonUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch

object SystemShareManager {

    /**
     * 系统分享图片或视频
     *
     * @param isVideo 是否为视频
     * @param urlList 图片或视频的链接，可多个，但不能都有
     */
    fun shareImagesOrVideoWithNet(context: FragmentActivity, isVideo: Boolean, urlList: List<String?>?) {
        // When this returns false, the non-album path runs and no storage permission is requested.
        if (!SystemShareDeviceUtils.useAlbumMethod()) {
            shareImagesOrVideoWithNetWithNotAlbum(context, isVideo, urlList)
            return
        }

        // The download and share run only in the granted callback; the denied callback just shows
        // the permissions toast.
        PermissionUtils.requestPermissions(context, arrayOf(PermissionType.EXTERNAL_STORAGE), false, {
            context.lifecycleScope.launch {
                if (isVideo) {
                    // Only the first URL is used for video; a null or empty list still calls the
                    // download, with an empty string. Work runs on the IO scheduler, and the
                    // result is observed on the main thread so the chooser is started from there.
                    VideoDownUtil.INSTANCE.saveVideo2Cache(urlList?.firstOrNull().orEmpty(), context)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ uri ->
                            if (uri == null) {
                                AppContainer.getInstance()?.toast?.show(context, "视频下载失败了")
                            } else {
                                shareImagesOrVideoWithLocal(context, true, listOf(uri))
                            }
                        }, { e ->
                            AppContainer.getInstance()?.toast?.show(context, "视频下载失败了")
                        })
                } else {
                    // Each URL downloads concurrently in its own IO coroutine, and awaitAll keeps
                    // the input order. A failure yields null, and filterNotNull drops it. For
                    // example, three URLs with one failure give two Uris, which are shared with
                    // ACTION_SEND_MULTIPLE.
                    val uris = urlList?.map { url ->
                        async(Dispatchers.IO) {
                            try {
                                // The name comes from the MD5 of the URL, so the same URL always
                                // maps to the same file name.
                                val fileName = "mmz_${KwCommonUtils.getMd5(url)}.jpg"
                                val bitmap = GlideImageLoader.loadBitmap(context, url)
                                SystemShareMediaSaver.INSTANCE.saveBitmapToAlbum(context, bitmap, null, fileName)
                            } catch (t: Throwable) {
                                AppLogger.error("系统分享图片${url}下载失败了", t)
                                null
                            }
                        }
                    }?.awaitAll()?.filterNotNull()
                    // The result is null when urlList is null, and empty when every download
                    // failed.
                    if (uris.isNullOrEmpty()) {
                        AppContainer.getInstance()?.toast?.show(context, "图片都下载失败了")
                    } else {
                        shareImagesOrVideoWithLocal(context, false, uris)
                    }
                }
            }
        }, { _, _ ->
            AppContainer.getInstance().toast.show(context, R.string.base_permissions_content)
        })
    }

    /**
     * 系统分享图片
     *
     * @param isVideo 是否为视频
     * @param localFileList 动态或本地图片的链接，可多个，但不能都有
     */
    private fun shareImagesOrVideoWithLocal(context: Context, isVideo: Boolean, localFileList: List<Uri?>?) {
        // Null entries are skipped, so the count that picks the action is the count of non-null
        // Uris.
        val intent = Intent()
        val imageUris = ArrayList<Uri>()
        localFileList?.forEach {
            if (it != null) imageUris.add(it)
        }

        if (isVideo) {
            intent.action = Intent.ACTION_SEND
            intent.type = "video/*"
        } else {
            // One image uses ACTION_SEND with a single stream extra; two or more use
            // ACTION_SEND_MULTIPLE with a Uri list.
            if (imageUris.size == 1) {
                intent.action = Intent.ACTION_SEND
            } else {
                intent.action = Intent.ACTION_SEND_MULTIPLE
            }
            intent.type = "image/*"
        }

        /***分享图片 */
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)

        // Read-URI permission was added above so the receiving app can open the content Uris.
        // Video sends only the first Uri, even if more were passed.
        if (isVideo) {
            intent.putExtra(Intent.EXTRA_STREAM, imageUris[0])
            context.startActivity(Intent.createChooser(intent, "分享视频"))
        } else {
            if (imageUris.size == 1) {
                intent.putExtra(Intent.EXTRA_STREAM, imageUris[0])
            } else {
                intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, imageUris)
            }
            context.startActivity(Intent.createChooser(intent, "分享图片"))
        }
    }

    /**
     * Each path becomes a File, and KwCommonUtils.getFileUri, which also receives the intent,
     * turns it into a Uri. The action, type and extras are then chosen the same way as in the
     * album variant.
     */
    private fun shareImagesOrVideoWithLocalWithNotAlbum(context: Context, isVideo: Boolean, localFileList: List<String?>) {
        val files = localFileList.map { File(it) }

        val openShareImageIntent = Intent()
        val imageUris = ArrayList<Uri>()
        for (file in files) {
            imageUris.add(KwCommonUtils.getFileUri(context, openShareImageIntent, file))
        }

        if (isVideo) {
            openShareImageIntent.action = Intent.ACTION_SEND
            openShareImageIntent.type = "video/*"
        } else {
            if (imageUris.size == 1) {
                openShareImageIntent.action = Intent.ACTION_SEND
            } else {
                openShareImageIntent.action = Intent.ACTION_SEND_MULTIPLE
            }
            openShareImageIntent.type = "image/*"
        }

        /***分享图片 */
        openShareImageIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)

        if (isVideo) {
            openShareImageIntent.putExtra(Intent.EXTRA_STREAM, imageUris[0])
            context.startActivity(Intent.createChooser(openShareImageIntent, "分享视频"))
        } else {
            if (imageUris.size == 1) {
                openShareImageIntent.putExtra(Intent.EXTRA_STREAM, imageUris[0])
            } else {
                openShareImageIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, imageUris)
            }
            context.startActivity(Intent.createChooser(openShareImageIntent, "分享图片"))
        }
    }

    /**
     * This is the variant used when the album method is off. The video path comes from
     * saveVideo2CacheWithNotAlbum and is shared as a file path.
     */
    private fun shareImagesOrVideoWithNetWithNotAlbum(context: FragmentActivity, isVideo: Boolean, urlList: List<String?>?) {
        context.lifecycleScope.launch {
            if (isVideo) {
                VideoDownUtil.INSTANCE.saveVideo2CacheWithNotAlbum(urlList?.firstOrNull().orEmpty(), context)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ path ->
                        shareImagesOrVideoWithLocalWithNotAlbum(context, true, listOf(path))
                    }, { e ->
                        AppContainer.getInstance()?.toast?.show(context, "视频下载失败了")
                    })
            } else {
                // Images are cached in the app's external cache directory rather than the album.
                val shareFileFolderPath = context.externalCacheDir?.absolutePath
                    .orEmpty()
                val imagePaths = urlList?.map { url ->
                    async(Dispatchers.IO) {
                        try {
                            // The file name is the MD5 of the URL without a prefix. If that file
                            // already exists, its path is reused and nothing is downloaded.
                            val fileName = "${KwCommonUtils.getMd5(url)}.jpg"
                            val file = File(shareFileFolderPath, fileName)
                            val filePath = file.absolutePath
                            if (file.exists()) {
                                filePath
                            } else {
                                // If the loader returns null, !! throws, and the catch below turns
                                // that into a blank path.
                                val bitmap = GlideImageLoader.loadBitmap(context, url)!!
                                if (saveBitmapFile(context, bitmap, shareFileFolderPath, fileName)) {
                                    filePath
                                } else null
                            }
                        } catch (t: Throwable) {
                            // The catch returns an empty string rather than null. Save failures
                            // yield null. filterNotNull and filterNot-blank below remove both, so
                            // only written files reach the share step.
                            AppLogger.error("系统分享图片${url}下载失败了", t)
                            ""
                        }
                    }
                }?.awaitAll()?.filterNotNull()?.filterNot { it.isNullOrBlank() }
                // This is null only when urlList was null; it is empty when no image was written.
                if (imagePaths.isNullOrEmpty()) {
                    AppContainer.getInstance()?.toast?.show(context, "图片都下载失败了")
                } else {
                    shareImagesOrVideoWithLocalWithNotAlbum(context, false, imagePaths)
                }
            }
        }
    }

    /**
     * Writes the bitmap as JPEG at quality 100 to filePath joined with fileName by the path
     * separator. It returns compress's result, or false when the file can't be opened. Other
     * exceptions pass to the caller, whose Throwable catch turns them into a blank path.
     */
    private fun saveBitmapFile(context: Context, bitmap: Bitmap, filePath: String, fileName: String): Boolean {
        var outStream: FileOutputStream? = null
        return try {
            outStream = FileOutputStream(filePath + File.separator + fileName)
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outStream)
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
            false
        } finally {
            try {
                outStream?.flush()
                outStream?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }
}
