/*
 * Fills one recommended-product cell from a RecommendModel: image, title, prices, estimate price,
 * promotion tags, cashback or price label, repurchase badge, brand row, store comment and cart
 * icon. bindView first calls resetView to hide the brand row and comment bar, so a reused cell
 * keeps neither from an earlier item. bindBrand and bindComment then show them again only when the
 * data qualifies. Clicks on the cell, the cart icon and the brand row go to the optional
 * IRecommendListener, and an exposure event is sent at the end of each bind.
 */
package recommend.holder

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.google.android.flexbox.FlexboxLayout
import com.quarinex.component.R
import com.quarinex.component.base.exts.dpToPx
import com.quarinex.component.base.exts.hideView
import com.quarinex.component.base.exts.showView
import com.quarinex.component.base.exts.spToPx
import com.quarinex.component.glide.GlideImageLoader
import com.quarinex.component.recommend.model.RecommendModel
import recommend.util.RecommendUtil
import com.quarinex.component.recommend.view.IRecommendListener
import com.quarinex.component.util.StringUtil
import com.quarinex.component.view.KwBasePriceView
import com.quarinex.component.view.KwEstimatePriceView

/**
 * The listener may be null, and every call on it uses a safe call. With no listener, clicks and
 * exposure reporting do nothing.
 */
