/*
 * Pages through a material pool for the UI and prepares share text for one item. refresh and
 * loadMore set the page counter and call requestPool, which posts the page request and reuses one
 * PagedResult marked as a refresh or an append. If a later page fails, requestPool rolls the
 * counter back. share fetches a share key, then shortenAndCopy shortens the key-bearing link,
 * copies the item's share text to the clipboard and posts the item to shareResult. Every
 * subscription goes into one CompositeDisposable that onCleared disposes.
 */
package app.material;

import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import app.api.MaterialApi;
import app.component.core.AppContainer;
import app.util.RxTransformers;

import com.quarinex.component.function.net.ApiClient;
import com.quarinex.materiallibrary.MaterialDataTransformer;
import com.quarinex.materiallibrary.PagedResult;
import com.quarinex.materiallibrary.model.ConvertUrlModel;
import com.quarinex.materiallibrary.model.ItemMaterialPostBean;
import com.quarinex.materiallibrary.share.WeChatChecker;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MaterialPoolViewModel extends BaseViewModel {


    public final MutableLiveData<PagedResult<ItemMaterialPostBean>> poolList = new MutableLiveData<>();
    public final MutableLiveData<ItemMaterialPostBean> shareResult = new MutableLiveData<>();
    /**
     * A 1-based page counter. loadMore moves it forward before the request, and requestPool's
     * error path may move it back.
     */
    private int pageNum = 1;
    private static final int PAGE_SIZE = 10;
    /**
     * One instance is changed and posted again for every page, so observers receive the same
     * object each time. They must read its level to tell a replace from an append.
     */
    private PagedResult<ItemMaterialPostBean> pageState = new PagedResult<>();
    private final CompositeDisposable disposables = new CompositeDisposable();


    public MaterialPoolViewModel(Application application) {
        super(application);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Disposing stops requests still in flight from delivering results to LiveData or the
        // clipboard after the ViewModel is gone.
        disposables.dispose();
    }

    public void refresh(String poolId) {
        pageNum = 1;
        requestPool(poolId);
    }

    public void loadMore(String poolId) {
        pageNum++;
        requestPool(poolId);
    }


    private void requestPool(String pool) {
        // Captured so that the callbacks judge the page this request asked for, even if refresh or
        // loadMore has changed pageNum since.
        final int page = pageNum;
        Map<String, Object> requestBody = new HashMap<>();
        requestBody.put("pageNum", String.valueOf(pageNum));
        requestBody.put("pageSize", String.valueOf(PAGE_SIZE));
        requestBody.put("uid", AppContainer.getInstance().getAuthAccount().getUid());
        requestBody.put("skey", AppContainer.getInstance().getAuthAccount().getSkey());
        requestBody.put("poolId", pool);
        requestBody.put("origin", "mmz_origin_rkhy");
        disposables.add(ApiClient.create(MaterialApi.class)
                .postMaterialQuery("https://material.example/mmzstore/material/queryMaterialPool.do", requestBody)
                .compose(MaterialDataTransformer.parseListResponse(ItemMaterialPostBean.class))
                .compose(RxTransformers.applySchedulers())
                .subscribe(new Consumer<List<ItemMaterialPostBean>>() {
                    @Override
                    public void accept(List<ItemMaterialPostBean> itemMaterialPostBeans) throws Exception {
                        onPoolLoaded(itemMaterialPostBeans);
                    }

                    public void onPoolLoaded(List<ItemMaterialPostBean> itemMaterialPostBeans) throws Exception {
                        // A full page is taken to mean more may follow: 10 items sets hasMore,
                        // while 7 clears it.
                        setHasMore(itemMaterialPostBeans.size() == PAGE_SIZE);
                        pageState.setLevel(page == 1 ? PagedResult.LoadType.REFRESH : PagedResult.LoadType.LOAD_MORE);
                        pageState.setData(itemMaterialPostBeans);
                        poolList.setValue(pageState);
                        // Only an empty first page shows the empty state; an empty later page
                        // still goes through showLoading.
                        if (page == 1 && itemMaterialPostBeans.isEmpty()) {
                            showEmpty();
                        } else {
                            showLoading();
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        onError(throwable);
                    }

                    public void onError(Throwable throwable) throws Exception {
                        // Rolls back only a failed load-more that is still the latest page. If
                        // page 3 fails while pageNum is 3, the counter returns to 2, so the next
                        // loadMore asks for 3 again. After an intervening refresh, pageNum is 1
                        // and stays there.
                        if (page > 1 && pageNum == page) {
                            pageNum--;
                        }
                        handleError(throwable);
                    }
                }));

    }

    public void share(final ItemMaterialPostBean item) {
        hideLoading();
        Map<String, String> params = new HashMap<>();
        params.put("share_key_title", item.getSkuTitle());
        params.put("share_key_link", String.format("https://shop.example/item/%s.html", item.getSkuId()));
        params.put("share_key_link_type", "27");
        params.put("share_key_second_type", "2");
        // The key request runs on io and its result comes back on the main thread. There, the link
        // from getOriginShareLink with that key is passed on to be shortened. A failed key request
        // shows an error, and nothing is copied.
        disposables.add(WeChatChecker.getShareKey(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String shareKey) throws Exception {
                        onShareKey(shareKey);
                    }

                    public void onShareKey(String key) throws Exception {
                        shortenAndCopy(item.getOriginShareLink(key), item);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        onError(throwable);
                    }

                    public void onError(Throwable throwable) throws Exception {
                        showError("获取key失败");
                    }
                }));
    }

    private void shortenAndCopy(String originLink, final ItemMaterialPostBean item) {
        String url = "https://short.example/api/v1/convert";
        disposables.add(ApiClient.create(MaterialApi.class)
                .convertShortUrl(url, originLink)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ConvertUrlModel>() {
                    @Override
                    public void accept(ConvertUrlModel model) throws Exception {
                        onConverted(model);
                    }

                    public void onConverted(final ConvertUrlModel model) throws Exception {
                        // A null or empty short link is treated like a failed request: the same
                        // error text, no clipboard write and no shareResult.
                        if (!TextUtils.isEmpty(model.getData())) {
                            showLoading();
                            String text = item.getShareContent(model.getData());
                            ClipboardManager clipboardManager = (ClipboardManager) getApplication()
                                    .getSystemService(Context.CLIPBOARD_SERVICE);
                            // The share text serves as both the clip label and its content.
                            // shareResult is posted only after the clipboard holds it.
                            clipboardManager.setPrimaryClip(ClipData.newPlainText(text, text));
                            shareResult.setValue(item);

                        } else {
                            showError("获取短链接失败");
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        onError(throwable);
                    }

                    public void onError(Throwable throwable) throws Exception {
                        showError("获取短链接失败");
                    }
                }));
    }
}
