/*
 * Gathers the string keys the app uses for stored settings and passed values. Each field of an
 * interface is implicitly public static final, so every key is a compile-time constant copied into
 * its callers. DEPARTMENT_LIST is read through ConfigManager.getString in IdfMemberKt.
 */
package com.quarinex.component.util;

public interface ConfigKeys {
    /**
     * These three keys share a prefix, but each is looked up separately.
     */
    String KW_SELF_TAG_TITLE = "key_kw_self_tag_title";
    String KW_SELF_TAG_IMAGE = "key_kw_self_tag_image";
    String KW_SELF_TAG_IMAGE_DOWNLOAD = "key_kw_self_tag_image_download";
    String KIDS_WANT_SKU_LIST = "key_kids_want_sku_list";
    String ENABLE_PROXY = "key_enable_proxy";
    /**
     * The value's prefix does not always follow the constant's name; this one and
     * INTRA_CITY_RETAIL_LIST use "extra_", so refer to the constant rather than building the
     * string.
     */
    String EXTRA_DIRTY_URL = "extra_dirty_url";
    String INTRA_CITY_RETAIL_LIST = "extra_intra_city_retail_list";
    String RELATED_SKU_LIST = "related_sku_list";
    String SKU_COMBINED = "sku_combined";
    String MAIN_SKU_ID = "main_sku_id";
    /**
     * Several values, such as this one, "cid" and "fragment", are bare words with no prefix.
     */
    String NAME = "name";
    String COMMAND_CODE_CONTENT = "key_command_code_content";
    String SEARCH_ADD_CART_TYPE = "search_add_cart_type";
    String COMMAND_CODE_SWITCH = "key_command_code_switch";

    String DEFAULT_BABY = "key_default_baby";
    String TAB_LOCAL_LIFE = "key_tab_local_life";
    String WIFI_AUTO_UPDATE = "key_wifi_auto_update";
    String WIFI_AUTO_UPDATE_USER = "key_wifi_auto_update_user";
    String THREE_ORDER_GIFT_UID = "key_three_order_gift_uid";
    String GLOBAL_ADDRESS_MODEL = "key_global_address_model";

    String GOOD_SHOP_LONG_IMAGE = "key_good_shop_long_image";
    String GOOD_SHOP_SHORT_IMAGE = "key_good_shop_short_image";

    String FEEDBACK_VIEW_DELAY_TIME = "key_feedback_view_delay_time";
    String ADDRESS_SEARCH_HISTORY = "key_address_search_history";
    String ADDRESS_SEARCH_WORD = "key_address_search_word";
    String JUMP_LOCAL_ORDER_CONFIRM = "key_jump_local_order_confirm";
    String HOME_GRAY_MODE = "key_home_gray_mode";
    /**
     * Written with no underscore, like EVENT_ID's "eventid".
     */
    String ENTITY_ID = "entityid";

    //半小时达和今日达
    String HALF_HOUR_CONFIG = "key_half_hour_config";
    String TODAY_CONFIG = "key_today_config";
    String AO_LAI_CART_COUNT = "key_ao_lai_cart_count";
    String AO_LAI_SWITCH = "key_ao_lai_switch";
    String AO_LAI_CART_URL = "key_ao_lai_cart_url";


    String CART_NEW_SWITCH = "key_cart_new_switch";//购物车新框架开关
    String APP_SHARE_CONFIG = "key_app_share_config";
    String REGISTER_RED_PACKET_IMAGE = "key_register_red_packet_image";
    String REGISTER_RED_PACKET_TITLE = "key_register_red_packet_title";
    String PREGNANT_BUBBLE_LIST = "key_pregnant_bubble_list";


    String APP_SHARE_SCENE_CONFIG = "key_app_share_scene_config";
    String APP_SHARE_SCENE_H5_LIST = "key_app_share_scene_h5_list";
    String SHARE_KEY_TOKEN_LIST = "key_share_key_token_list";
    String ABTEST_CONSULTANT_SCENE = "key_abtest_consultant_scene";

    String ABTEST_PREGNANT_SCENE = "key_abtest_pregnant_scene";
    /**
     * The explicit public here and on a few later keys changes nothing, since interface fields are
     * public anyway.
     */
    public String ALLOW_SELECT_CITY = "key_allow_select_city";

    String GO_SHOPPING_BUBBLE = "key_go_shopping_bubble";
    String GSON_ERROR_UID_CONFIG = "key_gson_error_uid_config";
    String GSON_ERROR_FILTER_MODEL = "key_gson_error_filter_model";
    String HOME_ALBUM_TAB_BUBBLE = "key_home_album_tab_bubble";
    String NM_ANDROID = "nm_android";

    String CROSS_CITY_SHARE_SWITCH = "key_cross_city_share_switch";

    String GPT_CONFIG = "key_gpt_config";
    /**
     * The value is upper case, and lookups by string key match case exactly, so the value's case
     * must stay as written.
     */
    String DTC_POP_DURATION = "DTC_POP_DURATION";
    String LISTEN_FILTER_CONFIG = "key_listen_filter_config";