class RecommendProductViewHolder(
    val view: View,
    private val listener: IRecommendListener? = null
) : RecommendBaseViewHolder(view) {

    /**
     * priceView and oldPriceLayout are alternatives. Each bind shows exactly one of them,
     * depending on whether aggrPrices is empty.
     */
    private val priceView: KwBasePriceView = view.findViewById(R.id.lv_price)
    private val oldPriceLayout: ConstraintLayout = view.findViewById(R.id.cl_old_price)
    val vEstimatePrice = view.findViewById<KwEstimatePriceView>(R.id.view_estimate_price)
    val ivImageView = view.findViewById<ImageView>(R.id.iv_image)

    /**
     * The lazy delegate runs findViewById only on first access and caches the result. A layout
     * without this view yields a cached null, and every caller handles that null.
     */
    private val brandViewLazy: View? by lazy { view.findViewById<View>(R.id.view_recommend_brand) }
    private fun getBrandView(): View? {
        return brandViewLazy
    }

    private val brandTextLazy: TextView? by lazy { view.findViewById<TextView>(R.id.tv_recommend_brand) }
    private fun getBrandTextView(): TextView? {
        return brandTextLazy
    }

    /**
     * These lookups may return null when the inflated layout lacks the view, so each use below
     * goes through a safe call.
     */
    private val commentContainer: View? = view.findViewById<View>(R.id.view_recommend_comment)
    private val avatarImage: ImageView? = view.findViewById<ImageView>(R.id.iv_avatar)
    private val commentText: TextView? = view.findViewById<TextView>(R.id.tv_comment)
    val ivVideoIcon: ImageView? = view.findViewById<ImageView>(R.id.iv_video_icon)

    /**
     * Items that are not a RecommendModel are skipped entirely, and the cell keeps whatever it
     * showed before.
     */
    override fun bindView(item: Any) {
        (item as? RecommendModel)?.let { data ->
            resetView()

            GlideImageLoader.displayImage(
                view.context,
                data.picurl,
                view.findViewById<ImageView>(R.id.iv_image),
                errorResource = R.color._F9F9F9
            )

            itemView.findViewById<TextView>(R.id.tv_title).apply {
                text = data.skuname
            }

            val priceTextView: TextView = view.findViewById(R.id.tv_price)

            // The sp sizes are converted to pixels here because setPriceText passes them to
            // AbsoluteSizeSpan, which treats an int size as pixels.
            setPriceText(
                priceTextView, data.sellprice, 16f.spToPx().toInt(), 12f.spToPx().toInt()
            )

            val aggrPrices = data.aggrPrices
            // With no aggregated prices, the cell falls back to the old price layout fed from
            // resultPrice. Otherwise, the aggregated price view gets the list.
            if (aggrPrices.isNullOrEmpty()) {
                priceView.hideView()
                oldPriceLayout.showView()
                RecommendUtil.setPrice(
                    view.findViewById<TextView>(R.id.tv_price),
                    data.resultPrice
                )
            } else {
                priceView.showView()
                oldPriceLayout.hideView()
                priceView.setPriceData(data.aggrPrices)
            }

            // The estimate price is hidden for promotion-picture items and whenever predictPrice
            // is null or empty. It is shown only when both checks pass.
            if (data.isPromotionPic == "1" || data.predictPrice.isNullOrEmpty() == true) {
                vEstimatePrice?.hideView()
            } else {
                vEstimatePrice?.showView()
                vEstimatePrice?.setData(data.fillNum, data.predictPrice)
            }

            //促销
            val promotionView = view.findViewById<FlexboxLayout>(R.id.tag_container)
            RecommendUtil.setPromotionView(promotionView, data, false)
            // A cashback flag of 1 takes precedence and always hides the price label. Otherwise,
            // the label appears only when itemPriceName has text.
            if (data.cashbackFlag == 1) {
                itemView.findViewById<View>(R.id.iv_cashback).showView()
                itemView.findViewById<View>(R.id.ll_price_label).hideView()
            } else {
                itemView.findViewById<View>(R.id.iv_cashback).hideView()
                if (!data.itemPriceName.isNullOrEmpty()) {
                    itemView.findViewById<TextView>(R.id.tv_price_label).text =
                        data.itemPriceName
                    itemView.findViewById<View>(R.id.ll_price_label).showView()
                } else {
                    itemView.findViewById<View>(R.id.ll_price_label).hideView()
                }
            }

            //看了又看购买
            if (data.buyTimes > 0) {
                itemView.findViewById<View>(R.id.iv_kw_buy_rmd).showView()
            } else {
                itemView.findViewById<View>(R.id.iv_kw_buy_rmd).hideView()
            }

            //品牌
            bindBrand(data)

            //评论
            bindComment(data)

            val cartView: View? = view.findViewById(R.id.iv_cart)
            val priceCustomerType = data.priceCustomerType
            // Items whose priceCustomerType is 201, 202 or 203 get no cart icon. Any other value,
            // including one not in the list, shows it.
            val chibiList = listOf(201, 202, 203)
            if (chibiList.indexOf(priceCustomerType) >= 0) {
                cartView?.hideView()
            } else {
                cartView?.showView()
            }

            cartView?.setOnClickListener {
                listener?.onCartClick(it, data)
            }

            view.setOnClickListener {
                // adapterPosition is read when the click happens, not when the cell is bound, so
                // the listener gets the cell's position at that moment.
                listener?.onItemClick(data, adapterPosition)
            }

            // Exposure is reported on every bind, so rebinding the same item reports it again.
            listener?.onPostExposureEvent(data, adapterPosition, view)
        }
    }

    /**
     * Splits the formatted price into sizes: the first character small, the digits before '.' big,
     * and '.' with everything after it small. For example, with a symbol followed by 12.50, '.'
     * sits at index 3. Characters 0 to 1 are small, 1 to 3 big and 3 to 6 small. The string must
     * have at least one character for the first span.
     */
    fun setPriceText(textView: TextView, price: Int, bigTxtSp: Int, smallTxtSp: Int) {
        val priceStr =
            textView.context.getString(R.string.recommend_price_no_space, StringUtil.formatCents(price))
        val priceSequence: CharSequence = priceStr
        //先转为 SpannableStringBuilder
        val s = SpannableStringBuilder(priceSequence)
        //将首个字符设置成smallTxt字体
        s.setSpan(
            AbsoluteSizeSpan(smallTxtSp), 0, 1,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // The check is > 0, so a '.' at index 0 is handled like no decimal point. In that case,
        // everything after the first character is big.
        if (priceSequence.indexOf(".") > 0) {
            //在将小数点前面 设置成准备好的bigTxt
            s.setSpan(
                AbsoluteSizeSpan(bigTxtSp), 1, priceSequence.indexOf("."),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            //将小数点及之后部分设置成smallTxt大小
            s.setSpan(
                AbsoluteSizeSpan(smallTxtSp), priceSequence.indexOf("."), priceStr.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        } else {
            //将首个字符之后的部分设置成准备好的bigTxt
            s.setSpan(
                AbsoluteSizeSpan(bigTxtSp), 1, priceStr.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        textView.setText(s)
    }

    /**
     * Rebuilds the tag container from scratch with one inflated tag per non-null string. A tag
     * matching either of two string resources gets its own background and colour, and any other
     * text gets the red style. A null or all-null list leaves the container empty and hidden.
     */
    fun setPromotionTags(flexBox: FlexboxLayout, list: List<String?>?) {
        flexBox.removeAllViews()
        val context = flexBox.context
        if (list != null) {
            for (str in list.filterNotNull()) {
                val itemView = LayoutInflater.from(context)
                    .inflate(R.layout.item_recommend_promotion, null)
                val tvDesc = itemView.findViewById<TextView>(R.id.tv_desc)
                tvDesc.text = str
                if (str == context.getString(R.string.recommend_black_desc)) {
                    tvDesc.setBackgroundResource(R.drawable.recommend_promotion_black_gold_shape)
                    tvDesc.setTextColor(ContextCompat.getColor(context, R.color._FFD588))
                } else if (str == context.getString(R.string.fenqiyouhui)) {
                    tvDesc.setBackgroundResource(R.drawable.recommend_promotion_price_fenqi_shape)
                    tvDesc.setTextColor(ContextCompat.getColor(context, R.color._4F74F5))
                } else {
                    tvDesc.setBackgroundResource(R.drawable.recommend_red_shape)
                    tvDesc.setTextColor(ContextCompat.getColor(context, R.color._FF397E))
                }

                flexBox.addView(itemView)
                // The cast relies on addView having already supplied FlexboxLayout params. Reading
                // them before addView would find none.
                val layoutParams = itemView.layoutParams as FlexboxLayout.LayoutParams
                layoutParams.setMargins(0, 0, 5f.dpToPx().toInt(), 0)
                itemView.layoutParams = layoutParams
            }
        }
        flexBox.visibility = if (flexBox.childCount > 0) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    /**
     * Only the brand row and comment bar are reset, because they are the only parts bindView may
     * leave untouched for an item.
     */
    private fun resetView() {
        getBrandView()?.hideView()
        commentContainer?.hideView()
    }

    //品牌信息
    private fun bindBrand(data: RecommendModel) {
        // The brand row appears only when recDescInfo exists and is flagged isRecommendBrand.
        // Otherwise, it stays hidden from resetView.
        var info = data.recDescInfo
        if (info == null) return
        info = if (info.isRecommendBrand) info else null
        if (info == null) return
        getBrandView()?.showView()
        getBrandTextView()?.text = info.recDesc

        // The click handler captures the non-null info checked above and reports the module, sku,
        // data source, position and store of this item.
        getBrandView()?.setOnClickListener {
            listener?.onBrandClick(
                itemView.context,
                data.moduleId,
                info,
                data.skuId,
                data._datasource,
                adapterPosition,
                data.storeid
            )
        }
    }

    //评论通栏（仅仅支持门店）
    private fun bindComment(data: RecommendModel) {
        // The comment bar needs recDescInfo flagged isRecommendComment, a non-empty comments list
        // and a store product. Any failed check leaves it hidden.
        var info = data.recDescInfo
        if (info == null) return
        info = if (info.isRecommendComment) info else null
        if (info == null) return
        val comments = info.comments
        if (comments.isNullOrEmpty() == true) return
        val isStorePro = data.isStorePro
        if (!isStorePro) return
        commentContainer?.showView()
        //默认一条
        val firstComment = info.comments?.get(0) ?: return
        val photo = firstComment.photo
        // A null or blank photo shows the built-in avatar drawable instead of loading an image.
        if (photo.isNullOrBlank()) {
            avatarImage?.setImageResource(R.drawable.head_logo_circle)
        } else {
            GlideImageLoader.loadImage(
                itemView.context,
                firstComment.photo,
                avatarImage,
                errorResource = R.color._F9F9F9
            )
        }
        commentText?.text = firstComment.content
    }

    override fun isFull(): Boolean {
        return false
    }

}
