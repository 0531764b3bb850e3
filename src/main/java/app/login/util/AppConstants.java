/*
 * Groups the module's compile-time constants into nested holders: account type numbers, agreement
 * page links, service endpoints, clue source codes, page type numbers and a phone preference key.
 * LoginApi reads the ApiUrls values directly in its request annotations. LoginManager writes the
 * clue source "1" inline instead of reading SOURCE_APP. The outer class also holds loose mode,
 * size and tag values.
 */
package app.login.util;

/**
 * ApiUrls values are used as annotation values in LoginApi, so they must remain compile-time
 * constants.
 */
public class AppConstants {
    /**
     * Modes are plain ints, so any other int, such as 18, matches none of these names.
     */
    public static final int DEFAULT_MODE = 0;
    public static final int MODE_SIXTEEN = 16;
    public static final int MODE_SEVENTEEN = 17;
    public static final int MODE_NINETY_THREE = 93;
    /**
     * Sizes are doubles in dp. As a worked figure, LIMIT_DP 100.0 times SIZE_RATIO 2.0 gives
     * 200.0, the value of MAX_SIZE_DP.
     */
    public static final double DEFAULT_SIZE_DP = 40.0d;
    public static final double SIZE_RATIO = 2.0d;
    public static final double LIMIT_DP = 100.0d;
    public static final double MAX_SIZE_DP = 200.0d;
    public static final String IM_CONVERSATION_TAG = "imconversation";
    /**
     * This is a string, so it matches "11" through equals but never the int 11.
     */
    public static final String CODE_ELEVEN = "11";
    public static final String APP_REGISTER = "appRegister";

    /**
     * These are plain int codes, not an enum, so any int can be passed where an account type is
     * expected.
     */
    public static class AccountTypes {
        /**
         * Account types are compared as ints, so the values must stay distinct.
         */
        public static final int PHONE_ACCOUNT_TYPE = 2;
        public static final int WECHAT_ACCOUNT_TYPE = 3;
    }

    /**
     * Each link already carries its full query string, including version=v1 on the three passport
     * pages, so each is a complete URL with nothing to append.
     */
    public static class AgreementUrls {
        public static final String AGREEMENT_URL = "https://passport.shopsvc.example/agreementMMZ?cmd=share&sharetype=0&version=v1";
        public static final String PRIVACY_URL = "https://passport.shopsvc.example/privacyProtectionMMZ?cmd=share&sharetype=0&version=v1";
        public static final String CHILD_SERVICE_URL = "https://passport.shopsvc.example/childService?cmd=share&sharetype=0&version=v1";
        public static final String ACTIVE_URL = "https://w.shopsvc.example/active/new-client.html?activeId=7208";
    }

