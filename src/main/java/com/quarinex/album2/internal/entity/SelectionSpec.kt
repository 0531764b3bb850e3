package com.quarinex.album2.internal.entity

import android.content.pm.ActivityInfo
import app.album.listener.OnDetailPreviewActionListener
import app.album.listener.OnSelectedListener
import com.quarinex.album2.MimeType
import glide.GlideImageLoader
import imageloader.ImageLoader

/**
 * The new picker's settings for the current pick: how many items of which kind may be chosen.
 */
class SelectionSpec private constructor() {
    /** The limit for all items together; 0 or less leaves the limits per kind in force. */
    var maxSelectable = 9
    var maxImageSelectable = 0
    var maxVideoSelectable = 0
    /** Pictures and videos may not be mixed in one pick. */
    var mediaTypeExclusive = true
    var selectSingleMediaType = false
    /** The kinds of media the grid shows; null shows every picture and video. */
    var mimeTypeSet: Set<MimeType>? = null
    /** The select preview hides its bars while a video plays. */
    var autoHideToolbar = false
    /** The picker picks (its clicks and pages are reported) rather than browses. */
    var selectMode = true
    /** The check views show the pick's order number. */
    var countable = false
    /** The grid shows the camera tile first. */
    var capture = false
    /** The album is searched for the baby's pictures, which come pre-picked. */
    var smartRecognize = false
    /** The grid's thumbnails are this part of a third of the screen. */
    var thumbnailScale = 0.5f
    var imageEngine: ImageLoader? = GlideImageLoader()
    /** Told of the picked items' uris and paths whenever the pick changes. */
    var onSelectedListener: OnSelectedListener? = null
    /** One item at most. */
    val isSingleSelectionMode: Boolean
        get() = maxSelectable == 1
    /** Set by whoever configures a pick; the picker closes at once without it. */
    var hasInited = false
    /** A fixed screen orientation for the picker; unspecified leaves it free. */
    var orientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
    val isOrientationLocked: Boolean
        get() = orientation != ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
    var captureStrategy: CaptureStrategy? = null
    var hideQuality = false
    var hideFilter = false
    /** A single picked picture is cropped at aspectX:aspectY, the crop's path going to cropResult. */
    var imageCrop = false
    var aspectX = 1
    var aspectY = 1
    var cropResult: ((String) -> Unit)? = null
    /** The pick goes on to the cloud album's edit page (with labelId) instead of back to the caller. */
    var mediaSelectForPublish = false
    var labelId: String? = null
    var resultList: ((List<MediaItem>?) -> Unit)? = null
    val isSingleSelectEnabled: Boolean
        get() = isSingleSelectionMode
    /** The user's token for the cloud album. */
    var token: String? = null
    /** The cover picker uploads the chosen cover before handing it back. */
    var coverSelectNeedUpload = false
    /** The detail preview's page id for its click reports. */
    var detailPreviewPageId: String? = null
    /** Told of the detail preview's page whenever one is selected. */
    var detailCallback: ((Int) -> Unit)? = null
    /** Handed the detail preview's delete action once its pages are set. */
    var detailActionCallBack: ((OnDetailPreviewActionListener) -> Unit)? = null
    /** Told whether the detail preview's controls should show, on each tap. */
    var detailShowWidgetCallBack: ((Boolean) -> Unit)? = null

    companion object {
        private val INSTANCE = SelectionSpec()

        @JvmStatic
        fun getInstance(): SelectionSpec = INSTANCE
    }
}
