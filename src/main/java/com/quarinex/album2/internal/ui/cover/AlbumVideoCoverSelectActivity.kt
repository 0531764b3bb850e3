/*
 * Lets the user pick a cover for a local video. The cover is either the video frame at the current
 * preview position, chosen by dragging a frame track that seeks the preview, or one item picked
 * through the Album picker. The video path comes from the intent, while the result callback and
 * the upload flag are read from the SelectionSpec singleton. switchSelectedMode swaps the screen
 * between these two modes. On completion, selectComplete builds a MediaItem, optionally uploads
 * it, then hands it to the callback and finishes.
 */
package com.quarinex.album2.internal.ui.cover

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import album.upload.AlbumMediaUpDownloader
import androidx.cardview.widget.CardView
import androidx.lifecycle.lifecycleScope
import com.quarinex.album2.Album
import com.quarinex.album2.MimeType
import com.quarinex.album2.R
import com.quarinex.album2.internal.entity.MediaItem
import com.quarinex.album2.internal.entity.SelectionSpec
import com.quarinex.album2.internal.ui.widget.AlbumCoverSelectFrameTrackView
import com.quarinex.album2.internal.ui.widget.AlbumLocalVideoPreviewView
import com.quarinex.album2.internal.ui.widget.AlbumVideoCoverRecyclerView
import com.quarinex.album2.internal.utils.AlbumMediaUtils
import com.quarinex.album2.internal.utils.PathUtils
import com.quarinex.component.base.KidBaseActivity
import com.quarinex.component.base.exts.hide
import com.quarinex.component.base.exts.show
import com.quarinex.component.base.exts.showToast
import com.quarinex.component.util.StatusBarUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * description: 视频封面选择
 */
class AlbumVideoCoverSelectActivity : KidBaseActivity() {

    override fun applyStatusBarStyle() {
        StatusBarUtil.setTransparentStatusBarForView(this, null)
    }

