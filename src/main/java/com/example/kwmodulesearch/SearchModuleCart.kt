/*
 * Implements the cart contract for the search pages. One addToCart overload places a
 * CartEntryFragment in a container, another refreshes the count of every mounted entry, and the
 * third posts one sku to the cart service off the main thread. After a successful add, the third
 * calls the second, so every entry on the activity reloads its count. Count loads and adds run in
 * the owner's lifecycleScope and are cancelled when that scope ends.
 */
package com.example.kwmodulesearch

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import app.cart.ModuleCart
import app.remote.CartApi
import app.remote.KwSearchApi
import app.search.track.SearchUtils
import app.search.track.SearchUtils2
import app.track.AddressService
import com.haiziwang.base.ServiceLocator
import com.quarinex.component.function.net.ApiClient
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The cart module (AppContainer.moduleCart) of the store pages: the cart entry with the mini cart's count, its
 * refresh, and adding one sku of a store to the signed-in or the guest cart (CartApi).
 */
class SearchModuleCart : ModuleCart {

    override fun addToCart(fragmentManager: FragmentManager, containerId: Int, pageSign: String?) {
        // commitAllowingStateLoss lets the entry be placed even after the host has saved its
        // state. pageSign travels in the arguments so the tap handler can read it.
        fragmentManager.beginTransaction().replace(containerId, CartEntryFragment().apply {
            arguments = Bundle().apply { putString("pageSign", pageSign) }
        }).commitAllowingStateLoss()
    }

    override fun addToCart(activity: Activity, shopId: String?) {
        (activity as? FragmentActivity)?.let { entries(it.supportFragmentManager).forEach(CartEntryFragment::loadCount) }
    }

    /**
     * Walks the fragment tree depth first, through each child manager, so entries nested inside
     * other fragments are also found.
     */
    private fun entries(manager: FragmentManager): List<CartEntryFragment> =
        manager.fragments.flatMap { listOfNotNull(it as? CartEntryFragment) + entries(it.childFragmentManager) }

    override fun addToCart(activity: FragmentActivity, clickView: View?, skuId: String, shopId: String, regionId: String?,
                           onStart: () -> Unit, onResult: (String) -> Unit, onLoading: (Int) -> Unit) {
        onStart()
        onLoading(1)
        val isLogin = SearchUtils.isLogin()
        // The p field holds the sku followed by fixed pipe-separated values. A missing regionId or
        // visitkey is sent as an empty string.
        val params = hashMapOf("p" to "$skuId|1|0|1|1|1|0", "entityid" to shopId, "prid" to (regionId ?: ""),
            "visitkey" to (ServiceLocator.get(AddressService::class.java).visitkey ?: ""), "sourceid" to "1",
            "channelid" to "1", "platformid" to "1", "version" to "6")
        // Signed-in users add uid and skey and go to addProductOnLine. Guests go to
        // addProductOffLine without them.
        if (isLogin) params += mapOf("uid" to SearchUtils.getUid().orEmpty(), "skey" to SearchUtils.getSkey().orEmpty())
        // Any failure, including the blocking call throwing, stops the loading state and reports
        // an empty message instead of crashing.
        activity.lifecycleScope.launch(CoroutineExceptionHandler { _, _ -> onLoading(0); onResult("") }) {
            val resp = withContext(Dispatchers.IO) {
                val api = ApiClient.create(CartApi::class.java)
                (if (isLogin) api.addProductOnLine(params) else api.addProductOffLine(params)).blockingFirst()
            }
            onLoading(0)
            // the answer's message, or on success without one the page's own
            onResult(if (resp.errno == 0 && resp.errmsg.isNullOrEmpty()) activity.getString(R.string.search_add2cart_successs) else resp.errmsg.orEmpty())
            // Only a zero errno refreshes the entry counts.
            if (resp.errno == 0) addToCart(activity, shopId)
        }
    }

    /** The cart entry: the cart with the mall cart's count; a tap opens the cart. */
    class CartEntryFragment : Fragment() {
        private var count: TextView? = null

        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            inflater.inflate(R.layout.search_cart_entry, container, false).also { root ->
                count = root.findViewById(R.id.tv_count)
                root.setOnClickListener { SearchUtils2.openCartFragment(context, arguments?.getString("pageSign")) }
            }

        override fun onResume() {
            super.onResume()
            loadCount()
        }

        fun loadCount() {
            val address = ServiceLocator.get(AddressService::class.java)
            // Failures are ignored, so the previous count stays on screen.
            lifecycleScope.launch(CoroutineExceptionHandler { _, _ -> }) {
                val bean = withContext(Dispatchers.IO) {
                    ApiClient.create(KwSearchApi::class.java).kwGetCartNum(hashMapOf("uid" to SearchUtils.getUid().orEmpty(),
                        "skey" to SearchUtils.getSkey().orEmpty(), "prid" to (address.regionId?.onErrorReturn { "" }?.blockingFirst() ?: ""),
                        "visitkey" to (address.visitkey ?: ""), "platformid" to "1", "version" to "1"))
                }
                // Uses the count entry whose type is 1, or 0 when there is none. Zero hides the
                // badge with INVISIBLE, which keeps its space in the layout.
                val num = bean?.data?.cartNum?.firstOrNull { it.type == 1 }?.num ?: 0
                count?.text = num.toString()
                count?.visibility = if (num > 0) View.VISIBLE else View.INVISIBLE
            }
        }
    }
}
