/*
 * Hosts a web page inside a fragment and runs a native title bar around it, driven by callbacks
 * the fragment sends through WebviewListener. The naviType query parameter of the launch url picks
 * one of five header modes. bindViews applies that mode after resetHeaderUi has put the header
 * back to its defaults. The fragment is added under FRAGMENT_TAG, and back, share, refresh, url
 * and WebView lookups all find it by that tag. Page titles are cached per url, title-config JSON
 * restyles the header, and in NAVI_TYPE_COMPELS scroll offsets fade the header in. Many listener
 * callbacks do nothing or return fixed values, and the two blank modes skip most header updates.
 */
package com.quarinex.component.h5

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.webkit.GeolocationPermissions
import android.webkit.JsPromptResult
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.alibaba.fastjson.JSON
import com.haiziwang.base.ServiceLocator
import com.quarinex.component.R
import com.quarinex.component.base.KidBaseActivity
import com.quarinex.component.base.exts.hide
import com.quarinex.component.function.net.KidException
import com.quarinex.component.router.RouterLauncher
import com.quarinex.component.util.AppPrefs
import com.quarinex.component.util.ImageQrBean
import com.quarinex.component.util.KwCommonUtils
import com.quarinex.component.util.StatusBarUtil
import com.quarinex.component.util.StringUtil
import com.quarinex.component.view.floatview.DragFloatViewHelper
import com.tencent.mm.opensdk.modelbiz.WXInvoiceAuthInsert
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import app.component.core.AppContainer
import app.track.AddressService
import org.json.JSONObject

/**
 * Open so that subclasses can swap the layout, the header binding, the share visibility rule and
 * the inner fragment.
 */
open class KidH5Activity : KidBaseActivity(), View.OnClickListener, KidH5Fragment.WebviewListener {

    private var mTvTitle: TextView? = null
    private var mIvClose: ImageView? = null
    private var mIvBack: ImageView? = null
    protected var mIvRightTv: TextView? = null
    private var mIvRightTv1: TextView? = null
    private var mIvRightTv2: TextView? = null
    private var mIvShare: ImageView? = null
    private var mIvRight1: ImageView? = null
    private var mIvRight2: ImageView? = null
    /**
     * Title color for the scrolled-in header in NAVI_TYPE_COMPELS, taken from gradualTitleColor
     * and applied by onScrollChanged2 once the page scrolls past 300.
     */
    private var lastColor: String? = null
    /**
     * Main color from the last title config, restored by resetTitleColor when the page scrolls
     * back toward the top.
     */
    private var firstColor: String? = null
    /**
     * Color most recently applied by setTitleColor, so resetTitleColor can skip repainting when
     * firstColor is already showing.
     */
    private var currentTextColor: String? = null
    private var loadUrl: String? = null
    /**
     * Starts as NAVI_TYPE_NORMAL's value, and initNaviType replaces it in onCreate before any view
     * is bound.
     */
    private var naviType = 1
    /**
     * Set only by applyTitleConfig in NAVI_TYPE_COMPELS; when true, onScrollChanged2 fades the
     * title in step with the background instead of keeping it opaque.
     */
    private var hideTitle = false
    var i = 0
    /**
     * Title per url, kept in insertion order so getPageTitle can fall back to the newest entry;
     * putting a new title for a url already present keeps that url's old position.
     */
    private val history: MutableMap<String, String?> = LinkedHashMap()
    private var mTitle: String? = null

    /**
     * Returns the activity so that further calls can be chained.
     */
    fun updateTitleText(title: String?): KidH5Activity {
        mTvTitle?.text = title
        return this
    }

