/*
 * Shows a bottom dialog of share channels and runs a share when one is tapped. A share key is
 * resolved, written into the share entity's links and then the entity is handed to the chosen
 * channel. The param box must be set through newInstance or setShareParamBox before onCreate,
 * because without an entity or channels the dialog closes and binds nothing. onViewCreated builds
 * the channel rows and onActivityCreated preloads the key into the shareKey field, which
 * getShareKey and fillEntity share. Each tap runs share: prepareEntity, then fillEntity, then an
 * optional short-link conversion, then on the main thread a clipboard copy, the click listener and
 * channel.share. The fragment passes itself as the ShareListener, so those callbacks emit result
 * codes on resultSubject and decide when the dialog closes.
 */
package com.quarinex.kwmoduleshare.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.component.dialog.KidDialogFragment;
import com.quarinex.component.function.net.ApiClient;
import com.quarinex.component.h5.KidH5Fragment;
import com.quarinex.component.h5.H5DefaultCallback;
import com.quarinex.component.router.WebParam;
import com.quarinex.component.share.ShareBuilder;
import com.quarinex.component.util.KwCommonUtils;
import com.quarinex.component.util.AppConstants;
import com.quarinex.component.util.AppLogger;
import com.quarinex.kwmoduleshare.R;
import com.quarinex.kwmoduleshare.ShareHelper;
import com.quarinex.kwmoduleshare.ShareListener;
import com.quarinex.kwmoduleshare.ShareUtils;
import com.quarinex.kwmoduleshare.model.KwModifyLinkModel;
import com.quarinex.kwmoduleshare.model.KwShareParamBox;
import com.quarinex.kwmoduleshare.model.ShareEntity;

import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import share.adapter.ShareChannelAdapter;
import share.adapter.ShareChannelItemDecoration;

import share.channel.PosterChannel;
import share.channel.IShareChannel;

import app.share.ShareDataRepository;
import app.share.ShareTrackHelper;

import share.api.ShortLinkService;

import com.trello.rxlifecycle2.android.FragmentEvent;

public class KwShareFragment extends KidDialogFragment implements View.OnClickListener,ShareListener {
    protected List<IShareChannel> channels;
    protected ShareDataRepository presenter;
    protected ShareEntity shareEntity;
    /**
     * Result stream for the caller, which may be null. onShareStart and onShareFinish emit 1 and
     * complete it, onShareSuccess emits 2 and onShareCancel emits 3.
     */
    private PublishSubject<Integer> resultSubject;
    private DialogInterface.OnDismissListener dismissListener;
    private TextView commendText;
    private KwShareParamBox shareParamBox;
    private ShareBuilder.ParamsLoader keyProvider;
    private ShareBuilder.ChannelClickListener channelClickListener;
    /**
     * Cached share key. It is filled from the extras or by the loader chain in getShareKey, and
     * once it is non-empty later calls return it without a request.
     */
    private String shareKey;
    /**
     * Recommend text taken from the entity extras. requestShortLink may append the converted link
     * to it, and share copies it to the clipboard for some channels.
     */
    private String recommendFrom;

    /**
     * The box must not be null, since setShareParamBox reads it straight away.
     */
    public static KwShareFragment newInstance(KwShareParamBox shareParamBox) {
        KwShareFragment shareFragment = new KwShareFragment();
        shareFragment.setShareParamBox(shareParamBox);
        return shareFragment;
    }

    /**
     * When the entity has no extras, a new empty Bundle is used only so the getString default
     * applies, which leaves recommendFrom as an empty string.
     */
    private void setShareEntity(ShareEntity shareEntity) {
        Bundle extras =null;
        if (shareEntity.getExtras() == null) {
            extras = new Bundle();
        } else {
            extras = shareEntity.getExtras();
        }
        this.shareEntity =shareEntity;
        recommendFrom=extras.getString("key_share_recommend_from_rk","");
    }

    /**
     * Copies each part of the box into its own field. Subclasses override this to pick up more
     * parts, so it must run before onCreate checks shareEntity and channels.
     */
    public void setShareParamBox(KwShareParamBox shareParamBox) {
        setChannels(shareParamBox.getShareChannel());
        setShareEntity(shareParamBox.getShareEntity());
        setResultSubject(shareParamBox.getResultSubject());
        setKeyProvider(shareParamBox.getKWShareKey());
        setChannelClickListener(shareParamBox.getClickListener());
        this.shareParamBox = shareParamBox;
    }

