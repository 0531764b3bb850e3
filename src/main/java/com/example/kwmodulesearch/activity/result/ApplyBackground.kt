/*
 * Callback that takes a drawable resource id and sets it as the activity's background view, doing
 * nothing when that view is null.
 */
package com.example.kwmodulesearch.activity.result

class ApplyBackground(
    private val activity: KwMixedSearchResultActivity
) : (Int) -> Unit {
    override fun invoke(resId: Int) {
        //给背景布局动态设置drawable-几种样式
        activity.backgroundView?.setBackgroundResource(resId)
    }

}
