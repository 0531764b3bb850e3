/*
 * Builds the tab views for a SmartTabLayout from a list of BottomTabV3 entries. For each position
 * it inflates a tab layout, tags the view with its entry, and shows either the text title or an
 * image. When both image paths are present, it loads both bitmaps off the main thread in the
 * activity's lifecycle scope. It then installs drawables that switch between selected and
 * unselected on both the icon and the indicator.
 */
package com.quarinex.kwmoduleopenness.view

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.StateListDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.PagerAdapter
import com.quarinex.component.base.KidBaseActivity
import com.quarinex.component.base.exts.hide
import com.quarinex.component.base.exts.show
import com.quarinex.component.file.FileUtils
import com.quarinex.kwmoduleopenness.R
import com.quarinex.kwmoduleopenness.model.BottomTabV3
import com.ogaclejapan.smarttablayout.SmartTabLayout
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class OpenRecommendTabProviderV3(context: Context) : LinearLayout(context), SmartTabLayout.TabProvider {
    /**
     * These three fields point only at the views of the most recently created tab.
     */
    private var ivImage: ImageView? = null
    private var tvTitle: TextView? = null
    private var indicatorView: ImageView? = null
    /**
     * Must be set before tab views are created; a null list gives a text tab with a null title,
     * and a list shorter than the adapter throws on get(position).
     */
    var tabs: List<BottomTabV3>? = null

   override fun createTabView(container: ViewGroup?, position: Int, adapter: PagerAdapter?): View {
       val inflater = LayoutInflater.from(context)
       val view = inflater.inflate(R.layout.open_item_tab_view_v3, container, false)
       ivImage = view?.findViewById(R.id.iv_image)
       tvTitle = view?.findViewById(R.id.tv_title)
       indicatorView = view?.findViewById(R.id.indicatorView)
       val tab = tabs?.get(position)
       // Stores the entry on the view so code holding only the tab view can read its data.
       view.tag = tab
       // Both images are needed; if either path is null or blank, the tab falls back to showing
       // its title.
       if (tab?.image.isNullOrBlank() || tab?.selectImage.isNullOrBlank()) {
           ivImage?.hide()
           tvTitle?.show()
           tvTitle?.text = tab?.title
       } else {
           ivImage?.show()
           tvTitle?.hide()
           // Keep this tab's views; the fields are reassigned for every tab created
           val tabImage = ivImage
           val tabIndicator = indicatorView
           // Without a KidBaseActivity context there is no scope, so an image tab stays
           // hidden-title with no drawable.
           val lifecycleScope = (context as? KidBaseActivity)?.lifecycleScope
           lifecycleScope?.launch {
               // Decoding runs on the IO dispatcher; the result returns to lifecycleScope's main
               // dispatcher, where the views are updated.
               val selectdrawable = withContext(Dispatchers.IO) {
               BitmapDrawable(
                    this@OpenRecommendTabProviderV3.context.resources,
                    FileUtils.getBitmap(
                        context,
                        tab?.selectImage
                    )
                   )
                }
               val nDrawable = withContext(Dispatchers.IO) {
                   BitmapDrawable(
                       this@OpenRecommendTabProviderV3.context.resources,
                       FileUtils.getBitmap(
                           context,
                           tab?.image
                       )
                   )
               }

               val stateListDrawable = StateListDrawable()
                // StateListDrawable uses the first matching entry, so a selected tab shows
                // selectImage and any other tab shows image.
                stateListDrawable.addState(intArrayOf(android.R.attr.state_selected), selectdrawable)
                stateListDrawable.addState(intArrayOf(-android.R.attr.state_selected), nDrawable)
                tabImage?.setImageDrawable(stateListDrawable)

                stateListDrawable.apply {
                    tabImage?.setImageDrawable(this)
                }

               // The indicator swaps between the two drawables as the tab's selected state
               // changes.
               val indicatorDrawable = StateListDrawable()
               indicatorDrawable.addState(intArrayOf(android.R.attr.state_selected), context.getDrawable(R.drawable.open_icon_tab_indicator))
               indicatorDrawable.addState(intArrayOf(-android.R.attr.state_selected), context.getDrawable(R.drawable.open_nosel_tab_indicator))
               tabIndicator?.setImageDrawable(indicatorDrawable)
            }
       }
       return view
   }
}
