/*
 * Contract for turning a request's parameter map into headers to attach. It also nests header and
 * cookie provider types with empty defaults, and a callback for start, success and failure.
 */
package com.quarinex.component.function.net;

import java.util.Collections;
import java.util.Map;

public interface RequestProcessor {




    interface HeaderProvider {
        Map<String, String> generateHeaders(Map<String,String> map);
        /**
         * Default that ignores its input and returns an empty immutable map.
         */
        HeaderProvider EMPTY = (Map<String,String> map)-> Collections.emptyMap();
    }

    interface CookieProvider {
        Map<String, String> generateCookies(Map<String,String> map);
        CookieProvider EMPTY = (Map<String,String> map)-> Collections.emptyMap();
    }

    /**
     * KWCookieInterceptor adds each non-empty entry of the returned map as a header, merging a
     * "Cookie" key with any existing cookie. A null return adds no headers.
     */
    Map<String, String> processParams(Map<String, String> params);

    interface Callback<T>{
        void onSuccess(T t);
        /**
         * Failures arrive as KidException, the same base type that KWKibanaException extends.
         */
        void onFailure(KidException e);
        void onStart();
    }




}
