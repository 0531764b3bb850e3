/*
 * Shows a channel category screen: a vertical list of top-level categories, a horizontal strip of
 * sub-categories with a matching drop-down popup, a ViewPager with one inner fragment per
 * sub-category, an advert card and a cart badge. Picking a category calls the view model's
 * selectCategory. The view model then publishes the sub-category list through LiveData, which
 * refills the shared categoryModelList and rebuilds the pager. A page change rewrites the isSelect
 * flags on that list and pushes it to both the strip and the popup. A strip or popup tap goes
 * through onItemClick, which moves the pager. Observers are registered before loadData so the
 * first results are not missed.
 */
package com.example.kwmodulesearch.fragment

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.TypeEvaluator
import android.animation.ValueAnimator
import android.graphics.PointF
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.view.animation.OvershootInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.component.core.AppContainer
import app.image.ImageLoader
import app.search.track.SearchUtils
import app.search.track.SearchUtils2
import com.example.kwmodulesearch.R
import com.example.kwmodulesearch.adapter.KwChannelSubCategoryNavAdapter
import com.example.kwmodulesearch.model.NavSuperMarket.AdObject
import com.example.kwmodulesearch.model.NavSuperMarket.SubCategory
import com.example.kwmodulesearch.model.NavSuperMarket.SubCategoryNode
import com.example.kwmodulesearch.view.CenterLayoutManager
import com.example.kwmodulesearch.view.ChannelCategorySearchWindow
import com.example.kwmodulesearch.viewmodel.ChannelCategorySearchViewModel
import com.example.kwmodulesearch.adapter.KwStoreHotRankPagerAdapter
import com.example.kwmodulesearch.adapter.KwSearchStoreLeftNavAdapter
import com.quarinex.component.base.KidBaseFragment
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class KwChannelCategorySearchFragment : KidBaseFragment(),KwChannelSubCategoryNavAdapter.INavSubCategoryItemClick {
    companion object{
        /**
         * Sets the ids directly as fields on the new instance; onViewCreated reads them to start
         * loading.
         */
        fun getInstance(navId:String, mapId:String, categoryId:String):KwChannelCategorySearchFragment{
            val fragment = KwChannelCategorySearchFragment()
            fragment.categoryId = categoryId
            fragment.navId = navId
            fragment.mapId = mapId
            return fragment
        }
    }
    /**
     * Null ids are sent to loadData as empty strings.
     */
    private var navId:String? = null
    private var categoryId:String? = null
    private var mapId:String? = null
    /**
     * Set to the first category when the list arrives and replaced on each left-list tap. Its id
     * is given to every inner page, and its title goes to the popup and to tracking.
     */
    private var currentSelectCategory: SubCategory? = null
    private var categoryViewModel:ChannelCategorySearchViewModel? = null
    private var categoryAdapter:KwSearchStoreLeftNavAdapter? = null
    private var subCategoryAdapter:KwChannelSubCategoryNavAdapter? = null
    private var subCategoryPopWindow:ChannelCategorySearchWindow? = null
    private var view_back:View? = null
    private var iv_back:View? = null
    private var iv_cart:View? = null
    private var vp_viewpager:ViewPager? = null
    private var rc_category:RecyclerView? = null
    private lateinit var tv_count: TextView
    private var rc_sub_title:RecyclerView? = null
    private var tv_search:TextView? = null
    private var iv_mask:View? = null
    private var card_advertise:View? = null
    private lateinit var iv_advertise: ImageView
    /**
     * One list instance is shared by the strip adapter and the popup. It is cleared and refilled
     * in place, and its isSelect flags are changed on page selection, so both views always get the
     * same nodes.
     */
    private var categoryModelList = arrayListOf<SubCategoryNode>()
    override fun onCreateView(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.kwsearch_supermarket_category, parent, false)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view_back = view.findViewById(R.id.view_back)
        iv_back = view.findViewById(R.id.iv_back)
        iv_cart = view.findViewById(R.id.iv_cart)
        tv_count = view.findViewById(R.id.tv_count)
        vp_viewpager = view.findViewById(R.id.vp_viewpager)
        rc_category = view.findViewById(R.id.rc_category)
        rc_sub_title = view.findViewById(R.id.rc_sub_title)
        tv_search = view.findViewById(R.id.tv_search)
        iv_mask = view.findViewById(R.id.iv_mask)
        card_advertise = view.findViewById(R.id.card_advertise)
        iv_advertise = view.findViewById(R.id.iv_advertise)
        categoryViewModel = ViewModelProvider(this).get(ChannelCategorySearchViewModel::class.java)
        // Popup item taps go to the same onItemClick as strip taps, so either one moves the pager.
        subCategoryPopWindow =
            ChannelCategorySearchWindow(this, null, null) { position, subCategoryNode ->
                onItemClick(
                    position,
                    subCategoryNode
                )
            }
        // Hides the backdrop however the popup is closed.
        subCategoryPopWindow?.setOnDismissListener {
            view_back?.visibility = View.GONE
        }
        iv_back?.setOnClickListener {
            activity?.finish()
        }
        tv_search?.text = SearchUtils2.getDefaultOrGuideWord("")
        tv_search?.setOnClickListener {
            SearchUtils.openUrl(
                context,
                "https://w.mall.example?cmd=kwb2csearch&type=0&search_page_source=pindaofenlei"
            )
        }
        iv_mask?.setOnClickListener {
            // The negative y offset lifts the popup by the strip's measured height, so the popup
            // opens over the strip; for a strip 120 px tall the offset is -120.
            subCategoryPopWindow?.showAsDropDown(rc_sub_title,0,-(rc_sub_title?.measuredHeight ?: 0))
            lifecycleScope.launch {
                // Waits 200 ms and then shows the backdrop only if the popup is still open, so a
                // popup closed in that window doesn't leave the backdrop visible.
                delay(200)
                if (subCategoryPopWindow?.isShowing == true) view_back?.visibility = View.VISIBLE
            }
        }
        iv_cart?.setOnClickListener {
            val extras = Bundle()
            extras.putInt("type", 1)
            AppContainer.getInstance().router.kwOpenRouter(context, "kwcart",  extras)
        }

        rc_category?.layoutManager = CenterLayoutManager(context)
        // The tapped category is stored before selectCategory runs because the sub-category
        // observer reads currentSelectCategory's id when it builds the pages.
        categoryAdapter = KwSearchStoreLeftNavAdapter { position, category ->
            categoryAdapter?.setItemSelColor(position)
            rc_category?.smoothScrollToPosition(position)
            currentSelectCategory = category
            categoryViewModel?.selectCategory(category)

            AppContainer.getInstance()?.trackProxy
                ?.beginTracker()
                ?.setBizType("001")
                ?.setBlockId("121012689")
                ?.setKeyword("200001")
                ?.setPageId("0")
                ?.setSourceParam(mapOf("name" to (category?.title ?: "")))
                ?.postPageEvent()
        }
        rc_category?.adapter = categoryAdapter
        rc_sub_title?.layoutManager = CenterLayoutManager(context,RecyclerView.HORIZONTAL,false)
        subCategoryAdapter = KwChannelSubCategoryNavAdapter(this)
        rc_sub_title?.adapter = subCategoryAdapter

        vp_viewpager?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            // Exactly the page at index i ends up flagged as selected. The strip and popup are
            // then refreshed from the same list so their highlights match the pager.
            override fun onPageSelected(i: Int) {
                categoryModelList.forEachIndexed { index, subCategoryNode ->
                    subCategoryNode.isSelect = index == i
                }
                subCategoryAdapter?.setItems(categoryModelList)
                rc_sub_title?.smoothScrollToPosition(i)
                subCategoryPopWindow?.setItems(categoryModelList,currentSelectCategory?.title)
            }

            override fun onPageScrollStateChanged(i: Int) {}
        })
        // Observers must exist before loadData so that its results reach the UI.
        initObserver()
        categoryViewModel?.loadData(navId?:"",mapId?:"",categoryId?:"")
        // Schedules a second read of the search hint.
        setDefaultKey()
    }

    private fun initObserver() {
        categoryViewModel?.advertiseLiveData?.observe(viewLifecycleOwner){
            showAdvertise(it)
        }
        // A null or empty list is ignored, so the earlier categories and selection stay on screen.
        categoryViewModel?.categoryLiveData?.observe(viewLifecycleOwner) { categories ->
            if (!categories.isNullOrEmpty()) {
                currentSelectCategory = categories[0]
                categoryAdapter?.setItems(categories)
                categoryAdapter?.notifyDataSetChanged()
            }
        }
        categoryViewModel?.subCategoryLiveData?.observe(viewLifecycleOwner) { subCategories ->
            categoryModelList.clear()
            // A null list becomes empty, which leaves the pager with no pages.
            categoryModelList.addAll(subCategories ?: emptyList())
            subCategoryAdapter?.setItems(categoryModelList)
            subCategoryPopWindow?.setItems(categoryModelList,currentSelectCategory?.title)
            setViewPager()
        }
    }

    private fun showAdvertise(advertise: AdObject?) {
        // A null advert or an empty image hides the card.
        if (advertise?.image.isNullOrEmpty()) {
            card_advertise?.visibility = View.GONE
        } else {
            card_advertise?.visibility = View.VISIBLE
            ImageLoader.display(advertise?.image ?: "", iv_advertise)
            // The link is read at tap time from the captured advert; an empty link makes the tap
            // do nothing.
            iv_advertise.setOnClickListener {
                val link = advertise?.link
                if (!link.isNullOrEmpty()) {
                    SearchUtils.openUrl(context, link)

                    AppContainer.getInstance()?.trackProxy
                        ?.beginTracker()
                        ?.setBizType("001")
                        ?.setBlockId("121012689")
                        ?.setKeyword("200009")
                        ?.setPageId("0")
                        ?.setSourceParam(mapOf("name" to (currentSelectCategory?.title ?: "")))
                        ?.postPageEvent()
                }

            }
        }

    }

    private fun setViewPager() {
        vp_viewpager?.removeAllViews()
        val fragmentList = arrayListOf<Fragment>()
        // Builds one inner fragment per sub-category node, each tied to the current parent
        // category id and the sub-category's own id.
        categoryModelList.forEach {
            fragmentList.add(
                KwSearchSuperMarketInnerFragment.getInstance(
                    currentSelectCategory?.id,
                    it.id ?: "",
                    "pindaofenlei"
                )
            )
        }

        vp_viewpager?.adapter = KwStoreHotRankPagerAdapter(childFragmentManager, fragmentList)
        // Setting the limit to the page count keeps every page alive instead of recreating pages
        // on swipe.
        vp_viewpager?.offscreenPageLimit = fragmentList.size
        // After a rebuild, any node already flagged isSelect is sent through onItemClick to move
        // the pager to it; if no node is flagged, the pager stays on page 0.
        categoryModelList.forEachIndexed { index, subCategoryNode ->
            if (subCategoryNode.isSelect){
                onItemClick(index,subCategoryNode)
            }
        }
    }

    /**
     * Setting currentItem fires onPageSelected when the page changes, and that syncs the flags,
     * strip and popup. The page id splits the position into groups of three: position 4 gives
     * "2_1" (4/3+1=2, 4%3=1).
     */
    override fun onItemClick(position: Int, subCategoryNode: SubCategoryNode?) {
        vp_viewpager?.currentItem = position

        AppContainer.getInstance()?.trackProxy
            ?.beginTracker()
            ?.setBizType("001")
            ?.setBlockId("121012689")
            ?.setKeyword("200002")
            ?.setPageId("${position / 3 + 1}_${position % 3}")
            ?.setSourceParam(
                mapOf(
                    "name" to (subCategoryNode?.name ?: ""),
                    "operation" to "DJ",
                    "scounts" to (currentSelectCategory?.nodeList?.size?.toString() ?: "0")
                )
            )
            ?.postPageEvent()
    }

    override fun onResume() {
        super.onResume()
        // The listener is set again on every resume; counts from it update the badge directly,
        // without animation.
        categoryViewModel?.setCartListener { i -> setCartInfo(i, null) }
    }

    /**
     * With no source view the badge is updated at once and hidden for 0 or less. With a source
     * view, a label flies from that view to the badge, and the count is written only when the
     * animation ends.
     */
    fun setCartInfo(variable: Int, vAnim: View?) {
        if (vAnim == null) {
            tv_count.visibility = if (variable > 0) View.VISIBLE else View.INVISIBLE
            tv_count.text = "" + variable
        } else {
            val startP = view2PointF(vAnim)
            animateBezier(startP, variable)
        }
    }

    private fun animateBezier(startP: PointF, variable: Int) {
        // The label is added to the activity's content view so it can travel outside this
        // fragment's bounds; this needs the view's context to be a FragmentActivity.
        val contentView: ViewGroup =
            (this@KwChannelCategorySearchFragment.view?.context as FragmentActivity)
                .findViewById(android.R.id.content) ?: return
        // Inflated without attaching and then added by hand; animateView removes it after the
        // flight.
        val bezierLayout = layoutInflater.inflate(R.layout.search_cart_bezier_text, contentView, false)
        val bezierTextView: TextView = bezierLayout.findViewById(R.id.cart_tv_add_num)
        bezierTextView.text = "" + 1   //增加个数
        contentView.addView(bezierLayout)
        val animatorUpdateListener =
            ValueAnimator.AnimatorUpdateListener { animation ->
                val pointAni = animation.animatedValue as PointF
                // Subtracting half of the 18dp size centres the label on the curve point instead
                // of placing its corner there.
                bezierTextView.x =
                    pointAni.x - resources.getDimensionPixelOffset(R.dimen._18dp) / 2
                bezierTextView.y =
                    pointAni.y - resources.getDimensionPixelOffset(R.dimen._18dp) / 2
            }
        // The control point is 200 px left of and 350 px above the start, so the path bows up and
        // left. A start of (500,1000) gives a control point of (300,650).
        val pEnd3 = PointF(startP.x - 200, startP.y - 350)
        val pEnd = view2PointF(tv_count)
        val animatorSet = AnimatorSet()
        //属性动画生成
        val translationAnimator =
            ValueAnimator.ofObject(BezierTypeEvaluator(pEnd3), startP, pEnd)
        translationAnimator.addUpdateListener(animatorUpdateListener)
        translationAnimator.interpolator = LinearInterpolator()
        // The first step rises from 0.5 to 1, the middle holds at 1 and the last step drops to 0.
        // Scale is a*0.2+0.8, so the label goes 0.9, then 1.0, then 0.8 while its alpha fades to 0
        // at the end.
        val bezierScaleAnimator = ValueAnimator.ofFloat(0.5f, 1f, 1f, 1f, 1f, 1f, 1f, 1f, 1f, 1f, 1f, 1f, 1f,
            1f, 1f, 1f, 1f, 1f, 1f, 1f, 1f, 1f, 1f, 1f, 1f, 1f, 0f)
        bezierScaleAnimator.addUpdateListener { animation ->
            val alpha = animation.animatedValue as Float
            bezierTextView.apply {
                this.scaleX = alpha * 0.2f + 0.8f
                this.scaleY = this.scaleX
                this.alpha = alpha
            }
        }
        // Badge pulse from 0.8 to 1; the overshoot interpolator pushes it past full size before it
        // settles.
        val numberScaleAnimator = ValueAnimator.ofFloat(0.8f, 0.8f, 1f)
        numberScaleAnimator.addUpdateListener { animation ->
            val alpha = animation.animatedValue as Float
            this@KwChannelCategorySearchFragment.tv_count.apply {
                this.scaleX = alpha
                this.scaleY = alpha
            }
        }
        numberScaleAnimator.interpolator = OvershootInterpolator()

        numberScaleAnimator.startDelay = 100
        numberScaleAnimator.duration = 250
        // The flight and the fade run together, and the badge pulse starts only after both finish.
        animatorSet.play(translationAnimator).with(bezierScaleAnimator).before(numberScaleAnimator)
        animatorSet.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            // Runs once the whole set, pulse included, is done.
            override fun onAnimationEnd(animation: Animator) {
                animateView(bezierTextView, variable)
            }

            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
        animatorSet.start()
        translationAnimator.addUpdateListener { animation ->
            val pointAni = animation.animatedValue as PointF
            bezierTextView.x =
                pointAni.x - resources.getDimensionPixelOffset(R.dimen._18dp) / 2
            bezierTextView.y =
                pointAni.y - resources.getDimensionPixelOffset(R.dimen._18dp) / 2
        }
    }

    /**
     * Writes the real count to the badge and removes the floating label from whatever parent holds
     * it.
     */
    private fun animateView(vAnim: View, quantityReal: Int) {
        tv_count.visibility = if (quantityReal > 0) View.VISIBLE else View.INVISIBLE
        tv_count.text = "" + quantityReal

        val tparent = vAnim.parent
        tparent?.let {
            (it as ViewGroup).removeView(vAnim)
        }
    }

    /**
     * Quadratic Bezier: B(t) = (1-t)²·start + 2t(1-t)·control + t²·end. At t=0.5 this is
     * 0.25·start + 0.5·control + 0.25·end. A null start or end gives (0,0).
     */
    class BezierTypeEvaluator(private val controlPointF: PointF) : TypeEvaluator<PointF> {
        //二阶贝塞尔求点：
        override fun evaluate(t: Float, startValue: PointF?, endValue: PointF?): PointF {
            val newPoint =
                PointF()
            val temp = 1 - t
            if (startValue != null && endValue != null) {
                newPoint.x =
                    temp * temp * startValue.x + 2 * t * temp * controlPointF.x + t * t * endValue.x
                newPoint.y =
                    temp * temp * startValue.y + 2 * t * temp * controlPointF.y + t * t * endValue.y
            }
            return newPoint
        }
    }

    //得到view的相对位置的中心点
    private fun view2PointF(view: View): PointF {
        // Window coordinates plus half the measured size; a view at (100,200) sized 40x60 gives
        // (120,230). Before the first layout the measured size is 0, which yields the top-left
        // corner.
        val m = IntArray(2)
        view.getLocationInWindow(m)
        return PointF(
            (m[0] + view.measuredWidth / 2).toFloat(),
            (m[1] + view.measuredHeight / 2).toFloat()
        )
    }

    open fun afterAnimate() {}


    /**
     * Fetches the hint once, 300 ms after creation, and applies it on the main thread. The
     * subscription is tied to the lifecycle, and errors are dropped by the empty handler.
     */
    private fun setDefaultKey() {
        //定时更新；
        Observable.interval(300, TimeUnit.MILLISECONDS)
            .take(1)//循环次数，无次数使用takeWhile代入条件
            .compose(bindToLifecycle())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                tv_search?.text = SearchUtils2.getDefaultOrGuideWord("")
            }, {

            })
    }
}
