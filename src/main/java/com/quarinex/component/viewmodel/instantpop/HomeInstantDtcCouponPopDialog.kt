/*
 * Shows a coupon popup that auto-closes after a countdown, using a single-coupon layout for top or
 * bottom gravity and a scrolling list layout otherwise. show stores the inputs and the gravity,
 * onCreateView picks the layout from that gravity, and onViewCreated starts the countdown, binds
 * the views and records an exposure. Claiming goes through CouponDeliveryViewModel; on success
 * every coupon is marked issueType = 1 and bindView runs again so the button reflects the new
 * state. The tracking fields cpm, scene, adType and touchType are shared by the exposure and click
 * events.
 */
package com.quarinex.component.viewmodel.instantpop

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.component.core.AppContainer
import cache2.ConfigManager
import com.quarinex.component.R
import com.quarinex.component.base.KidBaseActivity
import com.quarinex.component.base.exts.hide
import com.quarinex.component.base.exts.show
import com.quarinex.component.glide.GlideImageLoader
import com.quarinex.component.router.RouterLauncher
import com.quarinex.component.util.DensityUtil
import com.quarinex.component.util.StringUtil

/**
 * 通用版优惠券弹框
 */
class HomeInstantDtcCouponPopDialog : HomeInstantDtcBaseDialog() {

    companion object {
        /**
         * Builds a new dialog on each call; only gravity goes into the arguments Bundle, while the
         * coupons and tracking values are plain fields set before show2.
         */
        fun show(
            fragmentManager: FragmentManager,
            couponList: List<HomeInstantCouponInfo>? = null,
            gravity:Int = Gravity.CENTER,
            scene: String?,
            adType: String?,
            touchType: String?,
            cpm: String?,
        ) {
            val dialog = HomeInstantDtcCouponPopDialog()
            dialog.fragmentManager = fragmentManager
            dialog.couponInfoList = couponList
            dialog.cpm = cpm
            dialog.scene = scene
            dialog.adType = adType
            dialog.touchType = touchType
            val bundle = Bundle()
            bundle.putInt("gravity",gravity)
            dialog.arguments = bundle
            // The tag is the companion's class name, ending in
            // "HomeInstantDtcCouponPopDialog$Companion".
            dialog.show2(fragmentManager, Companion::class.java.name)
        }
    }

    /**
     * Kept so the close and timeout paths can show the guide dialog; when null, the countdown's
     * timeout path neither shows the guide nor dismisses.
     */
    private var fragmentManager: FragmentManager? = null
    private var couponInfoList: List<HomeInstantCouponInfo>? = null
    //埋点参数
    private var cpm: String? = null//埋点
    private var scene: String? = null//消息场景
    private var adType: String? = null//信息流标题
    private var touchType: String? = null//链接类型

