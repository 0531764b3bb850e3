/*
 * Shows a feedback prompt once for a fragment. After the fragment resumes, the code waits a
 * configured number of seconds, at least five, then passes scene ids, parameters and a
 * click-tracking callback to the app's global feedback module. A per-instance flag makes each
 * processor post at most once.
 */
package com.quarinex.component.feedback

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.component.core.AppContainer
import cache2.ConfigManager
import kotlinx.coroutines.delay

class KidFeedBackProcessor {
    /**
     * Set inside the delayed job, not at launch, so calls made before a job fires can still launch
     * jobs.
     */
    private var isFeedBackProcessed: Boolean = false
    companion object {
        /**
         * Each call gives a fresh instance whose flag starts false.
         */
        fun getNewProcessor(): KidFeedBackProcessor {
            return KidFeedBackProcessor()
        }
    }

    // 商品详情页的反馈入口，固定场景 1003、1101
    fun postProductDetailFeedBackJob(
        fragment: Fragment,
        skuId: String?,
        categoryId: String?,
        entityId: String?,
        isOnlineDetail: Boolean,
        tracker: FeedBackTracker?,
    ) {
        // Null ids are sent as empty strings.
        postFeedBackJob(fragment,
            listOf("1003","1101"),
            mapOf("skuID" to (skuId?:""),
                "channelID" to if (isOnlineDetail) "1" else "2",   // 1：线上详情，2：线下详情
                "entityID" to (entityId?:""),
                "categoryId" to (categoryId?:"")
            ),
            object : FeedBackDisplay { // 是否能展示反馈框
                override fun canShowFeedBackDialog(): Boolean {
                    return true
                }
            },
            { type, positionParam ->
                tracker?.trackClick(type, positionParam)
            }
        )
    }

    fun postFeedBackJob(
        fragment: Fragment,
        sceneIds: List<String>,
        params: Map<String, String>,
        feedBackDisplay: FeedBackDisplay,
        trackCallback: ((Int, Map<String, String>) -> Unit)? = null
    ) {
        if (!isFeedBackProcessed) {
            fragment.lifecycleScope.launchWhenResumed {  // 页面resume后再开始计时
                val timeSetting = ConfigManager.get("key_feedback_view_delay_time", 0)
                // For example, a setting of 3 waits 5000 ms and a setting of 8 waits 8000 ms.
                delay(timeSetting.coerceAtLeast(5) * 1000L) // 配置单位为秒，最少延时5秒
                // Checked again because an earlier job may have posted during this delay.
                if (isFeedBackProcessed) return@launchWhenResumed
                isFeedBackProcessed = true
                if (feedBackDisplay.canShowFeedBackDialog()) {  // 允许展示时交给全局反馈模块处理
                    AppContainer.getInstance().globalFeedback.postFeedBack(fragment, sceneIds, params, trackCallback)
                }
            }
        }
    }

    fun removeFeedBackJob() {
    }

    /**
     * 判断是否可以点亮"反馈入口"
     */
    interface FeedBackDisplay {
        fun canShowFeedBackDialog(): Boolean
    }

    /**
     * 点击反馈入口的数据统计回调
     */
    interface FeedBackTracker {
        fun trackClick(type: Int, params: Map<String, String>)
    }
}
