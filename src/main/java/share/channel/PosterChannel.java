/*
 * Builds a poster for the share entity and shows it in a long-bitmap dialog with follow-on share
 * channels. share() reads entity flags and extras to pick how the poster image is produced: an H5
 * page that renders it and returns Base64, a gate check, no image, or a QR image loaded from the
 * server. Most paths end in showPosterFragment. It zips the scene from ShareDataRepository with
 * the image stream, updates the entity, picks the poster fragment and shows the dialog on the main
 * thread. A loading indicator shown at the start is hidden when that pipeline emits or fails.
 * createFragment is the hook that subclasses override.
 */
package share.channel;

import android.text.TextUtils;
import android.util.Base64;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.quarinex.component.base.KidBaseActivity;
import com.quarinex.component.h5.H5DefaultCallback;
import com.quarinex.kwmoduleshare.R;
import com.quarinex.kwmoduleshare.KwShareConfig;
import com.quarinex.kwmoduleshare.ShareHelper;
import com.quarinex.kwmoduleshare.fragment.KwRkShareLongBitmapFragment;
import com.quarinex.kwmoduleshare.fragment.KwShareFragment;
import com.quarinex.kwmoduleshare.fragment.KwShareLongBitmapFragment;
import com.quarinex.kwmoduleshare.fragment.KwSharePosterFragment;
import com.quarinex.kwmoduleshare.fragment.KwSharePosterMMzFragment;
import com.quarinex.kwmoduleshare.fragment.KwSharePosterOptionFragment;
import com.quarinex.kwmoduleshare.model.ShareEntity;
import com.trello.rxlifecycle2.LifecycleProvider;

