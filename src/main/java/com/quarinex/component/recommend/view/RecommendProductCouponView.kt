package com.quarinex.component.recommend.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.quarinex.component.R
import com.quarinex.component.recommend.model.KInnerAdvertCoupon

/** The advert product card's coupon tag: how many coupons come with the product. */
class RecommendProductCouponView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {

    fun setData(coupons: List<KInnerAdvertCoupon>) {
        text = context.getString(R.string.recommend_coupon_count, coupons.size)
    }
}
