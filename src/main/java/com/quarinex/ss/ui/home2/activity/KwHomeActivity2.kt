/*
 * Hosts the home screen: it draws behind the system bars, asks HomeViewModel to preload index data
 * and fetch launch config, then stacks a splash fragment over an index fragment built from that
 * config's tabs. onConfirm later reveals the home container and removes the splash. Links from the
 * launch intent or from onNewIntent wait until the view model reports the environment ready, then
 * are decoded and routed only if they carry a dotted host or a cmd parameter. Leaving by back
 * takes two presses within two seconds.
 */
package com.quarinex.ss.ui.home2.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.quarinex.appshell.R
import com.quarinex.appshell.R.id as ViewIds
import com.quarinex.component.router.RouterLauncher
import com.quarinex.ss.ui.base.BaseActivity
import com.quarinex.ss.ui.home2.fragment.KwOpenIndexFragment
import com.quarinex.ss.ui.home2.fragment.KwSplashFragment
import com.quarinex.ss.util.StringFormatUtils
import com.quarinex.ss.util.ToastUtils
import com.quarinex.component.base.exts.setVisible
import com.quarinex.component.recommend.util.videomanager.KwRmdVideoSharePlayerManager
import com.quarinex.ss.ui.home2.util.KwHomeUtils
import app.home.KWAppOpenReport
import home.viewmodel.HomeViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.net.URLDecoder

class KwHomeActivity2 : BaseActivity() {

    private val homeContainer by lazy {
        findViewById<FrameLayout>(ViewIds.fl_home_container)
    }

    private val mHomeViewModel by lazy { ViewModelProvider(this).get(HomeViewModel::class.java) }

    private var mCanFinish = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        var flag = WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
        window?.addFlags(flag)
        window?.navigationBarColor = Color.WHITE
        window?.decorView?.let { decorView ->
            var option = decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // xor flips the light-status-bar bit, so it ends up set only if it was clear
                // before this line.
                option = option xor View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            }
            window?.decorView?.systemUiVisibility = option
        }

        setContentView(R.layout.activity_home_2020)
        KwRmdVideoSharePlayerManager.facade.rebindLifecycle(this)
        initView()
        mHomeViewModel.preloadIndexData()
        // On recreation the fragment manager restores both fragments itself, so adding them again
        // would duplicate them; the launch link is also not handled a second time.
        if (savedInstanceState == null) {
            showIndexFragment()
            handleIntent(intent)
        }
    }

    override fun applyStatusBarStyle() {
    }

    private fun showIndexFragment() {
        // The fragments are added only once the config arrives; null data or a null tab list gives
        // the index fragment an empty list.
        mHomeViewModel.queryHomeConfig { mmzLaunchData ->
            supportFragmentManager.beginTransaction().
            add(
                ViewIds.fl_splash_container,
                KwSplashFragment.getInstance(),
                TAG_SPLASH_FRAGMENT
            ).
            add(
                ViewIds.fl_home_container,
                KwOpenIndexFragment.getInstance(
                    mmzLaunchData?.tab ?: emptyList()
                ),
                TAG_INDEX_FRAGMENT
            ).
            commit()
        }
    }

    /**
     * Only the splash is removed by its tag; the index fragment under it stays.
     */
    fun onConfirm() {
        setVisible(homeContainer)
        KwHomeUtils.removeFragment(supportFragmentManager, TAG_SPLASH_FRAGMENT)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        handleIntent(intent)
    }

    private fun handleIntent(intent: Intent?) {
        val readyLiveData = mHomeViewModel.getEnvironmentReadyLiveData()
        // The first emission detaches every observer this activity has on the LiveData, so each
        // link is routed at most once.
        readyLiveData.observe(this, Observer {
            readyLiveData.removeObservers(this@KwHomeActivity2)
            // A push opens the launcher with its link in "key_push_jump_url" instead of the data.
            val data = intent?.data ?: intent?.getStringExtra("key_push_jump_url")?.let { Uri.parse(it) }
            if (data != null) {
                handleDeepLink(data)
            }
        })
    }

    override fun isSwipeBackEnabled(): Boolean = false

    private fun dispatchBackPressed(): Boolean = false

    override fun onBackPressed() {
        if (dispatchBackPressed()) {
            return
        }

        // Example: a press at 0 s sets the flag and shows the toast, a press at 1.5 s finishes the
        // activity, but a press at 2.5 s only shows the toast again.
        if (!mCanFinish) {
            mCanFinish = true
            ToastUtils.showResToast(this, R.string.quit)

            // lifecycleScope cancels this reset when the activity is destroyed.
            lifecycleScope.launch {
                delay(2000)
                mCanFinish = false
            }
        } else {
            super.onBackPressed()
        }
    }


    private fun initView() {
    }

    fun initData() {
    }

    fun handleDeepLink(data: Uri?) {
        if (data == null) {
            return
        }
        val uri = data.toString()
        // A malformed percent escape makes decode throw, so the raw string is kept.
        var decodeUri = try { URLDecoder.decode(uri, "UTF-8") } catch (e: IllegalArgumentException) { uri }
        val host = data.host
        val cmd = StringFormatUtils.getUrlQueryParam(decodeUri, "cmd")
        // 仅处理带域名的链接或带 cmd 参数的链接
        if ((!TextUtils.isEmpty(host) && host!!.indexOf(".") > 0) || !TextUtils.isEmpty(cmd)) {
            KWAppOpenReport.INSTANCE.quarinexReport(decodeUri)
            val scheme = StringFormatUtils.getUrlQueryParam(decodeUri, "scheme")
            // 未指定 scheme 时默认使用 https
            val stdScheme = if (scheme.isNullOrEmpty()) "https" else scheme
            decodeUri = StringFormatUtils.prefixNonHttpScheme(decodeUri, stdScheme)
            RouterLauncher.openUrl(this, decodeUri)
        }
    }

    companion object {

        const val TAG_SPLASH_FRAGMENT = "tag_splash_fragment"
        const val TAG_INDEX_FRAGMENT = "tag_index_fragment"

        /**
         * JvmOverloads gives Java callers overloads without the optional arguments; a jumpUrl
         * becomes the intent data, so it is routed by handleIntent once the environment is ready.
         */
        @JvmStatic
        @JvmOverloads
        fun startActivity(context: Context, cmd4Tab:String? = null, jumpUrl:String? = null) {
            val intent = Intent(context, KwHomeActivity2::class.java)
            if (cmd4Tab != null) {
                intent.putExtra("fragment", cmd4Tab)
            }
            if (jumpUrl != null) {
                intent.data = Uri.parse(jumpUrl)
            }
            context.startActivity(intent)
        }
    }

}
