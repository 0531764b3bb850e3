package core;

import java.util.ArrayList;
import java.util.List;

import template.IInterceptor;

/** The interceptors the router was built with, in the order they run. */
public final class ProxyCacheManager {

    public static final List<IInterceptor> interceptorList = new ArrayList<>();

    private ProxyCacheManager() {
    }
}
