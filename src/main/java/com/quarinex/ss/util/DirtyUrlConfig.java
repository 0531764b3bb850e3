/*
 * Gathers string key names as public constants and nothing else: no methods, no state and no
 * instances in use. Callers pass these values wherever a string key is wanted, so the string
 * value, not the constant name, is what has to match between whoever writes an entry and whoever
 * reads it. Each constant is a compile-time String literal, so Java copies its value into every
 * class that uses it, and a changed value takes effect only in classes compiled again afterwards.
 */
package com.quarinex.ss.util;

/**
 * URL持久化常量定义
 * 命名规则:
 * 1.IS_作为布尔型，SHOW_作为显示和隐藏的一些逻辑
 * 2.变量使用统一前缀，不要前缀和后缀同时命名在一个变量
 * 3.使用统一的命名语言，名词/动词/中间应该用下划线_
 * 4.命名里加上业务前缀，或者其它前缀，比如：MINE_
 *
 */
public class DirtyUrlConfig {
    /**
     * Several values here are short generic words such as "type", "name", "cmd", "title", "date",
     * "update", "index" and "region"; two writers that use the same one in the same map or store
     * overwrite each other's entry, so a new feature needing its own slot should not reuse them.
     */
    public static final String TYPE="type";
    /**
     * 基础
     */
    public static final String PRODUCT = "product";
    /**
     * Values mix styles: "productlist" has no separator while "product_id" is snake case. Matching
     * is exact on every character and on case, so a value has to be copied from here rather than
     * retyped from the constant name.
     */
    public static final String PRODUCT_LIST = "productlist";
    public static final String PRODUCT_ID = "product_id";
    public static final String COMMENT_ID = "commentid";
    public static final String TRADE_ID = "trade_id";
    public static final String SELLER_ID = "seller_id";
    public static final String GROUP_ID = "group_id";
    public static final String GROUP_RULE = "group_rule";
    public static final String GROUP_TYPE = "group_type";
    public static final String GROUP_PRIVATE = "group_private";
    public static final String ALBUM_URL = "albumurl";
    public static final String SHARE_CODE = "sharecode";
    public static final String MAN_ZENG_PARAMS = "man_zeng_params";
    public static final String MAN_ZENG_FLAG = "man_zeng_flag";
    public static final String ORDER_IS_GLOBAL = "order_is_global";
    public static final String ORDER_NEED_FULL_AUTH = "order_need_full_auth";
    public static final String CURRENT_ACCOUNT = "current_account";
    public static final String IMAGE = "image";
    public static final String CACHE_IMAGE = "cache_image";
    public static final String IS_SAVE = "issave";
    public static final String STYLE = "style";
    /**
     * The value is matched letter for letter and is not derived from the constant name, so it must
     * be kept exactly as written even where it reads differently from the name; an edited value
     * would no longer find anything stored under the old text.
     */
    public static final String VIDEO_AND_IMAGE_MODEL = "video_and_iamge_model";
    /**
     * 视频
     */
    public static final String VIDEO_PLAY_PROGRESS_TIME = "video_play_progress_time";
    public static final String VIDEO_PLAYER_ON = "video_player_on";
    public static final String VIDEO_PLAYER_STATUE = "video_player_statue";
    public static final String NAME = "name";
    public static final String CMD = "cmd";
    public static final String ORDER_BUY_COUNT_CART = "order_buy_count_cart";
    public static final String SEARCH_URL = "search_url";
    public static final String COUPON_ID = "couponid";
    public static final String PROMOTION_ID = "promotionid";
    public static final String SHOP_ID = "shopid";
    public static final String SHOP_NAME = "shopname";
    public static final String ADDRESS_UPDATE_TIME = "address_update_time";
    public static final String SERVICE_ADDRESS_INFO = "service_address_info";
    /**
     * These two keys differ only in their numeric suffix, so each is a separate entry and a value
     * stored under one is not visible under the other.
     */
    public static final String MINE_INFO_CMS_220430 = "mine_info_cms_220430";
    public static final String MINE_INFO_CMS_240630 = "mine_info_cms_240630";
    public static final String MINE_USER_CMS_INFO = "mine_user_cms_info";
    public static final String MINE_FINANCE_INFO = "mine_finance_info";
    public static final String SOURCE_TYPE = "source_type";
    public static final String SOURCE_ID = "source_id";
    /**
     * Same literal as SHARE_CODE above, so both constants read and write one entry; data set
     * through either is seen through the other.
     */
    public static final String SHARE_CODE_ALT = "sharecode";
    public static final String CRASH_MESSAGE = "crash_message";
    public static final String APP_DOMAIN = "app_domain";
    public static final String NEED_SHOW_MASK_009 = "need_show_mask_009";
    public static final String MINE_SHOW_MASK_002 = "mine_show_mask_002";
    public static final String NEW_H5_WINDOW = "new_h5_window";
    public static final String CURRENT_CITY = "current_city";
    public static final String CURRENT_CITY_CODE = "current_city_code";
    public static final String SEARCH_FORMAT = "search_format";
    public static final String HOT_ADDRESS = "hot_address";
    public static final String COOKIE_DOMAINS = "cookie_domains";
    public static final String ENABLE_GROUP_ENGINE = "enable_group_engine";
    public static final String TITLE = "title";
    // CMS配置
    public static final String KEY_WEB_URL = "key_web_url";
    /**
     * KEY_CITY_CODE and KEY_CITY_NAME are separate keys from CURRENT_CITY_CODE and CURRENT_CITY
     * above; similar names do not share values.
     */
    public static final String KEY_CITY_CODE = "key_city_code";
    public static final String KEY_CITY_NAME = "key_city_name";

