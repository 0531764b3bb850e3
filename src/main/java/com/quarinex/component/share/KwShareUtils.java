package com.quarinex.component.share;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.FragmentManager;

import com.alibaba.fastjson.JSONArray;
import com.haiziwang.base.ServiceLocator;
import com.quarinex.component.h5.H5ShareHelper;
import com.quarinex.component.util.KwCommonUtils;

import app.component.core.AppContainer;
import app.track.AddressService;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

/**
 * KwShare扩展工具类
 */
@Metadata(k = 1, mv = {1, 5, 1}, d1 = {"\u00004\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0010\u000e\n\u0002\b*\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000b\n\u0002\b\u0004\b\u00c6\u0002\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002J\u001e\u0010.\u001a\u00020/2\u0006\u00100\u001a\u0002012\u0006\u00102\u001a\u0002032\u0006\u00104\u001a\u000205J\u0018\u00106\u001a\u0002072\u0006\u00104\u001a\u0002052\u0006\u00108\u001a\u00020\u0004H\u0002J\"\u00109\u001a\u00020\u00042\u0006\u00104\u001a\u0002052\u0006\u00108\u001a\u00020\u00042\b\b\u0002\u0010:\u001a\u00020\u0004H\u0002R\u000e\u0010\u0003\u001a\u00020\u0004X\u0082T\u00a2\u0006\u0002\n\0R\u000e\u0010\u0005\u001a\u00020\u0004X\u0082T\u00a2\u0006\u0002\n\0R\u000e\u0010\u0006\u001a\u00020\u0004X\u0082T\u00a2\u0006\u0002\n\0R\u000e\u0010\u0007\u001a\u00020\u0004X\u0082T\u00a2\u0006\u0002\n\0R\u000e\u0010\b\u001a\u00020\u0004X\u0082T\u00a2\u0006\u0002\n\0R\u000e\u0010\t\u001a\u00020\u0004X\u0082T\u00a2\u0006\u0002\n\0R\u000e\u0010\n\u001a\u00020\u0004X\u0082T\u00a2\u0006\u0002\n\0R\u000e\u0010\u000b\u001a\u00020\u0004X\u0082T\u00a2\u0006\u0002\n\0R\u000e\u0010\f\u001a\u00020\u0004X\u0082T\u00a2\u0006\u0002\n\0R\u000e\u0010\r\u001a\u00020\u0004X\u0082T\u00a2\u0006\u0002\n\0R\u000e\u0010\u000e\u001a\u00020\u0004X\u0082T\u00a2\u0006\u0002\n\0R\u000e\u0010\u000f\u001a\u00020\u0004X\u0082T\u00a2\u0006\u0002\n\0R\u000e\u0010\u0010\u001a\u00020\u0004X\u0082T\u00a2\u0006\u0002\n\0R\u000e\u0010\u0011\u001a\u00020\u0004X\u0082T\u00a2\u0006\u0002\n\0R\u000e\u0010\u0012\u001a\u00020\u0004X\u0082T\u00a2\u0006\u0002\n\0R\u000e\u0010\u0013\u001a\u00020\u0004X\u0082T\u00a2\u0006\u0002\n\0R\u000e\u0010\u0014\u001a\u00020\u0004X\u0082T\u00a2\u0006\u0002\n\0R\u000e\u0010\u0015\u001a\u00020\u0004X\u0082T\u00a2\u0006\u0002\n\0R\u000e\u0010\u0016\u001a\u00020\u0004X\u0082T\u00a2\u0006\u0002\n\0R\u000e\u0010\u0017\u001a\u00020\u0004X\u0082T\u00a2\u0006\u0002\n\0R\u000e\u0010\u0018\u001a\u00020\u0004X\u0082T\u00a2\u0006\u0002\n\0R\u000e\u0010\u0019\u001a\u00020\u0004X\u0082T\u00a2\u0006\u0002\n\0R\u000e\u0010\u001a\u001a\u00020\u0004X\u0082T\u00a2\u0006\u0002\n\0R\u000e\u0010\u001b\u001a\u00020\u0004X\u0082T\u00a2\u0006\u0002\n\0R\u000e\u0010\u001c\u001a\u00020\u0004X\u0082T\u00a2\u0006\u0002\n\0R\u000e\u0010\u001d\u001a\u00020\u0004X\u0082T\u00a2\u0006\u0002\n\0R\u000e\u0010\u001e\u001a\u00020\u0004X\u0082T\u00a2\u0006\u0002\n\0R\u000e\u0010\u001f\u001a\u00020\u0004X\u0082T\u00a2\u0006\u0002\n\0R\u000e\u0010 \u001a\u00020\u0004X\u0082T\u00a2\u0006\u0002\n\0R\u000e\u0010!\u001a\u00020\u0004X\u0082T\u00a2\u0006\u0002\n\0R\u000e\u0010\"\u001a\u00020\u0004X\u0082T\u00a2\u0006\u0002\n\0R\u000e\u0010#\u001a\u00020\u0004X\u0082T\u00a2\u0006\u0002\n\0R\u000e\u0010$\u001a\u00020\u0004X\u0082T\u00a2\u0006\u0002\n\0R\u000e\u0010%\u001a\u00020\u0004X\u0082T\u00a2\u0006\u0002\n\0R\u000e\u0010&\u001a\u00020\u0004X\u0082T\u00a2\u0006\u0002\n\0R\u000e\u0010'\u001a\u00020\u0004X\u0082T\u00a2\u0006\u0002\n\0R\u000e\u0010(\u001a\u00020\u0004X\u0082T\u00a2\u0006\u0002\n\0R\u000e\u0010)\u001a\u00020\u0004X\u0082T\u00a2\u0006\u0002\n\0R\u000e\u0010*\u001a\u00020\u0004X\u0082T\u00a2\u0006\u0002\n\0R\u000e\u0010+\u001a\u00020\u0004X\u0082T\u00a2\u0006\u0002\n\0R\u000e\u0010,\u001a\u00020\u0004X\u0082T\u00a2\u0006\u0002\n\0R\u000e\u0010-\u001a\u00020\u0004X\u0082T\u00a2\u0006\u0002\n\0\u00a8\u0006;"}, d2 = {"Lcom/quarinex/component/share/KwShareUtils;",
        "", "()V", "KEY_SHARE_DP_ONLY_H5", "", "SHARE_ACTIVITY_NO", "SHARE_BIZ_TYPE", "SHARE_CHANNEL",
        "SHARE_CODE_CITY_CODE", "SHARE_CODE_ENTITY_ID", "SHARE_CODE_STORE_TYPE", "SHARE_CODE_TYPE",
        "SHARE_CODE_WORD_CODE", "SHARE_CONTENT", "SHARE_DP", "SHARE_DP_H5", "SHARE_DP_H5_INFO", "SHARE_DP_INFO",
        "SHARE_EARN_INFO", "SHARE_EARN_TIME_INFO", "SHARE_IMAGE_BYTE", "SHARE_IMAGE_URL", "SHARE_KEY", "SHARE_LABEL",
        "SHARE_LINK", "SHARE_LINK_ID", "SHARE_LINK_TYPE", "SHARE_MINI_CONTENT", "SHARE_MINI_THUMB_URL",
        "SHARE_MINI_TITLE", "SHARE_MINI_TYPE", "SHARE_PAGE", "SHARE_PATH", "SHARE_POSTER_SWITCH", "SHARE_PRICE_LABEL",
        "SHARE_PROGRAM_MARK", "SHARE_SCENE", "SHARE_SECOND_TYPE", "SHARE_SHORT_LINK", "SHARE_SKU_IDS", "SHARE_SUBTEXT",
        "SHARE_TITLE", "SHARE_USER_NAME", "SHARE_VIDEO_URL", "SHARE_WEB_PAGE_URL", "SHARE_WIPE_SWITCH", "kwExecShare",
        "", "fragmentManager", "Landroidx/fragment/app/FragmentManager;", "kwShare",
        "Lcom/quarinex/component/share/ShareBuilder;", "json", "Lorg/json/JSONObject;", "kwOptBoolean", "", "key",
        "kwOptString", "defaultValue", "component_release"}, xi = 48)
