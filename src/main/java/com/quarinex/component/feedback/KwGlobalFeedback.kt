/*
 * Shows the feedback questionnaire on a page when the user's lit scene matches it. The scene sits
 * in memory with an absolute expiry in ms, set by reportScene, the cache or the remote query;
 * postFeedBack picks a question for that scene and opens KwFeedbackDialog, whose countdown comes
 * from updateConfig.
 */
package com.quarinex.component.feedback

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import cache2.ConfigManager
import kotlinx.coroutines.launch

/**
 * 全局反馈：服务端给当前用户点亮的场景（本地缓存或远程查询），页面的场景命中时拉问卷并弹出反馈框
 */
class KwGlobalFeedback : GlobalFeedback {

    private var scene: KwSceneModel? = null

    /** 反馈框倒计时的秒数 */
    private var expiredTime: Int? = null

    override fun postFeedBack(
        fragment: Fragment,
        sceneIds: List<String>,
        params: Map<String, String>,
        trackCallback: ((Int, Map<String, String>) -> Unit)?
    ) {
        fragment.lifecycleScope.launch {
            // A scene still valid in memory skips both queries; otherwise the cache is tried, then
            // the remote query.
            scene = validScene()
            if (scene == null) {
                KwFeedbackHelper.queryValidSceneAndTimelineFromCache { scene = it }
                scene = validScene()
            }
            if (scene == null) {
                KwFeedbackHelper.querySceneAndTimelineFromRemote { scene = it }
            }
            // Stops when no scene is known or when the lit scene is not one of the page's.
            val sceneId = scene?.sceneID?.takeIf { sceneIds.contains(it) } ?: return@launch
            KwFeedbackHelper.queryQuestion(sceneId, params, { question ->
                if (fragment.isAdded) {
                    // expiredTime is whatever updateConfig last stored, and may be null.
                    KwFeedbackDialog.getInstance(question, expiredTime, trackCallback)
                        .show(fragment.childFragmentManager, "KwFeedbackDialog")
                }
            }, { scene = it })
        }
    }

    override fun isEnabled(sceneId: String): Boolean = validScene()?.sceneID == sceneId

    private fun validScene(): KwSceneModel? =
        scene?.takeIf { it.timeLine > System.currentTimeMillis() }

    override fun reportScene(fragment: Fragment, sceneId: String?, timeLine: Long) {
        if (sceneId != null && SceneConfig.getSupportSceneIds().contains(sceneId)) {
            // timeLine arrives in seconds from now: 600 at now T ms gives an expiry of T + 600000.
            val reported = KwSceneModel(sceneId, System.currentTimeMillis() + timeLine * 1000L)
            scene = reported
            KwFeedbackHelper.saveAsCache(reported.sceneID, reported.timeLine)
        }
    }

    override fun updateConfig(expiredTime: Int?, showTime: Int?) {
        this.expiredTime = expiredTime
        showTime?.let { ConfigManager.put("key_feedback_view_delay_time", it) }
    }
}
