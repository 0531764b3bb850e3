package viewmodel

import com.quarinex.component.base.RespModel
import com.quarinex.ss.scan.zxing.model.ScanResp
import com.quarinex.ss.util.AppConstants
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * The scan screen's requests: a store code, the products of a barcode in a store, the stores near
 * a place.
 */
interface ScanApi {
    @GET
    suspend fun bindStore(@Url url: String): ScanResp

    @GET(AppConstants.ApiUrls.SKU_LIST_BY_BARCODE_URL)
    suspend fun skuListByBarcode(@Query("barcode") barcode: String?, @Query("entityid") storeId: String?): SkuListResp

    @GET(AppConstants.ApiUrls.STORE_LIST_BY_LOCATION_URL)
    suspend fun storesNear(@Query("longitude") longitude: String?, @Query("latitude") latitude: String?): StoreListResp
}

class SkuListResp(val data: List<Sku>? = null) : RespModel() {
    class Sku(val skuid: String? = null)
}

class StoreListResp(val data: List<Store>? = null) : RespModel() {
    class Store(val entityid: String? = null, val storename: String? = null)
}
