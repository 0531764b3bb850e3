package album.media.adapter

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quarinex.album2.R
import com.quarinex.album2.internal.ui.widget.AlbumDateSelectAllView

/** The date heading above a day's media, with its select-all switch. */
class DateLineHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val tvDate: TextView = itemView.findViewById(R.id.tv_date)
    val tvSelectAll: AlbumDateSelectAllView = itemView.findViewById(R.id.tv_select_all)
}