    private void setChannels(List<IShareChannel> channels) {
        this.channels = channels;
    }

    private void setResultSubject(PublishSubject<Integer> resultSubject) {
        this.resultSubject =resultSubject;
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener dismissListener) {
        this.dismissListener =dismissListener;
    }

    private void setKeyProvider(ShareBuilder.ParamsLoader paramsLoader) {
        this.keyProvider =paramsLoader;
    }

    private void setChannelClickListener(ShareBuilder.ChannelClickListener listener) {
        this.channelClickListener=listener;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Frameless bottom dialog style; subclasses may replace it after calling super.
        this.setStyle(STYLE_NO_FRAME, com.quarinex.kwmoduleshare.R.style.ShareTheme_Dialog_Bottom);
        // Used by getShareKey as the last fallback, which creates a short link when no key is
        // found any other way.
        this.presenter = new ShareDataRepository(this.getContext());
        // Closes at once when the box gave no entity or channels. onViewCreated and
        // onActivityCreated repeat the same check, so no views are bound and no key is loaded.
        if (null == shareEntity || null == channels) {
            dismissAllowingStateLoss();
        }
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The outer container holds the share content in vg_share. That content comes from
        // getLayoutId, so a subclass can change the inner layout and keep the frame.
        View root = inflater.inflate(com.quarinex.kwmoduleshare.R.layout.share_fragment_container, container, true);
        // A minimum width of the full screen width makes the dialog content span the display.
        root.setMinimumWidth(getResources().getDisplayMetrics().widthPixels);
        inflater.inflate(getLayoutId(), (ViewGroup) root.findViewById(com.quarinex.kwmoduleshare.R.id.vg_share));
        return root;
    }

    public int getLayoutId(){
        return com.quarinex.kwmoduleshare.R.layout.share_fragment_share;
    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (null != shareEntity && null != channels) {
            bindViews(view);
        }
    }

    /**
     * Hook for binding the content. The base builds the two channel rows, and subclasses may bind
     * a different layout instead.
     */
    protected void bindViews(View view) {
        bindShareViews(view, channels);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (null != shareEntity && null != channels) {
            // Loads the key early so that shareKey is often already cached when the user taps a
            // channel.
            loadShareKey();
        }
    }

