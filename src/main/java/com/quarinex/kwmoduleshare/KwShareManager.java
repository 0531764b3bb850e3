package com.quarinex.kwmoduleshare;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import cache2.ConfigManager;
import com.haiziwang.base.ServiceLocator;
import com.quarinex.component.share.IKwShareEntity;
import com.quarinex.component.share.RKSimpleShareModel;
import com.quarinex.component.share.ShareBuilder;
import com.quarinex.component.share.ShareBuilder.ChannelClickListener;
import com.quarinex.component.share.ShareBuilder.ParamsLoader;
import com.quarinex.component.share.ShareBuilder.PlatformResolver;
import com.quarinex.component.share.ShareScene;
import com.quarinex.component.util.KwCommonUtils;
import com.quarinex.kwmoduleshare.fragment.KwRkShareFragment;
import com.quarinex.kwmoduleshare.fragment.KwScreenShotShareFragment;
import com.quarinex.kwmoduleshare.fragment.KwShareFragment;
import com.quarinex.kwmoduleshare.fragment.KwShareOpenFragment;
import com.quarinex.kwmoduleshare.fragment.RKCommonShareFragment;
import com.quarinex.kwmoduleshare.model.KwShareParamBox;
import com.quarinex.kwmoduleshare.model.QQShareModel;
import com.quarinex.kwmoduleshare.model.ShareEntity;
import com.quarinex.kwmoduleshare.model.ShareWxModel;
import com.quarinex.kwmoduleshare.model.SinaShareModel;

import app.component.core.AppContainer;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import share.channel.CommandCodeChannel;
import share.channel.CopyLinkChannel;
import share.channel.H5ShareChannel;
import share.channel.InvitationChannel;
import share.channel.LongImageChannel;
import share.channel.LongTextChannel;
import share.channel.MaterialChannel;
import share.channel.QqChannel;
import share.channel.QrCodePosterChannel;
import share.channel.SaveImageChannel;
import share.channel.SaveVideoChannel;
import share.channel.IShareChannel;
import share.channel.WechatCircleChannel;
import share.channel.WechatShare;
import app.track.AddressService;

/**
 * 分享管理器
 */
public class KwShareManager implements ShareBuilder {

    /**
     * Used both to show the panel and to look it up, so a second share() while a panel is attached
     * shows nothing new.
     */
    private static final String fragmentTag= "tag_fragment_share";

    /**
     * Holds at most one entity: getPrimaryEntity adds it at index 0 on first use, and the dismiss
     * listener clears it.
     */
    private final List<ShareEntity> shareEntities = new ArrayList<>(1);
    private final Set<String> channelCodes = new HashSet<>();
    /**
     * Per-channel entities keyed by channel code. ConcurrentHashMap rejects null keys and values,
     * so setEntity with a null code throws NullPointerException.
     */
    private final Map<String, ShareEntity> extraEntities = new ConcurrentHashMap<>();

    /**
     * channelIds is the raw comma-separated list from setPromotionList. When it parses to a
     * non-empty set it replaces channelCodes entirely.
     */
    private String defaultTitle, defaultContent, channelIds, appCode;
    private boolean useServer;
    /**
     * shareSkin is the per-share skin, reset on dismiss; defaultShareSkin comes from the Builder
     * and is the fallback in getShareSkin.
     */
    private PlatformResolver shareSkin, defaultShareSkin;
    private ChannelClickListener clickListener;
    private KwShareFragment shareFragment;
    private Context context;
    private Fragment fragmentHeader, fragmentFooter, fragmentExtra;
    private ShareWxModel wxModel;
    private QQShareModel qqModel;
    private SinaShareModel sinaModel;
    /**
     * Receives the Builder's ParamsLoader and is put into every param box through setKWShareKey.
     */
    private ParamsLoader kwShareKey;

