/*
 * Runs a supermarket category browser: a vertical list of top categories, a horizontal strip of
 * their sub-categories, and a ViewPager with one inner product fragment per sub-category, plus an
 * ad card, a cart badge and a drop-down copy of the strip. SupermarketViewModel feeds it:
 * getCategoryList picks the first category and subCategoryList answers taps, and both end in
 * setData(name, items), which rebuilds the pager, strip and pop-up. Taps in the strip or the
 * pop-up, and setData's initial pick, all set the pager's current item, and onPageSelected writes
 * the selection back to tempItems, the strip, the pop-up and the view model's cached data.
 * setCartInfo either sets the badge at once or first flies a "1" along a Bézier curve to it.
 */
package com.example.kwmodulesearch.fragment

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.TypeEvaluator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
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

import com.example.kwmodulesearch.R
import com.example.kwmodulesearch.model.NavMainBean
import com.example.kwmodulesearch.model.NavSuperMarket
import com.example.kwmodulesearch.view.CenterLayoutManager
import com.example.kwmodulesearch.view.SearchCategoryWindow
import com.quarinex.component.base.KidBaseFragment

import com.example.kwmodulesearch.adapter.CategoryNavAdapter
import com.example.kwmodulesearch.adapter.KwSearchSuperMarketSubNavAdapter
import com.example.kwmodulesearch.adapter.KwStoreHotRankPagerAdapter

import com.example.kwmodulesearch.viewmodel.SupermarketViewModel

import app.search.track.SearchUtils
import app.search.track.SearchUtils2

import app.image.ImageLoader

import app.component.core.AppContainer

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Implements the strip adapter's click callback, so a tapped sub-category arrives at onItemClick.
 */
class KwSearchSuperMarketFragment : KidBaseFragment(), KwSearchSuperMarketSubNavAdapter.INavSubCategoryItemClick {

    private var tvSearch: TextView? = null
    private var ivBack: ImageView? = null
    private var ivAdvertise: ImageView? = null
    private var ivMask: View? = null
    private var rcSubTitle: RecyclerView? = null
    private var rcCategory: RecyclerView? = null
    private var ivCart: View? = null
    private var tvCount: TextView? = null
    private var viewBack: View? = null
    private var cardAdvertise: View? = null
    private var vpViewpager: ViewPager? = null

    private var subNavAdapter: KwSearchSuperMarketSubNavAdapter? = null
    private var categoryAdapter: CategoryNavAdapter? = null
    private var viewModel: SupermarketViewModel? = null

    /**
     * Set only by getInstance, as a plain field rather than a fragment argument, and read once,
     * when initView calls getCategoryList.
     */
    private var categoryId: String? = null

