/*
 * Sets the fragment's cart badge text to count; the badge is visible when count is above zero and
 * invisible but still taking space otherwise. Nothing happens when cartView is null.
 */
package com.example.kwmodulesearch.fragment

import android.view.View

class UpdateBadgeAction(
    private val fragment: KwProductSearchResultFragment,
    private val count: Int
) : () -> Unit {
    override fun invoke() {
        fragment.cartView?.apply {
            val isShow = count > 0
            visibility = if (isShow) View.VISIBLE else View.INVISIBLE
            text = "$count" // 设置购物车内商品数量
        }
    }
}
