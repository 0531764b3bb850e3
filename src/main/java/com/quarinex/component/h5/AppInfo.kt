package com.quarinex.component.h5

import android.content.Context
import android.webkit.WebView
import androidx.fragment.app.Fragment
import app.component.core.AppContainer
import org.json.JSONObject

/**
 * The web pages' way into the app: a link with a native route (cmd=...) opens that screen through
 * the app's router; native events reach the page as DOM events.
 */
object AppInfo {

    /** True when the router opened a native screen for the url, so the page must not load it. */
    fun intercept(context: Context, url: String?, eventId: Int): Boolean {
        if (url.isNullOrEmpty()) return false
        val router = AppContainer.getInstance()?.router ?: return false
        return router.kwOpenRouter(context, url, eventId)
    }

    /** Fires `eventName` on the page's window with eventData as the event's detail. */
    fun dispatchWebEvent(fragment: Fragment, webView: WebView?, eventName: String, eventData: String?) {
        if (!fragment.isAdded || webView == null) return
        webView.loadUrl("javascript:window.dispatchEvent(new CustomEvent(" + JSONObject.quote(eventName)
                + ",{detail:" + JSONObject.quote(eventData ?: "") + "}))")
    }
}
