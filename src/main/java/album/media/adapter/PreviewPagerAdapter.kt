package album.media.adapter

import android.os.Parcelable
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.quarinex.album2.internal.entity.MediaItem
import com.quarinex.album2.internal.ui.preview.AlbumPreviewImageFragment
import com.quarinex.album2.internal.ui.preview.AlbumPreviewWebVideoFragment

/**
 * The previews' pages: a playing page for a video at a url (its controls kept bottomHeight above the bottom), a
 * picture page for the others (a tap goes to the tap callback); a page's item can be taken out.
 */
class PreviewPagerAdapter @JvmOverloads constructor(
    activity: FragmentActivity,
    list: List<Parcelable>?,
    private val bottomHeight: Int = 0,
    private val tapCallback: (() -> Unit)? = null
) : FragmentStateAdapter(activity) {
    private val mediaList: MutableList<MediaItem> = list?.filterIsInstance<MediaItem>()?.toMutableList() ?: mutableListOf()

    override fun getItemCount() = mediaList.size

    override fun createFragment(position: Int): Fragment {
        val item = mediaList[position]
        return if (item.isWebVideo()) AlbumPreviewWebVideoFragment.newInstance(item, bottomHeight)
        else AlbumPreviewImageFragment.newInstance(item, tapCallback)
    }

    // Pages are kept by their item, so the pages after a taken-out one move up with their items.
    override fun getItemId(position: Int) = System.identityHashCode(mediaList[position]).toLong()

    override fun containsItem(itemId: Long) = mediaList.any { System.identityHashCode(it).toLong() == itemId }

    /** Takes the item at position out and returns it; null when there is none there. */
    fun removeItem(position: Int): MediaItem? = if (position in mediaList.indices) mediaList.removeAt(position) else null

    fun getMediaList(): MutableList<MediaItem> = mediaList
}
