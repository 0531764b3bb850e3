/*
 * Binds one recommended-product row in a product detail list and forwards its clicks. bind stores
 * the item's model and position so that the click handlers set once in init can pass them to the
 * supplied OpdClickListener. It then fills the image, the title (labelled according to the global
 * and self flags), the price and either a share amount or a share icon, and posts an exposure
 * event. Tags are built from the item price name, the promotion slogans and an optional black-card
 * slogan. Each inflated tag removes itself before its first draw if it reaches the container's
 * width.
 */
package openness.viewholder

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.google.android.flexbox.FlexboxLayout
import com.quarinex.component.base.exts.hide
import com.quarinex.component.base.exts.show
import com.quarinex.component.base.exts.dpToPx
import com.quarinex.component.glide.GlideImageLoader
import com.quarinex.component.util.QuariNexLabelUtil
import com.quarinex.component.util.StringUtil
import com.quarinex.component.view.squareview.SquareImageView
import com.quarinex.kwmoduleopenness.OpenConstants
import com.quarinex.kwmoduleopenness.R
import com.quarinex.kwmoduleopenness.model.OpdRecommendModel
import com.quarinex.kwmoduleopenness.model.OpenProductMallRecommendItem
import com.quarinex.kwmoduleopenness.util.OpdClickListener
import com.quarinex.kwmoduleopenness.util.OpenTracker

class OpdMallRecommendProductVH(itemView: View, opdClickListener: OpdClickListener) : OpenProductDetailBaseVH(itemView)  {

    private val tvTitle by lazy { itemView.findViewById<TextView>(R.id.open_tv_title) }
    private val viewShare by lazy { itemView.findViewById<View>(R.id.view_share_earn) }
    private val tvPrice by lazy { itemView.findViewById<TextView>(R.id.open_tv_price) }
    private val tvShare by lazy { itemView.findViewById<TextView>(R.id.open_tv_share) }
    private val ivShare by lazy { itemView.findViewById<ImageView>(R.id.iv_share) }
    private val ivVideo by lazy { itemView.findViewById<ImageView>(R.id.open_iv_video) }
    private val llTag by lazy { itemView.findViewById<LinearLayout>(R.id.open_ll_tags) }
    private val ivIcon by lazy { itemView.findViewById<SquareImageView>(R.id.open_iv_icon) }
    /**
     * Stays null until the first bind, so clicks on a holder that has never been bound do nothing.
     */
    private var recommendModel: OpdRecommendModel? = null
    private var rmdIndex = 0

    init {
        itemView.setOnClickListener {
            // The item click also passes the stored row index, while both share controls pass only
            // the model.
            recommendModel?.let { opdClickListener.onItemClick(it,rmdIndex) }
        }
        tvShare?.setOnClickListener {
            recommendModel?.let { opdClickListener.onShareClick(it) }
        }
        ivShare?.setOnClickListener {
            recommendModel?.let { opdClickListener.onShareClick(it) }
        }
    }



    /**
     * Each bind overwrites the stored model and index, so a recycled holder reports clicks for its
     * newest item.
     */
    fun bind(holder: OpenProductMallRecommendItem) {
        holder.recommendModel.let {
            recommendModel = it
            rmdIndex = holder.rmdIndex
            var context = itemView.context
            GlideImageLoader.load(context, it.picurl, ivIcon)

            //判断是否显示标签
            if(it.isGlobal){
                // The global check comes first, so an item flagged both global and self gets only
                // the global drawable.
                tvTitle?.text = OpenConstants.formatTextWithDrawable(context,it.skuname,R.drawable.open_icon_global)
            }else if(it.isSelf){
                QuariNexLabelUtil.setQuariNexLabelImage(tvTitle, it.skuname)
            }else{
                tvTitle?.text =  it.skuname
            }
            bindTagLayout(it)

            ivVideo?.visibility = if(!it.video.isNullOrEmpty()) View.VISIBLE else View.GONE
            tvPrice?.text = StringUtil.formatPriceTrimmed(it.sellprice)
            // A share amount of zero or less shows only the share icon; for example 3.5 shows the
            // amount view with "¥" before the formatted value and hides the icon.
            if(it.displayShareMoney <= 0){
                viewShare?.hide()
                ivShare?.show()
            }else{
                viewShare?.show()
                ivShare?.hide()
                tvShare?.text = "¥"+ StringUtil.formatPriceTrimmed(it.displayShareMoney)
            }

            // Posted on every bind, so rebinding the same holder reports exposure again; a null
            // skuid or _cntvalue is sent as an empty string.
            OpenTracker.INSTANCE.postDetailExposureEvent(this.itemView,"200007", mapOf("skuid" to (recommendModel?.skuid?:"")),(rmdIndex).toString(), mapOf("_cntvalue" to (recommendModel?._cntvalue?:"")))
        }
    }