    public static final String SHOW_WX_SHARE = "show_wx_share";
    public static final String HOME_TAB_2 = "home_tab_2";
    /**
     * Unlike nearly every other value this one is upper case; because string keys compare
     * case-sensitively, "request_code" would be a different key.
     */
    public static final String REQUEST_CODE = "REQUEST_CODE";
    public static final String MEMBER_CARD_INFO = "member_card_info";

    /**
     * 某字段规则命名需要大小写规则，以驼峰命名规则为主，此处key命名 ：SKU_ID
     */
    public static final String SKU_ID = "skuid";
    /**
     * Camel-case value, as the note above asks for this kind of field: "tagId" and "tagid" are
     * different keys.
     */
    public static final String TAG_ID = "tagId";
    public static final String ENTITY_ID = "entityid";
    public static final String PRICE_ID = "priceid";
    public static final String FROM_TAG = "fromtag";
    public static final String FUSE_TYPE = "fusetype";
    public static final String EXPERT_VIDEO_URL = "expert_video_url";
    public static final String EXPERT_PLAY_TIME = "expert_play_time";
    public static final String EXPERT_IS_SKU = "expert_is_sku";

    public static final String SAME_CITY_STATE = "samecitystate";
    /**
     * "entity_id" here and "entityid" in ENTITY_ID are distinct keys despite the similar names;
     * reading with one finds nothing written with the other.
     */
    public static final String ENTITY_ID_SNAKE = "entity_id";
    public static final String CHANNEL_ID = "channel_id";
    public static final String EVENT_ID = "eventid";
    public static final String SHOW_SPEC = "show_spec";
    public static final String VISIT_KEY = "visitkey";

    public static final String DATE = "date";
    public static final String UPDATE = "update";
    /**
     * ORDER_BUY_COUNT and ORDER_BUY_COUNT_CART share a prefix but not a value; each holds its own
     * entry.
     */
    public static final String ORDER_BUY_COUNT = "order_buy_count";
    public static final String T_URL = "t_url";

    public static final String AR_SWITCH = "ar_switch";
    public static final String ALLOW_MINI_SWITCH = "allow_mini_switch";


    public static final String SHARE_EARN_KEY_SAVE_TIME = "share_earn_key_save_time";
    public static final String SHARE_EARN_KEY = "share_earn_key";
    public static final String SHARE_EARN_TIME = "share_earn_time";

    public static final String FROM_ENTITY_ID = "from_entity_id";
    public static final String FROM_VIDEO = "fromvideo";

    public static final String MULTI_TRADE = "multi_trade";

