/*
 * Builds a share poster screen from a ShareEntity and turns it into JPEG bytes for the share
 * component. The entity must be set before onCreate, because onCreate reads its promotion and copy
 * flag, and onCreateView picks the layout from useNewQrPage. onViewCreated fills the title,
 * promotion, sub-text, labels, product image, author row and a code image. The code image is
 * either a mini-program code fetched from a server or a QR bitmap made from the share link. The
 * last result of each is cached in posterBytes or posterBitmap, so toggles, EventBus ShareMode
 * events and reloads reuse it. The promotion text can be edited in a dialog that sends the new
 * text back through a PublishSubject. loadImageBytes draws the poster layout to a bitmap when the
 * share flow asks for image bytes.
 */
package com.quarinex.kwmoduleshare.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import androidx.fragment.app.FragmentManager;
import androidx.transition.TransitionManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.quarinex.component.base.KidBaseFragment;
import com.quarinex.component.eventbus.EventBusHelper;
import com.quarinex.component.function.net.ApiClient;
import com.quarinex.component.share.ShareBuilder;
import com.quarinex.component.share.ShareSceneUtil;
import com.quarinex.component.util.KwCommonUtils;
import com.quarinex.kwmoduleshare.KwShareTrackerUtils;
import com.quarinex.kwmoduleshare.R;
import com.quarinex.kwmoduleshare.ShareHelper;
import com.quarinex.kwmoduleshare.TagSpan;
import com.quarinex.kwmoduleshare.model.ShareEntity;

import app.component.core.AppContainer;
import app.component.core.AuthAccount;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import java.util.concurrent.TimeUnit;

import share.api.UploadService;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import share.config.ShareMode;

import com.jakewharton.rxbinding2.view.RxView;

import com.trello.rxlifecycle2.android.FragmentEvent;

/**
 * Implements ShareBuilder.ImageLoader, so the share flow gets the poster image through
 * loadImageBytes rather than from a stored file.
 */
public class KwSharePosterFragment extends KidBaseFragment implements ShareBuilder.ImageLoader {
    /**
     * Used as the default for bundle string reads, as the fallback QR source when there is no
     * link, and as the argument to tracker calls.
     */
    private static final String EMPTY_TEXT = "";
    /**
     * Delimiter for the share_promotion_label extra, which can hold several labels.
     */
    private static final String SEPARATOR = ",";
    /**
     * The edit dialog is shown under this tag, and openEditDialog looks it up first so that a
     * second dialog is not stacked on top.
     */
    private static final String EDIT_TAG = "tag_share_fragment_edit";

    /**
     * Root of the poster content; loadImageBytes draws it to a bitmap, so it must be bound before
     * any share happens.
     */
    private ViewGroup posterLayout;
    private ImageView qrCodeImage, triangleView;
    private TextView miniCodeView, qrCodeView;
    private TextView promotionView;
    /**
     * Target of the ConstraintSet margin change made when a promotion label is shown.
     */
    private ConstraintLayout rootLayout;

    private View editView;
    private ShareEntity shareEntity;
    /**
     * Last QR bitmap shown; loadQrCode reuses it while it is not recycled instead of decoding the
     * link again.
     */
    private Bitmap posterBitmap;
    /**
     * Last mini-program code bytes from the server; loadMiniCode reuses them when they are
     * non-empty, so the request is made at most once per successful fetch.
     */
    private byte[] posterBytes;
    /**
     * Current promotion text. applyCopyFlag takes it from the entity, a dialog edit replaces it,
     * and the edit dialog is opened with it.
     */
    private String promotion;

    /**
     * Chooses the layout, the image sizes and the sub-text font size, hides the code toggle, and
     * turns on clipboard handling in loadImageBytes.
     */
    protected boolean useNewQrPage;
    /**
     * Text handed to ShareHelper.copyToClipboardIfAdded; it comes from the bundle, or from
     * buildShareText when the copy flag is "1".
     */
    private String recommendFrom;
    /**
     * True only when the bundle string equals "1"; it then hides the edit entry and the share_view
     * element.
     */
    protected boolean h5WipeFlag;

