/*
 * Shows a share poster in one of two variants, mini-program code (TYPE_MINI_CODE) or QR code
 * (TYPE_QRCODE), and lets the user switch between them, edit a recommendation text and share the
 * result. setShareEntity must run before the view is created: it reads the flags from the entity's
 * extras and puts the entity's image bytes into one of two per-variant caches. onViewCreated picks
 * the first tab and layout variant and loads that poster. A load uses cached bytes when present;
 * otherwise it gets them from an H5 page hosted in a child fragment or from ShareDataRepository,
 * stores them and shows them through Glide. Tab clicks and ShareMode events switch variants, the
 * edit dialog updates the overlay text, and loadImageBytes draws the poster container into a
 * bitmap for sharing.
 */
package com.quarinex.kwmoduleshare.fragment;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.quarinex.component.base.KidBaseFragment;
import com.quarinex.component.eventbus.EventBusHelper;
import com.quarinex.component.h5.KidH5Fragment;
import com.quarinex.component.h5.H5DefaultCallback;
import com.quarinex.component.router.WebParam;
import com.quarinex.component.share.ShareBuilder;
import com.quarinex.component.util.KwCommonUtils;
import com.quarinex.kwmoduleshare.KwShareTrackerUtils;
import com.quarinex.kwmoduleshare.R;
import com.quarinex.kwmoduleshare.ShareHelper;
import com.quarinex.kwmoduleshare.model.ShareEntity;

import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import java.util.concurrent.TimeUnit;

import com.trello.rxlifecycle2.android.FragmentEvent;
import share.config.ShareMode;
import app.share.ShareDataRepository;

/**
 * Implements ShareBuilder.ImageLoader, so the share flow gets the poster bytes through
 * loadImageBytes instead of reading the caches directly.
 */
public class KwSharePosterOptionFragment extends KidBaseFragment implements ShareBuilder.ImageLoader {

    private ShareEntity shareEntity;
    private String shareKey;
    private TextView miniCodeTab;
    private TextView qrCodeTab;
    private ImageView rkPosterImage;
    private ImageView backImage;
    /**
     * An empty array means the QR poster has not been fetched yet. loadQrPoster treats null or
     * empty as missing and fetches, and once filled, switching back to this tab reuses it without
     * a new request.
     */
    private byte[] qrPosterBytes = new byte[0];
    /**
     * Same cache rule as qrPosterBytes, for the mini-program variant; setShareEntity may prefill
     * it from the entity.
     */
    private byte[] miniPosterBytes = new byte[0];
    private ConstraintLayout posterLayout;
    private ConstraintLayout messageLayout;
    private ScrollView scrollView;
    private TextView promotionTextView;  //所要推荐的理由
    private ViewGroup loadingView;
    private String promotion;
    /**
     * Chooses the layout variant everywhere: poster container id, message layout, target image
     * view, and which view group loadImageBytes draws.
     */
    private boolean useNewQrPage;
    /**
     * When true, both loaders build the poster through the H5 page instead of ShareDataRepository.
     */
    private boolean createImageByH5;
    /**
     * Created in onViewCreated, so it stays null if the view was never set up or shareEntity was
     * missing.
     */
    private ShareDataRepository posterBuilder;
    private String recommendFrom;

    /**
     * The edit dialog is looked up by this tag, so only one instance can be shown at a time.
     */
    private static final String editFragmentTag = "tag_share_fragment_edit";    // 编辑对话框

    /**
     * Type codes passed both to loadQrCodeImage and to buildMiniProgramParams for the H5 page.
     */
    public static final String TYPE_QRCODE = "1";

    public static final String TYPE_MINI_CODE = "2";
    private boolean wipeFlag; // 擦亮活动flag
    /**
     * Leaves shareKey null; that null is then passed to buildMiniProgramParams on the H5 path.
     */
    public static KwSharePosterOptionFragment newInstance(ShareEntity shareEntity) {
        KwSharePosterOptionFragment fragment = new KwSharePosterOptionFragment();
        fragment.setShareEntity(shareEntity);
        return fragment;
    }

