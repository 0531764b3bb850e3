/*
 * Entry point that runs one-time initialization through RouterCore and hands out a lazily created
 * singleton once initialization has succeeded.
 */
package com.quarinex.router;

import android.app.Application;

import com.quarinex.router.exception.InitException;

public class Router extends AbstractRouter {

    private static volatile Router instance = null;

    /**
     * 基础库初始化
     */
    public static void init(Application application) {
        // Calls after a successful init do nothing; if RouterCore.initialize returned false, the
        // flag stays false and interceptors are not set up.
        if (!initialized) {
            logger = RouterCore.logger;
            logger.info("KRouter::", "Router init start.");
            initialized = RouterCore.initialize(application);
            if (initialized) {
                RouterCore.initInterceptors();
            }
            logger.info("KRouter::", "Router init over.");
        }
    }

    /**
     * 返回库的实例对象
     */
    public static Router getInstance() {
        if (!initialized) {
            throw new InitException("Router::Init::Invoke init(context) first!");
        } else {
            // Double-checked locking on the volatile field creates at most one instance.
            if (instance == null) {
                synchronized (Router.class) {
                    if (instance == null) {
                        instance = new Router();
                    }
                }
            }

            return instance;
        }
    }

}
