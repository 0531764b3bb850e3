/*
 * Sets up the app's shared components and reports start-up progress. initComponents creates one
 * AddressServiceImpl and registers it with ServiceLocator. It then configures file transfer,
 * builds the router, and fills AppContainer with each module implementation, several of which take
 * the app code and device id from that same AddressServiceImpl. initComponents is static and
 * package-private, so MediaInitializer can call it too. onCreate runs on the single instance from
 * getInstance and posts ACCOUNT, INTERNAL and FINISH_ALL around the crash handler, root view,
 * launch tracking and notification setup.
 */
package com.quarinex.ss.app;

import android.app.Application;

import com.quarinex.fileupdownload.DefaultManagerFactory;
import com.quarinex.fileupdownload.KWFileUpDownloadApi;
import android.content.Context;

import com.haiziwang.base.ServiceLocator;
import com.quarinex.appshell.R;
import com.quarinex.component.feedback.KwGlobalFeedback;
import com.quarinex.component.function.abtest.ABSelector;
import com.quarinex.component.view.rootview.RootViewInstaller;
import com.quarinex.kibana2.KwKibanaer;
import com.quarinex.kwmoduleshare.KwShareManager;
import com.quarinex.moduleupdate.KidModuleUpdater;
import com.example.kwmodulesearch.SearchModuleCart;
import com.quarinex.router.KwRouter;
import com.quarinex.ss.account.AccountAuth;
import com.quarinex.ss.internal.AddressServiceImpl;
import com.quarinex.ss.internal.B2cDegradeServiceImpl;
import com.quarinex.ss.internal.OpenMiniProgramInterceptor;
import com.quarinex.ss.internal.SearchUrlRewriter;
import com.quarinex.ss.util.AppConstants;
import com.quarinex.ss.internal.WebviewProviderImpl;
import com.quarinex.ss.ui.exception.CrashHandler;
import com.quarinex.component.remindmsg.NotificationJumpActivity;
import com.quarinex.component.remindmsg.RemindConfig;
import com.quarinex.ss.ui.home2.activity.KwHomeActivity2;
import com.quarinex.ss.util.CookieManager2;
import com.quarinex.ss.util.ToastUtils;

import app.component.core.AppContainer;
import app.component.core.DelegatingAuthAccount;
import app.home.LaunchPeriodHelper;
import app.init.InitStage;
import app.toast.ToastProvider;
import app.track.AddressService;
import app.track.KwTrackProxy;
import app.track.TrackProxy;
import com.quarinex.component.function.net.HeadersAndCookiesProvider;
import utils.PackageUtils;

/**
 * 应用初始化：应用创建时就把各个组件的实现装进 AppContainer、建好路由（降级服务、拦截器、地址改写）；
 * 同意隐私政策后先于 AppLifecycle 运行，并逐段上报初始化进度
 */
public class AppInitializer extends BaseAppLifecycle {

    private AppInitializer() {
    }

    /**
     * Holder idiom: the JVM builds INSTANCE when getInstance first touches this class, and class
     * initialisation runs only once even with concurrent callers.
     */
    private static class InstanceHolder {
        static AppInitializer INSTANCE = new AppInitializer();
    }

    public static AppInitializer getInstance() {
        return InstanceHolder.INSTANCE;
    }

    @Override
    public void onCreate() {
        // ACCOUNT is posted before any work, INTERNAL after it, and FINISH_ALL last. When no live
        // data was set, postStage drops all three.
        postStage(InitStage.ACCOUNT);
        CrashHandler.install(getApplication());
        new RootViewInstaller.Builder().setApplication(getApplication()).build();
        new LaunchPeriodHelper().bindActivityLifeRecycle(getApplication());
        RemindConfig.getInstance().setJumpActivityClass(NotificationJumpActivity.class);
        postStage(InitStage.INTERNAL);

        postStage(InitStage.FINISH_ALL);
    }

    /**
     * 各进程共用的组件：路由和 AppContainer 里的各个实现
     */
    static void initComponents(Application application) {
        AddressServiceImpl addressService = new AddressServiceImpl(application);
        // Registered before everything else, so ServiceLocator lookups of AddressService, such as
        // the one in WeChatChecker.getShareKey, find this object. The same object also becomes the
        // container's app proxy.
        ServiceLocator.register(AddressService.class, addressService);
        KWFileUpDownloadApi.getInstance().setContext(application).setManagerFactory(new DefaultManagerFactory());
        // The launcher activity name serves as the router's scheme. Failed routes go to the
        // degrade service, paths pass through SearchUrlRewriter, and the mini-program interceptor
        // gets the WeChat app id.
        KwRouter router = new KwRouter.Builder()
                .setApplication(application)
                .setScheme(PackageUtils.getLauncherActivityName(application))
                .setAppHomeActivityName(KwHomeActivity2.class.getName())
                .setDegradeService(new B2cDegradeServiceImpl())
                .setPathReplaceService(new SearchUrlRewriter())
                .kwAddInterceptor(new OpenMiniProgramInterceptor(AppConstants.ThirdPartyKeys.WX_APP_ID))
                .build();
        // The router built above is passed in through setRouter. The app code and device id for
        // Kibana, tracking and sharing all come from the same addressService.
        AppContainer.getInstance()
                .setAppProxy(addressService)
                .setAuthAccount(new DelegatingAuthAccount.Builder().setAuthAccount(new AccountAuth()).build())
                .setWebviewProvider(new WebviewProviderImpl())
                .setClient(new HeadersAndCookiesProvider.Builder(application)
                        .cookies(CookieManager2.INSTANCE::generateHttpCookies).build())
                .setAbSelector(new ABSelector.Builder().build())
                .setGlobalFeedback(new KwGlobalFeedback())
                .setMaterialLibrary(addressService::getAppCode)
                .setKibanaer(new KwKibanaer.Builder().application(application).debug(false)
                        .appName(addressService.getAppCode()).deviceId(addressService.getDeviceId())
                        .traceUrlPath("trace").metricUrlPath("metric").build())
                .setRouter(router)
                .setTrackProxy(new KwTrackProxy(application).appId(TrackProxy.HZW_APP_ID).platformId(TrackProxy.HZW_PLAT_FORM_ID)
                        .guid(addressService.getDeviceId()).exposureSwitch(true).build())
                .setShare(new KwShareManager.Builder(application).setAppCode(addressService.getAppCode())
                        .setWechatConfig(AppConstants.ThirdPartyKeys.WX_APP_ID, R.drawable.icon_push)
                        .setQqConfig(AppConstants.ThirdPartyKeys.QQ_APP_ID, null).build())
                .setModuleUpdater(new KidModuleUpdater(R.drawable.icon_push, R.string.app_name))
                .setModuleCart(new SearchModuleCart())
                .setToast(new ToastProvider() {
                    @Override
                    public void show(Context context, CharSequence message) {
                        // A null message stays null; anything else is flattened with toString, so
                        // a styled SpannableString reaches the toast as plain text.
                        ToastUtils.showToast(context, message == null ? null : message.toString());
                    }

                    @Override
                    public void show(Context context, int messageRes) {
                        ToastUtils.showResToast(context, messageRes);
                    }
                });
    }
}
