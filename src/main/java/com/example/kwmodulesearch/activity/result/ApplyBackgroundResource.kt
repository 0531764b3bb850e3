/*
 * Callback that takes a drawable resource id and applies it to the activity's background view,
 * skipping the call when that view is null.
 */
package com.example.kwmodulesearch.activity.result

class ApplyBackgroundResource (
    private val activity: KwMixedSearchResultActivity
) : (Int) -> Unit {
    override fun invoke(resId: Int) {
        //给背景布局动态设置drawable-几种样式
        activity.backgroundView?.setBackgroundResource(resId);
    }

}
