package recommend.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

/**
 * Base of the feed's holders: the adapter binds through [bind] or [bindView] with the tab id (and
 * skin picture); a holder fills itself in [bindView] and spans both columns unless [isFull] says no.
 */
abstract class RecommendBaseViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    fun bind(item: Any) {
        (itemView.layoutParams as? StaggeredGridLayoutManager.LayoutParams)?.isFullSpan = isFull()
        bindView(item)
    }

    open fun bindView(item: Any) {
    }

    open fun bindView(item: Any, tabId: String?) {
        bind(item)
    }

    open fun bindView(item: Any, tabId: String?, templePic: String?) {
        bindView(item, tabId)
    }

    open fun isFull(): Boolean = true
}
