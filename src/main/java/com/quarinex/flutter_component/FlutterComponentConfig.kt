package com.quarinex.flutter_component

/** The Flutter component's setting (plug-ins, handlers, views, router) and whether FlutterBoost is set up. */
object FlutterComponentConfig {

    var setting: FlutterComponentSetting? = null

    var hasInitFlutterBoost: Boolean = false
}
