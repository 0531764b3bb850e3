/*
 * Picks and shows the home screen's startup dialogs as a KwDialogTaskExecutor. Loaders run
 * concurrently in two batches, one for create and one for resume. Each loader returns either a
 * DialogTask carrying a priority and a tag, or null. execDialogTask then sends each task to a
 * trigger method chosen by its tag. The home alert's loader and its trigger share the
 * "home_dialog_cache_key" cache entry, which holds the last display day as a yyyy-MM-dd string, so
 * the alert appears at most once per calendar day.
 */
package com.quarinex.ss.ui.home2.dialog

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.component.core.AppContainer
import cache2.ConfigManager
import com.quarinex.component.h5.KidH5EnterMmzActivity
import com.quarinex.component.util.AppLogger
import com.quarinex.kwmoduleopenness.OpenConstants
import com.quarinex.kwmoduleopenness.dialog.OpenHomeDialog
import com.quarinex.kwmoduleopenness.dialog.RookieTaskDialog
import com.quarinex.kwmoduleopenness.model.AlertConfig
import app.openness.product.OpenHomeViewModelV3
import com.quarinex.ss.account.AccountManager
import com.quarinex.ss.util.AppPreferences
import home.viewmodel.HomeViewModel
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import model.CacheKey
import scene.UpdateScene

class KwIndexDialogTaskExecutor(fragment: Fragment) : KwDialogTaskExecutor(fragment) {

    /**
     * Both view models come from the activity's ViewModelProvider, so this executor shares their
     * instances with the activity and its other fragments; lazy delays the requireActivity call
     * until first use.
     */
    private val mHomeViewModel: HomeViewModel by lazy {
        ViewModelProvider(fragment.requireActivity()).get(HomeViewModel::class.java)
    }
    private val openViewModel: OpenHomeViewModelV3 by lazy {
        ViewModelProvider(fragment.requireActivity()).get(OpenHomeViewModelV3::class.java)
    }


    companion object {
        /*更新*/
        const val TAG_UPDATE_DIALOG = "TAG_UPDATE_DIALOG"
        const val TAG_HOME_ALTER = "TAG_HOME_ALTER"

        /*开放角色*/
        const val TAG_OPEN_ROLE = "TAG_OPEN_ROLE"

        /*引导*/
        const val TAG_GUIDE_DIALOG = "TAG_GUIDE_DIALOG"

        /*小白任务*/
        const val TAG_ROOKIE_TASK_DIALOG = "TAG_ROOKIE_TASK_DIALOG"

        /*对话框优先级*/
        private var priority = 0

        /**
         * Companion initializers run in textual order, so the priorities come out as update 1,
         * guide 2, open role 3, home alter 4, rookie task 5. Reordering these lines changes the
         * priorities.
         */
        private val priorityUpdate = nextPriority()

        private val priorityGuide = nextPriority()

        private val priorityOpenRole = nextPriority()

        private val priorityHomeAlter = nextPriority()

        private val priorityRookieTask = nextPriority()

        /**
         * Increments before returning, so the first value handed out is 1, not 0.
         */
        private fun nextPriority(): Int {
            priority++
            return priority
        }

        val PRIORITY_UPDATE: Int
            get() = priorityUpdate

        val PRIORITY_GUIDE: Int
            get() = priorityGuide

        val PRIORITY_OPEN_ROLE: Int
            get() = priorityOpenRole

        val PRIORITY_HOME_ALTER: Int
            get() = priorityHomeAlter

        val PRIORITY_ROOKIE_TASK: Int
            get() = priorityRookieTask
    }


    /**
     * Observation starts only once the fragment is at least CREATED, and the first value emitted
     * by the environment-ready LiveData becomes the result.
     */
    override suspend fun ensureEnvironment(): Boolean = suspendCoroutine {
        fragment.lifecycleScope.launchWhenCreated {
            mHomeViewModel.getEnvironmentReadyLiveData().observe(fragment, Observer { environment ->
                it.resume(environment)
            })
        }
    }

    override suspend fun execDialogTask(dialogTask: DialogTask?) {
        // A null task or an unknown tag does nothing. Only the home alert passes its data on.
        when (dialogTask?.tag) {
            TAG_UPDATE_DIALOG -> triggerUpdateDialog()
            TAG_GUIDE_DIALOG -> triggerGuideDialog()
            TAG_OPEN_ROLE -> triggerOpenRoleDialog()
            TAG_ROOKIE_TASK_DIALOG -> triggerRookieTaskDialog()
            TAG_HOME_ALTER -> triggerMMZHomeDialog(dialogTask.data)
        }
    }

    /**
     * Both loaders run as concurrent async children of the receiver scope. Each Deferred yields
     * null when there is no dialog to show.
     */
    override fun CoroutineScope.loadDialogAsyncWhenCreate(): List<Deferred<DialogTask?>> {
        return mutableListOf(
            async { loadUpdateDialog() },
            async { loadGuideDialog() }
        )
    }

    override fun CoroutineScope.loadDialogAsyncWhenResume(): List<Deferred<DialogTask?>> {
        return mutableListOf(
            async { loadOpenRoleDialog() },
            async { loadMMZHomeDialog() },
            async { loadRookieTaskDialog() }
        )
    }


