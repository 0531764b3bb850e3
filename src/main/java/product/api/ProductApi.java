package product.api;

import com.quarinex.ss.ui.product.model.KWUserOpenRoleInfo;
import com.quarinex.ss.ui.product.model.ProductDetailModel;
import com.quarinex.ss.ui.product.model.ShareEarnMoneyModel;

import io.reactivex.Observable;

import java.util.Map;

import te.d_2;
import te.e_2;
import te.f_2;
import te.o_2;

/**
 * Product pages. Detail, store-SKU detail and open-role requests take their parameters from the
 * caller's map. Share-earn-money takes no arguments.
 */
public interface ProductApi {

    @e_2
    @o_2(a = "https://item.mall.example/item/comm")
    Observable<ProductDetailModel> getProductDetail(@d_2 Map<String, String> map);

    /**
     * 找同款--获取店铺商品详情
     */
    @e_2
    @o_2(a = "https://item.mall.example/item/getstoreskudetail")
    Observable<ProductDetailModel> getStoreSkuDetail(@d_2 Map<String, String> map);

    /**
     * Returns the user's open-role information for the parameters in the map.
     */
    @e_2
    @o_2(a = "https://user.mall.example/openrole/GetUserOpenRoleInfo")
    Observable<KWUserOpenRoleInfo> getUserOpenRoleInfo(@d_2 Map<String, String> map);

    /**
     * 获取分享赚钱信息
     */
    @f_2(a = "https://cms.mall.example/publish/998/sharemoney.json")
    Observable<ShareEarnMoneyModel> getShareEarnMoney();
}
