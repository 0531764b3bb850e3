/*
 * Starts the app's start-up work in two stages, gated on the initialization progress reported by
 * AppLifecycle.
 */
package app.init

import com.quarinex.ss.app.AppLifecycle

/**
 * 启动任务调度：推送等任务马上在 IO 线程开始，其余的懒加载任务等初始化全部完成后再开始
 */
object InitScheduler {

    fun start() {
        val lifecycle = AppLifecycle.getInstance()
        val application = lifecycle.application
        KwAppInitialization.initOnIOThread(application)
        // StateGate watches initProgressLiveData and runs the callback once FINISH_ALL is reached.
        // Inside it, the main-thread lazy init is called before the IO one.
        StateGate(lifecycle.initProgressLiveData).waitFor(InitStage.FINISH_ALL, object : StateRunnable() {
            override fun run() {
                KwAppInitialization.lazyInitOnMainThread(application)
                KwAppInitialization.lazyInitOnIOThread()
            }
        })
    }
}
