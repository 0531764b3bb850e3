/*
 * A square grid cell that shows one media item's thumbnail, with badges for GIF, video duration
 * and uploaded state and an optional remove icon, and passes taps on to a listener. Callers must
 * call preBindMedia before bindMedia: image loading and the countable flag read PreBindInfo, and
 * without it no image loads and countable falls back to false. Each tap goes through onClick,
 * which sends the current media, position and the pre-bound view holder to the matching listener
 * method. Check state, check enabling and remove-icon visibility are set separately by the caller
 * after binding.
 */
package com.quarinex.album2.internal.ui.widget

import android.content.Context
import android.text.format.DateUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quarinex.album2.R
import com.quarinex.album2.internal.entity.MediaItem
import com.quarinex.album2.internal.entity.SelectionSpec
import com.quarinex.component.base.exts.hide
import com.quarinex.component.base.exts.show

class MediaGrid : SquareFrameLayout, View.OnClickListener {

    private var thumbnail: ImageView? = null
    private var checkView: AlbumCheckView? = null
    private var gifTag: ImageView? = null
    private var videoDuration: TextView? = null
    private var ivHasUpload: ImageView? = null//已上传标识


    private var media: MediaItem? = null
    /**
     * Stays 0 until bindMedia is called and is passed unchanged to the thumbnail and check
     * callbacks.
     */
    private var position: Int = 0
    private var preBindInfo: PreBindInfo? = null
    private var listener: OnMediaGridClickListener? = null

    private var ivRecognizeRemove: ImageView? = null

    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
    }

    /**
     * The layout is inflated with attachToRoot true, so its views become children of this cell.
     * The smart-recognize flag is read only here, once per cell, so changing it later does not
     * affect cells that already exist.
     */
    private fun initView(context: Context) {
        LayoutInflater.from(context).inflate(R.layout.album_media_grid_content, this, true)
        thumbnail = findViewById<View>(R.id.media_thumbnail) as ImageView
        checkView = findViewById<View>(R.id.check_view) as AlbumCheckView
        gifTag = findViewById<View>(R.id.gif) as ImageView
        videoDuration = findViewById<View>(R.id.video_duration) as TextView
        thumbnail?.setOnClickListener(this)
        checkView?.setOnClickListener(this)

        ivHasUpload = findViewById(R.id.iv_has_upload)

        ivRecognizeRemove = findViewById(R.id.iv_recognize_remove)
        ivRecognizeRemove?.setOnClickListener(this)


        // In smart recognize mode the check view is not shown
        if (SelectionSpec.getInstance().smartRecognize) {
            checkView?.hide()
        } else {
            checkView?.show()
        }
    }

    /**
     * Goes through onClick with the check view as source, so the listener gets the same call as
     * for a real tap, even while the check view is hidden.
     */
    fun performCheckClick() {
        checkView?.let { onClick(it) }
    }

    /**
     * Matches the source view by reference against the cached children. The remove callback
     * receives the check view rather than the remove icon, and it gets no position.
     */
    override fun onClick(v: View) {
        if (v === thumbnail) {
            listener?.onThumbnailClicked(thumbnail, media, position, preBindInfo?.mViewHolder)
        } else if (v === checkView) {
            listener?.onCheckViewClicked(checkView, media, position, preBindInfo?.mViewHolder)
        } else if (v == ivRecognizeRemove) {
            listener?.onRecognizeViewRemove(checkView, media, preBindInfo?.mViewHolder)
        }
    }

    fun preBindMedia(info: PreBindInfo?) {
        preBindInfo = info
    }

    /**
     * Stores media and position first because every update step below reads those fields.
     */
    fun bindMedia(media: MediaItem?, position: Int) {
        this.media = media
        this.position = position
        updateGifTag()
        updateCheckView()
        loadImage()
        updateVideoDuration()
    }

    private fun updateGifTag() {
        gifTag?.visibility = if (media?.isGif == true) View.VISIBLE else View.GONE
    }

    private fun updateCheckView() {
        checkView?.setCountable(preBindInfo?.mCheckViewCountable ?: false)
    }

    fun setCheckEnabled(enabled: Boolean) {
        checkView?.isEnabled = enabled
    }

    fun setCheckedNum(checkedNum: Int) {
        checkView?.setCheckedNum(checkedNum)
    }

    fun setChecked(checked: Boolean) {
        checkView?.setChecked(checked)
    }

    fun setRecognizeState(canRemove: Boolean) {
        if (canRemove) {
            ivRecognizeRemove?.show()
        } else {
            ivRecognizeRemove?.hide()
        }
    }

    private fun loadImage() {
        // Without pre-bind info or media, the method returns before the upload badge is touched,
        // so the badge keeps whatever visibility it already had.
        val info = preBindInfo ?: return
        val item = media ?: return
        if (item.isGif) {
            // Passes mResize as both width and height, which requests a square image to match the
            // square cell.
            SelectionSpec.getInstance().imageEngine?.loadGif(context, info.mResize, info.mResize,
                    thumbnail, item.contentUri)
        } else {
            SelectionSpec.getInstance().imageEngine?.loadImage(context, info.mResize, info.mResize,
                    thumbnail, item.contentUri)
        }

        if (item.hasUploaded()) {
            ivHasUpload?.show()
        } else {
            ivHasUpload?.hide()
        }
    }

    private fun updateVideoDuration() {
        if (media?.isVideo == true) {
            videoDuration?.visibility = View.VISIBLE
            // Divides the duration by 1000 because formatElapsedTime takes seconds. For example,
            // 125000 becomes 125, which is shown as "02:05"; a null duration shows "00:00".
            videoDuration?.text = DateUtils.formatElapsedTime(((media?.duration ?: 0L) / 1000))
        } else {
            videoDuration?.visibility = View.GONE
        }
    }

    interface OnMediaGridClickListener {
        fun onThumbnailClicked(thumbnail: ImageView?, item: MediaItem?,
                               position: Int, holder: RecyclerView.ViewHolder?)

        fun onCheckViewClicked(albumCheckView: AlbumCheckView?, item: MediaItem?,
                               position: Int, holder: RecyclerView.ViewHolder?)

        fun onRecognizeViewRemove(albumCheckView: AlbumCheckView?, item: MediaItem?, holder: RecyclerView.ViewHolder?)
    }

    fun setOnMediaGridClickListener(listener: OnMediaGridClickListener?) {
        this.listener = listener
    }

    /**
     * Holds the per-adapter values a cell needs before binding: the square load size, whether the
     * check view shows a count, and the holder passed back to listeners.
     */
    class PreBindInfo constructor(var mResize: Int, var mCheckViewCountable: Boolean, var mViewHolder: RecyclerView.ViewHolder)

}