    /**
     * The entity is stored in a field, not in fragment arguments; if it is null when the view is
     * created, onViewCreated returns before binding anything.
     */
    public static KwSharePosterFragment newInstance(ShareEntity shareEntity) {
        KwSharePosterFragment posterFragment = new KwSharePosterFragment();
        posterFragment.setShareEntity(shareEntity);
        return posterFragment;
    }

    /**
     * Reports false until onViewCreated has found the mini-code tab, and false when the layout has
     * no such tab.
     */
    public boolean isSelectMiniType() {
        if (miniCodeView != null) {
            return miniCodeView.isSelected();
        }
        return false;
    }

    /**
     * The entity must be non-null, since its extras are read at once. When there are no extras, an
     * empty Bundle gives the defaults: false, an empty string and false.
     */
    public void setShareEntity(ShareEntity shareEntity) {
        this.shareEntity = shareEntity;
        Bundle bundle;
        if (shareEntity.getExtras() == null) {
            bundle = new Bundle();
        } else {
            bundle = shareEntity.getExtras();
        }
        useNewQrPage = bundle.getBoolean("key_share_use_new_qr_page");
        recommendFrom = bundle.getString("key_share_recommend_from_rk", EMPTY_TEXT);
        h5WipeFlag = "1".equals(bundle.getString("key_share_h5_wipe_flag", EMPTY_TEXT));
    }

