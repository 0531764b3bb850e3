/*
 * Turns request parameters into one header map for a request. A Builder picks a header provider
 * and a cookie provider, each defaulting to its EMPTY instance, and build fixes them into a
 * RequestProcessor. processParams asks both providers with the same params, copies any headers
 * into a new map, then joins any cookies into a single Cookie header.
 */
package com.quarinex.component.function.net;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

/**
 * Provides request headers and cookies.
 */
public class HeadersAndCookiesProvider implements RequestProcessor {

    private RequestProcessor.HeaderProvider headerProvider;
    private RequestProcessor.CookieProvider cookieProvider;

    private HeadersAndCookiesProvider(Builder builder) {
        this.headerProvider = builder.headerProvider;
        this.cookieProvider = builder.cookieProvider;

    }

    @Override
    public Map<String, String> processParams(Map<String, String> params) {

        // A fresh map is made on each call; the providers' maps are copied in, never returned or
        // changed.
        Map<String, String> resHeaders = new HashMap<>();
        //header
        Map<String, String> headers = headerProvider.generateHeaders(params);
        // A null or empty result from a provider simply adds nothing, so an empty map is returned
        // when both give nothing.
        if (headers != null && !headers.isEmpty()) {
            resHeaders.putAll(headers);
        }
        //cookie
        Map<String, String> cookieMaps = cookieProvider.generateCookies(params);
        // Cookies are applied after headers, so a Cookie entry supplied by the header provider is
        // replaced whenever any cookie is present.
        if (cookieMaps != null && !cookieMaps.isEmpty()) {
            String cookie = buildCookieHeader(cookieMaps);
            resHeaders.put("Cookie", cookie);
        }
        return resHeaders;
    }

    /**
     * Joins entries as key=value; with no spaces and a trailing semicolon, in the map's iteration
     * order: a map iterating a=1 then b=2 gives a=1;b=2;.
     */
    private String buildCookieHeader(Map<String, String> cookieMaps) {
        StringBuilder cookieBuilder = new StringBuilder();
        for (Map.Entry<String, String> entry : cookieMaps.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            cookieBuilder.append(key).append("=").append(value).append(";");
        }
        return cookieBuilder.toString();
    }

    public static final class Builder {
        private final int timeout = 10000;

        /**
         * These defaults let build() succeed even when headers() or cookies() is never called.
         */
        private RequestProcessor.HeaderProvider headerProvider = RequestProcessor.HeaderProvider.EMPTY;
        private RequestProcessor.CookieProvider cookieProvider = RequestProcessor.CookieProvider.EMPTY;

        public Builder(Context context) {
        }

        public Builder headers(RequestProcessor.HeaderProvider headerProvider) {
            // Null is rejected here, so processParams can call both providers without null checks.
            Objects.requireNonNull(headerProvider, "headers == null");
            this.headerProvider = headerProvider;
            return this;
        }

        //add cookies
        public Builder cookies(RequestProcessor.CookieProvider cookieProvider) {
            Objects.requireNonNull(cookieProvider, "cookies == null");
            this.cookieProvider = cookieProvider;
            return this;
        }

        public HeadersAndCookiesProvider build() {
            return new HeadersAndCookiesProvider(this);
        }


    }
}
