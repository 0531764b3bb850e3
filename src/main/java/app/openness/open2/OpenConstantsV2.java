package app.openness.open2;

import java.util.List;

import kotlin.Metadata;

import kotlin.collections.CollectionsKt;

@Metadata(k = 1, mv = {1, 5, 1}, d1 = "\0\u001c\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0010\u000e\n\u0002\b\u0010\n\u0002\u0010 \n\u0002\b\u0005\b\u00c6\u0002\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002R\u000e\u0010\u0003\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\u0005\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\u0006\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\u0007\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\b\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\t\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\n\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\u000b\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\f\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\r\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\u000e\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\u000f\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\u0010\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\u0011\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\u0012\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\u0013\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u0017\u0010\u0014\u001a\b\u0012\u0004\u0012\u00020\u00040\u0015\u00a2\u0006\b\n\0\u001a\u0004\b\u0016\u0010\u0017R\u0017\u0010\u0018\u001a\b\u0012\u0004\u0012\u00020\u00040\u0015\u00a2\u0006\b\n\0\u001a\u0004\b\u0019\u0010\u0017\u00a8\u0006\u001a", d2 = {"Lcom/quarinex/kwmoduleopenness/open2/OpenConstantsV2;",
        "", "()V", "HOME_MODULE_ALERT_V2", "", "HOME_MODULE_BANNER_V2", "HOME_MODULE_BUTTON_V2",
        "HOME_MODULE_CHANNEL2_V2", "HOME_MODULE_CHANNEL_V2", "HOME_MODULE_PLACE_HOLDER_V2", "HOME_MODULE_POOL_V2",
        "HOME_MODULE_SEARCH_V2", "HOME_MODULE_SHORTCUT_V2", "HOME_MODULE_TAB_V2", "HOME_MODULE_TOP_BANNER_V2",
        "TAB_COMMODITY_POOL_V2", "TAB_FANS", "TAB_HOT", "TAB_PRODUCT", "TAB_RECOMMEND", "supportModulesV2", "",
        "getSupportModulesV2", "()Ljava/util/List;", "supportTabs", "getSupportTabs", "kwmoduleopenness_release"}, xi = 48)
public final class OpenConstantsV2 {
    public static final OpenConstantsV2 INSTANCE = new OpenConstantsV2();

    public static final String HOME_MODULE_POOL_V2 = "0";

    public static final String HOME_MODULE_ALERT_V2 = "1";

    public static final String HOME_MODULE_BANNER_V2 = "2";

    public static final String HOME_MODULE_BUTTON_V2 = "3";

    public static final String HOME_MODULE_CHANNEL2_V2 = "4";

    public static final String HOME_MODULE_CHANNEL_V2 = "7";

    public static final String HOME_MODULE_PLACE_HOLDER_V2 = "8";

    public static final String HOME_MODULE_SEARCH_V2 = "-1";

    public static final String HOME_MODULE_SHORTCUT_V2 = "-2";

    public static final String HOME_MODULE_TAB_V2 = "-3";

    public static final String HOME_MODULE_TOP_BANNER_V2 = "-4";

    public static final String TAB_COMMODITY_POOL_V2 = "1";

    public static final String TAB_PRODUCT = "4";

    public static final String TAB_RECOMMEND = "5";

    public static final String TAB_FANS = "2";

    public static final String TAB_HOT = "3";

    private static final List<String> supportModulesV2 = CollectionsKt.listOf(new String[]{HOME_MODULE_POOL_V2, HOME_MODULE_ALERT_V2, HOME_MODULE_BANNER_V2, HOME_MODULE_BUTTON_V2, HOME_MODULE_CHANNEL2_V2, HOME_MODULE_CHANNEL_V2, HOME_MODULE_SEARCH_V2, HOME_MODULE_SHORTCUT_V2, HOME_MODULE_TAB_V2, HOME_MODULE_TOP_BANNER_V2});

    private static final List<String> supportTabs = CollectionsKt.listOf(new String[]{TAB_COMMODITY_POOL_V2, TAB_FANS, TAB_HOT, TAB_PRODUCT, TAB_RECOMMEND});

    public final List<String> getSupportModulesV2() {
        return supportModulesV2;
    }

    public final List<String> getSupportTabs() {
        return supportTabs;
    }

    private OpenConstantsV2() {
    }
}