    public static final String TOOLBOX_SWITCH = "toolbox_switch";

    public static final String MORE_TOOL_LIST = "more_tool_list";
    /**
     * Differs from MORE_TOOL_LIST only by the "app_" prefix, so the two lists are stored and read
     * separately.
     */
    public static final String APP_MORE_TOOL_LIST= "app_more_tool_list";
    /**
     * cms key
     */
    public static final String KEY_MINI_WECHAT_SWITCH = "key_mini_wechat_switch";
    public static final String KEY_MINICODE_WECHAT_SWITCH = "key_minicode_wechat_switch";
    public static final String KEY_SHOW_IM = "key_show_im";
    public static final String KEY_PUSH_JUMP_URL = "key_push_jump_url";
    public static final String KEY_DAY_TIP_SWITCH = "key_day_tip_switch";
    public static final String KEY_SHARE_EARN = "key_share_earn";
    public static final String KEY_CHANNEL_REC_SWITCH = "key_channel_rec_switch";
    public static final String KEY_SHARE_EARN_SWITCH = "key_share_earn_switch";
    public static final String KEY_CHECK_OPEN_ROLE_SWITCH = "key_check_open_role_switch";

    public static final String KEY_CHANNEL_ENTRANCE = "key_channel_entrance";
    public static final String KEY_VIDEO_CHANNEL_ENTRANCE = "key_video_channel_entrance";

    public static final String KEY_PIC_BUCKET = "key_pic_bucket";

    public static final String KEY_SHOW_FACE_BIND = "key_show_face_bind"; //是否展示-人脸识别关联按钮
    public static final String KEY_FACE_BIND_URL = "key_face_bind_url"; //人脸绑定地址

    public static final String KEY_NEW_DROP_DOWN_URL  = "key_new_drop_down_url";  //首页新下拉页面地址（非选时兜底地址）

    public static final String DISABLE_GROUP_ENGINE_PAGES = "disable_group_engine_pages";

    /**
     * These two repeat the values of ENABLE_GROUP_ENGINE and DISABLE_GROUP_ENGINE_PAGES, so each
     * pair is one key reachable by two constant names; changing only one of a pair would split
     * readers and writers.
     */
    public static final String ENABLE_GROUP_ENGINE_ALT = "enable_group_engine";
    public static final String DISABLE_GROUP_ENGINE_PAGES_ALT = "disable_group_engine_pages";

    public static final String POP_URL = "pop_url";
    public static final String SELF_POP_URL = "self_pop_url";

    public static final String DEVICE_ID = "device_id";
    /**
     * 到店自提门店名编码
     */
    public static final String STORE_NAME_CODE = "store_name_code";
    public static final String COMMENT_REFERRER = "comment_referrer";

    public static final String CART_POSITION = "cart_position";
    public static final String CART_STORE_COUNT = "cart_store_count";
    public static final String CART_SHOW_FLAG = "cart_show_flag";
    public static final String EVALUATE_ADD_ESSENCE_URL = "evaluate_add_essence_url";
    public static final String PUSH_EXT = "push_ext";
    public static final String SCAN_ORDER_LINK = "scan_order_link";

    public static final String BUY_ON = "buy_on";
    public static final String SCAN_AD_PIC_LINK = "scan_ad_pic_link";
    public static final String SCAN_AD_PIC_CPM = "scan_ad_pic_cpm";

    public static final String INSTORE_HOME = "instore_home";
    public static final String SCAN_TIME = "scan_time";
    public static final String SCAN_LIMIT_TIME = "scan_limit_time";
    /**
     * The four login video values mix camel case and underscores ("loginVideo_Url",
     * "loginVideoImageUrl"); each must be copied exactly, and the Url and Uri variants are four
     * separate keys.
     */
    public static final String LOGIN_VIDEO_URL = "loginVideo_Url";
    public static final String LOGIN_VIDEO_IMAGE_URL = "loginVideoImageUrl";
    public static final String LOGIN_VIDEO_URI = "loginVideo_Uri";
    public static final String LOGIN_VIDEO_IMAGE_URI = "loginVideoImageUri";
    public static final String KTALK_SWITCH = "ktalk_switch";
    public static final String PROMOTION_TOP_IMAGE = "promotion_top_image";
    public static final String PHONE_NUM = "phone_num";
    public static final String BUTLER_USER_SWITCH = "butler_user_switch";

