/*
 * Shares a ShareEntity to WeChat through its open SDK, as a web page card, a mini program card or
 * an image message. share() picks one path from the entity's fields and extras: link only, mini
 * program card, a supplied image (optionally with a QR code bar added), an H5, server or native
 * poster, or a plain web page. Each path loads or builds its image on an RxJava io thread and
 * returns to the main thread. All of them end in sendMediaMessage, which trims the text and calls
 * sendReq. A local broadcast subscription registered first turns WeChat's response code into
 * ShareListener callbacks.
 */
package share.channel;

import okhttp3.ResponseBody;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import android.content.BroadcastReceiver;

import broadcast.LocalBroadcastHelper;
import com.quarinex.component.base.KidBaseActivity;
import com.quarinex.component.dialog.KidDialogFragment;
import com.quarinex.component.function.net.ApiClient;
import com.quarinex.component.h5.H5DefaultCallback;
import com.quarinex.component.share.ShareSceneUtil;
import com.quarinex.component.util.KwCommonUtils;
import com.quarinex.kwmoduleshare.R;
import com.quarinex.kwmoduleshare.ShareUtils2;
import com.quarinex.kwmoduleshare.ShareHelper;
import com.quarinex.kwmoduleshare.ShareListener;
import com.quarinex.kwmoduleshare.WechatRespHandler;
import com.quarinex.kwmoduleshare.fragment.KwRkShareFragment;
import com.quarinex.kwmoduleshare.fragment.KwRkShareLongBitmapFragment;
import com.quarinex.kwmoduleshare.fragment.KwShareFragment;
import com.quarinex.kwmoduleshare.fragment.KwShareLongBitmapFragment;
import com.quarinex.kwmoduleshare.fragment.KwSharePosterOptionFragment;
import com.quarinex.kwmoduleshare.model.KwShareParamBox;
import com.quarinex.kwmoduleshare.model.ShareEntity;
import com.quarinex.kwmoduleshare.model.ShareImage;
import com.quarinex.kwmoduleshare.model.ShareWxModel;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.component.core.AppContainer;
import app.component.core.AuthAccount;
import app.share.ShareDataRepository;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.ReplaySubject;

import java.io.File;
import java.util.Objects;
import java.util.concurrent.Callable;

import com.trello.rxlifecycle2.android.FragmentEvent;
import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import share.api.UploadService;

/**
 * Channel whose getType and getSequence return 1 and getChannel returns "5"; the parameter box
 * passed to the constructor supplies the WeChat app id, fallback drawable and share skin.
 */
public class WechatShare extends IShareChannel {

    /**
     * Chooses which tracking call share() makes after dispatch: when empty, only the share type is
     * tracked; otherwise this event id is tracked with the title resource.
     */
    private String clickEventId;
    /**
     * Character limits used by sendMediaMessage: a title or description whose length reaches the
     * limit is cut to exactly that many characters.
     */
    private static final int titleMaxLength = 512;
    private static final int contentMaxLength = 1024;

    /**
     * Only the first character gets the smaller span in applySubText, so this prefix has to stay a
     * single character.
     */
    private static final String currencyPrefix = "¥";

    public WechatShare(KwShareParamBox paramBox) {
        super(paramBox);
    }

    public void setClickEventId(String clickEventId) {
        this.clickEventId = clickEventId;
    }

    /**
     * Dispatch order matters: the response receiver is registered before any send so WeChat's
     * answer is not missed. Link-only is checked first, then the mini program card, then supplied
     * image bytes, then the poster, then the mini program card again, and the web page card is the
     * last fallback.
     */
    @SuppressLint("NewApi")
    @Override
    public void share(Fragment fragment, String variantLabel, ShareListener listener) {

        // A new SDK handle is created on every call from the fragment's context and the app id in
        // the WX model, then handed down to every send helper.
        IWXAPI api = WXAPIFactory.createWXAPI(fragment.getContext(), getParamBox().getWXModel().getAppId());

        registerWxResponse(fragment, listener);

        ShareEntity shareEntity = getParamBox().getShareEntity();

        // Supplied image bytes switch to image sharing; a null or zero-length array leaves this
        // false.
        boolean posterImageMode = shareEntity.getImageBytes() != null
                && shareEntity.getImageBytes().length > 0;

        // Both the mini program user name and its path must be non-empty before any mini program
        // card can be built.
        boolean miniProgramInfoValid = !TextUtils.isEmpty(shareEntity.getUserName())
                && !TextUtils.isEmpty(shareEntity.getPath());

        // Negated OR, with && binding tighter than ||: true only when an icon or big icon is set,
        // the title is set, extras exist and the "share_poster_first_when_wechat_circle" flag is
        // on. Example: icon "a.png", empty big icon, title "T", flag true gives true; the same
        // with an empty title gives false.
        boolean posterMode = !(TextUtils.isEmpty(shareEntity.getIcon())
                && TextUtils.isEmpty(shareEntity.getBigIcon())
                || TextUtils.isEmpty(shareEntity.getTitle())
                || shareEntity.getExtras() == null
                || !shareEntity.getExtras().getBoolean("share_poster_first_when_wechat_circle"));

        // isPosterMode() returns false in this class, so the poster branch below is not taken here
        // and messages go to the chat session scene; an override returning true enables both the
        // poster and the timeline scene.
        boolean dependentMode = isPosterMode();
        // The loading indicator is shown before any work starts; hideLoading3 calls sit at the
        // ends of the send pipelines.
        if (fragment.getActivity() instanceof KidBaseActivity) {
            ((KidBaseActivity) fragment.getActivity()).showLoading2();
        }

        //只分享链接
        if (shareEntity.getExtras().getBoolean("key_share_rk_only_link")) {

            // The link-only flag forces a plain web page card with the normal icon and returns
            // before tracking runs.
            shareWithIcon(false, api, fragment, shareEntity);

            return;
        }

        // Compares class names exactly, so a subclass of KwShareFragment does not count as the
        // common share fragment.
        boolean isKwCommonShare = shareEntity.getExtras().getBoolean("key_share_from_rk_common_share")
                && KwShareFragment.class.getName().equals(fragment.getClass().getName());

        //可以分享成小程序卡片的情况
        if ((fragment instanceof KwRkShareFragment || isKwCommonShare)
                && miniProgramInfoValid
                && !dependentMode) {
            // This early card path also returns before the tracking calls at the end of share().
            shareLink(api, fragment, shareEntity);
            return;
        }

        // Image bytes take priority over poster and card settings once the earlier returns are
        // passed.
        if (posterImageMode) {

            // With this flag a bottom bar carrying a QR or mini program code is drawn onto the
            // image before it is sent.
            if (shareEntity.getExtras().getBoolean("key_share_add_qr_code_to_pic_bottom")) {

                shareWithQrCode(fragment, api, shareEntity);

            } else {
                // 图片形式分享
                sharePosterOrLongBitmap(fragment, api, shareEntity);
            }

        } else if (posterMode && dependentMode) {

            // Passes variantLabel on so the H5 poster page can receive it among its parameters.
            sharePoster(api, fragment, shareEntity, variantLabel);

        } else if (miniProgramInfoValid && !dependentMode) {
            // 链接形式分享
            shareLink(api, fragment, shareEntity);

        } else {
            //网页链接形式分享

            shareWithIcon(false, api, fragment, shareEntity);
        }

        // Tracking runs as soon as the asynchronous sends have been started, not after WeChat
        // answers.
        if (TextUtils.isEmpty(clickEventId)) {
            ShareHelper.trackShareType(getTitle());
        } else {
            ShareHelper.trackShareEvent(clickEventId, getTitle());
        }
    }

