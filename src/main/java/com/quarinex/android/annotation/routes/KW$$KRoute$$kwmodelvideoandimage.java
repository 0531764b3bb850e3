/*
 * Holds a one-entry table from "kwimagepreview" to AnimationImageActivity; loadInto builds it and
 * kwFindValueByCmd reads it, returning null for any other command.
 */
package com.quarinex.android.annotation.routes;

import com.quarinex.kwmodelvideoandimage.activity.AnimationImageActivity;

import com.quarinex.router.RouteLoader;

import java.util.HashMap;
import java.util.Map;

import com.quarinex.router.RouteFinder;

public class KW$$KRoute$$kwmodelvideoandimage implements RouteLoader, RouteFinder {

    private Map<String, Class> routes;

    @Override
    public void loadInto() {

        if (routes == null) {
            routes = new HashMap<>();
        }

        // Calling loadInto again only overwrites this same entry.
        routes.put("kwimagepreview", AnimationImageActivity.class);

    }

    @Override
    public Class kwFindValueByCmd(String cmd) {
        return routes.get(cmd);
    }
}