    /**
     * Besides copying the Builder fields, this writes the app code into the KwShareConfig
     * singleton, so each construction overwrites that shared value.
     */
    private KwShareManager(Builder builder) {
        context = builder.context;
        appCode = builder.appCode;
        KwShareConfig.getInstance().setAppCode(appCode);
        defaultTitle = builder.defaultTitle;
        defaultContent = builder.defaultContent;
        wxModel = builder.wxModel;
        qqModel = builder.qqModel;
        sinaModel = builder.sinaModel;
        useServer = builder.useServer;
        kwShareKey = builder.clickListener;
        defaultShareSkin = builder.shareSkin;
    }

    /**
     * Stores the key in the primary entity's title field. This and every other content setter
     * create the primary entity on first use.
     */
    @Override
    public ShareBuilder setShareKey(String key) {
        getPrimaryEntity().setTitle(key);
        return this;
    }

    @Override
    public ShareBuilder setDescription(String description) {
        getPrimaryEntity().setContent(description);
        return this;
    }

    @Override
    public ShareBuilder setLinkUrl(String linkUrl) {
        getPrimaryEntity().setOriginalLink(linkUrl);
        return this;
    }

    @Override
    public ShareBuilder setImageUrl(String imageUrl) {
        getPrimaryEntity().setIcon(imageUrl);
        return this;
    }

    @Override
    public ShareBuilder setVideoUrl(String videoUrl) {
        // The video URL goes into the miniIcon field and the poster path (next setter) into
        // miniTitle; channels read these fields, not fields named after the setters.
        getPrimaryEntity().setMiniIcon(videoUrl);
        return this;
    }

    @Override
    public ShareBuilder setPosterPath(String posterPath) {
        getPrimaryEntity().setMiniTitle(posterPath);
        return this;
    }

    @Override
    public ShareBuilder setQrCodeUrl(String qrCodeUrl) {
        getPrimaryEntity().setBigIcon(qrCodeUrl);
        return this;
    }

    @Override
    public ShareBuilder setImageBytes(byte[] imageBytes) {
        getPrimaryEntity().setImageBytes(imageBytes);
        return this;
    }

    @Override
    public ShareBuilder setH5Url(String h5Url) {
        getPrimaryEntity().setPromotion(h5Url);
        return this;
    }

    @Override
    public ShareBuilder setMiniProgramPath(String miniProgramPath) {
        getPrimaryEntity().setSubText(miniProgramPath);
        return this;
    }

    @Override
    public ShareBuilder setEarnInfo(String earnInfo) {
        getPrimaryEntity().setLabel(earnInfo);
        return this;
    }

    @Override
    public ShareBuilder setRecommendText(String recommendText) {
        getPrimaryEntity().setUserName(recommendText);
        return this;
    }

    /**
     * The price label is stored as the entity path, which fillEntityDefaults later rewrites by
     * adding an appcode query parameter when appCode is set.
     */
    @Override
    public ShareBuilder setPriceLabel(String priceLabel) {
        getPrimaryEntity().setPath(priceLabel);
        return this;
    }

    @Override
    public ShareBuilder setShareStyle(int shareStyle) {
        getPrimaryEntity().setMiniType(shareStyle);
        return this;
    }

    @Override
    public ShareBuilder setSceneName(String sceneName) {
        getPrimaryEntity().setPage(sceneName);
        return this;
    }

    @Override
    public ShareBuilder setSkuId(String skuId) {
        getPrimaryEntity().setScene(skuId);
        return this;
    }

    @Override
    public ShareBuilder setEntityId(String entityId) {
        getPrimaryEntity().setLinkType(entityId);
        return this;
    }

    @Override
    public ShareBuilder setCategoryId(String categoryId) {
        getPrimaryEntity().setLinkId(categoryId);
        return this;
    }

    @Override
    public ShareBuilder setLocation(String location) {
        getPrimaryEntity().setActivityNo(location);
        return this;
    }

    @Override
    public ShareBuilder setProductName(String productName) {
        getPrimaryEntity().setToken(productName);
        return this;
    }

