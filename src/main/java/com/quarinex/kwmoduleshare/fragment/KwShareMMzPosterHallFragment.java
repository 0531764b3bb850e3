package com.quarinex.kwmoduleshare.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.quarinex.component.base.KidBaseFragment;
import com.quarinex.component.eventbus.EventBusHelper;
import com.quarinex.component.function.net.ApiClient;
import com.quarinex.component.share.ShareBuilder;
import com.quarinex.component.share.ShareScene;
import com.quarinex.component.share.ShareSceneUtil;
import com.quarinex.component.util.KwCommonUtils;
import com.quarinex.kwmoduleshare.R;
import com.quarinex.kwmoduleshare.KwShareTrackerUtils;
import com.quarinex.kwmoduleshare.ShareHelper;
import com.quarinex.kwmoduleshare.TagSpan;
import com.quarinex.kwmoduleshare.model.KwMMzBrandHallRespModel;
import com.quarinex.kwmoduleshare.model.ShareEntity;
import com.quarinex.kwmoduleshare.view.KwMMzShareHallProductView;

import app.component.core.AppContainer;
import app.component.core.AuthAccount;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import share.api.UploadService;
import event.KwSwitchQrMiniCodeEvent;

import kotlin.Metadata;

import kotlin.collections.CollectionsKt;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