public final class KwShareUtils {
    private static final String SHARE_MINI_TITLE = "mpTitle";
    private static final String SHARE_MINI_CONTENT = "mpDescription";
    private static final String SHARE_MINI_THUMB_URL = "thumbUrl";
    private static final String SHARE_MINI_TYPE = "mpType";
    private static final String SHARE_WEB_PAGE_URL = "webPageUrl";
    private static final String SHARE_USER_NAME = "userName";
    private static final String SHARE_PATH = "path";
    private static final String SHARE_POSTER_SWITCH = "posterSwitch";
    private static final String SHARE_PAGE = "page";
    private static final String SHARE_SCENE = "scene";
    private static final String SHARE_CHANNEL = "channel";
    private static final String SHARE_IMAGE_BYTE = "imageByte";
    private static final String SHARE_TITLE = "title";
    private static final String SHARE_CONTENT = "desc";
    private static final String SHARE_IMAGE_URL = "imgUrl";
    private static final String SHARE_LINK = "link";
    private static final String SHARE_BIZ_TYPE = "bizType";
    private static final String SHARE_LINK_TYPE = "kwsharescenetype";
    private static final String SHARE_LINK_ID = "linkid";
    private static final String SHARE_SECOND_TYPE = "secondType";
    private static final String SHARE_ACTIVITY_NO = "activityNo";
    private static final String SHARE_KEY = "shareKey";
    private static final String SHARE_SUBTEXT = "subtext";
    private static final String SHARE_LABEL = "label";
    private static final String SHARE_DP = "dp";
    private static final String SHARE_DP_H5 = "dpH5";
    private static final String SHARE_DP_H5_INFO = "dpinfoH5";
    private static final String KEY_SHARE_DP_ONLY_H5 = "dpOnlyH5";
    private static final String SHARE_DP_INFO = "dpinfo";
    private static final String SHARE_PROGRAM_MARK = "programMark";
    private static final String SHARE_WIPE_SWITCH = "wipeflag";
    private static final String SHARE_PRICE_LABEL = "priceLabel";
    private static final String SHARE_SHORT_LINK = "shortLink";
    private static final String SHARE_EARN_INFO = "shareEarnInfo";
    private static final String SHARE_EARN_TIME_INFO = "shareEarnTimeInfo";
    private static final String SHARE_CODE_TYPE = "codeType";
    private static final String SHARE_CODE_WORD_CODE = "wordCode";
    private static final String SHARE_CODE_STORE_TYPE = "storeType";
    private static final String SHARE_CODE_ENTITY_ID = "entityId";
    private static final String SHARE_CODE_CITY_CODE = "cityCode";
    private static final String SHARE_SKU_IDS = "skuIds";
    private static final String SHARE_VIDEO_URL = "videoUrl";
    public static final KwShareUtils INSTANCE = new KwShareUtils();

