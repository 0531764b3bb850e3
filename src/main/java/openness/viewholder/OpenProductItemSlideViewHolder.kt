/*
 * Binds a ShareEarnProduct into a product card in a slide list: icon, video and stock badges, a
 * title with an optional leading drawable, a styled price and a share area. bindView fills the
 * views first and then stores the position and item. The click listeners read those stored fields
 * to call clickCallback with a type code, the position and the item. A tip image, toggled by
 * tapping the sell text, is hidden whenever the OpenHomeViewModel scroll LiveData emits, through
 * an observer tied to the view's attach state.
 */
package openness.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.quarinex.component.base.exts.dp
import com.quarinex.component.base.exts.setGone
import com.quarinex.component.base.exts.setInvisible
import com.quarinex.component.base.exts.setVisible
import com.quarinex.component.glide.GlideImageLoader
import com.quarinex.component.util.StringUtil
import com.quarinex.component.view.squareview.SquareImageView
import com.quarinex.kwmoduleopenness.OpenConstants
import com.quarinex.kwmoduleopenness.R
import com.quarinex.kwmoduleopenness.model.ShareEarnProduct
import com.quarinex.kwmoduleopenness.util.ColorHelper
import app.openness.product.OpenHomeViewModel

/**
 * Slide 模式的商品 ViewHolder
 */
