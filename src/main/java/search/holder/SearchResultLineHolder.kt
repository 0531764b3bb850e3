/*
 * Adapts SearchServeViewHolder through fixed overrides, so the base holder's binding and layout
 * logic runs unchanged with this holder's text and price dimensions.
 */
package search.holder

import android.view.View

import com.example.kwmodulesearch.R

import com.quarinex.component.base.ItemPlaceHolder
import com.quarinex.component.base.exts.dp2px

import com.example.kwmodulesearch.adapter.KwSearchBaseAdapter
import com.example.kwmodulesearch.viewmodel.MixSearchViewModel

class SearchResultLineHolder(val rootView: View, mixSearchViewModel: MixSearchViewModel?,
                                      val listener: KwSearchBaseAdapter.OnSearchResultClickListener)
    : SearchServeViewHolder(rootView, mixSearchViewModel, listener) {

    /**
     * Always true here, whatever item is bound.
     */
    override fun isFull(): Boolean {
        return true
    }

    override fun bindView(item: ItemPlaceHolder?) {

        // Binding is left entirely to the base holder.
        super.bindView(item)
    }

    override fun getPreTextSize(): Float {
        return 8f
    }

    override fun getPreTextHeight(): Int {
        // Converts 20 dp to pixels and truncates toward zero, so a density of 2.75 gives 55.
        return 20f.dp2px().toInt()
    }

    /**
     * These price sizes are dimension resource IDs, not resolved sizes like getPreTextSize's raw
     * 8f.
     */
    override fun getPrePriceSmallSize(): Int {
        return R.dimen.text_size_8sp
    }

    override fun getPrePriceBigSize(): Int {
        return R.dimen.text_size_13sp
    }

    override fun getPrePriceMidSize(): Int {
        return R.dimen.text_size_10sp
    }
}
