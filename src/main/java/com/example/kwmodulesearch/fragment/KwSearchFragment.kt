/*
 * Hosts a three-page category, brand and age browser whose pages are chosen by swiping a ViewPager
 * or by checking a RadioGroup of tabs. A tab check moves the pager in onCheckedChanged. Any page
 * selection, from a swipe or from that call, reaches PageChangeListener, which checks the matching
 * tab and restyles all three: bold at 18sp for the selected one, plain at 14sp for the others.
 * Views are wired in onViewCreated, but the pager adapter is attached later, from
 * onActivityCreated. A loaded promotion image turns the tabs and back icon white and, through
 * hasPromotionTop, puts the status bar into dark mode.
 */
package com.example.kwmodulesearch.fragment

import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager
import app.search.track.SearchUtils2
import com.example.kwmodulesearch.R
import com.example.kwmodulesearch.activity.SearchCategoryActivity
import com.quarinex.component.base.KidBaseFragment
import com.quarinex.component.glide.ImageLoadListener
import com.quarinex.component.util.StatusBarUtil
import kotlin.jvm.JvmStatic

class KwSearchFragment : KidBaseFragment(), RadioGroup.OnCheckedChangeListener {

    private var ivBack: ImageView? = null
    private var rgOrder: RadioGroup? = null
    private var vpContent: ViewPager? = null
    /**
     * Lateinit, assigned in initView, which must run before loadPromotionImage hands it to the
     * image loader.
     */
    private lateinit var searchIvPromotionTop:ImageView
    /**
     * Starts false and only a successful promotion image load sets it to true; nothing in this
     * class resets it.
     */
    private var hasPromotionTop: Boolean = false
    /**
     * Kept so onDestroy can remove the same instance that initView added to the pager.
     */
    private var pageChangeListener: PageChangeListener? = null

    companion object {
        /**
         * Serves both as the adapter's page count and as the pager's offscreen page limit.
         */
        const val PAGE_SIZE = 3
        /**
         * These page indices are shared by onCheckedChanged, PageChangeListener and PagerAdapter,
         * and must match the order getItem returns pages in.
         */
        const val ITEM_CATEGORY = 0
        const val ITEM_BRAND = 1
        const val ITEM_AGE = 2

        @JvmStatic
        fun getInstance(): KwSearchFragment {
            return KwSearchFragment()
        }

    }