    public static KwSharePosterOptionFragment newInstance(ShareEntity shareEntity, String shareKey) {
        KwSharePosterOptionFragment fragment = new KwSharePosterOptionFragment();
        fragment.setShareEntity(shareEntity);
        fragment.setShareKey(shareKey);
        return fragment;
    }

    /**
     * 是否选择了小程序
     *
     * @return 如果返回true, 表示已选中小程序码
     */
    public boolean isSelectMiniType() {
        // Only meaningful after onViewCreated has looked up the tabs; before that miniCodeTab is
        // null.
        return miniCodeTab.isSelected();
    }

    /**
     * 获取推荐文案
     *
     * @return 返回文案内容
     */
    public String getContent() {
        return promotion;
    }

    /**
     * Missing extras are treated as an empty bundle, so both flags default to false and
     * recommendFrom to "". wipeFlag is true only when the stored string is exactly "1". The
     * entity's image bytes go into the mini cache when ShareHelper.isShareValid holds and into the
     * QR cache otherwise, which is the same test onViewCreated uses to pick the first tab. The
     * first poster can therefore appear without any fetch.
     */
    public void setShareEntity(ShareEntity shareEntity) {
        this.shareEntity = shareEntity;
        Bundle bundle = (shareEntity.getExtras() == null ? new Bundle() : shareEntity.getExtras());
        useNewQrPage = bundle.getBoolean("key_share_use_new_qr_page");
        createImageByH5 = bundle.getBoolean("is_h5_create_image");
        recommendFrom = bundle.getString("key_share_recommend_from_rk", "");
        wipeFlag = "1".equals(bundle.getString("key_share_h5_wipe_flag", ""));
        promotion = this.shareEntity.getPromotion();
        if (ShareHelper.isShareValid(this.shareEntity)) {
            miniPosterBytes = this.shareEntity.getImageBytes();
        } else {
            qrPosterBytes = this.shareEntity.getImageBytes();
        }
    }

    public void setShareKey(String shareKey) {
        this.shareKey = shareKey;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here and unregistration in onDestroy bound the period in which
        // onEventMainThread receives ShareMode events.
        EventBusHelper.register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregister(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The outer container is inflated unattached, and the layout from getLayoutResId is placed
        // inside vg_share.
        View startView = inflater.inflate(R.layout.share_fragment_container, null, false);
        ViewGroup shareContainer = startView.findViewById(R.id.vg_share);
        inflater.inflate(getLayoutResId(), shareContainer);
        return startView;
    }

    /**
     * A subclass may return another layout, but every id looked up in onViewCreated must still
     * exist in it.
     */
    protected int getLayoutResId() {
        return R.layout.share_fragment_poster_option;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without an entity nothing is looked up or bound, so the tabs stay null and the null
        // checks in selectTab and the bind methods skip them.
        if (shareEntity == null) {
            return;
        }

        posterBuilder = new ShareDataRepository(getContext());

        scrollView = view.findViewById(R.id.share_sv_layout);
        rkPosterImage = view.findViewById(R.id.share_rk_poster_iv);
        backImage = view.findViewById(R.id.iv_back);
        // This container is also the anchor for the promotion overlay and, on the new page, the
        // view that loadImageBytes draws.
        posterLayout = view.findViewById(useNewQrPage ? R.id.rk_share_layout : R.id.cl_pic);
        View editTab = view.findViewById(R.id.share_tv_edit);
        miniCodeTab = view.findViewById(R.id.share_tv_mini_code);
        qrCodeTab = view.findViewById(R.id.share_tv_qrcode);
        TextView editQrTab = view.findViewById(R.id.share_tv_edit_only_qr);

        // The first selected tab matches the cache that setShareEntity filled.
        selectTab(ShareHelper.isShareValid(shareEntity) ? miniCodeTab : qrCodeTab);
        // Inflated detached; showPromotion adds it to posterLayout only when text first needs to
        // be shown.
        messageLayout = (ConstraintLayout) getLayoutInflater().inflate(useNewQrPage ? R.layout.share_rk_view_message : R.layout.share_view_message, null);
        loadingView = view.findViewById(R.id.share_switch_loading);
        // With a mini-program the two-tab section is shown, and the edit tab and share_view are
        // hidden when wipeFlag is set. Otherwise only the QR section is used, and wipeFlag hides
        // it.
        if (ShareHelper.isShareValid(shareEntity)) {
            //是含有小程序
            view.findViewById(R.id.cl_only_qr).setVisibility(View.GONE);
            view.findViewById(R.id.cl_qr_and_mini).setVisibility(View.VISIBLE);
            view.findViewById(R.id.share_tv_edit).setVisibility(wipeFlag?View.GONE:View.VISIBLE);
            view.findViewById(R.id.share_view).setVisibility(wipeFlag?View.GONE:View.VISIBLE);
            bindEditTab(editTab);
            loadMiniPoster();
        } else {
            //是仅二维码
            view.findViewById(R.id.cl_only_qr).setVisibility(View.VISIBLE);
            view.findViewById(R.id.cl_qr_and_mini_ll).setVisibility(wipeFlag?View.GONE:View.VISIBLE);
            view.findViewById(R.id.cl_only_qr).setVisibility(wipeFlag?View.GONE:View.VISIBLE);
            view.findViewById(R.id.cl_qr_and_mini).setVisibility(View.GONE);
            bindEditTab(editQrTab);
            loadQrPoster();
        }

        // The new page hides the tab strip and the scroll view after the branch above, whatever
        // that branch set, so only rkPosterImage shows the poster.
        if (useNewQrPage) {
            view.findViewById(R.id.cl_qr_and_mini_ll).setVisibility(View.GONE);
            scrollView.setVisibility(View.GONE);
            rkPosterImage.setVisibility(View.VISIBLE);
        } else {
            scrollView.setVisibility(View.VISIBLE);
            rkPosterImage.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(promotion)) {
            showPromotion(promotion);
        }
        // Bound last, after both tab fields are assigned, because each click handler touches both
        // tabs.
        bindMiniTab();
        bindQrTab();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // Posts a page-view tracking event each time the fragment becomes visible to the user.
            KwShareTrackerUtils.postPageSharePosterOption();
        }
    }

