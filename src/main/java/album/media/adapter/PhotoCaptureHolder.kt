package album.media.adapter

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quarinex.album2.R

/** The camera tile at the head of the grid. */
class PhotoCaptureHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val mHint: TextView = itemView.findViewById(R.id.hint)
}
