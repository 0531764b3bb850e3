/*
 * Holds the settings for a share: text, link, icon or local image, per-target visibility flags,
 * rich-text fields, and mini-program and QR fields. It converts them in two independent encodings.
 * One is a keyed Bundle built by toBundle and fromBundle with the ShareKeys names. The other is a
 * positional Parcel built by writeToParcel and the Parcel constructor. Several getters derive
 * their result instead of returning the field: link is trimmed, linkId falls back to link, and
 * drawable and defaulticon fall back to AddressService through ServiceLocator. The nested
 * ShareParamBuilder collects the same settings and feeds them to the long constructor and a few
 * setters.
 */
package com.quarinex.component.router;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import app.track.AddressService;
import com.haiziwang.base.ServiceLocator;

/**
 * 分享参数
 *
 */
public class ShareParam implements Parcelable, BundleConvertible<ShareParam> {

    /**
     * Each key must stay unique, because two fields sharing a key would overwrite each other in
     * the Bundle. eventIds, remark and profit have no key here, so they never travel in a Bundle.
     */
    public interface ShareKeys {
        String titleKey = "title";
        String contentKey = "content";
        String linkKey = "link";
        String iconKey = "icon";
        String linkTypeKey = "linktype";
        String linkIdKey = "linkid";
        String objectIdKey = "objectid";
        String secondTypeKey = "secondtype";
        String promotionKey = "promotion";
        String objectTypeKey = "objecttype";
        String wechatKey = "wechat";
        String qzoneKey = "qzone";
        String qrcodeKey = "qrcode";
        String showRecommendKey = "show_recommend";
        String eventIdKey = "eventid";
        String drawableKey = "drawable";
        String defaultIconKey = "defaulticon";
        String filepathKey = "filepath";
        String onlyImageKey="only_image";
        String bitmapKey="bitmap";
        String hideSinaKey = "hidesina";
        String hideImKey = "hideim";
        String showSaveKey = "showsave";
        String showQqKey = "showqq";
        String showCopyKey = "showcopy";

        String h5ImageKey = "h5image";
        String extKey="ext";
        String subtextKey="subtext";
        String labelKey = "label";
        String profitKey="profit";
        String userNameKey = "username";
        String webpageUrlKey = "webpageurl";
        String pathKey = "path";
        String mpTitleKey = "mptitle";
        String mpDescriptionKey = "mpdescription";
        String thumbUrlKey = "thumburl";
        String mpTypeKey = "mptype";

        String channelKey = "channel";

        String qrWxaSwitchKey = "qr_wxa_switch";
        String qrWxaPageKey = "qr_wxa_page";
        String qrWxaSceneKey = "qr_wxa_scene";
    }

    /**
     * Fields from title to eventIds are public and can be assigned directly as well as through the
     * setters. The setters do no checking either, so both routes store exactly the value given.
     */
    public String title;// 标题
    public String content;// 描述
    public String link;// 链接
    public String icon;// 图标
    public String linkType;// 链接细分类
    public String linkId;// 链接Id,存在用链接ID，不存在用链接地址
    public String objectId;// 对象ID
    public int objectType;// 对象类型
    public String secondType;// 二级类型
    public String promotion;
    /**
     * showWechat, showQzone, showQrcodeContent, showQq and showCopy start true, and every other
     * boolean flag starts false. fromBundle turns any of these five false when its key is absent,
     * because Bundle.getBoolean defaults to false.
     */
    public boolean showWechat = true;
    public boolean showQzone = true;
    public boolean showQrcode;// 是否显示二维码 默认是否
    public boolean showQrcodeContent = true; // 是否显示 推荐语
    private boolean showQq = true;// 是否显示qq
    private boolean showCopy = true;// 是否显示复制
    public int eventId;
    /**
     * Travels only through the long constructor and the Parcel. toBundle writes no key for it.
     */
    public String[] eventIds;

    /**
     * Null or empty means unset, and getDefaulticon then asks AddressService for an icon.
     */
    private String defaulticon;
    /**
     * 0 means unset, and getDrawable then asks AddressService for a drawable.
     */
    private int drawable;
    private String filepath;
    private boolean onlyImage;
    /**
     * Written into both the Bundle and the Parcel as a Parcelable, so a large bitmap enlarges
     * either container.
     */
    private Bitmap bitmap;
    private boolean  hideSina;
    private boolean  hideIm;
    private boolean  showSave;
    /**
     * Travels only in the Parcel. toBundle has no key for it.
     */
    private String remark;
    /**
     * Set only through setH5ImageShare. It travels in both the Bundle and the Parcel.
     */
    private boolean h5ImageShare;