    /**
     * Chooses one of three poster sources: an H5 page that renders the poster, a native layout
     * rendered by shareCardWithIcon, or a poster image from the server whose bottom bar is
     * cropped. Returns at once when the fragment has no activity.
     */
    @SuppressLint("CheckResult")
    private void sharePoster(IWXAPI api, Fragment fragment, ShareEntity shareEntity, String variantLabel) {
        Activity activity = fragment.getActivity();

        if (activity == null) {
            return;
        }

        // Missing extras keys read as false through the explicit defaults.
        boolean useH5 = shareEntity.getExtras().getBoolean("share_h5_dp_open", false);
        boolean useServer = shareEntity.getExtras().getBoolean("share_dp_open", false);
        boolean isH5 = shareEntity.getExtras().getBoolean("share_is_h5", false);
        // When isUseServer() is false, useNativePoster becomes true no matter what the H5 flags
        // say.
        boolean canUsePoster = shareEntity.isUseServer();
        //老接口生成海报
        boolean useNativePoster = isH5 && !useServer || !canUsePoster || shareEntity.getExtras().getBoolean("key_share_do_not_use_server_for_wx_poster");
        //h5生成海报 如果h5返回的图片为空时走走老接口
        boolean useH5Poster = (isH5 && useH5 || shareEntity.isUseH5()) && !shareEntity.getExtras().getBoolean("key_share_do_not_use_server_for_wx_poster");
        //h5生成海报
        if (useH5Poster && fragment instanceof KwShareFragment) {
            ((KwShareFragment) fragment).showH5Fragment("https://h5.example/poster", new H5DefaultCallback() {
                // Once the page has loaded, the share parameters are built and passed to the
                // page's generatePoster function.
                @Override
                public void onPageFinished2(WebView view, String url) {
                    super.onPageFinished2(view, url);
                    // The first argument is "2" when ShareHelper.isShareValid(shareEntity) holds,
                    // else "1"; the four trailing empty strings are passed as given.
                    String params = new ShareDataRepository(fragment.getContext()).buildMiniProgramParams(ShareHelper.isShareValid(shareEntity) ? "2" : "1", variantLabel, shareEntity, "", "", "", "");
                    // The typeof check keeps pages without generatePoster from throwing a
                    // JavaScript error; the result callback is null because the image comes back
                    // through acceptShareImage2.
                    view.evaluateJavascript("javascript:if(typeof(window.generatePoster)!='undefined'){window.generatePoster(" + params + ")}", null);
                    startTimer();
                }

                // A page that fails to load falls back to the natively rendered poster, after
                // first trying to fetch a scene.
                @Override
                public void onLoadError() {
                    super.onLoadError();
                    sendWithScene(api, fragment, shareEntity);
                }

                // The page returns the poster as Base64; an empty string falls back to the native
                // poster.
                @Override
                public void acceptShareImage2(String base64Str) {
                    super.acceptShareImage2(base64Str);
                    if (!TextUtils.isEmpty(base64Str)) {

                        // The extras flags are set inside map, so they are written only when
                        // sendImageMessage subscribes, on its io thread, just before decoding.
                        Observable<byte[]> observable = Observable.just(base64Str)
                                .map(new Function<String, byte[]>() {
                                    @Override
                                    public byte[] apply(String base64Str) throws Exception {
                                        // Both flags are recorded on the shared entity's extras so
                                        // later steps can tell the image came from H5 and should
                                        // not be cropped.
                                        shareEntity.getExtras().putBoolean("is_h5_create_image", true);
                                        shareEntity.getExtras().putBoolean("key_share_skip_crop", true);
                                        return Base64.decode(base64Str, Base64.DEFAULT);
                                    }
                                });

                        sendImageMessage(api, fragment, observable, shareEntity);
                    } else {
                        shareCardWithIcon(api, fragment, shareEntity);
                    }
                }
            });

            //老接口 生成海报
        } else if (useNativePoster) {
            // The native poster path only hops threads here; shareCardWithIcon then runs on the
            // main thread, and errors are ignored.
            Observable.just(shareEntity)
                    .compose(((KidDialogFragment) fragment).bindLifecycleUntil(FragmentEvent.DESTROY))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<ShareEntity>() {
                        @Override
                        public void accept(ShareEntity entity) throws Exception {
                            shareCardWithIcon(api, fragment, entity);
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {

                        }
                    });
        } else {
            //服务端生成海报
            Observable<byte[]> observable = new ShareDataRepository(fragment.getContext())
                    .loadQrCodeImage(ShareHelper.isShareValid(shareEntity) ? "2" : "1", shareEntity)
                    .map(new Function<byte[], byte[]>() {
                        // An empty server response becomes an empty array, which sendImageMessage
                        // takes to mean: keep the entity's existing image bytes.
                        @Override
                        public byte[] apply(byte[] bytes) throws Exception {
                            byte[] processImageBytes = new byte[]{};
                            if (bytes != null && bytes.length > 0) {
                                // Marks the entity as carrying a server-made background before any
                                // crop.
                                shareEntity.getExtras().putBoolean("isBackground", true);
                                Bundle extras = shareEntity.getExtras();
                                // A poster for a video keeps its full bytes; any other poster gets
                                // its bottom bar cropped by ShareHelper.cropBottomBar.
                                String videoUrl = extras == null ? "" : extras.getString("share_video_url");
                                if (extras == null || TextUtils.isEmpty(videoUrl)) {
                                    processImageBytes = ShareHelper.cropBottomBar(activity, shareEntity, bytes);
                                } else {
                                    processImageBytes = bytes;
                                }
                            }
                            return processImageBytes;
                        }
                    });
            // sendImageMessage zips this with a scene lookup, so the network request starts only
            // on subscription.
            sendImageMessage(api, fragment, observable, shareEntity);
        }
    }

