/*
 * Turns a media cursor into grid cells, reading each row on demand as a fresh MediaItem rather
 * than caching rows. Rows become a camera tile, a date line or a media cell by flags on the item.
 * Every selection change, from a date line's select-all switch or a cell's check view, goes
 * through the shared SelectedItemCollection's checks. Each change then ends in
 * notifyCheckStateChanged, which rebinds the whole grid so check numbers and select-all switches
 * stay in step before the check-state listener is told.
 */
package album.media.adapter

import android.database.Cursor
import java.io.File
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.quarinex.album2.internal.ui.listener.CheckStateListener
import com.quarinex.album2.internal.ui.listener.OnMediaClickListener
import com.quarinex.album2.internal.ui.listener.OnPhotoCapture
import com.quarinex.album2.R
import com.quarinex.album2.internal.entity.MediaItem
import com.quarinex.album2.internal.entity.SelectionSpec
import com.quarinex.album2.internal.model.SelectedItemCollection
import com.quarinex.album2.internal.ui.widget.AlbumCheckView
import com.quarinex.album2.internal.ui.widget.MediaGrid
import com.quarinex.album2.internal.utils.AlbumMediaUtils
import com.quarinex.component.util.KwCommonUtils

/**
 * The picker's grid over the media loader's cursor: camera tile, date lines with a select-all
 * switch, and media cells whose check views add to and remove from the shared selection.
 */
class AlbumMediaCursorAdapter(private val selectedCollection: SelectedItemCollection?) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>(), MediaGrid.OnMediaGridClickListener {

    /**
     * A null cursor means zero items, and setCursor rebinds every cell.
     */
    private var cursor: Cursor? = null
    /**
     * Starts at 0 and is fed back into AlbumMediaUtils.getImageResize on every media bind, so one
     * bind's result is the next bind's input.
     */
    private var imageResize = 0
    private var checkStateListener: CheckStateListener? = null
    private var onMediaClickListener: OnMediaClickListener? = null
    /**
     * Holds file names only. A cell counts as uploaded when the last path segment of its localPath
     * equals an entry, so the folder is not compared.
     */
    val hasUploadList = mutableListOf<String>()

    fun setCursor(cursor: Cursor?) {
        this.cursor = cursor
        notifyDataSetChanged()
    }

    fun setCheckStateListener(listener: CheckStateListener?) {
        checkStateListener = listener
    }

    fun setOnMediaClickListener(listener: OnMediaClickListener?) {
        onMediaClickListener = listener
    }

    /**
     * Moves the shared cursor, and returns null when there is no cursor or the position is outside
     * the rows.
     */
    private fun itemAt(position: Int): MediaItem? {
        val c = cursor ?: return null
        return if (c.moveToPosition(position)) MediaItem.valueOf(c) else null
    }

    fun isDateLine(position: Int): Boolean = itemAt(position)?.isDateLine == true

    override fun getItemCount(): Int = cursor?.count ?: 0