    /**
     * 扩展类型
     */
    private String ext;
    /**
     * 富文本内容
     */
    private String subtext;
    /**
     * 富文本标签
     */
    private String label;

    /**
     * Has no getter or setter. It is set only by the long constructor, where the builder passes
     * null, and it travels only in the Parcel.
     */
    private String profit;
    private int channel;

    /**
     * 小程序username
     */
    private String userName;

    /**
     * 小程序web页url
     */
    private String webpageUrl;

    /**
     * 小程序页面的路径
     */
    private String path;

    /**
     * 小程序title
     */
    private String mpTitle;

    /**
     * 小程序描述
     */
    private String mpDescription;

    /**
     * 小程序缩略图url
     */
    private String thumbUrl;

    /**
     * 小程序类型
     */
    private String mpType;

    /**
     * 是否生成二维码小程序标识
     */
    private boolean qrWXASwitch;

    /**
     * 生成二维码小程序页面
     */
    private String qrWXAPage;

    /**
     * 生成二维码小程序scene
     */
    private String qrWXAScene;

    public String getTitle() {
        return title;
    }

    /**
     * Leaves every field at its declared default. fromBundle starts from this and then fills the
     * fields one by one.
     */
    public ShareParam() {
    }

    /**
     * Assigns 29 positional values in an order that differs from field order: showCopy comes
     * before showQq, and hideIm comes after channel rather than beside hideSina. A swapped
     * argument of the same type therefore compiles silently. drawable, defaulticon, bitmap,
     * onlyImage, ext, remark, h5ImageShare and the mini-program fields have no parameter and must
     * be set afterwards; ShareParamBuilder.build does this for the first five.
     */
    public ShareParam(String title, String content, String link, String icon, String linkType, String linkId, String objectId, int objectType, boolean showWechat, boolean showQzone, boolean showQrcode, boolean showQrcodeContent, int eventId, String[] eventIds, String secondType, String promotion, String filepath, boolean hideSina, boolean showSave, String subtext, String label, boolean showCopy, boolean showQq, String profit, int channel, boolean hideIm, boolean qrWXASwitch, String qrWXAPage, String qrWXAScene) {
        this.title = title;
        this.content = content;
        this.link = link;
        this.icon = icon;
        this.linkType = linkType;
        this.linkId = linkId;
        this.objectId = objectId;
        this.objectType = objectType;
        this.showWechat = showWechat;
        this.showQzone = showQzone;
        this.showQrcode = showQrcode;
        this.showQrcodeContent = showQrcodeContent;
        this.eventId = eventId;
        this.eventIds = eventIds;
        this.secondType = secondType;
        this.promotion = promotion;
        this.filepath=filepath;
        this.hideSina = hideSina;
        this.hideIm = hideIm;
        this.showSave = showSave;
        this.subtext=subtext;
        this.label = label;
        this.showCopy = showCopy;
        this.showQq = showQq;
        this.profit = profit;
        this.channel = channel;
        this.qrWXASwitch = qrWXASwitch;
        this.qrWXAPage = qrWXAPage;
        this.qrWXAScene = qrWXAScene;
    }

    /**
     * Setters up to setDefaulticon return this so calls can be chained. Those from setFilepath
     * onward return void.
     */
    public ShareParam setTitle(String title) {
        this.title = title;
        return this;
    }

    public String getContent() {
        return content;
    }

    public ShareParam setContent(String content) {
        this.content = content;
        return this;
    }

    public String getLink() {

        // Returns "" rather than null when link is null or empty, and otherwise a trimmed copy;
        // the field keeps the raw value. For link " abc " this gives "abc".
        return TextUtils.isEmpty(link) ? "" : link.trim();
    }

    public ShareParam setLink(String link) {
        this.link = link;
        return this;
    }

    public String getIcon() {

        // Unlike getLink, a null or empty icon is returned as it is, so callers can still receive
        // null. Only non-empty values are trimmed: " a " gives "a".
        return TextUtils.isEmpty(icon) ? icon : icon.trim();
    }