    /**
     * Fetches a scene for the entity, then draws the native poster; the poster is drawn whether
     * the lookup succeeds, returns empty or fails.
     */
    @SuppressLint("CheckResult")
    private void sendWithScene(IWXAPI api, Fragment fragment, ShareEntity shareEntity) {
        new ShareDataRepository(fragment.getContext()).loadScene(shareEntity)
                .compose(((KidDialogFragment) fragment).bindLifecycleUntil(FragmentEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String scene) throws Exception {
                        // An empty scene keeps whatever scene the entity already had.
                        if (!TextUtils.isEmpty(scene)) {
                            shareEntity.setScene(scene);
                        }
                        shareCardWithIcon(api, fragment, shareEntity);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        shareCardWithIcon(api, fragment, shareEntity);
                    }
                });
    }

    /**
     * Pairs the scene lookup with the image source, stores both on the entity, writes the image to
     * the cache and sends it as a WeChat image message. Any error in either source, in decoding or
     * in the cache write falls back to the native poster.
     */
    @SuppressLint("CheckResult")
    private void sendImageMessage(IWXAPI api, Fragment fragment, Observable<byte[]> observable, ShareEntity shareEntity) {
        // zip waits for one item from each source; if either completes without emitting, nothing
        // is sent and no fallback runs.
        Observable.zip(new ShareDataRepository(fragment.getContext()).loadScene(shareEntity), observable,
                new BiFunction<String, byte[], ShareEntity>() {
                    @Override
                    public ShareEntity apply(String scene, byte[] bytes) throws Exception {
                        // Stores results on the shared entity, so later steps such as
                        // sendMediaMessage and the fallback see the updated scene and image.
                        if (!TextUtils.isEmpty(scene)) {
                            shareEntity.setScene(scene);
                        }
                        // An empty array leaves the earlier image bytes in place, which lets the
                        // server branch signal an empty response.
                        if (bytes != null && bytes.length > 0) {
                            shareEntity.setImageBytes(bytes);
                        }
                        return shareEntity;
                    }
                })
                .map(new Function<ShareEntity, ShareImage>() {
                    @Override
                    public ShareImage apply(ShareEntity entity) throws Exception {
                        byte[] imageBytes = entity.getImageBytes();
                        ShareImage shareImage = new ShareImage();
                        // Thumbnail bytes are capped at 64 * 1024 = 65536 bytes; the full image
                        // goes to WeChat by file path.
                        shareImage.setThumb(ShareHelper.compressBytes(imageBytes, 64 * 1024));
                        shareImage.setPath(ShareHelper.downloadToCachePath(fragment.getActivity(), imageBytes));
                        return shareImage;
                    }
                })
                .compose(((KidDialogFragment) fragment).bindLifecycleUntil(FragmentEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ShareImage>() {
                    @Override
                    public void accept(ShareImage shareImage) throws Exception {
                        WXImageObject imageObject = new WXImageObject();
                        String imagePath = shareImage.getPath();
                        // On newer SDK and Android versions the cached file is passed as the URI
                        // string from ShareUtils2.getFileUri rather than as a raw path.
                        if (ShareUtils2.Companion.checkVersionValid(api) && ShareUtils2.Companion.checkAndroidNotBelowN()) {
                            File file = new File(imagePath);
                            imageObject.imagePath = ShareUtils2.Companion.getFileUri(fragment.getActivity(), file);
                        } else {
                            imageObject.imagePath = imagePath;
                        }

                        // The mini program entrance fields are not set on this path, unlike in
                        // sharePosterOrLongBitmap.
                        sendMediaMessage(fragment, api, shareEntity, shareImage.getThumb(), imageObject);

                        if (fragment.getActivity() instanceof KidBaseActivity) {
                            ((KidBaseActivity) fragment.getActivity()).hideLoading3();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        shareCardWithIcon(api, fragment, shareEntity);
                    }
                });
    }


    /**
     * Sends a mini program card, or a web page card when the entity's scene is enabled for its
     * original link. Unless a native card is forced, the entity is first filled with card info
     * from the server.
     */
    @SuppressLint("CheckResult")
    private void shareLink(IWXAPI api, Fragment fragment, ShareEntity shareEntity) {

        boolean useH5 = shareEntity.getExtras().getBoolean("share_dp_open", false);
        boolean isH5 = shareEntity.getExtras().getBoolean("share_is_h5", false);
        boolean canUsePoster = shareEntity.isUseServer();
        //老接口生成卡片标题
        boolean useNativeCard = isH5 && !useH5 || !canUsePoster || shareEntity.getExtras().getBoolean("key_share_do_not_use_server_for_wx_title");

        // Default source: the unchanged entity, emitted right away.
        Observable<ShareEntity> observable = Observable.just(shareEntity);
        if (!useNativeCard) {
            if (fragment.getActivity() instanceof KidBaseActivity) {
                ((KidBaseActivity) fragment.getActivity()).showLoading2();
            }
            // Replaces the source with the server lookup; loading is shown again because this path
            // may be entered directly from share().
            observable = new ShareDataRepository(fragment.getContext()).fillMiniCardInfo(shareEntity);
        }

        // Success and failure take the same decision, so a failed info lookup still shares, using
        // the unfilled entity.
        observable.compose(((KidDialogFragment) fragment).bindLifecycleUntil(FragmentEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ShareEntity>() {
                    @Override
                    public void accept(ShareEntity entity) throws Exception {
                        // An enabled scene gives a web page card with the normal icon; otherwise a
                        // mini program card with the mini icon.
                        if (ShareSceneUtil.INSTANCE.isSceneEnable(entity.getShareScene(),
                                entity.getOriginalLink())) {
                            shareWithIcon(false, api, fragment, entity);
                        } else {
                            shareWithIcon(true, api, fragment, entity);
                        }
                    }
                }, new Consumer<Throwable>() {
                    // Uses the original entity because no filled entity exists after a failure.
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (ShareSceneUtil.INSTANCE.isSceneEnable(shareEntity.getShareScene(),
                                shareEntity.getOriginalLink())) {
                            shareWithIcon(false, api, fragment, shareEntity);
                        } else {
                            shareWithIcon(true, api, fragment, shareEntity);
                        }
                    }
                });

    }

    /**
     * Loads the icon with Glide and sends either a mini program card or a web page card. A failed
     * load uses the drawable from the WX model as the thumbnail, so a share is still sent when the
     * icon URL is unreachable.
     */
    @SuppressLint("CheckResult")
    private void shareWithIcon(boolean miniProgram, IWXAPI api, Fragment fragment, ShareEntity shareEntity) {

        // Without a context Glide cannot start, so nothing is sent and the loading indicator stays
        // up.
        if (fragment.getContext() == null) {
            return;
        }

        // Mini program cards use the dedicated mini icon; web page cards use the regular icon.
        String url = miniProgram ? shareEntity.getMiniIcon() : shareEntity.getIcon();

        // The application context keeps the request independent of the fragment's lifecycle; the
        // URL is first rewritten by ShareHelper.toWebpUrl.
        Glide.with(fragment.getContext().getApplicationContext())
                .asBitmap()
                .load(Uri.parse(ShareHelper.toWebpUrl(url)))
                .error(getParamBox().getWXModel().getDrawableId())
                .fitCenter()
                .into(new CustomTarget<Bitmap>() {

                    @Override
                    public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                        if (miniProgram) {
                            shareMiniProgramCard(fragment, api, shareEntity, bitmap);
                        } else {
                            shareWebpage(fragment, api, shareEntity, bitmap);
                        }
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }

                    // The error drawable is cast to BitmapDrawable, so the WX model's drawable id
                    // must point to a bitmap resource.
                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        if (miniProgram) {
                            shareMiniProgramCard(fragment, api, shareEntity, ((BitmapDrawable) errorDrawable).getBitmap());
                        } else {
                            shareWebpage(fragment, api, shareEntity, ((BitmapDrawable) errorDrawable).getBitmap());
                        }
                    }
                });
    }

    /**
     * Adds a bottom bar with a code to the supplied image, then shares it as an image. A mini
     * program code from the server is used when mini program info is complete and the scene is not
     * enabled; otherwise a QR code is made from the formatted link.
     */
    @SuppressLint("CheckResult")
    private void shareWithQrCode(Fragment fragment, IWXAPI api, ShareEntity shareEntity) {

        // The later steps cast to KidDialogFragment for lifecycle binding, so other fragments are
        // refused here.
        if (!fragment.isAdded() || !(fragment instanceof KidDialogFragment)) {
            return;
        }

        FragmentActivity activity = fragment.getActivity();
        if (activity == null) {
            return;
        }

        if (activity instanceof KidBaseActivity) {
            ((KidBaseActivity) activity).showLoading2();
        }

        // Stricter than share()'s check: the scene and page must also be set, because both go into
        // the code request.
        boolean simpleMiniProgramInfoValid = !TextUtils.isEmpty(shareEntity.getUserName())
                && !TextUtils.isEmpty(shareEntity.getPath())
                && !TextUtils.isEmpty(shareEntity.getScene())
                && !TextUtils.isEmpty(shareEntity.getPage());

        // The 50dp dimension in pixels is the target size for the QR code made from the link.
        int size = fragment.requireContext().getResources().getDimensionPixelOffset(R.dimen._50dp);

        if (simpleMiniProgramInfoValid
                && !ShareSceneUtil.INSTANCE.isSceneEnable(shareEntity.getShareScene(), shareEntity.getOriginalLink())) {
            // The catch sees only errors thrown while the request body is built. Upload errors
            // arrive later on the stream, whose error consumer falls back to the QR image too.
            try {
                fetchMiniProgramCode((KidDialogFragment) fragment, api, shareEntity, size);
            } catch (Exception e) {
                shareQrImage((KidDialogFragment) fragment, api, shareEntity, size);
            }
        } else {
            shareQrImage((KidDialogFragment) fragment, api, shareEntity, size);
        }
    }

    /**
     * Posts {"page", "scene"} as JSON to the mini program code URL built from the extras, reads
     * the whole response body as image bytes and passes them to appendBottomBar. A failed request
     * or read falls back to the link QR code.
     */
    private void fetchMiniProgramCode(KidDialogFragment fragment, IWXAPI api, ShareEntity shareEntity, int size) throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("page", shareEntity.getPage());
        jsonObject.put("scene", shareEntity.getScene());
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        ApiClient.create(UploadService.class)
                .upload(ShareHelper.buildMiniProgramCodeUrl(shareEntity.getExtras()), requestBody)
                .map(new Function<ResponseBody, byte[]>() {
                    @Override
                    public byte[] apply(ResponseBody pushResponse) throws Exception {
                        // bytes() reads the whole body into memory on the io thread.
                        return pushResponse.bytes();
                    }
                })
                .compose(fragment.bindLifecycleUntil(FragmentEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<byte[]>() {
                    @Override
                    public void accept(byte[] bytes) throws Exception {
                        // Runs on the main thread because appendBottomBar inflates and draws
                        // views.
                        appendBottomBar(fragment, api, shareEntity, bytes);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        shareQrImage(fragment, api, shareEntity, size);
                    }
                });
    }

    /**
     * Decodes a bitmap from the entity's formatted link at size by size pixels on the io thread,
     * converts it to PNG bytes and passes them to appendBottomBar. On failure only the loading
     * indicator is hidden and nothing is shared.
     */
    private void shareQrImage(KidDialogFragment fragment, IWXAPI api, ShareEntity shareEntity, int size) {
        Observable.just(shareEntity.getFormatLink())
                .map(new Function<String, Bitmap>() {
                    @Override
                    public Bitmap apply(String url) throws Exception {
                        return ShareHelper.decodeScaledBitmap(url, size, size);
                    }
                })
                .compose(fragment.bindLifecycleUntil(FragmentEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Bitmap>() {
                    @Override
                    public void accept(Bitmap bitmap) throws Exception {
                        appendBottomBar(fragment, api, shareEntity, KwCommonUtils.bitmapToPngBytes(bitmap));
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (fragment.getActivity() instanceof KidBaseActivity) {
                            ((KidBaseActivity) fragment.getActivity()).hideLoading3();
                        }
                    }
                });
    }

    /**
     * Draws the bottom layout below the current image, lays the code image over it, stores the
     * result on the entity and shares it. A null result from overlayQrCode keeps the original
     * image.
     */
    private void appendBottomBar(KidDialogFragment fragment, IWXAPI api, ShareEntity shareEntity, byte[] bytes) {
        Activity activity = fragment.getActivity();
        if (activity == null) {
            return;
        }

        // requireNonNull throws if the inflater service is missing instead of failing later with a
        // less clear error.
        LayoutInflater inflater = (LayoutInflater) Objects.requireNonNull(activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        View anyView = inflater.inflate(R.layout.share_extra_bottom_layout, null);
        // The inflated bottom layout is rendered together with the entity's current image bytes by
        // ShareHelper.captureViewShot.
        byte[] appendBottom = ShareHelper.captureViewShot(shareEntity.getImageBytes(), anyView, activity);
        // The code bytes go on top of the combined image; the result replaces the entity's image
        // bytes only when non-null.
        byte[] newImageBytes = ShareHelper.overlayQrCode(appendBottom, bytes, activity);

        if (newImageBytes != null) {
            shareEntity.setImageBytes(newImageBytes);
        }

        // Loading is hidden before sharing starts; sharePosterOrLongBitmap does not show it again.
        if (fragment.getActivity() instanceof KidBaseActivity) {
            ((KidBaseActivity) fragment.getActivity()).hideLoading3();
        }

        // Runs the full image share, including the long-bitmap crop check on the new bytes.
        sharePosterOrLongBitmap(fragment, api, shareEntity);
    }

    /**
     * Shares the entity's image bytes as a WeChat image message, writing the full image to the
     * cache and using a compressed copy as the thumbnail. Long-bitmap fragments may crop the
     * bottom bar first, and extras can attach a mini program entrance.
     */
    @SuppressLint("CheckResult")
    private void sharePosterOrLongBitmap(Fragment fragment, IWXAPI api, ShareEntity shareEntity) {

        // Only a KidDialogFragment that is still attached can bind the pipeline to its lifecycle.
        if (!fragment.isAdded() || !(fragment instanceof KidDialogFragment)) {
            return;
        }

        Activity activity = fragment.getActivity();
        if (activity == null) {
            return;
        }

        // Only the two long-bitmap fragments carry an extra fragment that can require the crop.
        if (fragment instanceof KwShareLongBitmapFragment || fragment instanceof KwRkShareLongBitmapFragment) {
            Fragment extra;
            if (fragment instanceof KwShareLongBitmapFragment) {
                extra = ((KwShareLongBitmapFragment) fragment).getFragmentExtra();
            } else {
                extra = ((KwRkShareLongBitmapFragment) fragment).getFragmentExtra();
            }

            // An empty content in the poster option fragment means the bottom bar is not wanted,
            // so it is cropped synchronously on the calling thread before the pipeline starts.
            if (extra instanceof KwSharePosterOptionFragment
                    && TextUtils.isEmpty(((KwSharePosterOptionFragment) extra).getContent())) {
                byte[] result = ShareHelper.cropBottomBar(activity, shareEntity, shareEntity.getImageBytes());
                shareEntity.setImageBytes(result);
            }
        }

        // Compression and the cache write run on the io thread; sending runs on the main thread.
        Observable.just(shareEntity)
                .map(new Function<ShareEntity, ShareImage>() {
                    @Override
                    public ShareImage apply(ShareEntity shareEntity) throws Exception {
                        byte[] imageBytes = shareEntity.getImageBytes();
                        ShareImage shareImage = new ShareImage();
                        byte[] thumbBytes = ShareHelper.compressBytes(imageBytes, 64 * 1024); // 缩略图上限64K
                        shareImage.setThumb(thumbBytes);
                        shareImage.setPath(ShareHelper.downloadToCachePath(activity, imageBytes));
                        return shareImage;
                    }
                })
                .compose(((KidDialogFragment) fragment).bindLifecycleUntil(FragmentEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ShareImage>() {
                    @Override
                    public void accept(ShareImage shareImage) throws Exception {
                        WXImageObject imageObject = new WXImageObject();
                        String imagePath = shareImage.getPath();
                        // Both checks must pass to send a URI string; otherwise the raw cache path
                        // is used.
                        if (ShareUtils2.Companion.checkVersionValid(api) && ShareUtils2.Companion.checkAndroidNotBelowN()) {
                            File file = new File(imagePath);
                            imagePath = ShareUtils2.Companion.getFileUri(activity, file);
                            imageObject.imagePath = imagePath;
                        } else {
                            imageObject.imagePath = imagePath;
                        }
                        // The mini program entrance fields are set only when both extras strings
                        // are non-empty and isMiniType() is Boolean.TRUE; a null from isMiniType
                        // counts as false.
                        Bundle extras = shareEntity.getExtras();
                        if (extras != null) {
                            String wxShareImageMiniPath = extras.getString("share_poster_image_mini_path");
                            String wxShareImageMiniUser = extras.getString("share_poster_image_mini_user");
                            boolean miniType = Boolean.TRUE.equals(shareEntity.isMiniType());
                            if (!TextUtils.isEmpty(wxShareImageMiniPath) && !TextUtils.isEmpty(wxShareImageMiniUser) && miniType) {
                                imageObject.entranceMiniProgramPath = wxShareImageMiniPath;
                                imageObject.entranceMiniProgramUsername = wxShareImageMiniUser;
                            }
                        }

                        sendMediaMessage(fragment, api, shareEntity, shareImage.getThumb(), imageObject);

                        if (fragment.getActivity() instanceof KidBaseActivity) {
                            ((KidBaseActivity) fragment.getActivity()).hideLoading3();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (fragment.getActivity() instanceof KidBaseActivity) {
                            ((KidBaseActivity) fragment.getActivity()).hideLoading3();
                        }
                    }
                });
    }

    /**
     * Builds a poster natively from the big icon, a QR or mini program code, the title, promotion,
     * sub text and author row, then shares it as an image. A failed icon load or any later error
     * falls back to a web page card via shareWithIcon.
     */
    @SuppressLint("CheckResult")
    private void shareCardWithIcon(IWXAPI api, Fragment fragment, ShareEntity shareEntity) {
        if (!fragment.isAdded() || !(fragment instanceof KidDialogFragment) || fragment.getContext() == null) {
            return;
        }
        Context context = fragment.getContext();

        // The big icon is preferred; the regular icon is used only when the big icon is empty.
        String url = TextUtils.isEmpty(shareEntity.getBigIcon()) ? shareEntity.getIcon() : shareEntity.getBigIcon();

        Glide.with(fragment.getContext().getApplicationContext())
                .asBitmap()
                .load(Uri.parse(ShareHelper.toWebpUrl(url)))
                .fitCenter()
                .into(new CustomTarget<Bitmap>() {

                    @Override
                    public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {

                        Observable<Bitmap> getQrBitmapObservable;
                        // A server mini program code is requested only when page and scene are set
                        // and the scene is not enabled for the original link.
                        boolean miniProgramInfoValid = !TextUtils.isEmpty(shareEntity.getPage())
                                && !TextUtils.isEmpty(shareEntity.getScene())
                                && !ShareSceneUtil.INSTANCE.isSceneEnable(shareEntity.getShareScene(), shareEntity.getOriginalLink());
                        if (miniProgramInfoValid) {

                            // The body carries the same page and scene keys as
                            // fetchMiniProgramCode, built here with fastjson.
                            com.alibaba.fastjson.JSONObject jsonObject = new com.alibaba.fastjson.JSONObject();
                            jsonObject.put("page", shareEntity.getPage());
                            jsonObject.put("scene", shareEntity.getScene());
                            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
                            getQrBitmapObservable = ApiClient.create(UploadService.class)
                                    .upload(ShareHelper.buildMiniProgramCodeUrl(shareEntity.getExtras()), requestBody)
                                    .map(new Function<ResponseBody, Bitmap>() {
                                        @Override
                                        public Bitmap apply(ResponseBody pushResponse) throws Exception {
                                            byte[] bytes = pushResponse.bytes();
                                            // decodeByteArray returns null for bytes that are not
                                            // an image.
                                            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                                        }
                                    });
                        } else {
                            // defer delays the link decode until subscription, so it runs on the
                            // io thread named below rather than in this Glide callback.
                            getQrBitmapObservable = Observable
                                    .defer(new Callable<ObservableSource<? extends Bitmap>>() {
                                        @Override
                                        public ObservableSource<? extends Bitmap> call() throws Exception {
                                            // The link QR code is decoded at 80dp square in
                                            // pixels.
                                            return Observable.just(ShareHelper.decodeScaledBitmap(shareEntity.getFormatLink(),
                                                    fragment.getResources().getDimensionPixelOffset(R.dimen.share_80dp),
                                                    fragment.getResources().getDimensionPixelOffset(R.dimen.share_80dp)));
                                        }
                                    });
                        }
                        // renderPoster inflates and measures views, so it is switched to the main
                        // thread; the result then moves back to io for compression and the cache
                        // write.
                        getQrBitmapObservable.observeOn(AndroidSchedulers.mainThread())
                                .flatMap(new Function<Bitmap, ObservableSource<byte[]>>() {
                                    @Override
                                    public ObservableSource<byte[]> apply(Bitmap bitmapQr) throws Exception {
                                        return renderPoster(fragment, bitmap, bitmapQr, shareEntity);
                                    }
                                })
                                .observeOn(Schedulers.io())
                                .map(new Function<byte[], ShareImage>() {
                                    // Thumbnail capped at 65536 bytes; the full JPEG poster is
                                    // written to the cache for the image object.
                                    @Override
                                    public ShareImage apply(byte[] imageBytes) throws Exception {
                                        ShareImage shareImage = new ShareImage();
                                        byte[] thumbBytes =
                                                ShareHelper.compressBytes(imageBytes, 64 * 1024); // 缩略图上限64K
                                        shareImage.setThumb(thumbBytes);
                                        shareImage.setPath(ShareHelper.downloadToCachePath(fragment.getContext(), imageBytes));
                                        return shareImage;
                                    }
                                })
                                .compose(((KidDialogFragment) fragment).bindLifecycleUntil(FragmentEvent.DESTROY))
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Consumer<ShareImage>() {
                                    @Override
                                    public void accept(ShareImage shareImage) throws Exception {
                                        WXImageObject imageObject = new WXImageObject();
                                        String imagePath = shareImage.getPath();
                                        if (ShareUtils2.Companion.checkVersionValid(api) && ShareUtils2.Companion.checkAndroidNotBelowN()) {
                                            File file = new File(imagePath);
                                            imagePath = ShareUtils2.Companion.getFileUri(context, file);
                                            imageObject.imagePath = imagePath;
                                        }
                                        imageObject.imagePath = imagePath;

                                        sendMediaMessage(fragment, api, shareEntity, shareImage.getThumb(), imageObject);

                                        if (fragment.getActivity() instanceof KidBaseActivity) {
                                            ((KidBaseActivity) fragment.getActivity()).hideLoading3();
                                        }
                                    }
                                }, new Consumer<Throwable>() {
                                    // Any failure in the code fetch, rendering, compression or
                                    // cache write still shares a plain web page card.
                                    @Override
                                    public void accept(Throwable throwable) throws Exception {
                                        shareWithIcon(false, api, fragment, shareEntity);
                                    }
                                });


                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }

                    // Unlike shareWithIcon, this load sets no error drawable, so a failed icon
                    // goes straight to the web page card.
                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        shareWithIcon(false, api, fragment, shareEntity);
                    }
                });
    }

    /**
     * Fills the poster template views, lays them out at screen width and waits for the author row
     * before drawing the scroll view's children into a white ARGB_4444 bitmap, returned as JPEG
     * bytes. Views are touched directly, so it must run on the main thread.
     */
    private Observable<byte[]> renderPoster(Fragment fragment, Bitmap bigBitMap, Bitmap qrBitMap, ShareEntity shareEntity) {


        // Inflated without a parent, so it is never attached to a window and is measured and laid
        // out by hand below.
        View anyView = fragment.getLayoutInflater().inflate(R.layout.share_fragment_poster_templet, null, false);
        ImageView bigIcon = anyView.findViewById(R.id.share_iv_image);
        bigIcon.setImageBitmap(bigBitMap);

        ImageView smallIcon = anyView.findViewById(R.id.share_iv_qr_code);
        smallIcon.setImageBitmap(qrBitMap);

        TextView title = anyView.findViewById(R.id.share_tv_title);
        title.setText(shareEntity.getTitle());

        // The promotion text and its triangle are shown or hidden together; an empty or null
        // promotion hides both.
        TextView promotionView = anyView.findViewById(R.id.share_tv_promotion);
        String promotion = shareEntity.getPromotion();
        boolean promotionEmpty = TextUtils.isEmpty(promotion);
        promotionView.setText(promotion);
        promotionView.setVisibility(promotionEmpty ? View.GONE : View.VISIBLE);

        anyView.findViewById(R.id.share_iv_triangle).setVisibility(promotionEmpty ? View.GONE : View.VISIBLE);

        TextView subText = anyView.findViewById(R.id.share_tv_ext);

        applySubText(subText, shareEntity);

        // EXACTLY at screen width fixes the poster width; UNSPECIFIED height lets the content
        // decide how tall it is.
        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(anyView.getResources().getDisplayMetrics().widthPixels, View.MeasureSpec.EXACTLY);
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        anyView.measure(widthMeasureSpec, heightMeasureSpec);
        // Layout gives every child its height, which the drawing step sums later.
        anyView.layout(0, 0, anyView.getMeasuredWidth(), anyView.getMeasuredHeight());

        // The author row is filled in asynchronously; rendering waits until the subject emits.
        ReplaySubject<Boolean> subject = loadAuthorAvatar(anyView, fragment, shareEntity);

        // A ReplaySubject replays an emission made before this subscriber arrives, which happens
        // when loadAuthorAvatar completes synchronously.
        return subject.map((Function<Boolean, byte[]>) aBoolean -> {

            ScrollView scrollView = anyView.findViewById(R.id.share_sv_layout);
            int h = 0;
            // Heights of the scroll view's children are summed to size the bitmap; the scroll
            // view's own height could be smaller than its content.
            for (int i = 0; i < scrollView.getChildCount(); i++) {
                h += scrollView.getChildAt(i).getHeight();
            }
            // 创建对应大小的bitmap
            Bitmap bitmap = Bitmap.createBitmap(scrollView.getWidth(), h, Bitmap.Config.ARGB_4444);
            // White is drawn first so transparent regions do not turn dark when saved as JPEG.
            final Canvas canvas = new Canvas(bitmap);
            canvas.drawColor(Color.WHITE);
            scrollView.draw(canvas);

            // The scroll view, not the root view, is drawn, so views outside it are left out of
            // the poster.
            return KwCommonUtils.compressToJpeg(bitmap, true);
        });
    }

    /**
     * Writes the entity's sub text into the view, shrinking a leading currency sign to 12dp. An
     * empty or null sub text leaves the view's text unchanged.
     */
    private void applySubText(TextView portText, ShareEntity shareEntity) {

        String subText = shareEntity.getSubText();
        if (TextUtils.isEmpty(subText)) {
            return;
        }

        // Example: "¥29.9" gives a span from 0 to 1 covering only "¥", so the sign is smaller and
        // "29.9" keeps the view's own size.
        if (subText.startsWith(currencyPrefix)) {
            SpannableStringBuilder ssb = new SpannableStringBuilder(subText);
            AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(portText.getResources().getDimensionPixelSize(R.dimen.share_12dp));
            ssb.setSpan(absoluteSizeSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            portText.setText(ssb);
        } else {
            portText.setText(subText);
        }
    }

    /**
     * Fills the author name, subtitle and circular avatar in the poster view and signals
     * completion through a ReplaySubject. Every branch, success or failure, emits true then
     * completes, so renderPoster always proceeds.
     */
    private ReplaySubject<Boolean> loadAuthorAvatar(View anyView, Fragment fragment, ShareEntity shareEntity) {
        ReplaySubject<Boolean> subject = ReplaySubject.create();
        // The row is filled only when the hide flag is off, a logged-in account exists and the
        // fragment still has a context.
        if ((shareEntity.getExtras() == null || !shareEntity.getExtras().getBoolean("share_key_hide_user", false))
                && AppContainer.getInstance() != null
                && AppContainer.getInstance().getAuthAccount() != null
                && fragment.getContext() != null) {
            AuthAccount authAccount = AppContainer.getInstance().getAuthAccount();
            // An empty account name is replaced with the default name string resource.
            String authorName = TextUtils.isEmpty(authAccount.getName())
                    ? anyView.getContext().getString(R.string.share_share_qrcode_name_default) : authAccount.getName();
            String authorAvatarUrl = authAccount.getAvatar();

            if (!TextUtils.isEmpty(authorName)) {
                RequestBuilder<Bitmap> builder;
                // A missing avatar URL loads the default avatar drawable instead of calling Glide
                // with an empty URI.
                if (!TextUtils.isEmpty(authorAvatarUrl)) {
                    builder = Glide.with(fragment.getContext().getApplicationContext())
                            .asBitmap()
                            .load(Uri.parse(ShareHelper.toWebpUrl(authorAvatarUrl)));

                } else {
                    builder = Glide.with(fragment.getContext().getApplicationContext())
                            .asBitmap()
                            .load(R.drawable.share_icon_avatar_default);
                }
                // Glide shows the default avatar on error, yet onLoadFailed below still only
                // signals completion without filling the row.
                builder = builder.error(R.drawable.share_icon_avatar_default);
                builder.fitCenter().into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }

                    @Override
                    public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                        String name = authorName;
                        TextView nameText = anyView.findViewById(R.id.share_tv_name);
                        // The name is inserted with String.format into the name string resource.
                        nameText.setText(String.format(anyView.getContext().getString(R.string.share_share_qrcode_name), name));
                        TextView subTitle = anyView.findViewById(R.id.share_tv_sub_title);
                        subTitle.setText(R.string.share_share_qrcode_subtext);

                        RoundedBitmapDrawable roundedBitmapDrawable =
                                RoundedBitmapDrawableFactory.create(anyView.getResources(), bitmap);
                        roundedBitmapDrawable.setCircular(true);
                        ImageView avatarImageView = anyView.findViewById(R.id.share_iv_avatar);
                        avatarImageView.setImageDrawable(roundedBitmapDrawable);
                        // Emits only after all views are set, so the render step draws the filled
                        // row.
                        subject.onNext(true);
                        subject.onComplete();
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        // On failure the row keeps its template content and the poster is still
                        // drawn.
                        subject.onNext(true);
                        subject.onComplete();
                    }
                });
            } else {
                subject.onNext(true);
                subject.onComplete();
            }
        } else {
            subject.onNext(true);
            subject.onComplete();
        }
        return subject;
    }

    /**
     * Sends a WeChat web page card linking to the entity's formatted link, using the bitmap as a
     * thumbnail capped at 65536 bytes. Errors only hide the loading indicator.
     */
    @SuppressLint("CheckResult")
    private void shareWebpage(Fragment fragment, IWXAPI api, ShareEntity shareEntity, Bitmap bitmap) {
        if (!fragment.isAdded() || !(fragment instanceof KidDialogFragment)) {
            return;
        }

        Observable.just(bitmap)
                .map(new Function<Bitmap, byte[]>() {
                    @Override
                    public byte[] apply(Bitmap bitmap) throws Exception {
                        // The bitmap is first compressed to JPEG, then reduced further by
                        // compressBytes to fit under the cap.
                        byte[] smallBitmap = KwCommonUtils.compressToJpeg(bitmap, false);
                        byte[] thumbBytes = ShareHelper.compressBytes(smallBitmap, 64 * 1024);// 上限64K
                        return thumbBytes;
                    }
                })
                .compose(((KidDialogFragment) fragment).bindLifecycleUntil(FragmentEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<byte[]>() {
                    @Override
                    public void accept(byte[] imageBytes) throws Exception {
                        WXWebpageObject webpageObject = new WXWebpageObject();
                        webpageObject.webpageUrl = shareEntity.getFormatLink();
                        sendMediaMessage(fragment, api, shareEntity, imageBytes, webpageObject);

                        if (fragment.getActivity() instanceof KidBaseActivity) {
                            ((KidBaseActivity) fragment.getActivity()).hideLoading3();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (fragment.getActivity() instanceof KidBaseActivity) {
                            ((KidBaseActivity) fragment.getActivity()).hideLoading3();
                        }
                    }
                });
    }

    /**
     * Sends a WeChat mini program card whose thumbnail is the bitmap padded by
     * ShareHelper.padToAspectRatio and compressed to at most 128 * 1024 = 131072 bytes. The
     * formatted link is set as webpageUrl as well. Errors only hide the loading indicator.
     */
    @SuppressLint("CheckResult")
    private void shareMiniProgramCard(Fragment fragment, IWXAPI api, ShareEntity shareEntity, Bitmap bitmap) {
        if (!fragment.isAdded() || !(fragment instanceof KidDialogFragment)) {
            return;
        }

        Observable.just(bitmap)
                .map(new Function<Bitmap, byte[]>() {
                    @Override
                    public byte[] apply(Bitmap bitmap) throws Exception {
                        Bitmap outBitmap = ShareHelper.padToAspectRatio(bitmap);
                        byte[] thumbBytes = KwCommonUtils.compressToJpeg(outBitmap, false);
                        thumbBytes = ShareHelper.compressBytes(thumbBytes, 128 * 1024);// 上限128K
                        return thumbBytes;
                    }
                })
                .compose(((KidDialogFragment) fragment).bindLifecycleUntil(FragmentEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<byte[]>() {
                    @Override
                    public void accept(byte[] imageBytes) throws Exception {
                        WXMiniProgramObject miniObject = new WXMiniProgramObject();
                        miniObject.webpageUrl = shareEntity.getFormatLink();
                        // The mini program type, user name and path come straight from the entity;
                        // share() has already checked that user name and path are non-empty.
                        miniObject.miniprogramType = shareEntity.getMiniType();
                        miniObject.userName = shareEntity.getUserName();
                        miniObject.path = shareEntity.getPath();
                        // Asks WeChat to attach a share ticket to the shared card.
                        miniObject.withShareTicket = true;
                        sendMediaMessage(fragment, api, shareEntity, imageBytes, miniObject);

                        if (fragment.getActivity() instanceof KidBaseActivity) {
                            ((KidBaseActivity) fragment.getActivity()).hideLoading3();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (fragment.getActivity() instanceof KidBaseActivity) {
                            ((KidBaseActivity) fragment.getActivity()).hideLoading3();
                        }
                    }
                });
    }

    /**
     * Wraps a media object with its thumbnail, trimmed title and description into a
     * SendMessageToWX request and sends it. Every share path ends here.
     */
    private void sendMediaMessage(Fragment fragment, IWXAPI api, ShareEntity shareEntity, byte[] imageBytes, WXMediaMessage.IMediaObject imageObject) {

        String title = shareEntity.getTitle();
        // Example: a 600-character title becomes its first 512 characters; a null or empty title
        // is passed through unchanged.
        if (!TextUtils.isEmpty(title) && title.length() >= titleMaxLength) {
            title = title.substring(0, titleMaxLength);
        }

        String description = shareEntity.getContent();
        if (!TextUtils.isEmpty(description) && description.length() >= contentMaxLength) {
            description = description.substring(0, contentMaxLength);
        }

        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imageObject;
        msg.thumbData = imageBytes;
        msg.title = title;
        msg.description = description;

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The transaction is "img" plus the current time in milliseconds, even for web page and
        // mini program cards.
        req.transaction = "img" + System.currentTimeMillis();
        req.message = msg;
        // isPosterMode chooses the timeline scene; in this class it is false, so messages go to a
        // chat session.
        req.scene = isPosterMode() ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
    }

    /**
     * WXEntryActivity's handler sends WeChat's answer as a local broadcast: 1 shared (the listener
     * hears onShareFinish, its callers' success), 2 cancelled, 3 failed. Outside a
     * KidDialogFragment no receiver is registered and the listener is never called.
     */
    @SuppressLint("CheckResult")
    private void registerWxResponse(Fragment fragment, ShareListener listener) {
        // Lifecycle binding needs a KidDialogFragment.
        if (!(fragment instanceof KidDialogFragment)) {
            return;
        }
        LocalBroadcastHelper broadcasts = LocalBroadcastHelper.getInstance(fragment.getContext());
        // The receiver is created per subscription and emits every matching intent; each share()
        // call adds another subscription that lives until the fragment's DESTROY.
        Observable.<Intent>create(emitter -> {
            BroadcastReceiver receiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    emitter.onNext(intent);
                }
            };
            broadcasts.registerReceiver(receiver, new IntentFilter(WechatRespHandler.actionWechatResp));
            // Disposal at DESTROY unregisters the receiver, so it does not outlive the fragment.
            emitter.setCancellable(() -> broadcasts.unregisterReceiver(receiver));
        })
                .map(new Function<Intent, Integer>() {
                    @Override
                    public Integer apply(Intent intent) throws Exception {
                        // The result code is read from an extra named after the action itself; a
                        // missing extra counts as 1, the shared case.
                        return intent.getIntExtra(WechatRespHandler.actionWechatResp, 1);
                    }
                })
                .compose(((KidDialogFragment) fragment).bindLifecycleUntil(FragmentEvent.DESTROY))
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer code) throws Exception {
                        // A null listener is allowed; the response is then ignored.
                        if (listener == null) {
                            return;
                        }
                        // Any code other than 1 or 2 is reported as a failure.
                        if (code == 1) {
                            listener.onShareFinish();
                        } else if (code == 2) {
                            listener.onShareCancel();
                        } else {
                            listener.onShareFailed();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                });
    }


    @Override
    public int getType() {
        return 1;
    }

    @Override
    public int getSequence() {
        return 1;
    }

    /**
     * Uses the share skin's platform id for this channel when the skin exists and returns a
     * positive id; otherwise the default WeChat string resource.
     */
    @Override
    public int getTitle() {
        int title = 0;
        if (getParamBox().getShareSkin() != null) {
            title = getParamBox().getShareSkin().platformIdOf(getChannel());
        }
        return title > 0 ? title : R.string.share_share_weichat;
    }

    /**
     * Same rule as getTitle, using the skin's platform type and the default WeChat drawable.
     */
    @Override
    public int getIcon() {
        int icon = 0;
        if (getParamBox().getShareSkin() != null) {
            icon = getParamBox().getShareSkin().platformTypeOf(getChannel());
        }
        return icon > 0 ? icon : R.drawable.share_icon_wechat;
    }

    @Override
    public String getChannel() {
        return "5";
    }

    /**
     * False when the WX model or its app id is missing. Otherwise true only when the WeChat app is
     * installed and the reported SDK API level is at least 0x21020001.
     */
    @Override
    public boolean isChannelValid(Context context) {
        ShareWxModel wxModel = getParamBox().getWXModel();
        if (wxModel == null || TextUtils.isEmpty(wxModel.getAppId())) {
            return false;
        }
        IWXAPI api = WXAPIFactory.createWXAPI(context, wxModel.getAppId());
        return api.isWXAppInstalled() && api.getWXAppSupportAPI() >= 0x21020001;
    }


    /**
     * Protected so a subclass can switch on the poster branch in share() and the timeline scene in
     * sendMediaMessage.
     */
    protected boolean isPosterMode() {
        return false;
    }

}
