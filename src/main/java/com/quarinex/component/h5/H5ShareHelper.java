/*
 * Turns a web page's share description into native share settings. buildNativeShareScript builds a
 * JavaScript snippet that, run inside the page, reads window.getAppShareInfo (and
 * window.getAppVideoShareInfo when present), renames the page's properties to the key names held
 * in the constants below, and passes the resulting JSON string to window.localjs.invokeShare,
 * falling back to window.localjs.shareDefault when the page has no share info.
 * applyH5ShareToBuilder and applyH5ShareToEntity read such a JSON object back through
 * optShareValue and write it either straight onto a ShareBuilder or onto the builder's
 * IKwShareEntity, in both cases gathering extra values in a Bundle attached at the end. Both apply
 * methods use the same fallbacks and the same mini-program gating.
 */
package com.quarinex.component.h5;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;

import com.haiziwang.base.ServiceLocator;
import com.quarinex.component.share.IKwShareEntity;
import com.quarinex.component.share.ShareBuilder;
import com.quarinex.component.util.KwCommonUtils;

import app.component.core.AppContainer;
import app.track.AddressService;

import org.json.JSONObject;

public class H5ShareHelper {

    /**
     * Key names of the share JSON; most of them also appear as property names in
     * buildShareFieldsScript, so renaming one on only one side stops that field from reaching the
     * apply methods.
     */
    public static final String SECOND_TYPE = "secondType";
    public static final String DP = "dp";
    public static final String DP_INFO = "dpInfo";
    public static final String DP_H5 = "dpH5";
    public static final String DP_INFO_H5 = "dpInfoH5";
    public static final String EARN_TIME_INFO = "earnTimeInfo";
    public static final String EARN_INFO = "earnInfo";
    public static final String ACTIVITY_NO = "activityNo";
    public static final String WIPE_SWITCH = "wipeSwitch";
    public static final String PROGRAM_MARK = "programMark";
    public static final String SKU_IDS = "skuIds";
    public static final String REMARK = "remark";
    public static final String CODE_CITY_CODE = "codeCityCode";
    public static final String CODE_TITLE_EXTEND = "codeTitleExtend";
    public static final String CODE_ENTITY_ID = "codeEntityId";
    public static final String CODE_STORE_TYPE = "codeStoreType";
    public static final String CODE_TYPE = "codeType";
    public static final String CODE_WORD_CODE = "codeWordCode";
    public static final String VIDEO_URL = "videoUrl";
    public static final String POSTER_SWITCH = "posterSwitch";

    public static final String VIDEO_INFO = "videoInfo";
    /**
     * optShareValueOrDefault treats this literal text the same as an empty value, so a field that
     * arrives as the string undefined falls back to its default.
     */
    private static final String UNDEFINED_VALUE = "undefined";

    public static final String TITLE = "title";
    public static final String CONTENT = "content";
    public static final String IMAGE_URL = "imageUrl";
    public static final String LINK = "link";
    public static final String COPY_SWITCH = "copySwitch";
    public static final String SHORT_LINK = "shortLink";
    public static final String PROMOTION = "promotion";
    public static final String SUB_TEXT = "subText";
    public static final String LABEL = "label";
    public static final String PRICE_LABEL = "priceLabel";
    public static final String PROMOTION_LABEL = "promotionLabel";
    public static final String LINK_TYPE = "linkType";
    public static final String LINK_ID = "linkId";
    public static final String USER_NAME = "userName";
    public static final String PATH = "path";
    public static final String PAGE = "page";
    public static final String SCENE = "scene";
    public static final String WEB_PAGE_URL = "webPageUrl";
    public static final String MINI_TITLE = "miniTitle";
    public static final String MINI_CONTENT = "miniContent";
    public static final String MINI_THUMB_URL = "miniThumbUrl";
    public static final String MINI_TYPE = "miniType";
    public static final String IMAGE_BYTE = "imageByte";
    public static final String CHANNEL = "channel";
    public static final String BIZ_TYPE = "bizType";
    public static final String IM_INFO = "imInfo";

