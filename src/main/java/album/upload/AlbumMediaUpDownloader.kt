/*
 * Uploads album media to cloud object storage and downloads URLs into the device album, one file
 * at a time, through one shared instance. An upload run fetches temporary credentials, builds a
 * transfer manager from them, and uploads the item at curIndex. Each result callback moves
 * curIndex on and starts the next upload. A video that has a thumbnail but no cover gets a second
 * pass that uploads the thumbnail as its cover. A download run fetches each URL through the file
 * download API, saves it to the album, and advances the same curIndex; both kinds of run report
 * events on the event bus and reset through destroy().
 */
package album.upload

import android.app.Application
import android.content.Context
import android.graphics.BitmapFactory
import android.os.Handler
import android.os.Looper
import com.quarinex.album2.MimeType
import com.quarinex.album2.internal.entity.MediaItem
import com.quarinex.album2.internal.entity.MediaSelectionManager
import com.quarinex.album2.internal.utils.AlbumConsts
import com.quarinex.album2.internal.utils.AlbumMediaUtils
import com.quarinex.album2.internal.utils.PathUtils
import com.quarinex.album2.uploader.event.DownloadEvent
import com.quarinex.album2.uploader.event.UploadEvent
import com.quarinex.album2.uploader.model.AlbumContentDataModel
import com.quarinex.album2.uploader.model.MediaUploadItem
import com.quarinex.album2.uploader.model.SecretContentModel
import com.quarinex.album2.uploader.model.SecretRespModel
import com.quarinex.component.base.exts.launchCoroutine
import com.quarinex.component.base.exts.showToast
import com.quarinex.component.eventbus.EventBusHelper
import com.quarinex.component.util.MediaSaver
import com.quarinex.component.function.net.ApiClient
import com.quarinex.fileupdownload.KWFileUpDownloadApi
import com.tencent.cos.xml.CosXmlService
import com.tencent.cos.xml.CosXmlServiceConfig
import com.tencent.cos.xml.exception.CosXmlClientException
import com.tencent.cos.xml.exception.CosXmlServiceException
import com.tencent.cos.xml.listener.CosXmlResultListener
import com.tencent.cos.xml.model.CosXmlRequest
import com.tencent.cos.xml.model.CosXmlResult
import com.tencent.cos.xml.transfer.COSXMLDownloadTask
import com.tencent.cos.xml.transfer.COSXMLUploadTask
import com.tencent.cos.xml.transfer.TransferConfig
import com.tencent.cos.xml.transfer.TransferManager
import com.tencent.qcloud.core.auth.BasicLifecycleCredentialProvider
import com.tencent.qcloud.core.auth.QCloudLifecycleCredentials
import com.tencent.qcloud.core.auth.SessionQCloudCredentials
import listener.DownloadCallback
import model.DownloadInfo
import model.MediaType
import java.io.File
import java.math.BigDecimal
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.http.GET
import retrofit2.http.Url
import uploader.UploaderConsts

/**
 * Instances come only from getInstance(), because the constructor is private; all callers share
 * the lists, indexes and states below.
 */
class AlbumMediaUpDownloader private constructor() {

    companion object {

        /**
         * The synchronized lazy creates the instance once, even when several threads ask for it at
         * the same time.
         */
        private val uploader by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            AlbumMediaUpDownloader()
        }

        fun getInstance(): AlbumMediaUpDownloader {
            return uploader
        }

