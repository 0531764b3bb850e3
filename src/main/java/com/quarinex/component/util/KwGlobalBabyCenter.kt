/*
 * Keeps the signed-in account's baby list as one JSON string in ConfigManager under
 * GLOBAL_BABY_ALL_STR, and answers stage questions by reading it back. Writes made through
 * saveBabyInfoAll also recompute the tab state in tabBabyStateLiveData, while saveDefaultBaby
 * stores a raw string without that refresh. refreshBabyInfo fetches the list from BabyApi, saves
 * it only when it differs from what is stored, and posts BabyCompleteEvent. postSelectBaby sends a
 * modify request and, on success, starts refreshBabyInfo before calling back on the main thread.
 * Every reader parses the stored JSON again on each call, so there is no in-memory copy to keep in
 * sync.
 */
package com.quarinex.component.util

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import api.BabyApi
import app.component.core.AppContainer
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.quarinex.component.base.baby.model.KwBabyRespModel
import com.quarinex.component.base.exts.launchCoroutine
import com.quarinex.component.eventbus.BabyCompleteEvent
import com.quarinex.component.eventbus.EventBusHelper
import com.quarinex.component.function.net.ApiClient
import com.quarinex.component.model.KwBabyInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.withContext
import cache2.ConfigManager

object KwGlobalBabyCenter {

    /**
     * Holds the tab stage code: 0 for signed out or no match, 1 for pregnant, 2 for baby and 3 for
     * planning. Only refreshTabBabyState sets it.
     */
    val tabBabyStateLiveData = MutableLiveData<Int>()

    @JvmStatic
    fun saveDefaultBaby(babysInfo: String?) {
        // A blank string clears the key instead of storing the blank text.
        if(babysInfo.isNullOrBlank()) {
            ConfigManager.put(ConfigKeys.GLOBAL_BABY_ALL_STR, null)
        } else {
            ConfigManager.put(ConfigKeys.GLOBAL_BABY_ALL_STR, babysInfo)
        }
    }

    @JvmStatic
    fun saveBabyInfoAll(babyInfo: KwBabyRespModel?) {
        try {
            ConfigManager.put(
                ConfigKeys.GLOBAL_BABY_ALL_STR,
                Gson().toJson(babyInfo)
            )

            // The refresh runs after the store, so the tab state is computed from the new list.
            refreshTabBabyState()
        } catch (ex: Exception) {
            // If serializing or storing throws, the key is cleared and the tab state is not
            // recomputed.
            ConfigManager.put(ConfigKeys.GLOBAL_BABY_ALL_STR, null)
        }
    }

