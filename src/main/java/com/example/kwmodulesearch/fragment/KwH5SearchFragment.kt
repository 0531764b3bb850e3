/*
 * Shows a web page inside the search results and ties it to the mixed-results activity when that
 * activity is the host. The companion factories put the page options into the arguments bundle and
 * set search type, type id and position directly on the fields. Once the view exists, it tags the
 * web view by position and clears the activity's loading state. On each resume it posts a
 * result-page event and collapses the activity's outer scroll view and coupon view.
 */
package com.example.kwmodulesearch.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import app.search.track.TrackUtil
import com.example.kwmodulesearch.R
import com.example.kwmodulesearch.activity.result.KwMixedSearchResultActivity
import com.quarinex.component.h5.KidH5Fragment
import com.quarinex.component.view.WebView
import com.example.kwmodulesearch.viewmodel.MixSearchViewModel

class KwH5SearchFragment : KidH5Fragment() {
    private var searchType: String? = null
    private var typeId = 0
    private var pos = 0
    /**
     * Called only from getInstanceWithBundle; these values stay in fields and are not written to
     * the arguments bundle.
     */
    private fun setData(searchType: String?, typeId: Int, pos: Int) {
        this.searchType = searchType
        this.typeId = typeId
        this.pos = pos
    }

    /**
     * Returns the host activity's view model, or null when the host is any other activity or there
     * is no host.
     */
    private fun getMixSearchViewModel(): MixSearchViewModel? {
        val mixSearchViewModel: MixSearchViewModel? = null
        if (getActivity() is KwMixedSearchResultActivity) {
            val resultActivity = getActivity() as KwMixedSearchResultActivity?
            return resultActivity!!.mixSearchViewModel
        }
        return mixSearchViewModel
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val wvWebview = view.findViewById<WebView>(R.id.wv_webview)
        // The tag is "search" plus the position, so pos 2 gives "search2".
        wvWebview.setTag("search" + pos)
        // Once the view exists, let the hosting result page drop its loading state
        lifecycleScope.launchWhenCreated {
            if (getActivity() is KwMixedSearchResultActivity) {
                val resultActivity = getActivity() as KwMixedSearchResultActivity?
                resultActivity!!.hideLoading3()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Posted on every resume, whatever the host activity is.
        TrackUtil.postResultPageEventId(searchType, typeId)
        if (getActivity() is KwMixedSearchResultActivity) {
            getWebview().setFocusable(false)
            getWebview().setFocusableInTouchMode(false)
            val resultActivity = getActivity() as KwMixedSearchResultActivity?
            val searchNestedOutView = resultActivity?.searchOutView
            if (searchNestedOutView != null) {
                searchNestedOutView.canExpand = false
            }

            //收起优惠券布局
            val resultActivity1 = getActivity() as KwMixedSearchResultActivity?
            val searchCouponView = resultActivity1?.couponView
            if (searchCouponView != null) {
                searchCouponView.hideCouponView()
            }
        }
    }

    public override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // With a null root, the layout's own root layout parameters are not applied, and the view
        // is returned unattached.
        return inflater.inflate(R.layout.kwsearch_fragment_h5_page, null, false)
    }

    override fun showProgressBar(): Boolean {
        return false
    }

    override fun webViewFinishLoad(currentInstance: Any, args: Bundle) {
        super.webViewFinishLoad(currentInstance, args)
    }

    companion object {
        fun getInstance(url: String?, searchType: String?, typeId: Int, pos: Int): KwH5SearchFragment {
            // Passes a null image, false for showWxShare and true for newWindow.
            return getInstanceWithOptions(url, searchType, typeId, pos, null, false, true)
        }

        fun getInstanceWithOptions(
            url: String?,
            searchType: String?,
            typeId: Int,
            pos: Int,
            image: String?,
            showWxShare: Boolean,
            newWindow: Boolean,
        ): KwH5SearchFragment {
            val bundle = Bundle()
            bundle.putString("key_web_url", url)
            bundle.putString("sale_pic", image)
            bundle.putBoolean("show_wx_share", showWxShare)
            bundle.putBoolean("new_h5_window", newWindow)
            return KwH5SearchFragment.Companion.getInstanceWithBundle(searchType, typeId, pos, bundle)
        }

        fun getInstanceWithBundle(searchType: String?, typeId: Int, pos: Int, bundle: Bundle?): KwH5SearchFragment {
            val fragment: KwH5SearchFragment = KwH5SearchFragment()
            // A null bundle leaves the fragment's arguments unset.
            if (null != bundle) {
                fragment.setArguments(bundle)
            }
            fragment.setData(searchType, typeId, pos)
            return fragment
        }
    }
}
