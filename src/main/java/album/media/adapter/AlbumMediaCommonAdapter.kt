/*
 * Feeds a RecyclerView from one mutable list of MediaItem in which capture entries, date-line
 * headers and media cells are interleaved. getItemViewType maps each entry to 1, 3 or 2, and
 * onCreateViewHolder inflates the matching layout. Callers fill the list with addRowData, prune it
 * with updateMediaList and toggle close markers with showClose. Changes that go through
 * notifyCheckStateChanged redraw the whole list and then tell the CheckStateListener. When a
 * cell's close control is used, the item is removed from the list and from the selected
 * collection, the new media count is reported, and a date header left with no media under it is
 * deleted.
 */
package album.media.adapter

import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.quarinex.album2.R
import com.quarinex.album2.internal.entity.MediaItem
import com.quarinex.album2.internal.entity.SelectionSpec
import com.quarinex.album2.internal.model.SelectedItemCollection
import com.quarinex.album2.internal.ui.widget.AlbumCheckView
import com.quarinex.album2.internal.ui.widget.MediaGrid
import com.quarinex.album2.internal.utils.AlbumMediaUtils
import com.quarinex.component.base.exts.gone

import com.quarinex.album2.internal.ui.listener.CheckStateListener
import com.quarinex.album2.internal.ui.listener.OnMediaClickListener
import com.quarinex.album2.internal.ui.listener.OnMediaRecognizeListener
import com.quarinex.album2.internal.ui.listener.OnPhotoCapture


/**
 * When selectedCollection is null, removals only change the adapter's own list.
 */
class AlbumMediaCommonAdapter(private val selectedCollection: SelectedItemCollection?) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), MediaGrid.OnMediaGridClickListener {

    private val selectionSpec: SelectionSpec by lazy {
        SelectionSpec.getInstance()
    }

    /**
     * Starts at 0 and is passed back into AlbumMediaUtils.getImageResize on every media bind, so
     * each bind works from the previous result.
     */
    private var mImageResize: Int = 0
    private var mCheckStateListener: CheckStateListener? = null
    private var mOnMediaClickListener: OnMediaClickListener? = null
    private var onMediaRecognizeListener: OnMediaRecognizeListener? = null
    private val mediaList = mutableListOf<MediaItem>() //### 数据集合

    /**
     * Holds content URI strings; a bound media item is flagged as uploaded when its contentUri
     * string equals one of them.
     */
    private val hasUploadList = mutableListOf<String>()

    /**
     * Appending redraws only when update is true, so a batch can be added with false and the last
     * call can pass true to refresh once.
     */
    fun addRowData(mediaItem: MediaItem?, update: Boolean? = false) {
        mediaItem?.run {
            mediaList.add(mediaItem)
            if (update == true) {
                notifyCheckStateChanged()
            }
        }

    }

    /**
     * Drops media entries whose localPath appears nowhere in items, while date lines and capture
     * entries stay; for example, with media A and B listed and items holding only A, B is removed.
     * A null items list makes the test false, so nothing is removed, and no redraw is triggered
     * here.
     */
    fun updateMediaList(items: List<MediaItem>?) {
        mediaList.removeAll {
            it.isMedia && items?.none { i -> i.localPath == it.localPath } ?: false
        }
    }

    fun clear() {
        mediaList.clear()
        notifyCheckStateChanged()
    }

    fun getMediaSize(): Int = mediaList.count { item -> item.isMedia }

    fun showClose(show: Boolean) {
        val item = mediaList.firstOrNull()
        // The first entry's closeFlag stands for the whole list: if it already equals 1 for show
        // or 0 for hide, the loop and redraw are skipped. An empty list gives null, which matches
        // neither, so it still notifies.
        if (item?.closeFlag == if (show) 1 else 0) {
            return
        }
        mediaList.forEach { media -> media.closeFlag = if (show) 1 else 0 }
        notifyCheckStateChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (viewType) {
            1 -> {
                val itemView =
                    LayoutInflater.from(parent.context).inflate(R.layout.album_photo_capture_item, parent, false)
                PhotoCaptureHolder(itemView).run {
                    this.itemView.setOnClickListener { onPhotoCaptureClick(it) }
                    return this
                }
            }
            3 -> {
                val itemView =
                    LayoutInflater.from(parent.context).inflate(R.layout.album_media_item_date_line, parent, false)
                return DateLineHolder(itemView)
            }
            else -> {
                val itemView =
                    LayoutInflater.from(parent.context).inflate(R.layout.album_media_grid_item, parent, false)
                val holder = MediaGridHolder(itemView)
                return holder
            }
        }
    }

