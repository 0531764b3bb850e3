/*
 * Holds the scan screen's live data and runs its network calls in viewModelScope, so they stop
 * when the view model is cleared. attach must come first: it stores the activity that later calls
 * need for starting pages and showing toasts, and it seeds the store name. Location comes in
 * through loadLocation and the screen hands it back to updateLocation. updateLocation either saves
 * the nearest store and posts a StoreChangeEvent or opens the store list.
 */
package viewmodel

import android.app.Activity
import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.component.core.AppContainer
import app.location.LocationInfo
import app.location.LocationListener
import app.location.LocationManager2
import com.quarinex.appshell.R
import com.quarinex.component.eventbus.EventBusHelper
import com.quarinex.component.function.net.ApiClient
import com.quarinex.component.function.net.KidException
import com.quarinex.component.router.RouterLauncher
import com.quarinex.ss.scan.model.ScanResource
import com.quarinex.ss.scan.model.ScanResultHolder
import com.quarinex.ss.ui.h5.H5Activity
import com.quarinex.ss.util.AppConstants
import com.quarinex.ss.util.AppPreferences
import com.quarinex.ss.util.ToastUtils
import event.StoreChangeEvent
import kotlinx.coroutines.launch
import java.lang.ref.WeakReference

/**
 * The scan screen's data: the current store ("id|name"), the answer to a scanned store code and
 * the phone's location. Barcode lookups open the product page, or the list page when a barcode has
 * several products.
 */
class QrAndBarcodeViewModel : ViewModel() {
    val storeNameLiveData = MutableLiveData<String?>()
    val productLiveData = MutableLiveData<ScanResultHolder?>()
    val locationLiveData = MutableLiveData<LocationInfo?>()
    /**
     * Held weakly so the view model, which outlives a recreated activity, does not keep an old one
     * alive; calls made before attach, or after the activity is gone, skip their page or toast.
     */
    private var activity: WeakReference<Activity>? = null

    fun attach(activity: Activity) {
        this.activity = WeakReference(activity)
        // Seeded from the saved "id|name" text, which is null when nothing has been saved.
        storeNameLiveData.value = AppPreferences.getCurrentStoreNameCode()
    }

    fun loadLocation(context: Context) {
        // Asks for a fresh fix, not a cached one.
        LocationManager2.getInstance().requestLocationWithNoCache(context, object : LocationListener {
            override fun onReceiveLocation(location: LocationInfo?) {
                // Uses postValue so the listener may answer on any thread; an error posts null, so
                // observers see a missing location in both cases.
                locationLiveData.postValue(location)
            }

            override fun onError(error: String?) {
                locationLiveData.postValue(null)
            }
        })
    }

    /** The nearest store becomes the current one; with none near, the store list opens. */
    fun updateLocation(location: LocationInfo) {
        viewModelScope.launch {
            // A failed request and an empty list both give a null store.
            val store = try {
                ApiClient.create(ScanApi::class.java).storesNear(location.longitude, location.latitude).data?.firstOrNull()
            } catch (e: Exception) {
                null
            }
            (activity?.get() as? com.quarinex.ss.scan.activity.KwCaptureActivity)?.hideLoading3()
            // A store without an id, or no store at all, counts as none near; the list opens only
            // while the activity is still alive.
            if (store?.entityid.isNullOrEmpty()) {
                activity?.get()?.let { loadStoreList(false, it) }
            } else {
                // Saved in the same "id|name" form that attach reads, such as "12|Main St".
                AppPreferences.setCurrentStoreNameCode(store?.entityid + "|" + store?.storename)
                EventBusHelper.post(StoreChangeEvent(store?.entityid, store?.storename))
            }
        }
    }

    /** Opens the store list; the chosen store comes back as a StoreChangeEvent. */
    fun loadStoreList(showLoading: Boolean, context: Context) {
        // Uses only the cached location; with no city code the text is empty.
        val cityCode = LocationManager2.getInstance().requestLocationOnlyCache().cityCode ?: ""
        // The id is the part before the bar, so "12|Main St" gives "12"; nothing saved gives "".
        val storeId = AppPreferences.getCurrentStoreNameCode()?.split("|")?.getOrNull(0) ?: ""
        RouterLauncher.openUrl(context, String.format(AppConstants.WebUrls.MAP_STORE_LIST_URL, cityCode, storeId))
    }

    fun loadSkuList(showLoading: Boolean, barCode: String?, storeId: String?) {
        viewModelScope.launch {
            // Without a live activity, nothing is requested.
            val context = activity?.get() ?: return@launch
            try {
                val resp = ApiClient.create(ScanApi::class.java).skuListByBarcode(barCode, storeId)
                val skus = resp.data.orEmpty()
                // One product opens its detail page and several open the list page for the
                // barcode. None shows the server's message or, when that is empty, the no-product
                // text.
                when {
                    // A product with no skuid is passed on as "".
                    skus.size == 1 -> queryProductDetail(skus[0].skuid ?: "", storeId)
                    skus.size > 1 -> H5Activity.start(context, String.format(AppConstants.WebUrls.SCAN_BUY_LIST_URL, barCode))
                    else -> ToastUtils.showToast(context, resp.errmsg.takeUnless { it.isNullOrEmpty() } ?: context.getString(R.string.scan_no_product))
                }
            } catch (e: Exception) {
                // Only a failure of the request itself shows the network error; an empty answer is
                // handled above.
                ToastUtils.showResToast(context, R.string.network_error)
            }
        }
    }

    fun queryProductDetail(skuid: String, storeId: String?) {
        // Does nothing once the activity is gone.
        activity?.get()?.let { H5Activity.start(it, String.format(AppConstants.WebUrls.SCAN_BUY_INFO_URL, skuid, storeId)) }
    }

    /** Asks whether the scanned code is a store's; the answer carries the store code and name. */
    fun bindStoreByScan(tsKey: String?, storeCode: String?, deviceSn: String?, storeName: String?) {
        viewModelScope.launch {
            // A thrown error becomes an error resource wrapping a KidException, so the observer
            // gets a holder either way.
            val resource = try {
                ScanResource.success(ApiClient.create(ScanApi::class.java)
                    .bindStore(String.format(AppConstants.ApiUrls.BIG_SCREEN_SCAN_URL, tsKey, storeCode, deviceSn)))
            } catch (e: Exception) {
                ScanResource.error(KidException(e))
            }
            @Suppress("UNCHECKED_CAST")
            productLiveData.value = ScanResultHolder(resource as ScanResource<com.quarinex.ss.scan.zxing.model.ScanResp>).apply {
                // The store code and name travel in the holder to the observer, whatever the
                // outcome.
                scanText = storeCode
                scanType = storeName
            }
        }
    }

    /** The scan-buy order count has no request in the sources; the screen keeps the counts it reset. */
    fun getOrderNumScan() {
    }

    fun reportError(errInfo: String?, type: String) {
        // Sent only when the container and its reporter exist, with the type as the single
        // parameter.
        AppContainer.getInstance()?.kibanaer?.kwReportBusError("GET", "scan", mapOf("type" to type), emptyMap(), errInfo)
    }
}
