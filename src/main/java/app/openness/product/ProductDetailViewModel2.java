/*
 * Saves a product's pictures and videos to the device and reports progress through a LiveData
 * stream of DetailResult objects. loadProductImages posts a start state, builds the media list
 * once and keeps it in imageList, then hands the list to ImageDownloader on an Rx chain. The chain
 * maps the download outcome to a final state and posts it back. The processing flag is shared
 * between the call and the Rx callbacks, so a call made while a download runs is turned away
 * instead of starting a second one.
 */
package app.openness.product;

import android.app.Application;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.text.TextUtils;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.alibaba.fastjson.JSON;
import com.quarinex.kwmodelvideoandimage.model.ProductImageOrVideoModel;
import com.quarinex.kwmoduleopenness.model.DetailResult;
import com.quarinex.kwmoduleopenness.model.OpennessPD_DetailList;
import com.quarinex.kwmoduleopenness.model.OpennessPD_PicList;
import com.quarinex.kwmoduleopenness.model.OpennessProductDetailModel;
import com.quarinex.kwmoduleopenness.util.ImageDownloadResult;
import com.quarinex.kwmoduleopenness.util.ImageDownloader;

import app.util.RxTransformers;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

public class ProductDetailViewModel2 extends AndroidViewModel {

    public static final int STATE_IDLE = 0;
    public static final int STATE_LOADING = 1;
    /**
     * Set to loading before the download starts and back to idle in both the success and the error
     * callback.
     */
    private int processing = STATE_IDLE;
    public final MutableLiveData<DetailResult> resultLiveData = new MutableLiveData<>();
    /**
     * Built on the first call and reused on later calls, so a later call with a different model
     * still downloads the first model's media.
     */
    private ArrayList<ProductImageOrVideoModel> imageList;

    public ProductDetailViewModel2(Application application) {
        super(application);
    }

    public void loadProductImages(OpennessProductDetailModel model) {
        // A repeated call during a download posts state 2 and returns without touching the running
        // chain.
        if (processing == STATE_LOADING) {
            DetailResult result = new DetailResult();
            result.state = 2;
            resultLiveData.setValue(result);
            return;
        }
        processing = STATE_LOADING;
        DetailResult result = new DetailResult();
        result.state = 1;
        resultLiveData.setValue(result);

        if (imageList == null) {
            imageList = new ArrayList<>();
            List<OpennessPD_PicList> pic_list = model.getPic_list();
            String cover = null;
            for (int i = 0; pic_list != null && i < pic_list.size(); i++) {
                String url = pic_list.get(i).getUrl();
                ProductImageOrVideoModel imageModel = new ProductImageOrVideoModel();
                imageModel.setUrl(url);
                imageModel.setType(0);
                imageList.add(imageModel);
                if (TextUtils.isEmpty(cover)) {
                    cover = url;
                }
            }

            // Videos (detail channel 6) are placed in front of the images.
            List<OpennessPD_DetailList> detail_list = model.getDetail_list();
            for (int i = 0; detail_list != null && i < detail_list.size(); i++) {
                OpennessPD_DetailList item = detail_list.get(i);
                if (item != null && item.getDetailchannel() == 6) {
                    String detailinfo = item.getDetailinfo();
                    if (!TextUtils.isEmpty(detailinfo)) {
                        // detailinfo holds a JSON object for the media entry; entries whose parsed
                        // url is empty are skipped.
                        ProductImageOrVideoModel imageModel = JSON.parseObject(detailinfo, ProductImageOrVideoModel.class);
                        String url = imageModel.getUrl();
                        if (!TextUtils.isEmpty(url)) {
                            imageModel.setType(1);
                            // Inserting at index 0 puts each video ahead of everything added so
                            // far, so pictures A, B and videos V1, V2 end up as V2, V1, A, B.
                            imageList.add(0, imageModel);
                        }
                    }
                }
            }
        }

        Observable.create(new ImageDownloader(getApplication(), imageList))
                .map(new Function<ImageDownloadResult, DetailResult>() {
                    @Override
                    public DetailResult apply(ImageDownloadResult result) throws Exception {
                        DetailResult detailResult = new DetailResult();
                        // Success needs one saved path per list entry. With 4 entries and only 3
                        // paths, the result is state -1 carrying the downloader's message.
                        if (result.paths != null && result.paths.size() == imageList.size()) {
                            detailResult.state = 3;
                            for (String path : result.paths) {
                                // Each saved file is passed to the media scanner so it is added to
                                // the device's media store; the completion callback does nothing.
                                MediaScannerConnection.scanFile(getApplication(), new String[]{path}, null,
                                        new MediaScannerConnection.OnScanCompletedListener() {
                                            @Override
                                            public void onScanCompleted(String path, Uri uri) {
                                            }
                                        });
                            }

                        } else {
                            detailResult.errorMessage = result.errorMessage;
                            detailResult.state = -1;
                        }
                        return detailResult;
                    }
                })
                .compose(RxTransformers.applySchedulers())
                .subscribe(new Consumer<DetailResult>() {
                    @Override
                    public void accept(DetailResult result) throws Exception {
                        resultLiveData.setValue(result);
                        // The flag is cleared only after the final result has been posted.
                        processing = STATE_IDLE;
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // An error anywhere in the chain also frees the flag and posts a result
                        // that carries only a fixed error message.
                        processing = STATE_IDLE;
                        DetailResult result = new DetailResult();
                        result.errorMessage = "保存失败";
                        resultLiveData.setValue(result);
                    }
                });
    }
}