        /**
         * Upload and download progress events go out only in STATE_START. STATE_CANCEL also marks
         * a finished run, because the end-of-run code sets it as well.
         */
        enum class UpDownloadState {
            STATE_START,
            STATE_PAUSE,
            STATE_CANCEL
        }
    }

    /**
     * Set from each credentials response. destroy() leaves it alone, so getCdnImageDomain() still
     * returns it after a run ends.
     */
    private var uploadCdnDomain: String? = null
    /**
     * Index into uploadMediaList during an upload run and into downloadList during a download run.
     * Both kinds of run share it, and starting either run or calling destroy() resets it to 0.
     */
    private var curIndex = 0

    //upload
    private var secretModel: SecretContentModel? = null
    /**
     * Posted to the main thread once at the end of a run, with a copy of the successful items, or
     * with null when none succeeded or no credentials came back.
     */
    private var uploadCallBack: ((result: MutableList<MediaUploadItem>?) -> Unit)? = null
    private var transferManager: TransferManager? = null
    private var cosXmlUploadTask: COSXMLUploadTask? = null

    /**
     * Kept for callers to read; the upload steps in this class don't use it.
     */
    var lastUploadToken: String? = null
        private set
    var lastSectionModel: AlbumContentDataModel? = null
        private set

    /**
     * Set when each upload task starts. lastProgressComplete is never reassigned here, so the
     * speed and progress worked out in the listener cover all bytes sent since the task began.
     */
    private var lastProgressTime = 0L
    private var lastProgressComplete = 0L

    /**
     * Items in upload order, indexed by curIndex. Each start method clears it, and destroy()
     * clears it again at the end of a run.
     */
    val uploadMediaList = mutableListOf<MediaUploadItem>()
    /**
     * Only destroy() clears this list. A cover pass also checks it to tell whether the current
     * video's main file is already up.
     */
    private val uploadSuccessMediaList = mutableListOf<MediaUploadItem>()
    /**
     * destroy() keeps this list unless it is called with clearAll, so reUpload can retry the
     * failed items after a normal end.
     */
    private val uploadFailMediaList = mutableListOf<MediaUploadItem>()

    private var uploadState = UpDownloadState.STATE_START
    /**
     * Nullable, so only an explicit true lets sendProgressEvent post events.
     */
    private var needSendEvent: Boolean? = true
    /**
     * Never reassigned here, so the completion and failure events carry a speed of 0f.
     */
    private var lastUploadSpeed: Float? = 0f

    //download

    private var cosXmlDownloadTask: COSXMLDownloadTask? = null

    /**
     * URLs in download order, indexed by curIndex. Successes and failures are kept apart so
     * handleDownloadResult can compare each count with the total.
     */
    private val downloadList = mutableListOf<String>()
    private val downloadSuccessList = mutableListOf<String>()
    private val downloadFailList = mutableListOf<String>()

    /**
     * handleDownloadNext reads this: CANCEL stops the run, and PAUSE parks the next step in
     * pausedDownloadNext.
     */
    private var downloadState = UpDownloadState.STATE_START
    /** The next step of a paused download run, taken when it resumes. */
    private var pausedDownloadNext: (() -> Unit)? = null

    /**
     * Null until the first credentials response arrives.
     */
    fun getCdnImageDomain(): String? {
        return uploadCdnDomain
    }

    /**
     * Starts a new upload run. When mediaUploadList is null or empty, the current selection is
     * compressed first, and the upload starts only from the compression callback. The success list
     * is not cleared here, only by destroy().
     */
    fun startAllUpload(
        application: Application?,
        token: String?,
        sectionModel: AlbumContentDataModel?,
        needSendEvent: Boolean? = true,
        mediaUploadList: MutableList<MediaUploadItem>? = null,
        uploadCallBack: ((result: MutableList<MediaUploadItem>?) -> Unit)? = null
    ) {

        lastUploadToken = token
        lastSectionModel = sectionModel
        this.needSendEvent = needSendEvent
        uploadState = UpDownloadState.STATE_START
        this.uploadCallBack = uploadCallBack
        uploadMediaList.clear()
        uploadFailMediaList.clear()
        curIndex = 0

        // Without an explicit list the run takes the selection from MediaSelectionManager, using
        // the high-quality flag to decide how to compress it.
        if (mediaUploadList.isNullOrEmpty()) {
            val mediaList = MediaSelectionManager.getInstance().getMediaList()
            AlbumMediaUtils.compressMedia(
                application,
                mediaList, AlbumConsts.INSTANCE.isHighQualityMedia()
            ) {
                val mediaItemList = mediaList.map {
                    MediaUploadItem(it, null)
                }
                uploadMediaList.addAll(mediaItemList)
                startUploadInner(application)
            }
        } else {
            uploadMediaList.addAll(mediaUploadList)
            startUploadInner(application)
        }
    }

    /**
     * The single item carries only filePath and no mediaItem. updateProgress returns early for
     * such items, so this run sends no per-file progress events. The token, section and fail list
     * from the last run stay as they are.
     */
    fun startSingleUpload(
        application: Application?, filePath: String?,
        uploadSuccess: ((result: MutableList<MediaUploadItem>?) -> Unit)?,
        needSendEvent: Boolean? = true
    ) {
        this.needSendEvent = needSendEvent
        uploadState = UpDownloadState.STATE_START
        uploadCallBack = uploadSuccess

        uploadMediaList.clear()
        MediaUploadItem().run {
            this.filePath = filePath
            uploadMediaList.add(this)
        }

        curIndex = 0
        startUploadInner(application)
    }

    /**
     * Retries the items that failed in the last run, reusing the last needSendEvent value. Nothing
     * happens when no item failed.
     */
    fun reUpload(
        application: Application?,
        token: String?,
        sectionModel: AlbumContentDataModel?,
        uploadCallBack: ((result: MutableList<MediaUploadItem>?) -> Unit)? = null
    ) {
        if (uploadFailMediaList.isEmpty()) {
            return
        }
        // copy, startAllUpload clears the fail list before reading it
        startAllUpload(
            application,
            token,
            sectionModel,
            needSendEvent,
            uploadFailMediaList.toMutableList(),
            uploadCallBack
        )
    }

    /**
     * getTmpSecret calls back on the coroutine's thread, not on the main thread, which is why the
     * null result is posted to the main looper.
     */
    private fun startUploadInner(application: Application?) {
        getTmpSecret { secretResp ->
            val secret = secretResp?.content
            if (secret == null) {
                Handler(Looper.getMainLooper()).post { uploadCallBack?.invoke(null) }
                return@getTmpSecret
            }
            secretModel = secret
            uploadCdnDomain = secret.cdnDomain
            // The provider builds credentials from the one response captured here, so every
            // refresh returns those same temporary values.
            val provider = object : BasicLifecycleCredentialProvider() {
                override fun fetchNewCredentials(): QCloudLifecycleCredentials {
                    return SessionQCloudCredentials(
                        secret.tmpSecretId,
                        secret.tmpSecretKey,
                        secret.sessionToken,
                        secret.startTime,
                        secret.expiredTime
                    )
                }
            }
            // A new transfer manager is built for each run from that run's credentials and region
            // before the first item is uploaded.
            transferManager = buildTransferManager(buildXmlService(application, secret, provider))
            uploadInner(application)
        }
    }

    /**
     * Setting STATE_PAUSE also silences updateProgress, because canSendUploadEvent then returns
     * false. Items already uploaded keep their success mark, and every other item is marked
     * paused.
     */
    fun pauseUpload() {
        uploadState = UpDownloadState.STATE_PAUSE
        cosXmlUploadTask?.pause()
        val uploadEvent = UploadEvent()
        uploadEvent.uploadPause()
        uploadEvent.count = uploadMediaList.size
        uploadEvent.successCount = uploadSuccessMediaList.size
        sendProgressEvent(uploadEvent)
        uploadMediaList.forEach {
            if (!it.isUploadSuccess()) {
                it.uploadPause()
            }
        }
    }

    private fun canSendUploadEvent(): Boolean {
        return uploadState == UpDownloadState.STATE_START
    }

    /**
     * destroy(true) runs before the event is sent, so the cancel event carries no counts, and the
     * fail list is gone, leaving reUpload nothing to retry.
     */
    fun cancelUpload() {
        uploadState = UpDownloadState.STATE_CANCEL
        cosXmlUploadTask?.cancel()
        destroy(true)
        val uploadEvent = UploadEvent()
        uploadEvent.uploadCancel()
        sendProgressEvent(uploadEvent)
    }

    /**
     * Switching back to STATE_START lets progress events flow again, and every item not yet
     * uploaded is marked in progress.
     */
    fun resumeUpload() {
        uploadState = UpDownloadState.STATE_START
        cosXmlUploadTask?.resume()
        uploadMediaList.forEach {
            if (!it.isUploadSuccess()) {
                it.uploadProgress()
            }
        }
    }

    /**
     * Uploads the item at curIndex and wires its listeners. Those listeners drive the rest of the
     * run through handleUploadSuccess and handleUploadFail.
     */
    private fun uploadInner(application: Application?) {
        val secret = secretModel ?: return
        if (uploadMediaList.isNullOrEmpty() || uploadMediaList.size < curIndex) {
            return
        }
        val bucketName = secret.bucketName
        val uploadItem = uploadMediaList[curIndex]
        val openVideoCover = videoCoverUploading()
        // A cover pass uploads the thumbnail file. Otherwise an explicit filePath wins. Failing
        // that, high-quality mode uses the compressed copy named in extraInfo, and the last
        // fallback is the path resolved from contentUri.
        val filePath = when {
            !openVideoCover && !uploadItem.filePath.isNullOrEmpty() ->
                uploadItem.filePath

            videoCoverUploading() && !uploadItem.mediaItem?.thumbnailUrl.isNullOrBlank() ->
                uploadItem.mediaItem?.thumbnailUrl

            else -> {
                if (AlbumConsts.INSTANCE.isHighQualityMedia()) {
                    uploadItem.mediaItem?.extraInfo ?: PathUtils.getPath(
                        application,
                        uploadItem.mediaItem?.contentUri
                    )
                } else PathUtils.getPath(application, uploadItem.mediaItem?.contentUri)
            }
        }

        // The object key is the prefix, the current milliseconds and the source extension with its
        // dot. For example, prefix "a/", time 12345 and file "x.jpg" give "a/12345.jpg".
        val uploadPath =
            secret.pathPrefix + System.currentTimeMillis() + filePath?.substring(
                filePath.lastIndexOf(".")
            )
        val uploadTask = transferManager?.upload(bucketName, uploadPath, filePath, null)
        lastProgressTime = System.currentTimeMillis()
        // A cover pass sends no progress. Example: 500000 of 1000000 bytes after 1000 ms gives a
        // speed of 500000/1000/1000 = 0.5 and a progress of "0.50", both rounded half up.
        uploadTask?.setCosXmlProgressListener { complete: Long, target: Long ->
            if (videoCoverUploading()) {
                return@setCosXmlProgressListener
            }
            val diffTime = System.currentTimeMillis() - lastProgressTime
            val readUnit = (complete - lastProgressComplete) * (1.0f)
            val uploadSpeed = (if (diffTime > 0) readUnit / diffTime / (1000f) else 0f).toString()
            val bigDecimalSpeed = BigDecimal(uploadSpeed).setScale(1, BigDecimal.ROUND_HALF_UP)
            val floatSpeed = bigDecimalSpeed.toFloat()
            val progress = (if (target > 0) readUnit / target else 0f).toString()
            var bigDecimal = BigDecimal(progress).setScale(2, BigDecimal.ROUND_HALF_UP)
            val floatValue = bigDecimal.toFloat()
            // A rounded value of 1.0 or more is reported as 0.99, so only handleUploadSuccess
            // reports 1f. Item state 1 means in progress.
            if (floatValue < 1.0f) {
                uploadMediaList[curIndex].uploadProgress()
            } else {
                bigDecimal = BigDecimal("0.99")
            }
            updateProgress(bigDecimal.toFloat(), 1, floatSpeed)
        }
        // On success the result is cast to the upload task result to read its accessUrl. On
        // failure the exceptions are ignored and only the run moves on.
        uploadTask?.setCosXmlResultListener(object : CosXmlResultListener {
            override fun onSuccess(request: CosXmlRequest, result: CosXmlResult) {
                val cosResult = result as COSXMLUploadTask.COSXMLUploadTaskResult
                handleUploadSuccess(application, cosResult)
            }

            override fun onFail(
                request: CosXmlRequest,
                exception: CosXmlClientException?,
                serviceException: CosXmlServiceException?
            ) {
                handleUploadFail(application)
            }

        })
        // Kept so that pause, resume, cancel and destroy act on the task that is currently
        // running.
        cosXmlUploadTask = uploadTask
    }

    /**
     * The region comes from the credentials response, and every request uses HTTPS.
     */
    private fun buildXmlService(
        application: Application?, secretModel: SecretContentModel?,
        provider: BasicLifecycleCredentialProvider?
    ): CosXmlService {
        val serviceConfig =
            CosXmlServiceConfig.Builder()
                .setRegion(secretModel?.region)
                .isHttps(true)
                .builder()
        return CosXmlService(application, serviceConfig, provider)
    }

    private fun buildTransferManager(cosXmlService: CosXmlService): TransferManager {
        return TransferManager(cosXmlService, TransferConfig.Builder().build())
    }

    private fun handleUploadSuccess(
        application: Application?,
        uploadResult: COSXMLUploadTask.COSXMLUploadTaskResult
    ) {
        // The success branch has two cases. If the item is already in the success list, this was
        // its cover pass, and the URL becomes coverPath. Otherwise the item is marked successful
        // with its accessUrl. That accessUrl is what makes a video without coverPath, but with a
        // thumbnail, enter a cover pass on the next call.
        if (uploadMediaList.size <= curIndex) {
            return
        }
        val item = uploadMediaList[curIndex]
        val openVideoCover = videoCoverUploading()
        if (curIndex < uploadMediaList.size || openVideoCover) {
            if (openVideoCover && uploadSuccessMediaList.contains(item)) {
                item.mediaItem?.coverPath = uploadResult.accessUrl
            } else {
                // uploadSuccess() returns the item, which gets its accessUrl. That accessUrl is
                // one of the conditions in videoCoverUploading.
                uploadSuccessMediaList.add(item.uploadSuccess().apply {
                    this.accessUrl = uploadResult.accessUrl
                })
                // In high-quality mode the compressed copy named in extraInfo is removed once its
                // upload has succeeded.
                if (AlbumConsts.INSTANCE.isHighQualityMedia()) {
                    AlbumMediaUtils.clearSpecialFile(
                        application,
                        item.mediaItem?.extraInfo
                    )
                }
            }
        }
        // A cover pass reports nothing. A main upload reports 1f with item state 2 after the
        // success list has grown, so the counts include this item.
        if (!openVideoCover) {
            updateProgress(1f, 2, lastUploadSpeed)
        }
        handleUploadNext(application)
    }

    /**
     * A failed cover pass is neither recorded in the fail list nor reported. The item keeps no
     * cover and the run moves on to the next index.
     */
    private fun handleUploadFail(application: Application?) {
        val openVideoCover = videoCoverUploading()
        if (curIndex < uploadMediaList.size && !openVideoCover) {
            uploadFailMediaList.add(uploadMediaList[curIndex].uploadFail())
        }
        if (!openVideoCover) {
            // Item state -1 marks the failure. The run then moves on through handleUploadNext,
            // which increments curIndex.
            updateProgress(1f, -1, lastUploadSpeed)
        } else {
            // When the failed cover pass was for the last item, curIndex now equals the list size.
            // handleUploadNext then sees no cover pass and ends the run.
            curIndex++
            if (curIndex < uploadMediaList.size && uploadState != UpDownloadState.STATE_CANCEL) {
                uploadInner(application)
                return
            }
        }
        handleUploadNext(application)
    }

    /**
     * Ends the run at the last index unless a cover pass is pending. Example: two items, where
     * index 1 is a video with a thumbnail. After its file succeeds, curIndex stays at 1 and the
     * thumbnail is uploaded. Once coverPath is set, 1+1 >= 2 ends the run.
     */
    private fun handleUploadNext(application: Application?) {
        if (uploadState == UpDownloadState.STATE_CANCEL) {
            return
        }
        val openVideoCover = videoCoverUploading()
        if (curIndex + 1 >= uploadMediaList.size && !openVideoCover) {
            //reset value only if last file uploaded
            uploadState = UpDownloadState.STATE_CANCEL //reset state
            // The copy is needed because destroy() clears uploadSuccessMediaList before the posted
            // callback runs.
            val successResult = uploadSuccessMediaList.toMutableList()
            Handler(Looper.getMainLooper()).post {
                if (successResult.isNotEmpty()) {
                    uploadCallBack?.invoke(successResult)
                } else {
                    uploadCallBack?.invoke(null)
                }
            }
            // destroy() without clearAll keeps uploadFailMediaList for reUpload.
            destroy()
        } else {
            // During a cover pass curIndex stays put, so uploadInner uploads the same video's
            // thumbnail.
            if (!openVideoCover) {
                curIndex++
            }
            uploadInner(application)
        }
    }

    /**
     * 视频封面是否需要上传
     */
    private fun videoCoverUploading(): Boolean {
        if (curIndex >= uploadMediaList.size) {
            return false
        }
        val item = uploadMediaList[curIndex]
        if (item.mediaItem?.isVideo() == true
            && !item.accessUrl.isNullOrEmpty() && item.mediaItem?.coverPath.isNullOrEmpty()
            && !item.mediaItem?.thumbnailUrl.isNullOrBlank()
        ) {
            return true
        }
        return false
    }

    /**
     * Returns early for an index past the end, for any state other than START, and for items
     * without a mediaItem. The fileId is the contentUri string, which formatMediaPath matches
     * against later.
     */
    private fun updateProgress(progress: Float, fileState: Int, speed: Float?) {
        if (curIndex >= uploadMediaList.size) {
            return
        }
        if (!canSendUploadEvent()) {
            return
        }
        val uploadMedia = uploadMediaList[curIndex]
        //use MediaItem
        val mediaItem = uploadMedia.mediaItem ?: return
        uploadMedia.progress = progress
        val uploadEvent = UploadEvent()
        uploadEvent.fileId = mediaItem.contentUri.toString()
        uploadEvent.filePercent = progress
        uploadEvent.fileState = fileState
        uploadEvent.speed = speed

        // At 1f on the last item the event becomes success when every item succeeded, and fail
        // when every item failed. With mixed results it is sent without either mark.
        if (curIndex == uploadMediaList.size - 1 && progress == 1f) {
            if (uploadMediaList.size == uploadSuccessMediaList.size) {
                uploadEvent.uploadSuccess()
            } else if (uploadMediaList.size == uploadFailMediaList.size) {
                uploadEvent.uploadFail()
            }
        } else {
            uploadEvent.uploadProgress()
        }
        uploadEvent.count = uploadMediaList.size
        uploadEvent.successCount = uploadSuccessMediaList.size
        sendProgressEvent(uploadEvent)
    }

    /**
     * Events of both kinds go through here, so needSendEvent governs uploads and downloads alike.
     */
    private fun sendProgressEvent(uploadEvent: Any) {
        if (needSendEvent == true) {
            EventBusHelper.post(uploadEvent)
        }
    }

    /**
     * A null or empty list reports false at once and leaves all state untouched. Otherwise the
     * lists are reset, a start event with a zero success count is sent, and the first URL is
     * fetched.
     */
    fun startALlDownload(
        application: Application?,
        urlList: MutableList<String>?,
        callback: ((isSuccess: Boolean) -> Unit)? = null,
        needSendEvent: Boolean? = true
    ) {
        if (urlList.isNullOrEmpty()) {
            callback?.invoke(false)
            return
        }
        this.needSendEvent = needSendEvent
        downloadState = UpDownloadState.STATE_START

        downloadList.clear()
        downloadList.addAll(urlList)
        pausedDownloadNext = null
        downloadFailList.clear()
        downloadSuccessList.clear()
        curIndex = 0

        val downloadEvent = DownloadEvent()
        downloadEvent.downloadStart()
        downloadEvent.count = downloadList.size
        downloadEvent.successCount = 0
        sendProgressEvent(downloadEvent)
        downloadWithManager(application, callback)
    }

    /**
     * A single-URL download run.
     */
    fun startSingleDownload(
        application: Application?,
        fileUrl: String,
        callback: ((isSuccess: Boolean) -> Unit)?,
        needSendEvent: Boolean? = true
    ) {
        startALlDownload(application, mutableListOf(fileUrl), callback, needSendEvent)
    }

    /**
     * Only the state change has an effect on the running download: handleDownloadNext sees PAUSE
     * after the current URL ends and stores its next step.
     */
    fun pauseDownload() {
        downloadState = UpDownloadState.STATE_PAUSE
        cosXmlDownloadTask?.pause()
        val downloadEvent = DownloadEvent()
        downloadEvent.downloadPause()
        downloadEvent.count = downloadList.size
        downloadEvent.successCount = downloadSuccessList.size
        sendProgressEvent(downloadEvent)
    }

    fun resumeDownload() {
        downloadState = UpDownloadState.STATE_START
        cosXmlDownloadTask?.resume()
        // The field is cleared before the stored step runs, so a second resume doesn't start the
        // same step again.
        pausedDownloadNext?.also { pausedDownloadNext = null }?.invoke()
    }


    /**
     * The event is filled in before destroy(true) clears the lists, so it carries the run's
     * counts.
     */
    fun cancelDownload() {
        downloadState = UpDownloadState.STATE_CANCEL
        cosXmlDownloadTask?.cancel()
        val downloadEvent = DownloadEvent()
        downloadEvent.downloadCancel()
        downloadEvent.count = downloadList.size
        downloadEvent.successCount = downloadSuccessList.size
        destroy(true)
        sendProgressEvent(downloadEvent)
    }

    /**
     * Downloads downloadList[curIndex] into the save folder. The file name is the current
     * milliseconds plus the URL's suffix.
     */
    private fun downloadWithManager(
        application: Application?,
        callback: ((isSuccess: Boolean) -> Unit)?
    ) {
        if (downloadList.isEmpty() || downloadList.size < curIndex) {
            return
        }
        val url = downloadList[curIndex]
        val saveDownloadPath = AlbumMediaUtils.getDownloadSavePath(application)
        if (saveDownloadPath.isNullOrEmpty()) {
            return
        }
        // The suffix is the text after the URL's last dot, or the whole URL if it has no dot. For
        // example, ".../a.mp4" gives "mp4", which is saved as VIDEO if MimeType.isVideoSuffix
        // accepts it and as PHOTO otherwise.
        val mediaSuffix = url.substringAfterLast(".")
        val saveMediaDownloadPath = "${System.currentTimeMillis()}.${mediaSuffix}"
        val mediaType =
            if (MimeType.isVideoSuffix(mediaSuffix)) MediaType.VIDEO else MediaType.PHOTO
        KWFileUpDownloadApi.getInstance().downloadManager.download(
            mediaType,
            url,
            File(saveDownloadPath, saveMediaDownloadPath).absolutePath,
            object : DownloadCallback {
                override fun onDownloadSucceed(url: String?, downloadData: DownloadInfo?) {
                    if (downloadData == null) {
                        return
                    }
                    // A missing or blank local path stops here without calling either handler.
                    val localPath = downloadData.localPath?.takeIf { it.isNotBlank() } ?: return
                    when (downloadData.mediaType) {
                        MediaType.PHOTO -> {
                            // 保存图片到相册
                            val bitmap = BitmapFactory.decodeFile(localPath)
                            // If decodeFile returns null, the URL counts as failed.
                            if (bitmap != null) {
                                val uri = MediaSaver.saveBitmapToAlbum(
                                    application,
                                    bitmap,
                                    null,
                                    null
                                )
                                // The save result is tested as a boolean: true counts as success
                                // and moves the run on, false counts as failure.
                                if (uri) {
                                    handleDownloadSuccess(application, callback)
                                } else {
                                    handleDownloadFail(application, callback)
                                }
                            } else {
                                handleDownloadFail(application, callback)
                            }
                        }

                        MediaType.VIDEO -> {
                            // 保存视频到相册
                            val uri = MediaSaver.saveVideoToAlbum(
                                application,
                                downloadData.localPath,
                                null,
                                null
                            )
                            if (uri) {
                                handleDownloadSuccess(application, callback)
                            } else {
                                handleDownloadFail(application, callback)
                            }
                        }

                        else -> {
                            if (application != null) {
                                showToast(application, "不支持的文件类型")
                            }
                        }
                    }
                }

                override fun onDownloadFailed(url: String?, downloadData: DownloadInfo?, errorInfo: String?) {
                    handleDownloadFail(application, callback)
                }

                // Each progress report sends a state-1 event with the counts. The byte figures are
                // not passed on.
                override fun onDownloadProgress(url: String?, progress: Long, total: Long, speed: Int) {
                    updateDownloadProgress(1)
                }

                override fun onDownloadStart(url: String?) {
                }

                override fun onDownloadCanceled(url: String?) {
                }

            })
    }

    /**
     * Records the URL at curIndex, sends a state-1 event with the new success count, and moves on.
     */
    private fun handleDownloadSuccess(
        application: Application?,
        callback: ((isSuccess: Boolean) -> Unit)?
    ) {
        if (downloadList.size > curIndex) {
            downloadSuccessList.add(downloadList[curIndex])
        }
        updateDownloadProgress(1)
        handleDownloadNext(application, callback)
    }

    /**
     * Records the URL at curIndex, sends a state -1 event, and moves on.
     */
    private fun handleDownloadFail(
        application: Application?,
        callback: ((isSuccess: Boolean) -> Unit)?
    ) {
        if (downloadList.size > curIndex) {
            downloadFailList.add(downloadList[curIndex])
        }
        updateDownloadProgress(-1)
        handleDownloadNext(application, callback)
    }

    private fun handleDownloadNext(
        application: Application?,
        callback: ((isSuccess: Boolean) -> Unit)?
    ) {
        if (downloadState == UpDownloadState.STATE_CANCEL) {
            return
        }
        // A paused run finishes the URL in flight and goes on from there once resumed.
        if (downloadState == UpDownloadState.STATE_PAUSE) {
            pausedDownloadNext = { handleDownloadNext(application, callback) }
            return
        }
        // At the last URL the run is marked ended. The result and destroy(true) run in one posted
        // block, in that order, so the result reads the lists before they are cleared.
        if (curIndex + 1 >= downloadList.size) {
            downloadState = UpDownloadState.STATE_CANCEL //reset state
            Handler(Looper.getMainLooper()).post {
                handleDownloadResult(callback)
                destroy(true)
            }
        } else {
            curIndex++
            downloadWithManager(application, callback)
        }

    }

    /**
     * Example: three URLs with two saved and one failed give false and send no event. Only an
     * all-success or an all-fail run sends a final event.
     */
    private fun handleDownloadResult(callback: ((isSuccess: Boolean) -> Unit)?) {
        val count = downloadList.size
        if (count == downloadSuccessList.size) {
            callback?.invoke(true)
            val downloadEvent = DownloadEvent()
            downloadEvent.downloadSuccess()
            downloadEvent.count = downloadList.size
            downloadEvent.successCount = downloadSuccessList.size
            sendProgressEvent(downloadEvent)
        } else if (count == downloadFailList.size) {
            callback?.invoke(false)
            val downloadEvent = DownloadEvent()
            downloadEvent.downloadFail()
            downloadEvent.count = downloadList.size
            downloadEvent.successCount = downloadSuccessList.size
            sendProgressEvent(downloadEvent)
        } else {
            callback?.invoke(false)
        }
    }

    /**
     * Reports state 1 for progress or success and -1 for failure, together with the total and
     * success counts. It returns early once curIndex is past the end.
     */
    private fun updateDownloadProgress(state: Int) {
        if (curIndex >= downloadList.size) {
            return
        }
        val downloadEvent = DownloadEvent()
        downloadEvent.downloadState = state
        downloadEvent.count = downloadList.size
        downloadEvent.successCount = downloadSuccessList.size
        sendProgressEvent(downloadEvent)
    }

    /**
     * Finds the upload item whose contentUri string equals fileId, as sent in UploadEvent. A video
     * gets a saved first-frame file, an image gets its own path, and anything else, including no
     * match, gets null.
     */
    fun formatMediaPath(
        context: Context,
        fileId: String?,
        callback: ((result: String?) -> Unit)?
    ) {
        if (fileId.isNullOrEmpty() || uploadMediaList.isNullOrEmpty()) {
            callback?.invoke(null)
            return
        }
        val item =
            uploadMediaList.firstOrNull { it.mediaItem?.contentUri?.toString() == fileId }
        val mediaItem = item?.mediaItem
        when {
            mediaItem?.isVideo() == true -> {
                getVideoCoverPath(context, mediaItem, callback)
            }

            mediaItem?.isImage() == true -> {
                CoroutineScope(Dispatchers.Main).launchCoroutine {
                    formatImage(callback, context, mediaItem)
                }
            }

            else -> {
                callback?.invoke(null)
            }
        }

    }

    /**
     * The video work runs in a fresh SupervisorJob scope. extractVideoCoverPath switches to IO and
     * then to Main on its own.
     */
    private fun getVideoCoverPath(
        context: Context?,
        mediaItem: MediaItem,
        callback: ((result: String?) -> Unit)?
    ) {
        CoroutineScope(SupervisorJob()).launchCoroutine {
            extractVideoCoverPath(context, mediaItem, callback)
        }
    }

    /** A picture shows from its own file. */
    private fun formatImage(callback: ((result: String?) -> Unit)?, context: Context, mediaItem: MediaItem) {
        // Prefers localPath and otherwise resolves contentUri; the callback may receive null.
        callback?.invoke(mediaItem.localPath ?: PathUtils.getPath(context, mediaItem.contentUri))
    }

    /**
     * A video shows its first frame, saved to a file off the main thread; the file becomes the item's thumbnail,
     * which a cover pass uploads. Null when no frame can be read.
     */
    private suspend fun extractVideoCoverPath(context: Context?, mediaItem: MediaItem, callback: ((result: String?) -> Unit)?) {
        // If no frame can be read, nothing is saved and coverPath stays null.
        val coverPath = withContext(Dispatchers.IO) {
            AlbumMediaUtils.getVideoSpecialFrameByUri(context, mediaItem.contentUri)?.let { AlbumMediaUtils.saveBmpToFile(context, it) }
        }
        withContext(Dispatchers.Main) {
            if (coverPath != null) {
                // Setting thumbnailUrl lets videoCoverUploading select this item for a cover pass
                // once its main file has an accessUrl.
                mediaItem.thumbnailUrl = coverPath
            }
            callback?.invoke(coverPath)
        }
    }

    /**
     * Any exception from the request turns into callback(null), which ends the upload run with a
     * null result.
     */
    private fun getTmpSecret(callback: ((result: SecretRespModel?) -> Unit)?) {
        val coroutineExceptionHandler = CoroutineExceptionHandler { _, _ ->
            callback?.invoke(null)
        }
        CoroutineScope(SupervisorJob() + coroutineExceptionHandler).launch {
            fetchSecret(callback)
        }
    }

    /** Asks the picture service for the cloud album's temporary upload credentials. */
    private suspend fun fetchSecret(callback: ((result: SecretRespModel?) -> Unit)?) {
        // The response may be null; startUploadInner treats a null response or null content as a
        // failure.
        callback?.invoke(ApiClient.create(SecretApi::class.java).getTmpSecret(UploaderConsts.URL_GET_TMP_SECRET))
    }

    interface SecretApi {
        @GET
        suspend fun getTmpSecret(@Url url: String): SecretRespModel?
    }


    /**
     * Resets upload and download state together, because both share curIndex. The CDN domain,
     * token, section, callbacks and needSendEvent survive. With clearAll both fail lists are
     * cleared too; by default they are kept for reUpload.
     */
    private fun destroy(clearAll: Boolean? = false) {
        curIndex = 0
        transferManager = null
        cosXmlUploadTask?.cancel()
        cosXmlUploadTask = null
        cosXmlDownloadTask?.cancel()
        cosXmlDownloadTask = null

        secretModel = null

        uploadMediaList.clear()
        uploadSuccessMediaList.clear()
        uploadState = UpDownloadState.STATE_CANCEL

        downloadState = UpDownloadState.STATE_CANCEL
        pausedDownloadNext = null
        downloadList.clear()
        downloadSuccessList.clear()

        if (clearAll == true) {
            uploadFailMediaList.clear()
            downloadFailList.clear()
        }
    }
}
