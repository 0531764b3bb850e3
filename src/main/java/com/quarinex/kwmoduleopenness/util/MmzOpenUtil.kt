/*
 * Holds stateless helpers for opening a product outside this app, copying text, and redirecting
 * one web link to a WeChat mini program. openProductDetail checks login, then shows a confirm
 * dialog whose confirm button runs openItemInApp. That method fires a VIEW intent with a
 * custom-scheme deep link. If starting it throws, the code falls back to a WeChat mini program
 * when WeChat is installed and to the app market page otherwise. AddressService is fetched from
 * ServiceLocator at each use.
 */
package com.quarinex.kwmoduleopenness.util

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import androidx.fragment.app.FragmentManager
import app.component.core.AppContainer
import app.track.AddressService
import com.haiziwang.base.ServiceLocator
import com.quarinex.component.dialog.ConfirmDialog
import com.quarinex.component.util.KwCommonUtils
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.util.Locale

object MmzOpenUtil {
    /**
     * 商品详情
     */
    fun openProductDetail(context: Context, skuId: String, shareCode: String? = null, fragmentManager: FragmentManager) {
        // A user who is not logged in is sent to the "login" route instead. This method does not
        // reopen the product afterwards.
        if (!OpenChannelUtil.isLogin()) {
            AppContainer.getInstance().router.kwOpenRouter(context, "login", null)
            return
        }
        // The cancel button has no listener, so choosing it starts nothing.
        ConfirmDialog.newInstance("即将前往“示例”App", "立即打开", DialogInterface.OnClickListener { di, i ->
            openItemInApp(skuId, shareCode, context, di, i)
        }, "取消", null).show2(fragmentManager, null)
    }

    /**
     * 打开app跳转到商品详情
     */
    private fun openItemInApp(skuId: String, shareCode: String?, context: Context, di: DialogInterface, i: Int) {
        try {
            val intent = Intent("android.intent.action.VIEW")
            // skuId appears in both the path and the id parameter, and shareCode is appended
            // unencoded. A null shareCode becomes the text "null". For example, skuId "123" with a
            // null shareCode gives "...id=123&sharecode=null".
            intent.data = Uri.parse(
                "shopapp://w.shop.example/item/" + skuId + ".html?cmd=kwproduct&id=" + skuId +
                        "&sharecode=" + shareCode)
            context.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
            // The fallback runs only when startActivity throws, for example when no app handles
            // the scheme.
            if (ServiceLocator.get(AddressService::class.java).isWxInstall) {
                launchMiniProgram(
                    context, skuId,
                    shareCode
                )
            } else {
                openAppMarket(context)
            }
        }
    }

    private fun launchMiniProgram(context: Context, skuId: String, shareCode: String? = null) {
        ServiceLocator.get(AddressService::class.java)
            .openWeChatMiniProgram(context, "item-pages/pages/item/index?entityid=8000&skuid=" + skuId + "&hserecomkey=" + shareCode, null)
    }

    private fun openAppMarket(context: Context) {
        try {
            val uri = Uri.parse("market://details?id=com.quarinex.ss")
            val intent = Intent(Intent.ACTION_VIEW, uri)
            // NEW_TASK lets this start from a non-Activity context. A failure is only logged.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 复制文本内容
     */
    fun kwCopyText(context: Context?, str: String?) {
        if (context != null) {
            val clipboardManager =
                context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // The text serves as both label and content. The clip is set even for null or empty
            // text, but the toast shows only for non-empty text.
            val clipData = ClipData.newPlainText(str, str)
            clipboardManager.setPrimaryClip(clipData)
            if (TextUtils.isEmpty(str)) {
                return
            }
            KwCommonUtils.showToast(context, "复制成功")
        }
    }

    /**
     * 拦截添加微信页面链接，跳转至微信小程序
     */
    fun jumpMMZAddGuideTeacherProgram(context: Context?, url: String?): Boolean {
        // All three checks must pass: the URL starts with the add-wechat prefix, WeChat is
        // installed, and the context is an Activity. Otherwise the method returns false, so the
        // caller handles the URL itself. Because only the prefix is compared, query strings after
        // it still match.
        if (url != null && url.startsWith("https://w.shop.example/earn-bei/add-wechat") && ServiceLocator.get(
                AddressService::class.java).isWxInstall && context is Activity
        ) {
            //拦截微信小程序跳转
            var pagePath: String? = null
            try {
                // The path always refers to the fixed base link, not the incoming url, encoded as
                // UTF-8 in refererH5. If encoding throws, pagePath stays null.
                pagePath = String.format(
                    Locale.CHINA,
                    "/pages/mall-index/index?refererH5=%s",
                    URLEncoder.encode("https://w.shop.example/earn-bei/add-wechat", "UTF-8")
                )
            } catch (e: UnsupportedEncodingException) {
            }
            ServiceLocator.get(AddressService::class.java).openWeChatMiniProgram(context, pagePath, null)
            // true tells the caller the link has been consumed.
            return true
        }
        return false
    }
}