    /**
     * Only sets the selected state; callers must clear the other tab themselves.
     */
    private void selectTab(View v) {
        if (v != null) {
            v.setSelected(true);
        }
    }

    //显示显示推荐的文案
    @SuppressLint("CheckResult")
    private void showPromotion(final String text) {

        // Deferred to a pre-draw pass so posterLayout and rkPosterImage have been measured. The
        // listener removes itself first, so each call runs its body once, on the next draw.
        posterLayout.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                posterLayout.getViewTreeObserver().removeOnPreDrawListener(this);
                // The overlay is added at most once; its id is set after adding, and that id is
                // what this lookup finds on later calls.
                if (posterLayout.getViewById(R.id.cl_message) == null) {
                    posterLayout.addView(messageLayout);
                    messageLayout.setId(R.id.cl_message);
                }

                ((ImageView) messageLayout.findViewById(R.id.share_iv_triangle)).setColorFilter(getResources().getColor(R.color.share_FE86C5));

                if (promotionTextView == null) {
                    promotionTextView = messageLayout.findViewById(R.id.share_tv_promotion);
                }
                promotionTextView.setText(null);
                promotionTextView.setText(text);

                // An empty text, for example one returned from the edit dialog, hides the overlay
                // instead of showing an empty bar.
                messageLayout.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);

                ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) messageLayout.getLayoutParams();

                //播报条相对于海报布局位置作出调整
                int anchorId = useNewQrPage ? R.id.rk_share_layout : R.id.cl_pic;
                // Pins the overlay to the bottom, start and end of whichever poster container is
                // active.
                params.bottomToBottom = anchorId;
                params.startToStart = anchorId;
                params.endToEnd = anchorId;

                // In ConstraintLayout a width of 0 means match constraints, so on the old page the
                // bar spans cl_pic from start to end. On the new page it takes the measured width
                // of the poster image.
                params.width = useNewQrPage ? rkPosterImage.getMeasuredWidth() : 0;
                params.height = getResources().getDimensionPixelOffset(useNewQrPage ? R.dimen.share_rk_recommend : R.dimen.share_75dp);

                messageLayout.setLayoutParams(params);
                // Returning true lets the current frame draw with the updated layout params.
                return true;
            }
        });


    }

    /**
     * 绑定小程序按钮事件
     */
    @SuppressLint("CheckResult")
    private void bindMiniTab() {
        if (miniCodeTab == null) {
            return;
        }
        // throttleFirst drops further clicks within 400 ms, and bindUntilEvent disposes the
        // subscription on DESTROY. The handler acts only when the tab is not already selected, so
        // tapping the active tab neither reloads nor posts a tracking event.
        RxView.clicks(miniCodeTab).throttleFirst(400, TimeUnit.MILLISECONDS)
                .compose(this.bindUntilEvent(FragmentEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        if (!miniCodeTab.isSelected()) {
                            miniCodeTab.setSelected(true);
                            qrCodeTab.setSelected(false);
                            loadMiniPoster();
                            KwShareTrackerUtils.postClickSharePosterOption("");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {

                    }
                });
    }

    @SuppressLint("CheckResult")
    private void bindQrTab() {
        if (qrCodeTab == null) {
            return;
        }
        // Mirror of bindMiniTab for the QR tab, with the same throttle and lifetime binding.
        RxView.clicks(qrCodeTab).throttleFirst(400, TimeUnit.MILLISECONDS)
                .compose(this.bindUntilEvent(FragmentEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        if (!qrCodeTab.isSelected()) {
                            qrCodeTab.setSelected(true);
                            miniCodeTab.setSelected(false);
                            loadQrPoster();
                            KwShareTrackerUtils.postClickSharePosterOption("");
                        }
                    }

                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {

                    }
                });

    }

    /**
     * Shows cached bytes at once. Otherwise the loading view is shown, and each path that ends
     * (success, error or load failure) hides it again.
     */
    private void loadMiniPoster() {
        if (miniPosterBytes != null && miniPosterBytes.length != 0) {
            showPoster(miniPosterBytes);
        } else {
            if (loadingView != null) {
                loadingView.setVisibility(View.VISIBLE);
            }

            if (createImageByH5) {
                showH5Poster(new H5DefaultCallback() {
                    @Override
                    public void onPageFinished2(WebView view, String url) {
                        super.onPageFinished2(view, url);

                        // The typeof guard keeps the script from throwing on a page that does not
                        // define generatePoster. The parameters carry TYPE_MINI_CODE together with
                        // shareKey and the entity.
                        String js = "javascript:if(typeof(window.generatePoster)!='undefined'){window.generatePoster("
                                + posterBuilder.buildMiniProgramParams(TYPE_MINI_CODE, shareKey, shareEntity, "", "", "", "")
                                + ")}";
                        view.evaluateJavascript(js, null);
                        startTimer();

                    }

                    @Override
                    public void onLoadError() {
                        super.onLoadError();
                        if (loadingView != null) {
                            loadingView.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void acceptShareImage2(String value) {
                        super.acceptShareImage2(value);
                        if (!TextUtils.isEmpty(value)) {
                            miniPosterBytes = Base64.decode(value, Base64.DEFAULT);
                            if (miniCodeTab.isSelected()) {
                                showPoster(miniPosterBytes);
                            }

                        }
                        if (loadingView != null) {
                            loadingView.setVisibility(View.GONE);
                        }
                    }
                });
            } else {
                // Fetched on the io scheduler and delivered on the main thread, and disposed on
                // DESTROY. On error only the loading view is hidden and the cache stays empty, so
                // a later switch retries the request.
                posterBuilder.loadQrCodeImage(TYPE_MINI_CODE, shareEntity)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .compose(this.<byte[]>bindUntilEvent(FragmentEvent.DESTROY))
                        .subscribe(new Consumer<byte[]>() {
                            @Override
                            public void accept(byte[] bytes) {
                                miniPosterBytes = bytes;
                                showPoster(bytes);
                                if (loadingView != null) {
                                    loadingView.setVisibility(View.GONE);
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) {
                                if (loadingView != null) {
                                    loadingView.setVisibility(View.GONE);
                                }
                            }
                        });
            }

        }
    }

    /**
     * Replaces the vg_black container with a KidH5Fragment at a fixed poster URL and adds it to
     * the back stack. If the view or container is absent, onLoadError is called right away so the
     * caller's loading view is hidden.
     */
    private void showH5Poster(H5DefaultCallback callback) {

        if (getView() != null && getView().findViewById(R.id.vg_black) != null) {
            WebParam webParam = new WebParam();
            webParam.setUrl("https://w.poster.example/poster");
            getChildFragmentManager().beginTransaction().replace(R.id.vg_black, KidH5Fragment.getInstance(webParam.toBundle(), callback)).addToBackStack(null).commit();
        } else {
            if (callback != null) {
                callback.onLoadError();
            }
        }
    }

    /**
     * Same flow as loadMiniPoster, using the QR cache, TYPE_QRCODE and a check on the QR tab
     * before showing H5 results.
     */
    private void loadQrPoster() {
        if (qrPosterBytes != null && qrPosterBytes.length != 0) {
            showPoster(qrPosterBytes);
        } else {
            if (loadingView != null) {
                loadingView.setVisibility(View.VISIBLE);
            }
            if (createImageByH5) {
                showH5Poster(new H5DefaultCallback() {
                    @Override
                    public void onPageFinished2(WebView view, String url) {
                        super.onPageFinished2(view, url);

                        String js = "javascript:if(typeof(window.generatePoster)!='undefined'){window.generatePoster("
                                + posterBuilder.buildMiniProgramParams(TYPE_QRCODE, shareKey, shareEntity, "", "", "", "")
                                + ")}";
                        view.evaluateJavascript(js, null);
                        startTimer();
                    }

                    @Override
                    public void onLoadError() {
                        super.onLoadError();
                        if (loadingView != null) {
                            loadingView.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void acceptShareImage2(String value) {
                        super.acceptShareImage2(value);
                        if (!TextUtils.isEmpty(value)) {
                            qrPosterBytes = Base64.decode(value, Base64.DEFAULT);
                            if (qrCodeTab.isSelected()) {
                                showPoster(qrPosterBytes);
                            }

                        }
                        if (loadingView != null) {
                            loadingView.setVisibility(View.GONE);
                        }
                    }
                });
            } else {
                posterBuilder.loadQrCodeImage(TYPE_QRCODE, shareEntity)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .compose(this.<byte[]>bindUntilEvent(FragmentEvent.DESTROY))
                        .subscribe(new Consumer<byte[]>() {
                            @Override
                            public void accept(byte[] bytes) {
                                qrPosterBytes = bytes;
                                showPoster(bytes);
                                if (loadingView != null) {
                                    loadingView.setVisibility(View.GONE);
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) {
                                if (loadingView != null) {
                                    loadingView.setVisibility(View.GONE);
                                }
                            }
                        });
            }
        }
    }

    @SuppressLint("CheckResult")
    private void showPoster(byte[] bytes) {
        // The poster goes into rkPosterImage on the new page and into backImage otherwise.
        final ImageView posterView = useNewQrPage ? rkPosterImage : backImage;
        if (posterView == null) {
            return;
        }

        // Using the current drawable as placeholder, with no animation, keeps the previous poster
        // on screen until the new one is decoded.
        Glide.with(KwSharePosterOptionFragment.this)
                .load(bytes)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .dontAnimate()
                .placeholder(posterView.getDrawable())
                .skipMemoryCache(false)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {

                        // Scales by width and sets the height to keep the aspect ratio, so FIT_XY
                        // does not distort the image. Example: view width 960 with 30 px left and
                        // right padding gives 900; a 600×1200 image gives scale 1.5, so height =
                        // 1800 + top padding + bottom padding.
                        if (posterView.getScaleType() != ImageView.ScaleType.FIT_XY) {
                            posterView.setScaleType(ImageView.ScaleType.FIT_XY);
                        }
                        ViewGroup.LayoutParams params = posterView.getLayoutParams();
                        float right = (float) (posterView.getWidth() - posterView.getPaddingLeft() - posterView.getPaddingRight());
                        //按宽度进行缩放
                        float scaleRatio = right / resource.getIntrinsicWidth();
                        params.height = Math.round(resource.getIntrinsicHeight() * scaleRatio)
                                + posterView.getPaddingTop()
                                + posterView.getPaddingBottom();
                        posterView.setLayoutParams(params);

                        // Returning false lets Glide put the drawable into the view as usual.
                        return false;
                    }
                })
                .into(posterView);
    }


    @SuppressLint("CheckResult")
    private void bindEditTab(View view) {
        if (view == null) {
            return;
        }
        RxView.clicks(view).throttleFirst(400, TimeUnit.MILLISECONDS)
                .compose(this.bindUntilEvent(FragmentEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        openEditDialog();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {

                    }
                });
    }

    @SuppressLint("CheckResult")
    @SuppressWarnings("all")
    private void openEditDialog() {
        // If a dialog with the tag already exists, no new one or subscription is created, but the
        // tracking event below is still posted.
        FragmentManager manager = getFragmentManager();
        if (manager == null) {
            return;
        }
        Fragment fragment = manager.findFragmentByTag(editFragmentTag);
        if (fragment == null) {
            // A new subject is made for each dialog. Every string it emits updates the overlay and
            // the stored promotion, which getContent and loadImageBytes then use.
            final PublishSubject<String> callback = PublishSubject.create();
            KwShareEditFragment.newInstance(promotion, callback).show2(getFragmentManager(), editFragmentTag);
            callback.compose(KwSharePosterOptionFragment.this.<String>bindUntilEvent(FragmentEvent.DESTROY))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<String>() {
                        @Override
                        public void accept(String promotion) {
                            showPromotion(promotion);
                            KwSharePosterOptionFragment.this.promotion = promotion;
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) {

                        }
                    });
        }
        KwShareTrackerUtils.postClickSharePosterOption("");
    }


    @Override
    public Observable<byte[]> loadImageBytes(String shareType) {
        if (useNewQrPage) {
            reportShare(this, shareType, recommendFrom);
        }
        return Observable.just(useNewQrPage ? posterLayout : scrollView)
                .map(new Function<ViewGroup, byte[]>() {
                    @Override
                    public byte[] apply(ViewGroup viewGroup) throws Exception {
                        int height = 0;
                        if (useNewQrPage && !TextUtils.isEmpty(promotion) && viewGroup.getChildCount() > 1) {
                            height = viewGroup.getChildAt(0).getHeight() + getResources().getDimensionPixelSize(R.dimen.share_15dp);
                        } else {
                            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                                height += viewGroup.getChildAt(i).getHeight();
                            }
                        }
                        Bitmap resultBitmap = Bitmap.createBitmap(viewGroup.getWidth(), height, Bitmap.Config.ARGB_8888);
                        Canvas canvas = new Canvas(resultBitmap);
                        // The canvas is filled white before drawing, so any transparent areas of
                        // the layout come out white in the shared image.
                        canvas.drawColor(Color.WHITE);
                        viewGroup.draw(canvas);
                        return KwCommonUtils.bitmapToBytes(resultBitmap, true);
                    }
                });
    }

    @SuppressLint("CheckResult")
    private void reportShare(final KwSharePosterOptionFragment fragment, final String shareType, final String recommendFrom) {
        Observable.just(shareType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        if (shareType.equals("5")
                                || shareType.equals("6")
                                || shareType.equals("9")) {
                            ShareHelper.copyToClipboardIfAdded(getContext(), fragment, recommendFrom, shareType);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
    }

    /**
     * 切换分享图片
     *
     * @param mode mode
     */
    @SuppressLint("CheckResult")
    public void onEventMainThread(ShareMode mode) {
        if (mode == null) {
            return;
        }
        try {
            if (mode.isMini()) {
                selectTab(miniCodeTab);
                if (qrCodeTab != null) {
                    qrCodeTab.setSelected(false);
                }
                loadMiniPoster();
            } else {
                selectTab(qrCodeTab);
                if (miniCodeTab != null) {
                    miniCodeTab.setSelected(false);
                }
                loadQrPoster();
            }
        } catch (Exception e) {
        }
    }
}
