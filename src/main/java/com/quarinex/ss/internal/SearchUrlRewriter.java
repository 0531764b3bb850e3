/*
 * Rewrites router urls before they are resolved, choosing the rewrite by the cmd query parameter.
 * Some commands are renamed, and kwb2csearch is steered to a specific search command based on its
 * parameters. Urls with any other cmd go through UrlRewriteChain. Every call first records share
 * key and channel coupon data from the original url, and the url comes back unchanged when no rule
 * applies.
 */
package com.quarinex.ss.internal;

import android.content.Context;
import android.text.TextUtils;

import com.quarinex.component.util.ChannelCouponUtils;
import com.quarinex.ss.util.AppPreferences;
import com.quarinex.ss.util.ShareKeyUtils;
import com.quarinex.ss.util.StringFormatUtils;

import rewrite.UrlRewriteChain;
import service.PathReplaceService;

/**
 * 搜索行为地址转换
 */
public class SearchUrlRewriter implements PathReplaceService {


    @Override
    public String replacePath(String url) {
        // Tracking runs before any rewrite, so it sees the url as it arrived. Its return value is
        // ignored.
        trackUrl(url);
        String cmd = StringFormatUtils.getUrlQueryParam(url, "cmd");
        // When the ktalk switch is anything but "2", cmd is blanked. With "2" the url falls
        // through and is returned unchanged.
        if (TextUtils.equals(cmd, "imktalk") && !TextUtils.equals(AppPreferences.getKtalkSwitch(), "2")) {
            return StringFormatUtils.replaceUrlParam(url, "cmd", "");
        } else if (TextUtils.equals(cmd, "velletro")) {
            // An elrinix value of "1" picks the mixed search result. Any other value, or a missing
            // one, picks the product search result.
            String mixSearch = StringFormatUtils.getUrlQueryParam(url, "elrinix");
            if (TextUtils.equals("1", mixSearch)) {
                // 转为混合搜索
                return StringFormatUtils.replaceUrlParam(url, "cmd", "kwmixsearchresult");
            } else {
                // 转为商品搜索
                return StringFormatUtils.replaceUrlParam(url, "cmd", "kwproductsearchresult");
            }
        } else if (TextUtils.equals(cmd, "kwb2csearch")) {
            String keyType = StringFormatUtils.getUrlQueryParam(url, "keyType");
            String type = StringFormatUtils.getUrlQueryParam(url, "type");
            String popId = StringFormatUtils.getUrlQueryParam(url, "popid");
            String selfShopId = StringFormatUtils.getUrlQueryParam(url, "selfshopid");
            String channelSource = StringFormatUtils.getUrlQueryParam(url, "channelsource");
            // keyType takes precedence over type when both are present.
            String searchType = !TextUtils.isEmpty(keyType) ? keyType : type;
            // channelsource is checked before every other kwb2csearch rule.
            if (!TextUtils.isEmpty(channelSource)) {
                return StringFormatUtils.replaceUrlParam(url, "cmd", "kwchannelproductkeysearch");
            } else if (TextUtils.equals(searchType, "21")
                    || !TextUtils.isEmpty(popId)
                    || !TextUtils.isEmpty(selfShopId)) {
                // The store key search is chosen for search type "21" or for a non-empty popid or
                // selfshopid.
                return StringFormatUtils.replaceUrlParam(url, "cmd", "kwstorekeysearch");
            } else if (!TextUtils.isEmpty(searchType)) {
                // These branches do not return early; they edit url and reach the final return.
                // For example, type=7 with a shopid keeps cmd kwb2csearch and gains type=0 and
                // elrinix=1. Without a shopid, 7 is in the list, so cmd becomes kwmixkeysearch and
                // elrinix=1 is appended.
                String shopId = StringFormatUtils.getUrlQueryParam(url, "shopid");
                if (!TextUtils.isEmpty(shopId)) {
                    url = StringFormatUtils.appendUrlParam(url, "elrinix", "1");
                    if (TextUtils.equals(searchType, "0")
                            || TextUtils.equals(searchType, "1")
                            || TextUtils.equals(searchType, "10")
                            || TextUtils.equals(searchType, "3")
                            || TextUtils.equals(searchType, "6"))
                        url = StringFormatUtils.replaceUrlParam(url, "cmd", "kwmixkeysearch");
                    else {
                        // A search type outside the list keeps cmd kwb2csearch, but whichever of
                        // keyType and type is present is reset to "0".
                        if (!TextUtils.isEmpty(keyType))
                            url = StringFormatUtils.replaceUrlParam(url, "keyType", "0");
                        if (!TextUtils.isEmpty(type))
                            url = StringFormatUtils.replaceUrlParam(url, "type", "0");
                    }
                } else {
                    // When searchType is empty and there is no channelsource, popid or selfshopid,
                    // none of this runs and the url returns unchanged.
                    url = StringFormatUtils.appendUrlParam(url, "elrinix", "1");
                    if (TextUtils.equals(searchType, "0")
                            || TextUtils.equals(searchType, "1")
                            || TextUtils.equals(searchType, "7")
                            || TextUtils.equals(searchType, "5")
                            || TextUtils.equals(searchType, "10")
                            || TextUtils.equals(searchType, "3")
                            || TextUtils.equals(searchType, "6")
                            || TextUtils.equals(searchType, "11"))
                        url = StringFormatUtils.replaceUrlParam(url, "cmd", "kwmixkeysearch");
                    else {
                        if (!TextUtils.isEmpty(keyType))
                            url = StringFormatUtils.replaceUrlParam(url, "keyType", "0");
                        if (!TextUtils.isEmpty(type))
                            url = StringFormatUtils.replaceUrlParam(url, "type", "0");
                    }
                }
            }
        } else if (TextUtils.equals(cmd,"videocontent")){
            //视频详情：没有 moduleId 且类型为 sku 或 video 时改走 videocontent2
            String type = StringFormatUtils.getUrlQueryParam(url, "type");
             // Any moduleId keeps the url as is, whatever its type.
             if (!TextUtils.isEmpty(StringFormatUtils.getUrlQueryParam(url, "moduleId"))){
                return url;
            }
            // A type other than "sku" or "video" also leaves the url unchanged.
            if (TextUtils.equals(type,"sku") || TextUtils.equals(type,"video")) {
                return StringFormatUtils.replaceUrlParam(url, "cmd", "videocontent2");
            }
         } else {// 其它链接交给改写链处理
            // A new chain is built per call, and its result is used only when handle reports a
            // match.
            UrlRewriteChain rewriteChain = new UrlRewriteChain();
            if (rewriteChain.handle(url)) {
                return rewriteChain.getResult();
            }
        }
        return url;
    }

    /**
     * 埋点处理
     */
    private String trackUrl(String url) {
        // 分享相关
        ShareKeyUtils.setShareKeyFromUrl(url);
        // This runs only for its side effects; the url is returned as given.
        ChannelCouponUtils.INSTANCE.saveChannelCoupon(url);
        return url;
    }


    @Override
    public void init(Context context) {
        // do nothing
    }
}