    /**********************************************************开宝宝cms调整**********************************************************/

    /**
     * 2小时达相关key
     */
    public static final String KEY_DELIVERY_2_HOUR = "key_delivery2hour";
    public static final String KEY_DELIVERY_HALF_DAY = "key_delivery_half_day";
    public static final String KEY_DELIVERY_HALF_HOUR = "key_delivery_half_hour";

    /**
     * 单扫单品关联商品信息 --- 新增cms -- 优先单扫逻辑
     */
    public static final String KEY_SCAN_PRODUCT_NATIVE ="key_scan_product_native";

    /**
     * 开宝宝
     */
    /** 秒杀列表及弹框等开关*/
    public static final String KEY_SEPARATE_DIALOG_PRO_LIST = "key_separate_dialog_pro_list";
    /** 最近浏览城市记录 */
    public static final String KEY_NEARBY_HISTORY_CITY_LIST = "key_nearby_history_city_list";
    public static final String KEY_PRO_DETAIL_NEED_BLACK_GOLD = "key_pro_detail_need_black_gold";
    /** 购物车、购物车为空时是否显示入口 返回顶部等按钮 */
    public static final String KEY_CART_TOP_PUSH_SWITCH = "key_cart_top_push_switch";
    /** 首页附近门店详情直达地址 */
    public static final String KEY_HOME_NEARBY_STORE_ENTITY = "key_home_nearby_store_entity";
    /** 去过 */
    public static final String KEY_STAY_WHERE = "key_stay_where";
    /** 首页导购弹框tab标签 每个文件在每个tab展示一次 */
    public static final String KEY_STORE_HOME_TAB_POP_ONCE = "key_store_home_tab_pop_once";
    /**
     * The tab-pop-once keys differ only by suffix (none, "2", "23"), so each holds its own value
     * independently of the others.
     */
    public static final String KEY_STORE_HOME_TAB_POP_ONCE2 = "key_store_home_tab_pop_once2";
    public static final String KEY_STORE_HOME_TAB_POP_ONCE23 = "key_store_home_tab_pop_once23";
    public static final String KEY_STORE_HOME_DIALOG_ONCE = "key_store_home_dialog_once";
    /** 没门店红包雨 */
    public static final String KEY_HOME_RED_RAIN_ONCE = "key_home_red_rain_once";
    public static final String KEY_HOME_LOCATION_TIP = "key_home_location_tip";
    /** 导购弹框标签弹框   每天每个用户展示一次 */
    public static final String KEY_STORE_HOME_CARD_POP_ONCE = "key_store_home_card_pop_once";
    /** 商品详情页门店关注icon显示 */
    public static final String KEY_PRODUCT_STORE_FOLLOW = "key_product_store_follow";
    public static final String KEY_USE_NEW_TOAST = "key_use_new_toast";
    /** 分享新场景 */
    public static final String KEY_USE_SHARE_NEW_SCENE = "key_use_share_new_scene";
    /** 没门店且有城市库存 不能展示红包雨 */
    public static final String KEY_HOME_SHOW_RED_BAG_RAIN_ICON = "key_home_show_red_bag_rain_icon";
    /** 推荐门店弹框内容key */
    public static final String KEY_SHOW_RECOMMEND_SWITCH_DIALOG_TIME= "key_show_recommend_switch_dialog_time";
    public static final String KEY_SHOW_RECOMMEND_SWITCH_DIALOG= "key_show_recommend_switch_dialog";

    /** 自动升级会员弹框 */
    public static final String KEY_SHOW_AUTO_UPGRADE_MEMBER_DIALOG= "key_show_auto_upgrade_member_dialog";

    /** 首页导购门店编码 */
    public static final String KEY_HOME_STORE_CODE= "key_home_store_code";


