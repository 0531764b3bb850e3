/*
 * View holder for a titled row of up to eight text chips. The init block looks up the eight
 * TextViews once. bindView hides all of them, then shows one chip per entry in a ChoiceMetaItem's
 * data list. Tapping a chip passes its index and text to the listener.
 */
package search.holder

import android.view.View
import android.widget.TextView

import com.example.kwmodulesearch.R
import com.example.kwmodulesearch.adapter.KwSearchBaseAdapter
import com.example.kwmodulesearch.model.SearchRecommendModel
import com.quarinex.component.base.ItemPlaceHolder

open class SearchChoiceAttrViewHolder(view: View, private val listener: KwSearchBaseAdapter.OnSearchResultClickListener) : KwSearchBaseAdapter.ViewHolder(view) {

    private val textViews = mutableListOf<TextView?>()
    /**
     * The order of these ids decides which data index lands in which TextView, and the eight ids
     * match the cap of 8 in bindView.
     */
    private val tvIds = intArrayOf(R.id.tv_0, R.id.tv_1, R.id.tv_2, R.id.tv_3, R.id.tv_4, R.id.tv_5, R.id.tv_6, R.id.tv_7)

    init {
        view.findViewById<TextView>(R.id.tv_title).text = "精选"
        tvIds.forEach {
            val textView = view.findViewById<TextView>(it)
            textViews.add(textView)
        }
    }

    override fun bindView(item: ItemPlaceHolder?) {
        val datas = (item as? SearchRecommendModel.ChoiceMetaItem)?.choiceMeta?.datas
        // Hiding every chip first clears leftovers from an earlier, longer binding when the holder
        // is reused; a null list or another item type leaves all chips hidden.
        textViews.forEach { it?.visibility = View.GONE }
        datas?.let {
            val size = datas.size
            // For example, 11 entries give count 8, so entries 8 to 10 are never shown; a null
            // entry shows as empty text.
            val count = size.coerceAtMost(8)
            if (count > 0) {
                for ((index, str) in datas.withIndex()) {
                    val content = str ?: ""
                    if (index < count) {
                        val text = textViews[index]
                        text?.text = content
                        // The tag keeps the same text so handleItemClick can read it back from the
                        // tapped view.
                        text?.tag = content
                        text?.visibility = View.VISIBLE
                        text?.setOnClickListener {
                            handleItemClick(index, it)
                        }
                    }
                }
            }
        }
    }

    private fun handleItemClick(index: Int, view: View) {
        listener.choiceClick(index, view.tag as String)
    }


}