    /**
     * Every entry is an absolute URL. Retrofit uses an absolute annotation URL as it stands
     * instead of resolving it against the client's base URL, so each host written here is the host
     * actually called.
     */
    public static class ApiUrls {
        public static final String INSIGHT_HOME_URL = "https://kinsight.shopsvc.example/K-Insights-web/insight/aggreInHome.do";
        /**
         * Published JSON files, fetched with a plain GET.
         */
        public static final String ACTIVITY_HOME_URL = "https://cms.shopsvc.example/publish/998/2023home.json";
        public static final String ADD_SERVICE_CLUE_URL = "https://svsactivity.shopsvc.example/svshd-web/user/addServiceClue.do";
        public static final String AGREE_PRIVACY_URL = "https://user.shopsvc.example/user4app/AgreePrivatePolicies";
        /**
         * LOGIN_BY_BIND_INFO_URL, LOGIN_BY_VERIFY_CODE_URL and ONE_LOGIN_URL all feed LoginApi
         * calls that return LoginRespModel.
         */
        public static final String LOGIN_BY_BIND_INFO_URL = "https://user.shopsvc.example/user4app/LoginByBindInfo";
        public static final String LOGIN_BY_VERIFY_CODE_URL = "https://user.shopsvc.example/user4app/LoginByVerifyCode";
        public static final String ONE_LOGIN_URL = "https://user.shopsvc.example/user4app/OneLogin";
        public static final String WECHAT_LOGIN_URL = "https://user.shopsvc.example/user4wechat/WechatLogin";
        public static final String FORGET_PASSWD_URL = "https://user.shopsvc.example/user4app/ForgetPasswdEx";
        public static final String WECHAT_REGISTER_URL = "https://user.shopsvc.example/user4wechat/WechatRegister";
        public static final String GET_USER_INFO_URL = "https://user.shopsvc.example/user4app/GetUserInfo";
        public static final String GET_USER_OPEN_ROLE_URL = "https://user.shopsvc.example/openrole/GetUserOpenRoleInfo4ZB";
        /**
         * NEED_PIC_VERIFY_URL, SEND_VERIFY_CODE_URL and PIC_VERIFY_CODE_URL share the
         * sendverifycode4app path, so moving that service means changing all three.
         */
        public static final String NEED_PIC_VERIFY_URL = "https://vc.shopsvc.example/sendverifycode4app/IsNeedShowPictureVerifyCode";
        public static final String GET_NUMBER_URL = "https://verifycode.shopsvc.example/ucode-web/ucode/getNumber.do";
        public static final String SEND_VERIFY_CODE_URL = "https://vc.shopsvc.example/sendverifycode4app/sendverifycode";
        public static final String LOGOUT_URL = "https://user.shopsvc.example/user4app/Logout";
        public static final String MODIFY_BASIC_INFO_URL = "https://user.shopsvc.example/user4app/ModifyBasicUserInfo";
        public static final String SET_ATTENTION_STORE_URL = "https://attention.shopsvc.example/attention/SetAttentionStore";
        public static final String MODIFY_ATTENTION_STORE_URL = "https://attention.shopsvc.example/attention/ModifyAttentionStore";
        public static final String LOGIN_BY_PASSWORD_URL = "https://user.shopsvc.example/user4app/LoginByPasswd";
        public static final String STAFF_INFO_URL = "https://user.shopsvc.example/user4app/GetStaffInfo";
        public static final String SUBMIT_PROMOTE_URL = "https://user.shopsvc.example/user4app/SubmitPromote";
        public static final String PIC_VERIFY_CODE_URL = "https://vc.shopsvc.example/sendverifycode4app/GetPictureVerifyCode";
        public static final String SUBMIT_INVITE_INFO_URL = "https://user.shopsvc.example/user4app/SubmitInviteInfo";
        public static final String ADD_BABY_URL = "https://user.shopsvc.example/user4app/AddBaby";
        public static final String MODIFY_BABY_INFO_URL = "https://user.shopsvc.example/user4app/ModifyBabyInfo";
        public static final String DEL_BABY_URL = "https://user.shopsvc.example/user4app/DelBaby";
        /**
         * BABY_RULE_URL and NEW_CUSTOMER_URL are published JSON files on the same cms path as
         * ACTIVITY_HOME_URL. NEW_CUSTOMER_URL backs LoginApi.getNewCustomer.
         */
        public static final String BABY_RULE_URL = "https://cms.shopsvc.example/publish/998/babyrule.json";
        public static final String NEW_CUSTOMER_URL = "https://cms.shopsvc.example/publish/998/success.json";
        public static final String JOIN_GROUP_URL = "https://ktalk.shopsvc.example/ktalk-web/groupChat/autoJoinGroup.do";
        /**
         * LoginApi.getSpecialContacters adds uid to this URL as a query parameter.
         */
        public static final String SPECIAL_CONTACTERS_URL = "https://hgroup.shopsvc.example/api/v1/contact/user/special/contacters";
        /**
         * Ends in "businesskey=", so callers append the key directly.
         */
        public static final String IM_GROUP_URL = "https://api.appc.mallportal.example?cmd=imgroup&businesskey=";
        public static final String CONFIRM_USER_URL = "https://user.shopsvc.example/user4app/ConfirmUser";
        /**
         * String.format fills the four %s in order: cmd, userid, scenetype, business. Arguments
         * are inserted as given, with no URL encoding.
         */
        public static final String APPC_COMMAND_URL = "https://api.appc.shopsvc.example?cmd=%s&userid=%s&scenetype=%s&business=%s";
    }

    /**
     * LoginManager.saveItem and updateItem write "1" inline, which matches SOURCE_APP, so changing
     * this value alone does not change what they send.
     */
    public static class ClueSources {
        /**
         * Sent as string form values, not ints.
         */
        public static final String SOURCE_APP = "1";
        public static final String SOURCE_WEB = "6";
    }

    /**
     * Holds five distinct values, 1 to 5, spread over seven names.
     */
    public static class PageTypes {

        /**
         * The _ALT names share values with their partners (2 and 3), so comparisons cannot tell
         * them apart and a switch cannot list both as cases.
         */
        public static final int PAGE_TYPE_FIRST = 1;
        public static final int PAGE_TYPE_SECOND = 2;
        public static final int PAGE_TYPE_SECOND_ALT = 2;
        public static final int PAGE_TYPE_THIRD = 3;
        public static final int PAGE_TYPE_THIRD_ALT = 3;
        /**
         * 4 and 5 have no _ALT alias.
         */
        public static final int PAGE_TYPE_FOURTH = 4;
        public static final int PAGE_TYPE_FIFTH = 5;
    }

    /**
     * This is kept apart from PreferenceKeys, so a lookup needs this class's PHONE_NUM_KEY, not a
     * member of that interface.
     */
    public static class PhoneKeys {
        /**
         * Preference key, looked up by this exact string.
         */
        public static final String PHONE_NUM_KEY = "key_phone_num";
    }
}