    @Override
    public ShareBuilder setProductPrice(String productPrice) {
        getPrimaryEntity().setSecondType(productPrice);
        return this;
    }

    /**
     * The product type is stored as shortLink, which fillEntityDefaults passes through
     * decorateLink at share time, so it gains appcode/chansource parameters like a URL.
     */
    @Override
    public ShareBuilder setProductType(String productType) {
        getPrimaryEntity().setShortLink(productType);
        return this;
    }

    @Override
    public ShareBuilder setPromotionType(String promotionType) {
        getPrimaryEntity().setRemark(promotionType);
        return this;
    }

    /**
     * Parsed only at share time. Empty entries and "0" are skipped, and a list that leaves no ids
     * falls back to channelCodes.
     */
    @Override
    public ShareBuilder setPromotionList(String by) {
        channelIds = by;
        return this;
    }

    /**
     * A non-null header or footer fragment makes showShareFragment use KwShareOpenFragment, unless
     * exactly one channel was built. All three fragments are copied into each param box and reset
     * to null on dismiss.
     */
    @Override
    public ShareBuilder setFragment(Fragment fragment) {
        this.fragmentHeader = fragment;
        return this;
    }

    @Override
    public ShareBuilder setParentFragment(Fragment fragment) {
        this.fragmentFooter = fragment;
        return this;
    }

    @Override
    public ShareBuilder setTargetFragment(Fragment fragment) {
        this.fragmentExtra = fragment;
        return this;
    }

    /**
     * The extras bundle is read by showShareFragment for the panel flags and may receive
     * key_share_use_new_qr_page in fillEntityDefaults.
     */
    @Override
    public ShareBuilder setExtras(Bundle extras) {
        getPrimaryEntity().setExtras(extras);
        return this;
    }

    @Override
    public ShareBuilder setPlatformResolver(PlatformResolver resolver) {
        shareSkin = resolver;
        return this;
    }

    /**
     * Adds code "2", which createChannel maps to QrCodePosterChannel.
     */
    @Override
    public ShareBuilder disableExtraChannel() {
        channelCodes.add("2");
        return this;
    }

    /**
     * Adds code "5", mapped to WechatShare.
     */
    @Override
    public ShareBuilder useDefaultChannels() {
        channelCodes.add("5");
        return this;
    }

    /**
     * Adds code "6", mapped to WechatCircleChannel.
     */
    @Override
    public ShareBuilder hideAll() {
        channelCodes.add("6");
        return this;
    }

    /**
     * Adds code "3", mapped to QqChannel.
     */
    @Override
    public ShareBuilder disableWechat() {
        channelCodes.add("3");
        return this;
    }

    /**
     * Adds code "8", mapped to CopyLinkChannel.
     */
    @Override
    public ShareBuilder disableCopy() {
        channelCodes.add("8");
        return this;
    }

    /**
     * Adds code "10" (LongImageChannel). The next three add "11" (InvitationChannel), "19"
     * (H5ShareChannel) and "14" (MaterialChannel).
     */
    @Override
    public ShareBuilder disablePoster() {
        channelCodes.add("10");
        return this;
    }

    @Override
    public ShareBuilder disableQrCode() {
        channelCodes.add("11");
        return this;
    }

    @Override
    public ShareBuilder disableH5() {
        channelCodes.add("19");
        return this;
    }

    @Override
    public ShareBuilder disableMiniProgram() {
        channelCodes.add("14");
        return this;
    }

    @Override
    public ShareBuilder disableEarn() {
        // Code "15" (CommandCodeChannel) is added only when the config switch is on; the switch
        // defaults to false, so otherwise this call changes nothing.
        if (ConfigManager.getBoolean("key_command_code_switch", false)) {
            channelCodes.add("15");
        }
        return this;
    }

    @Override
    public ShareBuilder disableRecommend() {
        // Adds code "16", mapped to LongTextChannel. Codes "9", "13" and "17" have no method here
        // and can only come from setPromotionList or setEntity.
        channelCodes.add("16");
        return this;
    }

