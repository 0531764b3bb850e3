package recommend.holder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.quarinex.component.R
import com.quarinex.component.glide.GlideImageLoader
import com.quarinex.component.router.RouterLauncher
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

    /** A plain card: its title, picture and price in tv_title/iv_image/tv_price; a tap opens [link]. */
    protected fun bindCard(title: String?, pic: String?, price: String?, link: String?) {
        itemView.findViewById<TextView>(R.id.tv_title)?.text = title
        GlideImageLoader.loadImage(itemView.context, pic, itemView.findViewById<ImageView>(R.id.iv_image), false)
        itemView.findViewById<TextView>(R.id.tv_price)?.text =
            price?.let { itemView.context.getString(R.string.recommend_price_no_space, it) }
        itemView.setOnClickListener { RouterLauncher.openUrl(it.context, link) }
    }
}
