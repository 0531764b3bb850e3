/*
 * Collects string keys used to pass parameters for search, shop, coupon, promotion, sign-task and
 * sharing flows. Values are exact, case-sensitive strings: most are lowercase, but some are
 * camelCase or use underscores, so callers must use the constants instead of retyping them. Public
 * keys can be used anywhere. Keys without a modifier are visible only inside this package.
 */
package com.quarinex.kwmoduleopenness.util;

/**
 * Only static constants; nothing here is instantiated or changed at runtime.
 */
public class ParamKeys {
    /**
     * Lowercase values such as "couponid" must match the receiving side character for character.
     */
    public static final String COUPON_ID = "couponid";
    /**
     * camelCase value, unlike the lowercase keys around it.
     */
    public static final String LABEL_TAG_ID = "labelTagId";
    public static final String PROMOTION_ID = "promotionid";
    public static final String BUS_TYPE = "bustype";
    public static final String NAV_CATEGORY_IDS = "navcategoryids";
    public static final String CATEGORY_ID = "categoryid";
    /**
     * camelCase value as well, so it cannot be built by lowercasing its constant name.
     */
    public static final String INVENTORY_FLAG = "inventoryFlag";
    public static final String SEARCH_PAGE_SOURCE = "search_page_source";//搜索页面进入来源页面
    public static final String SIGN_RULE_ID = "signruleid";//规则ID
    public static final String SIGN_TASK_ID = "signtaskid";//任务ID
    public static final String SIGN_TASK_SN = "signtasksn";//任务customSn
    /**
     * Search keys mix prefixed forms ("search_...") and bare forms ("searchtype", "keyword") and
     * are not interchangeable.
     */
    public static final String SEARCH_HOT_SEARCH_INFO = "search_hot_search_info";//热门搜索信息
    public static final String SEARCH_TYPE_NAME = "search_type_name";
    public static final String SEARCH_TYPE_COUNT = "search_type_count";
    public static final String SHOP_ID = "shopid";//指定店铺Id
    public static final String CHANNEL_SOURCE = "channelsource";//渠道来源
    public static final String SKU_META_ATTRS = "skumetaattrs";
    public static final String NAVIGATION_CODE = "navigationcode";
    public static final String PM_TYPE = "pmtype";//参与营销活动类型
    public static final String PM_FROM = "pmfrom";
    public static final String SHOP_NAME = "shopname";
    public static final String IS_SEARCH_ACTIVITY = "is_search_activity";
    public static final String NEW_H5_WINDOW = "new_h5_window";
    /**
     * Package-private, like the other search keys without public below, so code outside this
     * package cannot use it.
     */
    static final String SEARCH_FORMAT = "search_format";
    public static final String CHANNEL_NAME = "channel_name";
    static final String SEARCH_DEFAULT_HOT_WORD_NEW = "search_default_hot_word_new";
    public static final String SALE_PIC = "sale_pic";
    public static final String STORE_BRAND_ENCOURAGE = "storeBrandEncourage";
    public static final String OPEN_MMZ_TAB_SET = "openMmzTabSet";
    public static final String BABY_INFO = "baby_info";//宝宝信息
    static final String SEARCH_HISTORY_WORD_NEW = "search_history_word_new";
    static final String SEARCH_CATEGORY = "search_category";
    static final String SEARCH_BRAND_LIST = "search_brand_list";
    static final String SEARCH_SUB_CATEGORY = "search_sub_category";
    public static final String SHOW_WX_SHARE = "show_wx_share";
    public static final String EVENT_ID = "eventid";
    public static final String KEY_FROM = "key_from";
    public static final String TYPE = "type";
    /**
     * The value does not follow from the constant name, so the constant is the only way to get
     * this key right.
     */
    public static final String MIX_SEARCH = "elrinix";
    public static final String SEARCH_TYPE = "searchtype";
    public static final String SEARCH_REQUEST = "search_request";
    public static final String KEYWORD = "keyword";
    public static final String DEFAULT_WORD = "defaultWord";
    public static final String DEFAULT_LINK = "defaultLink";
    /**
     * Note the lowercase "v" in the value, unlike the constant name.
     */
    public static final String DEFAULT_CNT_VALUE = "defaultCntvalue";
    public static final String KEY = "key";
    public static final String POP_ID = "popid";
    public static final String SELF_SHOP_ID = "selfshopid";
    public static final String SEARCH_PATH = "searchpath";
    public static final String CARD_ID = "cardid";
    /**
     * Mixes an underscore and camelCase in one value.
     */
    public static final String SEARCH_HAS_GLOBAL = "search_hasGlobal";
    public static final String IDEA_ID = "ideaId";
    public static final String SEARCH_URL = "search_url";
    public static final String SORT = "sort";

}
