/*
 * Binds the price section of a product detail list row: bindData takes the model from the holder
 * and runs setPrice, setShareEarn, setTitle and setSalePoint in that order. Each step shows or
 * hides a group of views based on string fields parsed as integers. The views are looked up lazily
 * once per holder. Click listeners wired at construction forward to an optional OpdClickListener.
 * A long press on the title opens a small popup that copies either the title or the sku id.
 */
package openness.viewholder

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import com.quarinex.component.base.exts.dp
import com.quarinex.component.base.exts.hideView
import com.quarinex.component.base.exts.setOnClickAction
import com.quarinex.component.base.exts.showView
import com.quarinex.component.glide.GlideImageLoader
import com.quarinex.component.util.QuariNexLabelUtil
import com.quarinex.component.util.KwCommonUtils
import com.quarinex.component.util.StringUtil
import com.quarinex.component.view.flowlayout.FlowLayout
import com.quarinex.component.view.flowlayout.TagAdapter
import com.quarinex.component.view.flowlayout.TagFlowLayout
import com.quarinex.kwmoduleopenness.OpenConstants
import com.quarinex.kwmoduleopenness.R
import com.quarinex.kwmoduleopenness.model.OpenProductPriceSectionHolder
import com.quarinex.kwmoduleopenness.model.OpennessProductDetailModel
import com.quarinex.kwmoduleopenness.util.OpdClickListener
import com.quarinex.kwmoduleopenness.util.OpenChannelUtil
import com.quarinex.kwmoduleopenness.util.MmzOpenUtil
import java.text.SimpleDateFormat
import java.util.Locale

