package app.remote;

import com.example.kwmodulesearch.model.KwStockModel;

import io.reactivex.Observable;

import java.util.Map;

public interface StockService {

    /**
     * Sends params under a form-urlencoded UTF-8 Content-Type; keys and values must be strings.
     */
    @te.e_2
    @te.k_2(a = "Content-Type:application/x-www-form-urlencoded; charset=utf-8")
    @te.o_2(a = "https://inventory.store.example/inventory4app/GetSkuInventory")
    Observable<KwStockModel> getSkuInventory(@te.d_2 Map<String, String> params);
}
