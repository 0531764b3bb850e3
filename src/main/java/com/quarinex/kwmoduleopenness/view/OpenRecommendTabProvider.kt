/*
 * Builds each tab view for a SmartTabLayout from the BottomTabV2 list in tabs, which must be
 * assigned before the layout asks for views. Each call inflates a fresh item, stores its tab in
 * the view's tag, and shows either an icon pair or the title text. Icon pairs are decoded off the
 * main thread in the hosting KidBaseActivity's lifecycleScope and applied as a selection-state
 * drawable once both are ready.
 */
package com.quarinex.kwmoduleopenness.view

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.StateListDrawable
import android.util.TypedValue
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
import com.quarinex.component.file.FileUtils as BitmapFileUtils
import com.quarinex.kwmoduleopenness.R
import com.quarinex.kwmoduleopenness.model.BottomTabV2
import com.ogaclejapan.smarttablayout.SmartTabLayout
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class OpenRecommendTabProvider(context: Context) : LinearLayout(context), SmartTabLayout.TabProvider {

    /**
     * Reassigned on every createTabView call, so these only point at the most recently inflated
     * tab's views.
     */
    private var tvTitle: TextView? = null
    private var ivImage: ImageView? = null

    var tabs: List<BottomTabV2>? = null

    override fun createTabView(container: ViewGroup?, position: Int, adapter: PagerAdapter?): View {
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.open_item_tab_view, container, false)
        ivImage = view?.findViewById<ImageView>(R.id.iv_image)
        tvTitle = view?.findViewById<TextView>(R.id.tv_title)
        // Throws if tabs holds fewer entries than the requested position; with tabs null the tab
        // is null and the title branch runs with a null title.
        val tab: BottomTabV2? = tabs?.get(position)
        view.tag = tab
        val image: CharSequence? = tab?.image
        val selectImage: CharSequence? = tab?.selectImage

        // Tabs with both images show a selected/unselected icon instead of the title
        if (!image.isNullOrBlank() && !selectImage.isNullOrBlank()) {
            ivImage?.show()
            tvTitle?.hide()
            // Captured locally because the next createTabView call overwrites ivImage before this
            // coroutine finishes.
            val targetImage = ivImage
            // With any other context no bitmap is loaded and the image view stays empty.
            if (context is KidBaseActivity) {
                (context as? KidBaseActivity)?.lifecycleScope?.apply {
                    launch {
                        val selected = withContext(Dispatchers.IO) {
                            BitmapDrawable(context.resources, BitmapFileUtils.getBitmap(context, tab?.selectImage))
                        }
                        val unselected = withContext(Dispatchers.IO) {
                            BitmapDrawable(context.resources, BitmapFileUtils.getBitmap(context, tab?.image))
                        }
                        val stateListDrawable = StateListDrawable().apply {
                            // The negated attribute matches the not-selected state, so changing
                            // the tab's selected state switches between the two icons.
                            addState(intArrayOf(android.R.attr.state_selected), selected)
                            addState(intArrayOf(-android.R.attr.state_selected), unselected)
                        }
                        targetImage?.setImageDrawable(stateListDrawable)
                    }
                }
            }
        } else {
            ivImage?.hide()
            tvTitle?.show()
            tvTitle?.text = tab?.title
        }
        // Runs in both branches: the first tab's title is 15sp and every other tab's is 14sp.
        if (position == 0) {
            tvTitle?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
        } else {
            tvTitle?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        }
        return view
    }
}