import app.component.core.AppContainer;
import com.trello.rxlifecycle2.android.FragmentEvent;
import app.share.ShareDataRepository;
import app.share.ShareGate;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class PosterChannel extends IShareChannel {
    
    public PosterChannel(com.quarinex.kwmoduleshare.model.KwShareParamBox paramBox) {
        super(paramBox);
    }
    
    @java.lang.Override()
    public boolean isChannelValid(android.content.Context context) {
        return true;
    }
    
    @java.lang.Override()
    public java.lang.String getChannel() {
        return "2";
    }
    
    @java.lang.Override()
    public int getSequence() {
        return 1;
    }
    
    @java.lang.Override()
    public void share(androidx.fragment.app.Fragment fragment, java.lang.String shareKey, com.quarinex.kwmoduleshare.ShareListener callback) {
        // The pipeline later casts the fragment to LifecycleProvider to bind to its destroy event.
        // Without it, nothing happens and the listener is never called.
        if (!(fragment instanceof LifecycleProvider)) {
            return;
        }
        if (fragment.getActivity() == null) {
            return;
        }
        ShareEntity shareEntity = getParamBox().getShareEntity();
        // The entity and its extras are used without null checks here, so both must be set before
        // share is called.
        byte[] imageBytes = shareEntity.getImageBytes();
        // A non-null but empty array counts as no image.
        boolean hasImage = imageBytes != null && shareEntity.getImageBytes().length > 0;
        boolean isH5 = shareEntity.getExtras().getBoolean("share_is_h5", false);
        boolean dpOpen = shareEntity.getExtras().getBoolean("share_dp_open", false);
        boolean h5DpOpen = shareEntity.getExtras().getBoolean("share_h5_dp_open", false);
        boolean useH5 = shareEntity.isUseH5();
        boolean useServer = shareEntity.isUseServer();
        // the poster is drawn by an H5 page unless the entity already carries an image
        boolean createByH5 = (isH5 && h5DpOpen || useH5) && !hasImage;
        // otherwise the poster image is loaded from the server only when these flags allow it
        boolean useEmptyImage = !((!isH5 || dpOpen) && useServer && !hasImage);
        // With this flag set, a failed H5 load ends in a timeout toast instead of falling back to
        // the native poster.
        boolean onlyH5 = shareEntity.getExtras().getBoolean("share_dp_only_h5", false);
        // The loading indicator is hidden again by the subscriber or error handler in
        // showPosterFragment, or by the onlyH5 branch of onLoadError.
        if (fragment.getActivity() instanceof KidBaseActivity) {
            ((KidBaseActivity) fragment.getActivity()).showLoading2();
        }
        // The same poster type is passed to the H5 parameters and to the QR loader: "2" when
        // ShareHelper.isShareValid accepts the entity, otherwise "1".
        String posterType = ShareHelper.isShareValid(shareEntity) ? "2" : "1";
        // Branches are tried in order: H5 render (only for a KwShareFragment host), gate check,
        // empty image, then server QR load. Example: isH5 and h5DpOpen true with no image picks
        // the H5 page. With isH5 false, useH5 false, useServer true and no image, the H5 page is
        // skipped; unless the gate applies, the QR image is loaded.
        if (createByH5 && fragment instanceof KwShareFragment) {
            ((KwShareFragment) fragment).showH5Fragment("https://poster.shop.example/poster", new H5DefaultCallback() {
                @Override
                public void onPageFinished2(WebView view, String url) {
                    super.onPageFinished2(view, url);
                    // generatePoster is called only if the page defines it, with the mini program
                    // parameters inlined as its argument. The page's answer comes back through
                    // acceptShareImage2.
                    view.evaluateJavascript("javascript:if(typeof(window.generatePoster)!='undefined'){window.generatePoster("
                            + new ShareDataRepository(fragment.getContext()).buildMiniProgramParams(posterType, shareKey, shareEntity, "", "", "", "") + ")}", null);
                    startTimer();
                }

                @Override
                public void onLoadError() {
                    super.onLoadError();
                    // If not limited to H5, a load failure falls back to the native poster with an
                    // empty image.
                    if (!onlyH5) {
                        PosterChannel.this.showPosterFragment(fragment, PosterChannel.this.getParamBox(), shareKey, hasImage, Observable.just(new byte[0]), callback);
                        return;
                    }
                    // The loading indicator is hidden, the timeout toast shown and finish reported
                    // only when the host is a KidBaseActivity and a callback exists.
                    if (fragment.getActivity() instanceof KidBaseActivity && callback != null) {
                        KidBaseActivity activity = (KidBaseActivity) fragment.getActivity();
                        activity.hideLoading3();
                        AppContainer.getInstance().getToast()
                                .show(activity, activity.getString(R.string.share_time_out));
                        callback.onShareFinish();
                    }
                }

                @Override
                public void acceptShareImage2(String data) {
                    super.acceptShareImage2(data);
                    if (!TextUtils.isEmpty(data)) {
                        // the page returns the poster as Base64 text
                        Observable<byte[]> observable = Observable.just(data).map(new Function<String, byte[]>() {
                            @Override
                            public byte[] apply(String encoded) {
                                // These flags are set only when the decode runs inside the
                                // pipeline. is_h5_create_image later makes the map step choose the
                                // option fragment.
                                shareEntity.getExtras().putBoolean("is_h5_create_image", true);
                                shareEntity.getExtras().putBoolean("key_share_skip_crop", true);
                                return Base64.decode(encoded, Base64.DEFAULT);
                            }
                        });
                        PosterChannel.this.showPosterFragment(fragment, PosterChannel.this.getParamBox(), shareKey, hasImage, observable, callback);
                    } else {
                        // An empty reply from the page is handled like a failed render: the native
                        // poster is built with no image.
                        PosterChannel.this.showPosterFragment(fragment, PosterChannel.this.getParamBox(), shareKey, hasImage, Observable.just(new byte[0]), callback);
                    }
                }
            });
        } else if (ShareGate.INSTANCE.needCheck(shareEntity) && fragment instanceof KwShareFragment) {
            // The gate reports an integer result, and continueAfterCheck decides from it whether
            // to cancel or continue.
            ShareGate.INSTANCE.check(fragment, shareEntity, result -> continueAfterCheck(callback, fragment, shareKey, hasImage, result));
        } else if (useEmptyImage) {
            showPosterFragment(fragment, getParamBox(), shareKey, hasImage, Observable.just(new byte[0]), callback);
        } else {
            showPosterFragment(fragment, getParamBox(), shareKey, hasImage, new ShareDataRepository(fragment.getContext()).loadQrCodeImage(posterType, shareEntity), callback);
        }
        // Tracking runs as soon as a branch is started, before any asynchronous work finishes.
        ShareHelper.trackShareType(getTitle());
    }
    
    /**
     * A negative result, such as -1, cancels the share; 0 or more shows the poster with an empty
     * image. It returns null as the Unit value that the Kotlin callback expects.
     */
    private kotlin.Unit continueAfterCheck(com.quarinex.kwmoduleshare.ShareListener callback, androidx.fragment.app.Fragment fragment, java.lang.String shareKey, boolean hasImage, java.lang.Integer result) {
        if (result.intValue() < 0) {
            if (callback != null) {
                callback.onShareCancel();
            }
        } else {
            showPosterFragment(fragment, getParamBox(), shareKey, hasImage, Observable.just(new byte[0]), callback);
        }
        return null;
    }
    
    private void showPosterFragment(androidx.fragment.app.Fragment fragment, com.quarinex.kwmoduleshare.model.KwShareParamBox box, java.lang.String shareKey, boolean hasImage, io.reactivex.Observable<byte[]> imageObservable, com.quarinex.kwmoduleshare.ShareListener callback) {
        ShareEntity shareEntity = box.getShareEntity();
        // These app flags require non-null extras as well as a matching app code from
        // KwShareConfig.
        boolean isRkhy = shareEntity.getExtras() != null
                && TextUtils.equals(KwShareConfig.getInstance().getAppCode(), "RKHY");
        boolean isMmzMall = shareEntity.getExtras() != null
                && TextUtils.equals(KwShareConfig.getInstance().getAppCode(), "MMZ_MALL");
        // Zip pairs each scene emission with an image emission, so the entity is updated only once
        // both sources have produced a value.
        Observable.zip(new ShareDataRepository(fragment.getContext()).loadScene(shareEntity), imageObservable, new BiFunction<String, byte[], ShareEntity>() {
            @Override
            public ShareEntity apply(String scene, byte[] image) throws Exception {
                if (!TextUtils.isEmpty(scene)) {
                    shareEntity.setScene(scene);
                }
                // Only a non-empty image replaces the entity's bytes and marks it as a background.
                // The empty placeholder array leaves the entity unchanged.
                if (image != null && image.length > 0) {
                    shareEntity.getExtras().putBoolean("isBackground", true);
                    shareEntity.setImageBytes(image);
                }
                return shareEntity;
            }
        }).map(new Function<ShareEntity, Fragment>() {
            @Override
            public Fragment apply(ShareEntity entity) throws Exception {
                // Parsed as (!isRkhy && !isMmzMall) || !hasImage. Example: isRkhy with an image
                // gives false and goes straight to the option fragment; isRkhy with no image
                // enters the inner checks. There, an H5-made image or a background also leads to
                // the option fragment.
                if (!isRkhy && !isMmzMall || !hasImage) {
                    if (!entity.getExtras().getBoolean("is_h5_create_image")
                            && !entity.getExtras().getBoolean("isBackground")) {
                        if (entity.getExtras().getBoolean("key_share_mmz_combine")) {
                            entity.getExtras().putString("share_poster_image_mini_path", entity.getPath());
                            entity.getExtras().putString("share_poster_image_mini_user", entity.getUserName());
                            return KwSharePosterMMzFragment.Companion.getInstance(entity);
                        }
                        return PosterChannel.this.createFragment(entity);
                    }
                    return KwSharePosterOptionFragment.newInstance(entity, shareKey);
                }
                return KwSharePosterOptionFragment.newInstance(entity, shareKey);
            }
        }).compose(((LifecycleProvider) fragment).bindUntilEvent(FragmentEvent.DESTROY)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Fragment>() {
            @Override
            public void accept(Fragment posterFragment) throws Exception {
                FragmentManager fragmentManager = fragment.getFragmentManager();
                if (fragmentManager != null) {
                    List<IShareChannel> list = new ArrayList<>();
                    // The WeChat chat and moments entries are added only if WeChat is valid, and
                    // copy link only for the combine flag. Save image is always added last.
                    if (new WechatShare(PosterChannel.this.getParamBox()).isChannelValid(fragment.getContext())) {
                        list.add(new WechatShare(PosterChannel.this.getParamBox()));
                        list.add(new WechatCircleChannel(PosterChannel.this.getParamBox()));
                    }
                    if (shareEntity.getExtras().getBoolean("key_share_mmz_combine")) {
                        CopyLinkChannel copyLinkChannel = new CopyLinkChannel(PosterChannel.this.getParamBox());
                        copyLinkChannel.setCustomIcon(R.drawable.share_icon_red_copy_link);
                        list.add(copyLinkChannel);
                    }
                    list.add(new SaveImageChannel(PosterChannel.this.getParamBox()));
                    // The channel list and chosen poster fragment are stored on the shared param
                    // box, which the dialog then reads.
                    box.setShareChannel(list);
                    box.setFragmentExtra(posterFragment);
                    if (shareEntity.getExtras().getBoolean("key_share_use_new_qr_page")) {
                        KwRkShareLongBitmapFragment.newInstance(box).show(fragmentManager, null);
                    } else {
                        KwShareLongBitmapFragment.newLongBitmapInstance(box).show(fragmentManager, null);
                    }
                }
                if (fragment.getActivity() instanceof KidBaseActivity) {
                    ((KidBaseActivity) fragment.getActivity()).hideLoading3();
                }
                // The callback is used without a null check on both success and error, so this
                // path needs a listener.
                callback.onShareFinish();
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable e) throws Exception {
                // Errors are not shown to the user; the loading indicator is hidden and the share
                // is reported as finished.
                if (fragment.getActivity() instanceof KidBaseActivity) {
                    ((KidBaseActivity) fragment.getActivity()).hideLoading3();
                }
                callback.onShareFinish();
            }
        });
    }
    
    /**
     * Default poster page, used when none of the H5, background or combine cases apply.
     */
    protected androidx.fragment.app.Fragment createFragment(com.quarinex.kwmoduleshare.model.ShareEntity shareEntity) {
        return KwSharePosterFragment.newInstance(shareEntity);
    }
    
    @java.lang.Override()
    public int getTitle() {
        int title;
        if (getParamBox().getShareSkin() != null) {
            title = getParamBox().getShareSkin().platformIdOf(getChannel());
        } else {
            title = 0;
        }
        // The skin resolver's positive id wins; otherwise the bundled poster string is used.
        return title <= 0 ? R.string.share_share_poster : title;
    }
    
    @java.lang.Override()
    public int getIcon() {
        int icon;
        if (getParamBox().getShareSkin() != null) {
            icon = getParamBox().getShareSkin().platformTypeOf(getChannel());
        } else {
            icon = 0;
        }
        return icon <= 0 ? R.drawable.share_icon_poster : icon;
    }
    
    @java.lang.Override()
    public int getType() {
        return 2;
    }
}
