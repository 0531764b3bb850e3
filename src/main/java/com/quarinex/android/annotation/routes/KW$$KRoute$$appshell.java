/*
 * Maps six command strings to classes so a caller can turn a command into a class. loadInto
 * creates the map on its first call and fills it, and kwFindValueByCmd then reads it. loadInto
 * must run before any lookup, or kwFindValueByCmd reads a null map.
 */
package com.quarinex.android.annotation.routes;

import com.quarinex.component.h5.KwH5KeyboardActivity;
import com.quarinex.ss.ui.login.activity.KwAuthAssociatedAccountActivity;
import com.quarinex.ss.ui.login.activity.KwAuthMemberH5Activity;
import com.quarinex.ss.ui.mine.activity.InfoEditActivity;
import com.quarinex.ss.ui.mine.activity.KwAssociatedAccountActivity;
import com.quarinex.ss.ui.mine.activity.SettingActivity;

import com.quarinex.router.RouteLoader;

import java.util.HashMap;
import java.util.Map;

import com.quarinex.router.RouteFinder;

public class KW$$KRoute$$appshell implements RouteLoader, RouteFinder {

    /**
     * Created by loadInto and null until then; later calls to loadInto reuse the same map.
     */
    private Map<String, Class> routes;

    @Override
    public void loadInto() {

        if (routes == null) {
            routes = new HashMap<>();
        }

        routes.put("kwaccountlink", KwAssociatedAccountActivity.class);
        routes.put("kwauthmemberh5", KwAuthMemberH5Activity.class);
        routes.put("kwauthwxlink", KwAuthAssociatedAccountActivity.class);
        routes.put("kwh5keyboard", KwH5KeyboardActivity.class);
        routes.put("kwsetting", SettingActivity.class);
        routes.put("kwusercenter", InfoEditActivity.class);

    }

    @Override
    public Class kwFindValueByCmd(String cmd) {
        return routes.get(cmd);
    }
}
