/*
 * Binds one recommended product into a list row. It loads the image, labels the title by origin
 * and builds a width-capped row of promotion tags. It also shows price, earnings and shelf state,
 * and re-anchors the action buttons with ConstraintSet. Click listeners are wired once in init and
 * read the model stored by the latest bind call. fillPromotionTags, called from bind, clears the
 * FlexboxLayout before adding tags, so a recycled row keeps no tags from its previous item.
 */
package openness.viewholder

import android.content.Context
import android.text.TextUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.google.android.flexbox.FlexboxLayout
import com.quarinex.component.base.exts.hide
import com.quarinex.component.base.exts.show
import com.quarinex.component.glide.GlideImageLoader
import com.quarinex.component.util.DensityUtil
import com.quarinex.component.util.StringUtil
import com.quarinex.component.view.QuariNexLabelView
import com.quarinex.component.view.squareview.SquareImageView
import com.quarinex.kwmoduleopenness.R
import com.quarinex.kwmoduleopenness.model.OpdRecommendModel
import com.quarinex.kwmoduleopenness.model.OpenProductRKRecommendItem
import com.quarinex.kwmoduleopenness.util.OpdClickListener

class RecommendProductViewHolder(itemView: View,
                                 opdClickListener: OpdClickListener) : OpenProductDetailBaseVH(itemView) {
    /**
     * Set by bind and read by every click handler; while it is still null, taps on the row or its
     * buttons do nothing.
     */
    private var recommendModel: OpdRecommendModel? = null
    /**
     * Each view is looked up once per holder on first use and then cached; any may be null if the
     * layout lacks the id, so every use goes through a safe call.
     */
    private val rootParent: ConstraintLayout? by lazy { itemView.findViewById<ConstraintLayout>(R.id.cs_root) }
    private val promotionView: FlexboxLayout? by lazy { itemView.findViewById<FlexboxLayout>(R.id.flow_promotion_flag) }
    private val ivProduct: SquareImageView? by lazy { itemView.findViewById<SquareImageView>(R.id.iv_product) }
    private val ivPlayBtn: ImageView? by lazy { itemView.findViewById<ImageView>(R.id.iv_play_btn) }
    private val tvTitle: QuariNexLabelView? by lazy { itemView.findViewById<QuariNexLabelView>(R.id.tv_title) }
    private val tvPrice: TextView? by lazy { itemView.findViewById<TextView>(R.id.tv_price) }
    private val tvEarnMoney: TextView? by lazy { itemView.findViewById<TextView>(R.id.tv_earn_money) }
    private val viewLine: View? by lazy { itemView.findViewById<View>(R.id.v_line) }
    private val tvAddShop: TextView? by lazy { itemView.findViewById<TextView>(R.id.tv_add_shop) }
    private val ivShare: ImageView? by lazy { itemView.findViewById<ImageView>(R.id.iv_share) }
    private val tvAddList: TextView? by lazy { itemView.findViewById<TextView>(R.id.tv_add_list) }

    private val useConstraints = true
    /**
     * 9dp in pixels, computed once; the end margin between the add-list button and the share icon.
     */
    private val nineDp: Int = DensityUtil.dp2px(itemView.context, 9f)

    init {
        tvAddShop?.setOnClickListener { this.onAddShopClick(this, opdClickListener, it) }
        itemView.setOnClickListener { this.onItemClick(this, opdClickListener, it) }
        ivShare?.setOnClickListener { this.onShareClick(this, opdClickListener, it) }
        tvAddList?.setOnClickListener { this.onAddListClick(this, opdClickListener, it) }
        // The add-list button is made visible here whatever the bound model holds.
        tvAddList?.show()
        // 3dp converted to pixels, passed as the title's extra line spacing.
        val spacingMult = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3f, itemView.resources.displayMetrics)
        tvTitle?.setLineSpace(spacingMult)
    }


    private fun onAddShopClick(holder: RecommendProductViewHolder, listener: OpdClickListener, it: View?) {
        holder.recommendModel?.let { listener.onAddShop(it) }
    }

    private fun onItemClick(holder: RecommendProductViewHolder, listener: OpdClickListener, it: View?) {
        // adapterPosition is read at tap time, so it reflects the row's current place in the list
        // rather than the position at bind time.
        holder.recommendModel?.let { listener.onItemClick(it, holder.adapterPosition) }
    }

    private fun onShareClick(holder: RecommendProductViewHolder, listener: OpdClickListener, it: View?) {
        holder.recommendModel?.let { listener.onShareClick(it) }
    }

    private fun onAddListClick(holder: RecommendProductViewHolder, listener: OpdClickListener, it: View?) {
        // Only the skuid is forwarded here, while the other handlers pass the whole model.
        holder.recommendModel?.let { listener.onAddList(it.skuid) }
    }

    fun bind(holder: OpenProductRKRecommendItem) {
        val recommendModel = holder.recommendModel
        // Stored so the listeners wired in init act on the item this recycled row shows now.
        this.recommendModel = recommendModel
        GlideImageLoader.load(itemView.context, recommendModel.picurl, ivProduct)
        // Global is checked first, so an item that is both global and self gets the global
        // background; a null name becomes an empty title.
        if (recommendModel.isGlobal()) {
            tvTitle?.setLabel(false, recommendModel.skuname ?: "", R.drawable.base_global_bg)
        } else if (recommendModel.isSelf()) {
            tvTitle?.setLabel(false, recommendModel.skuname ?: "", R.drawable.base_self_bg)
        } else {
            tvTitle?.setLabel(false, recommendModel.skuname ?: "", 0)
        }
        // Copied so the insertions below leave the model's list untouched. Example: slogans
        // ["A","B"], itemPriceName "P" and cashbackFlag 1 give [black tag, "P", "A", "B"].
        var list: ArrayList<String> = ArrayList(recommendModel.promotionSlogans ?: emptyList())
        recommendModel.itemPriceName?.let {
            if(it.isNotEmpty()) {
                list.add(0, it)
            }
        }
        // Cashback flag puts the black cashback tag in front: added when missing, moved to the front when already present
        if (recommendModel.cashbackFlag == 1) {
            val blackDesc = itemView.context.getString(R.string.recommend_black_desc)
            list.remove(blackDesc)
            list.add(0, blackDesc)
        }
        // Tags are capped at the 150dp dimension's pixel width.
        fillPromotionTags(itemView.context, promotionView, list, itemView.resources.getDimensionPixelOffset(R.dimen._150dp))
        // The play icon shows only when the video value is neither null nor empty.
        ivPlayBtn?.visibility = if (recommendModel.video.isNullOrEmpty()) View.GONE else View.VISIBLE
        tvPrice?.text = StringUtil.formatCents(recommendModel.sellprice)
        if (holder.accessShop) {
            tvAddShop?.show()
        } else {
            tvAddShop?.hide()
        }

        // Re-anchor the add-list button next to the share icon, and the add-shop button at the line's start when shown
        if (useConstraints && holder.accessShop) {
            // Cloning copies the root's current constraints, so only the views cleared below
            // change.
            val constraintSet = ConstraintSet()
            constraintSet.clone(rootParent)
            val vAddList = tvAddList
            val roof = viewLine
            val outSide = ivShare
            val inside = tvAddShop
            // If any of the four views is missing, the cloned set is applied back unchanged.
            if (vAddList != null && roof != null && outSide != null && inside != null) {
                // Clearing drops all earlier constraints of both buttons, so anchors left by a
                // previous bind cannot conflict.
                constraintSet.clear(vAddList.id)
                constraintSet.clear(inside.id)
                constraintSet.constrainWidth(vAddList.id, ConstraintLayout.LayoutParams.WRAP_CONTENT)
                // Height 0 is a match constraint: with top and bottom tied to the share icon, the
                // button takes the icon's height.
                constraintSet.constrainHeight(vAddList.id, 0)
                constraintSet.connect(vAddList.id, ConstraintSet.END, outSide.id, ConstraintSet.START, nineDp)
                constraintSet.connect(vAddList.id, ConstraintSet.TOP, outSide.id, ConstraintSet.TOP)
                constraintSet.connect(vAddList.id, ConstraintSet.BOTTOM, outSide.id, ConstraintSet.BOTTOM)
                constraintSet.constrainWidth(inside.id, ConstraintLayout.LayoutParams.WRAP_CONTENT)
                constraintSet.constrainHeight(inside.id, 0)
                // The add-shop button starts where the divider line starts.
                constraintSet.connect(inside.id, ConstraintSet.START, roof.id, ConstraintSet.START)
                constraintSet.connect(inside.id, ConstraintSet.TOP, outSide.id, ConstraintSet.TOP)
                constraintSet.connect(inside.id, ConstraintSet.BOTTOM, outSide.id, ConstraintSet.BOTTOM)
            }
            constraintSet.applyTo(rootParent)
        } else if (useConstraints) {
            val constraintSet = ConstraintSet()
            constraintSet.clone(rootParent)
            val vAddList = tvAddList
            val outSide = ivShare
            if (vAddList != null && outSide != null) {
                constraintSet.clear(vAddList.id)
                constraintSet.constrainWidth(vAddList.id, ConstraintLayout.LayoutParams.WRAP_CONTENT)
                constraintSet.constrainHeight(vAddList.id, 0)
                constraintSet.connect(vAddList.id, ConstraintSet.END, outSide.id, ConstraintSet.START, nineDp)
                constraintSet.connect(vAddList.id, ConstraintSet.TOP, outSide.id, ConstraintSet.TOP)
                constraintSet.connect(vAddList.id, ConstraintSet.BOTTOM, outSide.id, ConstraintSet.BOTTOM)
            }
            constraintSet.applyTo(rootParent)
        } else if (holder.accessShop) {
        } else {
        }

        // Zero or negative hides the earnings text entirely.
        if (recommendModel.displayShareMoney > 0) {
            tvEarnMoney?.text = "赚" + '\u00A5' + StringUtil.formatCents(recommendModel.displayShareMoney)
            tvEarnMoney?.show()
        } else {
            tvEarnMoney?.hide()
        }
        // Both the selected state and the label are reset on every bind, so a recycled row never
        // shows the previous item's shelf state.
        tvAddShop?.isSelected = holder.recommendModel.localShelfOn
        if (holder.recommendModel.localShelfOn) {
            tvAddShop?.text = "已上架"
        } else {
            tvAddShop?.text = "上架小店"
        }
    }

    private fun fillPromotionTags(context: Context, layout: FlexboxLayout?, shelfTagsStr: List<String>?, maxWidth: Int) {
        // A null list returns before removeAllViews, so any tags already shown stay in place.
        if (shelfTagsStr == null) return
        // Running total of text widths plus a 15dp allowance per accepted tag.
        var currentWidth = 0f
        layout?.removeAllViews()
        for (tagText in shelfTagsStr) {
            // Inflated without a parent; its layout params come from the addView call below.
            val view = LayoutInflater.from(context).inflate(R.layout.open_item_promotion_tag, null) as TextView
            if (TextUtils.isEmpty(tagText)) continue
            currentWidth += view.paint.measureText(tagText) + context.resources.getDimensionPixelOffset(R.dimen._15dp)
            // The first tag that overflows ends the loop, so later tags are dropped even if they
            // are short. Example: maxWidth 300px and tags costing 135px each: totals 135 and 270
            // fit, and the third reaches 405 and stops.
            if (currentWidth > maxWidth) {
                break
            }
            view.text = tagText
            // The cashback tag is recognised by text equality with the same string resource bind
            // inserts.
            if (TextUtils.equals(tagText, context.getString(R.string.recommend_black_desc))) {
                view.setBackgroundResource(R.drawable.open_promotion_black_shape)
                view.setTextColor(context.resources.getColor(R.color._FFD588))
            } else {
                view.setBackgroundResource(R.drawable.open_bg_promotion_word)
                view.setTextColor(context.resources.getColor(R.color._FF6EA2))
            }
            layout?.addView(view)
            // After addView the view carries FlexboxLayout params; a 5dp end margin separates
            // neighbouring tags.
            val layoutParams = view.layoutParams as FlexboxLayout.LayoutParams
            layoutParams.setMargins(0, 0, context.resources.getDimensionPixelOffset(R.dimen._5dp), 0)
            view.layoutParams = layoutParams
        }
    }
}