    /**
     * The channel argument is inserted unquoted as JavaScript source, so it must already be a
     * valid expression, for example 3 or a quoted string; a truthy channel property on the page's
     * share info replaces it. isActive starts at 0 and takes window.isActivePage() when that
     * function exists, and it is sent as posterSwitch for both the normal and the video info. The
     * video info is stringified on its own and nested as the videoInfo string; without
     * getAppVideoShareInfo, videoJson stays undefined and JSON.stringify leaves that key out.
     */
    public static String buildNativeShareScript(String channel) {
        return "if (window.getAppShareInfo) {var isActive = 0;if(window.isActivePage) {isActive = window.isActivePage()};"
                + "var normalShareInfo = window.getAppShareInfo();var channel = "
                + channel
                + ";if(normalShareInfo.channel) {channel = normalShareInfo.channel};"
                + "var videoJson;if (window.getAppVideoShareInfo) {var videoShareInfo = window.getAppVideoShareInfo();"
                + "videoJson = JSON.stringify({"
                + buildShareFieldsScript("videoShareInfo")
                + ",posterSwitch: isActive});}"
                + "window.localjs.invokeShare(JSON.stringify({"
                + buildShareFieldsScript("normalShareInfo")
                + ",channel: channel,posterSwitch: isActive,videoInfo: videoJson}));"
                + "} else {window.localjs.shareDefault();}";

    }

    /**
     * Builds the body of a JavaScript object literal that maps each page property of objectName to
     * a native key, with no braces and no trailing comma, so callers can append more entries. For
     * objectName normalShareInfo it starts title: normalShareInfo.title,content:
     * normalShareInfo.desc,imageUrl: normalShareInfo.imgUrl and so on; several page names differ
     * from their key, such as kwsharescenetype becoming linkType and wipeflag becoming wipeSwitch.
     */
    private static String buildShareFieldsScript(String objectName) {
        return "title: " + objectName + ".title,content: " + objectName + ".desc,imageUrl: " + objectName + ".imgUrl,link: " + objectName + ".link,linkType: " + objectName
                + ".kwsharescenetype,linkId: " + objectName + ".linkid,subText: " + objectName + ".subtext,label: " + objectName
                + ".label,priceLabel: " + objectName + ".priceLabel,shortLink: " + objectName + ".shortLink,webPageUrl: " + objectName
                + ".webpageUrl,userName: " + objectName + ".userName,path: " + objectName + ".path,page: " + objectName + ".page,scene: "
                + objectName + ".scene,miniTitle: " + objectName + ".mpTitle,miniContent: " + objectName + ".mpDescription,miniThumbUrl: "
                + objectName + ".thumbUrl,miniType: " + objectName + ".mpType,bizType: " + objectName + ".bizType,dp: " + objectName
                + ".dp,dpInfo: " + objectName + ".dpinfo,dpH5: " + objectName + ".dpH5,dpInfoH5: " + objectName + ".dpinfoH5,earnInfo: "
                + objectName + ".shareEarnInfo,earnTimeInfo: " + objectName + ".shareEarnTimeInfo,secondType: "
                + objectName + ".secondtype,wipeSwitch: " + objectName + ".wipeflag,programMark: " + objectName
                + ".programMark,activityNo: " + objectName + ".activityNo,codeType: " + objectName + ".codeType,codeWordCode: "
                + objectName + ".wordCode,codeStoreType: " + objectName + ".storeType,codeEntityId: " + objectName + ".entityId,"
                + "codeCityCode: " + objectName + ".cityCode,codeTitleExtend: " + objectName + ".titleExtend,skuIds: " + objectName
                + ".skuIds,imageByte: " + objectName + ".imageByte,remark: " + objectName
                + ".remark,videoUrl: " + objectName + ".videoUrl";
    }

