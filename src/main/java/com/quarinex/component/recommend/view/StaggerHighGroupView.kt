/*
 * Wraps a single StaggerHighGroupItemView. On each setData it sets the item's index, installs a
 * listener that forwards product events, then hands over the models.
 */
package com.quarinex.component.recommend.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.quarinex.component.recommend.model.RecommendModel

/** A high-group card's products: the first pair side by side (StaggerHighGroupItemView), taps and exposures passed on. */
class StaggerHighGroupView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    interface Listener {
        fun onClickProduct(model: RecommendModel, position: Int, offsetY: Int)

        fun onExposureProduct(model: RecommendModel, position: Int, view: View)
    }

    private val itemView = StaggerHighGroupItemView(context).also { addView(it) }

    fun setData(list: List<RecommendModel>?, adapterPosition: Int, listener: Listener?) {
        // The second argument is always 0 here.
        itemView.setIndex(adapterPosition, 0)
        // The listener is set before setModels so that any events raised during binding go to the
        // new listener.
        itemView.setListener(object : StaggerHighGroupItemView.Listener {
            override fun onClickProduct(model: RecommendModel, index: Int) {
                // offsetY is always 0. A null listener drops the event.
                listener?.onClickProduct(model, index, 0)
            }

            override fun onExposureEvent(model: RecommendModel, index: Int, view: View) {
                listener?.onExposureProduct(model, index, view)
            }
        })
        itemView.setModels(list)
    }
}
