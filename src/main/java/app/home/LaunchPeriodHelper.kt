/*
 * Tracks whether the app is in the foreground by keeping the hash codes of started activities, and
 * shows a launch ad when the app returns after more than an hour in the background.
 * Application-level lifecycle callbacks update a shared background timestamp and a running flag.
 * The resumed callback also stores the top activity's class name in a companion field. When an ad
 * is due, a coroutine reads the cached launch configuration from MMKV, picks an ad and shows it as
 * a fragment under a fixed tag.
 */
package app.home

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.quarinex.ss.ui.home2.activity.KwHomeActivity2
import com.quarinex.ss.ui.home2.fragment.KwLaunchAdFragment
import com.quarinex.ss.ui.home2.util.KwHomeUtils
import com.quarinex.ss.ui.home2.model.LaunchRespModel
import home.viewmodel.HomeViewModel
import kotlinx.coroutines.launch
import cache2.ConfigManager

class LaunchPeriodHelper {
    /**
     * Time the app last went to the background, or last came to the foreground; it stays 0 until
     * the first start, so a cold start never shows the ad.
     */
    private var millsWhen2Back = 0L
    private var isRunningInBack = true
    private val mills60Minute = 60 * 60 * 1000L
    /**
     * Holds one entry per started activity that has not stopped yet; when it becomes empty, the
     * app counts as being in the background.
     */
    private val activityList = ArrayList<String>()

    companion object {
        var topActivityName: String? = null
        const val launchAdFragmentTag = "TAG_4_LAUNCH_AD_FRAGMENT"
    }

    fun bindActivityLifeRecycle(application: Application?) {
        application?.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
                // do nothing
            }

            override fun onActivityStarted(activity: Activity) {
                activityList.add(activity.hashCode().toString())
                if (isRunningInBack) {
                    isRunningInBack = false
                    // 1 小时前已进入后台
                    if (millsWhen2Back > 0 && System.currentTimeMillis() - millsWhen2Back > mills60Minute) {
                        showLaunchAd(activity)
                    }
                    millsWhen2Back = System.currentTimeMillis()

                }
            }

            override fun onActivityResumed(activity: Activity) {
                topActivityName = activity.javaClass.name
            }

            override fun onActivityPaused(activity: Activity) {
                // do nothing
            }

            override fun onActivityStopped(activity: Activity) {
                // remove returns false for an activity that was never added, so only a tracked
                // activity stopping can switch the app to the background.
                if (activityList.remove(activity.hashCode().toString()) && activityList.isEmpty()) {
                    isRunningInBack = true
                    millsWhen2Back = System.currentTimeMillis()
                }
            }

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
                // do nothing
            }

            override fun onActivityDestroyed(activity: Activity) {
                // The top activity name is cleared only when no started activity remains in the
                // list.
                if (activityList.isEmpty()) {
                    topActivityName = null
                }
            }

            private fun showLaunchAd(activity: Activity) {
                // Needs AppCompatActivity for lifecycleScope and supportFragmentManager.
                if (activity !is AppCompatActivity) {
                    return
                }
                // On KwHomeActivity2 the ad waits until the HomeViewModel reports that its
                // environment is ready; any other AppCompatActivity shows it at once.
                if (activity is KwHomeActivity2) {
                    val homeViewModel = ViewModelProvider(activity)[HomeViewModel::class.java]
                    if (homeViewModel.isEnvironmentReady()) {
                        showLaunchAdFragment(activity)
                    }
                } else {
                    showLaunchAdFragment(activity)
                }
            }

            private fun showLaunchAdFragment(activity: AppCompatActivity) {
                activity.lifecycleScope.launch {
                    val launchRespModel = try {
                        ConfigManager.getMmkvInstance()
                            ?.decodeParcelable("key_launch_config_data", LaunchRespModel::class.java, null)
                    } catch (e: Error) {
                        null
                    }
                    val launchAd = launchRespModel?.data?.launch_ad
                    // This is set only when the video branch matches, and it tells the fragment
                    // which kind of ad it is showing.
                    var isVideoAd = false
                    // Prefer a cached video ad within its date range, else the first ad with an image
                    val data = launchAd?.firstOrNull {
                        !it.shan_video.isNullOrBlank()
                                && KwHomeUtils.hitDateRange(it.startDate, it.endData)
                                && !KwHomeUtils.isVideoCached(
                            activity,
                            it.shan_video
                        ).isNullOrEmpty()
                    }?.also { isVideoAd = true } ?: launchAd?.firstOrNull {
                        !it.shan_image.isNullOrBlank()
                                || !it.android_image.isNullOrBlank()
                    }
                    data?.let {
                        // The tag check stops a second ad fragment being stacked on top of one
                        // that is already showing.
                        if (activity.supportFragmentManager.findFragmentByTag(launchAdFragmentTag) == null) {
                            KwLaunchAdFragment.getInstance(
                                isVideoAd, it
                            ).show(activity.supportFragmentManager, launchAdFragmentTag)
                        }
                    }
                }
            }
        })
    }

}
