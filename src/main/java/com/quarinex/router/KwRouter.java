package com.quarinex.router;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.quarinex.appshell.R;
import com.quarinex.component.base.Identifiable;
import com.quarinex.component.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

import core.CmdValueRegistry;
import core.ProxyCacheManager;
import function.IKWCmdValue;
import function.IKWRouter;
import kotlin.Metadata;
import service.DegradeService;
import service.PathReplaceService;
import template.IInterceptor;

/**
 * router 实现类
 */
@Metadata(k = 1, mv = {1, 5, 1}, d1 = "\0.\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u000b\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000e\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\b\n\u0002\b\u0002\u0018\u00002\u00020\u0001:\u0001\u000eB\u0005\u00a2\u0006\u0002\u0010\u0002J&\u0010\u0003\u001a\u00020\u00042\b\u0010\u0005\u001a\u0004\u0018\u00010\u00062\b\u0010\u0007\u001a\u0004\u0018\u00010\b2\b\u0010\t\u001a\u0004\u0018\u00010\nH\u0016J$\u0010\u0003\u001a\u00020\u00042\b\u0010\u0005\u001a\u0004\u0018\u00010\u00062\b\u0010\u000b\u001a\u0004\u0018\u00010\b2\u0006\u0010\f\u001a\u00020\rH\u0016\u00a8\u0006\u000f", d2 = {"Lcom/quarinex/router/KWRouter;", "Lcom/quarinex/component/function/router/IKWRouter;", "()V", "kwOpenRouter", "", "context", "Landroid/content/Context;", "cmd", "", "bundle", "Landroid/os/Bundle;", "url", "eventId", "", "Builder", "router_release"}, xi = 48)
public final class KwRouter implements IKWRouter {
    
    @Override
    public boolean kwOpenRouter(Context context, String cmd, Bundle bundle) {
        if ("login".equals(cmd)) {
            return Router.getInstance().kwOpenRouter(context, cmd, R.anim.slide_in_right, 0, bundle);
        } else {
            return Router.getInstance().kwOpenRouter(context, cmd, bundle);
        }
    }
    
    @Override
    public boolean kwOpenRouter(Context context, String url, int eventId) {
        String urlEventId = StringUtil.getQueryParameter(url, "eventid");
        if (urlEventId == null || urlEventId.length() == 0) {
            Integer resolvedId = null;
            if (eventId > 0) {
                resolvedId = eventId;
            } else if ((context instanceof Identifiable)) {
                resolvedId = ((Identifiable) context).provideId();
            }
            int id = resolvedId != null ? resolvedId.intValue() : 0;
            if (id > 0) {
                url = StringUtil.appendQueryParam(url, "eventid", String.valueOf(id));
            }
        }
        return Router.getInstance().kwOpenRouter(context, url);
    }
    
