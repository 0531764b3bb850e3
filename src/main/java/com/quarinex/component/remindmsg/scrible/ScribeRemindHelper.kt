/*
 * Brings together the subscription features: two guide dialogs that report as a string whether
 * they were shown, and subscribe, list and cancel requests to the remote subscription service.
 * Each Rx request method copies the non-null fields of a KWRemindRequest into a form map. It then
 * calls KWRemindApi at a fixed URL, binds the call to the activity lifecycle, runs it on the IO
 * thread and observes it on the main thread. The suspend variants build the same maps but call
 * KWRemindSuspendApi, with no URL, lifecycle or thread switching applied here. The object holds no
 * state.
 */
package com.quarinex.component.remindmsg.scrible;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;

import app.component.core.AppContainer;

import com.alibaba.fastjson.JSON;
import com.quarinex.component.base.KidBaseActivity;
import com.quarinex.component.base.RespModel;
import com.quarinex.component.dialog.official.OfficialAttentDialog;
import com.quarinex.component.dialog.official.OfficialHelper;
import com.quarinex.component.dialog.push.PushHelper;
import com.quarinex.component.dialog.push.PushNotifyDialog;
import com.quarinex.component.function.net.ApiClient;
import com.quarinex.component.util.PushSettingUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

import kotlin.jvm.JvmStatic;

/*
 * @Description : 订阅辅助类
 */
object ScribeRemindHelper {

    /** Ends the request with the activity's lifecycle; other contexts pass it through unchanged. */
    @Suppress("UNCHECKED_CAST")
    private fun <T> lifecycleOf(context: Context?): ObservableTransformer<T, T> =
            if (context is KidBaseActivity) context.bindToLifecycle() as ObservableTransformer<T, T> else ObservableTransformer { it }

    /**
     * 弹出公众号引导对话框，
     *
     * @param scene 场景值
     * @return 0-需要弹出公众号引导窗，1-不需要弹出公众号引导窗
     */
    @JvmStatic
    fun showOfficialAttentDialog(fragmentManager: FragmentManager, context: Context?, scene: String): String {
        // A null account fails the first test, because the safe call yields null and null != "1".
        // So the method returns "1" with no dialog when no account is signed in, when the account
        // is not bound, or when it already follows the official account.
        if (AppContainer.getInstance().getAuthAccount()?.isbindofficialaccount != "1" || AppContainer.getInstance().getAuthAccount()?.isattentofficialaccount == "1") {
            return "1"
        }
        val officialHelper = OfficialHelper(scene)
        // Even a bound, unfollowed account gets no dialog when OfficialHelper says the scene
        // cannot show one right now.
        if (!officialHelper.canShow(context)) {
            return "1"
        } else {
            // The method returns "0" straight after show() is requested, not after the user
            // answers the dialog.
            OfficialAttentDialog
                    .newInstance(officialHelper)
                    .show(context, fragmentManager, "officialDialog")
            return "0"
        }
    }

    /**
     * 弹出推送引导对话框，
     *
     * @return 0-需要弹出推送引导窗，1-不需要弹出推送引导窗
     */
    @JvmStatic
    fun showForcePushDialog(fragmentManager: FragmentManager, context: Context?, owner: LifecycleOwner?): String? {
        // When notifications are already enabled, no dialog is created; otherwise the push dialog
        // is attached to the given owner under the tag forcePushDialog.
        return if (PushSettingUtil.isNotificationEnabled(context)) {
            "1"
        } else {
            val pushHelper = PushHelper()
            PushNotifyDialog
                    .newInstance(pushHelper)
                    .show(owner, fragmentManager, "forcePushDialog")
            "0"
        }
    }