    String USE_OLD_MINE_PAGE = "KEY_USE_OLD_MINE_PAGE";//是否使用旧我的页面
    String REGISTER_WORDS = "register_Words";
    String PREGNANT_SWITCH = "pregnant_switch";
    String APP_DOMAIN = "app_domain";
    String IM_SETTING_SOUND_REMIND = "im_setting_sound_remind";
    String IM_SETTING_VIBRATION_REMIND = "im_setting_vibration_remind";
    String PRODUCT_DETAIL_VIDEO_PLAY_WIFI = "key_product_detail_video_play_wifi";
    String OPEN_SNIFFER = "key_open_sniffer";
    String CHANNEL_NEW_ID_LIST = "key_channel_new_id_list";

    /**
     * isInIDFStore parses this value as a JSON array of strings; a missing or empty value makes
     * that check return false.
     */
    String DEPARTMENT_LIST = "key_department_list";
    String AUTH_MEMBER_URL = "key_auth_member_url";
    String AUTH_WX_FAIL_URL = "KEY_AUTH_WX_FAIL_URL";
    String AUTH_GUIDE_URL = "key_auth_guide_url";
    String UPLOAD_COMMENT_VIDEO_SWITCH_ANDROID = "key_upload_comment_video_switch_android";
    /**
     * The value mixes cases ("Complete", "Baby", "Info"), and the stored key must match that exact
     * spelling.
     */
    String FORCE_COMPLETE_BABY_INFO = "key_force_Complete_Baby_Info";
    String PREFER_LABEL_URL = "key_prefer_label_url";
    String BS_CITY_SELECT = "bs_city_select";
    public String PREDICT_PRICE_CONFIG = "key_predict_price_config";

    //认证动画
    String PRODUCT_AUTH_ANIMATION = "key_product_auth_animation";

    //全局宝宝列表
    public String GLOBAL_BABY_DEFAULT = "global_baby_default";
    public String GLOBAL_BABY_ALL = "global_baby_all";
    /**
     * GLOBAL_BABY_ALL and GLOBAL_BABY_ALL_STR are two separate keys, so writing one does not
     * update the other.
     */
    public String GLOBAL_BABY_ALL_STR = "global_baby_all_str";
    String ONE_KEY_LOGIN_ENABLE = "key_one_key_login_enable";   // 一键登录开关
    String WECHAT_LOGIN_ENABLE = "key_wechat_login_enable";   // 微信登录开关
    String ALIPAY_INSTALLED_SWITCH = "key_alipay_installed_switch"; // 检测是否安装支付宝的开关
    //    当日达和今日达
    String CITY_DELIVERY_CONFIG = "key_city_delivery_config";
    /**
     * A separate key from HALF_HOUR_CONFIG and TODAY_CONFIG above.
     */
    String HALF_DAY_CONFIG = "key_half_day_config";

    String EVENT_ID = "eventid";

    String UID_MINE_CONFIG = "KEY_UID_MINE_CONFIG";
    String SMART_RECOGNIZE_MAX_COUNT = "key_smart_recognize_max_count";

    String DTC_MSG_GUIDE = "dtc_msg_guide";
    String DTC_MSG_GUIDE_CACHE = "dtc_msg_guide_cache";

    String FORCE_SYSTEM_SHARE_WITH_ALBUM_BRAND = "force_system_share_with_album_brand";

    String ROUTER_CMD = "key_router_cmd";
    String ROUTER_LINK = "key_router_link";

    String NEW_H5_WINDOW = "new_h5_window";

    String PAGE_POINT = "key_page_point";
    String PHOTO_PATH_URL = "photo_path_url";
    String FROM = "key_from";
    String STORECODE = "storecode";
    String WEB_URL = "key_web_url";
    String VIDEO_URL = "video_url";
    String CID = "cid";
    String PAGE_ID = "page_id";
    String CNT_VALUE = "cnt_value";

    String SEARCH_SUPER_AD_SWITCH = "search_super_ad_switch";
    /**
     * LATITUDE, LONGITUDE and the two MARS_ keys below are four separate entries, and writing one
     * pair does not change the other.
     */
    String LATITUDE = "key_latitude";
    String LONGITUDE = "key_longitude";
    String MARS_LATITUDE = "key_mars_latitude";
    String MARS_LONGITUDE = "key_mars_longitude";

    String DANMU_SWITCH = "key_danmu_switch";
    //视频推荐
    String RECOMMEND_SWITCH = "key_recommend_switch";
    /**
     * A separate key from RECOMMEND_SWITCH, so the two values can differ.
     */
    String RECOMMEND_SWITCH_NEW = "key_recommend_switch_new";
    String PHONE_NUM = "phone_num";

    String HIDE_PROMOTION_BAR = "hide_promotion_bar"; // app底部Promotion Bar是否展示

    String FRAGMENT = "fragment";
}
