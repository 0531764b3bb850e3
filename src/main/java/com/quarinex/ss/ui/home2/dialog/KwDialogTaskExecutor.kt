/*
 * Shows dialogs for a Fragment. Subclasses supply deferred tasks when the Fragment is created and
 * each time it resumes. The executor awaits them all, ranks the results in a priority queue and
 * runs only the head task. init() must be called first so lifecycle events start these passes.
 * Both queues and the running flag are shared: create-time deferreds wait in deferredQueue until
 * the next resume pass, which empties both queues when it ends.
 */
package com.quarinex.ss.ui.home2.dialog

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.whenResumed
import java.util.concurrent.LinkedBlockingDeque
import java.util.concurrent.PriorityBlockingQueue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

abstract class KwDialogTaskExecutor(val fragment: Fragment) {

    companion object {
        /**
         * Pause in milliseconds before the chosen task runs.
         */
        const val DEFAULT_INTERVAL = 1000L
    }

    /**
     *  task queue
     */
    private val taskQueue by lazy { PriorityBlockingQueue<DialogTask>() }

    /**
     *  defer queue
     */
    private val deferredQueue = LinkedBlockingDeque<Deferred<DialogTask?>>()

    /**
     * Lets only one resume pass work at a time; a resume that arrives during the delay or the
     * dialog returns at once.
     */
    private var isTaskRunning: Boolean = false

    /**
     * 初始化辅助观察，在其 Fragment#onCreate 和 Fragment#onResume 初始化你的任务
     */
    fun init() {
        fragment.lifecycle.addObserver(object : LifecycleObserver {
            @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
            fun onCreate() {
                triggerTaskExecutorWhenCreate()
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
            fun onResume() {
                triggerTaskExecutorWhenResume()
            }
        })
    }

    private fun execOnLifecycleScope(block: suspend CoroutineScope.() -> Unit) {
        fragment.lifecycleScope.launch {
            try {
                // Exceptions from loading, awaiting or running tasks are caught and dropped here,
                // so a failing task ends the pass quietly.
                block()
            } catch (e: Exception) {
            }
        }
    }

    private fun triggerTaskExecutorWhenCreate() {
        execOnLifecycleScope {
            val list = loadDialogAsyncWhenCreate()
            addDefferTask(list)
        }
    }

    /**
     * 每次执行写，都要等待 loadTask 结束后执行，task queue 清空
     */
    private fun triggerTaskExecutorWhenResume() {
        execOnLifecycleScope {
            // Runs the block only while the Fragment is resumed and suspends it otherwise.
            fragment.whenResumed {
                if (isTaskRunning) return@whenResumed
                isTaskRunning = true
                try {
                    addDefferTask(loadDialogAsyncWhenResume())
                    // Waits for every deferred, including those queued at create; null results are
                    // skipped, and one failure ends the pass.
                    deferredQueue.awaitAll().forEach { task ->
                        task?.apply { addTask(this) }
                    }

                    // Takes the head, or null when empty; with three tasks queued, only the head
                    // runs and clear() drops the other two.
                    val first = pickOneTask()
                    // Returning here still runs the finally block, so the queued tasks are
                    // discarded.
                    if (!ensureEnvironment()) return@whenResumed
                    delay(DEFAULT_INTERVAL)
                    execDialogTask(first)
                } finally {
                    // Empties both queues so the next resume starts from fresh loads.
                    clear()
                    isTaskRunning = false
                }
            }
        }
    }

    /**
     * Starts a resume pass on demand, under the same running check.
     */
    fun handTriggerTaskExecutorWhenResume() {
        triggerTaskExecutorWhenResume()
    }

    /**
     *  当前 Fragment#onResume 中完成对 taskQueue 的初始化
     */
    abstract fun CoroutineScope.loadDialogAsyncWhenResume(): List<Deferred<DialogTask?>>

    /**
     * 在检查执行条件时，尽量保证组件的状态是 in Started
     *
     * @return true 可以执行， false 不执行
     */
    abstract suspend fun ensureEnvironment(): Boolean

    /**
     * 从 taskQueue 中获取并执行
     */
    abstract suspend fun execDialogTask(dialogTask: DialogTask?)

    /**
     * 可以在 Fragment#onCreate 后初始化你的任务
     */
    abstract fun CoroutineScope.loadDialogAsyncWhenCreate(): List<Deferred<DialogTask?>>

    private fun addTask(dialogTask: DialogTask) {
        taskQueue.offer(dialogTask)
    }

    private fun addDefferTask(deferred: List<Deferred<DialogTask?>>) {
        deferredQueue.addAll(deferred)
    }

    private fun pickOneTask(): DialogTask? {
        return taskQueue.poll()
    }

    private fun clear() {
        taskQueue.clear()
        deferredQueue.clear()
    }
}