    /**
     * 用户订阅
     *
     * @param kwRemindRequest 参数
     */
    @JvmStatic
    @SuppressLint("CheckResult")
    fun subscribe(kwRemindRequest: KWRemindRequest, context: Context?): Observable<RespModel> {
        // Only the non-null fields are put into the map, because Retrofit's @FieldMap rejects null
        // values. A missing field is simply left out of the form.
        val map = HashMap<String, String>(8)
        if (kwRemindRequest.getSubType() != null) {
            map.put("subType", kwRemindRequest.getSubType())
        }
        if (kwRemindRequest.getSid() != null) {
            map.put("sid", kwRemindRequest.getSid())
        }
        if (kwRemindRequest.getParams() != null) {
            // The params object is sent as one JSON string in a single form field.
            map.put("params", JSON.toJSONString(kwRemindRequest.getParams()))
        }
        // Nothing is sent until the returned Observable is subscribed. The request then runs on
        // the IO scheduler, results arrive on the main thread, and a KidBaseActivity context ends
        // the stream with its lifecycle.
        return ApiClient.createService(KWRemindApi::class.java)
                .subscribe("https://remind-api.example/unionsub-web/userSub/subscribe.do", map)
                .compose(lifecycleOf(context))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 用户订阅列表
     *
     * @param kwRemindRequest 参数
     */
    @JvmStatic
    @SuppressLint("CheckResult")
    fun querySubscribeList(kwRemindRequest: KWRemindRequest, context: Context?): Observable<KWRemindRespModel> {
        val map = HashMap<String, String>(8)
        if (kwRemindRequest.getSubType() != null) {
            map.put("subType", kwRemindRequest.getSubType())
        }
        if (kwRemindRequest.getSid() != null) {
            map.put("sid", kwRemindRequest.getSid())
        }
        // The list query also forwards the state and paging filters; all of them are strings, so
        // any numeric conversion is up to the caller.
        if (kwRemindRequest.getSubscribeState() != null) {
            map.put("subscribeState", kwRemindRequest.getSubscribeState())
        }
        if (kwRemindRequest.getNotifyState() != null) {
            map.put("notifyState", kwRemindRequest.getNotifyState())
        }
        if (kwRemindRequest.getPageNo() != null) {
            map.put("pageNo", kwRemindRequest.getPageNo())
        }
        if (kwRemindRequest.getPageSize() != null) {
            map.put("pageSize", kwRemindRequest.getPageSize())
        }
        return ApiClient.createService(KWRemindApi::class.java)
                .querySubscribeList("https://remind-api.example/unionsub-web/userSub/querySubscribeList.do", map)
                .compose(lifecycleOf(context))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

    }

    /**
     * 取消订阅
     *
     * @param kwRemindRequest 参数
     */
    @JvmStatic
    @SuppressLint("CheckResult")
    fun cancelSubscribe(kwRemindRequest: KWRemindRequest, context: Context?): Observable<RespModel> {
        // Cancelling sends only subType and sid; any other request fields are ignored.
        val map = HashMap<String, String>(8)
        if (kwRemindRequest.getSubType() != null) {
            map.put("subType", kwRemindRequest.getSubType())
        }
        if (kwRemindRequest.getSid() != null) {
            map.put("sid", kwRemindRequest.getSid())
        }
        return ApiClient.createService(KWRemindApi::class.java)
                .cancelSubscribe("https://remind-api.example/unionsub-web/userSub/cancelSubscribe.do", map)
                .compose(lifecycleOf(context))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

    }

    /**
     * This builds the same six optional fields as querySubscribeList. Thread handling and
     * cancellation are not set up here, so they come from the suspend API and the calling
     * coroutine.
     */
    @JvmStatic
    suspend fun querySubscribeListSuspend(request: KWRemindRequest): KWRemindRespModel? {
        val map = HashMap<String, String>(8)
        if (request.getSubType() != null) {
            map.put("subType", request.getSubType())
        }
        if (request.getSid() != null) {
            map.put("sid", request.getSid())
        }
        if (request.getSubscribeState() != null) {
            map.put("subscribeState", request.getSubscribeState())
        }
        if (request.getNotifyState() != null) {
            map.put("notifyState", request.getNotifyState())
        }
        if (request.getPageNo() != null) {
            map.put("pageNo", request.getPageNo())
        }
        if (request.getPageSize() != null) {
            map.put("pageSize", request.getPageSize())
        }
        // No URL is passed in this call, unlike the Rx path.
        return ApiClient.createService(KWRemindSuspendApi::class.java)
                .querySubscribeList(map)
    }

    /**
     * This sends the same two fields as cancelSubscribe, through the suspend API.
     */
    @JvmStatic
    suspend fun cancelSubscribeSuspend(request: KWRemindRequest): RespModel? {
        val map = HashMap<String, String>(8)
        if (request.getSubType() != null) {
            map.put("subType", request.getSubType())
        }
        if (request.getSid() != null) {
            map.put("sid", request.getSid())
        }
        return ApiClient.createService(KWRemindSuspendApi::class.java)
                .cancelSubscribe(map)
    }

    /**
     * This mirrors subscribe, including the JSON encoding of params, but has no lifecycle binding.
     */
    @JvmStatic
    suspend fun subscribeSuspend(request: KWRemindRequest): RespModel? {
        val map = HashMap<String, String>(8)
        if (request.getSubType() != null) {
            map.put("subType", request.getSubType())
        }
        if (request.getSid() != null) {
            map.put("sid", request.getSid())
        }
        if (request.getParams() != null) {
            map.put("params", JSON.toJSONString(request.getParams()))
        }
        return ApiClient.createService(KWRemindSuspendApi::class.java)
                .subscribe(map)
    }

}
