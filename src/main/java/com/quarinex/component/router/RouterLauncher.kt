/*
 * Opens a URL from a Context through the app container's router. Both entry points return silently
 * on a null context or a null or empty URL, and both wrap the URL in a WebParam bundle for the
 * "kwh5" route. openUrl tries the raw URL with eventId only when the context is a KidBaseActivity,
 * and falls back to "kwh5" when that call returns false. openH5 goes straight to "kwh5".
 */
package com.quarinex.component.router;

import android.content.Context;

import app.component.core.AppContainer;
import com.quarinex.component.base.KidBaseActivity;

import kotlin.jvm.JvmStatic;

/**
 * 路由跳转入口：优先按命令打开，失败时以H5页面打开
 */

object RouterLauncher {


    @JvmStatic
    @JvmOverloads
    fun openUrl(context: Context?, url: String?, eventId: Int = 0) {
        if (url.isNullOrEmpty()) {
            return@openUrl
        }
        if (context == null) {
            return@openUrl
        }
        val webParam = WebParam()
        webParam.setUrl(url)
        try {
            if (context !is KidBaseActivity) {
                AppContainer.getInstance().router.kwOpenRouter(context, "kwh5", webParam.toBundle())
                return@openUrl
            }
            val opened = AppContainer.getInstance().router.kwOpenRouter(context, url, eventId)
            if (!opened) {
                AppContainer.getInstance().router.kwOpenRouter(context, "kwh5", webParam.toBundle())
            }
        } catch (e: Exception) {
            // Router exceptions are printed and swallowed, so openUrl returns normally.
            e.printStackTrace()
        }

    }

    @JvmStatic
    fun openH5(context: Context?, url: String?) {
        if (url.isNullOrEmpty()) {
            return@openH5
        }

        if (context == null) {
            return@openH5
        }
        val webParam = WebParam()
        webParam.setUrl(url)
        try {
            AppContainer.getInstance().router.kwOpenRouter(context, "kwh5", webParam.toBundle())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