    /** 我的优惠券图片 */
    public static final String KEY_MINE_COUPON_IMAGE = "key_mine_coupon_image";
    /** 秒杀提醒页配置 */
    public static final String KEY_SECKILL_SUBSCRIBE = "key_seckill_subscribe";

    /** 新首页相关 **/
    public static final String HOME_NEW_CONFIG = "home_new_config";
    public static final String SHOW_NEW_HOME = "show_new_home";
    public static final String HOME_NEW_DATA = "home_new_data";
    public static final String HOME_BABY_INFO = "home_baby_info";
    public static final String HOME_HAS_NAVIGATION = "home_has_navigation";

    /** 超级红包 **/
    public static final String KEY_SUPER_LEVEL_AD = "key_super_level_ad";
    public static final String KEY_SUPER_LEVEL_SHOW_DATE = "key_super_level_show_date";

    /**
     * 开孩子管家
     */
    public static final String KEY_CHILD_BUTLER = "key_child_butler";

    /**
     * 小程序白名单
     */
    public static final String KEY_MINI_P_WHITE = "key_mini_p_white";

    /**
     * 首页当前日期
     */
    public static final String KEY_HOME_CUR_DATE = "key_home_cur_date";


    /**
     * 今日推荐每日弹窗
     */
    public static final String KEY_GOOD_SHOP_DATE_POP = "key_good_shop_date_pop";

    /**
     * 今日推荐入口存储
     */
    public static final String KEY_GOOD_SHOP_DATE_POST = "key_good_shop_date_post";
    /**
     * 今日推荐入口展示新标签
     */
    public static final String KEY_GOOD_SHOP_DATE_NEW = "key_good_shop_date_new";

    /**
     * 开启宝宝生日提醒
     */
    public static final String KEY_BIRTH_REMIND = "key_birth_remind";

    /**
     * 本地生活相关
     */
    public static final String KEY_LOCAL_LIFE_CONFIG = "key_local_life_config";

    /**
     * 会员卡开关
     */
    public static final String KEY_MEMBER_CARD_SWITCH = "key_member_card_switch";

    public static final String KEY_HOME_GRAY_SWITCH = "key_home_gray_switch";

    /** 开孩子管家上一次测评订单id **/
    public static final String KEY_CHILD_BUTLER_ORDER_ID = "key_child_butler_order_id";
    /** 开孩子管家上一次测评订单状态 **/
    public static final String KEY_CHILD_BUTLER_ORDER_STATUS = "key_child_butler_order_status";
    /** 口令弹框管理 **/
    public static final String KEY_COMMAND_CODE = "key_command_code";
    /** 新人配置(弹窗，活动) **/
    public static final String KEY_NEW_CUSTOMER = "key_new_customer";
    /** 是否退出开孩子管家 **/
    public static final String KEY_CHILD_BUTLER_OUT = "key_child_butler_out";
    /** 开孩子管家 常用搜索词，常用回答缓存日期 **/
    public static final String KEY_CHILD_BUTLER_COMMON_CACHE_DATE = "key_child_butler_common_cache_date";
    /** 开孩子管家 入口下标命中日期 **/
    public static final String KEY_CHILD_BUTLER_HIT_DATE = "key_child_butler_hit_date";

    /** cms 商品详情分销图 */
    public static final String SALE_PIC = "sale_pic";

    public static final String KEY_OPEN_BUGLY_DEVICE = "key_open_bugly_device";