    /**
     * Assigned only after onCreate has checked that the path is non-blank, so it is non-null
     * whenever initView and buildCoverMedia use it.
     */
    private var videoPath: String? = null
    private var videoView: AlbumLocalVideoPreviewView? = null
    private var coverListView: AlbumVideoCoverRecyclerView? = null
    private var ivCoverSelect: ImageView? = null
    private var ivCoverSelectDelete: ImageView? = null
    private var tvCoverSelectTip: TextView? = null
    private var coverTrackView: AlbumCoverSelectFrameTrackView? = null
    /**
     * Decides the cover source: non-null means the picked item becomes the cover, and null means a
     * frame is taken from the video at the current position.
     */
    private var selectedMedia: MediaItem? = null
    private var viewCoverBg: View? = null
    private var viewCoverTrack: CardView? = null
    private var viewTrackMask: View? = null
    private var ivImagePreview: ImageView? = null
    /**
     * Called only with a one-element list, and only when a non-null item reaches returnData.
     */
    private var resultList: ((List<MediaItem>?) -> Unit)? = null
    /**
     * When false, the built item is returned without uploading and may keep no url.
     */
    private var needUpload: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val videoPathTemp = intent?.getStringExtra("extra_album_media_local_path")
        // A missing or blank path finishes with RESULT_CANCELED before the layout is inflated, so
        // initView never runs and every view field stays null.
        if (videoPathTemp.isNullOrBlank()) {
            setResult(Activity.RESULT_CANCELED)
            finish()
            return
        }
        // Must come before initView, because every findViewById there depends on this layout.
        setContentView(R.layout.album_activity_video_cover_select)
        videoPath = videoPathTemp
        resultList = SelectionSpec.getInstance().resultList
        needUpload = SelectionSpec.getInstance().coverSelectNeedUpload
        initView()
    }

    private fun initView() {
        videoView = findViewById(R.id.video_view)
        coverListView = findViewById(R.id.cover_recycler_view)
        ivCoverSelect = findViewById(R.id.iv_cover_select)
        ivCoverSelectDelete = findViewById(R.id.iv_cover_select_delete)
        viewCoverBg = findViewById(R.id.view_cover_select_bg)
        coverTrackView = findViewById(R.id.cover_track_view)
        val ivBack = findViewById<ImageView?>(R.id.iv_back)
        ivBack?.setOnClickListener {
            finish()
        }
        val tvComplete = findViewById<TextView?>(R.id.tv_complete)
        tvComplete?.setOnClickListener {
            selectComplete()
        }
        // Runs once the preview is ready. The thumbnail strip and the track frame size are filled
        // only when the background view has been measured. The frame is square and uses the height
        // for both sides, so a 60 px high background gives 60×60 frames.
        videoView?.initVideoView(videoPath) {
            viewCoverBg?.let { view ->
                if (view.measuredWidth > 0 && view.measuredHeight > 0) {
                    coverListView?.fillVideoCover(videoPath, it, view.measuredWidth, view.measuredHeight)
                    coverTrackView?.setFrameSize(view.measuredHeight, view.measuredHeight)
                }
            }
        }
        // A seek is applied only when it is strictly before the end: with a duration of 10000, a
        // seekPos of 10000 is ignored.
        coverTrackView?.initTrack(videoPath) { seekPos ->
            videoView?.let { video ->
                if (video.duration > seekPos) {
                    video.seekVideo(seekPos)
                }
            }
        }
        // The picker allows a single item. Its listener takes the first element, and a null or
        // empty result leaves the current mode unchanged.
        ivCoverSelect?.setOnClickListener {
            Album.from(this)
                    .choose(MimeType.ofVideo())
                    .countable(true)
                    .maxSelectable(1)
                    .showSingleMediaType(false)
                    .autoHideToolbar(true)
                    .setOnSelectedListener {
                        if (it != null && it.isNotEmpty()) {
                            selectedMedia = it[0]
                            switchSelectedMode()
                        }
                    }.forResult()
        }
        // Clearing the pick returns the screen to frame mode, so completing will extract a video
        // frame again.
        ivCoverSelectDelete?.setOnClickListener {
            selectedMedia = null
            switchSelectedMode()
        }
        viewCoverTrack = findViewById(R.id.view_cover_track)
        viewTrackMask = findViewById(R.id.view_track_mask)
        ivImagePreview = findViewById(R.id.image_preview)
        tvCoverSelectTip = findViewById(R.id.tv_select_tip)
    }

    /**
     * Picked mode shows the image, its delete button and a full preview, and hides the video and
     * track. Frame mode reverses each of these and swaps the tip text.
     */
    private fun switchSelectedMode() {
        if (selectedMedia != null) {
            ivCoverSelect?.setImageURI(selectedMedia?.contentUri)
            ivCoverSelectDelete?.let {
                it.show()
            }
            ivImagePreview?.let {
                it.show()
            }
            ivImagePreview?.setImageURI(selectedMedia?.contentUri)
            videoView?.let {
                it.hide()
            }
            setTrackVisibility(false)
            tvCoverSelectTip?.text = getString(R.string.album_select_tip)
        } else {
            ivCoverSelect?.setImageResource(R.drawable.album_icon_cover_select_upload)
            ivCoverSelectDelete?.let {
                it.hide()
            }
            ivImagePreview?.let {
                it.hide()
            }
            videoView?.let {
                it.show()
            }
            setTrackVisibility(true)
            tvCoverSelectTip?.text = getString(R.string.album_scroll_select_tip)
        }
    }

    /**
     * The background, mask, card and track are always toggled together, so the track is never half
     * visible.
     */
    private fun setTrackVisibility(show: Boolean) {
        if (show) {
            viewCoverBg?.let {
                it.show()
            }
            viewTrackMask?.let {
                it.show()
            }
            viewCoverTrack?.let {
                it.show()
            }
            coverTrackView?.let {
                it.show()
            }
        } else {
            viewCoverBg?.let {
                it.hide()
            }
            viewTrackMask?.let {
                it.hide()
            }
            viewCoverTrack?.let {
                it.hide()
            }
            coverTrackView?.let {
                it.hide()
            }
        }
    }

    /**
     * Loading is hidden only in returnData, which ends both chains. Each build step either calls
     * back at once with null or calls back on the main thread after its IO work.
     */
    private fun selectComplete() {
        showLoading2()
        if (selectedMedia != null) {
            buildSelectedMedia { selectedMedia ->
                uploadSelectedMedia(selectedMedia) {
                    returnData(it)
                }
            }
        } else {
            buildCoverMedia { selectedMedia ->
                uploadSelectedMedia(selectedMedia) {
                    returnData(it)
                }
            }
        }
    }

    /**
     * A null item still finishes the screen, but the caller's callback is skipped, so the caller
     * gets no result and no cancel signal.
     */
    private fun returnData(mediaItem: MediaItem?) {
        if (mediaItem != null) {
            resultList?.invoke(listOf(mediaItem))
        }
        hideLoading3()
        finish()
    }

    /**
     * Without upload, the item is passed through unchanged, even when it is null. With upload, a
     * null item or one with a blank localPath yields null, and a successful upload sets url from
     * the first returned entry's accessUrl.
     */
    private fun uploadSelectedMedia(mediaItem: MediaItem?, callback: ((MediaItem?) -> Unit)?) {
        if (!needUpload) {
            callback?.invoke(mediaItem)
            return
        }
        if (mediaItem == null || mediaItem.localPath.isNullOrBlank()) {
            callback?.invoke(null)
            return
        }
        AlbumMediaUpDownloader.getInstance().startSingleUpload(application, mediaItem.localPath, { uploadList ->
            if (!uploadList.isNullOrEmpty()) {
                mediaItem.url = uploadList[0].accessUrl
                callback?.invoke(mediaItem)
            } else {
                // An empty or null upload list counts as failure: the user gets a toast and
                // returnData receives null.
                showToast(this@AlbumVideoCoverSelectActivity, "上传封面图片失败")
                callback?.invoke(null)
            }
        })
    }

    /**
     * Resolves the picked content Uri to a file path on the IO dispatcher. It changes
     * selectedMedia itself, setting localPath and, only when decoding succeeds, width and height.
     * If the path cannot be resolved, the callback gets null.
     */
    private fun buildSelectedMedia(callback: ((MediaItem?) -> Unit)?) {
        val media = selectedMedia
        if (media == null) {
            callback?.invoke(null)
        } else {
            // Tied to the activity lifecycle: if the activity is destroyed first, the coroutine is
            // cancelled and the callback never runs.
            lifecycleScope.launch {
                val mediaItem = withContext(Dispatchers.IO) {
                    val localPath = PathUtils.getPath(this@AlbumVideoCoverSelectActivity, media.contentUri)
                    if (localPath == null) {
                        null
                    } else {
                        media.localPath = localPath
                        val bitmap = BitmapFactory.decodeFile(localPath)
                        if (bitmap != null) {
                            media.width = bitmap.width
                            media.height = bitmap.height
                        }
                        media
                    }
                }
                callback?.invoke(mediaItem)
            }
        }
    }

    private fun buildCoverMedia(callback: ((MediaItem?) -> Unit)?) {
        val path = videoPath
        if (path == null) {
            callback?.invoke(null)
        } else {
            lifecycleScope.launch {
                val triple = withContext(Dispatchers.IO) {
                    // Reads the preview's current position, or 0 when the view is null, so the
                    // frame matches what the user last scrubbed to.
                    val bitmap: Bitmap? = AlbumMediaUtils.getVideoFirstFrameByPath(path, videoView?.currentPosition?.toLong() ?: 0L)
                    val localPath = bitmap?.let {
                        AlbumMediaUtils.saveBmpToFile(this@AlbumVideoCoverSelectActivity, it)
                    }
                    // A failed frame grab still produces a Triple of "", 0 and 0 rather than null,
                    // and it is passed on to buildFromCoverSelect.
                    Triple(localPath ?: "", bitmap?.width ?: 0, bitmap?.height ?: 0)
                }
                // Back on the main thread after withContext returns, so the callback chain and
                // returnData run on the UI thread.
                val coverMedia = MediaItem.buildFromCoverSelect(triple.first, triple.second, triple.third)
                callback?.invoke(coverMedia)
            }
        }
    }

}