    /**
     * Lazy, so the view model is created on the first claim click and scoped to this dialog.
     */
    private val couponViewModel: CouponDeliveryViewModel by lazy {
        ViewModelProvider(this)[CouponDeliveryViewModel::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View {
        // Null when there are no arguments; TOP and BOTTOM get the single-coupon layout, and every
        // other value, including null, gets the center layout.
        val gravity = arguments?.getInt("gravity")
        val contentRes : Int
        when(gravity){
            Gravity.TOP,Gravity.BOTTOM-> contentRes = R.layout.layout_home_instant_coupon_pop_view
            else->contentRes = R.layout.layout_home_instant_coupon_center_pop_view
        }
        return inflater.inflate(contentRes, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Execution still continues after dismissing, and bindView then falls into its final
        // dismiss branch because the first coupon is null.
        if (couponInfoList.isNullOrEmpty()) {
            dismissPopup()
        }
        view.findViewById<View>(R.id.iv_close)?.setOnClickListener {
            // The guide dialog is shown before this popup is dismissed.
            fragmentManager?.let { KwDtcMsgGuideDialog.getInstance()?.show2(it, null) }
            dismissPopup()
        }
        val time = view.findViewById<TextView>(R.id.tv_pop_text)
        if (time != null) {
            val duration = ConfigManager.getString("DTC_POP_DURATION")
            // The config value is parsed as a float and then truncated, so "7.9" gives 7; a
            // missing, non-numeric, zero or negative value falls back to 5, and the +1 turns 5
            // into a 6-second countdown.
            val nDuration = duration?.toFloatOrNull()?.toInt() ?: 0
            countDown((if (nDuration <= 0) 5 else nDuration) + 1) { millisUntilFinished ->
                time.text = "${millisUntilFinished / 1000}S"
                // Each tick shows whole seconds, so 4500 ms reads "4S"; the last tick, below 1000
                // ms, opens the guide and closes the popup.
                if (millisUntilFinished < 1000) {
                    fragmentManager?.let {
                        KwDtcMsgGuideDialog.getInstance()?.show2(it, null)
                        dismissPopup()
                    }
                }
            }
        }
        bindView(view)
        exposure()
    }

    private fun bindView(view: View) {
        // The first coupon drives the header, the avatar and the action button, even when the list
        // layout shows every coupon.
        val couponInfo = couponInfoList?.getOrNull(0)
        val arguments = arguments
        // Only an explicit CENTER uses the RecyclerView, so any other gravity binds just the first
        // coupon into the dialog's own views.
        if(arguments!=null&&arguments.getInt("gravity")==Gravity.CENTER){
            val recycler = view.findViewById<RecyclerView>(R.id.recycler_view)
            recycler?.layoutManager = LinearLayoutManager(
                view.context,
                RecyclerView.VERTICAL,
                false
            )
            recycler?.adapter = DtcCouponAdapter(couponInfoList ?: emptyList(), ::bindCouponInfo)
        }else{
            bindCouponInfo(view, couponInfo)
        }
        // These lookups are non-null, so both layouts must contain tv_action, iv_avatar and
        // tv_name.
        val tvUseButton: TextView = view.findViewById(R.id.tv_action)
        val ivAvatar: ImageView = view.findViewById(R.id.iv_avatar)
        val tvName: TextView = view.findViewById(R.id.tv_name)
        tvName.text = couponInfo?.touchMsg ?: ""
        val logoUrl = couponInfo?.logoUrl
        if (!logoUrl.isNullOrEmpty()) {
            GlideImageLoader.load(
                view.context, logoUrl, ivAvatar,
                placeholder = R.drawable.icon_new_avatar_default
            )
        }
        // The button has three modes: "use" opens the redirect URL if it is present, "receive"
        // claims the coupon, and anything else closes the popup at once.
        if (couponInfo?.couponTypeUse() == true) {
            tvUseButton.text = "去使用"
            tvUseButton.setOnClickListener {
                couponInfo.redirecturl.let { url ->
                    if(!url.isNullOrEmpty()){ RouterLauncher.openH5(context, url)}
                }
                onClickImage()
                dismissPopup()
            }
        } else if (couponInfo?.couponTypeReceive() == true) {
            val arguments = getArguments()
            if(arguments!=null&&arguments.getInt("gravity")==Gravity.CENTER){
                tvUseButton.text = "立即领取"
            }else{
                tvUseButton.text = "领取"
            }
            tvUseButton.setOnClickListener {
                onClickImage()
                // Elvis binds tighter than ">", so this reads (size ?: 1) > 1: three coupons take
                // the batch call, while one coupon or a null list takes the single-component path.
                val canReceive = couponInfoList?.size ?: 1 > 1
                if (canReceive) {
                    couponViewModel.receiveCoupons(couponInfoList,
                        { result ->
                            if (result.code == 1024) {
                                val activity = activity as? KidBaseActivity
                                activity?.showLoginRequest(activity.provideId(), 0)
                            } else {
                                AppContainer.getInstance()
                                    .toast.show(context, "优惠券领取成功")
                                // Marking every coupon issued and rebinding re-evaluates the
                                // button mode and the row tags from the updated coupons.
                                couponInfoList?.forEach {
                                    it.issueType = 1
                                }
                                bindView(view)
                                // After a claim, the popup closes only when touchType is "1" and
                                // the first coupon has no redirect URL; otherwise it stays open in
                                // its rebound state.
                                if(touchType == "1"&&couponInfo.redirecturl.isNullOrEmpty()){
                                    dismissPopup()
                                }
                            }
                        }, { errorMessage ->
                            AppContainer.getInstance().toast.show(context, errorMessage)
                        }
                    )
                } else {
                    // A single coupon is claimed by its componentId only when componentUseful
                    // holds; otherwise the click just closes the popup.
                    if (couponInfoList?.getOrNull(0)?.componentUseful() == true) {
                        val componmentId = couponInfoList?.getOrNull(0)?.componentId
                        couponViewModel.receiveCoupon(componmentId, null,
                            null,
                            { result ->
                                if (result.code == 1024) {
                                    val activity = activity as? KidBaseActivity
                                    activity?.showLoginRequest(activity.provideId(), 0)
                                } else {
                                    AppContainer.getInstance()
                                        .toast.show(context, "优惠券领取成功")
                                    couponInfoList?.forEach {
                                        it.issueType = 1
                                    }
                                    bindView(view)
                                    if(touchType == "1"&&couponInfo.redirecturl.isNullOrEmpty()){
                                        dismissPopup()
                                    }
                                }
                            }, { errorMessage ->
                                AppContainer.getInstance().toast.show(context, errorMessage)
                            })
                    } else {
                        //不满足条件不展示
                        dismissPopup()
                    }
                }
            }
        } else {
            //不满足条件不展示
            dismissPopup()
        }

    }

    /**
     * Holds nothing beyond itemView, because all binding goes through bindCouponInfo.
     */
    class DtcCouponHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    }

    /**
     * Passes each row to the dialog's bindCouponInfo, so list rows and the single-coupon layout
     * share the same view ids and formatting.
     */
    class DtcCouponAdapter(
        private val couponList: List<HomeInstantCouponInfo>,
        private val bindCouponInfo:(View,HomeInstantCouponInfo?)->Unit
    ): RecyclerView.Adapter<DtcCouponHolder>(){
        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): DtcCouponHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.layout_home_instant_coupon_center_list_item_view, parent, false)
            return DtcCouponHolder(view)
        }