    /**
     * The activity's content view, so the flying badge can cross the fragment's bounds;
     * animateBezier does nothing while this is null.
     */
    private var rootLayout: ViewGroup? = null // 挂载帧动画的根布局

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.kwsearch_supermarket_category, container, false)
    }

    /**
     * Created only when the fragment has an activity at initView time, which is why every later
     * use is null-safe.
     */
    private var pop: SearchCategoryWindow? = null
    private var selectedSubCategory: NavSuperMarket.SubCategory? = null
    /**
     * The selected top category; its id keys the view model's cached data and is passed to every
     * inner fragment.
     */
    private var tempNavCategory: NavMainBean.Category? = null
    /**
     * Sub-categories of the current category in pager order: index i is page i.
     */
    private var tempItems: List<NavSuperMarket.SubCategory>? = null
    private var tempNavTitle: String? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 挂载帧动画的根布局
        rootLayout = (view.context as FragmentActivity).findViewById(android.R.id.content)
        initView(view)
        setDefaultKey()
    }

    private fun initView(rootView: View) {
        tvSearch = rootView.findViewById(R.id.tv_search)
        ivBack = rootView.findViewById(R.id.iv_back)
        ivAdvertise = rootView.findViewById(R.id.iv_advertise)
        ivMask = rootView.findViewById(R.id.iv_mask)
        rcSubTitle = rootView.findViewById(R.id.rc_sub_title)
        rcCategory = rootView.findViewById(R.id.rc_category)
        ivCart = rootView.findViewById(R.id.iv_cart)
        tvCount = rootView.findViewById(R.id.tv_count)
        viewBack = rootView.findViewById(R.id.view_back)
        cardAdvertise = rootView.findViewById(R.id.card_advertise)
        vpViewpager = rootView.findViewById(R.id.vp_viewpager)

        tvSearch?.setOnClickListener {
            SearchUtils.openUrl(
                this@KwSearchSuperMarketFragment.context,
                "https://w.shop.example?cmd=kwb2csearch&type=0&search_page_source=chaoshi"
            )
        }
        // Filled at once here, then read again 300 ms later by setDefaultKey.
        tvSearch?.text = SearchUtils2.getDefaultOrGuideWord("")
        ivBack?.setOnClickListener {
            activity?.finish()
        }

        viewModel = ViewModelProvider(this).get(SupermarketViewModel::class.java)
        val activity = activity
        if (activity != null) {
            // A pop-up tap moves the pager, then tracks the position as quotient and remainder by
            // 3: position 7 gives 7/3+1 = 3 and 7%3 = 1, so pageId "3_1".
            pop = SearchCategoryWindow(this, null, null) { position, item ->
                onItemClick(position, item)
                AppContainer.getInstance()?.trackProxy?.beginTracker()
                    ?.setBizType("001")
                    ?.setBlockId("289127")
                    ?.setKeyword("200002")
                    ?.setPageId("${position / 3 + 1}_${position % 3}")
                    ?.setSourceParam(
                        hashMapOf(
                            "name" to (item?.title ?: ""),
                            "operation" to "DJ",
                            "scounts" to (tempItems?.size?.toString() ?: "0")
                        )
                    )
                    ?.postPageEvent()

            }

            rcSubTitle?.layoutManager = CenterLayoutManager(activity, RecyclerView.HORIZONTAL, false)
            subNavAdapter = KwSearchSuperMarketSubNavAdapter(this)
            rcSubTitle?.adapter = subNavAdapter

            rcCategory?.layoutManager = CenterLayoutManager(activity)
            // A category tap highlights and scrolls to the row, and stores the category before
            // requesting its sub-categories, because setData reads tempNavCategory's id when it
            // builds the inner fragments.
            categoryAdapter = CategoryNavAdapter { position, item ->
                categoryAdapter?.setItemSelColor(position)
                rcCategory?.smoothScrollToPosition(position)
                tempNavCategory = item
                viewModel?.let {
                    it.subCategoryList(item?.id ?: "", item?.name ?: "") { name, items ->
                        setData(name, items)
                    }
                }
                AppContainer.getInstance()?.trackProxy?.beginTracker()
                    ?.setBizType("001")
                    ?.setBlockId("289127")
                    ?.setKeyword("200001")
                    ?.setPageId("0")
                    ?.setSourceParam(
                        hashMapOf(
                            "name" to (item?.name ?: "")
                        )
                    )
                    ?.postPageEvent()
            }
            rcCategory?.adapter = categoryAdapter

            viewModel?.let {
                // The first callback selects the initial category at typePosition and sets
                // tempNavCategory. The second hands that category's sub-categories to setData,
                // which passes tempNavCategory?.id to each inner fragment.
                it.getCategoryList(categoryId, { typePosition, item ->
                    categoryAdapter?.setItemSelColor(typePosition)
                    rcCategory?.smoothScrollToPosition(typePosition)
                    tempNavCategory = item
                    categoryAdapter?.notifyDataSetChanged()
                }, { t1, t2 ->
                    setData(t1, t2)
                })
            }

            viewModel?.let {
                // These observers are tied to the fragment view's lifecycle, not the activity's.
                it.cateList?.observe(viewLifecycleOwner) { categories ->
                    categoryAdapter?.setItems(categories)
                }
            }

            viewModel?.let {
                it.advertise?.observe(viewLifecycleOwner) { ad ->
                    if (ad?.image.orEmpty().isEmpty()) {
                        cardAdvertise?.visibility = View.GONE
                    } else {
                        ImageLoader.display(ad?.image ?: "", ivAdvertise)
                        ivAdvertise?.setOnClickListener {
                            // With no link, a tap neither opens a page nor posts a tracking event.
                            if (ad?.link.isNullOrEmpty()) {
                                return@setOnClickListener
                            }
                            SearchUtils.openUrl(this@KwSearchSuperMarketFragment.context, ad?.link)
                            AppContainer.getInstance()?.trackProxy?.beginTracker()
                                ?.setBizType("001")
                                ?.setBlockId("289127")
                                ?.setKeyword("200014")
                                ?.setPageId("0")
                                ?.setSourceParam(
                                    hashMapOf(
                                        "categoryid" to (tempNavCategory?.id ?: "")
                                    )
                                )
                                ?.postPageEvent()
                        }
                        cardAdvertise?.visibility = View.VISIBLE
                    }
                }
            }
        }

        ivMask?.setOnClickListener {
            // The negative y offset equals the strip's height, so the window opens over the strip
            // instead of below it. An unmeasured strip gives an offset of 0.
            pop?.showAsDropDown(rcSubTitle, 0, -(rcSubTitle?.measuredHeight ?: 0))
            // The shield behind the window appears 200 ms later, and only if the window is still
            // open. The job runs in lifecycleScope, so it is cancelled when the fragment is
            // destroyed.
            lifecycleScope.launch {
                delay(200L)
                if (pop?.isShowing == true) viewBack?.visibility = View.VISIBLE
            }
        }

        ivCart?.setOnClickListener {
            // Any exception from the router or the tracker is printed and swallowed, so a failed
            // cart open leaves the page as it was.
            try {
                var bundle = Bundle()
                bundle.putInt("type", 1)
                AppContainer.getInstance().router.kwOpenRouter(
                    this@KwSearchSuperMarketFragment.context, "kwcart", bundle
                )
                AppContainer.getInstance()?.trackProxy?.beginTracker()
                    ?.setBizType("001")
                    ?.setBlockId("289127")
                    ?.setKeyword("200011")
                    ?.setPageId("0")
                    ?.postPageEvent()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        viewBack?.setOnClickListener {
            // 填充空对象，不让点击事件透传出去
        }

        // Hides the shield whenever the window closes, however it was closed.
        pop?.setOnDismissListener {
            viewBack?.visibility = View.GONE
        }

        vpViewpager?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            // Marks only the page's sub-category as selected, pushes the list to the strip and
            // scrolls it there. The same list is written into the view model's cached entry for
            // this category, so the selection is kept, and the pop-up is refreshed.
            override fun onPageSelected(position: Int) {
                selectedSubCategory = tempItems?.get(position)
                tempItems?.forEachIndexed { index, item ->
                    item.isSelect = index == position
                }
                subNavAdapter?.items = tempItems
                rcSubTitle?.smoothScrollToPosition(position)

                // stringObservableMap is keyed by category id. If it has no entry for the current
                // category, the write-back below is skipped.
                var categoryMarketData = viewModel?.stringObservableMap?.let {
                    it[tempNavCategory?.id]?.data
                }

                categoryMarketData?.subCategoryList = tempItems

                pop?.setItems(tempItems, tempNavTitle)
            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })
    }

    companion object {
        fun getInstance(categoryId: String): KwSearchSuperMarketFragment {
            val fragment = KwSearchSuperMarketFragment()
            fragment.setData(categoryId)
            return fragment
        }
    }

    private fun setData(categoryId: String?) {
        this.categoryId = categoryId
    }

    /**
     * Every sub-category selection goes through here. Setting currentItem makes the ViewPager call
     * onPageSelected when the page actually changes.
     */
    override fun onItemClick(position: Int, item: NavSuperMarket.SubCategory?) {
        vpViewpager?.currentItem = position
    }

    @SuppressLint("CheckResult")
    private fun setDefaultKey() {
        // interval with take(1) gives one emission after 300 ms, which re-reads the default word.
        // bindToLifecycle drops it if the fragment goes away first, and errors are ignored.
        io.reactivex.Observable.interval(300, TimeUnit.MILLISECONDS)
            .take(1)
            .compose(bindToLifecycle())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { aLong -> tvSearch?.text = SearchUtils2.getDefaultOrGuideWord("") },
                { throwable -> })
    }

    /**
     * Replaces the pager contents with one inner fragment per sub-category. With 4 items it builds
     * 4 fragments and sets offscreenPageLimit to 4, so all pages stay alive. A null list gives an
     * empty pager. Then the first item flagged isSelect is made current.
     */
    private fun setData(categoryName: String, items: List<NavSuperMarket.SubCategory>?) {
        tempItems = items
        tempNavTitle = categoryName
        pop?.setItems(items, categoryName)
        subNavAdapter?.items = items
        vpViewpager?.removeAllViews()
        val fragments = mutableListOf<Fragment>()
        items?.forEach {
            fragments.add(
                KwSearchSuperMarketInnerFragment
                    .getInstance(
                        tempNavCategory?.id,
                        it.id ?: "",
                        "chaoshi"
                    )
            )
        }
        vpViewpager?.adapter = KwStoreHotRankPagerAdapter(childFragmentManager, fragments)
        // With zero fragments the ViewPager raises a limit below 1 to its default of 1.
        vpViewpager?.offscreenPageLimit = fragments.size

        items?.forEachIndexed { index, subCategoryProduct  ->
            if (subCategoryProduct.isSelect)
                onItemClick(index, subCategoryProduct)
        }

    }

    /**
     * The count is refetched on every resume and shown without animation, because the view is
     * null.
     */
    override fun onResume() {
        super.onResume()
        viewModel?.getMiniCartData {
            setCartInfo(it, null)
        }
    }

    /**
     * A null view sets the badge now. Otherwise the badge changes only when the animation that
     * starts at the view's centre ends. A count of 0 or less makes the badge INVISIBLE, which
     * keeps its space in the layout.
     */
    fun setCartInfo(count: Int, view: View?) {
        if (view == null) {
            tvCount?.visibility = if (count > 0) View.VISIBLE else View.INVISIBLE
            tvCount?.text = count.toString()
        } else {
            var b = view2PointF(view)
            animateBezier(b, count)
        }
    }

    /**
     * 贝塞尔曲线动画结束后调用
     */
    private fun afterAnimate(aniView: View, count: Int) {
        tvCount?.visibility = if (count > 0) View.VISIBLE else View.INVISIBLE
        tvCount?.text = count.toString()
        if (null != aniView.parent) {
            val parent = aniView.parent as ViewGroup
            parent.removeView(aniView)
        }
    }

    /**
     * 计算View在window窗口的中心位置
     */
    private fun view2PointF(view: View): PointF {
        // Integer halves of the size: location (100, 400) with size 61×40 gives (130, 420).
        val location = IntArray(2)
        view.getLocationInWindow(location)
        return PointF(
            (location[0] + view.measuredWidth / 2).toFloat(),
            (location[1] + view.measuredHeight / 2).toFloat()
        )
    }

    private fun animateBezier(startP: PointF, count: Int) {
        val rootView = rootLayout ?: return

        // 动画View
        val aniView = layoutInflater.inflate(R.layout.search_cart_bezier_text, rootView, false)
        val cartTvAddNum = aniView.findViewById<TextView>(R.id.cart_tv_add_num)
        cartTvAddNum.text = "1"
        rootView.addView(aniView)

        val updateListener = ValueAnimator.AnimatorUpdateListener { animation ->
            val pointF = animation.animatedValue as PointF
            // Subtracting half of _18dp keeps the number centred on the path point.
            cartTvAddNum.x =
                pointF.x - resources.getDimensionPixelOffset(R.dimen._18dp) / 2
            cartTvAddNum.y =
                pointF.y - resources.getDimensionPixelOffset(R.dimen._18dp) / 2
        }

        // 起始点->控制点->结束位置的贝塞尔曲线动画
        val controlP = PointF(startP.x - 200, startP.y - 350)
        // If tvCount is null, the end is null and the evaluator returns (0, 0) for every frame.
        val endP = tvCount?.let { view2PointF(it) }
        val bezierAnim =
            ValueAnimator.ofObject(KwSearchSuperMarketFragment.BezierTypeEvaluator(controlP), startP, endP)
        bezierAnim.addUpdateListener(updateListener)
        bezierAnim.interpolator = LinearInterpolator()

        // View整体的执行动画
        val startValue = 0.5f
        // 27 keyframes, so 26 equal intervals. Alpha rises from 0.5 to 1 in the first 1/26 of the
        // run, holds at 1, and drops to 0 in the last 1/26.
        val aniViewAlpha1 = ValueAnimator.ofFloat(
            startValue,
            1.0f,
            1.0f,
            1.0f,
            1.0f,
            1.0f,
            1.0f,
            1.0f,
            1.0f,
            1.0f,
            1.0f,
            1.0f,
            1.0f,
            1.0f,
            1.0f,
            1.0f,
            1.0f,
            1.0f,
            1.0f,
            1.0f,
            1.0f,
            1.0f,
            1.0f,
            1.0f,
            1.0f,
            1.0f,
            0f
        )
        aniViewAlpha1.addUpdateListener { animation ->
            val value = animation.animatedValue as Float
            // Maps alpha to scale: 0.5 → 0.9, 1 → 1.0, 0 → 0.8.
            val scaleValue = 0.2f * value + 0.8f
            cartTvAddNum.scaleX = scaleValue
            cartTvAddNum.scaleY = scaleValue
            cartTvAddNum.alpha = value
        }

        // 购物车整体动画
        val addNumCountAdd = ValueAnimator.ofFloat(startValue + .3f, startValue + .3f, 1.0f)
        addNumCountAdd.addUpdateListener { animation ->
            val value = animation.animatedValue as Float
            tvCount?.scaleX = value
            tvCount?.scaleY = value
        }
        addNumCountAdd.interpolator = OvershootInterpolator()
        addNumCountAdd.startDelay = 100
        addNumCountAdd.duration = 250

        // 初始化AnimatorSet
        val animatorSet = AnimatorSet()
        // The path and the fade run together. The badge pop starts after the path ends, plus its
        // 100 ms delay. The set ends after the pop, and only then does afterAnimate set the new
        // count.
        animatorSet.play(bezierAnim).with(aniViewAlpha1).before(addNumCountAdd)
        animatorSet.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                afterAnimate(cartTvAddNum, count)
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })
        animatorSet.start()
        bezierAnim.addUpdateListener { animation ->
            val pointF = animation.animatedValue as PointF
            cartTvAddNum.x =
                pointF.x - resources.getDimensionPixelOffset(R.dimen._18dp) / 2
            cartTvAddNum.y =
                pointF.y - resources.getDimensionPixelOffset(R.dimen._18dp) / 2
        }
    }

    /**
     * Quadratic Bézier B(t) = (1−t)²·start + 2t(1−t)·control + t²·end. With the linear
     * interpolator, t is the elapsed time fraction. For t = 0.5 and x values of 500, 300 and 100:
     * 0.25·500 + 0.5·300 + 0.25·100 = 300. A null start or end gives (0, 0).
     */
    class BezierTypeEvaluator constructor(private val controlPointF: PointF) :
        TypeEvaluator<PointF> {

        override fun evaluate(t: Float, startValue: PointF?, endValue: PointF?): PointF {
            val currentP = PointF()
            if (startValue != null && endValue != null) {
                currentP.x =
                    (1 - t) * (1 - t) * startValue.x + 2 * t * (1 - t) * controlPointF.x + t * t * endValue.x
                currentP.y =
                    (1 - t) * (1 - t) * startValue.y + 2 * t * (1 - t) * controlPointF.y + t * t * endValue.y
            }
            return currentP
        }
    }

}
