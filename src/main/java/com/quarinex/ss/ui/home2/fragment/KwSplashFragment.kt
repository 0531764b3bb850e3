/*
 * Chooses the splash path from the stored policy flag. A value of "1" goes straight to home;
 * anything else adds the consent fragment unless one with its tag already exists. On agreement it
 * tells the application, fires the server notice without waiting for it, and enters home at once.
 * Entering home marks the shared HomeViewModel ready and asks KwHomeActivity2 to continue.
 */
package com.quarinex.ss.ui.home2.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.home.api.KwHomeService
import cache2.ConfigManager
import com.quarinex.appshell.R
import com.quarinex.component.function.net.ApiClient
import com.quarinex.ss.app.AppContext
import com.quarinex.ss.ui.base.BaseFragment
import com.quarinex.ss.ui.home2.activity.KwHomeActivity2
import home.viewmodel.HomeViewModel
import kotlinx.coroutines.launch

/**
 * 闪屏：首次启动先让用户同意隐私政策（KwPermissionFragment2），同意后开始初始化并进入首页；
 * 已同意过的直接进入首页
 */
class KwSplashFragment : BaseFragment() {

    /**
     * Scoped to the activity, so this is the same HomeViewModel the host activity and its other
     * fragments get.
     */
    private val homeViewModel by lazy { ViewModelProvider(requireActivity()).get(HomeViewModel::class.java) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_splash, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (TextUtils.equals("1", ConfigManager.SharedPrefs.getString(AppContext.KEY_AGREE_POLICY, null))) {
            enterHome()
        } else if (childFragmentManager.findFragmentByTag(TAG_PERMISSION_FRAGMENT) == null) {
            childFragmentManager.beginTransaction()
                .add(R.id.fl_permission_container, KwPermissionFragment2.companion.newInstance { onAgree() }, TAG_PERMISSION_FRAGMENT)
                .commit()
        }
    }

    /**
     * 同意隐私政策：记下同意并开始初始化，告知服务端，然后进入首页
     */
    private fun onAgree() {
        (requireActivity().application as AppContext).onPolicyAgreed()
        // Launched in the activity's scope, so the request can outlive this fragment once
        // enterHome moves on; a failure is only printed and never blocks entering home.
        requireActivity().lifecycleScope.launch {
            try {
                ApiClient.create(KwHomeService::class.java).agreeAppPolicy(emptyMap())
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        enterHome()
    }

    private fun enterHome() {
        homeViewModel.markEnvironmentReady()
        (activity as? KwHomeActivity2)?.onConfirm()
    }

    companion object {
        const val TAG_PERMISSION_FRAGMENT = "tag_fragment_permission"

        @JvmStatic
        fun getInstance(): KwSplashFragment = KwSplashFragment()
    }
}
