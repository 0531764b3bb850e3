/*
 * Prepares a product's share material in three parallel parts: a mini-program code image saved to
 * the device, the item's images or videos downloaded locally, and a shortened share link.
 * shareWithMedia and prepareMedia first obtain a share key from WeChatChecker, then zip the three
 * per-part observables. Each part turns its own failure into a ShareResult instead of erroring.
 * shareWithMedia folds the three into one result and copies the share text, while prepareMedia
 * publishes all three. downloadMedia separately downloads user-selected items and reports through
 * downloadState.
 */
package app.material;

import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.alibaba.fastjson.JSONObject;
import com.quarinex.component.function.net.ApiClient;
import com.quarinex.component.util.MediaSaver;
import com.quarinex.materiallibrary.MaterialDownloadResult;
import com.quarinex.materiallibrary.MaterialImageDownloader;
import com.quarinex.materiallibrary.MaterialVideoDownloader;
import com.quarinex.materiallibrary.ShareResult;
import com.quarinex.materiallibrary.model.ConvertUrlModel;
import com.quarinex.materiallibrary.model.ItemMaterialPostBean;
import com.quarinex.materiallibrary.model.SelectableMediaItem;
import com.quarinex.materiallibrary.share.WeChatChecker;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Function3;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.util.MiniProgramCodeUrl;
import app.util.RxTransformers;
import app.api.MaterialApi;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

public class MaterialShareViewModel extends BaseViewModel {

    /**
     * Set by createMediaObservable only when every requested file got a local path, otherwise it
     * keeps its previous value.
     */
    private MaterialDownloadResult downloadResult;
    /**
     * Single combined outcome of shareWithMedia, including its failure case.
     */
    public final MutableLiveData<ShareResult> shareResult = new MutableLiveData<>();
    /**
     * The three per-part results from prepareMedia, in the order mini code, media, short link.
     */
    public MutableLiveData<List<ShareResult>> mediaResults = new MutableLiveData<>();
    /**
     * Complete downloads from downloadMedia; incomplete or failed ones go to status instead.
     */
    public final MutableLiveData<MaterialDownloadResult> downloadState = new MutableLiveData<>();

    public MaterialShareViewModel(Application application) {
        super(application);
    }