    /**
     * Registering with EventBus lets onEventMainThread receive ShareMode events. applyCopyFlag
     * runs here, before onCreateView, because it can switch useNewQrPage and so change the
     * inflated layout.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBusHelper.register(this);
        applyCopyFlag();
    }

    /**
     * Unregisters what onCreate registered, so no ShareMode event reaches a destroyed fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregister(this);
    }

    /**
     * Runs after setShareEntity, so a copy flag of "1" overrides the useNewQrPage and
     * recommendFrom values read from the bundle.
     */
    private void applyCopyFlag() {
        if (shareEntity != null) {
            promotion = shareEntity.getPromotion();

            // 复制标记为 1 时使用新版海报页，并以标题和推广语作为分享文案
            if (shareEntity.getExtras() != null
                    && TextUtils.equals("1", shareEntity.getExtras().getString("share_copy_flag"))) {
                useNewQrPage = true;
                recommendFrom = buildShareText();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(useNewQrPage ? R.layout.share_rk_fragment_poster : R.layout.share_fragment_poster, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Posts a share page view on every resume, not only the first.
        KwShareTrackerUtils.postPageShare();
    }

    /**
     * Order matters here. rootLayout must be found before setPromotionLabels uses it, and
     * qrCodeImage before loadPosterCode, because the load methods return early while it is null.
     * promotionIsEmpty uses the promotion value set in onCreate.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (shareEntity == null) {
            return;
        }
        posterLayout = view.findViewById(R.id.share_sv_layout);
        rootLayout = view.findViewById(R.id.share_cl_root);

        bindAuthorInfo(view, view.getContext(), shareEntity);

        TextView title = view.findViewById(R.id.share_tv_title);
        setTitle(title);

        boolean promotionIsEmpty = TextUtils.isEmpty(promotion);
        promotionView = view.findViewById(R.id.share_tv_promotion);
        setPromotion(promotionView, promotionIsEmpty);

        TextView subText = view.findViewById(R.id.share_tv_ext);
        setSubText(subText);

        TextView priceLabelView = view.findViewById(R.id.share_tv_price_label);
        setPriceLabel(priceLabelView);

        TextView tvPromotionLabel1 = view.findViewById(R.id.share_tv_promotion_label1);
        TextView tvPromotionLabel2 = view.findViewById(R.id.share_tv_promotion_label2);
        setPromotionLabels(tvPromotionLabel1, tvPromotionLabel2, title, subText);

        ImageView image = view.findViewById(R.id.share_iv_image);
        loadIcon(image);

        qrCodeImage = view.findViewById(R.id.share_iv_qr_code);
        loadPosterCode();

        // 三角形和分享文字相关信息
        triangleView = view.findViewById(R.id.share_iv_triangle);
        triangleView.setColorFilter(getResources().getColor(R.color.share_FE86C5));
        // The triangle follows the promotion text: both are hidden when it is empty.
        triangleView.setVisibility(promotionIsEmpty ? View.GONE : View.VISIBLE);
        editView = view.findViewById(R.id.share_tv_edit);
        if (editView != null) {
            editView.setVisibility(h5WipeFlag ? View.GONE : View.VISIBLE);
        }
        // share_view may be absent from the chosen layout, hence the lookup and null check before
        // hiding it.
        if (view.findViewById(R.id.share_view) != null) {
            view.findViewById(R.id.share_view).setVisibility(h5WipeFlag ? View.GONE : View.VISIBLE);
        }

        // 二维码和小程序码自由切换
        miniCodeView = view.findViewById(R.id.share_tv_mini_code);
        qrCodeView = view.findViewById(R.id.share_tv_qrcode);
        // The mini-code tab starts selected.
        setSelectedView(miniCodeView);

        // 新版海报页或指定分享场景不展示切换入口
        if (useNewQrPage||ShareSceneUtil.INSTANCE.isSceneEnable(shareEntity.getShareScene(),shareEntity.getOriginalLink())) {
            view.findViewById(R.id.cl_qr_and_mini_ll).setVisibility(View.GONE);
        }

        // Each binder returns early when its view is missing from the layout.
        bindMiniCodeClick();
        bindQrCodeClick();
        bindEditClick();
    }

    /**
     * With a label, the label is put in front of the title, and a TagSpan covers only the label
     * part. For example, label "New" and title "Shoes" give "NewShoes" with the span over
     * characters 0 to 3.
     */
    private void setTitle(TextView title) {
        String labelText = shareEntity.getLabel();
        if (TextUtils.isEmpty(labelText)) {
            title.setText(shareEntity.getTitle());
        } else {
            TagSpan imageSpan = new TagSpan(getActivity());
            String htmlText = labelText + shareEntity.getTitle();
            SpannableStringBuilder style = new SpannableStringBuilder(htmlText);
            style.setSpan(imageSpan, 0, labelText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            title.setText(style);
        }
    }

    /**
     * The view is hidden rather than just emptied, so it takes no space when there is no
     * promotion.
     */
    private void setPromotion(TextView promotion, boolean promotionIsEmpty) {
        promotion.setText(this.promotion);
        promotion.setVisibility(promotionIsEmpty ? View.GONE : View.VISIBLE);
    }

    /**
     * An empty sub-text leaves the view as the layout defines it. Otherwise the first character is
     * set to an absolute pixel size of 10dp on the new page or 12dp on the old one, and the rest
     * keeps the view's size.
     */
    private void setSubText(TextView subText) {
        String ext = shareEntity.getSubText();
        if (!TextUtils.isEmpty(ext)) {
            if (ext.startsWith(EMPTY_TEXT)) {
                SpannableStringBuilder style = new SpannableStringBuilder(ext);
                int fontSize = getResources().getDimensionPixelSize(useNewQrPage ? R.dimen.share_10dp : R.dimen.share_12dp);
                style.setSpan(new AbsoluteSizeSpan(fontSize), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                subText.setText(style);
            } else {
                subText.setText(ext);
            }
        }
    }

    /**
     * 设置价格标签
     */
    private void setPriceLabel(TextView priceLabelView) {
        // The label view is made visible only when the extra is non-empty; otherwise its
        // visibility stays as the layout sets it.
        if (shareEntity == null || shareEntity.getExtras() == null) {
            return;
        }
        String priceLabelStr = shareEntity.getExtras().getString("share_price_label");
        if (TextUtils.isEmpty(priceLabelStr)) {
            return;
        }
        priceLabelView.setText(priceLabelStr);
        priceLabelView.setVisibility(View.VISIBLE);
    }

    /**
     * 营销标签，以逗号分隔，最多展示前两个
     */
    private void setPromotionLabels(TextView tvPromotionLabel1, TextView tvPromotionLabel2, TextView title, TextView ext) {
        // Java's split keeps leading empty items but drops trailing ones. "A,B,C" shows A and B,
        // "A," shows only A, ",B" shows only B in the second view without the margin change, and
        // ",,," yields an empty array and returns.
        if (shareEntity == null || shareEntity.getExtras() == null) {
            return;
        }
        String promotionLabels = shareEntity.getExtras().getString("share_promotion_label");
        if (TextUtils.isEmpty(promotionLabels)) {
            return;
        }
        String[] labels = promotionLabels.split(SEPARATOR);
        if (labels.length == 0) {
            return;
        }
        boolean updateConstraint = false;
        if (!TextUtils.isEmpty(labels[0])) {
            updateConstraint = true;
            tvPromotionLabel1.setVisibility(View.VISIBLE);
            tvPromotionLabel1.setText(labels[0]);
        }
        if (labels.length >= 2) {
            if (!TextUtils.isEmpty(labels[1])) {
                tvPromotionLabel2.setVisibility(View.VISIBLE);
                tvPromotionLabel2.setText(labels[1]);
            }
        }
        if (updateConstraint) {
            // 调整布局约束
            ConstraintSet cs = new ConstraintSet();
            cs.clone(rootLayout);
            TransitionManager.beginDelayedTransition(rootLayout);
            int margin = getResources().getDimensionPixelOffset(R.dimen.share_10dp);
            cs.setMargin(title.getId(), ConstraintSet.TOP, margin);
            cs.setMargin(ext.getId(), ConstraintSet.BOTTOM, margin);
            cs.applyTo(rootLayout);
        }
    }

    /**
     * The small icon decides whether anything is loaded, and the big icon is preferred as the URL.
     * For example, icon set and big icon empty loads the icon, while icon empty and big icon set
     * shows the default image. The request is capped to a square of 231dp or 310dp and falls back
     * to the default image on error.
     */
    private void loadIcon(ImageView image) {
        if (shareEntity != null && !TextUtils.isEmpty(shareEntity.getIcon())) {
            String url = TextUtils.isEmpty(shareEntity.getBigIcon()) ? shareEntity.getIcon() : shareEntity.getBigIcon();
            RequestBuilder<Bitmap> requestBuilder = Glide.with(image.getContext())
                    .asBitmap()
                    .load(ShareHelper.toWebpUrl(url))
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);

            requestBuilder.error(R.drawable.share_icon_image_default)
                    .fitCenter()
                    .override(
                    getResources().getDimensionPixelOffset(useNewQrPage ? R.dimen.share_231dp : R.dimen.share_310dp),
                    getResources().getDimensionPixelOffset(useNewQrPage ? R.dimen.share_231dp : R.dimen.share_310dp))
                    .into(image);
        } else {
            image.setImageResource(R.drawable.share_icon_image_default);
        }
    }

    /**
     * The mini code is used only when user name, path, scene and page are all non-empty and the
     * share scene is not enabled; otherwise the QR code is used. A JSONException while building
     * the request body is dropped, and then no code image is loaded.
     */
    private void loadPosterCode() {
        boolean isValid = !TextUtils.isEmpty(shareEntity.getUserName())
                && !TextUtils.isEmpty(shareEntity.getPath())
                && !TextUtils.isEmpty(shareEntity.getScene())
                && !TextUtils.isEmpty(shareEntity.getPage());
        if (isValid && !ShareSceneUtil.INSTANCE.isSceneEnable(shareEntity.getShareScene(), shareEntity.getOriginalLink())) {
            try {
                loadMiniCode();
            } catch (JSONException error) {
            }
        } else {
            loadQrCode();
        }
    }

    /**
     * The source is the cached bitmap if it is still usable, else the formatted link, else an
     * empty string. The map runs on the io scheduler: a Bitmap passes through, and a string goes
     * to ShareHelper.decodeScaledBitmap at 80dp by 80dp. bindToLifecycle disposes the chain with
     * the fragment, and errors leave the image unchanged.
     */
    private void loadQrCode() {
        if (qrCodeImage == null) {
            return;
        }
        Observable.just(posterBitmap != null && !posterBitmap.isRecycled() ? posterBitmap : TextUtils.isEmpty(shareEntity.getFormatLink()) ? EMPTY_TEXT : shareEntity.getFormatLink())
                .map(new Function<Object, Bitmap>() {
                    @Override
                    public Bitmap apply(Object o) throws Exception {
                        return o instanceof Bitmap ? (Bitmap) o :
                                ShareHelper.decodeScaledBitmap((String) o,
                                        getResources().getDimensionPixelOffset(R.dimen.share_80dp),
                                        getResources().getDimensionPixelOffset(R.dimen.share_80dp));
                    }
                })
                .compose(this.<Bitmap>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Bitmap>() {
                    @Override
                    public void accept(Bitmap bitmap) throws Exception {
                        // Caching here means later switches back to QR skip the decode step.
                        posterBitmap = bitmap;
                        qrCodeImage.setImageBitmap(bitmap);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
    }

    /**
     * Cached non-empty bytes are replayed. Otherwise the entity's page and scene are posted as
     * JSON to a URL built from the extras, and the response body is read into bytes on the io
     * thread. Glide then decodes the bytes into the code image on the main thread, and failures
     * are silently ignored.
     */
    private void loadMiniCode() throws JSONException {
        if (qrCodeImage == null) {
            return;
        }

        // An empty array is treated like null, so a zero-length response is fetched again next
        // time.
        Observable<byte[]> publisher = (posterBytes == null || posterBytes.length <= 0) ? null : Observable.just(posterBytes);
        if (publisher == null) {
            JSONObject body = new JSONObject();
            body.put("page", shareEntity.getPage());
            body.put("scene", shareEntity.getScene());
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body.toString());
            publisher = ApiClient.create(UploadService.class)
                    .upload(ShareHelper.buildMiniProgramCodeUrl(shareEntity.getExtras()), requestBody)
                    .map(new Function<ResponseBody, byte[]>() {
                        @Override
                        public byte[] apply(ResponseBody responseBody) throws Exception {
                            return responseBody.bytes();
                        }
                    });
        }

        publisher.compose(this.<byte[]>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<byte[]>() {
                    @Override
                    public void accept(byte[] bytes) throws Exception {
                        posterBytes = bytes;
                        Glide.with(getActivity())
                                .asBitmap()
                                .load(bytes)
                                .into(qrCodeImage);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
    }

    /**
     * Null-safe because the tab views exist only in some layouts.
     */
    private void setSelectedView(View v) {
        if (v != null) {
            v.setSelected(true);
        }
    }

    /**
     * throttleFirst keeps only the first tap in each 400 ms window, and the subscription lives
     * until DESTROY. The tab states are swapped and the mini code reloaded only when this tab was
     * not already selected, so repeat taps do nothing.
     */
    private void bindMiniCodeClick() {
        if (miniCodeView == null) {
            return;
        }
        RxView.clicks(miniCodeView)
                .throttleFirst(400, TimeUnit.MILLISECONDS)
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        if (!miniCodeView.isSelected()) {
                            miniCodeView.setSelected(true);
                            qrCodeView.setSelected(false);
                            KwShareTrackerUtils.postClickShareLongBitmap(EMPTY_TEXT);
                            loadMiniCode();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
    }

    /**
     * Mirrors the mini-code binder: it acts only on a real switch, then reloads the QR code, which
     * reuses posterBitmap when possible.
     */
    private void bindQrCodeClick() {
        if (qrCodeView == null) {
            return;
        }
        RxView.clicks(qrCodeView)
                .throttleFirst(400, TimeUnit.MILLISECONDS)
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        if (!qrCodeView.isSelected()) {
                            qrCodeView.setSelected(true);
                            miniCodeView.setSelected(false);
                            KwShareTrackerUtils.postClickShareLongBitmap(EMPTY_TEXT);
                            loadQrCode();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
    }

    /**
     * Same throttling and lifetime as the tab binders; each accepted tap tries to open the edit
     * dialog.
     */
    private void bindEditClick() {
        if (editView == null) {
            return;
        }
        RxView.clicks(editView)
                .throttleFirst(400, TimeUnit.MILLISECONDS)
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        openEditDialog();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
    }

    /**
     * The dialog is created only when none is already shown under EDIT_TAG. It receives the
     * current promotion and a subject; each string the subject emits updates the promotion view,
     * the triangle and the field on the main thread until DESTROY. An empty string hides both
     * views. The tracker event is posted even when no new dialog opens.
     */
    private void openEditDialog() {
        FragmentManager fragmentManager = getFragmentManager();
        if (fragmentManager == null) {
            return;
        }
        if (fragmentManager.findFragmentByTag(EDIT_TAG) == null) {
            PublishSubject<String> subject = PublishSubject.create();
            KwShareEditFragment shareFragmentEdit = KwShareEditFragment.newInstance(promotion, subject);
            shareFragmentEdit.show(getFragmentManager(), EDIT_TAG);
            subject.compose(this.<String>bindUntilEvent(FragmentEvent.DESTROY))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<String>() {
                        @Override
                        public void accept(String s) throws Exception {
                            promotionView.setVisibility(TextUtils.isEmpty(s) ? View.GONE : View.VISIBLE);
                            promotionView.setText(s);
                            triangleView.setVisibility(TextUtils.isEmpty(s) ? View.GONE : View.VISIBLE);
                            promotion = s;
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {

                        }
                    });
        }
        KwShareTrackerUtils.postClickShareLongBitmap(EMPTY_TEXT);
    }

    /**
     * The channel is only used on the new page, where it goes to the clipboard handling.
     * posterLayout must already be bound, because RxJava 2 rejects a null item in just. No
     * scheduler is applied, so drawing happens on the thread that subscribes.
     */
    @Override
    public Observable<byte[]> loadImageBytes(String channel) {
        if (useNewQrPage) {
            handleShareStatus(this, channel, recommendFrom);
        }

        // 将海报布局绘制到白底位图上并压缩
        return Observable.just(posterLayout)
                .map(new Function<ViewGroup, byte[]>() {
                    @Override
                    public byte[] apply(ViewGroup v) throws Exception {
                        // The height is the sum of the child heights; margins and padding are not
                        // counted. For example, children of 300, 120 and 80 px give a 500 px tall
                        // bitmap at the layout's width.
                        int height = 0;
                        for (int i = 0; i < v.getChildCount(); i++) {
                            height += v.getChildAt(i).getHeight();
                        }
                        Bitmap bitmap = Bitmap.createBitmap(posterLayout.getWidth(), height, Bitmap.Config.ARGB_8888);
                        Canvas canvas = new Canvas(bitmap);
                        // A new ARGB_8888 bitmap is transparent and JPEG has no alpha, so the
                        // white fill decides what shows behind the views.
                        canvas.drawColor(Color.WHITE);
                        posterLayout.draw(canvas);
                        return KwCommonUtils.compressToJpeg(bitmap, true);
                    }
                });
    }

    /**
     * Example: title "Cup" with promotion "50% off" gives "Cup\n50% off"; an empty promotion gives
     * just "Cup". The title goes through KwCommonUtils.nullToEmpty first.
     */
    private String buildShareText() {
        if (shareEntity == null) {
            return EMPTY_TEXT;
        }
        String title = shareEntity.getTitle();
        String promotion = shareEntity.getPromotion();
        StringBuilder sb = new StringBuilder();
        sb.append(KwCommonUtils.nullToEmpty(title));
        if (!TextUtils.isEmpty(promotion)) {
            sb.append("\n");
            sb.append(promotion);
        }
        return sb.toString();
    }

    /**
     * The channel code must be non-null, since it is compared with equals. Only codes "5", "6" and
     * "9" lead to the clipboard call, which runs on the main thread after an io hop. Errors are
     * ignored.
     */
    private void handleShareStatus(final KwSharePosterFragment instance, final String code, final String from) {
        Observable.just(code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String camera) throws Exception {
                        if (code.equals("5")
                                || code.equals("6")
                                || code.equals("9")) {
                            ShareHelper.copyToClipboardIfAdded(getContext(), instance, from, code);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
    }

    /**
     * Called by EventBus on the main thread for ShareMode events; it reloads the matching code
     * image from the cache or source. Only the image changes; the tabs' selected state is left as
     * it is, and any exception is dropped.
     */
    public void onEventMainThread(ShareMode mode) {
        if (mode == null) {
            return;
        }
        try {
            if (mode.isMini()) {
                loadMiniCode();
            } else {
                loadQrCode();
            }
        } catch (Exception error) {
        }
    }

    /**
     * The author row is filled only when the entity, view and context exist, the hide-user extra
     * is absent or false, and an account is available. A blank account name falls back to a
     * default string. The avatar comes from its URL or the default drawable. Name, subtitle and
     * avatar are set together only when a bitmap is ready, so on load failure the row keeps its
     * layout content.
     */
    private void bindAuthorInfo(final View view, final Context ctx, final ShareEntity entity) {
        if (entity != null && view != null && ctx != null
                && (entity.getExtras() == null ? true : !entity.getExtras().getBoolean("share_key_hide_user", false))
                && AppContainer.getInstance() != null && AppContainer.getInstance().getAuthAccount() != null) {
            AuthAccount account = AppContainer.getInstance().getAuthAccount();
            final String name = TextUtils.isEmpty(account.getName())
                    ? ctx.getString(R.string.share_share_qrcode_name_default)
                    : account.getName();
            String avatar = account.getAvatar();
            if (!TextUtils.isEmpty(name)) {
                RequestBuilder<Bitmap> requestBuilder = !TextUtils.isEmpty(avatar)
                        ? Glide.with(ctx)
                        .asBitmap()
                        .load(Uri.parse(ShareHelper.toWebpUrl(avatar)))

                        : Glide.with(ctx)
                        .asBitmap()
                        .load(R.drawable.share_icon_avatar_default);

                requestBuilder
                        .error(R.drawable.share_icon_avatar_default)
                        .fitCenter()
                        .into(new CustomTarget<Bitmap>() {

                            @Override
                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                TextView tvName = view.findViewById(R.id.share_tv_name);

                                String nameText = view.getContext().getString(R.string.share_share_qrcode_name);
                                // The account name is inserted into the name string resource with
                                // String.format.
                                String textFormat = String.format(nameText, name);
                                tvName.setText(textFormat);

                                TextView tvSubTitle = view.findViewById(R.id.share_tv_sub_title);
                                tvSubTitle.setText(R.string.share_share_qrcode_subtext);

                                // The bitmap is wrapped as a circular drawable, so the avatar is
                                // shown round whatever its source shape.
                                RoundedBitmapDrawable circleBitmap = RoundedBitmapDrawableFactory.create(view.getResources(), resource);
                                circleBitmap.setCircular(true);
                                ImageView img = view.findViewById(R.id.share_iv_avatar);
                                img.setImageDrawable(circleBitmap);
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