    @Override
    public ShareBuilder setChannelClickListener(ChannelClickListener listener) {
        this.clickListener = listener;
        return this;
    }

    @Override
    public void shareRk(FragmentManager fragmentManager, RKSimpleShareModel shareModel) {
        if (fragmentManager == null) {
            return;
        }

        RKCommonShareFragment.newInstance(shareModel).show(fragmentManager, "");
    }

    /**
     * The order matters: defaults are applied, channels are built, and the panel is shown. The
     * returned subject is hot, so only values emitted after subscription reach the caller.
     */
    @Override
    public Observable<Integer> share(FragmentManager fm) {
        if (isShareDataEmpty()) {
            // With no entity at all, nothing is shown and the caller gets the single value 3,
            // after which the stream completes.
            return Observable.just(3);
        }


        // The same subject goes into every channel box and into the panel box, so all results
        // arrive on one stream.
        PublishSubject<Integer> subject = PublishSubject.create();
        // Defaults go in before channels are created, so every box already points at entities with
        // decorated links and default title/content.
        applyDefaults();
        Set<String> ids = parseChannelIds(channelIds);
        List<IShareChannel> channels;
        if (ids != null && !ids.isEmpty()) {
            channels = buildChannels(ids, subject);
        } else {
            // With neither an id list nor codes, the defaults are WechatShare,
            // WechatCircleChannel, QqChannel, QrCodePosterChannel and CopyLinkChannel, plus
            // CommandCodeChannel when the config switch is on.
            if(channelCodes.isEmpty()){
                useDefaultChannels();
                hideAll();
                disableWechat();
                disableExtraChannel();
                disableEarn();
                disableCopy();
            }

            // buildChannels also adds a channel for each setEntity code, so those appear even if
            // their code is not in channelCodes.
            channels = buildChannels(channelCodes, subject);
        }

        // The panel box carries the full channel list and the primary entity; each channel inside
        // already has its own box built by buildChannels.
        KwShareParamBox box = newParamBox();
        box.setShareChannel(channels);
        box.setResultSubject(subject);
        box.setShareEntity(getPrimaryEntity());
        // If the manager is null or a panel is already attached, nothing is shown and no dismiss
        // listener is attached. The returned subject then gets no values from this call, and the
        // per-share state is not cleared.
        showShareFragment(fm, box);
        return subject;
    }

    /**
     * Because every content setter creates the primary entity, this is true only when no such
     * setter and no setEntity call happened since construction or the last dismiss.
     */
    private boolean isShareDataEmpty() {
        return shareEntities.isEmpty() && extraEntities.isEmpty();
    }

