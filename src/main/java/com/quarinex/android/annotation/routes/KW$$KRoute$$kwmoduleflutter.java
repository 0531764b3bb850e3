/*
 * Resolves three command strings to classes through a HashMap that loadInto creates on first use
 * and fills, and that kwFindValueByCmd then queries.
 */
package com.quarinex.android.annotation.routes;

import com.quarinex.flutter.FlutterDemoActivity;
import com.quarinex.flutter.page.FlutterMotherSharePage;
import com.quarinex.flutter.page.FlutterNotificationPage;

import com.quarinex.router.RouteLoader;

import java.util.HashMap;
import java.util.Map;

import com.quarinex.router.RouteFinder;

public class KW$$KRoute$$kwmoduleflutter implements RouteLoader, RouteFinder {

    private Map<String, Class> routes;

    @Override
    public void loadInto() {

        if (routes == null) {
            routes = new HashMap<>();
        }

        // Keys match exactly and case-sensitively, so only "flutterDemo" with its capital D
        // resolves here.
        routes.put("flutterDemo", FlutterDemoActivity.class);
        routes.put("immergednotices", FlutterNotificationPage.class);
        routes.put("kwmothersharepage", FlutterMotherSharePage.class);

    }

    @Override
    public Class kwFindValueByCmd(String cmd) {
        return routes.get(cmd);
    }
}
