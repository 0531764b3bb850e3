/*
 * Application entry point that prepares shared preferences and WebView storage while the context
 * is attached. During onCreate, only the main process shares one progress LiveData between
 * AppInitializer and AppLifecycle and registers both as lifecycle listeners. It then installs
 * shared components, which are needed before consent, and starts the listeners through notifyStart
 * once the stored policy flag reads "1". If the flag is absent, startup waits for onPolicyAgreed.
 * A process named after the package plus ":media" runs MediaInitializer instead.
 */
package com.quarinex.ss.app;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebView;

import app.init.InitStage;
import app.init.MainThreadLiveData;
import cache2.ConfigManager;
import com.quarinex.component.util.AppLogger;
import com.quarinex.component.util.KwCommonUtils;

/**
 * 应用入口：初始化APP各个子组件、分发应用生命周期回调。
 */
public class AppContext extends KWApplication {

    /** 隐私政策同意标记，值为 "1" 时表示已同意 */
    public static final String KEY_AGREE_POLICY = "key_has_agree_policy_20211214_v1";

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);

        // Initialized here, before onCreate, so the policy flag can be read later in onCreate.
        ConfigManager.SharedPrefs.init(this);

        configureWebViewDataDir();
    }

    /**
     * 解决9.0上多进程WebView的兼容问题
     */
    private void configureWebViewDataDir() {
        // 非主进程需要设置独立的WebView数据目录
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // Application.getProcessName exists only from API 28, which is why the version check
            // surrounds it.
            String processName = getProcessName();
            if (TextUtils.isEmpty(getPackageName())) return;
            if (TextUtils.equals(processName, getPackageName())) return;

            // Every process except the main one gets a WebView data directory suffix equal to its
            // own process name.
            WebView.setDataDirectorySuffix(processName);
        }

    }

    /**
     * Ensures notifyStart runs at most once per process, whether the flag is found at startup or
     * the user agrees later.
     */
    private boolean policyAgreed = false;

    /**
     * 用户在隐私政策弹窗点了同意：记下同意标记，然后开始初始化
     */
    public void onPolicyAgreed() {
        // The flag is written on every call, even when initialization has already started.
        ConfigManager.SharedPrefs.putString(KEY_AGREE_POLICY, "1");
        if (!policyAgreed) {
            policyAgreed = true;
            notifyStart();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        String mainPackage = getPackageName();
        String currProcessName = KwCommonUtils.getCurrentProcessName(this);

        if(TextUtils.equals(currProcessName,mainPackage)) {
            AppLogger.setAllEnabled(false);

            // 注册进度liveData
            MainThreadLiveData<InitStage> mainThreadLiveData = new MainThreadLiveData<>();
            AppInitializer.getInstance().setInitProgressLiveData(mainThreadLiveData);
            AppLifecycle.getInstance().setInitProgressLiveData(mainThreadLiveData);

            // 所有生命周期回调
            addListener(AppInitializer.getInstance());
            addListener(AppLifecycle.getInstance());

            // 各进程共用的组件先装好：同意隐私政策前显示的首页已经用到它们
            AppInitializer.initComponents(this);

            // 已同意隐私政策才开始初始化
            String clear = ConfigManager.SharedPrefs.getString(KEY_AGREE_POLICY, (String) null);
            // Any stored value other than "1", including the null default when nothing was saved,
            // leaves listener start-up waiting for onPolicyAgreed.
            if(TextUtils.equals("1",clear)) {
                policyAgreed = true;
                notifyStart();
            }
        }


        // 媒体子进程也要尽早初始化框架层
        if(TextUtils.equals(currProcessName,mainPackage+":media")) {
            // Runs regardless of the policy flag. The main-process block above never runs in this
            // process because the names differ.
            MediaInitializer.init(this);
        }


    }


}