    /** 我的个人资料弹窗绑定是否显示的标志 */
    public static final String KEY_MINE_USER_BUBBLE_ONCE = "key_mine_user_bubble_once";
    /** bbs社区怀孕的弹窗显示是否显示的标志 */
    public static final String  KEY_PREGNANT_BUBBLE_ONCE= "key_pregnant_bubble_once";
    /** bbs社区怀孕单篇每次进入显示一次弹窗是否显示的标志 */
    public static final String  KEY_PREGNANT_TAB_ONCE= "key_pregnant_tab_once";
    /** bbs社区怀孕单篇/我的/app/pop推荐单篇进入时显示一次弹窗是否显示的标志 */
    public static final String  KEY_DISCOVER_TAB_ONCE= "key_discover_tab_once";
    /** bbs社区怀孕弹框位显示是否显示的标志 */
    public static final String  KEY_PREGNANT_BANNER_SHOW_DATE = "key_pregnant_banner_show_date";
    /** 门店中bbs社区怀孕弹框位显示是否显示的标志 */
    public static final String  KEY_STORE_PREGNANT_BANNER_SHOW_DATE = "key_store_pregnant_banner_show_date";
    /** bbs社区发现等公共页面水波纹是否显示的标志（第一次显示） */
    public static final String  KEY_FIND_TAB_ONCE = "key_find_tab_once";
    /** bbs社区发现等公共页面小球气泡次数 */
    public static final String KEY_FIND_TAB_BUBBLE_COUNT = "key_find_tab_bubble_count";
    public static final String  KEY_SWITCH_PREGNANT_TAB_DEFAULT= "key_switch_pregnant_tab_default";
    public static final String  KEY_SWITCH_PRODUCT_DETAIL_RMD_BTN= "key_switch_product_detail_rmd_btn";
    /** 产品详情下方墙内容接口地址 */
    public static final String  KEY_SWITCH_PRODUCT_DETAIL_RMD_LINK= "key_switch_product_detail_rmd_link";
    /** 产品详情下方墙h5链接 */
    public static final String  KEY_SWITCH_PRODUCT_DETAIL_HOT_LINK = "key_switch_product_detail_hot_link";

    /** app播放模式：列表循环,随机，单曲循环 */
    public static final String KEY_APP_MUSIC_PLAY_MODE = "key_app_music_play_mode";
    /**
     * 首页跳转下单uid有效时间配置
     */
    public static final String KEY_SKIP_HOME_UID_CONFIG = "key_skip_home_uid_config";
    public static final String KEY_HOME_LOTTIE_HALF_HOUR_URL = "key_home_lottie_half_hour_url";
    public static final String KEY_HOME_LOTTIE_HOUR_URL = "key_home_lottie_hour_url";
    public static final String KEY_HOME_LOTTIE_HALF_DAY_URL = "key_home_lottie_half_day_url";
    public static final String KEY_HOME_LOTTIE_CITY_DELIVERY_URL = "key_home_lottie_city_delivery_url";
    public static final String KEY_PERSONAL_CENTER_MEMBER_UPGRADE = "key_personal_center_member_upgrade";


    public static final String BDEAL_CODE = "bdealcode";
    /**
     * Same literal as COMMENT_ID near the top, so both constants address one entry.
     */
    public static final String COMMENT_ID_ALT = "commentid";
    /**
     * "bdealcode" and "dealcode" are separate keys even though one value contains the other.
     */
    public static final String DEAL_CODE = "dealcode";
    public static final String FIRST_RUN_5 = "first_run5";
    /**
     * CART_COUNT and CART_STORE_COUNT hold separate values; the shared "cart_" prefix does not
     * group them.
     */
    public static final String CART_COUNT = "cart_count";
    public static final String ORDER_TYPE = "ordertype";
    public static final String ORDER_IS_FILTER_RESULT = "order_is_filter_result";
    public static final String SHOP_ORDER = "shoporder";
    public static final String ADDRESS_FROM_SCENE = "address_from_scene";
    public static final String ADDRESS_FROM_RANGE = "address_from_range";
    public static final String ADDRESS_REGION_ID = "address_region_id";
    public static final String ADDRESS_STORE_CODE = "address_store_code";
    public static final String REGION = "region";
    //当前的地址是否为精确地址
    public static final String ADDRESS_SHOW_ACCURATE = "address_show_accurate";
    public static final String BABY_INFO = "baby_info";
    public static final String COUPON = "coupon";
    public static final String ADDRESS = "address";
    public static final String INDEX = "index";
    public static final String FRAGMENT = "fragment";
    /**
     * Camel-case value like TAG_ID; it is also distinct from INDEX ("index") and from
     * RETURN_HOME_CURRENT_TAB.
     */
    public static final String TAB_INDEX = "tabIndex";
    public static final String RETURN_HOME_CURRENT_TAB = "return_home_current_tab";
    public static final String  KEY_SPLASH_AD_ID= "key_splash_ad_id";

}
