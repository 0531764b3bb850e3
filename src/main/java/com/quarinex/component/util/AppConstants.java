/*
 * Holds the app's shared strings, numbers and URLs in nested static classes: mini-program paths,
 * update keys, API endpoints, H5 command names, cashier links and codes. Base hosts, storage keys
 * and page names sit at the top level. ApiUrls builds each endpoint by appending a path to an
 * outer base URL that already ends in a slash. Several templates carry %s slots that String.format
 * fills in order. Three top-level fields are non-final statics, so they act as process-wide
 * mutable state for any code that reads or writes them.
 */
package com.quarinex.component.util;

public class AppConstants {

    /**
     * Page path templates and placeholder tokens used as written, so editing a path changes every
     * link that is formatted from it.
     */
    public static class MiniProgramConfig {

        public static final String miniProgramId = "YOUR_MINI_PROGRAM_ID";

        public static final int appCode = 553779201;

        public static final int typeCodeOne = 1;

        public static final int typeCodeFive = 5;

        public static final int typeCodeTen = 10;

        /**
         * One slot for the referer value; for example String.format(mallIndexPath, "abc") yields
         * /pages/mall-index/index?referer=abc, with the value inserted raw and not URL-encoded.
         */
        public static final String mallIndexPath = "/pages/mall-index/index?referer=%s";

        /**
         * Same page as mallIndexPath, but the slot fills the refererH5 parameter instead of
         * referer.
         */
        public static final String mallIndexH5Path = "/pages/mall-index/index?refererH5=%s";

        /**
         * Two slots filled in order: entityid first, then skuid.
         */
        public static final String itemPath = "/pages/item/index?entityid=%s&skuid=%s";

        /**
         * Same argument order as itemPath, entityid then skuid, but it opens the video item page.
         */
        public static final String videoItemPath = "/item-pages/pages/video/index?entityid=%s&skuid=%s";

        /**
         * Three slots in order type, id, entityid; refer=rmd is fixed in the template and needs no
         * argument.
         */
        public static final String videoHomePath = "/item-pages/pages/video/home?refer=rmd&type=%s&id=%s&entityid=%s";

        /**
         * Two slots in order moduleid, then id.
         */
        public static final String videoHomeModulePath = "/item-pages/pages/video/home?moduleid=%s&id=%s";

        /**
         * A bare page path with no leading slash and no query, unlike the format templates above,
         * so the two forms cannot be swapped.
         */
        public static final String videoIndexPath = "item-pages/pages/video/index";

        public static final String mallIndexPlainPath = "pages/mall-index/index";

        public static final String redEnvelopePath = "pages/red-envelope/index";

        /**
         * The single slot sits right after the question mark and has no parameter name, so it
         * takes a whole query string, for example one built from shareQueryFormat.
         */
        public static final String redEnvelopeQueryPath = "pages/red-envelope/index?%s";

        /**
         * Three slots in order cid, object_id, token; it has no leading question mark, so it can
         * be placed after one, as in redEnvelopeQueryPath.
         */
        public static final String shareQueryFormat = "cid=%s&object_id=%s&token=%s";

        public static final String dollarPlaceholder = "$K$";

        /**
         * Same text as dollarPlaceholder with each dollar sign escaped; an unescaped $ is an
         * end-of-input anchor in a regular expression, so String.replaceAll would not match the
         * literal token.
         */
        public static final String dollarPlaceholderRegex = "\\$K\\$";

        /**
         * Regex form of the literal token $APPID$, escaped the same way as dollarPlaceholderRegex.
         */
        public static final String appIdPlaceholderRegex = "\\$APPID\\$";

        public static final int zero = 0;

        /**
         * Charset names are matched without regard to case in Java, so this lower-case name
         * resolves to UTF-8.
         */
        public static final String utf8Charset = "utf-8";

        public static final String mallAppName = "MMZ_MALL";

        public static final String rkhyAppName = "RKHY";

    }

    /**
     * Three of these keys carry a key_ prefix and four are bare words, so each must be used
     * exactly as written.
     */
    public static class UpdateKeys {

        public static final String titleKey = "key_title";

        public static final String contentKey = "content";

        public static final String nextVersionDescKey = "key_next_version_desc";

        public static final String linkKey = "link";

        public static final String wifiKey = "wifi";

        public static final String forceKey = "force";

        public static final String deleteKey = "key_delete";

    }

    /**
     * Each path here has no leading slash because the outer bases end in one; for example
     * homeWaterfallUrl is the krecommend base followed by homepage/RmdInHomeWaterfall. Reading
     * outer fields that are declared further down works because they are compile-time constants
     * and are inlined here.
     */
    public static class ApiUrls {

        /**
         * One slot, filled as the last path segment after recommendsvc/.
         */
        public static final String recommendSvcUrl = recommendUrl + "recommendsvc/%s";

