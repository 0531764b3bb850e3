/*
 * Shows a home-page coupon popup that either claims a coupon or opens its link, depending on the
 * coupon's type. getInstance stores the inputs on fields; onViewCreated then reads them to pick
 * the images and button action, fill the texts and format the price, and finally reports an
 * exposure. The view fields are looked up lazily from the inflated layout, so they must first be
 * read after onCreateView has returned. Exposure and click tracking share pageId, clickId, cpm and
 * the coupon's redirecturl, and both do nothing when pageId is blank.
 */
package com.quarinex.component.viewmodel.instantpop

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.quarinex.component.R
import com.quarinex.component.base.KidBaseActivity
import com.quarinex.component.base.exts.onClick
import com.quarinex.component.dialog.KidDialogFragment
import com.quarinex.component.router.RouterLauncher
import com.quarinex.component.util.DensityUtil
import com.quarinex.component.util.NetworkUtils
import com.quarinex.component.util.StringUtil
import app.component.core.AppContainer

/**
 * 首页即时弹窗 - 优惠券弹窗
 *
 */
class HomeInstantCouponDialog : KidDialogFragment() {

    companion object {

        /**
         * Every argument may be null; a null couponInfo leaves the layout's default images and
         * texts and no handler on the coupon button.
         */
        fun getInstance(
            couponInfo: HomeInstantCouponInfo?,
            pageId: String?,
            clickId: String?,
            cpm: String?
        ): HomeInstantCouponDialog {
            return HomeInstantCouponDialog().apply {
                this.couponInfo = couponInfo
                this.cpm = cpm
                this.pageId = pageId
                this.clickId = clickId
            }
        }
    }

    private var couponInfo: HomeInstantCouponInfo? = null

    var cpm: String? = null

    var pageId: String? = null

    var clickId: String? = null

    /**
     * ViewModelProvider(this) scopes the view model to this fragment, so repeated reads return the
     * same instance.
     */
    private val couponViewModel: CouponDeliveryViewModel by lazy {
        ViewModelProvider(this)[CouponDeliveryViewModel::class.java]
    }

    private val ivBg: ImageView? by lazy {
        view?.findViewById(R.id.iv_bg)
    }

    private val ivClose: ImageView? by lazy {
        view?.findViewById(R.id.iv_close)
    }

    private val ivBtnCoupon: ImageView? by lazy {
        view?.findViewById(R.id.iv_btn_coupon)
    }

    private val tvCouponTitle: TextView? by lazy {
        view?.findViewById(R.id.tv_coupon_title)
    }

    private val tvCouponDesc: TextView? by lazy {
        view?.findViewById(R.id.tv_coupon_desc)
    }

    private val tvCouponDate: TextView? by lazy {
        view?.findViewById(R.id.tv_coupon_date)
    }

    private val tvCouponPrice: TextView? by lazy {
        view?.findViewById(R.id.tv_coupon_price)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle only takes effect when called before the dialog is created, which is why it
        // sits in onCreate.
        setStyle(
            STYLE_NO_FRAME,
            R.style.Theme_Dialog_Bottom
        )
    }

