/*
 * Builds reminder-channel entries from a notice rule config and appends them to a caller-supplied
 * list. One entry is added for each channel whose status check shows the user still has to act.
 * When an account is logged in, it first starts concurrent fetches for the official, mini-program
 * and QY channels. It then walks the channel list and awaits each fetch only when that channel
 * type comes up. The shared counter num caps entries at limit across calls, and isOne stops after
 * the first entry added.
 */
package remind.notice

import android.content.Context
import app.component.core.AppContainer
import com.google.gson.Gson
import com.quarinex.component.remind.model.BarNoticeRuleConfig
import com.quarinex.component.remind.model.ChannelObj
import com.quarinex.component.remind.model.KwAppRemindChannel
import com.quarinex.component.remind.model.KwQrCodeResp
import com.quarinex.component.remind.model.RemindChannelType
import com.quarinex.component.remind.model.UserRespModel
import com.quarinex.component.util.PushSettingUtil
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

/**
 * Results go out only through side effects: entries are appended to dataList and counted in num,
 * so the caller reads both after this returns.
 */
private suspend fun CoroutineScope.refreshNeedRemindChannelList(
    configBean: BarNoticeRuleConfig?,
    uid: String,
    num: Ref.IntRef,
    limit: Int,
    context: Context,
    dataList: MutableList<KwAppRemindChannel>,
    isOne: Boolean
) {
    if (configBean == null) return
    // A null config or a null channel list adds nothing and leaves num unchanged.
    val list: List<ChannelObj> = configBean.channelList ?: return

    var userInfoDeferred: kotlinx.coroutines.Deferred<UserRespModel?>? = null
    var miniDeferred: kotlinx.coroutines.Deferred<Boolean?>? = null
    var qyDeferred: kotlinx.coroutines.Deferred<KwQrCodeResp?>? = null
    // Any uid of one character or fewer, or no account at all, counts as logged out, so only push
    // entries can be produced.
    val isLogin = (AppContainer.getInstance().getAuthAccount()?.uid?.length ?: 0) > 1

    if (isLogin) {
        // firstOrNull starts at most one fetch per type; a later bean of the same type awaits the
        // same Deferred and reuses its result.
        val type1 =  list.firstOrNull { it.type == RemindChannelType.OFFICIAL.key && !KwAppNoticeManage.isChannelClosed(RemindChannelType.OFFICIAL.key) }
        if (type1 != null) {
            userInfoDeferred = async { fetchOfficialChannel() }
        }
        val type2 =  list.firstOrNull { it.type == RemindChannelType.MINIGRAM.key && !KwAppNoticeManage.isChannelClosed(RemindChannelType.MINIGRAM.key) }
        if (type2 != null) {
            miniDeferred = async { fetchMiniGramChannel(type2) }
        }
        val type3 =  list.firstOrNull { it.type == RemindChannelType.QY.key && !KwAppNoticeManage.isChannelClosed(RemindChannelType.QY.key) }
        if (type3 != null) {
            qyDeferred = async { fetchQyChannel(type3, uid) }
        }
    }

    for (bean in list) {
        // Checked before each bean, so with limit 2 and num already 2 from an earlier call nothing
        // is added. Fetches already started stay running as children of the caller's scope.
        if (num.element >= limit) return

        // A missing title or sceneId becomes an empty string before the map is serialized into
        // exoPositionoaram.
        val params = mapOf("title" to (configBean.title ?: ""), "taskId" to (bean.sceneId ?: ""))

        // 推送
        if (bean.type == RemindChannelType.PUSH.key && !PushSettingUtil.isNotificationEnabled(context)) {
            // Push needs no login; its entry appears only while system notifications are disabled
            // for this context.
            val remindInstance = KwAppRemindChannel()
            remindInstance.type = bean.type
            remindInstance.title = "开启小星星消息通知"
            remindInstance.configTitle = configBean.title
            remindInstance.expPageid = "121014058"
            remindInstance.expClickid = "200007"
            remindInstance.exoPositionoaram = Gson().toJson(params)
            remindInstance.desc = bean.desc
            remindInstance.actionTxt = "开启"
            dataList.add(remindInstance)
            // With isOne set, the loop ends after the first entry of any type, even if limit
            // allows more.
            num.element++
            if (isOne) break
        }

        // 服务号
        if (bean.type == RemindChannelType.OFFICIAL.key && isLogin && !KwAppNoticeManage.isChannelClosed(RemindChannelType.OFFICIAL.key)) {
            // Suspends until the concurrent fetch finishes; a null response adds nothing for this
            // bean.
            val official = userInfoDeferred?.await()
            val mListIs = official?.data?.isattentofficialaccount
            // Any flag value other than "1", including null, means an entry is added.
            if (official != null && mListIs != "1") {
                val remindInstance = KwAppRemindChannel()
                remindInstance.type = bean.type
                remindInstance.title = "关注小星星微商城"
                remindInstance.configTitle = configBean.title
                remindInstance.desc = bean.desc
                remindInstance.actionTxt = "关注"
                remindInstance.expPageid = "121014058"
                remindInstance.expClickid = "200006"
                remindInstance.exoPositionoaram = Gson().toJson(params)
                dataList.add(remindInstance)
                num.element++
                if (isOne) break
            }
        }

        // 小程序
        if (bean.type == RemindChannelType.MINIGRAM.key && isLogin && !KwAppNoticeManage.isChannelClosed(RemindChannelType.MINIGRAM.key)) {
            // Only an explicit false adds an entry; a null result is treated as unknown and
            // skipped.
            val isSubscribe = miniDeferred?.await()
            if (isSubscribe == false) {
                val remindInstance = KwAppRemindChannel()
                remindInstance.type = bean.type
                remindInstance.title = "订阅小星星消息通知"
                remindInstance.configTitle = configBean.title
                remindInstance.desc = bean.desc
                remindInstance.actionTxt = "订阅"
                remindInstance.expPageid = "121014058"
                remindInstance.expClickid = "200004"
                remindInstance.exoPositionoaram = Gson().toJson(params)
                dataList.add(remindInstance)
                num.element++
                if (isOne) break
            }
        }

        // 企业微信
        if (bean.type == RemindChannelType.QY.key && isLogin && !KwAppNoticeManage.isChannelClosed(RemindChannelType.QY.key)) {
            val kwAppRemindQy = qyDeferred?.await()
            // The response must carry code "1001" and a recom_user; otherwise continue skips this
            // bean.
            if (kwAppRemindQy == null || kwAppRemindQy.code != "1001" || kwAppRemindQy.data?.recom_user == null) continue
            var isOfficialFriend = false
            // A missing kids_emp_relation leaves isOfficialFriend false, so the friend entry is
            // still offered.
            if (kwAppRemindQy.data?.kids_emp_relation != null) isOfficialFriend = kwAppRemindQy.data?.kids_emp_relation?.workchat_friend == true
            if (isOfficialFriend) continue

            val remindInstance = KwAppRemindChannel()
            remindInstance.type = bean.type
            remindInstance.title = "我是您的专属福利官"
            remindInstance.configTitle = configBean.title
            remindInstance.desc = bean.desc
            remindInstance.actionTxt = "加好友"
            // recom_user is copied from the response so the entry can carry that user onward.
            remindInstance.recom_user = kwAppRemindQy.data?.recom_user
            remindInstance.expPageid = "121014058"
            remindInstance.expClickid = "200005"
            remindInstance.exoPositionoaram = Gson().toJson(params)
            dataList.add(remindInstance)
            num.element++
            if (isOne) break
        }
    }
}