@Metadata(k = 1, mv = {1, 5, 1}, d1 = "\0\u008a\u0001\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0012\n\0\n\u0002\u0010!\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000e\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0004\n\u0002\u0018\u0002\n\u0002\b\u0005\u0018\0 72\u00020\u00012\u00020\u0002:\u00017B\u0005\u00a2\u0006\u0002\u0010\u0003J\u0010\u0010\u0013\u001a\u00020\u00142\u0006\u0010\u0015\u001a\u00020\u0016H\u0002J\u0018\u0010\u0017\u001a\u00020\u00142\u0006\u0010\u0018\u001a\u00020\u00192\u0006\u0010\u001a\u001a\u00020\u0007H\u0002J\u0010\u0010\u001b\u001a\u00020\u00142\u0006\u0010\u001c\u001a\u00020\u001dH\u0002J&\u0010\u001e\u001a\u00020\u00142\b\u0010\u0015\u001a\u0004\u0018\u00010\u00162\b\u0010\u001f\u001a\u0004\u0018\u00010 2\b\u0010!\u001a\u0004\u0018\u00010\u0012H\u0002J\b\u0010\"\u001a\u00020\u0014H\u0003J\b\u0010#\u001a\u00020\u0014H\u0002J\b\u0010$\u001a\u00020\u0014H\u0003J\u0016\u0010%\u001a\b\u0012\u0004\u0012\u00020\t0&2\u0006\u0010'\u001a\u00020(H\u0016J\u0012\u0010)\u001a\u00020\u00142\b\u0010*\u001a\u0004\u0018\u00010+H\u0016J&\u0010,\u001a\u0004\u0018\u00010\u00162\u0006\u0010-\u001a\u00020.2\b\u0010/\u001a\u0004\u0018\u00010\u00102\b\u0010*\u001a\u0004\u0018\u00010+H\u0016J\b\u00100\u001a\u00020\u0014H\u0016J\u0010\u00101\u001a\u00020\u00142\b\u00102\u001a\u0004\u0018\u000103J\b\u00104\u001a\u00020\u0014H\u0016J\u001a\u00105\u001a\u00020\u00142\u0006\u0010\u0015\u001a\u00020\u00162\b\u0010*\u001a\u0004\u0018\u00010+H\u0016J\u0010\u00106\u001a\u00020\u00142\b\u0010!\u001a\u0004\u0018\u00010\u0012R\u0010\u0010\u0004\u001a\u0004\u0018\u00010\u0005X\u0082\u000e\u00a2\u0006\u0002\n\0R\u0010\u0010\u0006\u001a\u0004\u0018\u00010\u0007X\u0082\u000e\u00a2\u0006\u0002\n\0R\u0010\u0010\b\u001a\u0004\u0018\u00010\tX\u0082\u000e\u00a2\u0006\u0002\n\0R\u0014\u0010\n\u001a\b\u0012\u0004\u0012\u00020\f0\u000bX\u0082\u0004\u00a2\u0006\u0002\n\0R\u0010\u0010\r\u001a\u0004\u0018\u00010\u000eX\u0082\u000e\u00a2\u0006\u0002\n\0R\u0010\u0010\u000f\u001a\u0004\u0018\u00010\u0010X\u0082\u000e\u00a2\u0006\u0002\n\0R\u0010\u0010\u0011\u001a\u0004\u0018\u00010\u0012X\u0082\u000e\u00a2\u0006\u0002\n\0\u00a8\u00068", d2 = {"Lcom/quarinex/kwmoduleshare/fragment/KwShareMMzPosterHallFragment;", "Lcom/quarinex/component/base/KidBaseFragment;", "Lcom/quarinex/component/share/IKwShare$IKwShareOpenBitmapFragment;", "()V", "mClRoot", "Landroidx/constraintlayout/widget/ConstraintLayout;", "mIvMiniOrQrCode", "Landroid/widget/ImageView;", "mMiniCodeBytes", "", "mProductViewList", "", "Lcom/quarinex/kwmoduleshare/view/KwMMzShareHallProductView;", "mQrCodeBitmap", "Landroid/graphics/Bitmap;", "mScrollView", "Landroid/view/ViewGroup;", "mShareEntity", "Lcom/quarinex/kwmoduleshare/model/ShareEntity;", "initProductView", "", "view", "Landroid/view/View;", "kwBindProductData", "productData", "Lcom/quarinex/kwmoduleshare/model/KwMMzBrandHallRespModel$ProductData;", "imageView", "kwBindTitle", "textView", "Landroid/widget/TextView;", "kwBindUserInfo", "context", "Landroid/content/Context;", "shareEntity", "kwCreateMiniCode", "kwCreateMiniOrQrCode", "kwCreateQrCode", "loadImageBytes", "Lio/reactivex/Observable;", "channel", "", "onCreate", "savedInstanceState", "Landroid/os/Bundle;", "onCreateView", "inflater", "Landroid/view/LayoutInflater;", "container", "onDestroy", "onEventMainThread", "event", "Lcom/quarinex/kwmoduleshare/eventbus/KwSwitchQrMiniCodeEvent;", "onResume", "onViewCreated", "setShareEntity", "Companion", "kwmoduleshare_release"}, xi = 48)
public final class KwShareMMzPosterHallFragment extends KidBaseFragment implements ShareBuilder.ImageLoader {
    private static final String CHAT_RMB = "\u00a5";
    private static final String CHAT_DOT = ",";
    public static final Companion Companion;
    private ViewGroup scrollView;
    private ConstraintLayout rootLayout;
    private ImageView miniOrQrCodeImage;
    private ShareEntity shareEntity;
    private final List<KwMMzShareHallProductView> productViewList;
    private byte[] miniCodeBytes;
    private Bitmap qrCodeBitmap;

    static {
        Companion = new Companion();
    }

    public final void setShareEntity(ShareEntity shareEntity) {
        this.shareEntity = shareEntity;
    }

    public KwShareMMzPosterHallFragment() {
        super();
        productViewList = new ArrayList<>();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        EventBusHelper.register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregister(this);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.share_fragment_mmz_hall_poster, viewGroup, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        KwShareTrackerUtils.postPageShare();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        initProductView(view);
        this.scrollView = (ViewGroup) view.findViewById(R.id.share_sv_layout);
        this.rootLayout = (ConstraintLayout) view.findViewById(R.id.share_cl_root);
        if (this.shareEntity == null) {
            return;
        }
        ShareEntity shareEntity2 = this.shareEntity;
        KwMMzBrandHallRespModel.KwMMzBrandHallShareData kwMMzBrandHallShareData = null;
        if (shareEntity2 != null) {
            Bundle extras = shareEntity2.getExtras();
            if (extras != null) {
                kwMMzBrandHallShareData = (KwMMzBrandHallRespModel.KwMMzBrandHallShareData) extras.getParcelable("key_share_mmz_brand_hall");
            }
        }
        kwBindUserInfo(view, view.getContext(), this.shareEntity);
        TextView title = (TextView) view.findViewById(R.id.share_tv_title);
        kwBindTitle(title);
        if (kwMMzBrandHallShareData != null) {
            List<KwMMzBrandHallRespModel.ProductData> products = kwMMzBrandHallShareData.getProducts();
            if (products != null) {
                // at most nine products, one per product view
                List<KwMMzBrandHallRespModel.ProductData> take = CollectionsKt.take(products, 9);
                if (take != null) {
                    int index = 0;
                    for (KwMMzBrandHallRespModel.ProductData productData : take) {
                        productViewList.get(index).bindProductData(productData);
                        index++;
                    }
                }
            }
        }
        this.miniOrQrCodeImage = (ImageView) view.findViewById(R.id.share_iv_qr_code);
        kwCreateMiniOrQrCode();
    }