    /**
     * The emitted key is not used here; the effect is the shareKey assignment inside getShareKey.
     * Work runs on the io scheduler and stops at DESTROY, and errors go to an empty handler.
     */
    protected void loadShareKey() {
        getShareKey().compose(bindLifecycleUntil(FragmentEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        onKeyLoaded(s);
                    }

                    protected void onKeyLoaded(String key) {}
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        onKeyError(throwable);
                    }

                    protected void onKeyError(Throwable throwable) {}
                });
    }

    /**
     * Loads the url in a child web fragment placed in vg_black and adds it to the back stack. If
     * the view or that container is missing, the callback gets onLoadError instead.
     */
    public void showH5Fragment(String url, H5DefaultCallback callback) {
        if (getView() != null && getView().findViewById(com.quarinex.kwmoduleshare.R.id.vg_black) != null) {
            WebParam webParam = new WebParam();
            webParam.setUrl(url);
            getChildFragmentManager()
                    .beginTransaction()
                    .replace(com.quarinex.kwmoduleshare.R.id.vg_black, KidH5Fragment.getInstance(webParam.toBundle(), callback))
                    .addToBackStack((String)null)
                    .commitAllowingStateLoss();
        } else if (callback != null) {
            callback.onLoadError();
        }
    }

    /**
     * Splits the channels into two rows. When there are more than four channels, any channel whose
     * type is not 1 goes to the share_type row and the others go to share_channel. With four or
     * fewer, all of them go to share_channel. For example, 6 channels with 2 of type 1 give 2 in
     * the first row and 4 in the second, while 4 channels of any type all land in the first row.
     */
    private void bindShareViews(View shareView, List<IShareChannel> channels) {

        ArrayList<IShareChannel> tempChannel = new ArrayList<>();
        ArrayList<IShareChannel> tempType = new ArrayList<>();
        for (IShareChannel channel : channels) {
            if (channel.getType() != 1 && channels.size() > 4) {
                tempType.add(channel);
            } else {
                tempChannel.add(channel);
            }
        }
        // The divider only shows when both rows have items.
        if (tempChannel.isEmpty() || tempType.isEmpty()) {
            shareView.findViewById(com.quarinex.kwmoduleshare.R.id.share_line).setVisibility(View.GONE);
        }


        RecyclerView channelRecyclerView = (RecyclerView) shareView.findViewById(com.quarinex.kwmoduleshare.R.id.share_channel);
        if (tempChannel.size() > 0) {
            setupChannelList(channelRecyclerView, tempChannel);
        } else {
            channelRecyclerView.setVisibility(View.GONE);
        }
        RecyclerView typeRecyclerView = (RecyclerView) shareView.findViewById(com.quarinex.kwmoduleshare.R.id.share_type);
        if (tempType.size() > 0) {
            setupChannelList(typeRecyclerView, tempType);
        } else {
            typeRecyclerView.setVisibility(View.GONE);
        }


        // Reads the same extras key as recommendFrom, but here it is for display; the commend
        // group is hidden when the text is empty.
        String commend="";
        if (shareEntity != null&&shareEntity.getExtras() != null) {
            commend=shareEntity.getExtras().getString("key_share_recommend_from_rk","");
        }
        ViewGroup commendVg=(ViewGroup) shareView.findViewById(R.id.share_commend_vg);
        commendText=(TextView)shareView.findViewById(R.id.share_share_commend_tv);
       // The null checks let layouts without the commend, copy or cancel views reuse this binding.
       if(commendVg!=null) commendVg.setVisibility(TextUtils.isEmpty(commend)?View.GONE:View.VISIBLE);
       if(commendText!=null) commendText.setText(commend);

        View descCopyView=shareView.findViewById(R.id.share_desc_copy_tv);
        if(descCopyView!=null)descCopyView.setOnClickListener(this);

        View cancelView=shareView.findViewById(R.id.share_tv_share_cancel);
        if(cancelView!=null)cancelView.setOnClickListener(this);
    }

    /**
     * Sorts the list in place by the channels' natural order before showing it in a horizontal
     * list. Tapping an icon calls shareToChannel.
     */
    private void setupChannelList(RecyclerView channelRecyclerView, ArrayList<IShareChannel> tempChannel) {
        ShareChannelAdapter channelAdapter = new ShareChannelAdapter(getContext(), new ShareChannelAdapter.ShareIconListener() {
            @Override
            public void onClick(View view, IShareChannel channel) {
                shareToChannel(channel);
            }
        });
        channelRecyclerView.setAdapter(channelAdapter);
        channelRecyclerView.addItemDecoration(new ShareChannelItemDecoration());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        channelRecyclerView.setLayoutManager(linearLayoutManager);
        Collections.sort(tempChannel);
        channelAdapter.setData(tempChannel);

    }

    /**
     * Binds up to four fixed TextViews, so length must not exceed 4. Only the first
     * min(channels.size(), length) channels are bound; for example, 5 channels with length 3 fill
     * slots 0 to 2. Slots whose view or channel is null are skipped and stay as the layout left
     * them.
     */
    protected final void bindTextChannels(View shareView, List<IShareChannel> channels, int iconWidth, int length) {
        TextView[] textViews = new TextView[4];
        textViews[0] = (TextView) shareView.findViewById(com.quarinex.kwmoduleshare.R.id.share_tv_share_one);
        textViews[1] = (TextView) shareView.findViewById(com.quarinex.kwmoduleshare.R.id.share_tv_share_two);
        textViews[2] = (TextView) shareView.findViewById(com.quarinex.kwmoduleshare.R.id.share_tv_share_three);
        try{
            // A failure while finding or casting the fourth view is logged and leaves that slot
            // null, so layouts with three slots still work.
            textViews[3] = (TextView) shareView.findViewById(com.quarinex.kwmoduleshare.R.id.share_tv_share_four);
        }catch (Throwable e) {
            AppLogger.info("share_tv_share_four error", e);
        }

        for (int i = 0; i < Math.min(channels.size(), length); i++) {
            final IShareChannel channel = channels.get(i);
            if (textViews[i] == null || channel == null) {
                continue;
            }
            textViews[i].setVisibility(View.VISIBLE);
            textViews[i].setText(channel.getTitle());
            // getIcon is a drawable resource id. It is scaled to an iconWidth square and placed
            // above the text.
            Drawable drawable = this.getResources().getDrawable(channel.getIcon());
            drawable.setBounds(0, 0, iconWidth, iconWidth);
            textViews[i].setCompoundDrawables(null, drawable, null, null);
            bindChannelClick(textViews[i], channel);
        }
    }

    /**
     * throttleFirst lets through the first tap and drops further taps for 400 ms, so a double tap
     * starts one share. The subscription ends at DESTROY.
     */
    protected void bindChannelClick(View view, final IShareChannel channel) {
        RxView.clicks(view)
                .throttleFirst(400, TimeUnit.MILLISECONDS)
                .compose(bindLifecycleUntil(FragmentEvent.DESTROY))
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        shareToChannel(channel);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        onClickError(throwable);
                    }

                    protected void onClickError(Throwable throwable) {}
                });
    }

    protected void shareToChannel(IShareChannel channel) {
        share(channel);
    }

    /**
     * Works on the entity from the channel's own param box, not on the fragment's shareEntity.
     * Steps run on io and the result is delivered on the main thread. Any error reaches an empty
     * handler, so a failed step just ends the share with no feedback.
     */
    private void share(final IShareChannel channel) {
        prepareEntity(channel, channel.getParamBox().getShareEntity())
                .flatMap(new Function<ShareEntity, ObservableSource<ShareEntity>>() {
                    @Override
                    public ObservableSource<ShareEntity> apply(ShareEntity entity) {
                        return fillEntity(channel,entity);
                    }
                })
                .flatMap(new Function<ShareEntity, ObservableSource<ShareEntity>>() {
                    @Override
                    public ObservableSource<ShareEntity> apply(ShareEntity entity) throws Exception {
                        // Conversion runs only when the entity has a short link. requestShortLink
                        // turns its own errors back into the unchanged entity, so this step does
                        // not fail the chain.
                        if(!TextUtils.isEmpty(entity.getShortLink())){
                            return requestShortLink(entity);
                        }else{
                            return Observable.just(entity);
                        }
                    }
                })
                .compose(this.bindLifecycleUntil(FragmentEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ShareEntity>() {
                    public void accept(ShareEntity entity) throws Exception {
                        // For channel ids 5, 6 and 9 the recommend text, possibly extended by
                        // requestShortLink, is passed to ShareHelper.copyToClipboardIfAdded before
                        // sharing.
                        if ("5".equals(channel.getChannel())||"6".equals(channel.getChannel())||"9".equals(channel.getChannel())) {
                           ShareHelper.copyToClipboardIfAdded(getContext(), KwShareFragment.this, recommendFrom, channel.getChannel());

                        }
                        notifyChannelClick(channel);
                        // Passes the cached key and this fragment as the listener, so the
                        // ShareListener methods below set the result codes and dismissal.
                        channel.share(KwShareFragment.this, shareKey, KwShareFragment.this);
                    }
                }, new Consumer<Throwable>() {
                    public void accept(Throwable throwable) throws Exception {
                        onShareError(throwable);
                    }

                    protected void onShareError(Throwable throwable) {}
                });
    }

    /**
     * getTitle is a string resource id, and an id of 0 or less is taken as having no title. The
     * listener is only told when one is set and the title id is positive.
     */
    protected void notifyChannelClick(IShareChannel channel) {
        if (null != channelClickListener) {
            if (channel.getTitle() > 0) {
                channelClickListener.onChannelClick(channel.getChannel(), getString(channel.getTitle()));
            }
        }
    }

    /**
     * Hook that lets a subclass change or load data into the entity before it is filled; the base
     * emits it unchanged.
     */
    protected Observable<ShareEntity> prepareEntity(IShareChannel channel, ShareEntity shareEntity) {
        return Observable.just(shareEntity);
    }

    /**
     * Fills the entity in place once the key is known; a failed key lookup continues with the
     * KwCommonUtils.nullToEmpty(null) value. A missing title gets its default unless the channel
     * is a PosterChannel, and a missing content always gets its default. With a non-empty key,
     * hserecomkey is put first in the query of the format link, path and short link. After that
     * the entity is tracked and its scene is updated.
     */
    private Observable<ShareEntity> fillEntity(final IShareChannel channel, final ShareEntity entity) {
        return getShareKey()
                .onErrorReturn(new Function<Throwable, String>() {
                    @Override
                    public String apply(Throwable throwable) throws Exception {
                        return KwCommonUtils.nullToEmpty(null);
                    }
                })
                .map(new Function<String, ShareEntity>() {
                    @Override
                    public ShareEntity apply(String s) throws Exception {
                        if (TextUtils.isEmpty(entity.getTitle()) && !(channel instanceof PosterChannel)) {
                            entity.setTitle(entity.getDefaultTitle());
                        }
                        if (TextUtils.isEmpty(entity.getContent())) {
                            entity.setContent(entity.getDefaultContent());
                        }
                        String shareFormatLink = entity.getFormatLink();
                        // The check uses the emitted value s but inserts the field shareKey. The
                        // two match, because getShareKey's final map assigns shareKey before
                        // emitting.
                        if (!TextUtils.isEmpty(s) && !TextUtils.isEmpty(shareFormatLink)) {
                            shareFormatLink = KwCommonUtils.putQueryParamFirst(shareFormatLink, "hserecomkey", shareKey);
                            entity.setFormatLink(shareFormatLink);
                        }

                        String shareLink = entity.getPath();
                        if (!TextUtils.isEmpty(s) && !TextUtils.isEmpty(shareLink)) {
                            shareLink = KwCommonUtils.putQueryParamFirst(shareLink, "hserecomkey", shareKey);
                            entity.setPath(shareLink);
                        }

                        if(!TextUtils.isEmpty(s) && !TextUtils.isEmpty(entity.getShortLink())){
                            String shortLink = entity.getShortLink();
                            shortLink = KwCommonUtils.putQueryParamFirst(shortLink, "hserecomkey", shareKey);
                            entity.setShortLink(shortLink);
                        }

                        // Tracking runs after the links are updated, so the tracked entity already
                        // carries the key parameter.
                        ShareTrackHelper.INSTANCE.track(entity);

                        String shareLinkScene = entity.getScene();
                        // The scene is rewritten even when the key is empty. A scene containing
                        // the dollar placeholder has it replaced by the key; any other scene gets
                        // the key appended as a parameter.
                        if (!TextUtils.isEmpty(shareLinkScene)) {
                            if (shareLinkScene.contains(AppConstants.MiniProgramConfig.dollarPlaceholder)) {
                                entity.setScene(ShareHelper.replaceKeyPlaceholder(shareLinkScene, s));
                            } else {
                                entity.setScene(ShareHelper.appendKeyParam(shareLinkScene, shareKey));
                            }
                        }

                        return entity;
                    }
                });

    }

    /**
     * Resolves the key in order. It uses the cached field first, then the extras value under
     * key_share_share_key, then keyProvider.loadServerParams, and when no provider exists or it
     * returns null, presenter.createShortLink. Errors in the request become the nullToEmpty value.
     * Each emitted value is stored in shareKey, so a non-empty result ends later lookups, while an
     * empty one lets the next call request again.
     */
    protected Observable<String> getShareKey() {
        if (TextUtils.isEmpty(shareKey)) {
            Bundle bundle =null;
            if (shareEntity != null&&shareEntity.getExtras() != null) {
                bundle= shareEntity.getExtras();
            } else {
                bundle= new Bundle();
            }
            shareKey = bundle.getString("key_share_share_key", "");
        }

        if (!TextUtils.isEmpty(shareKey)) {
            return Observable.just(shareKey);
        }

        Observable<String> shareKeyOb =null;
        if (null != keyProvider ) {
            // Only non-empty entity fields are sent to the loader. shareEntity is used directly
            // here, so callers must only reach this with an entity set.
            HashMap<String, String> prams =new HashMap<String, String>(16);
            if (!TextUtils.isEmpty(shareEntity.getTitle())) {
                prams.put("share_key_title", shareEntity.getTitle());
            }
            if (!TextUtils.isEmpty(shareEntity.getFormatLink())) {
                prams.put("share_key_link", shareEntity.getFormatLink());
            }
            if (!TextUtils.isEmpty(shareEntity.getLinkId())) {
                prams.put("share_key_link_id", shareEntity.getLinkId());
            }
            if (!TextUtils.isEmpty(shareEntity.getLinkType())) {
                prams.put("share_key_link_type", shareEntity.getLinkType());
            }
            if (!TextUtils.isEmpty(shareEntity.getSecondType())) {
                prams.put("share_key_second_type", shareEntity.getSecondType());
            }
            if (!TextUtils.isEmpty(shareEntity.getActivityNo())) {
                prams.put("share_key_activity_no", shareEntity.getActivityNo());
            }
            shareKeyOb = keyProvider.loadServerParams(prams);
        }

        if (null == shareKeyOb) {
            shareKeyOb = Observable.just(shareEntity)
                    .flatMap(new Function<ShareEntity, ObservableSource<String>>() {
                        @Override
                        public ObservableSource<String> apply(ShareEntity shareEntity) throws Exception {
                            return presenter.createShortLink(shareEntity);
                        }
                    });

        }

        return shareKeyOb.onErrorReturn(new Function<Throwable, String>() {
                    @Override
                    public String apply(Throwable throwable) throws Exception {
                        return KwCommonUtils.nullToEmpty(null);
                    }
                })
                .map(new Function<String, String>() {
                    @Override
                    public String apply(String s) throws Exception {
                        shareKey = s;
                        return s;
                    }
                });
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Pins the window to the bottom and clears its background, so only the inflated layout is
        // drawn.
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.BOTTOM;
            dialog.onWindowAttributesChanged(lp);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        return dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The external dismiss listener is called after the framework dismissal.
        super.onDismiss(dialog);
        if (dismissListener != null) {
            dismissListener.onDismiss(dialog);
        }
    }

    /**
     * Shows the success toast, emits 1, completes the subject and closes the dialog. Because a
     * completed PublishSubject drops later items, a following onShareSuccess emits nothing.
     */
    @Override
    public void onShareStart() {
        ShareHelper.showToast(getActivity(),getString(R.string.share_share_success));
        if (null != resultSubject) {
            resultSubject.onNext(1);
            resultSubject.onComplete();
        }
        dismissAllowingStateLoss();

    }

    /**
     * Same as onShareStart but with no toast.
     */
    @Override
    public void onShareFinish() {
        if (null != resultSubject) {
            resultSubject.onNext(1);
            resultSubject.onComplete();
        }
        dismissAllowingStateLoss();
    }

    /**
     * Shows the failure toast and emits 3 without completing. The dialog stays open so the user
     * can pick another channel.
     */
    @Override
    public void onShareCancel() {
        ShareHelper.showToast(getActivity(),getString(R.string.share_share_fail));
        if (null != resultSubject) {
            resultSubject.onNext(3);
        }
    }

    /**
     * Emits 2 without completing the subject or closing the dialog.
     */
    @Override
    public void onShareSuccess() {
        if (null != resultSubject) {
            resultSubject.onNext(2);
        }
    }

    /**
     * Closes the dialog without notifying resultSubject.
     */
    @Override
    public void onShareFailed() {
        dismissAllowingStateLoss();
    }

    /**
     * Sends the short link as the url parameter to ShortLinkService.convertShortLink. With
     * non-empty converted data and non-empty recommendFrom, the buy marker string plus the
     * converted link is appended once; the contains check stops a second share from appending
     * again. The result is also stored in the extras under key_share_rk_copy_content. With empty
     * recommendFrom, the converted link replaces the format link instead. On error the entity is
     * returned unchanged.
     */
    private Observable<ShareEntity> requestShortLink(final ShareEntity entity){
       Map<String,String> params=new HashMap<>(16);
       params.put("url",entity.getShortLink());
       return ApiClient.create(ShortLinkService.class)
               .convertShortLink(params)
               .flatMap(new Function<KwModifyLinkModel, ObservableSource<ShareEntity>>() {
                   @Override
                   public ObservableSource<ShareEntity> apply(KwModifyLinkModel kwModifyLinkModel) throws Exception {
                       if(!TextUtils.isEmpty(kwModifyLinkModel.getData())){
                           if(!TextUtils.isEmpty(recommendFrom)){
                               if(!recommendFrom.contains(getString(R.string.share_link_long_to_short_buy))){
                                   recommendFrom=recommendFrom.concat(getString(R.string.share_link_long_to_short_buy)).concat(kwModifyLinkModel.getData());
                                   Bundle bundle =entity.getExtras();
                                   if(bundle!=null)bundle.putString("key_share_rk_copy_content",recommendFrom);
                               }
                           }else {
                               entity.setFormatLink(kwModifyLinkModel.getData());
                           }
                       }
                       return Observable.just(entity);
                   }})
               .onErrorReturn(new Function<Throwable, ShareEntity>() {
            @Override
            public ShareEntity apply(Throwable throwable) throws Exception {
                return entity;
            }
         });
    }

    /**
     * Cancel closes the dialog, and the copy view copies the current commend text with an empty
     * channel id. commendText is assigned in bindShareViews, which is where the copy view gets
     * this listener.
     */
    @Override
    public void onClick(View view) {
        int id =view.getId();
        if(id==R.id.share_tv_share_cancel){
            this.dismissAllowingStateLoss();
        }else if(id==R.id.share_desc_copy_tv){
            ShareHelper.copyToClipboardIfAdded(getContext(),KwShareFragment.this,commendText.getText().toString(),"");
        }
    }
}
