package com.quarinex.flutter

import android.app.Application
import app.flutter.AppMethodPlugin
import app.flutter.AppTrackerPlugin
import app.flutter.FlutterAppRouter
import com.quarinex.flutter.page.base.KWFlutterEngineSelector
import com.quarinex.flutter_component.FlutterBoostManager
import com.quarinex.flutter_component.FlutterComponentConfig
import com.quarinex.flutter_component.FlutterComponentSetting
import engine.FlutterEngineManager

/**
 * Flutter's warm-up at the app's start: the engine group its pages share is made before the first page; the
 * component's setting (the app's plug-ins and router) is set, and FlutterBoost set up where it is switched on.
 */
object FlutterManager {

    fun init(application: Application) {
        FlutterEngineManager.INSTANCE.init(application)
        val router = FlutterAppRouter()
        FlutterComponentConfig.setting = FlutterComponentSetting.Builder()
            .addFlutterPlugin(AppTrackerPlugin())
            .addFlutterPlugin(AppMethodPlugin())
            .setFlutterRouter(router)
            .build()
        if (KWFlutterEngineSelector.enableFlutterBoostEngine()) {
            FlutterBoostManager.INSTANCE.init(application, router)
            FlutterComponentConfig.hasInitFlutterBoost = true
        }
    }
}
