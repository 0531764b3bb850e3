/*
 * Registers five classes under six command strings and answers lookups from the same map. loadInto
 * must be called before kwFindValueByCmd. The map is built once and reused, so repeated loads
 * overwrite entries instead of adding duplicates.
 */
package com.quarinex.android.annotation.routes;

import com.quarinex.kwmoduleopenness.activity.OpenHomeActivity;
import com.quarinex.kwmoduleopenness.activity.OpenProductDetailActivity;
import com.quarinex.kwmoduleopenness.notice.activity.OpenMessageCenterActivity;
import com.quarinex.kwmoduleopenness.open2.fragment.OpenHomeFragmentV2;
import com.quarinex.kwmoduleopenness.open2.fragment.OpenHomeFragmentV3;

import com.quarinex.router.RouteLoader;

import java.util.HashMap;
import java.util.Map;

import com.quarinex.router.RouteFinder;

public class KW$$KRoute$$kwmoduleopenness implements RouteLoader, RouteFinder {

    private Map<String, Class> routes;

    @Override
    public void loadInto() {

        if (routes == null) {
            routes = new HashMap<>();
        }

        routes.put("mmz_message", OpenMessageCenterActivity.class);
        routes.put("openness", OpenHomeActivity.class);
        // A key with a slash is a plain string, not a path pattern: "openness/zb_home" matches
        // only itself, never "openness".
        routes.put("openness/zb_home", OpenHomeFragmentV2.class);
        routes.put("openness/zb_home3", OpenHomeFragmentV3.class);
        // Two keys share one class, so "zbproductdetail" and "kwproduct" both resolve to
        // OpenProductDetailActivity.
        routes.put("zbproductdetail", OpenProductDetailActivity.class);
        routes.put("kwproduct", OpenProductDetailActivity.class);

    }

    @Override
    public Class kwFindValueByCmd(String cmd) {
        return routes.get(cmd);
    }
}
