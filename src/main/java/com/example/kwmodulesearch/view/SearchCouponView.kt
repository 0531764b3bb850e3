/*
 * Shows a dismissible coupon card above search results and drives what happens when it is tapped.
 * The same visibility rule appears in both showCouponView and startCouponAnimate: the card hides
 * for inventory flag "1", a non-blank store id, a missing or already received coupon, or a
 * product-only result activity. startCouponAnimate fills the card, wires the buttons and tracking,
 * and slides the card in with a spring. The receive button then opens a page, inserts a sales
 * label into the fragment's result list through refreshCouponResult, or calls receiveCoupon.
 * Setting hasReceiveCoupon on the shared view model keeps later show calls from bringing the card
 * back.
 */
package com.example.kwmodulesearch.view

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import app.search.track.SearchUtils
import app.search.track.TrackUtil
import app.component.core.AppContainer
import com.example.kwmodulesearch.KwSearchManager
import com.example.kwmodulesearch.R
import com.example.kwmodulesearch.activity.result.KwMixedSearchResultActivity
import com.example.kwmodulesearch.activity.result.KwProductSearchResultActivity
import com.example.kwmodulesearch.fragment.KwProductSearchResultFragment
import com.example.kwmodulesearch.model.SearchRecommendModel
import com.facebook.rebound.SimpleSpringListener
import com.facebook.rebound.Spring
import com.facebook.rebound.SpringConfig
import com.facebook.rebound.SpringSystem
import com.quarinex.component.base.ItemAdapter
import com.quarinex.component.base.ItemPlaceHolder
import com.quarinex.component.util.StringUtil
import com.quarinex.component.base.exts.dpToPx
import com.quarinex.component.base.exts.hide
import com.quarinex.component.base.exts.show
import com.quarinex.component.glide.GlideImageLoader
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import com.example.kwmodulesearch.viewmodel.MixSearchViewModel