    private fun bindTagLayout(model: OpdRecommendModel) {

        // The slogans are copied into a new list, so the inserts and removals below do not change
        // the model's own list.
        val tagList = ArrayList(model.promotionSlogans ?: ArrayList())
        model.itemPriceName?.takeIf { !it.isNullOrEmpty() }?.let {
            tagList.add(0, model.itemPriceName!!)
        }

        // With a price name "A", slogans ["B", black slogan] and cashbackFlag 1, the order becomes
        // [black slogan, "A", "B"], and only the tag at index 0 gets the black styling.
        var isBlack = model.cashbackFlag == 1
        // When cashbackFlag is 1 the black-card slogan goes first. If the slogans already contain
        // it, one copy is moved to the front instead of adding another.
        if (model.cashbackFlag == 1) {
            val blackDesc = itemView.context.getString(R.string.recommend_black_desc)
            tagList.remove(blackDesc)
            tagList.add(0, blackDesc)
        }

        // Tags from the previous bind are cleared because the holder's layout is reused.
        llTag?.removeAllViews()

        // Empty entries are dropped before indexing, so index counts only the tags that are shown.
        tagList.filter {
            it.isNotEmpty()
        }.forEachIndexed { index, tag ->
            var tagView =
                LayoutInflater.from(itemView.context).inflate(R.layout.open_item_product_tag, llTag, false)

            var tvTag = tagView.findViewById<TextView>(R.id.open_tv_tag)
            tvTag.text = tag
            if(isBlack && index ==  0){
                tvTag.setPadding((2f.dpToPx()).toInt(),0,(4f.dpToPx()).toInt(),0)
                tvTag.setCompoundDrawablesWithIntrinsicBounds(R.drawable.open_recommend_item_black, 0, 0, 0)
                tvTag.compoundDrawablePadding =  tagView.context.resources.getDimensionPixelOffset(R.dimen._2dp)
                tvTag.setBackgroundResource(R.drawable.open_promotion_black_gold_return_shape)
                tvTag.setTextColor(ContextCompat.getColor(tagView.context,R.color._453F3F))

            }


            //绘制前移除超出容器宽度的标签
            tagView.getViewTreeObserver().addOnPreDrawListener(object:ViewTreeObserver.OnPreDrawListener{
                // The listener unregisters itself so the check runs only once, at the first draw
                // after layout.
                override fun onPreDraw(): Boolean {
                    tagView.getViewTreeObserver().removeOnPreDrawListener(this);
                    val itemRight = tagView.right
                    // right is measured from the container's left edge, so a tag whose right edge
                    // reaches the measured width is dropped whole rather than clipped; with no
                    // container the limit is 0.
                    if (itemRight >= (llTag?.measuredWidth ?: 0)) {
                        llTag?.removeView(tagView)
                    }
                    // Returning true lets the current drawing pass go ahead.
                    return true
                }
            })
            llTag?.addView(tagView)
        }
    }

    /**
     * Estimates each slogan's width as its text width plus 15dp and stops at the first slogan that
     * would pass maxWidth; for example, with maxWidth 200 and two slogans that each measure 95 in
     * total, the running sum reaches 190 and both fit.
     */
    private fun onPromotionRecMeasure(
        context: Context,
        tabPromotion: FlexboxLayout?,
        promotionSlogans: List<String>?,
        maxWidth: Int
    ) {
        if (promotionSlogans == null) {
            return
        }
        var totalWidth = 0f
        tabPromotion?.removeAllViews()
        for (temp in promotionSlogans) {
            val ts: TextView =
                LayoutInflater.from(context).inflate(R.layout.open_item_promotion_tag, null) as TextView
            // An empty slogan is skipped after inflation and adds nothing to the running width.
            if (TextUtils.isEmpty(temp)) {
                continue
            }
            totalWidth += ts.paint.measureText(temp) + context.resources.getDimensionPixelOffset(R.dimen._15dp)
            if (totalWidth > maxWidth) {
                break

            }
            ts.text = temp
            if (TextUtils.equals(temp, context.getString(R.string.recommend_black_desc))) {
                ts.setBackgroundResource(R.drawable.open_promotion_black_shape)
                ts.setTextColor(context.resources.getColor(R.color._FFD588))
            } else {
                ts.setBackgroundResource(R.drawable.open_bg_promotion_word)
                ts.setTextColor(context.resources.getColor(R.color._FF6EA2))
            }
            tabPromotion?.addView(ts)
            // The cast follows addView because adding the view to the FlexboxLayout gives it that
            // layout's default parameters.
            val layoutParams = ts.layoutParams as FlexboxLayout.LayoutParams
            layoutParams.setMargins(0, 0, context.resources.getDimensionPixelOffset(R.dimen._5dp), 0)
            ts.layoutParams = layoutParams
        }
    }

}
