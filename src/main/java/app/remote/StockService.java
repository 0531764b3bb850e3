/*
 * Declares a Retrofit call that posts form-encoded parameters to an inventory endpoint and emits
 * the parsed stock model through an RxJava Observable.
 */
package app.remote;

import com.example.kwmodulesearch.model.KwStockModel;

import io.reactivex.Observable;

import java.util.Map;

public interface StockService {

    /**
     * Each FieldMap entry becomes one form field in the POST body; Retrofit rejects a null map or
     * a null value.
     */
    @retrofit2.http.FormUrlEncoded
    @retrofit2.http.Headers("Content-Type:application/x-www-form-urlencoded; charset=utf-8")
    @retrofit2.http.POST("https://inventory.store.example/inventory4app/GetSkuInventory")
    Observable<KwStockModel> getSkuInventory(@retrofit2.http.FieldMap Map<String, String> params);
}