class OpdPriceSectionVH(itemView: View, opdClickListener: OpdClickListener?) :
    OpenProductDetailBaseVH(itemView) {

    /**
     * Nullable lookups let a layout without one of these ids skip that view through safe calls.
     * tagFlowLayout and moreLL are declared non-null, so the layout must contain them.
     */
    private val tvSharePrice: TextView? by lazy { itemView.findViewById(R.id.tv_share_price) }
    private val divider: View? by lazy { itemView.findViewById(R.id.divider) }
    private val tvSelfBuyTitle: TextView? by lazy { itemView.findViewById(R.id.tv_self_buy_title) }
    private val tvSelfBuyPrice: TextView? by lazy { itemView.findViewById(R.id.tv_self_buy) }
    private val openShareEarnView: View? by lazy { itemView.findViewById(R.id.openShareEarnView) }
    private val openShareEarnTv: TextView? by lazy { itemView.findViewById(R.id.openShareEarnTv) }
    private val openShareEarnSpView: View? by lazy { itemView.findViewById(R.id.openShareEarnSpView) }
    private val openShareSpEarnTv: TextView? by lazy { itemView.findViewById(R.id.openShareSpEarnTv) }
    private val viewEarnMoney: View? by lazy { itemView.findViewById(R.id.view_earn_money) }
    private val viewShareTitle: View? by lazy { itemView.findViewById(R.id.view_share_title) }
    private val viewEarnBuy: View? by lazy { itemView.findViewById(R.id.view_earn_buy_money) }
    private val ivLevelIcon: ImageView? by lazy { itemView.findViewById(R.id.iv_level_icon) }
    private val ivBuyEarnTip: ImageView? by lazy { itemView.findViewById(R.id.iv_buy_earn_tip) }
    private val tvDeadline: TextView? by lazy { itemView.findViewById(R.id.tv_earn_buy_deadline) }
    private val viewUpgrade: View? by lazy { itemView.findViewById(R.id.view_upgrade) }
    private val tvUpgrade: TextView? by lazy { itemView.findViewById(R.id.tv_upgrade_text) }
    private val tvTitle: TextView? by lazy { itemView.findViewById(R.id.tv_title) }
    private val tagFlowLayout: TagFlowLayout by lazy { itemView.findViewById(R.id.row_flow_layout) }
    private val moreLL: View by lazy { itemView.findViewById(R.id.moreLL) }

    /**
     * Listeners are attached once per holder, not on each bind. If opdClickListener is null, these
     * clicks do nothing.
     */
    init {
        ivBuyEarnTip?.setOnClickListener {
            opdClickListener?.onBuyEarnTipClick()
        }
        viewUpgrade?.setOnClickListener {
            opdClickListener?.onUpgradeClick()
        }
        moreLL.setOnClickAction {
            opdClickListener?.onMoreClick()
        }
    }

    /**
     * When the holder or its model is null, nothing is rebound, so a recycled row keeps the
     * visibility and text from its previous bind.
     */
    fun bindData(productDetailModel: OpenProductPriceSectionHolder?) {
        productDetailModel?.productDetailModel?.let { data ->
            setPrice(data)
            setShareEarn(data)
            setTitle(data)
            setSalePoint(data)
        }
    }

    private fun setPrice(data: OpennessProductDetailModel?) {
        data ?: return
        // The price string is parsed as an Int, so "1990" shows the section, while "19.9", blank
        // or null all become 0 and hide the whole share title group.
        val sharePrice = data.commission_share?.price?.toIntOrNull() ?: 0
        if (sharePrice > 0) {

            //共享价
            viewShareTitle?.showView()
            if (!data.commission_share?.price.isNullOrEmpty()) {
                tvSharePrice?.showView()
                val price = itemView.context.getString(R.string.price_no_space).format(
                    StringUtil.formatPriceTrimmed(data.commission_share?.price?.toIntOrNull()
                        ?: 0))
                KwCommonUtils.setPriceTextWithDecimal(itemView!!.context, price, tvSharePrice, 16)
            } else {
                tvSharePrice?.hideView()
            }
            //自买价，需用户已登录
            if (!data.commission_self?.price.isNullOrEmpty() && OpenChannelUtil.isLogin()) {
                tvSelfBuyTitle?.showView()
                divider?.showView()
                tvSelfBuyPrice?.showView()
                tvSelfBuyPrice?.text = itemView.context.getString(R.string.price_no_space).format(
                    StringUtil.formatPriceTrimmed(data.commission_self?.price?.toIntOrNull()
                        ?: 0))

                val pmCollectNum = data.commission_self?.pm_collect_num?.toIntOrNull()
                // A collect count above 1 wins, e.g. 3 gives "自买3件单价". Otherwise the label
                // compares integer prices: self 900 against share 1000 gives "自买价", while an equal
                // or higher self price gives "自买到手价".
                if ((pmCollectNum ?: 0) > 1){
                    tvSelfBuyTitle?.text = "自买${pmCollectNum}件单价"

                }else{

                    val selfCommissionPrice = data.commission_self?.price?.toIntOrNull() ?: 0
                    val shareCommissionPrice = data.commission_share?.price?.toIntOrNull() ?: 0
                    val diffPrice = selfCommissionPrice < shareCommissionPrice
                    tvSelfBuyTitle?.text = if (diffPrice) "自买价" else "自买到手价"
                }
            } else {
                tvSelfBuyTitle?.hideView()
                divider?.hideView()
                tvSelfBuyPrice?.hideView()
            }

        } else {
            //共享价
            viewShareTitle?.hideView()
        }
    }

    /**
     * Everything below runs only when hasShareCommission() is true; otherwise the whole earn block
     * is hidden.
     */
    private fun setShareEarn(data: OpennessProductDetailModel?) {
        data ?: return
        val hasShareEarn = data.hasShareCommission()
        if (hasShareEarn) {
            viewEarnBuy?.showView()
            //用户等级
            ivLevelIcon?.let {
                GlideImageLoader.loadImage(it.context, data.level?.current_level?.icon, ivLevelIcon)
            }

            //高佣分享赚
            val spPrice = data.localHighCommission?.data?.high_commission?.toIntOrNull() ?: 0
            // High commission takes precedence: with spPrice 500 and commission_amount 300, only
            // the high-commission view shows and the regular one is hidden below.
            if (spPrice > 0) {
                openShareEarnSpView?.showView()
                val priceView = itemView.context.getString(R.string.price_no_space).format(
                    StringUtil.formatPriceTrimmed(spPrice))
                openShareSpEarnTv?.text = priceView
            } else {
                openShareEarnSpView?.hideView()
            }

            val sharePrice = data.commission_share?.commission_amount?.toIntOrNull() ?: 0
            if (sharePrice > 0 && spPrice <= 0) {
                openShareEarnView?.showView()
                val priceView = itemView.context.getString(R.string.price_no_space).format(
                    StringUtil.formatPriceTrimmed(sharePrice))
                openShareEarnTv?.text = priceView
            } else {
                openShareEarnView?.hideView()
            }
            // A commission amount of zero or less, including an unparseable one, also hides the
            // earn-money view.
            if (sharePrice <= 0) viewEarnMoney?.hideView()

            // 佣金截止时间
            val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)
            if (!data.commission_share?.plan_end_time.isNullOrEmpty()) {
                val endTime = data.commission_share?.plan_end_time?.toLongOrNull() ?: 0L
                tvDeadline?.text = "佣金截止时间:${format.format(endTime)}"
            }

            // The upgrade row and its click target show only when a tip string exists.
            if (!data.level?.upgrade_tip.isNullOrEmpty()) {
                viewUpgrade?.showView()
                tvUpgrade?.text = data.level?.upgrade_tip
            } else {
                viewUpgrade?.hideView()
            }
        } else {
            viewEarnBuy?.hideView()
        }
    }

    private fun setTitle(data: OpennessProductDetailModel?) {

        // The long-click listener is attached before the null check, so it is set even for null
        // data; the popup then copies null values.
        tvTitle?.setOnLongClickListener {
            showCopyOptionsPopup(it, data)
            true
        }

        data ?: return
        //处理角标
        if (data.isGlobal() && data.isSelf()) {
            tvTitle?.text = OpenConstants.formatTextWithDrawable(
                itemView!!.context, data.skutitle, R.drawable.open_icon_global_and_self)
        } else if (data.is_global == 1) {
            tvTitle?.text = OpenConstants.formatTextWithDrawable(
                itemView!!.context, data.skutitle, R.drawable.open_icon_global)
        } else if (data.is_self == 1) {
            // Self-operated titles are set through QuariNexLabelUtil instead of a direct text
            // assignment.
            QuariNexLabelUtil.setQuariNexLabelImage(tvTitle, data.skutitle)
        } else {
            tvTitle?.text = data.skutitle
        }
    }

    private fun setSalePoint(data: OpennessProductDetailModel?) {
        //销售端卖点
        data ?: return
        // Only visibility depends on emptiness; the adapter below is rebuilt in both cases.
        if (data.salepoint.isNullOrEmpty()) {
            tagFlowLayout.hideView()
        } else {
            tagFlowLayout.showView()
        }
        // Clearing the old tag views first keeps tags from a previous bind out of a recycled row.
        tagFlowLayout.removeAllViews()
        val tagAdapter = object : TagAdapter<String>(data.salepoint) {
            override fun getView(parent: FlowLayout?, position: Int, t: String?): View {
                // The tag is inflated against tagFlowLayout without attaching, so the layout's
                // params apply and the adapter adds the view itself.
                val tagView = LayoutInflater.from(parent?.context).inflate(R.layout.open_product_detail_tags_itemv9, tagFlowLayout, false)
                (tagView as ViewGroup).findViewById<TextView>(R.id.tv).text = t ?: ""
                return tagView
            }
        }
        tagFlowLayout.adapter = tagAdapter
    }

    /**
     * The popup is created on each long press and dismisses itself after either copy action.
     */
    private fun showCopyOptionsPopup(view: View, data: OpennessProductDetailModel?) {
        // 加载自定义布局
        val popupView = LayoutInflater.from(view.context).inflate(R.layout.open_copy_options_layout, null)
        // Sizes are converted from dp so that the centring math below works in screen pixels.
        val popupWidth = dp(218f).toInt()
        val popupHeight = dp(39f).toInt()

        // 设置弹窗
        val popupWindow = PopupWindow(popupView, popupWidth, popupHeight, true)
        popupWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT)) // 设置透明背景
        popupWindow.isOutsideTouchable = true // 点击外部关闭

        // 获取长按位置
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        // Worked example at density 3: a title at x 100 and width 300 with a 654 px popup gives
        // 100 + 150 − 327 = −77. A top of 500 with a 117 px height and a 24 px gap gives y = 359,
        // so the popup sits centred above the title.
        val x = location[0]
        val y = location[1]

        // 显示在长按位置上方
        popupWindow.showAtLocation(
            view, Gravity.NO_GRAVITY,
            x + view.width / 2 - popupWidth / 2, (y - popupHeight - dp(8f)).toInt()
        )

        // 按钮点击事件
        popupView.findViewById<TextView>(R.id.tvCopyProduct).setOnClickListener {
            // The title goes to the clipboard helper, which may receive null when data was null.
            MmzOpenUtil.kwCopyText(popupView.context, data?.skutitle)
            popupWindow.dismiss()
        }
        popupView.findViewById<TextView>(R.id.tvCopyCode).setOnClickListener {
            // This copies the sku id instead of the title, then closes the popup in the same way.
            MmzOpenUtil.kwCopyText(popupView.context, data?.skuid)
            popupWindow.dismiss()
        }
    }

}
