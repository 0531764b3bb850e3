package com.idlefish.flutterboost;

/** Stand-in for FlutterBoost's delegate (not served by any registry): where routes Dart pushes are opened. */
public interface FlutterBoostDelegate {

    void pushNativeRoute(FlutterBoostRouteOptions options);

    void pushFlutterRoute(FlutterBoostRouteOptions options);
}
