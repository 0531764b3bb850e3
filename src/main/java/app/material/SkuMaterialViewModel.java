/*
 * Loads paged share material for a set of SKUs and copies a shortened share text for a chosen
 * item. setSkuList must run first, since it fills the SKU ids sent with every page request.
 * reload, loadMore and loadMaterials then share pageNo, and each response is published through
 * materialList along with the has-more flag and the page status. shareItem fetches a share key,
 * converts the item's link to a short URL and copies the resulting text, reporting failures by
 * toast.
 */
package app.material;

import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.quarinex.component.function.net.ApiClient;
import com.quarinex.component.mvp.PD_RelatedSkuList;
import com.quarinex.materiallibrary.MaterialDataTransformer;
import com.quarinex.materiallibrary.MaterialListBody;
import com.quarinex.materiallibrary.PagedResult;
import com.quarinex.materiallibrary.model.ConvertUrlModel;
import com.quarinex.materiallibrary.model.ItemMaterialPostBean;
import com.quarinex.materiallibrary.share.WeChatChecker;

import app.component.core.AppContainer;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.util.RxTransformers;
import app.api.MaterialApi;

public class SkuMaterialViewModel extends BaseViewModel {

    /**
     * A full page of this size is taken to mean another page may exist.
     */
    private static final int PAGE_SIZE = 10;
    private int pageNo = 1;
    /**
     * Null until setSkuList runs; sent as-is with each page request.
     */
    private String[] skuIds;
    private List<PD_RelatedSkuList> relatedSkus = new ArrayList<>();
    public final MutableLiveData<PagedResult<ItemMaterialPostBean>> materialList = new MutableLiveData<>();
    private PagedResult<ItemMaterialPostBean> listData = new PagedResult<>();
    public final MutableLiveData<ItemMaterialPostBean> copiedItem = new MutableLiveData<>();

    public SkuMaterialViewModel(Application application) {
        super(application);
    }

    public void setSkuList(List<PD_RelatedSkuList> skuList) {
        relatedSkus.clear();
        // skuIds is rebuilt to hold every SKU in list order, while relatedSkus keeps only entries
        // with an attribute list and non-empty sale-attribute text.
        skuIds = new String[skuList.size()];
        for (int i = 0; i < skuList.size(); i++) {
            PD_RelatedSkuList item = skuList.get(i);
            skuIds[i] = item.getSkuid();
            if (item.getAttrlist() != null && !TextUtils.isEmpty(item.getSkusaleattrtext())) {
                relatedSkus.add(item);
            }
        }
    }

    public void reload() {
        pageNo = 1;
        loadMaterials();
    }

    public void loadMaterials() {
        ApiClient.create(MaterialApi.class)
                .postMaterialList("https://material.shop.example/mmzstore/material/querySkuMaterial.do", MaterialListBody.create(pageNo, PAGE_SIZE, skuIds))
                .compose(MaterialDataTransformer.parseListResponse(ItemMaterialPostBean.class))
                .compose(RxTransformers.applySchedulers())
                .subscribe(new Consumer<List<ItemMaterialPostBean>>() {
                    @Override
                    public void accept(List<ItemMaterialPostBean> value) throws Exception {
                        // For example, 10 items sets has-more to true and 7 sets it to false. A
                        // last page of exactly 10 leaves has-more true until an empty page
                        // arrives.
                        setHasMore(value.size() == PAGE_SIZE);
                        // The same listData object is reused; it carries only the page just
                        // fetched, tagged REFRESH for page 1 and LOAD_MORE after that.
                        listData.setLevel(pageNo == 1 ? PagedResult.LoadType.REFRESH : PagedResult.LoadType.LOAD_MORE);
                        listData.setData(value);
                        materialList.setValue(listData);
                        // Only an empty first page shows the empty state; an empty later page just
                        // ends paging through the has-more flag.
                        if (pageNo == 1 && value.isEmpty()) {
                            showEmpty();
                        } else {
                            showLoading();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        // Undoes loadMore's increment so the next loadMore asks for the failed
                        // page again; for example, page 3 failing leaves pageNo at 2.
                        if (pageNo > 1) {
                            pageNo--;
                        }
                        handleError(e);
                    }
                });
    }

    public void loadMore() {
        // Incremented before the request; loadMaterials rolls it back on failure.
        pageNo++;
        loadMaterials();
    }

    public void shareItem(final ItemMaterialPostBean item) {
        hideLoading();
        // Same share-key extras as MaterialShareViewModel.buildShareKey.
        Map<String, String> extras = new HashMap<>();
        extras.put("share_key_title", item.getSkuTitle());
        extras.put("share_key_link", String.format("https://w.shop.example/item/%s.html", item.getSkuId()));
        extras.put("share_key_link_type", "27");
        extras.put("share_key_second_type", "1");
        WeChatChecker.getShareKey(extras)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {

                    @Override
                    public void accept(String value) throws Exception {
                        // The running state ends once the key arrives; the short-link step reports
                        // only through copiedItem or a toast.
                        showLoading();
                        convertAndCopy(item.getOriginShareLink(value), item);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        showLoading();
                        AppContainer.getInstance().getToast().show(getApplication(), "获取key失败");
                    }
                });
    }

    private void convertAndCopy(String value, ItemMaterialPostBean item) {
        ApiClient.create(MaterialApi.class)
                .convertShortUrl("https://short.shop.example/api/v1/convert", value)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ConvertUrlModel>() {

                    @Override
                    public void accept(ConvertUrlModel shortUrl) throws Exception {
                        // Only a non-empty short URL is copied, and copiedItem then carries the
                        // item that was copied.
                        if (!TextUtils.isEmpty(shortUrl.getData())) {
                            // copy to clipboard
                            String copyText = item.getShareContent(shortUrl.getData());
                            ClipboardManager cmb = (ClipboardManager) getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
                            cmb.setPrimaryClip(ClipData.newPlainText(copyText, copyText));
                            copiedItem.setValue(item);
                        } else {
                            AppContainer.getInstance().getToast().show(getApplication(), "获取短链接失败");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        // A failed request shows the same toast as an empty short URL.
                        AppContainer.getInstance().getToast().show(getApplication(), "获取短链接失败");
                    }
                });
    }
}
