/*
 * Shared string constants that serve as storage and argument keys for login data such as the
 * WeChat openid, store, baby info and invitation code. As interface fields they are implicitly
 * public static final, so any class can read them.
 */
package app.login.util;

public interface PreferenceKeys {
    String WX_OPENID_KEY = "key_wx_openid";
    String WX_ACCESS_TOKEN_KEY = "key_wx_access_token";
    String EVENT_ID_KEY = "key_event_id";
    String LOGIN_TYPE_KEY = "key_login_type";

    String STORE_LIST_KEY = "store_list";

    String STORE_CODE_KEY = "store_code";
    String CITY_NAME_KEY = "city_name";
    /**fragment的key*/
    String FRAGMENT_KEY="fragment";
    String TYPE_KEY="type";
    String BABY_INFO_KEY = "baby_info";
    /**
     * 是否注册
     */
    String IS_REGISTER_KEY = "is_register";
    /**
     * 是否是第一次登录
     */
    String FIRST_LOGIN_KEY="first_login";

    /**
     * 状态是否完整
     */
    String IS_COMPLETE_KEY="isComplete";
    /**
     * 是否是孕中
     */
    String IS_GRAVIDITY_STATE_KEY="isGravidityState";
    /**邀请码**/
    String INVITE_CODE_KEY="inviteCode";

    String BUS_TYPE_KEY="busType";
}