    public ShareParam setIcon(String icon) {
        this.icon = icon;
        return this;
    }

    public String getLinkType() {
        return linkType;
    }

    public ShareParam setLinkType(String linkType) {
        this.linkType = linkType;
        return this;
    }

    public String getLinkId() {
        // Falls back to the raw link field, not to getLink. With linkId null and link " abc " it
        // returns " abc " untrimmed, and it returns null when both are unset.
        return TextUtils.isEmpty(linkId) ? link : linkId;
    }

    public ShareParam setLinkId(String linkId) {
        this.linkId = linkId;
        return this;
    }

    public String getObjectId() {
        return objectId;
    }

    public ShareParam setObjectId(String objectId) {
        this.objectId = objectId;
        return this;
    }

    public int getObjectType() {
        return objectType;
    }

    public ShareParam setObjectType(int objectType) {
        this.objectType = objectType;
        return this;
    }

    public boolean isShowWechat() {
        return showWechat;
    }

    public ShareParam setShowWechat(boolean showWechat) {
        this.showWechat = showWechat;
        return this;
    }

    public boolean isShowQzone() {
        return showQzone;
    }

    public ShareParam setShowQzone(boolean showQzone) {
        this.showQzone = showQzone;
        return this;
    }

    public boolean isShowQrcode() {
        return showQrcode;
    }

    public ShareParam setShowQrcode(boolean showQrcode) {
        this.showQrcode = showQrcode;
        return this;
    }

    public boolean isShowQrcodeContent() {
        return showQrcodeContent;
    }

    public ShareParam setShowQrcodeContent(boolean showQrcodeContent) {
        this.showQrcodeContent = showQrcodeContent;
        return this;
    }

    public int getEventId() {
        return eventId;
    }

    public ShareParam setEventId(int eventId) {
        this.eventId = eventId;
        return this;
    }

    public String[] getEventIds() {
        return eventIds;
    }

    public ShareParam setEventIds(String[] eventIds) {
        this.eventIds = eventIds;
        return this;
    }

    public String getSecondType() {
        return secondType;
    }

    public ShareParam setSecondType(String secondType) {
        this.secondType = secondType;
        return this;
    }

    public String getPromotion() {
        return promotion;
    }

    public ShareParam setPromotion(String promotion) {
        this.promotion = promotion;
        return this;
    }

    public int getDrawable() {
        // A nonzero drawable is returned directly. For 0, the AddressService found through
        // ServiceLocator supplies getShareDrawable, and with no service registered 0 is returned.
        // The service is looked up twice, once for the test and once for the call. Example:
        // drawable 0 with a service registered yields the service's value, not 0.
        if (drawable!=0){
            return drawable;
        }else if (ServiceLocator.getService(AddressService.class)!=null){
            return ServiceLocator.getService(AddressService.class).getShareDrawable();
        }
        return drawable;
    }

    public ShareParam setDrawable(int drawable) {
        this.drawable = drawable;
        return this;
    }

    public String getDefaulticon() {
        // Same fallback as getDrawable, keyed on emptiness. A null or "" defaulticon is replaced
        // by the service's getDefaultShareIcon, and with no service the stored null or "" comes
        // back.
        if (!TextUtils.isEmpty(defaulticon)){
            return defaulticon;
        }else if (ServiceLocator.getService(AddressService.class)!=null){
            return ServiceLocator.getService(AddressService.class).getDefaultShareIcon();
        }
        return defaulticon;
    }

    public ShareParam setDefaulticon(String defaulticon) {
        this.defaulticon = defaulticon;
        return this;
    }

    public String getFilepath() {
        return filepath;
    }

