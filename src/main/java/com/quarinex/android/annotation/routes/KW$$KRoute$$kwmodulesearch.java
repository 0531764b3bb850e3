/*
 * Builds a lookup table of nine command strings to classes from the search module. loadInto
 * allocates the HashMap if needed and inserts every entry. kwFindValueByCmd then does a single get
 * and returns null for any command not listed here. Calling kwFindValueByCmd before loadInto
 * throws NullPointerException because routes is still null.
 */
package com.quarinex.android.annotation.routes;

import com.example.kwmodulesearch.activity.KwChannelCategorySearchActivity;
import com.example.kwmodulesearch.activity.KwPostalCollectionActivity;
import com.example.kwmodulesearch.activity.KwStoreCategorySearchActivity;
import com.example.kwmodulesearch.activity.KwStoreSearchHotRankActivity;
import com.example.kwmodulesearch.activity.KwSuperMarketActivity;
import com.example.kwmodulesearch.activity.SearchCategoryActivity;
import com.example.kwmodulesearch.activity.key.KwSearchChannelActivity;
import com.example.kwmodulesearch.activity.key.KwSearchMixActivity;
import com.example.kwmodulesearch.activity.result.KwProductSearchResultActivity;

import com.quarinex.router.RouteLoader;

import java.util.HashMap;
import java.util.Map;

import com.quarinex.router.RouteFinder;

public class KW$$KRoute$$kwmodulesearch implements RouteLoader, RouteFinder {

    /**
     * The Class values are raw, so a lookup returns an unparameterized type that the caller must
     * check or cast.
     */
    private Map<String, Class> routes;

    @Override
    public void loadInto() {

        // The null check keeps the existing map when loadInto runs again, so entries are
        // overwritten in place rather than rebuilt.
        if (routes == null) {
            routes = new HashMap<>();
        }

        routes.put("category", SearchCategoryActivity.class);
        routes.put("kwCategorySearch", KwChannelCategorySearchActivity.class);
        routes.put("kwchannelproductkeysearch", KwSearchChannelActivity.class);
        routes.put("kwmixkeysearch", KwSearchMixActivity.class);
        routes.put("kwproductsearchresult", KwProductSearchResultActivity.class);
        routes.put("kwstoreappcategory", KwStoreCategorySearchActivity.class);
        routes.put("kwstoreapphotlist", KwStoreSearchHotRankActivity.class);
        routes.put("kwsupermarket", KwSuperMarketActivity.class);
        routes.put("postalcollection", KwPostalCollectionActivity.class);

    }

    @Override
    public Class kwFindValueByCmd(String cmd) {
        return routes.get(cmd);
    }
}
