/*
 * Collects numeric codes, result-status strings and URL templates for the search module. Base URLs
 * are private and joined with paths as compile-time constants; templates carry %s slots that
 * java.util formatting fills in order of appearance. The nested interfaces and classes only group
 * constants.
 */
package app.search.track;

public class SearchConstants {
    public interface VersionConstants {
        /**
         * VERSION_A and VERSION_B hold the same string, so an equality check cannot tell them
         * apart.
         */
        String VERSION_A = "v20250930";
        String VERSION_B = "v20250930";
    }

    /**
     * Codes are plain ints; some share digits (e.g. 104 and 1040) but are distinct values, while
     * CODE_4_B below equals CODE_4.
     */
    public static final int CODE_8 = 8;
    public static final int CODE_80 = 80;
    public static final int CODE_9 = 9;
    public static final int CODE_10 = 10;
    public static final int CODE_11 = 11;
    public static final int CODE_12 = 12;
    public static final int CODE_13 = 13;
    public static final int CODE_100 = 100;
    public static final int CODE_101 = 101;
    public static final int CODE_103 = 103;
    public static final int CODE_104 = 104;
    public static final int CODE_1040 = 1040;
    public static final int CODE_131 = 131;
    public static final int CODE_1310 = 1310;
    public static final int CODE_105 = 105;
    public static final int CODE_1050 = 1050;
    public static final int CODE_701 = 701;

    public static final int CODE_1060 = 1060;

    public static final int CODE_107 = 107;
    public static final int CODE_108 = 108;
    public static final int CODE_129 = 129;
    public static final int CODE_130 = 130;
    public static final int CODE_132 = 132;
    public static final int CODE_133 = 133;
    public static final int CODE_134 = 134;
    public static final int CODE_135 = 135;
    public static final int CODE_136 = 136;
    public static final int CODE_137 = 137;
    public static final int CODE_138 = 138;
    public static final int CODE_139 = 139;
    public static final int CODE_140 = 140;
    public static final int CODE_141 = 141;
    public static final int CODE_142 = 142;
    public static final int CODE_1420 = 1420;
    public static final int CODE_143 = 143;
    public static final int CODE_1430 = 1430;
    public static final int CODE_144 = 144;
    public static final int CODE_1440 = 1440;
    public static final int CODE_145 = 145;
    public static final int CODE_146 = 146;
    public static final int CODE_147 = 147;
    public static final int CODE_148 = 148;
    public static final int CODE_1480 = 1480;
    public static final int CODE_149 = 149;
    public static final int CODE_1490 = 1490;
    /**
     * VALUE_8000 and VALUE_1 are strings, so compare them with equals, not against the int codes.
     */
    public static final String VALUE_8000 = "8000";
    public static final int CODE_40 = 40;
    /**
     * Each base URL ends in a slash, so the paths appended to it start without one.
     */
    private static final String CMS_BASE_URL = "https://cms.mallhub.example/";
    private static final String W_BASE_URL = "https://w.mallhub.example/";
    private static final String SO_BASE_URL = "https://so.mallhub.example/";
    private static final String CATEGORY_BASE_URL = "https://category2.mallhub.example/";
    /**
     * SO_ALT_BASE_URL holds the same string as SO_BASE_URL.
     */
    private static final String SO_ALT_BASE_URL = "https://so.mallhub.example/";
    public static final String VALUE_1 = "1";
    public static final String ARTICLE_DETAIL_URL = "https://article.mallhub.example/detail/";

    // ==================== API接口 ====================
    public static final String TOP_SEARCH_NAV_URL = CATEGORY_BASE_URL + "category/GetTopSearchNav";
    /**
     * Each concatenation of constants is a compile-time constant that Java inlines into calling
     * classes, so changing a base URL needs those callers recompiled.
     */
    public static final String SEARCH_NAV_DETAIL_URL = CATEGORY_BASE_URL + "category/GetSearchNavDetail";
    public static final String BRAND_JSON_URL = CMS_BASE_URL + "publish/996/brand.json";
    public static final String HOTWORD_JSON_URL = CMS_BASE_URL + "publish/982/config/hotword.json";
    public static final String CHANNEL_SEARCH_PAGE_URL = CMS_BASE_URL + "publish/996/channelSearchPage.json";

    // ==================== 文章相关 ====================
    public static final String ARTICLE_DETAIL_HTML_URL = "http://article.babyhub.example/detail/%s.html";

