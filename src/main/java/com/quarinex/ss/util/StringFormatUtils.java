package com.quarinex.ss.util;

import android.net.Uri;
import android.text.TextUtils;

import com.quarinex.component.util.StringUtil;

/**
 * Link helpers of the app's screens: query parameters of a link, the scheme a deep link opens
 * with, whether a link is on the app's own domains, and the display length of a text.
 */
public final class StringFormatUtils {

    private StringFormatUtils() {
    }

    /** The value of a query parameter, "" when absent. */
    public static String getUrlQueryParam(String url, String key) {
        return StringUtil.getQueryParameter(url, key);
    }

    public static String replaceUrlParam(String url, String key, String value) {
        return StringUtil.replaceQueryParam(url, key, value);
    }

    public static String appendUrlParam(String url, String key, String value) {
        return StringUtil.appendQueryParam(url, key, value);
    }

    /** A link that is not http(s) gets the given scheme in place of its own: "app://host/p" becomes "https://host/p". */
    public static String prefixNonHttpScheme(String url, String scheme) {
        if (TextUtils.isEmpty(url) || url.startsWith("http://") || url.startsWith("https://")) {
            return url;
        }
        int index = url.indexOf("://");
        return scheme + "://" + (index >= 0 ? url.substring(index + 3) : url);
    }

    /** True for links on the app's own domains. */
    public static boolean isHaiziwangUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        String host = Uri.parse(url).getHost();
        return host != null && (host.endsWith(AppConstants.SHOP_DOMAIN) || host.endsWith(AppConstants.PORTAL_DOMAIN)
                || host.endsWith(AppConstants.COURSES_DOMAIN));
    }

    /** True for links the app's own pages serve, i.e. on its own domains. */
    public static boolean isInternalUrl(String url) {
        return isHaiziwangUrl(url);
    }

    /** The display length of a text: a non-ASCII character counts as two. */
    public static int countCharLength(String text) {
        return StringUtil.getDisplayLength(text);
    }
}
