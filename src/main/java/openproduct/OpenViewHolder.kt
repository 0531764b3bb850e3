package openproduct

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Base of the open-home module holders: each binds its position's data (a module, a function or a
 * product) itself.
 */
abstract class OpenViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    abstract fun bindView(position: Int, data: Any?)
}
