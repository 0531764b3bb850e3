/*
 * Finds the destination class for a route request and classifies it. start() loads the generated
 * tables by reflection and register() adds lookup providers. complete() then derives the key,
 * copies query values into the extras, looks the key up and sets the type, plus a new instance for
 * providers. Both lists are read and changed under the class lock.
 */
package core;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.quarinex.component.router.RouteActivityProvider;
import com.quarinex.router.AbstractRouter;
import com.quarinex.router.exception.NoRouteFoundException;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

import com.quarinex.router.RouteLoader;
import com.quarinex.router.RouteFinder;
import model.RouteRequest;

/**
 * The route tables: the generated KW$$KRoute$$ table of each module and the tables registered at
 * start. complete() finds a request's key (its cmd= parameter, else its path) and destination; the
 * extras get the link's query and the link itself (under AbstractRouter.encodedConstant).
 */
public final class RouteCenter {

    /**
     * Each module's table class is this prefix plus the module name, e.g. the prefix followed by
     * appshell.
     */
    private static final String TABLE_PREFIX = "com.quarinex.android.annotation.routes.KW$$KRoute$$";
    private static final String[] MODULES = {"appshell", "kwmodelvideoandimage", "kwmoduleflutter",
            "kwmoduleopenness", "kwmodulesearch", "materiallibrary"};

    private static final List<RouteFinder> finders = new ArrayList<>();
    private static final List<RouteActivityProvider> providers = new ArrayList<>();

    private RouteCenter() {
    }

    /**
     * Rebuilds only the table list, so registered providers stay. A table class missing from the
     * build is skipped; any other reflection failure aborts start and names the module.
     */
    public static synchronized void start(Context context, ThreadPoolExecutor executor) {
        finders.clear();
        for (String module : MODULES) {
            try {
                Object table = Class.forName(TABLE_PREFIX + module).getConstructor().newInstance();
                ((RouteLoader) table).loadInto();
                finders.add((RouteFinder) table);
            } catch (ClassNotFoundException e) {
                // the module is not in this build
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("route table of " + module, e);
            }
        }
    }

    /**
     * After this, complete() throws for every key until start() or register() runs again.
     */
    public static synchronized void reset() {
        finders.clear();
        providers.clear();
    }

    public static synchronized void register(RouteActivityProvider provider) {
        providers.add(provider);
    }

    public static void complete(Context context, RouteRequest request) {
        String path = request.getPath();
        Uri uri = Uri.parse(path);
        String key = path;
        // An opaque link such as mailto:x adds no extras and is looked up by its whole text.
        if (uri.isHierarchical()) {
            for (String name : uri.getQueryParameterNames()) {
                // Values already in the extras win over the link's query, so a caller's extra that
                // shares a query name is kept.
                if (!request.getExtras().containsKey(name)) {
                    request.getExtras().putString(name, uri.getQueryParameter(name));
                }
            }
            request.getExtras().putString(AbstractRouter.encodedConstant, path);
            String cmd = uri.getQueryParameter("cmd");
            if (!TextUtils.isEmpty(cmd)) {
                key = cmd;
            } else if (uri.getScheme() == null && uri.getPath() != null) {
                key = uri.getPath();
            }
        }
        request.setDestinationKey(key);
        Class<?> destination = find(key);
        if (destination == null) {
            throw new NoRouteFoundException("No route found for " + path);
        }
        request.setDestination(destination);
        // Anything that is neither an Activity nor either kind of Fragment is treated as a
        // provider and built with its public no-argument constructor. A failure there becomes
        // NoRouteFoundException.
        if (Activity.class.isAssignableFrom(destination)) {
            request.setType(RouteRequest.Type.ACTIVITY);
        } else if (android.app.Fragment.class.isAssignableFrom(destination)
                || androidx.fragment.app.Fragment.class.isAssignableFrom(destination)) {
            request.setType(RouteRequest.Type.FRAGMENT);
        } else {
            request.setType(RouteRequest.Type.PROVIDER);
            try {
                request.setProvider(destination.getConstructor().newInstance());
            } catch (ReflectiveOperationException e) {
                throw new NoRouteFoundException("No provider for " + path + ": " + e);
            }
        }
    }

    /**
     * Registered providers are asked first, in registration order, so they take precedence over
     * the generated tables. The first non-null class wins.
     */
    private static synchronized Class<?> find(String key) {
        for (RouteActivityProvider provider : providers) {
            Class<?> found = provider.getActivityClass(key);
            if (found != null) return found;
        }
        for (RouteFinder finder : finders) {
            Class<?> found = finder.kwFindValueByCmd(key);
            if (found != null) return found;
        }
        return null;
    }
}
