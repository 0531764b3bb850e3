/*
 * Stores a feedback scene id with its time in ConfigManager, and talks to the server about scenes,
 * questions and answers for the signed-in account. The remote lookups turn the server's offset in
 * seconds into an absolute time in milliseconds. They cache a scene only when SceneConfig lists
 * its id. The cache read drops entries past a seven-day window and clears both keys. Each network
 * method returns early without a signed-in account and skips the request when uid or skey is
 * empty.
 */
package com.quarinex.component.feedback

import app.component.core.AppContainer
import cache2.ConfigManager
import com.quarinex.component.base.RespModel
import com.quarinex.component.function.net.ApiClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType
import okhttp3.RequestBody
import org.json.JSONObject

object KwFeedbackHelper {

    private const val KEY_SCENE_ID = "feedback_key_scene_id"

    private const val KEY_SCENE_TIMELINE = "feedback_key_scene_timeline"

    /**
     * 7 days × 86,400,000 ms = 604,800,000 ms.
     */
    private const val MILLS_7_DAYS = 7 * 24 * 60 * 60 * 1000L


    /**
     * Calls back only when the cached id is non-empty, the time is non-zero and the entry is
     * inside the window; otherwise both keys are reset to empty and 0.
     */
    suspend fun queryValidSceneAndTimelineFromCache(callback: (KwSceneModel) -> Unit) {
        val sceneModel = withContext(Dispatchers.IO) {
            val sceneId = ConfigManager.get<String>(KEY_SCENE_ID, null)
            val timeline = ConfigManager.get(KEY_SCENE_TIMELINE, 0L)
            var sceneModel: KwSceneModel? = null
            if (!sceneId.isNullOrEmpty() && (timeline != 0L)) {
                // The stored time is usually in the future (now plus server seconds), so the
                // difference stays negative at first; the entry passes until seven days after that
                // stored time.
                val lefttime = System.currentTimeMillis() - timeline
                if (lefttime <= MILLS_7_DAYS) {
                    sceneModel = KwSceneModel(sceneId, timeline)
                }
            }
            sceneModel
        }
        if (sceneModel == null) {
            ConfigManager.put(KEY_SCENE_ID, "")
            ConfigManager.put(KEY_SCENE_TIMELINE, 0L)
        }
        sceneModel?.let {
            callback(it)
        }
    }

    suspend fun querySceneAndTimelineFromRemote(callback: (KwSceneModel) -> Unit) {
        val authAccount = AppContainer.getInstance().authAccount ?: return
        val uid = authAccount.uid
        val skey = authAccount.skey
        var scene: KwSceneModel? = null
        if (!uid.isNullOrEmpty() && !skey.isNullOrEmpty()) {
            val params = mapOf("uid" to uid, "skey" to skey)
            val proxy = ApiClient.create(ProxyCacheManager::class.java)
            scene = proxy.fetchScene(params).data
        }
        // A scene whose id SceneConfig does not list is neither cached nor reported.
        if (scene != null && SceneConfig.getSupportSceneIds().contains(scene.sceneID)) {
            // An offset of 3600 becomes now + 3,600,000 ms.
            scene.timeLine = System.currentTimeMillis() + scene.timeLine * 1000L
            withContext(Dispatchers.IO) {
                saveAsCache(scene.sceneID, scene.timeLine)
            }
            callback(scene)
        }
    }

    suspend fun queryQuestion(
        sceneId: String,
        localParams: Map<String, String>? = null,
        questionCallback: (KwQuestionDataModel) -> Unit,
        sceneCallback: (KwSceneModel?) -> Unit,
    ) {
        val authAccount = AppContainer.getInstance().authAccount ?: return
        val uid = authAccount.uid
        val skey = authAccount.skey
        var question: KwQuestionDataModel? = null
        if (!uid.isNullOrEmpty() && !skey.isNullOrEmpty()) {
            val params = mutableMapOf(
                "uid" to uid,
                "skey" to skey,
                "sceneID" to sceneId,
            )
            // putAll runs after the fixed keys, so a "uid", "skey" or "sceneID" in localParams
            // replaces the built-in value.
            localParams?.takeIf { it.isNotEmpty() }?.let { params.putAll(it) }
            // A failed request yields null, so neither callback runs.
            question = try {
                val proxy = ApiClient.create(ProxyCacheManager::class.java)
                proxy.fetchQuestion(params).data
            } catch (e: Exception) {
                null
            }
        }
        question?.let { questionCallback(it) }
        question?.sceneTimeLine?.let { scene ->
            withContext(Dispatchers.IO) {
                if (SceneConfig.getSupportSceneIds().contains(scene.sceneID)) { // 本地包含的才支持，服务端可配置
                    scene.timeLine = System.currentTimeMillis() + scene.timeLine * 1000L
                    saveAsCache(scene.sceneID, scene.timeLine) // 保存场景和时间
                } else {
                    scene.sceneID = null
                    scene.timeLine = 0
                    saveAsCache(null, 0)
                }
            }
        }
        // Runs only when a question arrived; the scene passed may be null.
        question?.let { sceneCallback(it.sceneTimeLine) }
    }

    suspend fun postAnswer(
        sceneId: String?,
        questionId: String?,
        score: Int,
        callback: ((Boolean) -> Unit)? = null,
    ) {
        val authAccount = AppContainer.getInstance().authAccount ?: return
        val uid = authAccount.uid
        val skey = authAccount.skey
        var model: RespModel? = null
        if (!uid.isNullOrEmpty() && !skey.isNullOrEmpty()) {
            val jobj = JSONObject().apply {
                // Ids go out as JSON numbers; a null or non-numeric string becomes 0.
                put("uid", uid.toLongOrNull() ?: 0L)
                put("skey", skey)
                put("sceneID", sceneId?.toLongOrNull() ?: 0L)
                put("questionID", questionId?.toLongOrNull() ?: 0L)
                put("score", score)
            }
            model = try {
                val requestBody = RequestBody.create(
                    MediaType.parse("application/json; charset=utf-8"), jobj.toString()
                )
                val proxy = ApiClient.create(ProxyCacheManager::class.java)
                proxy.submitAnswer(requestBody)
            } catch (e: Exception) {
                null
            }
        }
        // Reports false for empty credentials or a failed request. With no account the method
        // returned earlier, so the callback is never invoked.
        callback?.invoke(model != null && model.getErrno() == 0)
    }

    fun saveAsCache(sceneId: String?, timeline: Long) {
        // A null id is stored as an empty string, which the cache read treats as absent.
        ConfigManager.put(KEY_SCENE_ID, sceneId ?: "")
        ConfigManager.put(KEY_SCENE_TIMELINE, timeline)
    }
}