    /**
     * These header views are typed nullable: a layout without one of these ids leaves it null, and
     * every use goes through ?. so it is skipped.
     */
    private val topView by lazy { findViewById<View?>(R.id.web_title_bg) }
    private val topView1 by lazy { findViewById<ConstraintLayout?>(R.id.title_view) }
    private val mIvBackTopView by lazy { findViewById<ImageView?>(R.id.iv_h5_back) }
    private val mIvCancelTopView by lazy { findViewById<ImageView?>(R.id.iv_h5_cancel) }
    private val line by lazy { findViewById<View?>(R.id.title_bottom_line) }
    private val fake by lazy { findViewById<View?>(R.id.fake_view) }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The mode is resolved from the launch url before super.onCreate and before the layout is
        // bound, so bindViews already sees the final naviType.
        loadUrl = intent.getStringExtra("key_web_url")
        initNaviType(loadUrl)
        super.onCreate(savedInstanceState)
        setContentView(getLayoutId())
        setupFloatView()
    }

    // Binds the header views, then attaches the floating view for the original url
    private fun setupFloatView() {
        bindViews()
        DragFloatViewHelper.attachWithCondition(this, findViewById(R.id.fl_container), loadUrl)
    }

    override fun applyStatusBarStyle() {
        StatusBarUtil.setTransparentStatusBarForView(this, null)
    }

    private fun initNaviType(url: String?) {
        var targetUrl = url
        if (targetUrl == null) {
            targetUrl = loadUrl
        }
        naviType = getNavType(targetUrl)
    }

    private fun getNavType(url: String?): Int {
        var type = NAVI_TYPE_NORMAL
        try {
            val naviTypeStr = StringUtil.getQueryParameter(url, "naviType")
            if (naviTypeStr != null) {
                when (naviTypeStr) {
                    "2" -> type = NAVI_TYPE_GRADUALLY
                    "3" -> type = NAVI_TYPE_COMPELS
                    "4" -> type = NAVI_TYPE_BLANK
                    "5" -> type = NAVI_TYPE_BLANK_NO_BACK
                }
            }
        } catch (e: Exception) {
            // ignore
        }
        return type
    }

    protected open fun getLayoutId(): Int {
        return R.layout.activity_h5_page_2
    }

    /**
     * True only in NAVI_TYPE_COMPELS; it gates both the transparent start of the header and the
     * scroll fading.
     */
    protected open fun onComplete(): Boolean {
        return naviType == NAVI_TYPE_COMPELS
    }

    fun isBlankPage(): Boolean {
        return naviType == NAVI_TYPE_BLANK
    }

    fun isBlankPageNoBack(): Boolean {
        return naviType == NAVI_TYPE_BLANK_NO_BACK
    }

    private fun isGradully(): Boolean {
        return naviType == NAVI_TYPE_GRADUALLY
    }

    /**
     * Puts every header view back to its default, so a rebind after a mode change does not keep
     * the previous mode's alpha or visibility. The right-side actions stay hidden until
     * setRightAction or setShareEnabled shows them.
     */
    private fun resetHeaderUi() {
        mTvTitle?.text = ""
        topView?.setBackgroundResource(R.color.transparent)
        topView?.alpha = 1f
        topView1?.alpha = 1f
        val layoutParams = topView1?.layoutParams
        layoutParams?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        topView1?.visibility = View.VISIBLE
        mIvBackTopView?.visibility = View.VISIBLE
        mIvCancelTopView?.visibility = View.GONE
        line?.visibility = View.VISIBLE
        fake?.visibility = View.VISIBLE

        mIvShare?.visibility = View.GONE
        mIvRightTv?.visibility = View.GONE
        mIvRight1?.visibility = View.GONE
        mIvRightTv1?.visibility = View.GONE
        mIvRight2?.visibility = View.GONE
        mIvRightTv2?.visibility = View.GONE
    }

    /**
     * Runs again from onUrlIntercepted whenever the mode changes. View lookup and mode styling sit
     * inside the try, so an exception there is printed and the fragment is still attached
     * afterwards.
     */
    protected open fun bindViews() {
        try {
            mTvTitle = findViewById(R.id.tv_h5_title)
            mIvClose = findViewById(R.id.iv_h5_cancel)
            mIvRightTv = findViewById(R.id.iv_h5_right_tv)
            mIvRightTv1 = findViewById(R.id.iv_h5_right_tv_1)
            mIvRightTv2 = findViewById(R.id.iv_h5_right_tv_2)
            mIvShare = findViewById(R.id.iv_h5_share)
            mIvRight1 = findViewById(R.id.iv_h5_right_1)
            mIvRight2 = findViewById(R.id.iv_h5_right_2)
            mIvShare?.setOnClickListener(this)
            mIvClose?.setOnClickListener(this)
            mIvBack = findViewById(R.id.iv_h5_back)
            mIvBack?.setOnClickListener(this)
            
            resetHeaderUi()

            // The compelled mode starts with the whole header transparent, and onScrollChanged2
            // brings it in as the page scrolls.
            if (onComplete()) {
                StatusBarUtil.setDarkMode(this)
                line?.visibility = View.GONE
                topView1?.alpha = 0f
                topView?.alpha = 0f
                fake?.visibility = View.GONE
            } else if (isBlankPage()) {
                StatusBarUtil.setDarkMode(this)
                line?.visibility = View.GONE
                fake?.visibility = View.GONE
            } else if (isBlankPageNoBack()) {
                mIvBackTopView?.hide()
                StatusBarUtil.setDarkMode(this)
                line?.visibility = View.GONE
                fake?.visibility = View.GONE
            } else if (isGradully()) {
                StatusBarUtil.setDarkMode(this)
                line?.visibility = View.GONE
                fake?.visibility = View.INVISIBLE
                val params = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    StatusBarUtil.getStatusBarHeight() + resources.getDimensionPixelOffset(R.dimen.main_tab_height)
                )
                if (fake != null) {
                    fake?.layoutParams = params
                }
            } else {
                // The normal mode uses light status bar styling, and the spacer keeps the header
                // height so the page content starts below the bar.
                StatusBarUtil.setLightMode(this)
                val params = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    StatusBarUtil.getStatusBarHeight() + resources.getDimensionPixelOffset(R.dimen.main_tab_height)
                )
                fake?.layoutParams = params
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // A fragment already registered under the tag is reused, so rebinding after a mode change
        // does not add a second web fragment.
        var baseFragment = supportFragmentManager.findFragmentByTag(FRAGMENT_TAG)
        if (baseFragment == null) {
            baseFragment = createInnerFragment(intent.extras)
            supportFragmentManager.beginTransaction()
                .add(R.id.fl_container, baseFragment, FRAGMENT_TAG)
                .addToBackStack(null)
                .commit()
        }
    }
    
    /**
     * Hook with KidH5Fragment as the default and this activity as its listener. The tag lookups in
     * this class act only on a KidH5Fragment, so a different type turns back handling, share,
     * refresh and the WebView getters into no-ops or null results.
     */
    protected open fun createInnerFragment(bundle: Bundle?): Fragment {
        return KidH5Fragment.getInstance(bundle, this)
    }

    /**
     * The back arrow closes the activity outright in NAVI_TYPE_BLANK; in every other mode it goes
     * through onBackPressed, so the fragment handles it.
     */
    override fun onClick(view: View?) {
        if (view == null) return
        val id = view.id
        if (id == R.id.iv_h5_share) {
            openFragmentShare()
        } else if (id == R.id.iv_h5_cancel) {
            finish()
        } else if (id == R.id.iv_h5_back) {
            if (isBlankPage()) {
                finish()
            } else {
                onBackPressed()
            }
        }
    }

    protected fun sendFragmentMessage() {
        val fragment = supportFragmentManager.findFragmentByTag(FRAGMENT_TAG)
        if (fragment is KidH5Fragment) {
            fragment.sendMessage()
        }
    }
    
    private fun openFragmentShare() {
        val fragment = supportFragmentManager.findFragmentByTag(FRAGMENT_TAG)
        if (fragment is KidH5Fragment) {
            fragment.openShare(0)
        }
    }

    /**
     * Back presses go to the fragment when it is a KidH5Fragment; the default behavior runs only
     * when it is not.
     */
    override fun onBackPressed() {
        val fragment = supportFragmentManager.findFragmentByTag(FRAGMENT_TAG)
        if (fragment is KidH5Fragment) {
            fragment.onBackPressed()
        } else {
            super.onBackPressed()
        }
    }

    protected fun refreshFragment() {
        val fragment = supportFragmentManager.findFragmentByTag(FRAGMENT_TAG)
        if (fragment is KidH5Fragment) {
            fragment.onRefresh()
        }
    }

    fun getCurrentUrl(): String? {
        val fragment = supportFragmentManager.findFragmentByTag(FRAGMENT_TAG)
        return if (fragment is KidH5Fragment) fragment.getCurrentUrl() else null
    }

    /**
     * Audio mode is on when the url contains "kwaudio=1"; for example ".../play?kwaudio=1" turns
     * it on, and a null url turns it off.
     */
    override fun onPageStarted2(view: WebView?, url: String?) {
        val isAudioPage = url != null && url.contains("kwaudio=1")
        ServiceLocator.locator(AddressService::class.java).setAudioMode(this, isAudioPage)
    }

    /**
     * The audio mode is worked out again from the WebView's current url on every resume; it is
     * false when the fragment, the WebView or the url is missing.
     */
    override fun onResume() {
        super.onResume()
        val fragment = supportFragmentManager.findFragmentByTag(FRAGMENT_TAG)
        var isAudioPage = false
        
        if (fragment is KidH5Fragment) {
            val webview = fragment.getWebview()
            val url = webview?.url
            isAudioPage = webview != null && url != null && url.contains("kwaudio=1")
        }
        
        ServiceLocator.locator(AddressService::class.java).setAudioMode(this, isAudioPage)
    }

    /**
     * For a url seen before, the title cached by onTitleChanged is restored. The close button is
     * shown only while the WebView has back history.
     */
    override fun onPageFinished2(view: WebView?, url: String?) {
        if (isBlankPage() || isBlankPageNoBack()) return

        if (url != null && history.containsKey(url)) {
            mTitle = history[url]
            updateTitleText(mTitle)
        }

        if (view == null || !view.canGoBack()) {
            mIvClose?.visibility = View.GONE
        } else {
            mIvClose?.visibility = View.VISIBLE
        }
    }

    /**
     * The title is stored under the WebView's current url; when that url is null the text still
     * updates but nothing is cached.
     */
    override fun onTitleChanged(view: WebView?, title: String?) {
        if (isBlankPage() || isBlankPageNoBack()) return

        mTitle = title
        val url = view?.url
        if (url != null) {
            history[url] = title
        }
        updateTitleText(title)
    }

    override fun onLoadComplete2(view: WebView?) {
        if (isBlankPage() || isBlankPageNoBack()) return
        mIvShare?.isEnabled = true
    }

    override fun isRefreshEnabled(url: String?): Boolean {
        val disableDomains = AppContainer.getInstance()?.webviewProvider?.getDisableRefreshDomains()
        val matchedDomain = disableDomains?.firstOrNull { url != null && url.contains(it) }
        
        if (!matchedDomain.isNullOrEmpty()) return false
        return url == null || !url.contains("refresh=no")
    }

    /**
     * Visibility comes from the overridable setShareVisible, and the click listener is removed
     * whenever the icon is hidden.
     */
    override fun setShareEnabled(url: String?, enable: Boolean) {
        if (isBlankPage() || isBlankPageNoBack()) return
        val iv = mIvShare ?: return

        val visable = setShareVisible(url, enable)
        iv.setOnClickListener(if (visable) this else null)
        iv.visibility = if (visable) View.VISIBLE else View.GONE
    }

    /**
     * The default passes enable through unchanged; a subclass can decide by url instead.
     */
    override fun setShareVisible(url: String?, enable: Boolean): Boolean = enable

    /**
     * Passes an empty url, so an override of setShareVisible gets no page to decide by.
     */
    open fun setShareVisibleDefault(enable: Boolean) {
        setShareEnabled("", enable)
    }

    /**
     * Uses the cached title for the url; if that is null or empty, it takes the title of the last
     * entry in history. It returns "" when history is empty or the chosen title is null.
     */
    override fun getPageTitle(url: String?): String {
        var title = url?.let { history[it] }
        if (title.isNullOrEmpty()) {
            if (history.isNotEmpty()) {
                title = history.values.last()
            }
        }
        return title ?: ""
    }

    /**
     * Only urls starting with "http" are checked, which covers https too. When their naviType
     * differs from the current one, the mode switches and the header is reset and styled again,
     * while the existing fragment is kept. Always returns false.
     */
    override fun onUrlIntercepted(view: WebView?, s: String?): Boolean {
        if (s != null && s.startsWith("http")) {
            if (getNavType(s) != naviType) {
                initNaviType(s)
                setupFloatView()
            }
        }
        return false
    }

    override fun shouldBlockInitialLoad(view: WebView?, s: String?): Boolean = false

    override fun openFileChooser2(filePathCallback: ValueCallback<Uri?>?, acceptType: String?, capture: String?) {
        // do nothing
    }

    override fun onShowFileChooser2(webView: WebView?, filePathCallback: ValueCallback<Array<Uri>?>?, fileChooserParams: WebChromeClient.FileChooserParams?): Boolean {
        return true
    }

    override fun sendShareMessage(json: String?) {
        // do nothing
    }

    /**
     * Empty text returns without a toast. The text serves as both the clip label and the content.
     * A blank success or error message falls back to the string resources, and any exception shows
     * the failure toast.
     */
    override fun copyText2(text: String?, successMsg: String?, errorMsg: String?) {
        if (TextUtils.isEmpty(text)) return
        try {
            val clipboardManager = getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
            val clipData = ClipData.newPlainText(text, text)
            clipboardManager?.setPrimaryClip(clipData)
            val toastMsg = if (TextUtils.isEmpty(successMsg)) getString(R.string.text_copy_success) else successMsg
            KwCommonUtils.showToast(activityContext, toastMsg)
        } catch (e: Exception) {
            val toastMsg = if (TextUtils.isEmpty(errorMsg)) getString(R.string.text_copy_fail) else errorMsg
            KwCommonUtils.showToast(activityContext, toastMsg)
        }
    }

    override fun acceptShareImage2(json: String?) {
        // do nothing
    }

    /**
     * Each JSON from button0, button1 and button2 drives one text and icon pair; button0's icon is
     * the share icon slot.
     */
    override fun setRightAction(bundle: Bundle?) {
        if (isBlankPage() || isBlankPageNoBack()) return

        controlRightAction2(mIvRightTv, mIvShare, bundle?.getString("button0"))
        controlRightAction2(mIvRightTv1, mIvRight1, bundle?.getString("button1"))
        controlRightAction2(mIvRightTv2, mIvRight2, bundle?.getString("button2"))
    }

    override fun shouldOverrideUrl(view: WebView?, url: String?): Boolean = false

    /**
     * A non-empty title wins over the icon, and if neither is set the pair is hidden. optString
     * gives "" for missing keys, which the isNullOrEmpty checks treat as unset. Bad JSON or a bad
     * color is swallowed, and changes made before the throw stay; for example
     * {"title":"Help","titleColor":"#FF0000"} shows red "Help" text.
     */
    private fun controlRightAction2(textV: TextView?, imgV: ImageView?, json: String?) {
        if (TextUtils.isEmpty(json) || textV == null || imgV == null) return

        try {
            val jsonObject = JSONObject(json!!)
            val title = jsonObject.optString("title")
            val titleColor = jsonObject.optString("titleColor")
            val icon = jsonObject.optString("icon")
            val link = jsonObject.optString("link")
            val method = jsonObject.optString("method")
            val methodAlways = jsonObject.optString("methodAlways")
            val clickLister = View.OnClickListener { v ->
                handleActionClick(link, this, method, methodAlways, v)
            }

            if (!title.isNullOrEmpty()) {
                textV.text = title
                if (!titleColor.isNullOrEmpty()) {
                    textV.setTextColor(Color.parseColor(titleColor))
                }
                textV.setOnClickListener(clickLister)
                textV.visibility = View.VISIBLE
                imgV.setOnClickListener(null)
                imgV.visibility = View.GONE
            } else if (!icon.isNullOrEmpty()) {
                // Clears the previous image so the slot does not keep the old icon while loadIcon
                // sets the new one.
                imgV.setImageResource(0)
                imgV.visibility = View.VISIBLE
                imgV.setOnClickListener(clickLister)
                loadIcon(icon, imgV)
                textV.setOnClickListener(null)
                textV.visibility = View.GONE
            } else {
                imgV.setOnClickListener(null)
                imgV.visibility = View.GONE
                textV.setOnClickListener(null)
                textV.visibility = View.GONE
            }
        } catch (e: Exception) {
            // ignore
        }
    }

    fun getWebview(): WebView? {
        val fragment = supportFragmentManager.findFragmentByTag(FRAGMENT_TAG)
        return if (fragment is KidH5Fragment) fragment.getWebview() else null
    }

    private fun loadIcon(icon: String?, iv: ImageView?) {
        KwCommonUtils.loadImage(this, icon, iv)
    }

    /**
     * The close button is shown only when "visiable" is exactly "1"; a missing value or any other
     * value hides it.
     */
    override fun controlLeftButton(bundle: Bundle?) {
        if (isBlankPage() || isBlankPageNoBack()) return

        val visiable = bundle?.getString("visiable")
        mIvClose?.visibility = if ("1" == visiable) View.VISIBLE else View.GONE
    }

    override fun openKnowledgeBox2() {
        // do nothing
    }

    override fun shouldClearHistory(): Boolean = false

    override fun getKwDanMuStatus(): Boolean = AppPrefs.isDanmuSwitch(this)

    override fun getKwGps(): String? = null

    override fun isWebviewBlocked(): Boolean = false
    
    open fun onResetWebView() {
        // do nothing
    }

    override fun getStoredItem(key: String?): String? = null

    /**
     * Only the keys "wx_is_install" and "wx_insert_card" do anything; every other key is ignored,
     * and getStoredItem always returns null.
     */
    override fun putItem(key: String?, value: String?) {
        if ("wx_is_install" == key) {
            checkWxInstall(value)
        } else if ("wx_insert_card" == key) {
            insertWxCard(value)
        }
    }

    /**
     * Any exception while looking up the app id is rethrown as KidException out of putItem. The
     * installed flag is sent back to the fragment together with the page's original value.
     */
    private fun checkWxInstall(value: String?) {
        if (value.isNullOrEmpty()) return
        var wxappid = ""
        try {
            wxappid = ServiceLocator.locator(AddressService::class.java).thirdAccount.wxAppid
        } catch (e: Exception) {
            throw KidException("wxappid == null")
        }
        val wxApi: IWXAPI = WXAPIFactory.createWXAPI(this, wxappid, true)
        wxApi.registerApp(wxappid)
        val fragment = supportFragmentManager.findFragmentByTag(FRAGMENT_TAG)
        if (fragment is KidH5Fragment) {
            fragment.callBackForWxInstall(wxApi.isWXAppInstalled, value)
        }
    }

    private fun insertWxCard(value: String?) {
        if (value.isNullOrEmpty()) return

        val array = value.split(",").toTypedArray()
        if (array.size != 2) return

        if (array[1].isNotEmpty()) {
            val fragment = supportFragmentManager.findFragmentByTag(FRAGMENT_TAG)
            if (fragment is KidH5Fragment) {
                fragment.setWxInsertCardMethodName(array[1])
            }
        }

        if (array[0].isEmpty()) return

        var wxappid = ""
        try {
            wxappid = ServiceLocator.locator(AddressService::class.java).thirdAccount.wxAppid
        } catch (e: Exception) {
            throw KidException("wxappid == null")
        }

        val wxApi: IWXAPI = WXAPIFactory.createWXAPI(this, wxappid)
        val req = WXInvoiceAuthInsert.Req()
        req.url = array[0]
        wxApi.sendReq(req)
    }

    override fun viewKnowledge(value: String?) {
        // do nothing
    }

    override fun grabBill(value: String?) {
        // do nothing
    }

    override fun openMiniProgram(bundle: Bundle?) {
        // do nothing
    }

    /**
     * The value is ignored; every call simply asks the address service to open WeChat.
     */
    override fun openWeixinUrl(value: String?) {
        val addressService = ServiceLocator.locator(AddressService::class.java)
        addressService.openWeChat()
    }

    override fun clearActivityId(value: String?) {
        // do nothing
    }

    override fun getActivityID(): String? = null

    override fun getPhone(): String? = null

    override fun onWebviewDestroy() {
        // do nothing
    }

    /**
     * The JSON is parsed with fastjson into TitleConfig and applied only outside the blank modes.
     * Parse and color errors are swallowed, possibly after part of the config was already applied.
     */
    override fun setTitleConfig(json: String?) {
        if (!json.isNullOrEmpty() && !isBlankPage() && !isBlankPageNoBack()) {
            try {
                applyTitleConfig(JSON.parseObject(json, TitleConfig::class.java))
            } catch (e: Exception) {
                // ignore
            }
        }
    }

    /**
     * The main color tints every header control in every mode, and each mode then takes its own
     * background fields. NAVI_TYPE_COMPELS saves gradualTitleColor for the scrolled state and
     * hides the header background, and it changes title hiding only when gradualBgColor is set.
     */
    private fun applyTitleConfig(titleConfig: TitleConfig?) {
        if (topView1 == null || titleConfig == null) return

        firstColor = titleConfig.mainColor
        setTitleColor(titleConfig.mainColor)
        val titleText = titleConfig.titleText
        if (titleText != null) {
            mTvTitle?.text = titleText
        }
        when (naviType) {
            NAVI_TYPE_NORMAL -> {
                mTvTitle?.visibility = if (!titleConfig.isHideTitle) View.VISIBLE else View.GONE
                val defaultBgColor = titleConfig.defaultBgColor
                if (defaultBgColor != null) {
                    topView?.setBackgroundColor(Color.parseColor(defaultBgColor))
                }
            }
            NAVI_TYPE_GRADUALLY -> {
                mTvTitle?.visibility = if (!titleConfig.isHideTitle) View.VISIBLE else View.GONE
                val startBgColor = titleConfig.startBgColor
                val endBgColor = titleConfig.endBgColor
                if (!startBgColor.isNullOrEmpty() && !endBgColor.isNullOrEmpty()) {
                    val drawable = GradientDrawable(
                        GradientDrawable.Orientation.LEFT_RIGHT,
                        intArrayOf(Color.parseColor(startBgColor), Color.parseColor(endBgColor))
                    )
                    topView?.background = drawable
                }
            }
            NAVI_TYPE_COMPELS -> {
                lastColor = titleConfig.gradualTitleColor
                mTvTitle?.visibility = View.VISIBLE
                val gradualBgColor = titleConfig.gradualBgColor
                if (!gradualBgColor.isNullOrEmpty()) {
                    topView?.setBackgroundColor(Color.parseColor(gradualBgColor))
                    topView?.alpha = 0f
                    if (titleConfig.isHideTitle) {
                        hideTitle = true
                        topView1?.alpha = 0f
                        mTvTitle?.alpha = 0f
                    } else {
                        hideTitle = false
                        topView1?.alpha = 1f
                        mTvTitle?.alpha = 1f
                    }
                }
            }
        }
    }

    /**
     * Tints the title, back, close and all right-side icons and texts with one parsed color; an
     * invalid color string makes Color.parseColor throw to the caller.
     */
    private fun setTitleColor(color: String?) {
        if (color.isNullOrEmpty()) return

        currentTextColor = color
        val parseColor = Color.parseColor(color)
        mTvTitle?.setTextColor(parseColor)
        mIvBack?.setColorFilter(parseColor)
        mIvClose?.setColorFilter(parseColor)
        mIvRight2?.setColorFilter(parseColor)
        mIvRightTv2?.setTextColor(parseColor)
        mIvRight1?.setColorFilter(parseColor)
        mIvRightTv1?.setTextColor(parseColor)
        mIvShare?.setColorFilter(parseColor)
        mIvRightTv?.setTextColor(parseColor)
    }

    /**
     * Works only in onComplete mode. Above 300 the header is opaque and uses lastColor; below 20
     * the background is transparent and uses firstColor. In between the background alpha is
     * top/300, so top 150 gives 0.5, and the title follows that alpha only when hideTitle is set.
     */
    override fun onScrollChanged2(left: Int, top: Int, oldLeft: Int, oldTop: Int) {
        if (!onComplete()) return

        if (top > 300) {
            topView1?.alpha = 1f
            topView?.alpha = 1f
            mTvTitle?.alpha = 1f
            lastColor?.let { setTitleColor(it) }
        } else if (top < 20) {
            resetTitleColor()
            if (hideTitle) {
                topView1?.alpha = 0f
                mTvTitle?.alpha = 0f
            } else {
                topView1?.alpha = 1f
                mTvTitle?.alpha = 1f
            }
            topView?.alpha = 0f
        } else {
            resetTitleColor()
            if (hideTitle) {
                topView1?.alpha = top * 1f / 300
                mTvTitle?.alpha = top * 1f / 300
            } else {
                topView1?.alpha = 1f
                mTvTitle?.alpha = 1f
            }
            topView?.alpha = top * 1f / 300
        }
    }

    /**
     * Restores firstColor only when both colors are set and it is not already showing, so pages
     * without gradualTitleColor keep the main color and repeated scroll events do not repaint.
     */
    private fun resetTitleColor() {
        if (!TextUtils.isEmpty(lastColor)) {
            if (!TextUtils.isEmpty(firstColor)) {
                if (currentTextColor != firstColor) {
                    setTitleColor(firstColor)
                }
            }
        }
    }

    override fun handleNativeEvent(json: String?) {
        // do nothing
    }

    /**
     * Acts only in the two blank modes; in every other mode the call, including the one from
     * onLoadError, changes nothing.
     */
    override fun setTitleBarVisible(visible: Boolean) {
        if (isBlankPage() || isBlankPageNoBack()) {
            topView1?.visibility = if (visible) View.VISIBLE else View.GONE
        }
    }

    override fun setNavBarHidden(hidden: String?) {
        // do nothing
    }

    /**
     * The blank modes report the main_tab_height dimension instead of a measured value; the other
     * modes report the measured header height, which is 0 before layout.
     */
    override fun getTitleBarHeight(): Int {
        return if (topView1 == null) 0 else if (isBlankPage() || isBlankPageNoBack()) {
            resources.getDimensionPixelOffset(R.dimen.main_tab_height)
        } else {
            topView1?.height ?: 0
        }
    }

    override fun onLoadError() {
        setTitleBarVisible(true)
    }

    /**
     * Deferred until the activity is resumed, and ignored in every mode except NAVI_TYPE_NORMAL.
     * "1" shows the header and spacer with light status bar styling, and any other value hides
     * them with dark styling.
     */
    override fun setHeaderVisible(visibility: String?) {
        lifecycleScope.launchWhenResumed {
            if (isBlankPage() || isBlankPageNoBack() || onComplete() || isGradully()) return@launchWhenResumed
            val visible = "1" == visibility
            topView1?.visibility = if (visible) View.VISIBLE else View.GONE
            fake?.visibility = if (visible) View.VISIBLE else View.GONE
            if (visible) {
                StatusBarUtil.setLightMode(this@KidH5Activity)
            } else {
                StatusBarUtil.setDarkMode(this@KidH5Activity)
            }
        }
    }

    override fun refreshUrl(value: String?) {
        // do nothing
    }

    override fun invokeAppProvince2(impl: String?, provincId: String?) {
        // do nothing
    }

    override fun selectStore2(storeImpl: String?, json: String?) {
        // do nothing
    }

    /**
     * Returns the string "false", not a boolean.
     */
    override fun openKnowledgeLibrary(value: String?): String = "false"

    override fun showCustomView(view: View?, callback: WebChromeClient.CustomViewCallback?) {
        // do nothing
    }

    override fun hideCustomView() {
        // do nothing
    }

    override fun handleCustomEvent(jsonStr: String?) {
        // do nothing
    }

    override fun isContextMenuEnabled(): Boolean = false

    override fun onJsPrompt2(view: WebView?, message: String?, result: JsPromptResult?): Boolean = false

    override fun onPageReady() {
        // do nothing
    }

    override fun fetchGroupMemberInfo(value: String?): String? = null

    override fun saveImageBase64(value: String?) {
        // do nothing
    }

    override fun onGeolocationPrompt(origin: String?, callback: GeolocationPermissions.Callback?) {
        // do nothing
    }

    override fun saveHistoryPoolId(isNeedGetHistoryPoolId: Boolean, config: String?) {
        // do nothing
    }

    override fun saveImagesWithQr2(params: MutableList<ImageQrBean>?) {
        // do nothing
    }

    override fun getBabyInfo(): String = ""

    /**
     * The mode constants are distinct values, but naviType only ever holds one of them and is
     * compared with ==, never combined as flags.
     */
    companion object {
        private const val NAVI_TYPE_NORMAL = 1
        private const val NAVI_TYPE_GRADUALLY = 0x10
        private const val NAVI_TYPE_COMPELS = 0x100
        private const val NAVI_TYPE_BLANK = 0x1000
        private const val NAVI_TYPE_BLANK_NO_BACK = 0x10000

        private const val FRAGMENT_TAG = "h5_fragment_tag"

        /**
         * A link opens through the router; without one, method is loaded into the WebView.
         * methodAlways is loaded in both cases, after the first action.
         */
        private fun handleActionClick(link: String?, activity: KidH5Activity, method: String?, methodAlways: String?, v: View?) {
            if (!link.isNullOrEmpty()) {
                RouterLauncher.openUrl(activity, link)
            } else if (!method.isNullOrEmpty()) {
                val webview = activity.getWebview()
                webview?.loadUrl(method)
            }
            
            if (!methodAlways.isNullOrEmpty()) {
                val webview = activity.getWebview()
                webview?.loadUrl(methodAlways)
            }
        }

        /**
         * The bundle's extras are copied into the intent as they are; onCreate reads the page url
         * from "key_web_url".
         */
        @JvmStatic
        fun launch(context: Context, bundle: Bundle?) {
            val intent = Intent(context, KidH5Activity::class.java)
            if (bundle != null) {
                intent.putExtras(bundle)
            }
            context.startActivity(intent)
        }
    }
}