        /**
         * Built on kRecommendUrl, not on recommendUrl like the two waterfall endpoints below it.
         */
        public static final String homeWaterfallUrl = kRecommendUrl + "homepage/RmdInHomeWaterfall";

        public static final String ghhWaterfallUrl = recommendUrl + "recommend/RmdInGhhHomeWaterfall";

        public static final String communityWaterfallUrl = recommendUrl + "recommend/RmdInCommunityWaterfall";

        /**
         * A complete absolute URL rather than a base plus a path, so editing a base host does not
         * change it.
         */
        public static final String aggregatedContentUrl = "https://bh.shop.example/community/aggregatedContentList";

        /**
         * The slot sits inside the path, between out/ and /wxa, not in the query.
         */
        public static final String wxaCodeUrl = wxApiUrl + "out/%s/wxa/getwxacodeunlimit";

        /**
         * The query is appended straight after the trailing slash of wUrl, and the key slot is
         * filled raw by String.format.
         */
        public static final String searchUrl = wUrl + "?cmd=kwsearch&key=%s&mixsearch=1";

        /**
         * Its cmd value matches H5Commands.globalAddressCmd.
         */
        public static final String globalAddressUrl = wUrl + "?cmd=kwglobaladdress";

        public static final String userInfoUrl = userUrl + "user4app/GetUserInfo";

        /**
         * These three endpoints share the unionsub base and the unionsub-web/userSub/ prefix, so a
         * change to either affects all three.
         */
        public static final String subscribeListUrl = unionSubUrl + "unionsub-web/userSub/querySubscribeList.do";

        public static final String subscribeUrl = unionSubUrl + "unionsub-web/userSub/subscribe.do";

        public static final String cancelSubscribeUrl = unionSubUrl + "unionsub-web/userSub/cancelSubscribe.do";

        public static final String shareKeyUrl = mallbackUrl + "share/shareKey/getKey.do";

        public static final String mallbackKeyUrl = mallbackUrl + "share/commercialInterface/getKey.do";

        /**
         * Uses the private outer activityUrl, which only AppConstants and its nested classes can
         * read.
         */
        public static final String storeListUrl = activityUrl + "activity/storeO2O/queryStoreListForIntraCityRetail.do";
    }


    /**
     * Values of the cmd query parameter, compared as exact strings. Some appear verbatim in the
     * URL templates in this file. Case varies between entries, as in kwMapStoreList and
     * kwstoreInfo, so copy the values exactly.
     */
    public static class H5Commands {

        public static final String globalAddressCmd = "kwglobaladdress";

        public static final String globalAddressSearchCmd = "kwglobaladdresssearch";

        public static final String storeProductCmd = "kwstoreproduct";

        public static final String useProductCmd = "kwuseproduct";

        public static final String videoProductCmd = "videoproduct";

        public static final String videoContentCmd = "videocontent";

        public static final String videoContent2Cmd = "videocontent2";

        public static final String productListDetailCmd = "productListDetail";

        public static final String storeInfoCmd = "kwstoreInfo";

        public static final String mapStoreListCmd = "kwMapStoreList";

        public static final String settingCmd = "kwsetting";

        public static final String categoryCmd = "category";

        public static final String couponCmd = "kwcoupon";

        public static final String bookmarksCmd = "kwbookmarks";

        /**
         * Matches the cmd value in cashierOrderDetailUrl.
         */
        public static final String orderDetailCmd = "kworderdetail";

        public static final String orderListCmd = "kworderlist";

        public static final String openMiniProgramCmd = "openminip";

        public static final String orderSearchCmd = "kwordersearch";

        public static final String shopOrderCmd = "shoporder";

        public static final String h5KeyboardCmd = "kwh5keyboard";

        public static final String orderEvaluateModifyCmd = "kwOrderEvaluateModify";

        public static final String productCommentCmd = "kwproductcomment";

        public static final String orderCommentCmd = "kwordercomment";

        public static final String channelCmd = "kwchannel";

        public static final String babyHomeCmd = "kwbabyhome";

        public static final String listeningCmd = "listening";

        public static final String allowSnifferCmd = "allowsniffer";

        /**
         * kwh5 is a prefix of kwh5_share, kwh5pop and kwh5keyboard, so a startsWith check on it
         * would match all four.
         */
        public static final String h5Cmd = "kwh5";

        public static final String h5ShareCmd = "kwh5_share";

        public static final String h5PopCmd = "kwh5pop";

        /**
         * Not every command starts with kw: login, listening, category, reset_password,
         * child_butler and others do not, so a kw prefix check cannot identify the whole set.
         */
        public static final String loginCmd = "login";

        public static final String registerCmd = "kwregister";

        public static final String hasRegisterCmd = "kwhasregister";

