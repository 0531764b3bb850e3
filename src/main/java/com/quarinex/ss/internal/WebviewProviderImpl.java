/*
 * Supplies the web view with cookie settings and a user agent. The cookie host list holds at most
 * the one domain read from AppPreferences. The cookie domains are a copy of the stored set, and
 * the cookie values come from CookieManager2.
 */
package com.quarinex.ss.internal;

import android.text.TextUtils;

import com.quarinex.component.h5.WebviewProvider;
import com.quarinex.ss.util.AppPreferences;
import com.quarinex.ss.util.CookieManager2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 网页的 cookie 和 UA：启动配置给的域名种上 CookieManager2 的网页 cookie
 */
public final class WebviewProviderImpl implements WebviewProvider {

    @Override
    public List<String> getCookieHosts() {
        String domain = AppPreferences.getDomain();
        // A null or empty domain yields an empty list rather than a list holding an empty entry.
        return TextUtils.isEmpty(domain) ? Collections.<String>emptyList() : Collections.singletonList(domain);
    }

    @Override
    public List<String> getCookieDomains() {
        Set<String> domains = AppPreferences.getCookieDomains();
        // The set is copied into a new list because the interface returns a List; a missing set
        // gives an empty list.
        return domains == null ? Collections.<String>emptyList() : new ArrayList<>(domains);
    }

    @Override
    public Map<String, String> getCookies() {
        return CookieManager2.INSTANCE.generateWebCookies();
    }

    /** 启动配置里没有不许下拉刷新的域名，网页按链接里的 refresh=no 决定 */
    @Override
    public List<String> getDisableRefreshDomains() {
        return Collections.emptyList();
    }

    @Override
    public String getUserAgent() {
        return "exampleshop";
    }
}