    private KwShareUtils() {
    }

    public final void kwExecShare(FragmentManager fragmentManager, ShareBuilder kwShare, JSONObject json) {
        int miniMode;
        Intrinsics.checkNotNullParameter(fragmentManager, "fragmentManager");
        Intrinsics.checkNotNullParameter(kwShare, "kwShare");
        Intrinsics.checkNotNullParameter(json, "json");
        String title = kwOptString(json, SHARE_TITLE, "");
        String desc = kwOptString(json, SHARE_CONTENT, "");
        String imgUrl = kwOptString(json, SHARE_IMAGE_URL, "");
        String link = kwOptString(json, SHARE_LINK, "");
        String shortLink = kwOptString(json, SHARE_SHORT_LINK, "");
        String subText = kwOptString(json, SHARE_SUBTEXT, "");
        String label = kwOptString(json, SHARE_LABEL, "");
        String priceLabel = kwOptString(json, SHARE_PRICE_LABEL, "");
        String shareSceneType = kwOptString(json, SHARE_LINK_TYPE, "");
        String linkId = kwOptString(json, SHARE_LINK_ID, "");
        String name = kwOptString(json, SHARE_USER_NAME, "");
        String path = kwOptString(json, "path", "");
        String page = kwOptString(json, "page", "");
        String scene = kwOptString(json, "scene", "");
        String miniWebPath = kwOptString(json, SHARE_WEB_PAGE_URL, link);
        String miniTitle = kwOptString(json, SHARE_MINI_TITLE, title);
        String miniDesc = kwOptString(json, SHARE_MINI_CONTENT, desc);
        String miniImg = kwOptString(json, SHARE_MINI_THUMB_URL, imgUrl);
        String miniType = kwOptString(json, "mpType", "");
        String imageByte = kwOptString(json, "imageByte", "");
        String channel = kwOptString(json, "channel", "");
        String bizType = kwOptString(json, "bizType", "");
        String secondType = kwOptString(json, "secondType", "");
        boolean dp = kwOptBoolean(json, "dp");
        String dpInfo = kwOptString(json, SHARE_DP_INFO, "");
        boolean dpH5 = kwOptBoolean(json, "dpH5");
        String dpInfoH5 = kwOptString(json, SHARE_DP_H5_INFO, "");
        boolean dpOnlyH5 = kwOptBoolean(json, "dpOnlyH5");
        String earnTimeInfo = kwOptString(json, SHARE_EARN_TIME_INFO, "");
        String earnInfo = kwOptString(json, SHARE_EARN_INFO, "");
        String activityNo = kwOptString(json, "activityNo", "");
        String wipeFlag = kwOptString(json, SHARE_WIPE_SWITCH, "");
        String programMark = kwOptString(json, "programMark", "");
        String codeType = kwOptString(json, "codeType", "");
        String wordCode = kwOptString(json, "wordCode", "");
        String storeType = kwOptString(json, "storeType", "");
        String skuIds = kwOptString(json, "skuIds", "");
        String entityId = kwOptString(json, "entityId", "");
        String cityCode = kwOptString(json, "cityCode", "");
        boolean isB2c = TextUtils.equals(bizType, "b2c");
        boolean isMini = false;
        String videoUrl = H5ShareHelper.optShareValue(json, SHARE_VIDEO_URL);
        String shareKey = H5ShareHelper.optShareValue(json, "shareKey");
        boolean wechatShareOpen = isB2c ? ServiceLocator.getService(AddressService.class).isMiniWechatShareOpen() : true;
        if (name.length() > 0) {
            if (path.length() > 0) {
                isMini = true;
            }
        }
        // 1 when the share goes out as a mini program card
        if (isMini && wechatShareOpen) {
            miniMode = 1;
        } else {
            miniMode = 0;
        }
        Bundle extra = new Bundle();
        kwShare.setShareKey(miniMode != 0 ? miniTitle : title).setDescription(miniMode != 0 ? miniDesc : desc).setQrCodeUrl(miniMode != 0 ? imgUrl : null).setImageUrl(miniMode != 0 ? miniImg : imgUrl).setVideoUrl(miniImg).setLinkUrl(miniMode != 0 ? miniWebPath : link).setMiniProgramPath(subText).setEarnInfo(label).setEntityId(shareSceneType).setCategoryId(linkId).setProductPrice(secondType).setPromotionList(channel);
        if (!TextUtils.isEmpty(shortLink)) {
            kwShare.setProductType(shortLink);
        }
        if (!TextUtils.isEmpty(shareKey)) {
            extra.putString("key_share_share_key", shareKey);
        }
        if (!TextUtils.isEmpty(earnTimeInfo) && !TextUtils.isEmpty(earnInfo)) {
            extra.putString("key_share_share_earn_info", earnInfo);
            extra.putString("key_share_share_earn_time_info", earnTimeInfo);
        }
        if (!TextUtils.isEmpty(activityNo)) {
            kwShare.setLocation(activityNo);
        }
        if (!TextUtils.isEmpty(priceLabel)) {
            extra.putString("share_price_label", priceLabel);
        }
        extra.putBoolean("share_is_h5", true);
        extra.putBoolean("share_dp_open", dp);
        if (!TextUtils.isEmpty(dpInfo)) {
            extra.putString("share_server_params", dpInfo);
        }
        extra.putBoolean("share_h5_dp_open", dpH5);
        kwShare.setSilent(dpH5);
        if (!TextUtils.isEmpty(dpInfoH5)) {
            extra.putString("share_h5_params", dpInfoH5);
        }
        extra.putBoolean("share_dp_only_h5", dpOnlyH5);
        if (!TextUtils.isEmpty(wipeFlag)) {
            extra.putString("key_share_h5_wipe_flag", wipeFlag);
        }
        if (!TextUtils.isEmpty(programMark)) {
            extra.putString("key_share_h5_program_mark", programMark);
        }
        if (miniMode != 0) {
            kwShare.setRecommendText(name).setPriceLabel(path).setShareStyle(TextUtils.isEmpty(miniType) ? 0 : Integer.parseInt(miniType));
        }
        if (!isB2c || AppContainer.getInstance() == null || AppContainer.getInstance().getAppProxy() == null) {
            wechatShareOpen = true;
        } else {
            wechatShareOpen = ServiceLocator.getService(AddressService.class).isMiniCodeShareOpen();
        }
        if (!TextUtils.isEmpty(page) && !TextUtils.isEmpty(scene) && wechatShareOpen) {
            wechatShareOpen = true;
        } else {
            wechatShareOpen = false;
        }
        if (wechatShareOpen && miniMode != 0) {
            kwShare.setSceneName(page).setSkuId(scene);
        }
        if (!TextUtils.isEmpty(imageByte)) {
            kwShare.setImageBytes(JSONArray.parseObject(imageByte, byte[].class));
        }
        if (TextUtils.equals(kwOptString(json, SHARE_POSTER_SWITCH, ""), "1")) {
            kwShare.disableExtraChannel();
            extra.putBoolean("share_poster_first_when_wechat_circle", true);
        }
        // a plain (non mini program) share whose link carries shareType=2 skips these channels
        if (miniMode == 0 && TextUtils.equals(KwCommonUtils.getUrlParameter(link, "shareType"), "2")) {
            wechatShareOpen = false;
        } else {
            wechatShareOpen = true;
        }
        if (wechatShareOpen) {
            kwShare.useDefaultChannels();
            kwShare.hideAll();
        }
        if (TextUtils.isEmpty(codeType)) {
            codeType = "5";
        }
        extra.putString("key_code_type", codeType);
        if (!TextUtils.isEmpty(wordCode)) {
            extra.putString("key_code_item_code", wordCode);
        }
        if (!TextUtils.isEmpty(storeType)) {
            extra.putString("key_code_store_type", storeType);
        }
        if (!TextUtils.isEmpty(entityId)) {
            extra.putString("key_code_entity_id", entityId);
        }
        if (!TextUtils.isEmpty(cityCode)) {
            extra.putString("key_code_city_code", cityCode);
        }
        kwShare.disableEarn();
        if (!TextUtils.isEmpty(skuIds)) {
            extra.putString("key_long_text_sku_ids", skuIds);
            kwShare.disableRecommend();
        }
        if (!TextUtils.isEmpty(videoUrl)) {
            extra.putString("share_video_url", videoUrl);
        }
        kwShare.disableWechat().disableCopy().setExtras(extra);
        kwShare.share(fragmentManager);
    }

    private final String kwOptString(JSONObject json, String key, String defaultValue) {
        String value = json.optString(key);
        CharSequence charSequence = value;
        return (charSequence == null || charSequence.length() == 0) ? defaultValue : value;
    }

    private final boolean kwOptBoolean(JSONObject json, String key) {
        return json.optBoolean(key, false) || Intrinsics.areEqual("1", json.optString(key, ""));
    }
}
