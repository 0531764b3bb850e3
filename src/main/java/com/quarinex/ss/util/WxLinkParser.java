package com.quarinex.ss.util;

import android.net.Uri;
import android.text.TextUtils;

/**
 * The link WeChat hands back to the app (a mini-program's extMsg or launch path, a shared message's
 * messageExt): the text itself, decoded when it comes URL-encoded; empty when there is none.
 */
public class WxLinkParser {
    public static final WxLinkParser instance = new WxLinkParser();

    public String parseLink(String content) {
        if (TextUtils.isEmpty(content)) {
            return "";
        }
        String link = content.trim();
        return link.contains("://") ? link : Uri.decode(link);
    }
}