        override fun onBindViewHolder(holder: DtcCouponHolder, position: Int) {
            val couponInfo = couponList[position]
            bindCouponInfo(holder.itemView, couponInfo)
        }

        override fun getItemCount(): Int {
            return couponList.size
        }

    }

    private fun bindCouponInfo(view: View, couponInfo: HomeInstantCouponInfo?) {
        // Nullable lookups let a layout leave out any of these views without failing.
        val ivTag = view.findViewById<ImageView>(R.id.iv_received)
        val tvPrice = view.findViewById<TextView>(R.id.tv_price)
        val tvCouponName = view.findViewById<TextView>(R.id.tv_coupon_name)
        val tvCouponTime = view.findViewById<TextView>(R.id.tv_coupon_time)
        //优惠券名字
        tvCouponName?.text = couponInfo?.couponTitle ?: ""
        //优惠券使用时间
        tvCouponTime?.text = (couponInfo?.useTime ?: "").replace("-", "-\n")
        //价格
        val couponValue = couponInfo?.couponValue?.toIntOrNull() ?: 0
        val arguments = getArguments()
        val couponPrice = if(arguments!=null&&arguments.getInt("gravity")==Gravity.CENTER){
            StringUtil.formatPrice(couponValue)
        }else{
            StringUtil.formatCents(couponValue)
        }
        val priceSpan = "¥${couponPrice}"
        val spannableStringBuilder = SpannableStringBuilder(priceSpan)
        val absoluteSizeSpan = AbsoluteSizeSpan(DensityUtil.dpToPx(context, 24f))
        // Both indices are the first match of the price inside "¥price", normally 1. The span ends
        // after the integer part, so for "12.50" it covers indices 1 to 3, showing "12" at 24dp
        // while "¥" and ".50" keep the default size.
        val leftIndex = spannableStringBuilder.toString().indexOf(couponPrice)
        val rightIndex = spannableStringBuilder.toString().indexOf(couponPrice)
        val rightStr = couponPrice.split("\\.".toRegex()).toTypedArray()[0].length
        spannableStringBuilder.setSpan(
            absoluteSizeSpan,
            leftIndex,
            rightIndex + rightStr,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )
        tvPrice?.text = spannableStringBuilder
        // The iv_received tag appears only on coupons that are still receivable.
        if (couponInfo?.couponTypeReceive() == true) {
            ivTag?.show()
        } else {
            ivTag?.hide()
        }
    }

    /**
     * surl joins only the non-empty redirect URLs, so [a, null, b] gives "a,b"; tasktype comes
     * from the last coupon's position, and the exposure window is reported as now to now plus 2000
     * ms.
     */
    private fun exposure() {
        val trackData: MutableMap<String, String> = LinkedHashMap()
        var surlListNo: String =
            couponInfoList?.map {
                i -> i.redirecturl ?: ""
            }?.filter {
                j -> j.isNotEmpty()
            }?.joinToString(separator = ",") ?: ""
        trackData["surl"] = surlListNo//触达链接
        trackData["infotitle"] = adType ?: ""//信息流标题
        trackData["name"] = touchType ?: ""//链接类型
        val position : String = couponInfoList?.lastOrNull()?.position?.toString()
            ?:""
        trackData["tasktype"] = position
        trackData["title"] = scene ?: ""//消息场景
        val extend: MutableMap<String, String> = LinkedHashMap()
        extend["_cntvalue"] = cpm ?: ""
        val startTime = System.currentTimeMillis()
        AppContainer.getInstance()?.trackProxy?.build()?.let {
            it.trackExposure(
                startTime, 2000 + startTime,
                "001", "121014155", null,
                "200001", "0", trackData,
                extend)
        }
    }

    /**
     * Sends the same trackData and extend maps as exposure, but as a page event through the
     * builder chain; a null anywhere in the chain skips the event silently.
     */
    private fun onClickImage() {
        val trackData: MutableMap<String, String> = LinkedHashMap()
        var surlListNo: String =
            couponInfoList?.map {
                    i -> i.redirecturl ?: ""
            }?.filter {
                    j -> j.isNotEmpty()
            }?.joinToString(separator = ",") ?: ""
        trackData["surl"] = surlListNo//触达链接
        trackData["infotitle"] = adType ?: ""//信息流标题
        trackData["name"] = touchType ?: ""//链接类型
        val position : String = couponInfoList?.lastOrNull()?.position?.toString()
            ?:""
        trackData["tasktype"] = position
        trackData["title"] = scene ?: ""//消息场景
        val extend: MutableMap<String, String> = LinkedHashMap()
        extend["_cntvalue"] = cpm ?: ""
        AppContainer.getInstance()?.trackProxy?.beginTracker()
            ?.setBizType("001")
            ?.setBlockId("121014155")
            ?.setKeyword("200001")
            ?.setPageId("0")
            ?.setSourceParam(trackData)
            ?.setFlutterParam(extend)
            ?.postPageEvent()
    }

}