    /**
     * Writes the share JSON directly into shareBuilder's setters, then configures channels and
     * attaches the extras Bundle. content must be non-null, since every field is read through it;
     * fragment supplies the fallback title and link.
     */
    public static void applyH5ShareToBuilder(KidH5Fragment fragment, ShareBuilder shareBuilder, JSONObject content) {
        // The page title from the listener becomes the title fallback; it is null when no listener
        // is set, so a missing title then stays null.
        String fragTitle = fragment.mWebviewListener != null ? fragment.mWebviewListener.getPageTitle(fragment.getCurrentUrl()) : null;
        // Defaults chain from field to field: title falls back to the page title, link to the
        // current URL, webpageUrl to link, and each mini field to its plain counterpart. With
        // neither title nor miniTitle in content, miniTitle therefore ends up as the page title.
        String title = optShareValueOrDefault(content, TITLE, fragTitle);
        String desc = optShareValue(content,CONTENT);
        String imgUrl = optShareValue(content,IMAGE_URL);
        String link = optShareValueOrDefault(content,  LINK, fragment.getCurrentUrl());
        String shortLink = optShareValue(content,SHORT_LINK);

        String subText = optShareValue(content,SUB_TEXT);
        String label = optShareValue(content,LABEL);
        String priceLabel = optShareValue(content,PRICE_LABEL);
        String linkType = optShareValue(content,LINK_TYPE);
        String linkId = optShareValue(content,LINK_ID);
        String userName = optShareValue(content,USER_NAME);
        String path = optShareValue(content,PATH);
        String page = optShareValue(content,PAGE);
        String scene = optShareValue(content,SCENE);
        String webpageUrl = optShareValueOrDefault(content, WEB_PAGE_URL, link);
        String miniTitle = optShareValueOrDefault(content, MINI_TITLE, title);
        String miniDesc = optShareValueOrDefault(content, MINI_CONTENT, desc);
        String miniImgUrl = optShareValueOrDefault(content, MINI_THUMB_URL, imgUrl);
        String miniType = optShareValue(content,MINI_TYPE);
        String imageByte = optShareValue(content,IMAGE_BYTE);
        String channel = optShareValue(content, CHANNEL);
        String bizType = optShareValue(content,BIZ_TYPE);
        String secondType = optShareValue(content,SECOND_TYPE);
        // dp is true for a JSON true or when its string form is 1, as for the number 1 or the
        // string 1; any other value gives false.
        boolean dp = content.optBoolean(DP, false) || "1".equals(content.optString(DP, ""));
        String dpInfo = optShareValue(content,DP_INFO);
        boolean dpH5 = content.optBoolean(DP_H5, false) || "1".equals(content.optString(DP_H5, ""));
        String dpInfoH5 = optShareValue(content,DP_INFO_H5);
        String earnTimeInfo = optShareValue(content,EARN_TIME_INFO);
        String earnInfo = optShareValue(content,EARN_INFO);
        String activityNo = optShareValue(content,ACTIVITY_NO);
        String wipeSwitch = optShareValue(content,WIPE_SWITCH);
        String programMark = optShareValue(content,PROGRAM_MARK);
        String codeType = optShareValue(content,CODE_TYPE);
        String wordCode = optShareValue(content,CODE_WORD_CODE);
        String storeType = optShareValue(content,CODE_STORE_TYPE);
        String skuIds = optShareValue(content,SKU_IDS);
        String entityId = optShareValue(content,CODE_ENTITY_ID);
        String cityCode = optShareValue(content,CODE_CITY_CODE);
        String titleExtend = optShareValue(content,CODE_TITLE_EXTEND);
        String remark = optShareValue(content,REMARK);
        // The WeChat mini-program switch is read from AddressService only for bizType b2c, and
        // only when AppContainer and its proxy exist; every other case leaves it true.
        boolean wxConfiged = true;
        if(TextUtils.equals(bizType, "b2c")) {
            if(AppContainer.getInstance() != null && AppContainer.getInstance().getAppProxy() != null) {
                wxConfiged = ServiceLocator.getService(AddressService.class).isMiniWechatShareOpen();
            } else {
                wxConfiged = true;
            }
        }
        // Mini-program mode needs both userName and path plus the switch; it selects the mini
        // title, description, image and webpageUrl below instead of the plain ones, and is the
        // only case in which a QR code URL is set.
        boolean needShareMiniProgram = !TextUtils.isEmpty(userName) && !TextUtils.isEmpty(path) && wxConfiged;

        // Extras collected here are attached once, at the end, through setExtras.
        Bundle bundle = new Bundle();
        //设置值
        shareBuilder.setShareKey(needShareMiniProgram ? miniTitle : title)
            .setDescription(needShareMiniProgram ? miniDesc: desc)
            .setQrCodeUrl(needShareMiniProgram ? imgUrl: null )
            .setImageUrl(needShareMiniProgram ? miniImgUrl : imgUrl)
            .setVideoUrl(miniImgUrl)
            .setLinkUrl(needShareMiniProgram ? webpageUrl : link)
            .setMiniProgramPath(subText)
            .setEarnInfo(label)
            .setEntityId(linkType)
            .setCategoryId(linkId)
            .setProductPrice(secondType)
            .setPromotionList(channel)
            .setPromotionType(remark);

        // Empty fields are skipped rather than set, so the builder keeps whatever value it already
        // had for them.
        if(!TextUtils.isEmpty(shortLink)) shareBuilder.setProductType(shortLink);
        // The two earn values are stored only as a pair; if either is missing, neither goes into
        // the bundle.
        if(!TextUtils.isEmpty(earnTimeInfo) && !TextUtils.isEmpty(earnInfo)){
            bundle.putString("key_share_share_earn_info", earnInfo);
            bundle.putString("key_share_share_earn_time_info", earnTimeInfo);
        }
        if(!TextUtils.isEmpty(activityNo)) shareBuilder.setLocation(activityNo);
        if(!TextUtils.isEmpty(priceLabel)) bundle.putString("share_price_label",priceLabel);
        // share_is_h5 and both dp flags are written on every call, even when false, unlike the
        // optional string entries around them.
        bundle.putBoolean("share_is_h5",true);
        bundle.putBoolean("share_dp_open",dp);
        if(!TextUtils.isEmpty(dpInfo)) bundle.putString("share_server_params",dpInfo);
        bundle.putBoolean("share_h5_dp_open",dpH5);
        if(!TextUtils.isEmpty(dpInfoH5)) bundle.putString("share_h5_params",dpInfoH5);
        if(!TextUtils.isEmpty(wipeSwitch)) bundle.putString("key_share_h5_wipe_flag",wipeSwitch);
        if(!TextUtils.isEmpty(programMark)) bundle.putString("key_share_h5_program_mark",programMark);

        // An empty miniType gives style 0; a value that is not a whole number makes
        // Integer.parseInt throw NumberFormatException, which ends the method before setExtras
        // runs.
        if(needShareMiniProgram) {
            shareBuilder.setRecommendText(userName)
                .setPriceLabel(path)
                .setShareStyle(TextUtils.isEmpty(miniType)?0: Integer.parseInt(miniType));
        }

        // Same b2c gating as above, but reading the mini-program code switch.
        boolean miniProgramCodeConfiged = true;
        if (TextUtils.equals(bizType, "b2c")) {
            if(AppContainer.getInstance() != null && AppContainer.getInstance().getAppProxy() != null) {
                miniProgramCodeConfiged = ServiceLocator.getService(AddressService.class).isMiniCodeShareOpen();
            } else {
                miniProgramCodeConfiged = true;
            }
        }
        // page and scene are applied only when the code conditions and mini-program mode both
        // hold; either one alone leaves them unset.
        boolean needMiniProgramCode = !TextUtils.isEmpty(page) && !TextUtils.isEmpty(scene) && miniProgramCodeConfiged;
        if(needMiniProgramCode && needShareMiniProgram){
            shareBuilder.setSceneName(page)
                .setSkuId(scene);
        }
        // Base64.decode throws IllegalArgumentException on malformed input, which also ends the
        // method early.
        if(!TextUtils.isEmpty(imageByte)){
            shareBuilder.setImageBytes(Base64.decode(imageByte, Base64.DEFAULT));
        }

        String posterSwitch = optShareValue(content,H5ShareHelper.POSTER_SWITCH);
        // Only the exact value "1" counts, including a JSON number 1. disableExtraChannel() runs after all of
        // the builder setters above, while the bundle still receives the poster flag.
        if (TextUtils.equals(posterSwitch, "1")) {
            shareBuilder.disableExtraChannel();
            bundle.putBoolean("share_poster_first_when_wechat_circle", true);
        }

        // shareType is read from the link's query string. The two channel calls are skipped only
        // when mini-program mode is off and shareType is 2; for example, a link ending in
        // ?shareType=2 with no userName skips them, while the same link in mini-program mode runs
        // them.
        String shareType = KwCommonUtils.getQueryValue(link, "shareType");
        boolean isAllHide = !needShareMiniProgram && TextUtils.equals(shareType, "2");
        if (!isAllHide) {
            shareBuilder.useDefaultChannels();
            shareBuilder.hideAll();
        }
        // A missing codeType is stored as 5; the other code entries are added only when present.
        bundle.putString("key_code_type",TextUtils.isEmpty(codeType) ? "5" : codeType);
        if(!TextUtils.isEmpty(wordCode)) bundle.putString("key_code_item_code", wordCode);
        if(!TextUtils.isEmpty(storeType)) bundle.putString("key_code_store_type",storeType);
        if(!TextUtils.isEmpty(entityId)) bundle.putString("key_code_entity_id",entityId);
        if(!TextUtils.isEmpty(cityCode)) bundle.putString("key_code_city_code",cityCode);
        if(!TextUtils.isEmpty(titleExtend)) bundle.putString("key_code_title_extend",titleExtend);

        // Earn is disabled on every call; recommend is disabled only when skuIds is present,
        // together with storing the ids.
        shareBuilder.disableEarn();
        if (!TextUtils.isEmpty(skuIds)) {
            bundle.putString("key_long_text_sku_ids",skuIds);
            shareBuilder.disableRecommend();
        }
        // setExtras comes last, after every bundle entry above has been written.
        shareBuilder.disableWechat()
            .disableCopy()
            .setExtras(bundle);
    }

