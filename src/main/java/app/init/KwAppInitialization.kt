/*
 * Runs app startup work on one shared coroutine scope. initOnIOThread sets up push on the IO
 * dispatcher. lazyInitOnMainThread starts the Flutter engine setup and the web debug hook on the
 * main dispatcher. lazyInitOnIOThread fires several remote config requests at once and stores each
 * result in preferences, ConfigManager or FilterConfig. Each entry point returns at once, and its
 * work finishes later on the scope.
 */
package app.init

import android.app.Application

import com.alibaba.fastjson.JSON
import com.example.kwmodulesearch.KwSearchManager
import com.example.kwmodulesearch.model.CMSHotDefaultKeyBean
import com.quarinex.appshell.R
import com.quarinex.ss.account.AccountManager
import com.quarinex.ss.ui.push.KMessageActivityWithMall
import com.quarinex.ss.ui.push.PushHandler
import com.quarinex.component.function.net.ApiClient
import com.quarinex.component.util.FilterConfig
import com.quarinex.flutter.FlutterManager
import com.quarinex.ss.util.AppPreferences
import com.quarinex.ss.util.DeviceInfo

import app.component.core.AppContainer
import app.home.api.KwHomeService
import app.notify.PushManager
import app.notify.PushManagerHolder
import cache2.ConfigManager
import model.CacheKey

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch

object KwAppInitialization {


    /**
     * SupervisorJob keeps a failed top-level launch from cancelling this scope or the other
     * top-level launches. Children nested inside one launch still share a normal parent job.
     */
    private val mApplicationScope = CoroutineScope(SupervisorJob())

    fun initOnIOThread(application: Application) {
        // Each lambda added here runs as its own child coroutine, concurrently with the others.
        val ioInitTasks = listOf<() -> Unit>(
            {
                // 推送初始化
                initPusher(application)
            }
        )
        mApplicationScope.launch(Dispatchers.IO) {
            val list = ioInitTasks.map {
                launch {
                    // The lambda runs synchronously inside its child coroutine, so a blocking call
                    // holds one IO thread until it returns.
                    calcTime("io measureTimeMillis ${Thread.currentThread().name}") { it.invoke() }
                }
            }
            // The parent coroutine completes only after every task's child has finished.
            list.joinAll()
        }
    }


    fun lazyInitOnMainThread(application: Application) {
        // Children on Dispatchers.Main interleave only at suspension points; a non-suspending call
        // runs to completion before the next child gets the thread.
        mApplicationScope.launch(Dispatchers.Main) {
            joinAll(
                //flutter引擎预初始化
                launch {
                    FlutterManager.init(application)
                },
                launch {
                    initWebDebugEnable();
                }
            )
        }

    }

    fun lazyInitOnIOThread() {
        mApplicationScope.launch(Dispatchers.IO) {
            // The four requests run concurrently, and none waits for another's result.
            joinAll(
                launch {
                    queryVisitKey()
                },
                launch {
                    queryDirtyUrlRemote()
                },
                launch {
                    queryRefreshUrlFilter()
                },
                launch {
                    // If abSelector is null, the safe call skips the AB query and that child
                    // completes at once.
                    AppContainer.getInstance().abSelector?.queryABConfig()
                },
            )
        }
    }


    private fun initPusher(application: Application) {
        // The user id and device id are read when this runs, so push is bound to whichever account
        // is current at that moment.
        PushManagerHolder.instance =
            PushManager.PushManagerBuilder(application)
                .setUserId(AccountManager.getInstance().account.uid)
                .setIcon(R.drawable.icon_push)
                .setAppName("示例商城")
                .setAppAlias("MMZ_MALL")
                .setDeviceId(DeviceInfo.getInstance().deviceId)
                .setHttpsEnabled(true)
                .setDebugMode(false)
                .setMessageHandler(PushHandler())
                .setClickActivity(KMessageActivityWithMall::class.java)
                .build()
        // The holder is assigned before init(), so code reached from init() can already find the
        // instance.
        PushManagerHolder.instance.init()
    }


    private fun initWebDebugEnable() {

    }


    private suspend fun queryChannelNewConfig() {
        // Any exception, such as a network failure, is swallowed, and the stored value stays as it
        // was.
        try {
            val resultModel = ApiClient.create(KwHomeService::class.java).queryChannelNewConfig()
            val enableIdList = arrayListOf<String>()
            resultModel?.data?.channelbasic?.forEach {
                // Null or empty ids are dropped, e.g. ids "a", null, "b" are stored as "a,b".
                if (!it.id.isNullOrEmpty()) {
                    enableIdList.add(it.id.toString())
                }
            }
            ConfigManager.put("key_channel_new_id_list", enableIdList.joinToString(","))
        } catch (e: Exception) {
        }
    }

    private suspend fun queryVisitKey() {
        try {
            val value1 = AppPreferences.getVisitKey();
            // Once a visit key is stored, later calls return without a request.
            if (!value1.isNullOrEmpty()) {
                return;
            }
            val model = ApiClient.create(KwHomeService::class.java).queryVisitKey()
            var visitkey = model?.data?.visitkey
            // A missing or empty server key falls back to the device id.
            if (visitkey.isNullOrEmpty()) {
                //获取DeviceId作为兜底
                visitkey = DeviceInfo.getInstance().deviceId


            }
            AppPreferences.setVisitKey(visitkey)
        } catch (e: Exception) {
        }
    }

    private suspend fun queryDefaultHotKey() {
        try {
            val bean: CMSHotDefaultKeyBean? =
                ApiClient.create(KwHomeService::class.java).queryHotDefaultKey()
            // A null response keeps the earlier entry in the hot key map.
            if (bean != null) {
                KwSearchManager.getInstance().hotDefaultMap[""] = bean;
            }
        } catch (e: Exception) {
        }
    }

    private suspend fun queryAppToolList() {
        try {
            // Both requests share one try, so if the first throws, the second is never sent.
            val service = ApiClient.create(KwHomeService::class.java)
            val result = service.queryMoreToolList();
            if (result?.data != null) {
                AppPreferences.setMoreToolList(JSON.toJSONString(result.data))
            }
            val result2 = ApiClient.create(KwHomeService::class.java).queryAppMoreToolList();
            if (result2?.data != null) {
                AppPreferences.setAppMoreToolList(JSON.toJSONString(result2.data))
            }
        } catch (e: Exception) {
        }
    }


    private suspend fun queryDirtyUrlRemote() {
        try {
            val data = ApiClient.create(KwHomeService::class.java).queryDirtyUrlRemote()?.data
            if (data != null) {
                // The dirty URL model is kept in memory and also persisted as JSON under
                // "extra_dirty_url".
                FilterConfig.dirtyUrlModel = data
                ConfigManager.getInstance().put(
                    CacheKey(
                        "extra_dirty_url",
                        JSON.toJSONString(data)
                    )
                )
            }
        } catch (e: Exception) {}
    }

    private suspend fun queryRefreshUrlFilter() {
        try {
            val data = ApiClient.create(KwHomeService::class.java).queryDomainRefreshFilter()?.data
            if (data != null) {
                // Unlike the dirty URL model, the domain filter is held only in memory here.
                FilterConfig.domainFilterModel = data
            }
        } catch (e: Exception) {}
    }


    /**
     * Runs block on the caller's thread and returns once it completes; exceptions from block reach
     * the caller.
     */
    private fun calcTime(tag: String, block: () -> Unit) {
        System.currentTimeMillis();
        block.invoke();
        System.currentTimeMillis();
    }

}