    @Metadata(k = 1, mv = {1, 5, 1}, d1 = "\0>\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0010\u000e\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010!\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\n\u0018\u00002\u00020\u0001B\u0005\u00a2\u0006\u0002\u0010\u0002J\u0006\u0010\u0011\u001a\u00020\u0012J\u0010\u0010\u0013\u001a\u00020\u00002\b\u0010\u0014\u001a\u0004\u0018\u00010\tJ\u000e\u0010\u0015\u001a\u00020\u00002\u0006\u0010\u0016\u001a\u00020\rJ\u0010\u0010\u0017\u001a\u00020\u00002\b\u0010\u0003\u001a\u0004\u0018\u00010\u0004J\u0010\u0010\u0018\u001a\u00020\u00002\b\u0010\u0005\u001a\u0004\u0018\u00010\u0006J\u0010\u0010\u0019\u001a\u00020\u00002\b\u0010\n\u001a\u0004\u0018\u00010\u000bJ\u0010\u0010\u001a\u001a\u00020\u00002\b\u0010\u000e\u001a\u0004\u0018\u00010\u000fJ\u0010\u0010\u001b\u001a\u00020\u00002\b\u0010\u0010\u001a\u0004\u0018\u00010\u0004R\u0010\u0010\u0003\u001a\u0004\u0018\u00010\u0004X\u0082\u000e\u00a2\u0006\u0002\n\0R\u0010\u0010\u0005\u001a\u0004\u0018\u00010\u0006X\u0082\u000e\u00a2\u0006\u0002\n\0R\u0014\u0010\u0007\u001a\b\u0012\u0004\u0012\u00020\t0\bX\u0082\u0004\u00a2\u0006\u0002\n\0R\u0010\u0010\n\u001a\u0004\u0018\u00010\u000bX\u0082\u000e\u00a2\u0006\u0002\n\0R\u0014\u0010\f\u001a\b\u0012\u0004\u0012\u00020\r0\bX\u0082\u0004\u00a2\u0006\u0002\n\0R\u0010\u0010\u000e\u001a\u0004\u0018\u00010\u000fX\u0082\u000e\u00a2\u0006\u0002\n\0R\u0010\u0010\u0010\u001a\u0004\u0018\u00010\u0004X\u0082\u000e\u00a2\u0006\u0002\n\0\u00a8\u0006\u001c", d2 = {"Lcom/quarinex/router/KWRouter$Builder;", "", "()V", "appHomeActivityName", "", "application", "Landroid/app/Application;", "cmdValues", "", "Lcom/quarinex/component/function/router/IKWCmdValue;", "degradeService", "Lcom/quarinex/router/facade/service/DegradeService;", "interceptors", "Lcom/quarinex/router/facade/template/IInterceptor;", "pathReplaceService", "Lcom/quarinex/router/facade/service/PathReplaceService;", "scheme", "build", "Lcom/quarinex/router/KWRouter;", "kwAddCmdValue", "cmdValue", "kwAddInterceptor", "interceptor", "setAppHomeActivityName", "setApplication", "setDegradeService", "setPathReplaceService", "setScheme", "router_release"}, xi = 48)
    public static final class Builder {
        private Application application;
        private String scheme;
        private final List<IInterceptor> interceptors = new ArrayList();
        private final List<IKWCmdValue> cmdValues = new ArrayList();
        private PathReplaceService pathReplaceService;
        private DegradeService degradeService;
        private String appHomeActivityName;
        
        public final KwRouter.Builder setAppHomeActivityName(String appHomeActivityName) {
            this.appHomeActivityName = appHomeActivityName;
            return this;
        }
        
        public final KwRouter.Builder setApplication(Application application) {
            this.application = application;
            return this;
        }
        
        public final KwRouter.Builder setScheme(String scheme) {
            this.scheme = scheme;
            return this;
        }
        
        /**
         * 添加一个命令值，为null时忽略
         */
        public final KwRouter.Builder kwAddCmdValue(IKWCmdValue cmdValue) {
            List<IKWCmdValue> list = this.cmdValues;
            if (cmdValue != null) {
                list.add(cmdValue);
            }
            return this;
        }
        
        /**
         * 添加一个拦截器
         */
        public final KwRouter.Builder kwAddInterceptor(IInterceptor interceptor) {
            this.interceptors.add(interceptor);
            return this;
        }
        
        /**
         * 设置一个处理 path 的处理器
         */
        public final KwRouter.Builder setPathReplaceService(PathReplaceService pathReplaceService) {
            this.pathReplaceService = pathReplaceService;
            return this;
        }
        
        /**
         * 设置降级处理 Service
         */
        public final KwRouter.Builder setDegradeService(DegradeService degradeService) {
            this.degradeService = degradeService;
            return this;
        }
        
        public final KwRouter build() {
            Application application2 = this.application;
            if (application2 == null) {
                throw new IllegalArgumentException("KWRouter::Builder::Application must be not null!".toString());
            }
            Router.init(application2);
            Router.setPathReplaceService(pathReplaceService);
            Router.setDegradeService(degradeService);
            RouterConfig.appHomeActivityName = appHomeActivityName;
            RouterConfig.launcherActivityName = scheme;
            for (IKWCmdValue cmdValue : cmdValues) {
                CmdValueRegistry.register(cmdValue);
            }
            ProxyCacheManager.interceptorList.addAll(interceptors);
            return new KwRouter();
        }
    }
}
