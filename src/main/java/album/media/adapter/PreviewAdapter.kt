/*
 * Shows the picked items as thumbnails, read by position from the selected collection's list, with
 * the count taken from the same collection. The item on the page is marked through the image's
 * selected state, and a tap hands the bound item to onItemClick. Neither setter refreshes the list
 * itself.
 */
package album.media.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.quarinex.album2.R
import com.quarinex.album2.internal.entity.MediaItem
import com.quarinex.album2.internal.model.SelectedItemCollection

/**
 * The preview's strip of picked items; the one on the page is marked, a tap hands its item over.
 */
class PreviewAdapter(private val onItemClick: (MediaItem) -> Unit) : RecyclerView.Adapter<PreviewAdapter.Holder>() {
    private var selectedCollection: SelectedItemCollection? = null
    private var currentMediaItem: MediaItem? = null

    fun setSelectedCollection(collection: SelectedItemCollection?) {
        selectedCollection = collection
    }

    fun setCurrentMediaItem(item: MediaItem?) {
        currentMediaItem = item
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.album_preview_item, parent, false) as ImageView)

    override fun onBindViewHolder(holder: Holder, position: Int) {
        // A position past the collection's list leaves the holder with its previous image and
        // listener.
        val item = selectedCollection?.asList()?.getOrNull(position) ?: return
        // Kotlin == uses equals, so the mark follows MediaItem equality rather than identity.
        holder.image.isSelected = item == currentMediaItem
        Glide.with(holder.image).load(item.contentUri).into(holder.image)
        // The listener is replaced on every bind, so a reused holder reports its current item.
        holder.image.setOnClickListener { onItemClick(item) }
    }

    override fun getItemCount(): Int = selectedCollection?.count() ?: 0

    class Holder(val image: ImageView) : RecyclerView.ViewHolder(image)
}