    public void shareWithMedia(final ItemMaterialPostBean item) {
        hideLoading();
        // Built before the share key arrives, but Observable.create is lazy, so the download only
        // starts when the zip below subscribes.
        final Observable<ShareResult> mediaObservable = createMediaObservable(item);

        // The share key is fetched on the IO scheduler and delivered on the main thread because
        // the zip needs it as input. If this step fails, the whole share is skipped and the error
        // message goes to status.
        buildShareKey(item)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String shareKey) throws Exception {
                        // zip waits for one emission from each source and pairs them. Each source
                        // maps its own errors to a failed ShareResult via onErrorReturn, so a
                        // failing request or download still yields a value instead of erroring the
                        // zip.
                        Observable.zip(
                                createMiniCode(shareKey, item),
                                mediaObservable,
                                createShortLinkObservable(shareKey, item),
                                new Function3<ShareResult, ShareResult, ShareResult, ShareResult>() {
                                    @Override
                                    public ShareResult apply(ShareResult miniCodeResult, ShareResult mediaResult, ShareResult shortLinkResult) throws Exception {
                                        ShareResult compose = new ShareResult();
                                        // Starts as success and is flipped by the first failing
                                        // part, checked in the order mini code, media, short link.
                                        // For example, if media and short link both fail, the
                                        // message is the media part's. The mini code part sets no
                                        // message on failure.
                                        compose.success = true;
                                        List<ShareResult> results = new ArrayList<>();
                                        results.add(miniCodeResult);
                                        results.add(mediaResult);
                                        results.add(shortLinkResult);
                                        // The share text always comes from the short link part,
                                        // even when another part failed.
                                        compose.content = shortLinkResult.content;
                                        for (ShareResult result : results) {
                                            if (!result.success) {
                                                compose.success = false;
                                                compose.message = result.message;
                                                break;
                                            }
                                        }
                                        return compose;
                                    }
                                }
                        ).compose(RxTransformers.applySchedulers()).subscribe(new Consumer<ShareResult>() {
                            @Override
                            public void accept(ShareResult shareResult) throws Exception {
                                // Both outcomes end the running state and publish a result, but
                                // the share text is copied only when all three parts succeeded.
                                showLoading();
                                if (shareResult.success) {
                                    copyToClipboard(shareResult.content);
                                }
                                // Qualified because this consumer's parameter shadows the field of
                                // the same name.
                                MaterialShareViewModel.this.shareResult.setValue(shareResult);
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable e) throws Exception {
                                showLoading();
                                ShareResult result = new ShareResult();
                                result.message = "素材保存失败";
                                // Here the unqualified name refers to the field, since this
                                // consumer's parameter is e.
                                shareResult.setValue(result);
                            }
                        });
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        showError(e.getMessage());
                    }
                });
    }

    // 准备素材
    public void prepareMedia(final ItemMaterialPostBean item) {
        hideLoading();
        final Observable<ShareResult> mediaObservable = createMediaObservable(item);

        buildShareKey(item)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String shareKey) throws Exception {
                        // Same three parts as shareWithMedia, but the results are passed on
                        // unmerged so each part's outcome stays visible.
                        Observable.zip(
                                createMiniCode(shareKey, item),
                                mediaObservable,
                                createShortLinkObservable(shareKey, item),
                                new Function3<ShareResult, ShareResult, ShareResult, List<ShareResult>>() {

                                    @Override
                                    public List<ShareResult> apply(ShareResult miniCodeResult, ShareResult mediaResult, ShareResult shortLinkResult) throws Exception {
                                        List<ShareResult> result = new ArrayList<>();
                                        result.add(miniCodeResult);
                                        result.add(mediaResult);
                                        result.add(shortLinkResult);
                                        return result;
                                    }
                                }
                        ).compose(RxTransformers.applySchedulers()).subscribe(new Consumer<List<ShareResult>>() {
                            @Override
                            public void accept(List<ShareResult> shareResults) throws Exception {
                                mediaResults.setValue(shareResults);
                            }
                        });
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        showError(e.getMessage());
                    }
                });
    }

    public Observable<String> buildShareKey(ItemMaterialPostBean item) {
        // Share-key request data: the SKU title, the item page URL built by inserting the SKU id
        // into a fixed pattern, and two fixed type codes passed through unchanged.
        // SkuMaterialViewModel.shareItem builds identical extras.
        Map<String, String> extras = new HashMap<>();
        extras.put("share_key_title", item.getSkuTitle());
        extras.put("share_key_link", String.format("https://w.shop.example/item/%s.html", item.getSkuId()));
        extras.put("share_key_link_type", "27");
        extras.put("share_key_second_type", "1");
        return WeChatChecker.getShareKey(extras);
    }

    private Observable<ShareResult> createMiniCode(String shareKey, ItemMaterialPostBean item) {
        // The scene string joins a fixed prefix, the SKU id and the share key with underscores;
        // for example, SKU 123 and key abc give 8000_123_abc.
        JSONObject payload = new JSONObject();
        payload.put("page", "pages/item/index");
        payload.put("scene", "8000_" + item.getSkuId() + "_" + shareKey);
        // Sent as a JSON body with an explicit UTF-8 content type.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), payload.toString());
        return ApiClient.create(MaterialApi.class)
                .postShareMaterial(MiniProgramCodeUrl.getMiniCodeUrl(), body)
                .map(new Function<ResponseBody, byte[]>() {
                    @Override
                    public byte[] apply(ResponseBody pushResponse) throws Exception {
                        // bytes() reads the whole response into memory before it is saved.
                        return pushResponse.bytes();
                    }
                })
                .map(new Function<byte[], ShareResult>() {
                    @Override
                    public ShareResult apply(byte[] bytes) throws Exception {
                        // Stores the code image through MediaSaver, and the part counts as
                        // successful once this returns.
                        MediaSaver.INSTANCE.saveBitmapBytes(getApplication(), bytes, null, null);
                        ShareResult result = new ShareResult();
                        result.success = true;
                        return result;
                    }
                })
                .onErrorReturn(new Function<Throwable, ShareResult>() {
                    @Override
                    public ShareResult apply(Throwable throwable) throws Exception {
                        // Any failure in the request, the read or the save becomes an unsuccessful
                        // result with no message.
                        ShareResult result = new ShareResult();
                        result.success = false;
                        return result;
                    }
                });
    }

    private Observable<ShareResult> createMediaObservable(final ItemMaterialPostBean item) {
        // Videos take priority: if the item has any shown video, only videos are fetched,
        // otherwise its shown pictures are. getShowedVideo must not return null, or size() throws.
        if (item.getShowedVideo().size() > 0) {
            return Observable.create(new MaterialVideoDownloader(getApplication(), item.getShowedVideo()))
                    .map(new Function<MaterialDownloadResult, ShareResult>() {
                        @Override
                        public ShareResult apply(MaterialDownloadResult result) throws Exception {
                            ShareResult shareResult = new ShareResult();
                            // Success needs one local path per requested video. For example, 2
                            // videos with 1 path is not marked successful and carries the
                            // downloader's errorMessage.
                            if (result.paths != null && result.paths.size() == item.getShowedVideo().size()) {
                                downloadResult = result;
                                shareResult.success = true;
                            } else {
                                shareResult.message = result.errorMessage;
                            }
                            return shareResult;
                        }
                    })
                    .onErrorReturn(new Function<Throwable, ShareResult>() {
                        @Override
                        public ShareResult apply(Throwable throwable) throws Exception {
                            // Downloader errors become a failed result carrying the exception
                            // message.
                            ShareResult result = new ShareResult();
                            result.success = false;
                            result.message = throwable.getMessage();
                            return result;
                        }
                    });
        } else {
            return Observable.create(new MaterialImageDownloader(getApplication(), item.getShowedPics()))
                    .map(new Function<MaterialDownloadResult, ShareResult>() {
                        @Override
                        public ShareResult apply(MaterialDownloadResult result) throws Exception {
                            ShareResult shareResult = new ShareResult();
                            // Same completeness rule as the video branch, applied to the shown
                            // pictures.
                            if (result.paths != null && result.paths.size() == item.getShowedPics().size()) {
                                downloadResult = result;
                                shareResult.success = true;
                            } else {
                                shareResult.message = result.errorMessage;
                            }
                            return shareResult;
                        }
                    })
                    .onErrorReturn(new Function<Throwable, ShareResult>() {
                        @Override
                        public ShareResult apply(Throwable throwable) throws Exception {
                            ShareResult result = new ShareResult();
                            result.success = false;
                            result.message = throwable.getMessage();
                            return result;
                        }
                    });
        }
    }


    private Observable<ShareResult> createShortLinkObservable(final String shareKey, final ItemMaterialPostBean item) {
        // getOriginShareLink runs as soon as this method is called, not at subscription, and its
        // link is then sent to the conversion service.
        return Observable.just(item.getOriginShareLink(shareKey))
                .flatMap(new Function<String, ObservableSource<ShareResult>>() {
                    @Override
                    public ObservableSource<ShareResult> apply(String linkUrl) throws Exception {
                        return ApiClient.create(MaterialApi.class)
                                .convertShortUrl("https://short.shop.example/api/v1/convert", linkUrl)
                                .map(new Function<ConvertUrlModel, ShareResult>() {
                                    @Override
                                    public ShareResult apply(ConvertUrlModel model) throws Exception {
                                        ShareResult result = new ShareResult();
                                        // A null or empty short link counts as failure; otherwise
                                        // item.getShareContent builds the share text from it.
                                        if (!TextUtils.isEmpty(model.getData())) {
                                            result.success = true;
                                            result.content = item.getShareContent(model.getData());
                                        } else {
                                            result.message = "获取分享链接失败";
                                            result.success = false;
                                        }
                                        return result;
                                    }
                                }).onErrorReturn(new Function<Throwable, ShareResult>() {
                                    @Override
                                    public ShareResult apply(Throwable throwable) throws Exception {
                                        ShareResult result = new ShareResult();
                                        result.message = "接口请求异常";
                                        result.success = false;
                                        return result;
                                    }
                                });
                    }
                });
    }

    private void copyToClipboard(String value) {
        // Null or empty text is skipped, so no clipboard entry is made.
        if (TextUtils.isEmpty(value)) {
            return;
        }
        // copy to clipboard
        ClipboardManager cmb = (ClipboardManager) getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // The text doubles as the clip label.
        cmb.setPrimaryClip(ClipData.newPlainText(value, value));
    }

    public void downloadMedia(final List<SelectableMediaItem> items) {
        hideLoading();
        // Each item's picUrl is used as the download URL, for videos as well.
        List<String> urls = new ArrayList<>();
        for (SelectableMediaItem item : items) {
            urls.add(item.picUrl);
        }
        // The video downloader is used only for a single video item. Any other selection,
        // including several items that contain videos or an empty list, goes to the image
        // downloader.
        if (items.size() == 1 && items.get(0).isVideo()) {
            Observable.create(new MaterialVideoDownloader(getApplication(), urls))
                    .compose(RxTransformers.applySchedulers())
                    .subscribe(new Consumer<MaterialDownloadResult>() {
                        @Override
                        public void accept(MaterialDownloadResult result) throws Exception {
                            // Success requires one local path per selected item; for example, 3
                            // selected and 2 paths reports a failure.
                            if (result.paths != null && result.paths.size() == items.size()) {
                                downloadState.setValue(result);
                                showLoading();
                            } else {
                                showError("视频下载失败");
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable e) throws Exception {
                            // Stream errors get the same message as an incomplete download.
                            showError("视频下载失败");
                        }
                    });
        } else {
            Observable.create(new MaterialImageDownloader(getApplication(), urls))
                    .compose(RxTransformers.applySchedulers())
                    .subscribe(new Consumer<MaterialDownloadResult>() {
                        @Override
                        public void accept(MaterialDownloadResult result) throws Exception {
                            // Same completeness rule, so an empty selection passes if the
                            // downloader returns an empty, non-null path list.
                            if (result.paths != null && result.paths.size() == items.size()) {
                                downloadState.setValue(result);
                                showLoading();
                            } else {
                                showError("图片下载失败");
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable e) throws Exception {
                            showError("图片下载失败");
                        }
                    });
        }

    }
}