    override fun onResume() {
        super.onResume()
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // The width is three quarters of the screen width, e.g. 1080 px gives 810 px, and the
        // height follows the content.
        dialog?.window?.setLayout(NetworkUtils.getScreenWidth() * 3 / 4, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.layout_home_instant_coupon_dialog, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        ivClose?.setOnClickListener {
            dismissAllowingStateLoss()
        }

        couponInfo?.let {
            // The receive type is checked first, so it wins if both checks are true; if neither is
            // true the texts are still filled but the button gets no handler.
            if (it.couponTypeReceive()) {
                ivBg?.setImageResource(R.drawable.icon_instant_pop_bg_no_coupon)
                ivBtnCoupon?.setImageResource(R.drawable.icon_instant_pop_btn_coupon_receive)

                ivBtnCoupon?.onClick {
                    onClickImage()
                    // When the component is not usable, no request is sent and the dialog just
                    // closes.
                    if (couponInfo?.componentUseful() == true) {
                        couponViewModel.receiveCoupon(
                            couponInfo?.componentId,
                            null,
                            null,
                            {
                                // Inside this callback it is the response, not the coupon; code
                                // 1024 asks the hosting activity to show a login prompt (falling
                                // back to -1 when there is no id) and leaves the dialog open.
                                if (it.code == 1024) {
                                    (activity as? KidBaseActivity)?.showLoginRequest((activity as? KidBaseActivity)?.provideId() ?: -1, 0)
                                } else {
                                    AppContainer.getInstance().toast.show(context, "优惠券领取成功")
                                    dismissAllowingStateLoss()
                                }
                            },
                            {
                                // The failure callback shows the text it receives as a toast and
                                // then closes the dialog.
                                AppContainer.getInstance().toast.show(context, it)
                                dismissAllowingStateLoss()
                            }
                        )
                    } else {
                        dismissAllowingStateLoss()
                    }
                }
            } else if (it.couponTypeUse()) {
                ivBg?.setImageResource(R.drawable.icon_instant_pop_bg_has_coupon)
                ivBtnCoupon?.setImageResource(R.drawable.icon_instant_pop_btn_coupon_use)

                ivBtnCoupon?.onClick {
                    onClickImage()
                    // A null or empty redirect url skips navigation, but the dialog still closes.
                    couponInfo?.redirecturl?.let {
                        if (it.isNotEmpty()) {
                            RouterLauncher.openUrl(context, it)
                        }
                    }
                    dismissAllowingStateLoss()
                }
            }
            tvCouponTitle?.text = it.couponTitle
            tvCouponDesc?.text = it.couponDesc
            tvCouponDate?.text = it.useTime
            it.couponValue?.let {
                // Only a non-empty, digits-only value is formatted; any other value leaves the
                // price view as the layout set it.
                if (it.isNotEmpty() && TextUtils.isDigitsOnly(it)) {
                    val price = StringUtil.formatCents(it.toInt())
                    val text = "¥$price"
                    val priceSpannable = SpannableStringBuilder(text)
                    val sizeSpan = AbsoluteSizeSpan(DensityUtil.dip2px(context, 23f))
                    // The price always follows the single currency sign, so start is 1; if price
                    // were "12.50", the span would cover indices 1 to 3 and enlarge only "12".
                    val start = text.indexOf(price)
                    val spanStart = text.indexOf(price)
                    // enlarge the integer part of the price
                    priceSpannable.setSpan(
                        sizeSpan,
                        start,
                        spanStart + price.split("\\.".toRegex())[0].length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    tvCouponPrice?.text = priceSpannable
                }
            }
        }
        // Runs each time the view is created, so a recreated view reports again.
        exposure()
    }

    /**
     * Reports a fixed 2000 ms window starting now, with biz type "005", the coupon url under surl
     * and cpm under _cntvalue; a missing pageId, clickId, cpm or url is sent as an empty string.
     */
    private fun exposure() {
        if (pageId.isNullOrBlank().not()) {
            val sourceParam = mutableMapOf(
                "surl" to (couponInfo?.redirecturl ?: "")
            )
            val flutterParam = mutableMapOf(
                "_cntvalue" to (cpm ?: "")
            )
            val startTime = System.currentTimeMillis()
            val endTime = startTime + 2000
            AppContainer.getInstance()?.trackProxy?.build()?.trackExposure(
                startTime,
                endTime,
                "005",
                pageId ?: "",
                null,
                clickId ?: "",
                "0",
                sourceParam,
                flutterParam
            )
        }
    }

    /**
     * Called at the start of both button handlers, so the click is posted before the claim request
     * or the navigation; pageId goes in as block id and clickId as keyword, and the safe calls
     * send nothing when the tracker is unavailable.
     */
    private fun onClickImage() {
        if (pageId.isNullOrBlank().not()) {
            val sourceParam = mutableMapOf(
                "surl" to (couponInfo?.redirecturl ?: "")
            )
            val flutterParam = mutableMapOf(
                "_cntvalue" to (cpm ?: "")
            )
            AppContainer.getInstance()?.trackProxy?.beginTracker()
                ?.setBizType("005")
                ?.setBlockId(pageId ?: "")
                ?.setKeyword(clickId ?: "")
                ?.setPageId("0")
                ?.setSourceParam(sourceParam)
                ?.setFlutterParam(flutterParam)
                ?.postPageEvent()
        }
    }
}
