/*
 * Drives a product detail list whose rows are Ordered items of many kinds. Each item's order
 * serves as its view type. createItemViewHolder maps the codes 300 to 313 to a layout and holder,
 * passing the shared click listener to those holders that take one, and any other code gets a
 * divider row. bindItem then picks the data cast from the holder's class, so the item at a
 * position must be of the model class that matches its order. Two helpers edit the list in place:
 * one inserts a divider ahead of the first section, the other drops a recommended product after
 * setting its shelf flag.
 */
package openproduct

import android.view.LayoutInflater
import android.view.ViewGroup
import com.quarinex.component.base.ItemAdapter
import com.quarinex.component.base.Ordered
import com.quarinex.kwmoduleopenness.R
import com.quarinex.kwmoduleopenness.model.OpenProductBannerItem
import com.quarinex.kwmoduleopenness.model.OpenProductBrokerageItem
import com.quarinex.kwmoduleopenness.model.OpenProductDividerItem
import com.quarinex.kwmoduleopenness.model.OpenProductGroupItem
import com.quarinex.kwmoduleopenness.model.OpenProductMallRecommendItem
import com.quarinex.kwmoduleopenness.model.OpenProductMaterialInfoItem
import com.quarinex.kwmoduleopenness.model.OpenProductPreSellItem
import com.quarinex.kwmoduleopenness.model.OpenProductPriceSectionHolder
import com.quarinex.kwmoduleopenness.model.OpenProductPriceTitleItem
import com.quarinex.kwmoduleopenness.model.OpenProductRKRecommendItem
import com.quarinex.kwmoduleopenness.model.OpenProductSellInfoItem
import com.quarinex.kwmoduleopenness.model.OpenProductSelfBuyInfoItem
import com.quarinex.kwmoduleopenness.model.OpenSection
import com.quarinex.kwmoduleopenness.util.OpdClickListener
import openness.viewholder.BrokerageViewHolder
import openness.viewholder.DividerViewHolder
import openness.viewholder.GroupInfoViewHolder
import openness.viewholder.MaterialInfoViewHolder
import openness.viewholder.NoMoreProductsViewHolder
import openness.viewholder.OpdBannerViewHolder
import openness.viewholder.OpdMallRecommendProductVH
import openness.viewholder.OpdMoreProductInfoViewHolder
import openness.viewholder.OpdPriceSectionVH
import openness.viewholder.PreSellInfoVH
import openness.viewholder.PriceTitleViewHolder
import openness.viewholder.RecommendProductViewHolder
import openness.viewholder.SellInfoViewHolder
import openness.viewholder.SelfBuyInfoVH
import openness.viewholder.SimilarProductsViewHolder

/**
 * The listener is held for the adapter's life and handed to every holder created for the codes
 * that accept it.
 */
class OpenProductDetailAdapter(private val opdClickListener: OpdClickListener) : ItemAdapter<Ordered>() {

    /**
     * The order value is returned as is, so every item with the same order gets the same holder
     * kind.
     */
    override fun getItemType(position: Int) = getItem(position).order