    private final void initProductView(View view) {
        this.productViewList.clear();
        KwMMzShareHallProductView productView1 = (KwMMzShareHallProductView) view.findViewById(R.id.hallProductView1);
        this.productViewList.add(productView1);
        KwMMzShareHallProductView productView2 = (KwMMzShareHallProductView) view.findViewById(R.id.hallProductView2);
        this.productViewList.add(productView2);
        KwMMzShareHallProductView productView3 = (KwMMzShareHallProductView) view.findViewById(R.id.hallProductView3);
        this.productViewList.add(productView3);
        KwMMzShareHallProductView productView4 = (KwMMzShareHallProductView) view.findViewById(R.id.hallProductView4);
        this.productViewList.add(productView4);
        KwMMzShareHallProductView productView5 = (KwMMzShareHallProductView) view.findViewById(R.id.hallProductView5);
        this.productViewList.add(productView5);
        KwMMzShareHallProductView productView6 = (KwMMzShareHallProductView) view.findViewById(R.id.hallProductView6);
        this.productViewList.add(productView6);
        KwMMzShareHallProductView productView7 = (KwMMzShareHallProductView) view.findViewById(R.id.hallProductView7);
        this.productViewList.add(productView7);
        KwMMzShareHallProductView productView8 = (KwMMzShareHallProductView) view.findViewById(R.id.hallProductView8);
        this.productViewList.add(productView8);
        KwMMzShareHallProductView productView9 = (KwMMzShareHallProductView) view.findViewById(R.id.hallProductView9);
        this.productViewList.add(productView9);
    }

    private final void kwBindTitle(TextView textView) {
        String label = this.shareEntity.getLabel();
        if (TextUtils.isEmpty(label)) {
            textView.setText(this.shareEntity.getTitle());
            return;
        }
        Context activity = getActivity();
        TagSpan tagSpan = new TagSpan(activity);
        StringBuilder sb = new StringBuilder();
        sb.append(label);
        sb.append(this.shareEntity.getTitle());
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(sb.toString());
        spannableStringBuilder.setSpan(tagSpan, 0, label.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannableStringBuilder);
    }