    /**
     * Reads the same fields as applyH5ShareToBuilder with the same fallbacks and gating, but
     * writes them to the IKwShareEntity taken from builder and hands it back at the end. It
     * differs in that channel is not read, videoUrl goes into the extras, posterSwitch only sets
     * the bundle flag, and disableH5 is the only disable call made.
     */
    public static void applyH5ShareToEntity( KidH5Fragment fragment, ShareBuilder builder, JSONObject content) {
        IKwShareEntity entity = builder.getEntity();
        String fragTitle = fragment.mWebviewListener != null ? fragment.mWebviewListener.getPageTitle(fragment.getCurrentUrl()) : null;
        String title = optShareValueOrDefault(content, TITLE, fragTitle);
        String desc = optShareValue(content,CONTENT);
        String imgUrl = optShareValue(content,IMAGE_URL);
        String link = optShareValueOrDefault(content,  LINK, fragment.getCurrentUrl());

        String shortLink = optShareValue(content,SHORT_LINK);
        String subText = optShareValue(content,SUB_TEXT);
        String label = optShareValue(content,LABEL);
        String priceLabel = optShareValue(content,PRICE_LABEL);
        String linkType = optShareValue(content,LINK_TYPE);
        String linkId = optShareValue(content,LINK_ID);
        String userName = optShareValue(content,USER_NAME);
        String path = optShareValue(content,PATH);
        String page = optShareValue(content,PAGE);
        String scene = optShareValue(content,SCENE);
        String webpageUrl = optShareValueOrDefault(content, WEB_PAGE_URL, link);
        String miniTitle = optShareValueOrDefault(content, MINI_TITLE, title);
        String miniDesc = optShareValueOrDefault(content, MINI_CONTENT, desc);
        String miniImgUrl = optShareValueOrDefault(content, MINI_THUMB_URL, imgUrl);
        String miniType = optShareValue(content,MINI_TYPE);
        String imageByte = optShareValue(content,IMAGE_BYTE);
        String bizType = optShareValue(content,BIZ_TYPE);
        String secondType = optShareValue(content,SECOND_TYPE);
        boolean dp = content.optBoolean(DP, false) || "1".equals(content.optString(DP, ""));
        String dpInfo = optShareValue(content,DP_INFO);
        boolean dpH5 = content.optBoolean(DP_H5, false) || "1".equals(content.optString(DP_H5, ""));
        String dpInfoH5 = optShareValue(content,DP_INFO_H5);
        String earnTimeInfo = optShareValue(content,EARN_TIME_INFO);
        String earnInfo = optShareValue(content,EARN_INFO);
        String activityNo = optShareValue(content,ACTIVITY_NO);
        String wipeSwitch = optShareValue(content,WIPE_SWITCH);
        String programMark = optShareValue(content,PROGRAM_MARK);
        String codeType = optShareValue(content,CODE_TYPE);
        String wordCode = optShareValue(content,CODE_WORD_CODE);
        String storeType = optShareValue(content,CODE_STORE_TYPE);
        String skuIds = optShareValue(content,SKU_IDS);
        String entityId = optShareValue(content,CODE_ENTITY_ID);
        String cityCode = optShareValue(content,CODE_CITY_CODE);
        String titleExtend = optShareValue(content,CODE_TITLE_EXTEND);
        String videoUrl = optShareValue(content,VIDEO_URL);
        String remark = optShareValue(content,REMARK);
        boolean wxConfiged = true;
        if(TextUtils.equals(bizType, "b2c")) {
            if(AppContainer.getInstance() != null && AppContainer.getInstance().getAppProxy() != null) {
                wxConfiged = ServiceLocator.getService(AddressService.class).isMiniWechatShareOpen();
            } else {
                wxConfiged = true;
            }
        }
        // Same mini-program test as in applyH5ShareToBuilder; when true the entity gets the mini
        // title, content, icon and webpageUrl, and setBigIcon receives imgUrl, which is null
        // otherwise.
        boolean needShareMiniProgram = !TextUtils.isEmpty(userName) && !TextUtils.isEmpty(path) &&  wxConfiged;

        Bundle bundle = new Bundle();
        //设置值
        entity.setTitle(needShareMiniProgram? miniTitle : title)
                .setContent(needShareMiniProgram? miniDesc: desc)
                .setBigIcon(needShareMiniProgram ? imgUrl: null )
                .setIcon(needShareMiniProgram ? miniImgUrl : imgUrl)
                .setMiniIcon(miniImgUrl)
                .setOriginalLink(needShareMiniProgram ? webpageUrl : link)
                .setSubText(subText)
                .setLabel(label)
                .setLinkType(linkType)
                .setLinkId(linkId)
                .setSecondType(secondType)
                .setRemark(remark);

        if(!TextUtils.isEmpty(shortLink)) entity.setShortLink(shortLink);
        if(!TextUtils.isEmpty(earnTimeInfo) && !TextUtils.isEmpty(earnInfo)){
            bundle.putString("key_share_share_earn_info", earnInfo);
            bundle.putString("key_share_share_earn_time_info", earnTimeInfo);
        }
        if(!TextUtils.isEmpty(activityNo)) entity.setActivityNo(activityNo);
        if(!TextUtils.isEmpty(priceLabel)) bundle.putString("share_price_label",priceLabel);
        bundle.putBoolean("share_is_h5",true);
        bundle.putBoolean("share_dp_open",dp);
        if(!TextUtils.isEmpty(dpInfo)) bundle.putString("share_server_params",dpInfo);
        bundle.putBoolean("share_h5_dp_open",dpH5);
        if(!TextUtils.isEmpty(dpInfoH5)) bundle.putString("share_h5_params",dpInfoH5);
        if(!TextUtils.isEmpty(wipeSwitch)) bundle.putString("key_share_h5_wipe_flag",wipeSwitch);
        if(!TextUtils.isEmpty(programMark)) bundle.putString("key_share_h5_program_mark",programMark);

        // As in the builder path, a miniType that is not a whole number throws
        // NumberFormatException here, before setExtras and setEntity run.
        if(needShareMiniProgram) {
            entity.setUserName(userName)
                    .setPath(path)
                    .setMiniType(TextUtils.isEmpty(miniType)?0: Integer.parseInt(miniType));
        }

        boolean miniProgramCodeConfiged = true;
        if (TextUtils.equals(bizType, "b2c")) {
            if(AppContainer.getInstance() != null && AppContainer.getInstance().getAppProxy() != null) {
                miniProgramCodeConfiged = ServiceLocator.getService(AddressService.class).isMiniCodeShareOpen();
            } else {
                miniProgramCodeConfiged = true;
            }
        }
        boolean needMiniProgramCode = !TextUtils.isEmpty(page) && !TextUtils.isEmpty(scene)&& miniProgramCodeConfiged;
        if(needMiniProgramCode && needShareMiniProgram){
            entity.setPage(page)
                    .setScene(scene);
        }
        if(!TextUtils.isEmpty(imageByte)){
            entity.setImageBytes(Base64.decode(imageByte, Base64.DEFAULT));
        }

        String posterSwitch = optShareValue(content,H5ShareHelper.POSTER_SWITCH);
        // On this path posterSwitch 1 only records the poster flag in the bundle; no channel is
        // disabled.
        if (TextUtils.equals(posterSwitch, "1")) {
            bundle.putBoolean("share_poster_first_when_wechat_circle", true);
        }

        bundle.putString("key_code_type",TextUtils.isEmpty(codeType) ? "5" : codeType);
        if(!TextUtils.isEmpty(wordCode)) bundle.putString("key_code_item_code", wordCode);
        if(!TextUtils.isEmpty(storeType)) bundle.putString("key_code_store_type",storeType);
        if(!TextUtils.isEmpty(entityId)) bundle.putString("key_code_entity_id",entityId);
        if(!TextUtils.isEmpty(cityCode)) bundle.putString("key_code_city_code",cityCode);
        if(!TextUtils.isEmpty(titleExtend)) bundle.putString("key_code_title_extend",titleExtend);


        if(!TextUtils.isEmpty(skuIds)) {
            bundle.putString("key_long_text_sku_ids",skuIds);
        }
        // videoUrl is stored only on this path; applyH5ShareToBuilder does not read it.
        if(!TextUtils.isEmpty(videoUrl)) bundle.putString("share_video_url", videoUrl);
        entity.setExtras(bundle);

        // The entity is passed back through setEntity only after its extras are attached.
        builder.disableH5().setEntity("19",entity);
    }

    /**
     * Returns null, never an empty string, when the key is missing, empty or undefined, so callers
     * can test the result with TextUtils.isEmpty.
     */
    public static String optShareValue(JSONObject json, String key){
        return optShareValueOrDefault(json, key, null);
    }

    /**
     * optString yields an empty string for a missing key, so missing, empty and the literal
     * undefined all return defaultValue. For example, {"title":"undefined"} with default Page
     * returns Page, while {"title":"Sale"} returns Sale.
     */
    private static String optShareValueOrDefault(JSONObject content, String key, String defaultValue) {
        String value = content.optString(key);
        return (!TextUtils.isEmpty(value) && !TextUtils.equals(UNDEFINED_VALUE, value)) ? value : defaultValue;
    }
}
