/*
 * Keeps ready-made WebViews, each wrapped in its own MutableContextWrapper, so a screen can borrow
 * one, point it at its own Context, and hand it back later. init must run first: it stores the
 * application and fills one queue per WebViewStyle with two configured views. The style-based
 * acquire and release reuse blanked views from those queues. The URL-based pair instead parks a
 * detached view, page still loaded, in a one-entry LruCache keyed by URL. Returning a view resets
 * its base context to the application context, so the borrowing screen is no longer referenced.
 */
package com.quarinex.component.view.webview

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.content.MutableContextWrapper
import android.content.pm.PackageManager
import android.os.Build
import android.util.LruCache
import android.util.SparseArray
import android.view.ViewGroup
import android.webkit.WebSettings
import app.component.core.AppContainer
import com.quarinex.component.view.WebView
import java.util.Queue
import java.util.concurrent.LinkedBlockingQueue

object WebViewPools {
    /**
     * Set only by init; the fallback paths that build fresh views read it, so using them before
     * init throws UninitializedPropertyAccessException.
     */
    private lateinit var mApplication: Context
    /**
     * Keyed by WebViewStyle ordinal; every style needs a queue from init, or get returns null and
     * the poll and offer calls fail.
     */
    private val mWebViewPools = SparseArray<Queue<WebView>>()
    private val webViewCache = WebViewCache()

    fun init(application: Application) {
        this.mApplication = application

        // Each view gets its own wrapper so its base context can be swapped without touching the
        // other.
        WebViewStyle.values().forEach { style ->
            val webViewA = WebView(MutableContextWrapper(application))
            val webViewB = WebView(MutableContextWrapper(application))

            initWebSetting(webViewA)
            initWebSetting(webViewB)

            val queue = LinkedBlockingQueue<WebView>()

            queue.add(webViewA)
            queue.add(webViewB)
            mWebViewPools.put(style.ordinal, queue)
        }
    }

    fun acquire(activity: Context, url: String = ""): WebView {
        // A hit on the exact URL returns the view still showing that page. LruCache.remove reports
        // a null new value, so onEvicted does not send the view back to the pool.
        val webView = webViewCache.remove(url) ?: acquireFromPool()
        val context = webView.context
        if (context is MutableContextWrapper) {
            context.baseContext = activity
        }
        return webView
    }

    fun release(webView: WebView, url: String) {
        if (webView.context is MutableContextWrapper) {
            // Only a view attached to a ViewGroup is detached and cached; a detached view is
            // simply not kept. Unlike the style release, the page is not blanked, so a later
            // acquire with the same URL gets it as left.
            if (webView.parent != null && webView.parent is ViewGroup) {
                webView.clearHistory()
                (webView.parent as ViewGroup).removeView(webView)

                val context = webView.context
                if (context is MutableContextWrapper) {
                    context.baseContext = webView.context.applicationContext
                }
                // With capacity one, storing a different URL pushes the old entry out with a null
                // new value, so onEvicted does not pool it. Storing the same URL with another view
                // sends the replaced one to the NORMAL queue.
                webViewCache.put(url, webView)
            }
        }
    }

    fun acquire(activity: Context, style: WebViewStyle = WebViewStyle.NORMAL): WebView {
        // poll returns null on an empty queue; the context check then fails and a fresh view is
        // built, so a view is always returned.
        val webView = mWebViewPools.get(style.ordinal).poll()
        val context = webView?.context
        if (context is MutableContextWrapper) {
            context.baseContext = activity
            return webView
        }
        return WebView(MutableContextWrapper(mApplication)).apply {
            initWebSetting(this)
        }
    }

    fun release(webView: WebView, style: WebViewStyle = WebViewStyle.NORMAL) {
        if (webView.context !is MutableContextWrapper) return

        if (webView.parent != null && webView.parent is ViewGroup) {
            // Stop, swap the client so the old page's callbacks stop firing, then load an empty
            // page before pooling.
            webView.stopLoading()
            webView.webViewClient = BlankWebViewClient()
            webView.loadDataWithBaseURL("about:blank", "<html></html>", "text/html", "UTF-8", null)
            (webView.parent as ViewGroup).removeView(webView)

            // 将base context换回application context
            val context = webView.context
            if (context is MutableContextWrapper) {
                context.baseContext = webView.context.applicationContext
            }
            // The queue is unbounded, so views created on demand can grow the pool past two per
            // style.
            mWebViewPools.get(style.ordinal).offer(webView)
        }
    }

