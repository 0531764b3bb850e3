package com.idlefish.flutterboost;

/** Stand-in for FlutterBoost's route options (not served by any registry): the page a route names. */
public class FlutterBoostRouteOptions {

    private final String pageName;

    public FlutterBoostRouteOptions(String pageName) {
        this.pageName = pageName;
    }

    public String pageName() {
        return pageName;
    }
}
