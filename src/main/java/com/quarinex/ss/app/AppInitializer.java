package com.quarinex.ss.app;

import android.app.Application;

import com.quarinex.appshell.R;
import com.quarinex.moduleupdate.KidModuleUpdater;
import com.quarinex.router.KwRouter;
import com.quarinex.ss.ui.home2.activity.KwHomeActivity2;

import app.component.core.AppContainer;
import app.init.InitStage;
import utils.PackageUtils;

/**
 * 应用初始化：同意隐私政策后，先于 AppLifecycle 运行，把各个组件的实现装进 AppContainer，
 * 建好路由（路由表、降级服务、拦截器、地址改写），并逐段上报初始化进度
 */
public class AppInitializer extends BaseAppLifecycle {

    private AppInitializer() {
    }

    private static class InstanceHolder {
        static AppInitializer INSTANCE = new AppInitializer();
    }

    public static AppInitializer getInstance() {
        return InstanceHolder.INSTANCE;
    }

    @Override
    public void onCreate() {
        postStage(InitStage.ACCOUNT);
        initComponents(getApplication());
        postStage(InitStage.INTERNAL);

        postStage(InitStage.FINISH_ALL);
    }

    /**
     * 各进程共用的组件：路由和 AppContainer 里的各个实现
     */
    static void initComponents(Application application) {
        KwRouter router = new KwRouter.Builder()
                .setApplication(application)
                .setScheme(PackageUtils.getLauncherActivityName(application))
                .setAppHomeActivityName(KwHomeActivity2.class.getName())
                .build();
        AppContainer.getInstance().setRouter(router);
        AppContainer.getInstance().setModuleUpdater(new KidModuleUpdater(R.drawable.update_ic_notification, R.string.app_name));
    }
}
