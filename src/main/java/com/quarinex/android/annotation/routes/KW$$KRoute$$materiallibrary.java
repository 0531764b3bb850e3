/*
 * Maps six command strings to classes from the material library. loadInto fills the map, and
 * kwFindValueByCmd returns the mapped class or null.
 */
package com.quarinex.android.annotation.routes;

import com.quarinex.materiallibrary.activity.MMZShareMaterialPostActivity;
import com.quarinex.materiallibrary.activity.MaterialProductListActivity;
import com.quarinex.materiallibrary.activity.MaterialSquareActivity;
import com.quarinex.materiallibrary.fragment.MaterialProductListFragment;
import com.quarinex.materiallibrary.fragment.MaterialSelectPicShareFragment;
import com.quarinex.materiallibrary.fragment.MaterialSquareFragment;

import com.quarinex.router.RouteLoader;

import java.util.HashMap;
import java.util.Map;

import com.quarinex.router.RouteFinder;

public class KW$$KRoute$$materiallibrary implements RouteLoader, RouteFinder {

    private Map<String, Class> routes;

    @Override
    public void loadInto() {

        if (routes == null) {
            routes = new HashMap<>();
        }

        // This key is one literal string, so a command must match it exactly, leading slash
        // included, because HashMap does no prefix or path matching.
        routes.put("/kids/social/shop/main", MaterialSquareFragment.class);
        routes.put("material_list", MaterialProductListActivity.class);
        routes.put("materialsquare", MaterialSquareActivity.class);
        // Keys mix camelCase and snake_case, and lookups are case-sensitive, so callers need the
        // exact spelling.
        routes.put("shareMaterialFragment", MaterialSelectPicShareFragment.class);
        routes.put("shareMaterialListFragment", MaterialProductListFragment.class);
        routes.put("share_material", MMZShareMaterialPostActivity.class);

    }

    @Override
    public Class kwFindValueByCmd(String cmd) {
        return routes.get(cmd);
    }
}