class OpenProductItemSlideViewHolder(
    val view: View,
    clickCallback: ((Int, Int, Any?) -> Unit)? = null
) : RecyclerView.ViewHolder(view) {

    /**
     * Stays null until the first bindView, so clicks on a never-bound holder are dropped by the
     * dispatch methods.
     */
    private var position: Int? = null
    private var data: Any? = null

    // 商品信息
    private val ivIcon: SquareImageView? by lazy { view.findViewById<SquareImageView>(R.id.open_iv_icon) }
    private val tvTitle: TextView? by lazy { view.findViewById<TextView>(R.id.open_tv_title) }
    private val tvPrice: TextView? by lazy { view.findViewById<TextView>(R.id.open_tv_price) }

    // 操作按钮
    private val viewShareEarn: View? by lazy { view.findViewById(R.id.view_share_earn) }
    private val ivShare: View? by lazy { view.findViewById(R.id.iv_share) }
    private val tvShare: TextView? by lazy { view.findViewById<TextView>(R.id.open_tv_share) }
    private val tvSell: TextView? by lazy { view.findViewById<TextView>(R.id.open_tv_sell) }
    private val imgTip: ImageView? by lazy { view.findViewById(R.id.open_iv_sell_help) }
    private val ivVideo: ImageView? by lazy { view.findViewById<ImageView>(R.id.open_iv_video) }
    private val ivStock: ImageView? by lazy { view.findViewById<ImageView>(R.id.open_iv_stock) }

    /**
     * Casting the context throws if the holder is inflated outside a FragmentActivity. Each holder
     * keeps its own observer registered only while its view is attached to the window.
     */
    init {
        // 监听滚动状态，隐藏提示
        val activity = view.context as androidx.fragment.app.FragmentActivity
        val scrollData = ViewModelProvider(activity)
            .get(OpenHomeViewModel::class.java)
            .scrollLiveData
        // The emitted value is ignored; any emission while the tip is visible hides it.
        val scrollObserver = androidx.lifecycle.Observer<Any?> { isScrolling ->
                if (imgTip != null && imgTip?.visibility == View.VISIBLE) {
                    imgTip?.let { setGone(it) }
                }
            }
        // Observing only between attach and detach keeps a recycled holder from reacting to scroll
        // while off screen.
        view.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                scrollData.observe(activity, scrollObserver)
            }

            override fun onViewDetachedFromWindow(v: View) {
                scrollData.removeObserver(scrollObserver)
            }
        })

        // 点击事件
        view.setOnClickListener { dispatchPrimaryClick(clickCallback, it) }
        viewShareEarn?.setOnClickListener { dispatchSecondaryClick(clickCallback, it) }
        ivShare?.setOnClickListener { dispatchTertiaryClick(clickCallback, it) }

        // 点击切换提示的显示
        tvSell?.setOnClickListener { toggleSellHelp(it) }
    }

    // 整项点击，类型 1
    private fun dispatchPrimaryClick(clickCallback: ((Int, Int, Any?) -> Unit)?, v: View) {
        // Both position and data must be set; bindView with null data makes every click a no-op.
        val pos = position ?: return
        val item = data ?: return
        clickCallback?.invoke(1, pos, item)
    }

    // 分享赚点击，类型 2
    private fun dispatchSecondaryClick(clickCallback: ((Int, Int, Any?) -> Unit)?, v: View) {
        val pos = position ?: return
        val item = data ?: return
        clickCallback?.invoke(2, pos, item)
    }

    // 分享按钮点击，类型 2
    private fun dispatchTertiaryClick(clickCallback: ((Int, Int, Any?) -> Unit)?, v: View) {
        // Sends the same type code as the share-earn area, so the callback cannot tell these two
        // views apart.
        val pos = position ?: return
        val item = data ?: return
        clickCallback?.invoke(2, pos, item)
    }

    /**
     * Tapping the sell text flips the tip between visible and gone; bindCommodityPoolData and any
     * scroll emission reset it to gone.
     */
    private fun toggleSellHelp(v: View) {
        if (imgTip?.visibility == View.VISIBLE) {
            imgTip?.let { setGone(it) }
        } else {
            imgTip?.let { setVisible(it) }
        }
    }

    /**
     * Only ShareEarnProduct refreshes the views; any other object is still stored and passed to
     * clicks, while the views keep whatever the last product set.
     */
    fun bindView(position: Int, data: Any?) {
        if (data is ShareEarnProduct) {
            bindCommodityPoolData(data)
        }
        // Assigned after binding, so click handlers always see the item currently shown.
        run {
            this.position = position
            this.data = data
        }
    }

    private fun bindTitleView(name: String?, isZiran: Boolean?, isYuding: Boolean?, isFusion: Boolean?) {
        // Branch order sets priority, checking fusion first, then isZiran, then isYuding; without
        // a true flag the name is set as plain text.
        when {
            isFusion == true -> {
                tvTitle?.setText(
                    OpenConstants.formatTextWithDrawable(
                        view.context,
                        name,
                        R.drawable.open_icon_global_and_self
                    )
                )
            }
            isZiran == true -> {
                tvTitle?.setText(
                    OpenConstants.formatTextWithDrawable(
                        view.context,
                        name,
                        R.drawable.open_icon_global
                    )
                )
            }
            isYuding == true -> {
                tvTitle?.setText(
                    OpenConstants.formatTextWithDrawable(
                        view.context,
                        name,
                        R.drawable.open_kids_want_label
                    )
                )
            }
            else -> {
                tvTitle?.text = name
            }
        }
    }

    private fun bindCommodityPoolData(data: ShareEarnProduct) {
        // 视频图标
        if (data.videoUrl.isNullOrBlank()) {
            ivVideo?.let { setGone(it) }
        } else {
            ivVideo?.let { setVisible(it) }
        }

        // 标题标签
        val isZiran = "1" == data.is_global && "30" != data.cooperator_id
        // The three flags are mutually exclusive. With is_global "1" and cooperator_id "30" only
        // isFusion holds. With is_global "1" and any other cooperator_id only isZiran holds. With
        // is_global "0" and cooperator_id "3" only isYuding holds.
        val isYuding = "3" == data.cooperator_id && "0" == data.is_global
        val isFusion = "1" == data.is_global && "30" == data.cooperator_id
        bindTitleView(data.name, isZiran, isYuding, isFusion)

        // 价格
        val zx = data.multiprice?.toFloatOrNull() ?: 0f
        // multiprice "12.5" becomes 12.5f, while null or unparsable text such as "abc" falls back
        // to 0f before styling.
        ColorHelper.applyPriceStyle(
            view.context,
            tvPrice,
            zx,
            R.color.open_121212,
            com.quarinex.component.R.dimen.text_size_10sp,
            com.quarinex.component.R.dimen.text_size_13sp
        )

        // 清空销售文案并隐藏提示
        tvSell?.text = null
        // Reset on every bind so a tip left open on a recycled holder does not carry over to the
        // next product.
        imgTip?.let { setGone(it) }

        // 库存为 0 时显示库存标记
        ivStock?.visibility = if (data.stock_num == 0) View.VISIBLE else View.GONE

        // 商品图片
        GlideImageLoader.load(
            view.context,
            data.picurl,
            ivIcon,
            dp(100f).toInt(),
            dp(100f).toInt()
        )

        // Runs last, after the image request, and decides which of the two share views is shown.
        bindShareLayout(data)
    }

    private fun bindShareLayout(data: ShareEarnProduct) {
        // The commission is parsed as a whole number. "15" gives 15 and shows the earn text, while
        // "12.5", null or "0" give 0 and fall back to the plain share icon.
        val per = data.commission?.toIntOrNull() ?: 0
        if (per > 0) {
            tvShare?.text = view.context.getString(
                R.string.open_text_earn_money_v3,
                StringUtil.formatPriceTrimmed(data.commission?.toIntOrNull() ?: 0)
            )
            ivShare?.let { setGone(it) }
            viewShareEarn?.let { setVisible(it) }
        } else {
            ivShare?.let { setVisible(it) }
            // Invisible rather than gone keeps the share-earn area's layout space while the share
            // icon is shown.
            viewShareEarn?.let { setInvisible(it) }
        }
    }
}