        public static final String successRegisterCmd = "kwsuccessregister";

        public static final String resetPasswordCmd = "reset_password";

        public static final String babyGuideCmd = "command_baby_guide";

        public static final String storeVideoCmd = "kwstorevideo";

        public static final String sharingCmd = "kwsharing";

        /**
         * Matches the cmd value in CashierConstants.cashierUrl.
         */
        public static final String cashierCmd = "khzwcashier";

        public static final String paySuccessCmd = "kwpaysuccess";

        public static final String productCmd = "kwproduct";

        public static final String orderConfirmCmd = "kworderconfirm";

        public static final String storeOrderConfirmCmd = "kwstoreorderconfirm";

        public static final String mixKeySearchCmd = "kwmixkeysearch";

        public static final String productKeySearchCmd = "kwproductkeysearch";

        public static final String channelProductKeySearchCmd = "kwchannelproductkeysearch";

        public static final String contentKeySearchCmd = "kwcontentkeysearch";

        public static final String storeKeySearchCmd = "kwstorekeysearch";

        public static final String searchKeyDocumentCmd = "kwsearchkeydocument";

        public static final String productSearchResultCmd = "kwproductsearchresult";

        public static final String mixSearchResultCmd = "kwmixsearchresult";

        public static final String userCenterCmd = "kwusercenter";

        public static final String cutScreenCmd = "kwcutscreen";

        public static final String accountLinkCmd = "kwaccountlink";

        public static final String modifyPwdCmd = "modifypwd";

        public static final String addressMapCmd = "kwaddressmap";

        public static final String cartCmd = "kwcart";

        public static final String cmdUpdateCmd = "kwcmdupdate";

        public static final String homeCmd = "kwhome";

        public static final String cityChooseCmd = "kwcitychoose";

        public static final String addressListCmd = "kwaddresslist";

        public static final String childButlerCmd = "child_butler";
    }

    public static class ActionConstants {

        public static final String addressAction = "action_address";
    }

    public static class CashierConstants {

        /**
         * Qualifying the name as CashierConstants.wBaseUrl lets this initializer refer to a field
         * declared below it. Because wBaseUrl is a compile-time constant, the concatenation is
         * folded and the full host is used. The slots are filled in order: partnerid, dealcode,
         * eventid.
         */
        public static final String cashierUrl = CashierConstants.wBaseUrl + "?cmd=khzwcashier&partnerid=%s&dealcode=%s&eventid=%s";

        /**
         * Unlike the top-level wUrl, this host has no trailing slash, so the query in cashierUrl
         * follows the host directly.
         */
        private static final String wBaseUrl = "https://w.shop.example";
    }

    public static class CodeConstants {

        public static final int primaryCode = 999;

        public static final int secondaryCode = 1000;

        public static final int tertiaryCode = 17;
    }

    public static final String emptyJson = "{}";

    public static final String emptyString = "";

    public static final int zero = 0;

    /**
     * A non-final, boxed flag that starts false and can be reassigned by any code; assigning null
     * would make an unboxing read throw NullPointerException.
     */
    public static Boolean agreedDefault = false;

    /**
     * Ends in a slash so that a trailing path segment can be appended directly.
     */
    public static final String userFeedUrl = "https://shequ.shop.example/dynamic/feed/user/";

    public static final String batchFlowUrl = "https://abflow.shop.example/K-AB-Flow/abflow/batchFlow.do";

    /**
     * Keys like this are matched by exact text, so renaming one makes lookups miss any value
     * written under the old text.
     */
    public static final String nearbyStoreKey = "key_home_nearby_store_entity";

    public static final String apiVersion = "v1";

    /**
     * Every character, including the trailing suffix, is part of the key, so changing it makes
     * lookups find no value stored under the previous text.
     */
    public static final String agreePolicyKey = "key_has_agree_policy_20211214_v1";

    public static final String firstLaunchKey = "key_first_launch_app";

    /**
     * The base hosts from here through ktalkUrl end in a slash, and the ApiUrls paths are appended
     * to them without one.
     */
    public static final String userUrl = "https://user.shop.example/";

    public static final String vcUrl = "https://vc.shop.example/";

    public static final String wUrl = "https://w.shop.example/";

    public static final String cmsUrl = "https://cms.shop.example/";

    public static final String cpUrl = "https://cp.shop.example/";

    public static final String payUrl = "https://pay.shop.example/";

    public static final String mapiUrl = "https://mapi.shop.example/";

    public static final String verifyCodeUrl = "https://verifycode.shop.example/";

    public static final String cartUrl = "https://cart.shop.example/";

    public static final String recommendUrl = "https://recommend.shop.example/";

    public static final String kRecommendUrl = "https://krecommend.shop.example/";

    public static final String aseUrl = "https://ase.shop.example/";