class SearchCouponView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Every view lookup is lazy, so findViewById runs on first use, after init has inflated the
     * layout into this view; a missing id gives null, which the safe calls below tolerate.
     */
    private val clRoot by lazy {
        findViewById<View>(R.id.cl_root)
    }
    private val couponPrice by lazy {
        findViewById<TextView>(R.id.tv_coupon_price)
    }
    private val yuan by lazy {
        findViewById<View>(R.id.tv_yuan)
    }
    private val icon by lazy {
        findViewById<ImageView>(R.id.iv_icon)
    }
    private val couponGet by lazy {
        findViewById<TextView>(R.id.tv_coupon_get)
    }
    private val couponTitle by lazy {
        findViewById<TextView>(R.id.tv_coupon_title)
    }
    private val title by lazy {
        findViewById<TextView>(R.id.tv_title)
    }
    private val couponClose by lazy {
        findViewById<View>(R.id.iv_coupon_close)
    }
    private val couponDate by lazy {
        findViewById<TextView>(R.id.tv_coupon_date)
    }
    private val couponLimit by lazy {
        findViewById<TextView>(R.id.tv_coupon_limit)
    }

    /**
     * Latest model accepted by showCouponView or by a startCouponAnimate that showed the card;
     * receiveCoupon and refreshCouponResult read the coupon from here.
     */
    private var couponInfo : MixSearchViewModel? = null
    /**
     * Assigned only when startCouponAnimate shows the card, so showCouponView's activity check
     * uses the last stored fragment and is false before any such call.
     */
    private var productFragment: KwProductSearchResultFragment? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.search_layout_coupon, this)
    }

    fun hideCouponView() {
        clRoot?.hide()
    }

    fun showCouponView(mixSearchViewModel: MixSearchViewModel?) {
        couponInfo = mixSearchViewModel
        // A null model hides the card: inventoryFlag and storeId checks are false, but couponModel
        // == null is true.
        if (mixSearchViewModel?.inventoryFlag == "1" || !mixSearchViewModel?.storeId.isNullOrBlank() ||
            (mixSearchViewModel?.couponModel == null || mixSearchViewModel.hasReceiveCoupon) ||
            productFragment?.activity is KwProductSearchResultActivity) {
            clRoot?.hide()
        } else {
            clRoot?.show()
        }
    }

    /**
     * Same rule as showCouponView, but on hide it returns before storing the fragment or model, so
     * both keep their earlier values.
     */
    fun startCouponAnimate(productFragment: KwProductSearchResultFragment?, mixSearchViewModel: MixSearchViewModel?) {
        //只有合发货,有优惠券并且没有点击过时展示优惠券
        if (mixSearchViewModel?.inventoryFlag == "1" || !mixSearchViewModel?.storeId.isNullOrBlank() ||
            (mixSearchViewModel?.couponModel == null || mixSearchViewModel.hasReceiveCoupon) ||
            productFragment?.activity is KwProductSearchResultActivity) {
            clRoot?.hide()
            return
        } else {
            clRoot?.show()
        }
        this.productFragment = productFragment
        couponInfo = mixSearchViewModel
        mixSearchViewModel.couponModel?.apply {
            // A blank cover uses the default icon; otherwise Glide loads a 36dp square image with
            // that icon as fallback.
            if (this.coverImg.isNullOrBlank()) {
                icon?.setImageResource(R.drawable.search_customer_icon)
            } else {
                GlideImageLoader.loadImage(
                    this@SearchCouponView.context,
                    this.coverImg,
                    icon,
                    36.0f.dpToPx().toInt(),
                    36.0f.dpToPx().toInt(),
                    0,
                    R.drawable.search_customer_icon
                )
            }
            // Replaces every "$keyword$" placeholder in the message with the search word, ignoring
            // case.
            title?.text = this.touchMsg?.replace("\$keyword\$", this.searchWord, ignoreCase = true)
            this@SearchCouponView.couponTitle?.text = this.couponTitle
            couponPrice?.apply {
                var priceStr: CharSequence? = ""
                // Type "3" with value 0 shows the free-shipping text at 22sp with the currency
                // mark hidden; for example, type "1" with value 500 shows the trimmed formatted
                // price at 26sp with the mark visible.
                if (couponType == "3" && couponValue == 0) {
                    priceStr = "免邮"
                    couponPrice?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22.0f)
                    yuan?.hide()

                } else {
                    couponPrice?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 26.0f)
                    yuan?.show()
                    priceStr = StringUtil.formatPriceTrimmed(couponValue)

                }
                text = priceStr
            }
            couponLimit?.text = this.couponPromotionDesc
            couponDate?.text = this.userTime
            // Issue type "1" gets a use label, and a browse label when the channel is "2"; every
            // other type gets the receive label.
            couponGet?.text = when (this.issueType) {
                "1" -> {
                    if (this.couponChannel == "2") {
                        "去看看"
                    } else {
                        "立即使用"
                    }
                }
                else -> {
                    "立即领取"
                }
            }
            val kewWord = KwSearchManager.getInstance().kewWord
            val couponChannel: String? = this.couponChannel
            val issueType: String? = this.issueType
            // Both maps are captured by the click listeners and the exposure call below, so they
            // hold the values from the moment of binding.
            val paramTrackMap: HashMap<String, String> = hashMapOf(
                "keyword" to(kewWord?:""),
                "couponcode" to "${this.batchId}",
                "copChannel" to(couponChannel?:""),
                "couponType" to(issueType?:""),
            )
            val trackMap: HashMap<String, String> = hashMapOf<String, String>("_cntvalue" to (this._cntvalue ?: ""))

            couponGet?.setOnClickListener {
                // A non-blank pageUrl takes priority over issue type: the card hides, the coupon
                // counts as received and the page opens.
                if (!this@apply.pageUrl.isNullOrBlank()) {
                    this@SearchCouponView.clRoot?.hide()
                    mixSearchViewModel.hasReceiveCoupon = true
                    SearchUtils.openUrl(this@SearchCouponView.context, this.pageUrl)
                    TrackUtil.postResultClickEventId(
                        "280171",
                        paramTrackMap,
                        mixSearchViewModel.pageLevelId,
                        0,
                        trackMap
                    )
                } else {
                    if (this@apply.issueType == "1") {
                        // Any positive hasSku hides the card through refreshCouponResult, but that
                        // method changes the list only when hasSku is exactly 1.
                        if (this.hasSku > 0) {
                            mixSearchViewModel.hasReceiveCoupon = true
                            refreshCouponResult(1001)
                        } else {
                            this@SearchCouponView.clRoot?.hide()
                            mixSearchViewModel.hasReceiveCoupon = true
                            // With no SKU the card hides and a fixed coupon page opens instead of
                            // changing the list.
                            SearchUtils.openUrl(
                                this@SearchCouponView.context,
                                "https://w.coupon.example/ticket.html"
                            )
                        }

                    } else if (this@apply.issueType == "2") {
                        // Issue type "2" goes through receiveCoupon; other types only send the
                        // click event.
                        receiveCoupon()
                    }
                    TrackUtil.postResultClickEventId(
                        "280171",
                        paramTrackMap,
                        mixSearchViewModel.pageLevelId,
                        0,
                        trackMap
                    )
                }

            }
            couponClose?.setOnClickListener {
                this@SearchCouponView.clRoot?.hide()
                // Marking the coupon received keeps later showCouponView or startCouponAnimate
                // calls from showing the card again.
                mixSearchViewModel.hasReceiveCoupon = true
                TrackUtil.postResultClickEventId(
                    "280172",
                    paramTrackMap,
                    mixSearchViewModel.pageLevelId,
                    0,
                    trackMap
                )
            }
            // Swallow clicks on the card so they don't reach the views below
            clRoot?.setOnClickListener {

            }
            flexAnimation()
            val now = System.currentTimeMillis()
            // Reports an exposure spanning 500 ms from now; in the merged map, keys from trackMap
            // win over same-named keys from paramTrackMap.
            AppContainer.getInstance()?.trackProxy?.beginExposure()?.postExposure(
                now, now + 500, "001", "280206", "0", null, "280136",
                paramTrackMap + trackMap, null
            )
        }


    }

    /**
     * 领取优惠券
     */
    fun receiveCoupon() {
        // Set before the login check, so even a logged-out tap counts as received.
        this.couponInfo?.hasReceiveCoupon = true
        val paramTrackMap: HashMap<String, String> = hashMapOf(
            "cid" to (this.couponInfo?.couponModel?.componentId ?: ""),
        )
        val uid = AppContainer.getInstance()?.authAccount?.uid
        if (uid.isNullOrBlank()) {
            // A login request is shown only when the host activity is the mixed result activity;
            // otherwise a logged-out tap does nothing further.
            if (productFragment?.activity is KwMixedSearchResultActivity) {
                (productFragment?.activity as KwMixedSearchResultActivity).showLoginRequest(119, 0)
            }
        } else {

            AppContainer.getInstance()?.authAccount?.uid?.let {
                paramTrackMap["object_id"] = it
            }

            // Runs in the fragment's lifecycle scope, so it is cancelled with that lifecycle, and
            // the handler discards any exception thrown inside.
            productFragment?.lifecycleScope?.launch(CoroutineExceptionHandler { _, _ ->  }) {


            }
        }
    }

    /**
     * Always hides the card; only code 1001 with hasSku exactly 1 marks showCoupon and updates the
     * result list.
     */
    private fun refreshCouponResult(code: Int) {
        clRoot?.hide()
        when (code) {
            1001 -> {
                if (couponInfo?.couponModel?.hasSku == 1) {
                    couponInfo?.showCoupon = true
                    (productFragment?.recycleView?.adapter as? ItemAdapter<ItemPlaceHolder>)?.apply {
                        // Slot 1 is reserved for the sales label: an existing one is updated in
                        // place and redrawn, otherwise a new one is inserted there, shifting later
                        // items down.
                        if (this.items[1] is SearchRecommendModel.SalesLabelItem) {
                            (this.items[1] as SearchRecommendModel.SalesLabelItem).apply {
                                this.batchId = couponInfo?.couponModel?.batchId
                                this.couponPromotionDesc = couponInfo?.couponModel?.couponUseLimit
                            }.let {
                                notifyItemChanged(1)
                            }
                        } else {
                            SearchRecommendModel.SalesLabelItem().apply {
                                this.batchId = couponInfo?.couponModel?.batchId
                                this.couponPromotionDesc = couponInfo?.couponModel?.couponUseLimit
                            }.let {
                                addItemAt(it, 1)
                                notifyItemInserted(1)
                            }
                        }

                    }
                }

            }

            else -> {

            }
        }
    }

    fun isCouponShow(): Boolean {
        return clRoot?.visibility == View.VISIBLE
    }

    /**
     * Creates a fresh spring per call, starting at 0, whose value is written straight into
     * translationY on each update.
     */
    private fun flexAnimation() {
        val mSpringSystem = SpringSystem.create()
        val mSpring = mSpringSystem.createSpring()
        mSpring.setCurrentValue(0.0)
        // Tension 50 with friction 5 gives an underdamped spring, so the card overshoots its end
        // position and bounces before settling.
        val springConfig: SpringConfig = SpringConfig.fromOrigamiTensionAndFriction(50.0, 5.0)
        mSpring.setSpringConfig(springConfig)
        mSpring.addListener(object : SimpleSpringListener() {
            override fun onSpringUpdate(spring: Spring?) {
                val transform: Float = spring?.currentValue?.toFloat() ?:0f
                this@SearchCouponView.translationY = transform
            }
        })
        // Falls back to 0 when the fragment, activity or content view is missing.
        val h: Int = productFragment?.activity?.findViewById<View>(android.R.id.content)?.height?:0
        // For example, a 2000px content height at density 3 gives 2000 − 480 = 1520px of downward
        // travel; with height 0 the end is −480, moving the card upward.
        mSpring.setEndValue(h.toDouble() - 160.0f.dpToPx())
    }

}
