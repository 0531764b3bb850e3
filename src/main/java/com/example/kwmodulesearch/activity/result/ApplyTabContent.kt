/*
 * Fills the search result screen for one tab code each time it is invoked. Tab 1 either gives the
 * document tab a fixed background and resets the advert, or binds the advert with a background
 * callback. Tab 11 fills the content card. Any other code binds the advert action instead.
 */
package com.example.kwmodulesearch.activity.result

import com.example.kwmodulesearch.R
import com.quarinex.component.base.exts.setVisible

//按标签类型设置广告、内容卡片与背景
 class ApplyTabContent(
    private val tab: Int,
    private val activity: KwMixedSearchResultActivity
) : () -> Unit{
    override fun invoke() {
        when (tab) {

            1 -> {
                if (activity.isDocumentTab) {
                    activity.backgroundView?.setBackgroundResource(R.drawable.search_default_tab_shape2)
                    activity.advertiseView?.reset()
                } else {
                    // ApplyBackgroundResource is handed over so the advert view can set the
                    // background drawable once binding is done.
                    activity.advertiseView?.bindAdvertise(activity.mixSearchViewModel, ApplyBackgroundResource(activity))
                }
            }
            11 -> {
                //绑定内容
                if (activity.mixSearchViewModel.rowInfo != null || activity.mixSearchViewModel.advertise != null) {
                    // The card is shown and filled only when rowInfo or advertise is non-null;
                    // with both null it keeps whatever visibility it already had.
                    activity.contentCardView?.setVisible()
                    activity.contentCardView?.initData(
                        activity.mixSearchViewModel.rowInfo,
                        activity.mixSearchViewModel.advertise,
                        activity.mixSearchViewModel.getPageLevelId(),
                        OpenRowInfo(activity)
                    )
                }
            }
            else -> {
                activity.advertiseView?.bindAdvertiseAction(activity.mixSearchViewModel, ApplyBackground(activity))
            }
        }
    }

}
