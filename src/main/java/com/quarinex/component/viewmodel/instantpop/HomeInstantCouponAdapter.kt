/*
 * Turns each coupon info item into a row built from one inflated layout, filling title,
 * description, use time and a price label. createItemViewHolder inflates the row and caches its
 * four text views in the inner holder. bindItem then hands the item at the position to that
 * holder's bindView, which writes the strings and builds the styled price.
 */
package com.quarinex.component.viewmodel.instantpop

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.quarinex.component.R
import com.quarinex.component.base.ItemAdapter
import com.quarinex.component.util.DensityUtil
import com.quarinex.component.util.StringUtil

/**
 * Shows HomeInstantCouponInfo items as instant-coupon rows; every row uses the same layout.
 */
class HomeInstantCouponAdapter : ItemAdapter<HomeInstantCouponInfo>() {
    override fun createItemViewHolder(viewType: Int, parent: ViewGroup): ItemAdapter.ItemViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_home_instant_coupon, parent, false)
        return ItemViewHolder(view)
    }

    /**
     * Only the inner ItemViewHolder type is bound; any other holder passed in is left as it is.
     */
    override fun bindItem(position: Int, holder: ItemAdapter.ItemViewHolder?) {
        if (holder is ItemViewHolder) {
            holder.bindView(getItem(position))
        }
    }

    inner class ItemViewHolder(view : View) : ItemAdapter.ItemViewHolder(view) {
        /**
         * Kept so bindView can reach a Context for the size conversion of the price span.
         */
        private  val  rootView : View
        private var couponTitleView : TextView ? = null
        private var couponDescView : TextView ? = null
        private var couponDateView : TextView ? = null
        private var couponPriceView : TextView ? = null

        init {
            rootView = view
            couponTitleView = view.findViewById(R.id.tv_coupon_title);
            couponDescView = view.findViewById(R.id.tv_coupon_desc);
            couponDateView = view.findViewById(R.id.tv_coupon_date);
            couponPriceView = view.findViewById(R.id.tv_coupon_price);
        }

        fun getView() : View {
            return rootView
        }

        /**
         * A null info changes nothing, so the views keep whatever text they showed before.
         */
        fun bindView( info : HomeInstantCouponInfo?){
            if(info != null){
                couponTitleView?.setText(info.couponTitle)
                couponDescView?.setText(info.couponDesc)
                couponDateView?.setText(info.useTime)

                // The price is built only when couponValue is a non-empty run of digits; anything
                // else, such as a decimal point or minus sign, clears the price view instead.
                if (!info.couponValue.isNullOrEmpty() && TextUtils.isDigitsOnly(info.couponValue)) {
                   val price =  StringUtil.formatCents(info.couponValue!!.toInt())
                   val result = "¥$price"
                   val spannableString = SpannableStringBuilder(result)
                   // The span starts where price begins in result, index 1 just after the currency
                   // sign, and spans price up to its first dot. So a price of 12.50 gives ¥12.50
                   // with only 12 drawn at the larger size.
                   val absoluteSizeSpan = AbsoluteSizeSpan(DensityUtil.dipToPx(getView().context, 23f))
                   // enlarge the integer part of the price
                   spannableString.setSpan(
                           absoluteSizeSpan,
                                result.toString().indexOf(price),result.indexOf(price)+price.split("\\.".toRegex()).toTypedArray()[0].length,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    couponPriceView?.setText(spannableString)

                } else {
                    couponPriceView?.setText("")
                }
            }

        }

    }
}