    public void setFilepath(String filepath) {
        this.filepath = filepath;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public boolean isLocalImage() {
        // Tests the raw icon field, not getIcon. Icon null with filepath null gives true, icon "x"
        // with filepath null gives false, and icon "x" with filepath "p" gives true. A
        // whitespace-only icon counts as non-empty.
        return TextUtils.isEmpty(icon) || !TextUtils.isEmpty(filepath);
    }

    public boolean isHideSina() {
        return hideSina;
    }

    public void setHideSina(boolean hideSina) {
        this.hideSina = hideSina;
    }

    public boolean isHideIm() {
        return hideIm;
    }

    public void setHideIm(boolean hideIm) {
        this.hideIm = hideIm;
    }

    public boolean isShowSave() {
        return showSave;
    }

    public void setShowSave(boolean showSave) {
        this.showSave = showSave;
    }

    public boolean isShowQq() {
        return showQq;
    }

    public void setShowQq(boolean showQq) {
        this.showQq = showQq;
    }
    public boolean isShowCopy() {
        return showCopy;
    }

    public void setShowCopy(boolean showCopy) {
        this.showCopy = showCopy;
    }
    public boolean isOnlyImage() {

        return onlyImage;
    }

    public void setOnlyImage(boolean onlyImage) {
        this.onlyImage = onlyImage;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public boolean isH5ImageShare() {
        return h5ImageShare;
    }

    public void setH5ImageShare(boolean h5ImageShare) {
        this.h5ImageShare = h5ImageShare;
    }

    public String getExt() {
        return ext;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    public String getSubtext() {
        return subtext;
    }

    public void setSubtext(String subtext) {
        this.subtext = subtext;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }


    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getWebpageUrl() {
        return webpageUrl;
    }

    public void setWebpageUrl(String webpageUrl) {
        this.webpageUrl = webpageUrl;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getMpTitle() {
        return mpTitle;
    }

    public void setMpTitle(String mpTitle) {
        this.mpTitle = mpTitle;
    }

    public String getMpDescription() {
        return mpDescription;
    }

    public void setMpDescription(String mpDescription) {
        this.mpDescription = mpDescription;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

    public String getMpType() {
        return mpType;
    }

    public void setMpType(String mpType) {
        this.mpType = mpType;
    }

    public int getChannel() {
        return channel;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public boolean isQrWXASwitch() {
        return qrWXASwitch;
    }

    public void setQrWXASwitch(boolean qrWXASwitch) {
        this.qrWXASwitch = qrWXASwitch;
    }

    public String getQrWXAPage() {
        return qrWXAPage;
    }

    public void setQrWXAPage(String qrWXAPage) {
        this.qrWXAPage = qrWXAPage;
    }

    public String getQrWXAScene() {
        return qrWXAScene;
    }

    public void setQrWXAScene(String qrWXAScene) {
        this.qrWXAScene = qrWXAScene;
    }

    @Override
    public Bundle toBundle() {
        // Reads through the getters, so the Bundle receives the trimmed link, the linkId fallback
        // and, when a service is registered, the service's drawable and default icon. A copy
        // rebuilt by fromBundle holds these as plain stored values and no longer falls back later.
        // Example: link null and linkId null put "" under linkKey and null under linkIdKey.
        Bundle bundle = new Bundle();
        bundle.putString(ShareKeys.titleKey, getTitle());
        bundle.putString(ShareKeys.contentKey, getContent());
        bundle.putString(ShareKeys.linkKey, getLink());
        bundle.putString(ShareKeys.iconKey, getIcon());
        bundle.putString(ShareKeys.linkTypeKey, getLinkType());
        bundle.putString(ShareKeys.linkIdKey, getLinkId());
        bundle.putString(ShareKeys.objectIdKey, getObjectId());
        bundle.putString(ShareKeys.secondTypeKey, getSecondType());
        bundle.putString(ShareKeys.promotionKey, getPromotion());
        bundle.putInt(ShareKeys.objectTypeKey, getObjectType());
        bundle.putBoolean(ShareKeys.wechatKey, isShowWechat());
        bundle.putBoolean(ShareKeys.qzoneKey, isShowQzone());
        bundle.putBoolean(ShareKeys.qrcodeKey, isShowQrcode());
        bundle.putBoolean(ShareKeys.showRecommendKey, isShowQrcodeContent());
        bundle.putInt(ShareKeys.eventIdKey, getEventId());
        bundle.putString(ShareKeys.defaultIconKey, getDefaulticon());
        bundle.putString(ShareKeys.filepathKey, getFilepath());
        // getDrawable runs here, so a service-supplied drawable is fixed into the Bundle at this
        // moment.
        bundle.putInt(ShareKeys.drawableKey, getDrawable());
        bundle.putBoolean(ShareKeys.onlyImageKey, isOnlyImage());
        // A null bitmap is stored as a null Parcelable, and fromBundle reads it back as null.
        bundle.putParcelable(ShareKeys.bitmapKey, getBitmap());
        bundle.putBoolean(ShareKeys.hideSinaKey, isHideSina());
        bundle.putBoolean(ShareKeys.hideImKey, isHideIm());
        bundle.putBoolean(ShareKeys.showSaveKey, isShowSave());
        bundle.putBoolean(ShareKeys.showQqKey, isShowQq());
        bundle.putBoolean(ShareKeys.showCopyKey, isShowCopy());
        bundle.putBoolean(ShareKeys.h5ImageKey, isH5ImageShare());
        bundle.putString(ShareKeys.extKey,getExt());
        bundle.putString(ShareKeys.subtextKey,getSubtext());
        bundle.putString(ShareKeys.labelKey,getLabel());
        bundle.putString(ShareKeys.userNameKey,getUserName());
        bundle.putString(ShareKeys.webpageUrlKey,getWebpageUrl());
        bundle.putString(ShareKeys.pathKey,getPath());
        bundle.putString(ShareKeys.mpTitleKey,getMpTitle());
        bundle.putString(ShareKeys.mpDescriptionKey,getMpDescription());
        bundle.putString(ShareKeys.thumbUrlKey,getThumbUrl());
        bundle.putString(ShareKeys.mpTypeKey,getMpType());
        bundle.putInt(ShareKeys.channelKey,getChannel());
        bundle.putBoolean(ShareKeys.qrWxaSwitchKey,isQrWXASwitch());
        bundle.putString(ShareKeys.qrWxaPageKey,getQrWXAPage());
        bundle.putString(ShareKeys.qrWxaSceneKey,getQrWXAScene());
        return bundle;
    }

    @Override
    public ShareParam fromBundle(Bundle bundle) {
        // Fills a new instance and leaves this one untouched. Missing keys give null strings, 0
        // ints and false booleans. A Bundle not made by toBundle therefore leaves showWechat,
        // showQzone, showQrcodeContent, showQq and showCopy false. eventIds, remark and profit
        // always stay null here.
        ShareParam param = new ShareParam();
        param.setTitle(bundle.getString(ShareKeys.titleKey));
        param.setContent(bundle.getString(ShareKeys.contentKey));
        param.setLink(bundle.getString(ShareKeys.linkKey));
        param.setIcon(bundle.getString(ShareKeys.iconKey));
        param.setLinkType(bundle.getString(ShareKeys.linkTypeKey));
        param.setLinkId(bundle.getString(ShareKeys.linkIdKey));
        param.setObjectId(bundle.getString(ShareKeys.objectIdKey));
        param.setSecondType(bundle.getString(ShareKeys.secondTypeKey));
        param.setPromotion(bundle.getString(ShareKeys.promotionKey));
        param.setObjectType(bundle.getInt(ShareKeys.objectTypeKey));
        param.setShowWechat(bundle.getBoolean(ShareKeys.wechatKey));
        param.setShowQzone(bundle.getBoolean(ShareKeys.qzoneKey));
        param.setShowQrcode(bundle.getBoolean(ShareKeys.qrcodeKey));
        param.setShowQrcodeContent(bundle.getBoolean(ShareKeys.showRecommendKey));
        param.setEventId(bundle.getInt(ShareKeys.eventIdKey));
        param.setDefaulticon(bundle.getString(ShareKeys.defaultIconKey));
        param.setFilepath(bundle.getString(ShareKeys.filepathKey));
        param.setDrawable(bundle.getInt(ShareKeys.drawableKey));
        param.setOnlyImage(bundle.getBoolean(ShareKeys.onlyImageKey));
        // getParcelable returns null for an absent key, and the cast passes null through.
        param.setBitmap((Bitmap) bundle.getParcelable(ShareKeys.bitmapKey));
        param.setHideSina(bundle.getBoolean(ShareKeys.hideSinaKey));
        param.setHideIm(bundle.getBoolean(ShareKeys.hideImKey));
        param.setShowSave(bundle.getBoolean(ShareKeys.showSaveKey));
        param.setShowCopy(bundle.getBoolean(ShareKeys.showCopyKey));
        param.setShowQq(bundle.getBoolean(ShareKeys.showQqKey));
        param.setH5ImageShare(bundle.getBoolean(ShareKeys.h5ImageKey));
        param.setExt(bundle.getString(ShareKeys.extKey));
        param.setSubtext(bundle.getString(ShareKeys.subtextKey));
        param.setLabel(bundle.getString(ShareKeys.labelKey));
        param.setUserName(bundle.getString(ShareKeys.userNameKey));
        param.setWebpageUrl(bundle.getString(ShareKeys.webpageUrlKey));
        param.setPath(bundle.getString(ShareKeys.pathKey));
        param.setMpTitle(bundle.getString(ShareKeys.mpTitleKey));
        param.setMpDescription(bundle.getString(ShareKeys.mpDescriptionKey));
        param.setThumbUrl(bundle.getString(ShareKeys.thumbUrlKey));
        param.setMpType(bundle.getString(ShareKeys.mpTypeKey));
        param.setChannel(bundle.getInt(ShareKeys.channelKey));
        param.setQrWXASwitch(bundle.getBoolean(ShareKeys.qrWxaSwitchKey));
        param.setQrWXAPage(bundle.getString(ShareKeys.qrWxaPageKey));
        param.setQrWXAScene(bundle.getString(ShareKeys.qrWxaSceneKey));
        return param;
    }

    @Override
    public int describeContents() {
        return 0;
    }


    /**
     * Required by Parcelable. The platform rebuilds a ShareParam through createFromParcel, which
     * hands the Parcel to the protected constructor; newArray supplies typed arrays of the given
     * size.
     */
    public static final Creator<ShareParam> CREATOR = new Creator<ShareParam>() {
        @Override
        public ShareParam createFromParcel(Parcel in) {
            return new ShareParam(in);
        }

        @Override
        public ShareParam[] newArray(int size) {
            return new ShareParam[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes fields by position, so this order must match the reads in ShareParam(Parcel)
        // exactly. A write added or moved without its matching read shifts every later field.
        // qrWXASwitch, qrWXAPage and qrWXAScene are not written, so an unparcelled copy has them
        // false and null. remark and profit, which are absent from the Bundle, do travel here.
        dest.writeString(title);
        dest.writeString(content);
        dest.writeString(link);
        dest.writeString(icon);
        dest.writeString(linkType);
        dest.writeString(linkId);
        dest.writeString(objectId);
        dest.writeInt(objectType);
        // Each boolean is written as a single byte, 1 for true and 0 for false.
        dest.writeByte((byte) (showWechat ? 1 : 0));
        dest.writeByte((byte) (showQzone ? 1 : 0));
        dest.writeByte((byte) (showQrcode ? 1 : 0));
        dest.writeByte((byte) (showQrcodeContent ? 1 : 0));
        dest.writeInt(eventId);
        // writeStringArray also accepts null, and createStringArray reads it back as null, so
        // eventIds survives unset.
        dest.writeStringArray(eventIds);
        dest.writeString(secondType);
        dest.writeString(promotion);
        dest.writeInt(drawable);
        dest.writeString(defaulticon);
        dest.writeString(filepath);
        // The constructor's readParcelable needs Bitmap's class loader to resolve the class
        // written here. A null bitmap is written as null and read back as null.
        dest.writeParcelable(bitmap, flags);
        dest.writeByte((byte) (onlyImage ? 1 : 0));
        dest.writeByte((byte) (hideSina ? 1 : 0));
        dest.writeByte((byte) (hideIm ? 1 : 0));
        dest.writeByte((byte) (showSave ? 1 : 0));
        dest.writeByte((byte) (showQq ? 1 : 0));
        dest.writeByte((byte) (showCopy ? 1 : 0));
        dest.writeString(remark);
        dest.writeByte((byte) (h5ImageShare ? 1:0));
        dest.writeString(ext);
        dest.writeString(subtext);
        dest.writeString(label);
        dest.writeString(profit);
        dest.writeString(userName);
        dest.writeString(webpageUrl);
        dest.writeString(path);
        dest.writeString(mpTitle);
        dest.writeString(mpDescription);
        dest.writeString(thumbUrl);
        dest.writeString(mpType);
        // channel is the last value written; anything added to the Parcel goes after it on both
        // sides.
        dest.writeInt(channel);
    }

    protected ShareParam(Parcel in) {
        // Mirrors writeToParcel field for field. Any change on one side needs the same change at
        // the same position on the other.
        title = in.readString();
        content = in.readString();
        link = in.readString();
        icon = in.readString();
        linkType = in.readString();
        linkId = in.readString();
        objectId = in.readString();
        objectType = in.readInt();
        // Any nonzero byte reads as true, matching the 1 written for true.
        showWechat = in.readByte() != 0;
        showQzone = in.readByte() != 0;
        showQrcode = in.readByte() != 0;
        showQrcodeContent = in.readByte() != 0;
        eventId = in.readInt();
        eventIds = in.createStringArray();
        secondType = in.readString();
        promotion = in.readString();
        drawable = in.readInt();
        defaulticon = in.readString();
        filepath = in.readString();
        bitmap=in.readParcelable(Bitmap.class.getClassLoader());
        onlyImage = in.readByte() != 0;
        hideSina = in.readByte() != 0;
        hideIm = in.readByte() != 0;
        showSave = in.readByte() != 0;
        showQq = in.readByte() != 0;
        showCopy = in.readByte() != 0;
        remark = in.readString();
        h5ImageShare = in.readByte() != 0;
        ext = in.readString();
        subtext = in.readString();
        label = in.readString();
        profit = in.readString();
        userName = in.readString();
        webpageUrl = in.readString();
        path = in.readString();
        mpTitle = in.readString();
        mpDescription = in.readString();
        thumbUrl = in.readString();
        mpType = in.readString();
        channel = in.readInt();
    }

    /**
     * These codes are strings, while the channel field and setChannel take an int.
     */
    public interface ShareChannel{
        String channelOne = "1";
        String channelTwo = "2";
        String channelThree = "3";
        String channelFour = "4";
        String channelEighteen = "18";
        String channelNineteen = "19";
        String channelNinetySix = "96";
        String channelOneOhFive = "105";
    }

    /**
     * Collects share settings with the same true defaults as ShareParam for showWechat, showQzone,
     * showQrcodeContent, showQq and showCopy, so only a false value needs setting. Most setters
     * return the builder for chaining; setFilepath and setBitmapByte return void.
     */
    public static class ShareParamBuilder{
        private String title;
        private String content;
        private String link;
        private String icon;
        private String linkType;
        private String linkId;
        private String objectId;
        private  int objectType;
        private boolean showWechat=true;
        private boolean showQzone=true;
        private boolean showQrcode;
        public boolean showQrcodeContent=true;
        private int eventId;
        private String[] eventIds;
        private String defaulticon;
        private String secondType;
        private String promotion;
        private int drawable;
        private String filepath;
        private Bitmap bitmap;
        private String bitmapByte;
        private boolean onlyImage;
        private byte[] imageByte;
        private boolean hideSina;
        private boolean hideIm;
        private boolean showSave;
        private String ext;
        private String subtext;
        private String label;
        private boolean showQq=true;
        private boolean showCopy=true;
        private int channel;
        private boolean qrWXASwitch;

        /**
         * 生成二维码小程序页面
         */
        private String qrWXAPage;

        /**
         * 生成二维码小程序scene
         */
        private String qrWXAScene;

        public ShareParamBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public ShareParamBuilder setContent(String content) {
            this.content = content;
            return this;
        }

        public ShareParamBuilder setLink(String link) {
            this.link = link;
            return this;
        }

        public ShareParamBuilder setIcon(String icon) {
            this.icon = icon;
            return this;
        }

        public ShareParamBuilder setLinkType(String linkType) {
            this.linkType = linkType;
            return this;
        }

        public ShareParamBuilder setLinkId(String linkId) {
            this.linkId = linkId;
            return this;
        }

        public ShareParamBuilder setObjectId(String objectId) {
            this.objectId = objectId;
            return this;
        }

        public ShareParamBuilder setSecondType(String secondType) {
            this.secondType = secondType;
            return this;
        }

        public ShareParamBuilder setPromotion(String promotion) {
            this.promotion = promotion;
            return this;
        }

        public ShareParamBuilder setObjectType(int objectType) {
            this.objectType=objectType;
            return this;
        }

        public ShareParamBuilder setShowWechat(boolean showWechat) {
            this.showWechat=showWechat;
            return this;
        }
        public ShareParamBuilder setShowQzone(boolean showQzone) {
            this.showQzone=showQzone;
            return this;
        }
        public ShareParamBuilder setShowQrcode(boolean showQrcode) {
            this.showQrcode=showQrcode;
            return this;
        }
        public ShareParamBuilder setShowQrcodeContent(boolean showQrcodeContent) {
            this.showQrcodeContent=showQrcodeContent;
            return this;
        }
        public ShareParamBuilder setEventId(int eventId) {
            this.eventId=eventId;
            return this;
        }
        public ShareParamBuilder setEventIds(String[] eventIds) {
            this.eventIds=eventIds;
            return this;
        }
        /**
         * Returns the stored value with no AddressService fallback. The fallback happens only in
         * ShareParam.getDrawable after build.
         */
        public int getDrawable() {
            return drawable;
        }
        public ShareParamBuilder setDrawable(int drawable) {
            this.drawable=drawable;
            return this;
        }
        /**
         * Returns the stored value as is. The AddressService fallback applies only in
         * ShareParam.getDefaulticon.
         */
        public String getDefaulticon() {
            return defaulticon;
        }
        public ShareParamBuilder setDefaulticon(String defaulticon) {
            this.defaulticon=defaulticon;
            return this;
        }
        public String getFilepath() {
            return filepath;
        }
        /**
         * Returns void, so it cannot sit inside a chain of builder calls.
         */
        public void setFilepath(String filepath) {
            this.filepath = filepath;
        }

        public Bitmap getBitmap() {
            return bitmap;
        }

        public ShareParamBuilder setBitmap(Bitmap bitmap) {
            this.bitmap = bitmap;
            return this;
        }

        public String getBitmapByte() {
            return bitmapByte;
        }

        public void setBitmapByte(String bitmapByte) {
            this.bitmapByte = bitmapByte;
        }

        public boolean isOnlyImage() {
            return onlyImage;
        }

        public ShareParamBuilder setOnlyImage(boolean onlyImage) {
            this.onlyImage = onlyImage;
            return this;
        }

        public byte[] getImageByte() {
            return imageByte;
        }

        public ShareParamBuilder setImageByte(byte[] imageByte) {
            this.imageByte = imageByte;
            return this;
        }
        public boolean isHideSina() {
            return hideSina;
        }

        public ShareParamBuilder setHideSina(boolean hideSina) {
            this.hideSina = hideSina;
            return this;
        }

        public boolean isHideIm() {
            return hideIm;
        }

        public ShareParamBuilder setHideIm(boolean hideIm) {
            this.hideIm = hideIm;
            return this;
        }
        public boolean isShowSave() {

            return showSave;
        }

        public ShareParamBuilder setShowSave(boolean showSave) {
            this.showSave = showSave;
            return this;
        }
        public ShareParamBuilder setShowCopy(boolean showCopy) {
            this.showCopy = showCopy;
            return this;
        }
        public ShareParamBuilder setShowQq(boolean showQq) {
            this.showQq = showQq;
            return this;
        }

        public ShareParamBuilder setExt(String ext) {
            this.ext = ext;
            return this;
        }

        public ShareParamBuilder setSubtext(String subtext) {
            this.subtext = subtext;
            return this;
        }

        public ShareParamBuilder setLabel(String label) {
            this.label = label;
            return this;
        }
        public ShareParamBuilder setChannel(int channel) {
            this.channel = channel;
            return this;
        }

        public ShareParam build(){
            // Passes the builder's fields positionally to the long constructor, with null for
            // profit. It then sets ext, drawable, defaulticon, bitmap and onlyImage, which have no
            // constructor parameter. Each call creates a new ShareParam, but the eventIds array
            // and the bitmap are shared by reference with the builder.
            ShareParam param = new ShareParam(title,content,link,icon,linkType,linkId,objectId,objectType,showWechat,showQzone,showQrcode,showQrcodeContent,eventId,eventIds,secondType,promotion,filepath,hideSina,showSave,subtext,label,showCopy,showQq,null,channel,hideIm,qrWXASwitch,qrWXAPage,qrWXAScene);
            param.setExt(ext);
            param.setDrawable(drawable);
            param.setDefaulticon(defaulticon);
            param.setBitmap(bitmap);
            param.setOnlyImage(onlyImage);
            return param;
        }
    }
}
