/*
 * Builds RxJava pipelines that load a product's detail and decide whether to show share-earn money
 * for it. getProductDetailWithShareEarn calls fetchProductDetail, which picks an endpoint and
 * passes each result through applyShareEarnMoney; that method mutates the model's share-earn
 * fields, sometimes after the asynchronous isUserOpenRole check. If the adjusted model still needs
 * share-earn display, fetchShareEarnMoney runs and its data is paired with the detail. Failures of
 * the share-earn and role requests are absorbed, so only the detail request can fail the chain.
 */
package product;

import android.content.Context;
import android.text.TextUtils;

import app.track.AddressService;
import com.haiziwang.base.ServiceLocator;
import com.quarinex.component.function.net.ApiClient;
import com.quarinex.ss.account.Account;
import com.quarinex.ss.account.AccountManager;
import com.quarinex.ss.ui.product.model.KWUserOpenRoleInfo;
import com.quarinex.ss.ui.product.model.ProductDetailAndShareEarnModel;
import com.quarinex.ss.ui.product.model.ProductDetailModel;
import com.quarinex.ss.ui.product.model.ShareEarnMoneyModel;
import com.quarinex.ss.util.AppPreferences;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.HashMap;
import java.util.Map;

import product.api.ProductApi;

/**
 * 商品详情页面数据获取帮助类
 */

public class ProductDetailLoader {
    /**
     * 先获取商品详情,然后更新最新的分享赚钱信息
     */
    public static Observable<ProductDetailAndShareEarnModel> getProductDetailWithShareEarn(Context context, String productId) {
        // No "entityid" is put here, so fetchProductDetail uses the general product detail
        // endpoint for this path.
        Map<String, String> params = new HashMap<>();
        params.put("pid", productId);
        params.put("version", "1_0_11_0");

        return fetchProductDetail(params, context).flatMap(new Function<ProductDetailModel, ObservableSource<ProductDetailAndShareEarnModel>>() {

            @Override
            public ObservableSource<ProductDetailAndShareEarnModel> apply(final ProductDetailModel productDetail) throws Exception {
                // Decided on the model after applyShareEarnMoney has adjusted it.
                boolean shouldFetchShareEarnMoney = productDetail.needShowShareEarnOrPlus();
                if (shouldFetchShareEarnMoney) {
                    // If the share-earn request fails it completes empty, and defaultIfEmpty then
                    // emits the detail paired with null, so the product still loads.
                    return fetchShareEarnMoney().flatMap(new Function<ShareEarnMoneyModel, ObservableSource<ProductDetailAndShareEarnModel>>() {
                        @Override
                        public ObservableSource<ProductDetailAndShareEarnModel> apply(ShareEarnMoneyModel shareEarnMoneyModel) throws Exception {
                            return Observable.just(new ProductDetailAndShareEarnModel(productDetail, shareEarnMoneyModel.getData()));
                        }
                    }).defaultIfEmpty(new ProductDetailAndShareEarnModel(productDetail, null));
                } else {
                    return Observable.just(new ProductDetailAndShareEarnModel(productDetail, null));
                }
            }
        });
    }

