/*
 * Shared keys, a route path and fragment names for the material-sharing screens; each value only
 * has to match wherever it is read back.
 */
package app.util;

public class ShareConstants {
    public final static String shareMaterialKey = "share_material";
    public final static String materialListKey = "material_list";
    public final static String socialShopMainPath = "/kids/social/shop/main";
    public final static String materialSquareKey = "materialsquare";
    public final static String shareMaterialFragmentName = "shareMaterialFragment";
    public final static String shareMaterialListFragmentName = "shareMaterialListFragment";
}
