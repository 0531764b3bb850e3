package diff

import androidx.recyclerview.widget.DiffUtil

/** The feed's list before and after a change: the same item is the same object, unchanged when equal. */
class RecommendDiffCallback(private val oldItems: List<Any>, private val newItems: List<Any>) : DiffUtil.Callback() {
    override fun getOldListSize(): Int = oldItems.size

    override fun getNewListSize(): Int = newItems.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldItems[oldItemPosition] === newItems[newItemPosition]

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldItems[oldItemPosition] == newItems[newItemPosition]
}