    /**
     * 根据用户信息,是否从分享链接打开,商品可以分享赚的钱三个维度检查,判断是否需要显示分享赚钱
     */
    private static Observable<ProductDetailModel> applyShareEarnMoney(final ProductDetailModel productDetail, boolean openedFromShareLink) {
        // A stored share key together with opening from a share link suppresses share-earn; the
        // only call here passes false, so the later conditions decide.
        if (!TextUtils.isEmpty(ServiceLocator.getService(AddressService.class).getShareKey()) && openedFromShareLink) {
            productDetail.setShareEarnOrPlusMoney(0);
            return Observable.just(productDetail);
        } else if (productDetail.needTryToShowShareEarnOrPlus() && AppPreferences.getShowShareEarnSwitch()) {
            //可以分享赚钱
            if (AppPreferences.getCheckOpenRoleSwitch()) {
                // A logged-in user waits for isUserOpenRole: with a role the share-earn info is
                // reset, without one it is zeroed; a logged-out user is zeroed at once.
                if (AccountManager.getInstance().isLogin()) {
                    //已登录,按是否开通分销决定是否显示分享赚钱
                    return isUserOpenRole().map(new Function<Boolean, ProductDetailModel>() {
                        @Override
                        public ProductDetailModel apply(Boolean isUserOpenRole) throws Exception {
                            if (isUserOpenRole) {
                                productDetail.resetShareEarnOrPlusInfo();
                            } else {
                                productDetail.setShareEarnOrPlusMoney(0);
                            }
                            return productDetail;
                        }
                    });
                } else {
                    //未登录,不显示分享赚钱
                    productDetail.setShareEarnOrPlusMoney(0);
                }
            } else {
                // With the role check switched off, eligible products have their share-earn info
                // reset without asking the server.
                productDetail.resetShareEarnOrPlusInfo();
            }
        } else {
            productDetail.setShareEarnOrPlusMoney(0);
        }

        // Each synchronous branch emits the mutated model itself; only the role-check branch
        // returns earlier.
        return Observable.just(productDetail);
    }

    /**
     * 获取分享赚钱信息,出错时不发出数据直接结束
     */
    private static Observable<ShareEarnMoneyModel> fetchShareEarnMoney() {
        // Errors become an empty stream, so callers see completion with no item and must handle
        // that case.
        return ApiClient.create(ProductApi.class).getShareEarnMoney().onErrorResumeNext(new Function<Throwable, ObservableSource<ShareEarnMoneyModel>>() {
            @Override
            public ObservableSource<ShareEarnMoneyModel> apply(Throwable throwable) throws Exception {
                return Observable.empty();
            }
        });
    }

    public static Observable<ProductDetailModel> fetchProductDetail(Map<String, String> params, Context context) {
        String entityId = params.get("entityid");
        Observable<ProductDetailModel> observable;
        // An absent or empty entityid, or "8000", selects the product detail request; any other
        // value selects the store SKU request.
        if (TextUtils.isEmpty(entityId) || TextUtils.equals(entityId, "8000")) {
            observable = ApiClient.create(ProductApi.class).getProductDetail(params);
        } else {
            observable = ApiClient.create(ProductApi.class).getStoreSkuDetail(params);
        }

        return observable.flatMap(new Function<ProductDetailModel, ObservableSource<ProductDetailModel>>() {
            @Override
            public ObservableSource<ProductDetailModel> apply(ProductDetailModel productDetail) throws Exception {
                return applyShareEarnMoney(productDetail, false);
            }
        });
    }


    /**
     * 判断用户是否开通分销角色,该接口出错时默认认为用户未开通分销
     */
    public static Observable<Boolean> isUserOpenRole() {
        Map<String, String> map = new HashMap();
        Account account = AccountManager.getInstance().getAccount();
        // uid and skey are sent only for a logged-in user; platform "1" is sent in every case.
        if (AccountManager.getInstance().isLogin()) {
            map.put("uid", account.getUid());
            map.put("skey", account.getSkey());
        }
        map.put("platform","1");

        return ApiClient.create(ProductApi.class).getUserOpenRoleInfo(map).flatMap(new Function<KWUserOpenRoleInfo, ObservableSource<Boolean>>() {
            @Override
            public ObservableSource<Boolean> apply(KWUserOpenRoleInfo openRoleInfo) throws Exception {
                // The first data entry with a non-empty useropenroleid answers true.
                for (KWUserOpenRoleInfo.Info item : openRoleInfo.getData()) {
                    if (!TextUtils.isEmpty(item.getUseropenroleid())) {
                        return Observable.just(true);
                    }
                }
                return Observable.just(false);
            }
        }).onErrorReturn(new Function<Throwable, Boolean>() {
            @Override
            public Boolean apply(Throwable throwable) throws Exception {
                return false;
            }
        });
    }
}
