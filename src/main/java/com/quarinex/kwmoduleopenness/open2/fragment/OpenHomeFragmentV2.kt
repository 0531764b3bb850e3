/*
 * Inflates a tab strip over a pager, then fetches the home data in a coroutine tied to the
 * fragment's lifecycle and builds the tabs from it. The tab list comes from the bottomTab JSON
 * array of the first floor whose type is "tab", parsed with Gson. The same list feeds both the tab
 * view provider and the pager adapter, so titles and pages stay in step. An exception, a nonzero
 * errno, no tab floor or no bottomTab array each end the coroutine and leave the pager empty, with
 * no retry.
 */
package com.quarinex.kwmoduleopenness.open2.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager
import app.openness.adapter.OpenHomeTabPagerAdapterV2
import app.openness.service.KwOpenApi
import com.google.gson.Gson
import com.ogaclejapan.smarttablayout.SmartTabLayout
import com.quarinex.component.base.KidBaseFragment
import com.quarinex.component.function.net.ApiClient
import com.quarinex.kwmoduleopenness.R
import com.quarinex.kwmoduleopenness.model.BottomTabV2
import com.quarinex.kwmoduleopenness.model.OpenHomeRespModelV2
import com.quarinex.kwmoduleopenness.view.OpenRecommendTabProvider
import kotlinx.coroutines.launch
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * 分享赚首页 V2（路由 openness/zb_home）：首页数据 V2（zbHome.json）tab 楼层的各 tab，每个 tab 一页商品
 * （商品、粉丝、推荐、热销、商品池，见 OpenHomeTabPagerAdapterV2）。
 */
class OpenHomeFragmentV2 : KidBaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.open_fragment_home_v2, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val tabLayout = view.findViewById<SmartTabLayout>(R.id.open_tab_layout)
        val viewPager = view.findViewById<ViewPager>(R.id.open_view_pager)
        lifecycleScope.launch {
            val home = try {
                // The continuation is handed straight to queryHomeDataV2, which completes the
                // suspension. Any exception thrown out of it is turned into null here.
                suspendCoroutineUninterceptedOrReturn<OpenHomeRespModelV2> { ApiClient.create(KwOpenApi::class.java).queryHomeDataV2(it) }
            } catch (e: Exception) {
                null
            }
            val bottomTab = home?.takeIf { it.errno == 0 }?.data?.floors?.firstOrNull { it.type == "tab" }?.data?.getAsJsonArray("bottomTab")
                ?: return@launch
            // The array is parsed into BottomTabV2 objects in JSON order, and that order becomes
            // the tab order.
            val tabs = Gson().fromJson(bottomTab, Array<BottomTabV2>::class.java).toList()
            tabLayout.setCustomTabView(OpenRecommendTabProvider(view.context).also { it.tabs = tabs })
            viewPager.adapter = OpenHomeTabPagerAdapterV2(tabs, childFragmentManager)
            // Called after the adapter is set, so the strip builds its tabs from the pager's
            // pages.
            tabLayout.setViewPager(viewPager)
        }
    }
}