    // ==================== 试用/预售相关 ====================
    public static final String TRIAL_REPORT_URL =
            W_BASE_URL + "trial/immediateStart/reportDetail?reportId=%s&activityId=%s&skuId=%s";
    /**
     * TRIAL_REPORT_URL above takes reportId, activityId and skuId in that order; this template
     * takes a single id in the file name.
     */
    public static final String PRESALE_ITEM_URL =
            W_BASE_URL + "presale/item/%s.html";

    // ==================== 拼团相关 ====================
    public static final String GROUP_DETAIL_URL =
            W_BASE_URL + "group-buy/group-detail.html?id=%s&ruleid=%s";
    /**
     * Takes four values in order: id, entityid, channelid, ruleid; GROUP_DETAIL_URL takes only id
     * and ruleid.
     */
    public static final String GROUP_DETAIL_ENTITY_URL =
            W_BASE_URL + "group-buy/group-detail.html?id=%s&entityid=%s&channelid=%s&refresh=no&ruleid=%s";

    // ==================== ResultStatus ====================

    public interface ResultStatus {
        /**
         * Statuses are negative numbers held as strings, so a status is matched with equals, e.g.
         * "-1".equals(status).
         */
        String STATUS_MINUS_1 = "-1";
        String STATUS_MINUS_2 = "-2";
        String STATUS_MINUS_3 = "-3";
    }

    public static final int CODE_117 = 117;
    public static final int CODE_118 = 118;
    public static final int CODE_119 = 119;
    public static final int CODE_1 = 1;
    public static final int CODE_2 = 2;
    public static final int CODE_3 = 3;
    public static final int CODE_4 = 4;
    public static final int CODE_111 = 111;
    /**
     * Equal to CODE_4, so the two cannot both be case labels in one switch.
     */
    public static final int CODE_4_B = 4;
    public static final int CODE_5 = 5;
    public static final int CODE_6 = 6;
    public static final int CODE_7 = 7;

    // ==================== SearchUrls ====================

    public static class SearchUrls {
        /**
         * Has no %s slot and is used as is.
         */
        public static final String HISTORY_URL =
                W_BASE_URL + "my-history/home?naviType=4";
        /**
         * Takes skuid, entityid and entityname in order; formatting inserts values verbatim, so a
         * name with spaces or & must be URL-encoded first.
         */
        public static final String SCAN_BUY_INFO_URL =
                W_BASE_URL + "scan-buy/info.html?skuid=%s&entityid=%s&entityname=%s";
        public static final String YUER_SEARCH_URL =
                "https://life.mallhub.example/h5/search-yuer?searchKey=%s";

        public static final String ACTIVE_RESULT_URL =
                W_BASE_URL + "so/home/result/active?key=%s&storeid=%s&entityid=%s&refresh=no";
        public static final String RENT_RESULT_URL =
                W_BASE_URL + "so/home/result/rent?key=%s&entityid=%s&categoryid=%s&navcategoryids=%s&refresh=no";
        public static final String ZB_PRODUCT_DETAIL_URL =
                "https://w.mallhub.example?cmd=zbproductdetail&skuid=%s";
        /**
         * Argument order is entityid then skuid, the reverse of SCAN_BUY_INFO_URL, so switching
         * templates needs the arguments reordered.
         */
        public static final String SCAN_BUY_PRODUCT_URL =
                W_BASE_URL + "scan-buy/info.html?cmd=kwstoreproduct&entityid=%s&skuid=%s";
    }

    // ==================== StoreUrls ====================

    public static class StoreUrls {
        public static final String STORE_INFO_URL = "https://w.mallhub.example?cmd=kwstoreInfo&code=%s&name=%s";
        public static final String SHOP_URL = W_BASE_URL + "shop/shop.html?storeid=%s&shopid=%s";
        public static final String POP_URL = W_BASE_URL + "pop/pop.html?popid=%s";
        /**
         * The first %s follows the fixed text 55_ inside metaattrs, so the caller passes only the
         * rest of that value, then brandName.
         */
        public static final String PRODUCT_SEARCH_URL =
                SO_ALT_BASE_URL + "result/product?metaattrs=55_%s&brandName=%s";
        public static final String STORE_INDEX_URL =
                W_BASE_URL + "store/index.html?code=%s&cmd=kwstoreInfo";
        /**
         * Only the user path segment is a slot; the appcode value is fixed in the template.
         */
        public static final String USER_LIFE_URL =
                "https://life.mallhub.example/v/user/%s?appcode=YOUR_APP_CODE";
    }
}
