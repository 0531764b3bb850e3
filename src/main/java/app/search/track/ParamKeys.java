/*
 * Holds string keys shared by the code that writes and the code that reads preferences and Intent
 * extras; only the value must match on both sides, so changing a value breaks lookups made with
 * the old string.
 */
package app.search.track;

/**
 * The first group has package access and serves as SharedPreferences keys in SearchPrefs:
 * SEARCH_HISTORY_WORD as a prefix joined directly to a caller key, and SEARCH_FORMAT as a boolean
 * read with default false despite its 0/1 note.
 */
public class ParamKeys {

    // ==================== 样式/配置 ====================
    static final String SEARCH_FORMAT = "search_format";  // 0旧样式  1新的样式
    // 首页默认的搜索词
    static final String SEARCH_DEFAULT_HOT_WORD = "search_default_hot_word_new";
    // 历史搜索词
    static final String SEARCH_HISTORY_WORD = "search_history_word_new";

    // ==================== 导航/分类 ====================
    static final String SEARCH_CATEGORY = "search_category";
    /**
     * Package-private like the keys above, so only code in app.search.track can use it.
     */
    static final String SEARCH_BRAND_LIST = "search_brand_list"; // 品牌列表返回的数据
    static final String SEARCH_SUB_CATEGORY = "search_sub_category"; // 二级子分类
    // ==================== Intent 参数 Key ====================
    public static final String INVENTORY_FLAG = "inventoryFlag";
    /**
     * From here the keys are public so other packages can put and read Intent extras with the same
     * strings; values mix lowercase and camelCase (LABEL_TAG_ID), and extra names are matched
     * case-sensitively.
     */
    public static final String BABY_INFO = "baby_info";
    public static final String CHANNEL_NAME = "channel_name";
    public static final String SEARCH_PAGE_SOURCE = "search_page_source";
    public static final String SALE_PIC = "sale_pic";
    public static final String STORE_ID = "storeid";
    public static final String CHANNEL_SOURCE = "channelsource"; // 渠道
    public static final String SKU_META_ATTRS = "skumetaattrs";
    public static final String NAVIGATION_CODE = "navigationcode";
    public static final String PM_TYPE = "pmtype";
    public static final String PM_FROM = "pmfrom";
    public static final String SHOP_NAME = "shopname";
    public static final String IS_SEARCH_ACTIVITY = "is_search_activity";
    public static final String NEW_H5_WINDOW = "new_h5_window";   // 是否打开 新窗口
    public static final String SHOP_ID = "shopid";
    public static final String STORE_BRAND_ENCOURAGE = "storeBrandEncourage";  // 跳转 门店品牌
    // 积分签到
    public static final String SIGN_RULE_ID = "signruleid";
    public static final String SIGN_TASK_ID = "signtaskid";
    public static final String SIGN_TASK_SN = "signtasksn";
    public static final String SEARCH_HOT_SEARCH_INFO = "search_hot_search_info";
    public static final String SEARCH_TYPE_NAME = "search_type_name";
    public static final String SEARCH_TYPE_COUNT = "search_type_count";
    public static final String NAV_CATEGORY_IDS = "navcategoryids";

    /**
     * Several values equal query parameter names in SearchConstants templates, e.g. categoryid and
     * navcategoryids in RENT_RESULT_URL and storeid in ACTIVE_RESULT_URL.
     */
    public static final String CATEGORY_ID = "categoryid";
    public static final String BUS_TYPE = "bustype";
    public static final String PROMOTION_ID = "promotionid";
    public static final String LABEL_TAG_ID = "labelTagId";

    public static final String COUPON_ID = "couponid";
    // ==================== 搜索 Key ====================
    public static final String SHOW_WX_SHARE = "show_wx_share"; //是否使用外部分享微信
    public static final String EVENT_ID = "eventid"; //活动ID
    public static final String KEY_FROM = "key_from";
    /**
     * The value is the generic word type, so any other extra named type in the same Intent would
     * overwrite it.
     */
    public static final String TYPE = "type";
    public static final String MIX_SEARCH = "elrinix";
    public static final String SEARCH_TYPE = "searchtype";
    public static final String SEARCH_REQUEST = "search_request";
    public static final String KEYWORD = "keyword";
    public static final String DEFAULT_WORD = "defaultWord";
    public static final String DEFAULT_LINK = "defaultLink";
    public static final String DEFAULT_CNT_VALUE = "defaultCntvalue";
    public static final String KEY = "key";
    public static final String POP_ID = "popid";
    public static final String SELF_SHOP_ID = "selfshopid";
    public static final String SEARCH_PATH = "searchpath";
    public static final String CARD_ID = "cardid";  // 优惠券
    public static final String IDEA_ID = "ideaId";
    public static final String SEARCH_URL = "search_url";
    public static final String SEARCH_HAS_GLOBAL = "search_hasGlobal";  // 搜索结果是否全局

    public static final String SORT = "sort";

}
