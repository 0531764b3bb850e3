/*
 * Maps route strings to the Activity classes a router should start. The table is filled once by
 * the constructor through registerRoutes, and after that it is only read through getActivityClass.
 */
package com.quarinex.ss.internal;

import android.app.Activity;

import com.example.kwmodulesearch.activity.key.KwSearchSelfPopActivity;
import com.example.kwmodulesearch.activity.result.KwMixedSearchResultActivity;
import com.quarinex.applogin.activity.LoginActivity;
import com.quarinex.applogin.activity.LoginHasRegisterActivity;
import com.quarinex.applogin.activity.LoginSuccessActivity;
import com.quarinex.applogin.activity.ResetPasswordActivity;
import com.quarinex.component.router.RouteActivityProvider;
import com.quarinex.moduleupdate.activity.UpdateActivity;
import com.quarinex.ss.ui.h5.CutScreenH5Activity;
import com.quarinex.ss.ui.h5.H5Activity;
import com.quarinex.ss.ui.h5.WebShareActivity;
import com.quarinex.ss.ui.home2.activity.KwHomeActivity2;
import com.quarinex.ss.ui.mine.activity.KwAssociatedAccountActivity;

import java.util.HashMap;

public class ActivityRouteTable implements RouteActivityProvider {

    /**
     * A lookup for a route that was never registered returns null from HashMap.get, and the caller
     * receives that null unchanged.
     */
    private HashMap<String, Class<? extends Activity>> activityMap = new HashMap<>();

    public ActivityRouteTable() {
        registerRoutes();
    }

    @Override
    public Class<? extends Activity> getActivityClass(String route) {
        return activityMap.get(route);
    }

    private void registerRoutes() {
        // This route maps to the base Activity class itself rather than to a concrete screen.
        activityMap.put("openminip", Activity.class);

        activityMap.put("kwh5", H5Activity.class);
        activityMap.put("kwh5_share", WebShareActivity.class);

        // Keys are unique, so putting the same route twice would silently replace the earlier
        // class. Separate routes may still share a class: "reset_password" and "modifypwd" both
        // open ResetPasswordActivity.
        activityMap.put("login", LoginActivity.class);
        activityMap.put("reset_password", ResetPasswordActivity.class);

        activityMap.put("kwstorekeysearch", KwSearchSelfPopActivity.class);

        activityMap.put("kwmixsearchresult", KwMixedSearchResultActivity.class);

        activityMap.put("kwcmdupdate", UpdateActivity.class);

        activityMap.put("kwhome", KwHomeActivity2.class);
        activityMap.put("kwcutscreen", CutScreenH5Activity.class);
        activityMap.put("kwaccountlink", KwAssociatedAccountActivity.class);
        activityMap.put("modifypwd", ResetPasswordActivity.class);
        activityMap.put("kwhasregister", LoginHasRegisterActivity.class);
        activityMap.put("kwsuccessregister", LoginSuccessActivity.class);
    }

}