    private void showShareFragment(FragmentManager fm, KwShareParamBox box) {
        if (fm == null || fm.findFragmentByTag(fragmentTag) != null) {
            return;
        }
        ShareEntity shareEntity = box.getShareEntity();

        List<IShareChannel> shareChannels = box.getShareChannel();
        if(shareChannels != null && shareChannels.size() == 1){
            //当分享渠道只有一个的时候，直接进行分享
            shareFragment = ShareUtils2.createOnlyShareChannelFragment(box);
        }else if (fragmentHeader == null && fragmentFooter == null) {
            // Bundle.getBoolean returns false for a missing key. The new-panel flag is checked
            // first, so it wins when both flags are set.
            if(shareEntity.getExtras() != null && shareEntity.getExtras().getBoolean("key_share_use_new_share_panel")){
                shareFragment = KwRkShareFragment.newInstance(box);
            } else if (shareEntity.getExtras() != null && shareEntity.getExtras().getBoolean("key_share_use_screen_shot_share_panel")){
                //使用截图分享专用的分享面板
                shareFragment = KwScreenShotShareFragment.newInstance(box);
            } else {
                shareFragment = KwShareFragment.newInstance(box);
            }
        } else {
            // Reached only when more than one channel (or none) was built and a header or footer
            // fragment was set.
            shareFragment = KwShareOpenFragment.create(box);
        }
        // Resets everything set per share. The Builder configuration (models, appCode, defaults,
        // kwShareKey, defaultShareSkin) survives for the next share().
        shareFragment.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                fragmentHeader = null;
                fragmentFooter = null;
                fragmentExtra = null;
                channelIds = null;
                shareSkin = null;
                shareEntities.clear();
                channelCodes.clear();
                extraEntities.clear();
                clickListener = null;
                shareFragment = null;
            }
        });
        shareFragment.show(fm,fragmentTag);
    }

    @Override
    public void dismiss() {
        if(shareFragment != null){
            // dismissAllowingStateLoss avoids the IllegalStateException that dismiss() throws
            // after the host's state has been saved; with no panel this does nothing.
            shareFragment.dismissAllowingStateLoss();
        }
    }

    @Override
    public IKwShareEntity getEntity() {
        // Returns a new, unattached entity on each call; callers fill it and pass it to setEntity.
        // Only getPrimaryEntity keeps the one it gets.
        return new ShareEntity();
    }

    @Override
    public ShareBuilder setEntity(String channelCode, IKwShareEntity entity) {
        // Entities of other IKwShareEntity types are ignored. A repeated code replaces the earlier
        // entity.
        if (entity instanceof ShareEntity) {
            extraEntities.put(channelCode, (ShareEntity) entity);
        }

        return this;
    }



    @Override
    public void setWechatAppId(String appId) {
        // Empty ids are ignored. wxModel is the Builder's own instance, so managers built from the
        // same Builder see this change too.
        if (wxModel != null && !TextUtils.isEmpty(appId)) {
            wxModel.setAppId(appId);
        }
    }

    @Override
    public ShareBuilder setScene(ShareScene shareScene) {
        getPrimaryEntity().setShareScene(shareScene);

        return this;
    }

    @Override
    public ShareBuilder setSilent(boolean isSilent) {
        // The silent flag is stored as the entity's useH5 field.
        getPrimaryEntity().setUseH5(isSilent);
        return this;
    }


    /**
     * Covers the primary entity and every per-channel entity, so each channel's box sees the same
     * defaults and link decoration.
     */
    private void applyDefaults() {
        fillEntityDefaults(getPrimaryEntity());
        for (IKwShareEntity entity : extraEntities.values()) {
            if (entity instanceof ShareEntity) {
                fillEntityDefaults((ShareEntity) entity);
            }
        }
    }

    /**
     * Runs on every share(). shortLink and path are rewritten in place, so after share() the
     * entity holds their decorated forms, while formatLink is rebuilt from the untouched
     * originalLink.
     */
    private void fillEntityDefaults(ShareEntity entity) {
        entity.setDefaultTitle(defaultTitle);
        entity.setDefaultContent(defaultContent);
        entity.setUseServer(useServer);
        entity.setFormatLink(decorateLink(entity.getOriginalLink()));
        entity.setShortLink(decorateLink(entity.getShortLink()));
        String appendLink = entity.getPath();
        // The appcode parameter goes on the path only when both the path and appCode are
        // non-empty; otherwise the path is stored unchanged.
        if (!TextUtils.isEmpty(appendLink) && !TextUtils.isEmpty(appCode)) {
            appendLink = KwCommonUtils.putQueryParamFirst(appendLink, "appcode", appCode);
        }
        entity.setPath(appendLink);

        if(entity.getExtras() != null){
            //是否使用新的二维码落地页
            if(TextUtils.equals(appCode, "MMZ_MALL")){
                entity.getExtras().putBoolean("key_share_use_new_qr_page", true);
            }
        }
    }



    /**
     * Empty or null links are returned unchanged. Otherwise the steps are: appcode (if set), then
     * chansource, then host and https rewriting, then removal of nopv. For example, a logged-in
     * uid of 123 gives chansource=fx_uid_123.
     */
    private String decorateLink(String oringalLink) {
        if(!TextUtils.isEmpty(oringalLink)){
            if(!TextUtils.isEmpty(appCode)){
                oringalLink = KwCommonUtils.putQueryParamFirst(oringalLink, "appcode", appCode);
            }
            if(AppContainer.getInstance() != null){
                //带上渠道标识
                if(AppContainer.getInstance().getAuthAccount() != null && !TextUtils.isEmpty(AppContainer.getInstance().getAuthAccount().getUid())){
                    oringalLink = KwCommonUtils.putQueryParamFirst(oringalLink,"chansource",String.format("fx_uid_%s",AppContainer.getInstance().getAuthAccount().getUid()));
                } else if(AppContainer.getInstance().getAppProxy() != null){
                    oringalLink = KwCommonUtils.putQueryParamFirst(oringalLink,"chansource",String.format("fx_guid_%s",ServiceLocator.getService(AddressService.class).getDeviceId()));
                }
                //兼容不同域名环境下的分享以及https
                oringalLink = KwCommonUtils.replaceHostSuffix(context, oringalLink);
                oringalLink = KwCommonUtils.toHttpsUrl(oringalLink);
            }
            // nopv is removed whether or not AppContainer is available.
            oringalLink = KwCommonUtils.removeQueryParam(oringalLink, "nopv");

        }
        return oringalLink;
    }

    /**
     * For example, "5,0,,8" gives {"5","8"}. Entries are not trimmed, so " 5" is kept and later
     * rejected by createChannel. A list such as "0" gives an empty set, which share() treats like
     * no list.
     */
    private Set<String> parseChannelIds(String ids) {
        if (TextUtils.isEmpty(ids)) {
            return null;
        }
        Set<String> result = new HashSet<>();
        String[] values = ids.split(",");
        for (String code : values) {
            if (TextUtils.isEmpty(code) || "0".equals(code)) {
                continue;
            }
            result.add(code);
        }
        return result;
    }

    /**
     * Each channel gets its own box. Codes use the primary entity and extra entries use their own
     * entity. The map is keyed by code, so an extra entity replaces the primary-entity channel of
     * the same code. Null or invalid channels are dropped. HashMap iteration does not follow input
     * order, so panel order is not the order the codes were given in.
     */
    private List<IShareChannel> buildChannels(Set<String> channels, PublishSubject<Integer> subject) {
        Map<String, IShareChannel> channelMap = new HashMap<>();
        for (String code : channels) {
            KwShareParamBox box = newParamBox();
            box.setShareEntity(getPrimaryEntity());
            box.setResultSubject(subject);
            IShareChannel channel = createChannel(code, box);
            if (channel != null && channel.isChannelValid(context)) {
                channelMap.put(code, channel);
            }
        }
        for (Map.Entry<String, ShareEntity> entry : extraEntities.entrySet()) {
            KwShareParamBox box = newParamBox();
            box.setShareEntity(entry.getValue());
            box.setResultSubject(subject);
            IShareChannel channel = createChannel(entry.getKey(), box);
            if (channel != null && channel.isChannelValid(context)) {
                channelMap.put(entry.getKey(), channel);
            }
        }
        return new ArrayList<>(channelMap.values());
    }

    private IShareChannel createChannel(String code, KwShareParamBox box) {
        // Unknown and empty codes yield null, which buildChannels skips.
        if (TextUtils.isEmpty(code)) {
            return null;
        }


        IShareChannel channel;
        switch (code) {
            case "5":
                channel = new WechatShare(box);
                break;
            case "6":
                channel = new WechatCircleChannel(box);
                break;
            case "3":
                channel = new QqChannel(box);
                break;
            case "8":
                channel = new CopyLinkChannel(box);
                break;
            case "9":
                channel = new SaveImageChannel(box);
                break;
            case "10":
                channel = new LongImageChannel(box);
                break;
            case "11":
                channel = new InvitationChannel(box);
                break;
            case "13":
                channel = new SaveVideoChannel(box);
                break;
            case "14":
                channel = new MaterialChannel(box);
                break;
            case "15":
                channel = new CommandCodeChannel(box);
                break;
            case "16":
                channel = new LongTextChannel(box);
                break;
            case "19":
                channel = new H5ShareChannel(box);
                break;
            case "2":
            // Codes "2" and "17" both map to QrCodePosterChannel; if both are present they stay
            // separate map entries.
            case "17":
                channel = new QrCodePosterChannel(box);
                break;
            default:
                channel = null;
                break;

        }
        return channel;
    }

    /**
     * Copies the current per-share fields into the box when it is created, so setters called after
     * share() do not reach boxes already built.
     */
    private KwShareParamBox newParamBox() {
        KwShareParamBox box = new KwShareParamBox();
        box.setWXModel(wxModel);
        box.setQQModel(qqModel);
        box.setSinaModel(sinaModel);
        box.setKWShareKey(kwShareKey);
        box.setFragmentExtra(fragmentExtra);
        box.setClickListener(clickListener);
        box.setFragmentFooter(fragmentFooter);
        box.setFragmentHeader(fragmentHeader);
        box.setShareSkin(getShareSkin());
        return box;
    }

    private ShareEntity getPrimaryEntity() {
        if (shareEntities.isEmpty()) {
            // The cast holds because getEntity always returns a ShareEntity.
            shareEntities.add((ShareEntity) getEntity());
        }
        return shareEntities.get(0);
    }

    private PlatformResolver getShareSkin() {
        if (shareSkin != null) {
            return shareSkin;
        }
        return defaultShareSkin;
    }


    /**
     * Each Builder creates its WeChat, QQ and Sina models once and passes the same instances to
     * every manager it builds.
     */
    public static class Builder {

        private final Context context;
        private final ShareWxModel wxModel = new ShareWxModel();
        private final QQShareModel qqModel = new QQShareModel();
        private final SinaShareModel sinaModel = new SinaShareModel();
        private String appCode, defaultTitle, defaultContent;
        private boolean useServer;
        private ParamsLoader clickListener;
        private PlatformResolver shareSkin;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setAppCode(String appCode) {
            this.appCode = appCode;
            return this;
        }

        public Builder setDefaultTitle(String defaultTitle) {
            this.defaultTitle = defaultTitle;
            return this;
        }

        public Builder setDefaultContent(String defaultContent) {
            this.defaultContent = defaultContent;
            return this;
        }

        public Builder setClickListener(ParamsLoader clickListener) {
            this.clickListener = clickListener;
            return this;
        }

        public Builder setShareSkin(PlatformResolver shareSkin) {
            this.shareSkin = shareSkin;
            return this;
        }

        public Builder setUseServer(boolean useServer) {
            this.useServer = useServer;
            return this;
        }

        public Builder setWechatConfig(String appId, int drawableId) {
            wxModel.setAppId(appId);
            wxModel.setDrawableId(drawableId);
            return this;
        }

        public Builder setQqConfig(String appId, String resId) {
            qqModel.setAppId(appId);
            // An empty resId falls back to a fixed icon URL.
            qqModel.setDrawableUrl(TextUtils.isEmpty(resId) ? "https://images.example/share/qq_icon_size_96x96" : resId);
            return this;
        }

        public Builder setSinaConfig(String appId, String scope, String redirectUrl, int resId) {
            sinaModel.setAppId(appId);
            sinaModel.setScope(scope);
            sinaModel.setRedirectUrl(redirectUrl);
            sinaModel.setDrawableId(resId);
            return this;
        }

        /**
         * Each call makes a new manager and resets the app code held by KwShareConfig.
         */
        public com.quarinex.component.share.ShareBuilder build() {
            return new KwShareManager(this);
        }


    }

}
