/*
 * Turns a URL's query string into a key-to-value map using Android's Uri parsing.
 */
package app.utils;

import android.net.Uri;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class QueryParser {
    public static Map<String, String> parseQueryParams(String url) {
        Map<String, String> result = new HashMap<>();
        try {
            Uri uri = Uri.parse(url);
            Set<String> queryParameterNames = uri.getQueryParameterNames();
            // A URL with no query parameters returns null, but an exception returns the empty map,
            // so callers must handle both.
            if (queryParameterNames == null || queryParameterNames.isEmpty()) {
                return null;
            }
            for (String key : queryParameterNames) {
                // For a repeated key such as a=1&a=2, only the first value, "1", is kept.
                result.put(key, uri.getQueryParameter(key));
            }
        } catch (Exception e) {
            //ignore
        }
        return result;
    }
}