    private fun acquireFromPool(style: WebViewStyle = WebViewStyle.NORMAL): WebView {
        var webView = mWebViewPools.get(style.ordinal).poll()
        // A view built here joins the queue only once it is released.
        if (webView == null || webView.context !is MutableContextWrapper) {
            return WebView(MutableContextWrapper(mApplication)).apply {
                initWebSetting(this)
            }
        }

        return webView
    }

    private fun releaseToPool(view: WebView, style: WebViewStyle = WebViewStyle.NORMAL) {
        // Called only from cache replacement; it neither detaches the view nor resets its base
        // context.
        val context = view.context
        if (context is MutableContextWrapper) {
            view.webViewClient = BlankWebViewClient()
            view.loadDataWithBaseURL("about:blank", "<html></html>", "text/html", "UTF-8", null)
            mWebViewPools.get(style.ordinal).offer(view)
        }
    }

    @SuppressLint("SetJavaScriptEnabled", "JavascriptInterface")
    private fun initWebSetting(webView: WebView) {
        val settings = webView.settings

        settings.builtInZoomControls = false
        settings.javaScriptEnabled = true
        settings.setSupportZoom(true)

        settings.pluginState = WebSettings.PluginState.ON
        settings.blockNetworkImage = true
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH)

        settings.loadWithOverviewMode = true
        settings.useWideViewPort = true
        settings.databaseEnabled = true
        settings.setGeolocationEnabled(true)
        // getDir creates the folder under the app's private storage if it is missing.
        val dir = webView.context.getDir("database", Context.MODE_PRIVATE).path
        settings.setGeolocationDatabasePath(dir)
        settings.domStorageEnabled = true

        settings.savePassword = false

        settings.allowFileAccess = false
        settings.allowFileAccessFromFileURLs = false
        settings.allowUniversalAccessFromFileURLs = false

        settings.loadsImagesAutomatically = true
        // Prefixes the default agent, giving e.g. "Shop/42/Android/13/Pixel 7/" followed by the
        // stock string.
        settings.userAgentString = getUnique(webView.context) + settings.userAgentString

        webView.removeJavascriptInterface("searchBoxJavaBridge_")
        webView.removeJavascriptInterface("accessibility")
        webView.removeJavascriptInterface("accessibilityTraversal")

        settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
    }

    /**
     * Falls back to the fixed prefix when the container or its provider is absent, or the package
     * lookup throws NameNotFoundException.
     */
    private fun getUnique(context: Context): String {
        var ua = "exampleshop/android/"
        if (AppContainer.getInstance() == null || AppContainer.getInstance().webviewProvider == null) {
            return ua
        }
        try {
            val provider = AppContainer.getInstance().webviewProvider
            val appName = provider.userAgent
            val packageInfo = context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_CONFIGURATIONS)
            val stringBuilder = StringBuilder()
            if (!appName.isNullOrEmpty()) {
                stringBuilder.append(appName).append("/")
            }

            // versionCode is an Int, so this runs whenever packageInfo is non-null.
            packageInfo?.versionCode?.let {
                stringBuilder.append(packageInfo.versionCode).append("/")
            }
            stringBuilder.append("Android").append("/")

            if (!Build.VERSION.RELEASE.isNullOrEmpty()) {
                stringBuilder.append(Build.VERSION.RELEASE).append("/")
            }

            if (!Build.MODEL.isNullOrEmpty()) {
                stringBuilder.append(Build.MODEL).append("/")
            }

            ua = stringBuilder.toString()
        } catch (e: PackageManager.NameNotFoundException) {
        }

        return ua
    }

    /** Clears the pooled view's previous page callbacks: a client that only keeps links in the view. */
    private class BlankWebViewClient : android.webkit.WebViewClient()

    private class WebViewCache : LruCache<String, WebView>(1) {
        /**
         * LruCache calls this only from get on a miss, handing out a pooled or new view; put and
         * remove never call it.
         */
        override fun create(key: String): WebView {
            return createView(key)
        }

        override fun entryRemoved(evicted: Boolean, key: String, oldValue: WebView, newValue: WebView?) {
            onEvicted(evicted, key, oldValue, newValue)
        }

        protected fun createView(key: String): WebView {
            // 如果没有
            return acquireFromPool()
        }

        protected fun onEvicted(evicted: Boolean, key: String, oldValue: WebView?, newValue: WebView?) {
            // 被新webview替换掉的旧webview放回池中
            if (oldValue != newValue && newValue != null && oldValue != null) {
                releaseToPool(oldValue)
            }
        }
    }

    /**
     * Ordinals of these values key the pool queues.
     */
    enum class WebViewStyle {
        NORMAL, // 正常的
    }
}
