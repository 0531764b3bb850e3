/*
 * Builds the JSON body for a share-key request from the share arguments and the logged-in
 * account's uid. It uses a Gson instance with HTML escaping turned off, so characters such as < or
 * & in the title stay literal.
 */
package com.quarinex.materiallibrary.share;

import android.text.TextUtils;

import com.google.gson.GsonBuilder;
import com.quarinex.component.util.KwCommonUtils;

import app.component.core.AppContainer;

public class ShareKeyGenerator {

    public static String buildShareKeyJson(String shareLinkType, String globalShareId, String shareLinkId, String secondtype, String linkcontenttitle) {
        RequestShareKeyBean body = new RequestShareKeyBean();
        body.setUid(AppContainer.getInstance().getAuthAccount().getUid());
        // When a link type is given, a non-numeric value such as "abc" becomes 24. The content id
        // prefers shareLinkId and falls back to globalShareId, and the title is included.
        if (!TextUtils.isEmpty(shareLinkType)) {
            //linktype不是数字时使用默认值24
            try {
                Integer.valueOf(shareLinkType);
            } catch (Exception e) {
                shareLinkType = "24";
            }
            body.setLinktype(shareLinkType);
            body.setLinkcontentid(TextUtils.isEmpty(shareLinkId) ? globalShareId : shareLinkId);
            body.setSecondtype(secondtype);

            body.setLinkcontenttitle(linkcontenttitle);

            return new GsonBuilder().disableHtmlEscaping().create().toJson(body, RequestShareKeyBean.class);
        }
        //linkcontentid为空时使用globalShareId
        if (TextUtils.isEmpty(body.getLinkcontentid())) {
            body.setLinkcontentid(globalShareId);
        }

        //支持短链接
        body.setShort(true);

        body.setSecondtype(KwCommonUtils.nullToEmpty(secondtype));
        try {
            Integer.valueOf(body.getLinktype());
        } catch (Exception e) {
            body.setLinktype("24");
        }
        return new GsonBuilder().disableHtmlEscaping().create().toJson(body, RequestShareKeyBean.class);
    }
}