    private final void kwBindProductData(KwMMzBrandHallRespModel.ProductData productData, ImageView imageView) {
        Glide.with(imageView.getContext()).asBitmap().load(ShareHelper.toWebpUrl(productData.getPicurl())).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).error(R.drawable.share_icon_image_default).into(imageView);
    }

    private final void kwCreateMiniOrQrCode() {
        ShareEntity shareEntity = this.shareEntity;
        // a mini program code needs the user name, path, scene and page
        boolean hasMiniProgramInfo = !TextUtils.isEmpty(shareEntity.getUserName())
                && !TextUtils.isEmpty(shareEntity.getPath())
                && !TextUtils.isEmpty(shareEntity.getScene())
                && !TextUtils.isEmpty(shareEntity.getPage());
        if (hasMiniProgramInfo) {
            ShareSceneUtil shareSceneUtil = ShareSceneUtil.INSTANCE;
            ShareScene shareScene = shareEntity.getShareScene();
            if (!shareSceneUtil.isSceneEnable(shareScene, shareEntity.getOriginalLink())) {
                try {
                    kwCreateMiniCode();
                    return;
                } catch (JSONException e) {
                    return;
                }
            }
        }
        kwCreateQrCode();
    }

    private final void kwCreateQrCode() {
        if (this.miniOrQrCodeImage == null) {
            return;
        }
        Observable<Bitmap> observable;
        if (this.qrCodeBitmap != null && !this.qrCodeBitmap.isRecycled()) {
            observable = Observable.just(this.qrCodeBitmap);
        } else {
            String link;
            if (TextUtils.isEmpty(this.shareEntity.getFormatLink())) {
                link = "";
            } else {
                link = this.shareEntity.getFormatLink();
            }
            observable = Observable.just(link).map(formatLink -> createQrCodeBitmap(this, formatLink));
        }
        observable.compose(bindToLifecycle()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(bitmap -> showQrCode(this, bitmap), throwable -> onQrCodeError(throwable));
    }

    private static final Bitmap createQrCodeBitmap(KwShareMMzPosterHallFragment kwShareMMzPosterHallFragment,
            String str) {
        return ShareHelper.decodeScaledBitmap(str,
                kwShareMMzPosterHallFragment.getResources().getDimensionPixelOffset(R.dimen.share_80dp),
                kwShareMMzPosterHallFragment.getResources().getDimensionPixelOffset(R.dimen.share_80dp));
    }

    private static final void showQrCode(KwShareMMzPosterHallFragment kwShareMMzPosterHallFragment,
            Bitmap bitmap) {
        kwShareMMzPosterHallFragment.qrCodeBitmap = bitmap;
        ImageView imageView = kwShareMMzPosterHallFragment.miniOrQrCodeImage;
        imageView.setImageBitmap(bitmap);
    }

    private final void kwCreateMiniCode() throws JSONException {
        if (this.miniOrQrCodeImage == null) {
            return;
        }
        Observable<byte[]> observable;
        if (this.miniCodeBytes != null && this.miniCodeBytes.length > 0) {
            observable = Observable.just(this.miniCodeBytes);
        } else {
            JSONObject jSONObject = new JSONObject();
            jSONObject.put("page", this.shareEntity.getPage());
            jSONObject.put("scene", this.shareEntity.getScene());
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jSONObject.toString());
            UploadService uploadService = ApiClient.create(UploadService.class);
            observable = uploadService.upload(ShareHelper.buildMiniProgramCodeUrl(this.shareEntity.getExtras()), requestBody)
                    .map(KwShareMMzPosterHallFragment::readBytes);
        }
        observable.compose(bindToLifecycle()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(bytes -> showMiniCode(this, bytes), throwable -> onMiniCodeError(throwable));
    }

    private static final byte[] readBytes(ResponseBody responseBody) throws IOException {
        return responseBody.bytes();
    }

    private static final void showMiniCode(KwShareMMzPosterHallFragment kwShareMMzPosterHallFragment,
            byte[] bArr) {
        kwShareMMzPosterHallFragment.miniCodeBytes = bArr;
        RequestBuilder<Bitmap> load = Glide.with(kwShareMMzPosterHallFragment.requireActivity()).asBitmap().load(bArr);
        ImageView imageView = kwShareMMzPosterHallFragment.miniOrQrCodeImage;
        load.into(imageView);
    }

    @Override
    public Observable<byte[]> loadImageBytes(String channel) {
        Observable<byte[]> map = Observable.just(this.scrollView).map(viewGroup -> createPosterBytes(this, viewGroup));
        return map;
    }

    // draws the whole scroll content on a white background
    private static final byte[] createPosterBytes(KwShareMMzPosterHallFragment kwShareMMzPosterHallFragment,
            ViewGroup viewGroup) {
        ViewGroup content = kwShareMMzPosterHallFragment.scrollView;
        int totalHeight = 0;
        int childCount = content.getChildCount();
        int index = 0;
        if (childCount > 0) {
            int height = 0;
            while (true) {
                int next = index + 1;
                ViewGroup viewGroup2 = kwShareMMzPosterHallFragment.scrollView;
                height += viewGroup2.getChildAt(index).getHeight();
                if (next >= childCount) {
                    break;
                }
                index = next;
            }
            totalHeight = height;
        }
        ViewGroup viewGroup3 = kwShareMMzPosterHallFragment.scrollView;
        Bitmap createBitmap = Bitmap.createBitmap(viewGroup3.getWidth(), totalHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(createBitmap);
        canvas.drawColor(Color.WHITE);
        ViewGroup viewGroup4 = kwShareMMzPosterHallFragment.scrollView;
        viewGroup4.draw(canvas);
        return KwCommonUtils.compressToJpeg(createBitmap, true);
    }

    public final void onEventMainThread(KwSwitchQrMiniCodeEvent event) {
        if (event == null) {
            return;
        }
        try {
            if (event.isMini()) {
                kwCreateMiniCode();
            } else {
                kwCreateQrCode();
            }
        } catch (Exception e) {
        }
    }

    private final void kwBindUserInfo(View view, Context context, ShareEntity shareEntity) {
        RequestBuilder<Bitmap> load;
        if (shareEntity != null && view != null && context != null) {
            boolean hideUser = false;
            if (shareEntity.getExtras() != null) {
                Bundle extras = shareEntity.getExtras();
                hideUser = extras.getBoolean("share_key_hide_user", false);
            }
            if (!hideUser && AppContainer.getInstance() != null && AppContainer.getInstance().getAuthAccount() != null) {
                AuthAccount authAccount = AppContainer.getInstance().getAuthAccount();
                String name = TextUtils.isEmpty(authAccount.getName())
                        ? context.getString(R.string.share_share_qrcode_name_default)
                        : authAccount.getName();
                String avatar = authAccount.getAvatar();
                if (!TextUtils.isEmpty(name)) {
                    if (!TextUtils.isEmpty(avatar)) {
                        load = Glide.with(context).asBitmap().load(Uri.parse(ShareHelper.toWebpUrl(avatar)));
                    } else {
                        load = Glide.with(context).asBitmap().load(Integer.valueOf(R.drawable.share_icon_avatar_default));
                    }
                    load.error(R.drawable.share_icon_avatar_default).fitCenter().into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            ((TextView) view.findViewById(R.id.share_tv_name))
                                    .setText(name + "\u4e3a\u60a8\u63a8\u8350");
                            ((TextView) view.findViewById(R.id.share_tv_sub_title))
                                    .setText(new SimpleDateFormat("yyyy.MM.dd", Locale.CHINA)
                                    .format(new Date(System.currentTimeMillis())));
                            RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(view.getResources(), resource);
                            drawable.setCircular(true);
                            ((ImageView) view.findViewById(R.id.share_iv_avatar)).setImageDrawable(drawable);
                        }

                        @Override
                        public void onLoadCleared(Drawable placeholder) {
                        }

                        @Override
                        public void onLoadFailed(Drawable errorDrawable) {
                        }
                    });
                }
            }
        }
    }

    private static final void onQrCodeError(Throwable throwable) {
    }

    private static final void onMiniCodeError(Throwable throwable) {
    }

    public void openBitmap() {
    }

    @Metadata(k = 1, mv = {1, 5, 1}, d1 = "\0 \n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0010\u000e\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\b\u0086\u0003\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002J\u0010\u0010\u0006\u001a\u00020\u00072\b\u0010\b\u001a\u0004\u0018\u00010\tR\u000e\u0010\u0003\u001a\u00020\u0004X\u0082T\u00a2\u0006\u0002\n\0R\u000e\u0010\u0005\u001a\u00020\u0004X\u0082T\u00a2\u0006\u0002\n\0\u00a8\u0006\n", d2 = {"Lcom/quarinex/kwmoduleshare/fragment/KwShareMMzPosterHallFragment$Companion;", "", "()V", "CHAT_DOT", "", "CHAT_RMB", "getInstance", "Lcom/quarinex/kwmoduleshare/fragment/KwShareMMzPosterHallFragment;", "shareEntity", "Lcom/quarinex/kwmoduleshare/model/ShareEntity;", "kwmoduleshare_release"}, xi = 48)
    public static final class Companion {
        private Companion() {
        }

        public final KwShareMMzPosterHallFragment getInstance(ShareEntity shareEntity) {
            KwShareMMzPosterHallFragment kwShareMMzPosterHallFragment = new KwShareMMzPosterHallFragment();
            kwShareMMzPosterHallFragment.setShareEntity(shareEntity);
            return kwShareMMzPosterHallFragment;
        }
    }
}
