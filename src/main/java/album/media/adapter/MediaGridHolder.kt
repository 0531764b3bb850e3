package album.media.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.quarinex.album2.R
import com.quarinex.album2.internal.ui.widget.MediaGrid

/** A media cell of the picker's grid. */
class MediaGridHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val mMediaGrid: MediaGrid = itemView.findViewById(R.id.media_grid)
}
