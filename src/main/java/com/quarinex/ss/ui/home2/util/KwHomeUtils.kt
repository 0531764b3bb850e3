/*
 * Helpers for a home screen that remove a tagged fragment, check whether the current time falls
 * inside an optional date window, cache a video under external storage, format today's date,
 * convert a launch ad model and cancel jobs or animators. The two video methods share mapUrl2File,
 * so a file queued for download by asyncCacheVideoAsLocalFile is later found by isVideoCached
 * under the same MD5-based name.
 */
package com.quarinex.ss.ui.home2.util

import android.animation.AnimatorSet
import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import androidx.fragment.app.FragmentManager
import com.quarinex.component.util.KwFileUtils
import com.quarinex.component.util.KwCommonUtils
import com.quarinex.ss.ui.home2.model.AdWrapperModel
import com.quarinex.ss.ui.home2.model.LaunchAdModel
import kotlinx.coroutines.Job
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object KwHomeUtils {

    /**
     * 移除 fragment
     */
    fun removeFragment(supportFragmentManager: FragmentManager, tag: String?) {
        // Nothing happens when no fragment has this tag; commit only schedules the removal, it
        // does not run it at once.
        supportFragmentManager.findFragmentByTag(tag)?.let {
            val transaction = supportFragmentManager.beginTransaction()
            transaction.remove(it)
            transaction.commit()
        }
    }

    /**
     * 判断当前时间是否在日期范围内
     * 两个日期都为空时返回 false; 某一日期为 null 时, 该端认为是不设限
     */
    fun hitDateRange(firstDate: String?, secondDate: String?): Boolean {

        if (firstDate.isNullOrEmpty() && secondDate.isNullOrEmpty()) {
            return false
        }

        val currentTime = System.currentTimeMillis()

        // An empty or missing bound becomes Long.MIN_VALUE or Long.MAX_VALUE, so that side is
        // open: with firstDate null, only the end date limits the range.
        val startMillis = firstDate?.takeIf { it.isNotEmpty() }?.let { getDateFromString(it)?.time } ?: Long.MIN_VALUE
        val endMillis = secondDate?.takeIf { it.isNotEmpty() }?.let { getDateFromString(it)?.time } ?: Long.MAX_VALUE

        // Both bounds are inclusive, so the result is true when start <= now <= end.
        return !(startMillis > currentTime || currentTime > endMillis)

    }

    /**
     * 获取缓存视频文件绝对路径, 未缓存时返回 null
     */
    fun isVideoCached(context: Context?, url: String?): String? {
        val localFile = mapUrl2File(context, url)
        return if (localFile?.exists() == true) localFile.absolutePath else null
    }

    /**
     * 缓存视频, 除第一次外使用本地资源
     */
    fun asyncCacheVideoAsLocalFile(context: Context?, url: String?) {
        val localFile = mapUrl2File(context, url)
        if (localFile != null) {
            // The download goes straight to the mapped file, only over Wi-Fi and with no
            // notification, so the first launch still streams and later launches find the local
            // copy.
            val downloadRequest = DownloadManager.Request(Uri.parse(url)).apply {
                setDestinationUri(Uri.fromFile(localFile))
                setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI)
                setNotificationVisibility(
                    DownloadManager.Request.VISIBILITY_HIDDEN
                )
            }
            val downloadManager =
                context?.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
            downloadManager.enqueue(downloadRequest)
        }
    }

    /**
     * 视频本地缓存文件: <外部文件目录>/splash/<url 的 md5>.mp4
     */
    private fun mapUrl2File(context: Context?, url: String?): File? {
        if (url != null) {
            val externalFilePath = KwFileUtils.INSTANCE.getExternalFilePath(context)

            // Without an external files path there is no cache file, so the video reads as not
            // cached and nothing is downloaded.
            if (externalFilePath.isNullOrBlank()) return null

            val externalFileDir = File(externalFilePath, "splash")

            if (!externalFileDir.exists()) {
                externalFileDir.mkdirs()
            }

            // Hashing the URL gives a stable name, so the same URL always maps to the same file.
            val videoLocalName = KwCommonUtils.getMd5(url)

            return File(
                externalFileDir,
                videoLocalName + ".mp4"
            )
        }
        return null
    }

    private fun getDateFromString(date: String): Date? {
        // A fresh formatter is built on each call because SimpleDateFormat is not thread-safe;
        // input not matching the pattern makes parse throw ParseException.
        val format = SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.CHINA)
        return format.parse(date)
    }

    fun getTodayAsString(year: Boolean = false): String {
        // Gives month and day as four digits, with year=true prefixed by the four-digit year.
        val pattern = if (year) "yyyyMMdd"
        else "MMdd"
        val dateFormat = SimpleDateFormat(pattern, Locale.CHINA)
        return dateFormat.format(Date())
    }

    fun map2AdWrapperModel(adModel: LaunchAdModel?): AdWrapperModel {
        return AdWrapperModel(
            imageUrl = if (adModel?.android_image.isNullOrEmpty()) {
                adModel?.shan_image
            } else {
                adModel?.android_image
            },
            url = adModel?.url,
            title = adModel?.title,
            _id = adModel?._id,
            _cntvalue = adModel?._cntvalue,
            interval = adModel?.interval
        )
    }

    fun cancelJob(job: Job?) {
        // Null, finished or already cancelled jobs are left alone.
        if (job?.isActive == true) {
            job.cancel()
        }
    }

    fun cancelAnimator(animatorSet: AnimatorSet?) {
        // Only a running set is cancelled; null or idle sets are ignored.
        if (animatorSet?.isRunning == true) {
            animatorSet.cancel()
        }
    }
}