    /**
     * The capture flag is checked before the date-line flag; any other row, and a row that cannot
     * be read, becomes a media cell (type 2).
     */
    override fun getItemViewType(position: Int): Int {
        val item = itemAt(position)
        return when {
            item?.isCapture == true -> 1
            item?.isDateLine == true -> 3
            else -> 2
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            1 -> PhotoCaptureHolder(inflater.inflate(R.layout.album_photo_capture_item, parent, false)).apply {
                // The tap reaches the camera only when the view's context implements
                // OnPhotoCapture, and it does nothing otherwise.
                itemView.setOnClickListener { (it.context as? OnPhotoCapture)?.capture() }
            }
            3 -> DateLineHolder(inflater.inflate(R.layout.album_media_item_date_line, parent, false))
            else -> MediaGridHolder(inflater.inflate(R.layout.album_media_grid_item, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The position tag is set before the item is read, so even a row that cannot be read
        // carries its position.
        holder.itemView.setTag(R.id.album_tag_media_item, position)
        val item = itemAt(position) ?: return
        when (holder) {
            is DateLineHolder -> {
                holder.tvDate.text = item.dateByChinese
                // The switch starts on when every media item under the line is selected, and a
                // line with no media items starts on as well. Turning it off removes them all.
                // Turning it on adds only unselected items that pass both canCheckMedia and
                // isAcceptable; the others are skipped without a message. The callback's
                // linePosition is used rather than the captured position.
                holder.tvSelectAll.bindDateAdded(item.dateModified, dayItems(position).all { selectedCollection?.isSelected(it) == true },
                    position) { select, _, linePosition ->
                    dayItems(linePosition).forEach {
                        if (!select) selectedCollection?.remove(it)
                        else if (selectedCollection?.isSelected(it) == false &&
                            selectedCollection?.canCheckMedia(holder.itemView.context, it, true) == true &&
                            selectedCollection?.isAcceptable(it) == null
                        ) selectedCollection?.add(it)
                    }
                    notifyCheckStateChanged()
                }
            }
            is MediaGridHolder -> {
                // For example, a localPath ending in IMG_1.jpg is marked when hasUploadList
                // contains "IMG_1.jpg".
                item.setHasUpload(hasUploadList.any { File(item.localPath ?: "").name == it })
                imageResize = AlbumMediaUtils.getImageResize(holder.mMediaGrid.context, imageResize)
                holder.mMediaGrid.preBindMedia(MediaGrid.PreBindInfo(imageResize, SelectionSpec.getInstance().countable, holder))
                // Binds with the holder's adapter position, not the position argument.
                holder.mMediaGrid.bindMedia(item, holder.adapterPosition)
                holder.mMediaGrid.setOnMediaGridClickListener(this)
                holder.mMediaGrid.setRecognizeState(false)
                // In countable mode the cell shows its selection number, or UNCHECKED when there
                // is no collection.
                if (SelectionSpec.getInstance().countable) {
                    holder.mMediaGrid.setCheckedNum(selectedCollection?.checkedNumOf(item) ?: AlbumCheckView.UNCHECKED)
                } else {
                    holder.mMediaGrid.setChecked(selectedCollection?.isSelected(item) == true)
                }
            }
        }
    }

    /** The media items under the date line at this position. */
    private fun dayItems(linePosition: Int): List<MediaItem> {
        // Scans forward from the row after the line until the next date line, the end, or an
        // unreadable row, keeping only media rows. For example, a line at 3 with media at 4 and 5
        // and a line at 6 gives the items at 4 and 5.
        val items = mutableListOf<MediaItem>()
        var position = linePosition + 1
        while (position < itemCount) {
            val item = itemAt(position) ?: break
            if (item.isDateLine) break
            if (item.isMedia) items.add(item)
            position++
        }
        return items
    }

    private fun notifyCheckStateChanged() {
        // The rebind comes first, so the listener sees the grid already refreshed.
        notifyDataSetChanged()
        checkStateListener?.onUpdate()
    }

    override fun onThumbnailClicked(thumbnail: ImageView?, item: MediaItem?, position: Int, holder: RecyclerView.ViewHolder?) {
        // Reports the holder's current adapter position, 0 when there is no holder, and ignores
        // the position argument.
        onMediaClickListener?.onMediaClick(null, item, holder?.adapterPosition ?: 0)
    }

    /**
     * A selected item is removed and reported with true. Otherwise it must pass canCheckMedia, and
     * an isAcceptable cause shows a toast and returns without a refresh. If it passes both, it is
     * added and reported with false. When canCheckMedia fails, nothing changes but the grid still
     * refreshes.
     */
    override fun onCheckViewClicked(albumCheckView: AlbumCheckView?, item: MediaItem?, position: Int, holder: RecyclerView.ViewHolder?) {
        val media = item ?: return
        val collection = selectedCollection ?: return
        if (collection.isSelected(media)) {
            collection.remove(media)
            onMediaClickListener?.onMediaSelect(position, true)
        } else if (collection.canCheckMedia(albumCheckView?.context, media, true)) {
            val cause = collection.isAcceptable(media)
            if (cause != null) {
                albumCheckView?.context?.let { KwCommonUtils.showToast(it, cause.message) }
                return
            }
            collection.add(media)
            onMediaClickListener?.onMediaSelect(position, false)
        }
        notifyCheckStateChanged()
    }

    override fun onRecognizeViewRemove(albumCheckView: AlbumCheckView?, item: MediaItem?, holder: RecyclerView.ViewHolder?) {
    }
}