    @JvmStatic
    fun getBabyInfoAll(): KwBabyRespModel? {
        return try {
            val value = ConfigManager.getString(ConfigKeys.GLOBAL_BABY_ALL_STR)
            // A missing value makes Gson return null, and malformed JSON is caught below, so
            // callers only ever see a model or null.
            Gson().fromJson<KwBabyRespModel>(
                value,
                object : TypeToken<KwBabyRespModel>() {}.type
            )
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    @JvmStatic
    fun getDefaultBaby(): KwBabyInfo? {
        // Followed babies are searched before the account's own babies for isDefault "1", and each
        // branch parses the stored JSON again.
        return getBabyInfoAll()?.data?.attentionBabyInfo?.find { it.isDefault == "1" }
            ?: getBabyInfoAll()?.data?.babyInfo?.find { it.isDefault == "1" }
    }

    @JvmStatic
    fun getDefaultAge(): String {
        // The result reports only whether a default baby exists, as "1" or "0".
        return if (getDefaultBaby() != null) {
            "1"
        } else {
            "0"
        }
    }

    @JvmStatic
    fun refreshBabyInfo() {
        CoroutineScope(SupervisorJob()).launchCoroutine {
            try {
                val params: MutableMap<String, String> = mutableMapOf()
                // Without both uid and skey, no request is made and nothing changes.
                if (!AppContainer.getInstance()?.authAccount?.uid.isNullOrBlank() && !AppContainer.getInstance()?.authAccount?.skey.isNullOrBlank()) {
                    params["uid"] = AppContainer.getInstance()?.authAccount?.uid ?: ""
                    params["skey"] = AppContainer.getInstance()?.authAccount?.skey ?: ""
                    params["clientversion"] = "1"
                    params["relationFlag"] = "1"
                    params["scene"] = "2"

                    val resultBody = ApiClient.create(BabyApi::class.java)
                        .getBabyList(params)
                    var result = resultBody
                    // The local flag is set before the comparison and the save, so the stored copy
                    // carries it too.
                    result?.data?.attentionBabyInfo?.forEach {
                        it.isFavorBabyLocal = true
                    }

                    // The comparison uses the model's equals against a freshly parsed stored copy.
                    // A null response is also saved, and the event is still posted.
                    if (result == null || result != getBabyInfoAll()) {
                        saveBabyInfoAll(result)

                        //通知孕期、宝宝状态改变
                        val event = BabyCompleteEvent().apply {
                            // This is read after the save, so it reflects the new list.
                            planpregnant = getPlanPregnant()
                            isFirstLogin = true
                        }
                        EventBusHelper.post(event)
                    }

                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    @JvmStatic
    fun postSelectBaby(
        babyInfo: KwBabyInfo?,
        callback: ((Boolean, String?) -> Unit)? = null
    ) {
        // Each call starts its own scope, which nothing here cancels.
        CoroutineScope(SupervisorJob()).launchCoroutine {
            try {
                val params: MutableMap<String, String> = mutableMapOf()

                params["uid"] = AppContainer.getInstance()?.authAccount?.uid ?: ""
                params["skey"] = AppContainer.getInstance()?.authAccount?.skey ?: ""

                // Optional fields are sent only when they are non-blank. b_default is always "1",
                // so the sent baby becomes the default.
                if (!babyInfo?.nickname.isNullOrBlank()) {
                    params["b_nick"] = babyInfo?.nickname ?: ""
                }

                if (!babyInfo?.truename.isNullOrBlank()) {
                    params["b_name"] = babyInfo?.truename ?: ""
                }

                if (!babyInfo?.sex.isNullOrBlank()) {
                    params["b_sex"] = babyInfo?.sex ?: ""
                }

                if (!babyInfo?.birthday.isNullOrBlank()) {
                    params["b_birth"] = babyInfo?.birthday ?: ""
                }

                if (!babyInfo?.bid.isNullOrBlank()) {
                    params["b_id"] = babyInfo?.bid ?: ""
                }

                if (!babyInfo?.height.isNullOrBlank()) {
                    params["b_height"] = babyInfo?.height ?: ""
                }

                if (!babyInfo?.weight.isNullOrBlank()) {
                    params["b_weight"] = babyInfo?.weight ?: ""
                }

                params["b_default"] = "1"
                params["isAttentionBaby"] = if (babyInfo?.isFavorBaby() == true) {
                    "1"
                } else {
                    "0"
                }
                val result = ApiClient.create(BabyApi::class.java)
                    .modifyBaby(params)

                // Success requires errno 0. refreshBabyInfo launches separately, so the callback
                // can fire before the refreshed list is stored.
                withContext(Dispatchers.Main) {
                    if (result != null && result.errno == 0) {
                        refreshBabyInfo()

                        callback?.invoke(true, result.errmsg)
                    } else {
                        callback?.invoke(false, result?.errmsg)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // Network or parse failures reach the callback with the exception message.
                withContext(Dispatchers.Main) {
                    callback?.invoke(false, e.message)
                }
            }
        }
    }

    fun hasPregnant(): Boolean {
        return getBabyInfoAll()?.data?.babyInfo?.any { it.isPregnant() } ?: false
    }

    private fun hasPlanPregnant(): Boolean {
        return getBabyInfoAll()?.data?.babyInfo?.any { it.isPlanPregnant() } ?: false
    }

    @JvmStatic
    fun getPlanPregnant(): Int {
        return if (hasPlanPregnant()) {
            1
        } else {
            0
        }
    }

    fun isPregnant(): Boolean {
        return getDefaultBaby()?.isPregnant() ?: false
    }

    fun isPregnantAndBaby(): Boolean {
        return !getDefaultBaby()?.bid.isNullOrBlank()
    }

    fun isBabyInSixMonth(): Boolean {
        // A missing or non-numeric totalday counts as 0 and gives false. For example, "180" gives
        // true and "181" gives false.
        return (getDefaultBaby()?.totalday?.toIntOrNull() ?: 0) in 1..180
    }

    fun isPlanPregnant(): Boolean {
        return getDefaultBaby()?.isPlanPregnant() ?: false
    }

    fun hasBaby(): Boolean {
        // Among entries that pass isBaby, the first selected one decides the result, so it is true
        // only when a selected baby exists.
        return getBabyInfoAll()?.data?.babyInfo?.filter { it.isBaby() }?.find { it.isSelected }?.isBaby() == true
    }

    @JvmStatic
    fun getRealBabyList(): List<KwBabyInfo>{
        // Planning entries are dropped, and an empty list is returned when nothing is stored.
        return getBabyInfoAll()?.data?.babyInfo?.filter { !it.isPlanPregnant() } ?: arrayListOf()
    }

    @JvmStatic
    fun getRealAttentionBabyList(): List<KwBabyInfo>{
        return getBabyInfoAll()?.data?.attentionBabyInfo?.filter { !it.isPlanPregnant() } ?: arrayListOf()
    }

    fun hasTabBabyState(): Int{
        // Reads the last applied value, with 0 before any post. A postValue from a very recent
        // refresh may not be applied yet.
        return tabBabyStateLiveData.value ?: 0
    }

    fun refreshTabBabyState() {
        tabBabyStateLiveData.postValue(when{
            // Missing auth gives 0 first. After that, planning is tested before pregnant and
            // pregnant before baby, so a default that matches several gets the earliest code.
            AppContainer.getInstance()?.authAccount == null || TextUtils.isEmpty(AppContainer.getInstance()?.authAccount?.uid) || TextUtils.isEmpty(AppContainer.getInstance()?.authAccount?.skey) -> {
                0
            }
            getDefaultBaby()?.isPlanPregnant() == true -> {
                //备孕期
                3
            }
            getDefaultBaby()?.isPregnant() == true -> {
                //孕期
                1
            }
            getDefaultBaby()?.isBaby() == true -> {
                //母婴期
                2
            }
            else -> 0
        })
    }
}