    public static final String aseGraphUrl = "https://asegraph.shop.example/";

    public static final String cocUrl = "http://coc.shop.example/";

    /**
     * Private, so only AppConstants and its nested classes can use it, here through
     * ApiUrls.storeListUrl.
     */
    private static final String activityUrl = "https://activity.shop.example/";

    public static final String passportUrl = "https://passport.shop.example/";

    public static final String wxApiUrl = "https://wxapi.shop.example/";

    public static final String attentionUrl = "https://attention.shop.example/";

    /**
     * Holds the same text as attentionUrl; the two are separate fields, so changing one leaves the
     * other unchanged.
     */
    public static final String attentionAltUrl = "https://attention.shop.example/";

    public static final String echoUrl = "https://echo.shop.example/";

    public static final String digitalUrl = "https://digital.shop.example/";

    public static final String mallbackUrl = "https://mallback.shop.example/";

    public static final String trackUrl = "https://track.shop.example/";

    public static final String inventoryUrl = "https://inventory.shop.example/";

    public static final String cmpmidUrl = "https://cmpmid.shop.example/";

    public static final String toolsUrl = "https://tools.shop.example/";

    public static final String riskControlUrl = "https://riskcontrolforapp.shop.example/";

    public static final String shortUrl = "https://short.shop.example/";

    public static final String unionSubUrl = "https://unionsub.shop.example/";

    public static final String commentUrl = "https://comment.shop.example/";

    public static final String svsActivityUrl = "https://svsactivity.shop.example/";

    public static final String rkhyUrl = "https://rkhy.shop.example/";

    public static final String ktalkUrl = "https://ktalk.shop.example/";

    // 2h送达专区key
    public static final String cartStoreReceiveKey = "key_cart_store_2h_receive";

    public static final String cartStoreReceiveShowDayKey = "key_cart_store_2h_receive_show_day";

    public static final String searchReceiveShowDayKey = "key_search_2h_receive_show_day";

    /**
     * Latitude and longitude use two separate keys, and nothing in this file ties them together.
     */
    public static final String locationLatitudeKey = "key_location_latitude";

    public static final String locationLongitudeKey = "key_location_longitude";

    public static final String kcspUrl = "https://kcsp.shop.example/";

    public static final String egiftUrl = "https://egift.shop.example/";

    public static final String avatarPicUrl = "https://cmspic-10004025.image.myqcloud.com/8db29c20-f473-11e9-842e-4f4477c1f539_size_96x96";

    public static final String couponDetailUrl = "https://broker.shop.example/broker/coupon/queryCouponDetailByComId.do";

    public static final String blacklistCheckUrl = "https://blacklist.shop.example/api/v1/http/new/group/batch/check";

    public static final String dtcJsonUrl = "https://cms.shop.example/publish/998/dtc.json";

    /**
     * This URL already carries a query, so any further parameters must be joined with an
     * ampersand, not a question mark.
     */
    public static final String subscribeCheckUrl = "https://social.shop.example/shequn-wxsubscribe/web/c/v1/subscribe/check?source=shop_mall_android";

    public static final String recomQrcodeUrl = "https://workchat.shop.example/workchat-business/web/c/v1/get-recom-qrcode";

    /**
     * One slot for the coupon id; couponSearchUrl below takes the same argument on a different
     * host and path.
     */
    public static final String productSearchUrl = "https://so.shop.example/result/product?cmd=velletro&couponid=%s";

    public static final String couponSearchUrl = "https://w.shop.example?cmd=velletro&couponid=%s";

    public static final String posterUrl = "https://w.shop.example/poster";

    /**
     * Three slots in order bdealcode, dealcode, type; the cmd value matches
     * H5Commands.orderDetailCmd.
     */
    public static final String cashierOrderDetailUrl = "https://w.shop.example?cmd=kworderdetail&bdealcode=%s&dealcode=%s&type=%s";

    /**
     * Page names are compared as exact, case-sensitive strings; they mix camelCase with
     * all-lower-case forms such as paysuccess.
     */
    public static final String onlineCartPage = "onlineCart";

    public static final String shopCartPage = "shopCart";

    public static final String paySuccessPage = "paysuccess";

    public static final String orderListPage = "orderList";

    public static final String waitSendOrderDetailPage = "waitSendOrderDetail";

    public static final String waitReceivedOrderPage = "waitReceivedOrder";

    public static final String completeOrderDetailPage = "completeOrderDetail";

    public static final String tuanShareModeKey = "isTuanShareMode";

    /**
     * A separate mutable flag from agreedDefault with the same starting value; writing one does
     * not change the other.
     */
    public static Boolean agreedState = false;

    /**
     * Non-final, so any code can replace it; reads see whatever value was assigned last.
     */
    public static String pendingUrl = "";
}
