/*
 * URL helpers exposed through a singleton. patternUrl accepts a URL on a subdomain of either of
 * two fixed domains, or on the domain stored in app prefs. The other methods strip a leading byte
 * order mark, or append and rewrite query parameters through StringUtil.
 */
package com.quarinex.component.util;

import android.content.Context;
import android.text.TextUtils;

import java.net.MalformedURLException;
import java.net.URL;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

public final class StringUrlUtils {
    public static final StringUrlUtils INSTANCE = new StringUrlUtils();

    private StringUrlUtils() {
    }

    public final boolean patternUrl(Context context, String url) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(url, "url");
        String domain = AppPrefs.getDomain(context);
        boolean result = false;
        if (!TextUtils.isEmpty(url)) {
            boolean haiziwangDomain = new Regex("^https?://([A-Za-z0-9-]+\\.)+(haiziwang)\\.com/.*").matches(url);
            boolean cekidDomain = new Regex("^https?://([A-Za-z0-9-]+\\.)+(cekid)\\.com/.*").matches(url);
            // The stored domain, with or without its leading dot, is a case-sensitive match on the
            // url's host or a parent domain of it.
            String host = hostOf(url);
            // The dot prefix matches whole labels only: domain "shop.com" matches host
            // "a.shop.com" or "shop.com" but not "myshop.com". A malformed URL gives an empty
            // host.
            if (haiziwangDomain || cekidDomain || (!TextUtils.isEmpty(domain) && ("." + host).endsWith(domain.startsWith(".") ? domain : "." + domain))) {
                result = true;
            }
        }
        return result;
    }

    private static String hostOf(String url) {
        try {
            return new URL(url).getHost();
        } catch (MalformedURLException e) {
            return "";
        }
    }

    /**
     * 为url添加参数
     */
    public final String addUrlParam(String pageUrl, String key, String value) {
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(value, "value");
        return StringUtil.appendQueryParam(pageUrl, key, value);
    }

    public final String removeSpecialUnicode(String str) {
        Intrinsics.checkNotNullParameter(str, "str");
        // When the string starts with U+FEFF, every U+FEFF in it is removed, not just the first.
        return StringsKt.startsWith(str, "\uFEFF", false)
                ? StringsKt.replace(str, "\uFEFF", "", false)
                : str;
    }

    public final String replaceEntityId(String path) {
        // Null or blank gives "". Only an entityid equal to the literal "xxx" is replaced, with
        // the intra-city store code from the cached address; any other path comes back unchanged.
        return (path == null || StringsKt.isBlank(path)) ? "" : (Intrinsics.areEqual(StringUtil.getQueryParameter(path, "entityid"), "xxx")
                ? StringUtil.replaceQueryParam(path, "entityid", KwGlobalAddressCenter.getCacheAddr().getIntraCityStoreCode()) : path);
    }
}