    override fun onResume() {
        super.onResume()
        // hasPromotionTop only turns true once the promotion image has loaded. A load that
        // finishes while the fragment is resumed applies the dark mode itself.
        if (hasPromotionTop) {
            StatusBarUtil.setDarkMode(activity)
        } else {
            StatusBarUtil.setLightMode(activity)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return  inflater.inflate(R.layout.kwsearch_category_brand, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initView must come first, because loadPromotionImage reads searchIvPromotionTop, which
        // initView assigns.
        initView(view)
        StatusBarUtil.setTranslucentFitView(view.findViewById(R.id.fl_head))
        loadPromotionImage(view)
    }

    private fun initView(view: View) {
        ivBack = view.findViewById(R.id.iv_back)
        vpContent = view.findViewById(R.id.vp_content)
        searchIvPromotionTop = view.findViewById(R.id.search_iv_promotion_top)
        rgOrder = view.findViewById(R.id.rg_order)
        // The listener keeps the root view so it can look the tabs up by id on every page change.
        pageChangeListener = PageChangeListener(view)
        pageChangeListener?.let { vpContent?.addOnPageChangeListener(it) }
        rgOrder?.setOnCheckedChangeListener(this)
        // The back arrow shows only when the host is SearchCategoryActivity; elsewhere it is gone,
        // though still given a click listener.
        ivBack?.visibility = if(activity is SearchCategoryActivity) View.VISIBLE else View.GONE
        ivBack?.setOnClickListener {
            onBackClicked(it)
        }
    }

    private fun onBackClicked(view: View) {

        // Finishing the host closes the whole screen, not only this fragment; nothing happens when
        // the fragment has no activity.
        activity?.finish()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The adapter is set in a coroutine that runs once the lifecycle is at least CREATED,
        // after onViewCreated has already registered the page listener.
        lifecycleScope.launchWhenCreated {

            // childFragmentManager makes this fragment own the page fragments. With
            // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the page on screen is resumed.
            vpContent?.adapter = PagerAdapter(childFragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT)
            // A limit of 3 with only 3 pages keeps every page within reach of any position. For
            // example, from page 0 both pages 1 and 2 stay alive, so switching tabs does not
            // recreate them.
            vpContent?.offscreenPageLimit = PAGE_SIZE

        }
    }


    private fun loadPromotionImage(view: View) {
        // Nothing is loaded while the fragment has no activity.
        activity?.let {
            SearchUtils2.loadPromotionImage(it, searchIvPromotionTop, object : ImageLoadListener {
                override fun onLoadSuccess(result: Drawable?) {
                    hasPromotionTop = true
                    // When the fragment is not resumed, dark mode is left for onResume, which
                    // reads hasPromotionTop.
                    if (isResumed) {
                        StatusBarUtil.setDarkMode(it)
                    }
                    // White tab text and a white back tint are applied only on success, so a
                    // failed load keeps the layout's own colours.
                    val c1 = ContextCompat.getColor(it, android.R.color.white)
                    view.findViewById<RadioButton>(R.id.search_category_tab).setTextColor(c1)
                    view.findViewById<RadioButton>(R.id.search_brand_tab).setTextColor(c1)
                    view.findViewById<RadioButton>(R.id.search_age_tab).setTextColor(c1)
                    ivBack?.setColorFilter(c1)
                }

                // A failure changes nothing: hasPromotionTop stays false and onResume keeps light
                // mode.
                override fun onLoadFailed(e: Exception?) {
                }
            })
        }
    }

    /**
     * Checking a tab only moves the pager; the bold and size styling follows from onPageSelected.
     * Unknown ids fall to the empty else branch and leave the page as it is.
     */
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        when (checkedId) {
            R.id.search_category_tab -> {
                vpContent?.currentItem = ITEM_CATEGORY
            }
            R.id.search_brand_tab -> {
                vpContent?.currentItem = ITEM_BRAND
            }
            R.id.search_age_tab -> {
                vpContent?.currentItem = ITEM_AGE
            }
            else -> {
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the very instance stored in initView, so the pager drops its reference to this
        // listener.
        pageChangeListener?.let {
            vpContent?.removeOnPageChangeListener(it)
        }
    }

    private class PageChangeListener internal constructor(private val rootView: View) : ViewPager.OnPageChangeListener {

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

        }

        /**
         * Setting isChecked fires onCheckedChanged, which sets currentItem to this same index, so
         * tabs and pager stay in step whichever one the user touched. Positions other than 0, 1 or
         * 2 change nothing.
         */
        override fun onPageSelected(position: Int) {
            if (position == ITEM_CATEGORY) {
                rootView.findViewById<RadioButton>(R.id.search_category_tab).isChecked = true
                rootView.findViewById<RadioButton>(R.id.search_category_tab).typeface = Typeface.DEFAULT_BOLD
                rootView.findViewById<RadioButton>(R.id.search_brand_tab).typeface = Typeface.DEFAULT
                rootView.findViewById<RadioButton>(R.id.search_age_tab).typeface = Typeface.DEFAULT
                rootView.findViewById<RadioButton>(R.id.search_category_tab).setTextSize(TypedValue.COMPLEX_UNIT_SP,18f)
                rootView.findViewById<RadioButton>(R.id.search_brand_tab).setTextSize(TypedValue.COMPLEX_UNIT_SP,14f)
                rootView.findViewById<RadioButton>(R.id.search_age_tab).setTextSize(TypedValue.COMPLEX_UNIT_SP,14f)
            } else if (position == ITEM_BRAND) {
                rootView.findViewById<RadioButton>(R.id.search_brand_tab).isChecked = true
                rootView.findViewById<RadioButton>(R.id.search_category_tab).typeface = Typeface.DEFAULT
                rootView.findViewById<RadioButton>(R.id.search_brand_tab).typeface = Typeface.DEFAULT_BOLD
                rootView.findViewById<RadioButton>(R.id.search_age_tab).typeface = Typeface.DEFAULT
                rootView.findViewById<RadioButton>(R.id.search_category_tab).setTextSize(TypedValue.COMPLEX_UNIT_SP,14f)
                rootView.findViewById<RadioButton>(R.id.search_brand_tab).setTextSize(TypedValue.COMPLEX_UNIT_SP,18f)
                rootView.findViewById<RadioButton>(R.id.search_age_tab).setTextSize(TypedValue.COMPLEX_UNIT_SP,14f)
            } else if (position == ITEM_AGE) {
                rootView.findViewById<RadioButton>(R.id.search_age_tab).isChecked = true
                rootView.findViewById<RadioButton>(R.id.search_category_tab).typeface = Typeface.DEFAULT
                rootView.findViewById<RadioButton>(R.id.search_brand_tab).typeface = Typeface.DEFAULT
                rootView.findViewById<RadioButton>(R.id.search_age_tab).typeface = Typeface.DEFAULT_BOLD
                rootView.findViewById<RadioButton>(R.id.search_category_tab).setTextSize(TypedValue.COMPLEX_UNIT_SP,14f)
                rootView.findViewById<RadioButton>(R.id.search_brand_tab).setTextSize(TypedValue.COMPLEX_UNIT_SP,14f)
                rootView.findViewById<RadioButton>(R.id.search_age_tab).setTextSize(TypedValue.COMPLEX_UNIT_SP,18f)
            }
        }

        override fun onPageScrollStateChanged(state: Int) {

        }

    }

    private class PagerAdapter(fm: FragmentManager, behavior: Int) : FragmentPagerAdapter(fm, behavior) {

        /**
         * Position 0 gives the category page, 1 the brand page and anything else the age page.
         * With a count of 3, position 2 maps to age.
         */
        override fun getItem(position: Int): Fragment {
            return if (position == ITEM_CATEGORY) {
                KwSearchCategoryFragment.companion.getInstance()
            } else if (position == ITEM_BRAND) {
                KwSearchBrandFragment.getInstance()
            } else {
                KwSearchAgeFragment.companion.getInstance()
            }
        }

        override fun getCount(): Int {
            return PAGE_SIZE
        }

    }
}