    override fun createItemViewHolder(viewType: Int, parent: ViewGroup): ItemAdapter.ItemViewHolder {
        return when (viewType) {
            300 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.open_item_product_banner, parent, false)
                OpdBannerViewHolder(view)
            }
            301 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.open_item_price_section, parent, false)
                OpdPriceSectionVH(view, opdClickListener)
            }
            302 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.open_item_product_price_title, parent, false)
                PriceTitleViewHolder(view)
            }
            303 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.open_item_pre_sell_info, parent, false)
                PreSellInfoVH(view, opdClickListener)
            }
            304 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.open_item_brokerage_view, parent, false)
                BrokerageViewHolder(view, opdClickListener)
            }
            305 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.open_item_group_info, parent, false)
                GroupInfoViewHolder(view, opdClickListener)
            }
            306 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.open_item_more_info, parent, false)
                OpdMoreProductInfoViewHolder(view, opdClickListener)
            }
            307 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.open_item_more_similar_products, parent, false)
                SimilarProductsViewHolder(view)
            }
            308 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.open_item_product_recommend_rk, parent, false)
                RecommendProductViewHolder(view, opdClickListener)
            }
            309 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.open_item_no_more_products, parent, false)
                NoMoreProductsViewHolder(view)
            }
            310 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.open_item_tab_product_v2, parent, false)
                OpdMallRecommendProductVH(view, opdClickListener)
            }
            311 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.open_item_product_sell_info, parent, false)
                SellInfoViewHolder(view)
            }
            312 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.open_item_product_self_buy_info, parent, false)
                SelfBuyInfoVH(view, opdClickListener)
            }
            313 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.open_item_product_material, parent, false)
                MaterialInfoViewHolder(view,opdClickListener)
            }
            else -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.open_item_divider_view, parent, false)
                DividerViewHolder(view)
            }
        }
    }

    /**
     * Each branch casts the item at position to one model class; if an item's order selects a
     * holder whose branch expects a different class, the cast throws ClassCastException. Holders
     * for codes 306, 307, 309 and the divider have no branch here and are shown without binding.
     */
    override fun bindItem(position: Int, holder: ItemAdapter.ItemViewHolder) {
        when {
            holder is PriceTitleViewHolder -> {
                holder.bind(getItem(position) as OpenProductPriceTitleItem)
            }
            holder is BrokerageViewHolder -> {
                holder.bind(getItem(position) as OpenProductBrokerageItem)
            }
            holder is OpdBannerViewHolder -> {
                holder.bind(getItem(position) as OpenProductBannerItem)
            }
            holder is GroupInfoViewHolder -> {
                holder.bind(getItem(position) as OpenProductGroupItem)
            }
            holder is PreSellInfoVH -> {
                holder.bind(getItem(position) as OpenProductPreSellItem)
            }
            holder is RecommendProductViewHolder -> {
                holder.bind(getItem(position) as OpenProductRKRecommendItem)
            }
            holder is OpdMallRecommendProductVH -> {
                holder.bind(getItem(position) as OpenProductMallRecommendItem)
            }
            holder is OpdPriceSectionVH -> {
                holder.bindData(getItem(position) as OpenProductPriceSectionHolder)
            }
            holder is SellInfoViewHolder -> {
                holder.bindData(getItem(position) as OpenProductSellInfoItem)
            }
            holder is SelfBuyInfoVH -> {
                holder.bindData(getItem(position) as OpenProductSelfBuyInfoItem)
            }
            holder is MaterialInfoViewHolder -> {
                holder.bind(getItem(position) as OpenProductMaterialInfoItem)
            }
        }
    }

    /**
     * Inserts a divider at the index of the first OpenSection item, which pushes that section one
     * place down so the divider shows just above it; later sections get none. Nothing checks for
     * an existing divider, so a second call adds another one. With no OpenSection in the list the
     * call does nothing.
     */
    fun fixDividerHolder() {
        val index = items.indexOfFirst { it is OpenSection }
        if (index > -1) {
            addItemAt(OpenProductDividerItem("OpenSection"), index)
        }
    }


    /**
     * Looks up the first recommended product whose model skuid equals the given skuid, sets its
     * model's localShelfOn to true, and then removes that row. Further rows with the same skuid
     * stay, and an unknown skuid leaves the list untouched.
     */
    fun refreshShelfOnStatus(skuid: String){
        val index = items.indexOfFirst { it is OpenProductRKRecommendItem && it.recommendModel.skuid == skuid }
        if (index > -1) {
            val item = items[index] as OpenProductRKRecommendItem
            // The flag is written on the model object itself, so any other reference to that same
            // model sees it set after the row is gone.
            item.recommendModel.localShelfOn = true
            removeItemAt(index)
        }
    }
}
