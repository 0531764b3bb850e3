package com.quarinex.flutter

import android.app.Application
import engine.FlutterEngineManager

/** Flutter's warm-up at the app's start: the engine group its pages share is made before the first page. */
object FlutterManager {

    fun init(application: Application) {
        FlutterEngineManager.INSTANCE.init(application)
    }
}
