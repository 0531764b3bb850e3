package com.quarinex.flutter.page.base

import androidx.fragment.app.FragmentActivity
import app.component.core.AppContainer
import com.quarinex.appshell.R
import com.quarinex.flutter.page.DownloadFinish
import com.quarinex.flutter_component.page.BaseKidFlutterEngineBuilder
import com.quarinex.flutter_component.page.BaseKidFlutterFragment

/** The mall's Flutter pages: a Flutter page fragment that also tells its page when a download task has ended. */
open class BaseMallKidFlutterFragment : BaseKidFlutterFragment() {

    /** Readies the page's engine; the builder's engine is all a page here needs. */
    open fun prepareEngine() {
    }

    /** A download task ended: the page is told its id, kind and result; asked to notify, so is the user. */
    fun downloadMediaFiles(success: Boolean, finish: DownloadFinish, throwable: Throwable?) {
        throwable?.printStackTrace()
        invokeFlutterMethod("download_task_finish", mapOf("taskId" to finish.taskId,
            "type" to if (finish.isVideo) "1" else "0", "success" to if (success) "1" else "0"))
        if (finish.isNotify) {
            AppContainer.getInstance().toast.show(context, if (success) "已保存到相册" else "保存失败")
        }
    }
}

/**
 * Shows the Flutter page pageName in this activity, on the engine the app's settings choose for it, the intent's
 * extras being the page's parameters.
 */
fun <T : BaseKidFlutterFragment> FragmentActivity.showFlutterPage(fragmentClass: Class<T>, pageName: String): T {
    val extras = intent.extras
    val fragment = BaseKidFlutterEngineBuilder(fragmentClass)
        .initialRoute(pageName)
        .setParam(extras?.keySet()?.associateWith { extras.get(it) } ?: emptyMap<String, Any>())
        .useGroupEngine(KWFlutterEngineSelector.canUseGroupEngine(pageName))
        .useFlutterBoost(KWFlutterEngineSelector.canUseFlutterBoostEngine(pageName))
        .build<T>()
    supportFragmentManager.beginTransaction().replace(R.id.flutter_container, fragment).commit()
    return fragment
}