    private fun onPhotoCaptureClick(v: View?) {
        v?.context?.run {
            if (this is OnPhotoCapture) {
                this.capture()
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Stores the position on the view so later handlers can read it back.
        holder.itemView.setTag(R.id.album_tag_media_item, position)
        when (holder) {
            is PhotoCaptureHolder -> {
                holder.mHint.compoundDrawables.run {
                    val typeArray = holder.itemView.context.theme.obtainStyledAttributes(intArrayOf(R.attr.capture_textColor))
                    // Falls back to 0 when the theme does not define capture_textColor.
                    val color = typeArray.getColor(0, 0)
                    typeArray.recycle()
                    for (i in indices) {
                        val drawable = get(i)
                        if (drawable != null) {
                            val constantState = drawable.constantState
                            if (constantState != null) {
                                // Copies the drawable through its constant state and mutates it so
                                // the tint does not reach other users of the same state; a
                                // drawable without a constant state stays untinted.
                                val newDrawable = constantState.newDrawable().mutate()
                                newDrawable.run {
                                    this.setColorFilter(color, PorterDuff.Mode.SRC_IN)
                                    // Bounds are copied because setCompoundDrawables uses each
                                    // drawable's bounds as they are.
                                    this.bounds = drawable.bounds
                                    set(i, this)
                                }
                            }
                        }
                    }
                    holder.mHint.setCompoundDrawables(get(0), get(1), get(2), get(3))
                }

            }
            is MediaGridHolder -> {
                val item = mediaList.getOrNull(position)
                item?.also {
                    // Sets the upload flag on every bind, so a change in hasUploadList shows up on
                    // the next redraw.
                    it.setHasUpload(hasUploadList.any { uri ->
                        uri == item.contentUri?.toString()
                    })
                }
                mImageResize = AlbumMediaUtils.getImageResize(holder.mMediaGrid.context, mImageResize)
                holder.mMediaGrid.preBindMedia(MediaGrid.PreBindInfo(
                    mImageResize, selectionSpec.countable,
                    holder
                ))
                // Passes adapterPosition, which can differ from the bind position while the list
                // is changing.
                holder.mMediaGrid.bindMedia(item, holder.adapterPosition)
                holder.mMediaGrid.setOnMediaGridClickListener(this@AlbumMediaCommonAdapter)
                //### 设置点击X号的状态
                holder.mMediaGrid.setRecognizeState(item?.needShowClose() == true)
            }
            is DateLineHolder -> {
                val item = mediaList.getOrNull(position)
                item?.run {
                    // A dateModified of 0 or below shows an empty label instead of a date.
                    if (this.dateModified > 0) {
                        holder.tvDate.text = this.dateByChinese
                    } else {
                        holder.tvDate.text = ""
                    }
                    holder.tvSelectAll.gone()
                }
            }
        }

    }

    override fun getItemCount(): Int = mediaList.size

    /**
     * Maps capture entries to 1 and date lines to 3. Every other entry gets 2, and so does a
     * position outside the list.
     */
    override fun getItemViewType(position: Int): Int {
        val item = mediaList.getOrNull(position)
        return when {
            item?.isCapture == true -> {
                1
            }
            item?.isDateLine == true -> {
                3
            }
            else -> {
                2
            }
        }
    }

    /**
     * Redraws every row rather than a range, so callers need not work out which positions shifted.
     */
    private fun notifyCheckStateChanged() {
        notifyDataSetChanged()
        //### 派发数据改变的通知
        mCheckStateListener?.onUpdate()
    }

    fun registerCheckStateListener(listener: CheckStateListener?) {
        mCheckStateListener = listener
    }

    fun registerOnMediaClickListener(listener: OnMediaClickListener?) {
        mOnMediaClickListener = listener
    }

    fun registerOnMediaRecognizeListener(listener: OnMediaRecognizeListener?) {
        onMediaRecognizeListener = listener
    }

    /**
     * Ignores the incoming position and sends the holder's adapterPosition instead, using 0 when
     * holder is null; the view argument is always null.
     */
    override fun onThumbnailClicked(thumbnail: ImageView?, item: MediaItem?, position: Int, holder: RecyclerView.ViewHolder?) {
        //### View V,MediaItem item,int position
        mOnMediaClickListener?.onMediaClick(null, item, holder?.adapterPosition ?: 0)
    }

    override fun onCheckViewClicked(albumCheckView: AlbumCheckView?, item: MediaItem?, position: Int, holder: RecyclerView.ViewHolder?) {
    }

    override fun onRecognizeViewRemove(albumCheckView: AlbumCheckView?, item: MediaItem?, holder: RecyclerView.ViewHolder?) {
        // Removal happens only when a click listener is registered and its canMediaClick returns
        // true.
        if (mOnMediaClickListener?.canMediaClick() == true) {
            handleMediaRemove(item)
            notifyCheckStateChanged()
        }
    }

    /**
     * Removes a media item and, when needed, the header above it. For example, from [D1, M1, D2,
     * M2], removing M1 at index 1 sees that D2 follows and D1 precedes it, so D1 also goes, giving
     * [D2, M2]. Removing M2 next, now the last entry, drops D2 as well.
     */
    private fun handleMediaRemove(item: MediaItem?) {
        val index = if (item == null) {
            -1
        } else {
            mediaList.indexOf(item)
        }
        if (index > -1) {
            //### 检查是否需要删除上面的时间

            val preItem = mediaList.getOrNull(index - 1) //### 前节点
            val deleteTimeLine = when {
                // The header above the last entry has nothing below it, so it is always removed.
                mediaList.size - 1 == index -> true //### 最后一项
                else -> {
                    mediaList.getOrNull(index + 1)?.isDateLine == true
                }

            }
            //### 检查是否需要删除选中的数据集合
            mediaList.remove(item)
            item?.run {
                selectedCollection?.remove(item)
            }
            // Counts only media entries, so removing the header afterwards does not change the
            // reported number.
            onMediaRecognizeListener?.setRecognizeCount(mediaList.count { it.isMedia })

            if (preItem?.isDateLine == true && deleteTimeLine) {
                mediaList.remove(preItem)
            }
        }

    }

    /**
     * Uses the same type mapping as the adapter, so an out-of-range position reports false.
     */
    fun isTypeDateLine(position: Int): Boolean {
        val itemViewType = getItemViewType(position)
        return itemViewType == 3
    }
}