    private suspend fun loadUpdateDialog(): DialogTask? {
        // Turns the updater's callback into a suspension that resumes with its latest-version
        // flag.
        val latest = suspendCoroutine<Boolean> {
            AppContainer.getInstance().moduleUpdater.checkUpdateWithCallback(fragment, UpdateScene.SCENE_HOME) { latestVersion ->
                it.resume(latestVersion)
            }
        }
        // A task is created only when the updater reports that the app is not on the latest
        // version.
        return if (!latest) DialogTask(priorityUpdate, TAG_UPDATE_DIALOG, null) else null
    }

    private fun loadGuideDialog() =
            if (AppPreferences.getNeedShowMask() && HomeMaskDialog2.getGuideRes().size > 0) {
                DialogTask(priorityGuide, TAG_GUIDE_DIALOG, null)
            } else null

    private suspend fun loadMMZHomeDialog(): DialogTask? {
        val pastTime = ConfigManager.getInstance()[CacheKey("home_dialog_cache_key")] as String?
        val nowTime = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(Date(System.currentTimeMillis()))
        // A stored date equal to today's means the alert was already shown today, so the CMS
        // request is skipped.
        if (pastTime == nowTime)return null
        val cmsInfo = openViewModel.getHomeCmsInfo()
        // A null result at any step of cmsInfo, data or alterConfig gives no task.
        return cmsInfo?.data?.alterConfig?.let {
            DialogTask(priorityHomeAlter, TAG_HOME_ALTER, it)
        }
    }


    /*小白任务*/
    private suspend fun loadRookieTaskDialog(): DialogTask? {
        // Skips when the user is logged out, or when the rookie status flag was already set by
        // triggerRookieTaskDialog.
        if (!AccountManager.getInstance().isLogin() || OpenConstants.ROOKIE_TASK_STATUS) return null
        val rookieTaskDialogShow = ConfigManager.getBoolean("show_rookie_task_dialog", false)
        val rookieTaskConfirmStatus = suspendCoroutine<Boolean> {
            openViewModel.queryNewbieStatus { status ->
                it.resume(status == 2)
            }
        }
        val rookie = DialogTask(priorityRookieTask, TAG_ROOKIE_TASK_DIALOG, null)
        // A task is created only when the config flag is false and the newbie status query
        // returned 2.
        return if (!rookieTaskDialogShow && rookieTaskConfirmStatus) rookie else null
    }

    private suspend fun loadOpenRoleDialog(): DialogTask? {
        // Only moduleType 1 queries the items. Any other type leaves null, which yields no task.
        val needOpenRole = if (openViewModel.moduleType != 1) null else {
            suspendCoroutine<Boolean?> {
                // A success with openRole false resumes with true, and any error resumes with
                // null. Only true combined with a logged-in user produces a task.
                openViewModel.dealItems({ openRole ->
                    it.resume(!openRole)
                }) { code ->
                    it.resume(null)
                }
            }
        }
        return if (needOpenRole == true && AccountManager.getInstance().isLogin())
            DialogTask(priorityOpenRole, TAG_OPEN_ROLE, null) else null
    }

    private fun triggerUpdateDialog() {
        AppContainer.getInstance().moduleUpdater?.checkUpdate(fragment, UpdateScene.SCENE_HOME) { }
    }

    private fun triggerGuideDialog() {
        // Shows the guide only in RESUMED state. The preference is cleared only after showing, so
        // a skipped guide is offered again on a later create pass.
        if (fragment.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            HomeMaskDialog2.getInstance().show(fragment.childFragmentManager, null)
            AppPreferences.setNeedShowMask(false)
        }
    }

    private fun triggerOpenRoleDialog() {
        fragment.context?.run {
            KidH5EnterMmzActivity.startActivity(this, true)
        }
    }

    private fun triggerRookieTaskDialog() {
        // The flag is set before showing so that later runs of loadRookieTaskDialog return early.
        OpenConstants.ROOKIE_TASK_STATUS = true
        RookieTaskDialog().show(fragment.childFragmentManager, "")
    }

    //首页弹窗，每天只展示一次
    private fun triggerMMZHomeDialog(data: Any?) {
        // Data that is not an AlertConfig, or that has no image2, shows nothing.
        val alertConfig = data as? AlertConfig ?: return
        if (alertConfig.image2.isNullOrEmpty()) return
        val pastTime = ConfigManager.getInstance()[CacheKey("home_dialog_cache_key")] as String?
        val nowTime = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(Date(System.currentTimeMillis()))
        // The date is checked again at show time, because loading and triggering are separate
        // steps. Saving today's date after show makes loadMMZHomeDialog skip the CMS request for
        // the rest of the day.
        if (pastTime != nowTime) OpenHomeDialog().apply {
            link = alertConfig.link
            pic = alertConfig.image2
            title = alertConfig.title
            show(fragment.childFragmentManager, "")
            ConfigManager.getInstance().put(CacheKey("home_dialog_cache_key", nowTime))
        } else {
            AppLogger.info("HOME_DIALOG_CACHE_KEY already displayed")
        }
    }

}
