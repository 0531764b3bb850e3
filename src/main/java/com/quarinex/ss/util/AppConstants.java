/*
 * Holds the app's shared literal values: service and page addresses, String.format templates,
 * string flags, default region values, and many small int codes grouped by name prefix. The
 * top-level class holds most of them, including private base addresses that the nested WebUrls and
 * ApiUrls classes join with path pieces. Nested classes can read those private fields. Almost
 * every field is static final and set from a constant expression, so javac copies its value into
 * each caller, and a changed value reaches a caller only after that caller is recompiled. The few
 * non-final fields are read at runtime instead.
 */
package com.quarinex.ss.util;

/**
 * Every member is static, so values are read through the class name (AppConstants.TAB_0,
 * AppConstants.ApiUrls.USER_INFO_URL) or through a static import. No instance state exists and
 * nothing depends on the order in which fields are read.
 */
public class AppConstants {

    /**
     * The int codes in this class are grouped only by name prefix, and values repeat across
     * groups: SOURCE_7, KIND_7, MODE_7 and ACTION_7 all equal 7. An int alone therefore cannot
     * tell which group it came from, so compare a value only against constants of the group that
     * produced it. A switch over mixed prefixes with equal values will not compile, because its
     * case labels would collide.
     */
    public static final int SOURCE_6 = 6;

    public static final int SOURCE_7 = 7;

    public static final int SOURCE_8 = 8;

    public static final int SOURCE_9 = 9;

    /**
     * Fill with String.format, where arguments replace the %s specifiers in order: the first
     * becomes the path segment after success/ and the second becomes the partnerid value. For
     * arguments "A1" and "P9" the result ends in success/A1?partnerid=P9. Too few arguments throw
     * MissingFormatArgumentException, and extra arguments are ignored. Arguments are inserted with
     * String.valueOf and are not percent-encoded.
     */
    public static final String CASHIER_SUCCESS_URL_FORMAT = "http://cashier.shop.example/success/%s?partnerid=%s";

    /**
     * Config addresses on the cms host all start with publish/ followed by a numbered folder. The
     * folder is not the same everywhere: HOT_DEFAULT_KEY_URL, CASHIER_CONFIG_URL and
     * ApiUrls.APP_SET_CONFIG_URL each use a different one from most others. When a new address is
     * copied from an existing one, keep the folder of the file actually wanted.
     */
    public static final String TAB_CONFIG_URL = "https://cms.shop.example/publish/998/tab2017.json";

    public static final String NEW_CUSTOMER_CONFIG_URL = "https://cms.shop.example/publish/998/newCustomerConfig2.json";

    public static final String MMZ_LAUNCH_CONFIG_URL = "https://cms.shop.example/publish/998/mmzlaunchconfig.json";

    /**
     * Takes two arguments, bdealcode first and dealcode second, while dealtype, cmd and shareType
     * are fixed text. Both specifiers are %s, so swapping the two arguments still produces a
     * well-formed but wrong address with no error.
     */
    public static final String ORDER_TRACK_SHARE_URL_FORMAT = "https://w.shop.example/order/order-track.html?bdealcode=%s&dealcode=%s&dealtype=01&cmd=share&shareType=0";

    public static final String PACKAGE_LIST_URL_FORMAT = "https://w.shop.example/order/package-list.html?bdealcode=%s";

    /**
     * Cart addresses come in pairs whose last path segment differs only in the OnLine or OffLine
     * suffix. The offline partners of the modify and show paths are declared further down, from
     * CART_UPDATE_PRESENT_OFFLINE_URL on. The suffix is spelled OnLine in the app and modify paths
     * but Online in the flash paths, so a new entry is best copied from a neighbour rather than
     * retyped. These literals repeat the host rather than using the private CART_BASE_URL, so
     * editing that base does not move them.
     */
    public static final String CART_SHOW_ONLINE_URL = "https://cart.shop.example/app/ShowCartOnLine";

    public static final String FLASH_CART_SHOW_ONLINE_URL = "https://cart.shop.example/flash/ShowFlashCartOnline";

    public static final String FLASH_CART_SHOW_OFFLINE_URL = "https://cart.shop.example/flash/ShowFlashCartOffline";

    public static final String BATCH_FLASH_CART_ONLINE_URL = "https://cart.shop.example/flash/BatchFlashCartOnline";

    public static final String BATCH_FLASH_CART_OFFLINE_URL = "https://cart.shop.example/flash/BatchFlashCartOffline";

    public static final String CART_MODIFY_PRODUCT_ONLINE_URL = "https://cart.shop.example/modify/ModifyProductOnLine";

    public static final String CART_DELETE_PRODUCT_ONLINE_URL = "https://cart.shop.example/modify/DeleteProductOnLine";

    public static final String CART_SELECT_PRODUCT_ONLINE_URL = "https://cart.shop.example/modify/SelectProductOnLine";

    public static final String CART_UNSELECT_PRODUCT_ONLINE_URL = "https://cart.shop.example/modify/UnSelectProductOnLine";

    public static final String CART_REDUCE_COUNT_ONLINE_URL = "https://cart.shop.example/modify/ReduceCountOnLine";

    public static final String CART_ADD_COUNT_ONLINE_URL = "https://cart.shop.example/modify/AddCountOnLine";

    public static final String CART_SELECT_ALL_ONLINE_URL = "https://cart.shop.example/modify/SelectAllOnLine";

    public static final String CART_UNSELECT_ALL_ONLINE_URL = "https://cart.shop.example/modify/UnSelectAllOnLine";

    public static final String MINI_CART_SHOW_ONLINE_URL = "https://cart.shop.example/mini/ShowCartOnLine";

    public static final String CART_UPDATE_PRESENT_ONLINE_URL = "https://cart.shop.example/modify/UpdatePresentOnLine";

    public static final String CART_MODIFY_PRODUCT_OFFLINE_URL = "https://cart.shop.example/modify/ModifyProductOffLine";

    /**
     * Each public and private base address ends with a slash. Paths are therefore appended without
     * a leading slash, as in ApiUrls, where USER_API_BASE_URL + "user4app/" + "GetUserInfo" yields
     * exactly one slash between the host and user4app. Adding another slash at the join point
     * would produce a double slash in the path.
     */
    public static final String USER_BASE_URL = "https://user.shop.example/";

    /**
     * Takes groupid then skuid, and uses the http scheme. WebUrls.GROUP_BUY_DETAIL_URL and its
     * variants point at a different page (group-detail.html) with three to four arguments. Pick
     * the template whose argument list matches the values at hand, because String.format does not
     * check that the meanings line up.
     */
    public static final String GROUP_BUY_DETAIL_URL_FORMAT = "http://w.shop.example/group-buy/index.html?groupid=%s&skuid=%s&refresh=no";

    public static final String ARTICLE_1199_URL = "https://w.shop.example/artical/artical.html?id=1199";

    public static final String ACTIVITY_1199_CONFIG_URL = "https://cms.shop.example/publish/998/activity/1199.json";

    public static final String HOT_DEFAULT_KEY_URL = "https://cms.shop.example/publish/996/hot-default-key.json";

    public static final String SKU_INVENTORY_URL = "https://inventory.shop.example/inventory4app/GetSkuInventory";

    public static final String CONFIG_41131_URL = "https://cms.shop.example/publish/998/config/41131.json";

    /**
     * REQUEST_CODE_ values are not consecutive, and they sit in three separate blocks of this
     * class: this one, the block starting at REQUEST_CODE_116, and the block starting at
     * REQUEST_CODE_33. Other prefixes are interleaved between them. To find a number not yet taken
     * by a REQUEST_CODE_ field, search all three blocks.
     */
    public static final int REQUEST_CODE_0 = 0;

    public static final int REQUEST_CODE_1 = 1;

    public static final int OMNI_PREVIEW_TYPE_3 = 3;

    public static final int REQUEST_CODE_10 = 10;

    public static final int REQUEST_CODE_12 = 12;

    public static final int REQUEST_CODE_13 = 13;

    public static final int REQUEST_CODE_14 = 14;

    public static final int REQUEST_CODE_17 = 17;

    public static final int REQUEST_CODE_18 = 18;

    public static final int REQUEST_CODE_19 = 19;

    public static final int REQUEST_CODE_20 = 20;

    /**
     * 127 is the same value as Byte.MAX_VALUE and also the same value as REQUEST_CODE_127.
     * Comparisons against it therefore cannot tell those two names apart.
     */
    public static final int MAX_SIGNED_BYTE = 127;

    public static final int UNUSED_PLACEHOLDER = 21;

    public static final int REQUEST_CODE_22 = 22;

    public static final int REQUEST_CODE_23 = 23;

    public static final int REQUEST_CODE_26 = 26;

    public static final int REQUEST_CODE_28 = 28;

    public static final int REQUEST_CODE_30 = 30;

    public static final int REQUEST_CODE_31 = 31;

    public static final int REQUEST_CODE_32 = 32;

    /**
     * Offline partners of the cart addresses declared near the top. Each one differs from its
     * online twin only in the final OffLine suffix of the last path segment.
     */
    public static final String CART_UPDATE_PRESENT_OFFLINE_URL = "https://cart.shop.example/modify/UpdatePresentOffLine";

    public static final String CART_SHOW_OFFLINE_URL = "https://cart.shop.example/app/ShowCartOffLine";

    public static final String MINI_CART_SHOW_OFFLINE_URL = "https://cart.shop.example/mini/ShowCartOffLine";

    public static final String CART_REDUCE_COUNT_OFFLINE_URL = "https://cart.shop.example/modify/ReduceCountOffLine";

    public static final String CART_ADD_COUNT_OFFLINE_URL = "https://cart.shop.example/modify/AddCountOffLine";

    public static final String CART_DELETE_PRODUCT_OFFLINE_URL = "https://cart.shop.example/modify/DeleteProductOffLine";

    public static final String CART_SELECT_PRODUCT_OFFLINE_URL = "https://cart.shop.example/modify/SelectProductOffLine";

    public static final String CART_SELECT_ALL_OFFLINE_URL = "https://cart.shop.example/modify/SelectAllOffLine";

    public static final String CART_UNSELECT_PRODUCT_OFFLINE_URL = "https://cart.shop.example/modify/UnSelectProductOffLine";

    public static final String CART_UNSELECT_ALL_OFFLINE_URL = "https://cart.shop.example/modify/UnSelectAllOffLine";

    public static final String CART_UPDATE_MAIN_PRODUCT_ONLINE_URL = "https://cart.shop.example/modify/UpdateMainPdtOnLine";

    public static final String CART_UPDATE_MAIN_PRODUCT_OFFLINE_URL = "https://cart.shop.example/modify/UpdateMainPdtOffLine";

    public static final String PROMOTION_COUPON_INFO_URL = "https://promotion.shop.example/pm4search/GetCouponInfo";

    public static final String COUPON_BATCH_INFO_URL = "https://coupon.shop.example/couponview/GetCouponBatchInfoByMd5OrBatchId";

    /**
     * Uses http while PROMOTION_COUPON_INFO_URL on the same host uses https. The scheme is part of
     * each literal, so changing one leaves the other as it is.
     */
    public static final String PROMOTION_INFO_URL = "http://promotion.shop.example/pm4search/GetPmInfo";

    public static final String RECEIVE_COUPON_BATCH_URL = "https://coupon.shop.example/coupon4detail/ReceiveCouponBatch";

    public static final String NEW_INDEX_2017_URL = "https://cms.shop.example/publish/998/newindex2017.json";

    public static final String MAPI_INDEX_URL = "https://mapi.shop.example/service/m/index";

    public static final String ANIMATION_CONFIG_URL = "https://cms.shop.example/publish/998/animationConfig.json";

    public static final String TAB_ANIM_CONFIG_URL = "https://cms.shop.example/publish/998/tabAnimConfig.json";

    public static final String H5_SAFE_PROJECT_URL = "https://cms.shop.example/publish/998/hzwh5safeProject.json";

    public static final String DOMAIN_REFRESH_FILTER_URL = "https://cms.shop.example/publish/998/domainRefreshFilter.json";

    /**
     * Written out in full rather than built from the private MIAOSHA_BASE_URL, which
     * ApiUrls.MIAOSHA_COMMODITY_TERM_INFO_URL uses. Editing that base does not move this address.
     */
    public static final String MIAOSHA_COMMODITY_INFO_URL = "http://tfmiaosha.shop.example/miaosha/GetCommodityInfoForMiaoSha";

    public static final String BOOKING_BASE_URL = "https://booking.shop.example/";

    public static final String CRM_BASE_URL = "https://crm.shop.example/";

    public static final String ABOUT_PAGE_URL = "https://w.shop.example/about.html";

    public static final String BASIC_DATA_BASE_URL = "https://basicdata.shop.example/";

    /**
     * Second block of REQUEST_CODE_ values; it runs to 127, which coincides with MAX_SIGNED_BYTE.
     */
    public static final int REQUEST_CODE_116 = 116;

    public static final int REQUEST_CODE_119 = 119;

    public static final int REQUEST_CODE_124 = 124;

    public static final int REQUEST_CODE_125 = 125;

    public static final int REQUEST_CODE_126 = 126;

    public static final int REQUEST_CODE_127 = 127;

    public static final int KIND_1 = 1;

    public static final int KIND_2 = 2;

    public static final int KIND_3 = 3;

    public static final int KIND_4 = 4;

    public static final int KIND_7 = 7;

    public static final int MODE_2 = 2;

    public static final int MODE_3 = 3;

    public static final int MODE_4 = 4;

    public static final int MODE_5 = 5;

    public static final int MODE_6 = 6;

    public static final int MODE_7 = 7;

    /**
     * STATE_ values continue at STATE_17, declared later after the ACTION_ and LEVEL_ blocks.
     * STATE_17 belongs to this group even though it is not next to it.
     */
    public static final int STATE_2 = 2;

    public static final int STATE_3 = 3;

    public static final int STATE_10 = 10;

    public static final int STATE_11 = 11;

    public static final int STATE_12 = 12;

    public static final int STATE_13 = 13;

    public static final int STATE_14 = 14;

    public static final int STATE_15 = 15;

    public static final int STATE_16 = 16;

    public static final int REQUEST_CODE_33 = 33;

    public static final int REQUEST_CODE_34 = 34;

    public static final int REQUEST_CODE_35 = 35;

    public static final int REQUEST_CODE_37 = 37;

    public static final int REQUEST_CODE_38 = 38;

    public static final int REQUEST_CODE_68 = 68;

    public static final int REQUEST_CODE_69 = 69;

    public static final int REQUEST_CODE_82 = 82;

    public static final int REQUEST_CODE_83 = 83;

    public static final int REQUEST_CODE_85 = 85;

    public static final int REQUEST_CODE_92 = 92;

    public static final int REQUEST_CODE_99 = 99;

    public static final int REQUEST_CODE_100 = 100;

    public static final int REQUEST_CODE_101 = 101;

    public static final int REQUEST_CODE_102 = 102;

    public static final int REQUEST_CODE_103 = 103;

    public static final int REQUEST_CODE_104 = 104;

    public static final int REQUEST_CODE_106 = 106;

    public static final int REQUEST_CODE_107 = 107;

    public static final int REQUEST_CODE_108 = 108;

    public static final int REQUEST_CODE_109 = 109;

    public static final int REQUEST_CODE_110 = 110;

    public static final int REQUEST_CODE_111 = 111;

    public static final int REQUEST_CODE_112 = 112;

    public static final int REQUEST_CODE_114 = 114;

    public static final int REQUEST_CODE_115 = 115;

    /**
     * Holds the same text as the private WAP_BASE_URL and WAP_PAGE_BASE_URL. The nested classes
     * build on WAP_BASE_URL, so changing only this public field does not change any WebUrls or
     * ApiUrls address.
     */
    public static final String W_BASE_URL = "https://w.shop.example/";

    /**
     * ACTION_2 to ACTION_24 run without gaps; ACTION_1 is declared separately further down.
     * Declaration order has no effect on constant int fields, because each value is fixed at
     * compile time.
     */
    public static final int ACTION_2 = 2;

    public static final int ACTION_3 = 3;

    public static final int ACTION_4 = 4;

    public static final int ACTION_5 = 5;

    public static final int ACTION_6 = 6;

    public static final int ACTION_7 = 7;

    public static final int ACTION_8 = 8;

    public static final int ACTION_9 = 9;

    public static final int ACTION_10 = 10;

    public static final int ACTION_11 = 11;

    public static final int ACTION_12 = 12;

    public static final int ACTION_13 = 13;

    public static final int ACTION_14 = 14;

    public static final int ACTION_15 = 15;

    public static final int ACTION_16 = 16;

    public static final int ACTION_17 = 17;

    public static final int ACTION_18 = 18;

    public static final int ACTION_19 = 19;

    public static final int ACTION_20 = 20;

    public static final int ACTION_21 = 21;

    public static final int ACTION_22 = 22;

    public static final int ACTION_23 = 23;

    public static final int ACTION_24 = 24;

    public static final int LEVEL_1 = 1;

    public static final int LEVEL_2 = 2;

    public static final int LEVEL_3 = 3;

    public static final int STATE_17 = 17;

    /**
     * EVENT_ values skip several numbers, among them 5 to 12, 14 to 19 and 28. A missing number is
     * not taken by this prefix, but it may equal a constant of another prefix.
     */
    public static final int EVENT_4 = 4;

    public static final int EVENT_13 = 13;

    public static final int EVENT_20 = 20;

    public static final int EVENT_21 = 21;

    public static final int EVENT_22 = 22;

    public static final int EVENT_23 = 23;

    public static final int EVENT_24 = 24;

    public static final int EVENT_25 = 25;

    public static final int EVENT_26 = 26;

    public static final int EVENT_27 = 27;

    public static final int EVENT_29 = 29;

    public static final int EVENT_30 = 30;

    public static final int EVENT_31 = 31;

    public static final int EVENT_32 = 32;

    public static final int EVENT_33 = 33;

    public static final int EVENT_34 = 34;

    public static final int EVENT_35 = 35;

    public static final int EVENT_36 = 36;

    public static final int EVENT_37 = 37;

    public static final int EVENT_38 = 38;

    public static final int EVENT_39 = 39;

    public static final int EVENT_40 = 40;

    public static final int EVENT_41 = 41;

    public static final int EVENT_42 = 42;

    /**
     * Completes the ACTION_ group started above; ACTION_1 to ACTION_24 together cover every value
     * from 1 to 24.
     */
    public static final int ACTION_1 = 1;

    public static final String ASE_BASE_URL = "https://ase.shop.example/";

    /**
     * SCENE_17 to SCENE_30 run without gaps, followed by 38, 39, 45 and 46. SCENE_2 to SCENE_16
     * are declared later in a separate block, so the full set is split across two places.
     */
    public static final int SCENE_17 = 17;

    public static final int SCENE_18 = 18;

    public static final int SCENE_19 = 19;

    public static final int SCENE_20 = 20;

    public static final int SCENE_21 = 21;

    public static final int SCENE_22 = 22;

    public static final int SCENE_23 = 23;

    public static final int SCENE_24 = 24;

    public static final int SCENE_25 = 25;

    public static final int SCENE_26 = 26;

    public static final int SCENE_27 = 27;

    public static final int SCENE_28 = 28;

    public static final int SCENE_29 = 29;

    public static final int SCENE_30 = 30;

    public static final int SCENE_38 = 38;

    public static final int SCENE_39 = 39;

    public static final int SCENE_45 = 45;

    public static final int SCENE_46 = 46;

    /**
     * STYLE_ values continue with STYLE_40, declared after the STAGE_ and ITEM_TYPE_ fields.
     */
    public static final int STYLE_30 = 30;

    public static final int STYLE_31 = 31;

    public static final int STYLE_34 = 34;

    public static final int STYLE_35 = 35;

    public static final int STYLE_36 = 36;

    public static final int STYLE_37 = 37;

    public static final int STYLE_38 = 38;

    public static final int STYLE_39 = 39;

    /**
     * TAB_0 to TAB_10 each equal their own suffix and have no gaps. Their eleven values therefore
     * match positions 0 to 10 of a zero-based sequence exactly.
     */
    public static final int TAB_0 = 0;

    public static final int TAB_1 = 1;

    public static final int TAB_2 = 2;

    public static final int TAB_3 = 3;

    public static final int TAB_4 = 4;

    public static final int TAB_5 = 5;

    public static final int TAB_6 = 6;

    public static final int TAB_7 = 7;

    public static final int TAB_8 = 8;

    public static final int TAB_9 = 9;

    public static final int TAB_10 = 10;

    public static final int SCENE_2 = 2;

    public static final int SCENE_3 = 3;

    public static final int SCENE_4 = 4;

    public static final int SCENE_5 = 5;

    public static final int SCENE_6 = 6;

    public static final int SCENE_7 = 7;

    public static final int SCENE_8 = 8;

    public static final int SCENE_9 = 9;

    public static final int SCENE_10 = 10;

    public static final int SCENE_11 = 11;

    public static final int SCENE_12 = 12;

    public static final int SCENE_13 = 13;

    public static final int SCENE_14 = 14;

    public static final int SCENE_15 = 15;

    public static final int SCENE_16 = 16;

    /**
     * Public base used by ApiUrls.STORE_APP_COMMODITY_INFO_URL. Because this field is a constant,
     * that concatenation is still folded at compile time.
     */
    public static final String TF_CONTENT_BASE_URL = "https://tfcontent.shop.example/";

    /**
     * STATUS_ values are split between this pair and the block starting at STATUS_MINUS_2.
     * Together they cover -2 to 6 with no gaps. The two negative values are ordinary ints, so
     * range checks such as value >= 0 exclude them.
     */
    public static final int STATUS_5 = 5;

    public static final int STATUS_6 = 6;

    public static final int CATEGORY_1 = 1;

    public static final int CATEGORY_2 = 2;

    public static final int CATEGORY_3 = 3;

    public static final int CATEGORY_4 = 4;

    public static final int CATEGORY_5 = 5;

    public static final int CATEGORY_6 = 6;

    public static final int CATEGORY_7 = 7;

    public static final int CATEGORY_8 = 8;

    public static final int CATEGORY_9 = 9;

    public static final int NOTIFY_1001 = 1001;

    public static final int NOTIFY_1002 = 1002;

    public static final int NOTIFY_1003 = 1003;

    public static final int NOTIFY_1004 = 1004;

    public static final int NOTIFY_1005 = 1005;

    /**
     * DEFAULT_FLAG_VALUE, SWITCH_VALUE_ONE, FLAG_VALUE_ONE and TRUE_FLAG all hold the string "1",
     * and FALSE_FLAG holds "2", not "0". Compare with the constant on the left:
     * TRUE_FLAG.equals(value) is false when value is null, whereas value.equals(TRUE_FLAG) throws
     * NullPointerException in that case.
     */
    public static final String DEFAULT_FLAG_VALUE = "1";

    /**
     * The three address-service entries are full literals; they do not use the private
     * ADDRESS_BASE_URL. ALL_CITY_LIST_URL, further down, is another literal on the same path
     * prefix.
     */
    public static final String ALL_ADDRESS_URL = "https://address.shop.example/addressview/getalladdress";

    public static final String ADDRESS_LAST_MODIFY_TIME_URL = "https://address.shop.example/addressview/getlastmodifytime";

    public static final String REGION_DESC_URL = "https://address.shop.example/addressview/GetRegionDesc";

    public static final int STAGE_2 = 2;

    public static final int STAGE_3 = 3;

    public static final int STAGE_4 = 4;

    public static final int STAGE_5 = 5;

    /**
     * ITEM_TYPE_ values continue in a later block from ITEM_TYPE_3 to ITEM_TYPE_27. Several
     * numbers in that range are skipped, among them 6, 8, 11, 13 and 24.
     */
    public static final int ITEM_TYPE_1 = 1;

    public static final int ITEM_TYPE_2 = 2;

    public static final int STYLE_40 = 40;

    /**
     * ROLE_ values run 32 to 36 and 39 to 43, then jump to 102. 37 and 38 are not taken by this
     * prefix.
     */
    public static final int ROLE_32 = 32;

    public static final int ROLE_33 = 33;

    public static final int ROLE_34 = 34;

    public static final int ROLE_35 = 35;

    public static final int ROLE_36 = 36;

    public static final int ROLE_39 = 39;

    public static final int ROLE_40 = 40;

    public static final int ROLE_41 = 41;

    public static final int ROLE_42 = 42;

    public static final int ROLE_43 = 43;

    public static final int ROLE_102 = 102;

    public static final int SORT_2 = 2;

    public static final int SORT_3 = 3;

    public static final int FILTER_2 = 2;

    public static final int FILTER_3 = 3;

    public static final int FILTER_4 = 4;

    public static final int FILTER_5 = 5;

    public static final String APP_UPDATE_PAGE_URL = "http://shequ.shop.example/update.html";

    /**
     * Lowest members of the STATUS_ group; together with STATUS_5 and STATUS_6 declared earlier
     * they span -2 to 6. StatusConstants.STATUS_ONE and STATUS_TWO hold the same numbers as
     * STATUS_1 and STATUS_2 but are separate names.
     */
    public static final int STATUS_MINUS_1 = -1;

    public static final int STATUS_MINUS_2 = -2;

    public static final int STATUS_0 = 0;

    public static final int STATUS_1 = 1;

    public static final int STATUS_2 = 2;

    public static final int STATUS_3 = 3;

    public static final int STATUS_4 = 4;

    public static final String MEMBER_RIGHTS_BASE_URL = "https://memberrights.shop.example/";

    /**
     * MENU_7 to MENU_22 here and MENU_1 to MENU_6 in a later block together cover 1 to 22 without
     * gaps.
     */
    public static final int MENU_7 = 7;

    public static final int MENU_8 = 8;

    public static final int MENU_9 = 9;

    public static final int MENU_10 = 10;

    public static final int MENU_11 = 11;

    public static final int MENU_12 = 12;

    public static final int MENU_13 = 13;

    public static final int MENU_14 = 14;

    public static final int MENU_15 = 15;

    public static final int MENU_16 = 16;

    public static final int MENU_17 = 17;

    public static final int MENU_18 = 18;

    public static final int MENU_19 = 19;

    public static final int MENU_20 = 20;

    public static final int MENU_21 = 21;

    public static final int MENU_22 = 22;

    /**
     * OPTION_ runs 1 to 7 and then 9 and 10; 8 is not declared under this prefix.
     */
    public static final int OPTION_1 = 1;

    public static final int OPTION_2 = 2;

    public static final int OPTION_3 = 3;

    public static final int OPTION_4 = 4;

    public static final int OPTION_5 = 5;

    public static final int OPTION_6 = 6;

    public static final int OPTION_7 = 7;

    public static final int OPTION_9 = 9;

    public static final int OPTION_10 = 10;

    /**
     * PAGE_1 is declared apart from PAGE_2 to PAGE_14, which appear after the private base
     * addresses. Together they cover 1 to 14. MAX_PAGE_SIZE is a separate name that happens to
     * share the value 10 with PAGE_10.
     */
    public static final int PAGE_1 = 1;

    public static final int ITEM_TYPE_3 = 3;

    public static final int ITEM_TYPE_4 = 4;

    public static final int ITEM_TYPE_5 = 5;

    public static final int ITEM_TYPE_7 = 7;

    public static final int ITEM_TYPE_9 = 9;

    public static final int ITEM_TYPE_10 = 10;

    public static final int ITEM_TYPE_12 = 12;

    public static final int ITEM_TYPE_14 = 14;

    public static final int ITEM_TYPE_15 = 15;

    public static final int ITEM_TYPE_16 = 16;

    public static final int ITEM_TYPE_17 = 17;

    public static final int ITEM_TYPE_18 = 18;

    public static final int ITEM_TYPE_19 = 19;

    public static final int ITEM_TYPE_20 = 20;

    public static final int ITEM_TYPE_21 = 21;

    public static final int ITEM_TYPE_22 = 22;

    public static final int ITEM_TYPE_23 = 23;

    public static final int ITEM_TYPE_25 = 25;

    public static final int ITEM_TYPE_26 = 26;

    public static final int ITEM_TYPE_27 = 27;

    public static final int MENU_1 = 1;

    public static final int MENU_2 = 2;

    public static final int MENU_3 = 3;

    public static final int MENU_4 = 4;

    public static final int MENU_5 = 5;

    public static final int MENU_6 = 6;

    public static final String CP_BASE_URL = "https://cp.shop.example/";

    public static final String SWITCH_VALUE_ONE = "1";

    public static final String CASHIER_CONFIG_URL = "https://cms.shop.example/publish/992/cashier.json";

    public static final String ACTIVITY_32707_URL = "https://cms.shop.example/publish/998/activity/32707.html";

    public static final String ACTIVITY_24353_URL = "https://cms.shop.example/publish/998/activity/24353.html";

    /**
     * Parts are joined with underscores rather than dots, so "1_0_11_0".split("_") yields four
     * parts, and a split on "." would return the whole string as a single part.
     */
    public static final String APP_VERSION_CODE = "1_0_11_0";

    public static final String APP_BUILD_DATE = "20240423";

    public static final int MAX_PAGE_SIZE = 10;

    /**
     * Private bases are readable only inside AppConstants and its nested classes. Each one is a
     * constant variable, so the ApiUrls concatenations built on them are constant expressions, and
     * the joined strings are stored in callers at compile time. A change here reaches a caller
     * only after that caller is recompiled.
     */
    private static final String CMS_BASE_URL = "https://cms.shop.example/";

    private static final String ORDER_BASE_URL = "https://order.shop.example/";

    private static final String MIDTIER_BASE_URL = "https://midtierdbms.shop.example/";

    /**
     * POPAPI_BASE_URL uses http while most other bases use https. Every ApiUrls address built on
     * it inherits that scheme.
     */
    private static final String POPAPI_BASE_URL = "http://popapi.shop.example/";

    private static final String BDYN_BASE_URL = "https://bdyn.shop.example/";

    private static final String RKHY_OPEN_BASE_URL = "https://rkhyopen.shop.example/";

    private static final String RKHY_BASE_URL = "https://rkhy.shop.example/";

    private static final String BROKER_BASE_URL = "https://broker.shop.example/";

    private static final String TRY_BASE_URL = "https://try.shop.example/";

    private static final String TUAN_API_BASE_URL = "https://tuanapi.shop.example/";

    private static final String BUY_BASE_URL = "https://buy.shop.example/";

    private static final String COUPON_BASE_URL = "https://coupon.shop.example/";

    private static final String KAPI_BASE_URL = "https://kapi.shop.example/";

    private static final String RECV_ADDR_BASE_URL = "https://recvaddr.shop.example/";

    private static final String BTS_BASE_URL = "https://bts.shop.example/";

    private static final String SES_BASE_URL = "https://ses.shop.example/";

    private static final String MSGBOX_BASE_URL = "https://msgbox.shop.example/";

    private static final String MSG_BASE_URL = "https://msg.shop.example/";

    private static final String CART_BASE_URL = "https://cart.shop.example/";

    public static final int PAGE_2 = 2;

    public static final int PAGE_3 = 3;

    public static final int PAGE_4 = 4;

    public static final int PAGE_5 = 5;

    public static final int PAGE_6 = 6;

    public static final int PAGE_7 = 7;

    public static final int PAGE_8 = 8;

    public static final int PAGE_9 = 9;

    public static final int PAGE_10 = 10;

    public static final int PAGE_11 = 11;

    public static final int PAGE_12 = 12;

    public static final int PAGE_13 = 13;

    public static final int PAGE_14 = 14;

    public static final int COUNT_9 = 9;

    public static final String GO_MESSAGE_INDEX_SHARE_URL = "https://w.shop.example/message/index.html?cmd=share&shareType=0";

    public static final String MSGBOX_TASK_QUERY_URL = "https://msgbox.shop.example/msgbox-web/bstask/query.do";

    public static final String MSGBOX_TARGET_RECEIVE_URL = "https://msgbox.shop.example/msgbox-web/bstarget/receive.do";

    public static final String PUSH_TYPE_SWITCH_URL = "https://msg.shop.example/app/msgSwitch/pushTypeSwitch.do";

    public static final String MSG_SWITCH_LIST_URL = "https://msg.shop.example/app/msgSwitch/queryList.do";

    public static final String PUSH_CONFIG_URL = "https://cms.shop.example/publish/998/push.json";

    public static final String REPORT_CONFIG_URL = "https://cms.shop.example/publish/998/report/config.json";

    public static final String ALL_CITY_LIST_URL = "https://address.shop.example/addressview/GetAllCityList";

    /**
     * The query begins directly after the host with no path, and platform and feedtype are fixed
     * in the literal. Further parameters must be appended with "&", not "?", because the query is
     * already open.
     */
    public static final String APPC_PUBLISH_URL = "http://api.appc.portal.example?cmd=publish&platform=1&feedtype=2";

    /**
     * Int switches use 0 and 1, while the string flags use "1" and "2". An int from one set and a
     * string from the other cannot be compared directly, so convert the value before testing it
     * against the matching group.
     */
    public static final int SWITCH_0 = 0;

    public static final int SWITCH_1 = 1;

    public static final String FLAG_VALUE_ONE = "1";

    /**
     * Public http base used by ApiUrls.USER_LABEL_URL; that address inherits the http scheme.
     */
    public static final String KINSIGHT_BASE_URL = "http://kinsight.shop.example/";

    private static final String HD_BASE_URL = "https://hd.shop.example/";

    private static final String ASE_RECOMMEND_BASE_URL = "https://aserecommend.shop.example/";

    private static final String REBATES_BASE_URL = "https://rebatesme.shop.example/";

    private static final String SHORT_LINK_BASE_URL = "https://short.shop.example/";

    /**
     * The only base outside the shop domain suffix. Its host ends with COURSES_DOMAIN, which the
     * course addresses in ApiUrls (PHOTO_DETAIL_URL, TICKET_DETAIL_URL, COURSE_DETAIL_URL) rely on
     * through this base.
     */
    private static final String COURSES_BASE_URL = "https://m.courses.example/";

    private static final String APPDYN_BASE_URL = "https://appdyn.shop.example/";

    private static final String CMT_BASE_URL = "https://cmt.shop.example/";

    private static final String COMMENT_BASE_URL = "https://comment.shop.example/";

    private static final String ATTENTION_BASE_URL = "https://attention.shop.example/";

    private static final String PROMOTION_HTTP_BASE_URL = "http://promotion.shop.example/";

    private static final String COC_BASE_URL = "http://coc.shop.example/";

    private static final String IM_BASE_URL = "http://im.portal.example/";

    /**
     * WAP_HTTP_BASE_URL and WAP_BASE_URL differ only in scheme. ApiUrls.QA_PROBLEMS_HTTP_URL and
     * QA_PROBLEMS_URL are built one on each, so they produce the same path with different schemes.
     */
    private static final String WAP_HTTP_BASE_URL = "http://w.shop.example/";

    private static final String WAP_BASE_URL = "https://w.shop.example/";

    private static final String EINVOICE_BASE_URL = "https://einvoice.shop.example/";

    private static final String WAP_PAGE_BASE_URL = "https://w.shop.example/";

    private static final String ACTIVITY_BASE_URL = "https://activity.shop.example/";

    private static final String PRISM_BASE_URL = "https://prism.shop.example/";

    private static final String SO_BASE_URL = "https://so.shop.example/";

    private static final String RECOMMEND_BASE_URL = "https://recommend.shop.example/";

    private static final String YOU_BASE_URL = "https://you.shop.example/";

    private static final String FINANCE_INFO_BASE_URL = "https://financeinfo.shop.example/";

    private static final String INSURANCE_BASE_URL = "https://insurance.shop.example/";

    private static final String SUBSCRIBER_BASE_URL = "https://subscriber.shop.example/";

    private static final String PROMOTION_BASE_URL = "https://promotion.shop.example/";

    private static final String LC_BASE_URL = "https://lc.shop.example/";

    private static final String MIAOSHA_BASE_URL = "http://tfmiaosha.shop.example/";

    private static final String CASHIER_BASE_URL = "https://cashier.shop.example/";

    private static final String USER_API_BASE_URL = "https://user.shop.example/";

    private static final String ADDRESS_BASE_URL = "https://address.shop.example/";

    private static final String INVENTORY_BASE_URL = "https://inventory.shop.example/";

    private static final String OCTOPUS_BASE_URL = "https://octopus.shop.example/";

    private static final String CMPMID_BASE_URL = "https://cmpmid.shop.example/";

    private static final String PORTAL_INVENTORY_BASE_URL = "https://inventory.portal.example/";

    private static final String CFS_BASE_URL = "https://cfs.shop.example/";

    /**
     * Public base that ApiUrls appends item paths to. ApiUrls.ITEM_COMM_URL spells the same host
     * as a literal instead, so editing this base leaves that address unchanged.
     */
    public static final String ITEM_BASE_URL = "https://item.shop.example/";

    /**
     * Each domain suffix starts with a dot, so a host matches through endsWith only when at least
     * one label comes before the suffix. ("w" + SHOP_DOMAIN).endsWith(SHOP_DOMAIN) is true,
     * SHOP_DOMAIN.substring(1).endsWith(SHOP_DOMAIN) is false, and a host whose label runs
     * straight into the suffix text without a dot does not match either.
     */
    public static final String PORTAL_DOMAIN = ".portal.example";

    public static final String SHOP_DOMAIN = ".shop.example";

    public static final String COURSES_DOMAIN = ".courses.example";

    /**
     * Held as a String, so numeric use needs Integer.parseInt(SERVER_PORT), which returns 8000.
     * Concatenating it into an address needs no conversion.
     */
    public static final String SERVER_PORT = "8000";

    /**
     * FALSE_FLAG is "2", so a check written as "not TRUE_FLAG" treats null, empty and any other
     * string as false too. Use FALSE_FLAG.equals(value) when only the explicit false value should
     * match.
     */
    public static final String TRUE_FLAG = "1";

    public static final String FALSE_FLAG = "2";

    /**
     * Declared in the order 5, 12, 3; the order has no effect, because each is an independent
     * compile-time constant.
     */
    public static final int DEFAULT_TYPE_5 = 5;

    public static final int DEFAULT_TYPE_12 = 12;

    public static final int DEFAULT_TYPE_3 = 3;

    /**
     * The WebUrls IM_ templates embed their own appCode literal in the query and do not read this
     * constant. Changing this value therefore does not change those addresses.
     */
    public static final String MMZ_MALL_APP_CODE = "MMZ_MALL";

    /**
     * Three underscore-joined codes. The middle code equals DEFAULT_CITY_CODE and the last equals
     * DEFAULT_DISTRICT_CODE, so changing either default also requires editing this string;
     * split("_") on it yields three parts.
     */
    public static final String DEFAULT_REGION_CODES = "320000_320100_320102";

    public static final String DEFAULT_CITY_CODE = "320100";

    public static final String DEFAULT_PROVINCE_NAME = "江苏省";

    public static final String DEFAULT_CITY_NAME = "南京市";

    public static final String DEFAULT_DISTRICT_NAME = "玄武区";

    /**
     * Equals the last character of DEFAULT_CITY_NAME, so
     * DEFAULT_CITY_NAME.endsWith(CITY_UNIT_SUFFIX) is true. Taking substring(0, length() -
     * CITY_UNIT_SUFFIX.length()) drops exactly that one character.
     */
    public static final String CITY_UNIT_SUFFIX = "市";

    public static final String DEFAULT_DISTRICT_CODE = "320102";

    /**
     * Fields of an interface are implicitly public static final, and a member interface is
     * implicitly static. The value is therefore read as
     * AppConstants.TimeoutConstants.DEFAULT_TIMEOUT_MS and is inlined into callers like the other
     * constants.
     */
    public interface TimeoutConstants {

        int DEFAULT_TIMEOUT_MS = 300;
    }

    /**
     * STATUS_ONE and STATUS_TWO repeat the numbers of STATUS_1 and STATUS_2 under a second name.
     * Code comparing against either set gets the same result.
     */
    public interface StatusConstants {

        int STATUS_ONE = 1;

        int STATUS_TWO = 2;
    }

    /**
     * WX_APP_ID is the only field here without final, so any code can assign it at runtime.
     * Because it is not a constant variable, each read loads the current value, and the first read
     * triggers initialization of ThirdPartyKeys; the final fields are instead inlined into
     * callers.
     */
    public static class ThirdPartyKeys {

        public static String WX_APP_ID = "YOUR_WECHAT_APP_ID";

        public static final String QQ_APP_ID = "YOUR_QQ_APP_ID";

        public static final String WEIBO_APP_KEY = "YOUR_WEIBO_APP_KEY";

        public static final String WEIBO_REDIRECT_URL = "http://sns.whalecloud.com/sina2/callback";

        /**
         * Four literals join into one comma-separated list with no spaces. Every piece except the
         * last ends with a comma, so the joins create no empty entries. split(",") yields eight
         * scope names. A new scope must keep that pattern, or two names will run together or an
         * empty entry will appear.
         */
        public static final String WEIBO_SCOPE = "email,direct_messages_read,direct_messages_write," + "friendships_groups_read,friendships_groups_write,statuses_to_me_read," + "follow_app_official_microblog," + "invitation_write";
    }

    /**
     * Web page addresses, most of them String.format templates whose %s specifiers are filled in
     * order. Arguments are inserted unchanged, so values that may contain &, =, ? or spaces must
     * be percent-encoded first, for example with URLEncoder. A literal percent sign added to a
     * template must be written %% or String.format will reject it.
     */
    public static class WebUrls {

        public static final String AFTER_SALES_SELECT_PRODUCT_URL = "https://w.shop.example/after-sales/select-product?cmd=share&sharetype=0&refresh=no&dealCode=%s";

        /**
         * Same page as AFTER_SALES_SELECT_PRODUCT_URL with tradeId added as a second argument.
         * Passing one argument to this template throws MissingFormatArgumentException, and passing
         * two to the shorter one silently drops the second.
         */
        public static final String AFTER_SALES_SELECT_PRODUCT_TRADE_URL = "https://w.shop.example/after-sales/select-product?cmd=share&sharetype=0&refresh=no&dealCode=%s&tradeId=%s";

        public static final String REFUND_INFO_URL = "https://w.shop.example/refund/refund-info.html?brefundId=%s&cmd=share&sharetype=0&refresh=no";

        /**
         * Three arguments in the order dealcode, skuid, tradeid.
         */
        public static final String AGAIN_EVALUATE_URL = "https://w.shop.example/evaluation-list/again-evaluate.html?dealcode=%s&skuid=%s&tradeid=%s";

        public static final String HOT_SALE_URL = "http://w.shop.example/my-track/hot-sale.html?skuid=%s&entityid=%s&cmd=share&shareType=0";

        public static final String TRIAL_REPORT_LIST_URL = "https://w.shop.example/trial/immediateStart/reportList?skuId=%s";

        public static final String NEW_1120_ACTIVITY_URL = "https://cms.shop.example/publish/998/new1120.html?activeId=12601&cmd=share&shareType=0&refresh=no";

        public static final String PARTY_ENTRY_URL = "http://party.shop.example/entry/app/v1.html";

        public static final String STORE_INDEX_URL = "https://w.shop.example/store/index.html?code=%s&cmd=kwstoreInfo";

        public static final String ORDER_MAP_URL = "https://w.shop.example/order/map.html?shopcode=%s&orderno=%s";

        /**
         * One fixed address per orderstate value (none, 1, 2, 3, 5), with no template variant.
         * Another state value needs a new constant.
         */
        public static final String ORDER_LIST_URL = "https://w.shop.example/?cmd=kworderlist";

        public static final String ORDER_LIST_STATE_1_URL = "https://w.shop.example/?cmd=kworderlist&orderstate=1";

        public static final String ORDER_LIST_STATE_2_URL = "https://w.shop.example/?cmd=kworderlist&orderstate=2";

        public static final String ORDER_LIST_STATE_3_URL = "https://w.shop.example/?cmd=kworderlist&orderstate=3";

        public static final String ORDER_LIST_STATE_5_URL = "https://w.shop.example/?cmd=kworderlist&orderstate=5";

        public static final String ORDER_REFUND_URL = "https://w.shop.example/?cmd=kworderrefund";

        public static final String SCAN_BUY_VERIFICATION_SUCCESS_URL = "http://w.shop.example/scan-buy/verification-success.html?dealcode=%s&bdealcode=%s&cmd=share&sharetype=0";

        public static final String INVOICE_ARTICLE_URL = "https://w.shop.example/artical/artical.html?id=invoice";

        public static final String INVOICE_EDIT_URL = "https://w.shop.example/invoice/edit.html?orderid=%s&bdealcode=%s&refresh=no&cmd=share&sharetype=0";

        public static final String FREIGHT_INSURANCE_URL = "https://insurance.shop.example/frieght-insurance/%s";

        public static final String ARTICLE_7288_URL = "http://w.shop.example/artical/artical.html?id=7288";

        public static final String SCAN_BUY_INFO_URL = "http://w.shop.example/scan-buy/info.html?skuid=%s&entityid=%s";

        public static final String COMMENT_SUCCESS_URL = "http://w.shop.example/comment-success.html?bdealcode=%s&referrer=%s";

        public static final String ARTICLE_7244_URL = "http://w.shop.example/artical/artical.html?id=7244";

        public static final String ESTIMATED_PRICE_PAGE_URL = "https://cms.shop.example/publish/998/yugudaoshoujia.html";

        public static final String SHARED_RED_PACKET_LIST_URL = "http://sale.shop.example/shared-redpacket-list/index.html?refresh=no&cmd=share&shareType=0";

        public static final String RECOMMEND_PRODUCT_URL = "https://w.shop.example/my-track/recommend-prod.html?id=%s&storeid=%s&cmd=share&sharetype=0";

        public static final String DELIVERY_SAFEGUARD_URL = "https://insurance.shop.example/delivery-safeguard/%s";

        public static final String ORDER_CONFIRM_SET_SERVICE_URL = "https://w.shop.example/order-confirm/set-service.html";

        public static final String PERSONIFY_INDEX_URL = "https://shequ.shop.example/personify/yegwIndex.html";

        public static final String LIFE_USER_URL = "https://life.shop.example/v/user/%s";

        /**
         * Ends with "?", so the caller appends name=value pairs directly. Adding another "?" would
         * leave "??" in the address, and the first pair would then start with "?".
         */
        public static final String UNIFORM_AUTH_URL = "https://w.shop.example/account/uniformAuth.html?";

        /**
         * The query begins straight after the host without a slash, unlike STORE_INDEX_URL, which
         * names a page path. The single argument fills code.
         */
        public static final String STORE_INFO_CMD_URL = "https://w.shop.example?cmd=kwstoreInfo&code=%s";

        public static final String MAP_STORE_LIST_URL = "https://w.shop.example?cmd=kwMapStoreList&cityCode=%s&storeId=%s";

        public static final String COUPON_SEARCH_URL = "https://w.shop.example?cmd=velletro&couponid=%s";

        public static final String SALESMAN_EVALUATE_URL = "https://w.shop.example/mallevaluate/salesman?cmd=share&sharetype=0&dealcode=%s";

        /**
         * photo and nickname are inserted raw. A photo value that is itself an address with its
         * own query, or a nickname with spaces or &, must be percent-encoded before formatting, or
         * it will split this query.
         */
        public static final String BADGE_LIST_URL = "https://w.shop.example/badgelist?photo=%s&nickname=%s";

        public static final String KNOWLEDGE_INDEX_URL = "https://w.shop.example/kidscome/knowledge/index";

        public static final String KNOWLEDGE_DETAIL_URL = "https://w.shop.example/kidscome/knowledge/detail?businesstag=yunyupingtai&naviType=4&artid=%s";

        /**
         * Extends KNOWLEDGE_DETAIL_URL with skuids and entityid, so it takes three arguments in
         * the order artid, skuids, entityid.
         */
        public static final String KNOWLEDGE_DETAIL_SKU_URL = "https://w.shop.example/kidscome/knowledge/detail?businesstag=yunyupingtai&naviType=4&artid=%s&skuids=%s&entityid=%s";

        public static final String GLOBAL_IDENTIFY_URL = "https://w.shop.example/item/globalIdentify?skuid=%s&entityid=%s";

        public static final String SIGN_IN_URL = "https://w.shop.example/active/sign-in-new.html";

        public static final String CONFIRM_GOODS_URL = "https://w.shop.example/confirm-goods.html?dealcode=%s&bdealcode=%s&refer=%s";

        /**
         * Seven arguments in the order pageSource, brandId, categoryId, shopId, skuId, entityId,
         * targetId; appCode is fixed text. IM_PRODUCT_SEND_TEXT_URL takes the same seven plus
         * sendText as the eighth, placed before the fixed appCode.
         */
        public static final String IM_PRODUCT_URL = "http://im.portal.example/r.html?pageSource=%s&brandId=%s&categoryId=%s&shopId=%s&skuId=%s&entityId=%s&targetId=%s&appCode=HZW_MALL";

        public static final String IM_PRODUCT_SEND_TEXT_URL = "http://im.portal.example/r.html?pageSource=%s&brandId=%s&categoryId=%s&shopId=%s&skuId=%s&entityId=%s&targetId=%s&sendText=%s&appCode=HZW_MALL";

        /**
         * Five arguments: pageSource, orderId, shopId, skuId, targetId. IM_ORDER_SKU_LIST_URL adds
         * a sixth, skuIdList, which comes after the fixed appCode, so it is the last argument.
         */
        public static final String IM_ORDER_URL = "http://im.portal.example/r.html?pageSource=%s&orderId=%s&shopId=%s&skuId=%s&targetId=%s&appCode=HZW_MALL";

        public static final String IM_ORDER_SKU_LIST_URL = "http://im.portal.example/r.html?pageSource=%s&orderId=%s&shopId=%s&skuId=%s&targetId=%s&appCode=HZW_MALL&skuIdList=%s";

        public static final String IM_PAGE_SOURCE_URL = "http://im.portal.example/r.html?pageSource=%s&appCode=HZW_MALL";

        /**
         * Contains two plain %s specifiers, so the same id must be passed twice, as in
         * String.format(PRODUCT_DETAIL_URL, id, id). The first fills the path and the second fills
         * the id parameter. Passing it once throws MissingFormatArgumentException.
         */
        public static final String PRODUCT_DETAIL_URL = "http://w.shop.example/item/%s.html?cmd=kwproduct&id=%s";

        public static final String YOU_ITEM_URL = "https://you.shop.example/item/%s.html";

        public static final String SCAN_BUY_INFO_NO_REFRESH_URL = "http://w.shop.example/scan-buy/info.html?skuid=%s&entityid=%s&refresh=no";

        public static final String STORE_PRODUCT_INFO_URL = "http://w.shop.example/scan-buy/info.html?cmd=kwstoreproduct&skuid=%s&entityid=%s&refresh=no";

        public static final String QA_LIST_URL = "http://w.shop.example/qa/list/%s.html";

        public static final String QA_ASK_URL = "http://w.shop.example/qa/ask.html?id=%s";

        public static final String VIP_UPGRADE_URL = "http://vip.shop.example/previlege/upgrade/0";

        public static final String SHOP_URL = "https://w.shop.example/shop/shop.html?storeid=%s&shopid=%s";

        public static final String MY_TRACK_URL = "http://w.shop.example/my-track/index.html";

        /**
         * The first argument is appended after a fixed prefix inside the metaattrs value, and the
         * second becomes brandName. A brand name with spaces or & must be encoded first.
         */
        public static final String BRAND_SEARCH_URL = "https://so.shop.example/result/product?metaattrs=55_%s&brandName=%s";

        public static final String SIZE_TABLE_URL = "http://w.shop.example/size-table.html?category=%s&cooper=%s";

        public static final String GROUP_BUY_DETAIL_URL = "https://w.shop.example/group-buy/group-detail.html?id=%s&entityid=%s&channelid=%s&refresh=no";

        /**
         * Same as GROUP_BUY_DETAIL_URL with ruleid as a fourth argument after channelid.
         * GROUP_BUY_DETAIL_SIMPLE_URL further down takes only id and entityid, and also omits
         * refresh.
         */
        public static final String GROUP_BUY_DETAIL_RULE_URL = "https://w.shop.example/group-buy/group-detail.html?id=%s&entityid=%s&channelid=%s&refresh=no&ruleid=%s";

        public static final String PRESALE_ITEM_URL = "https://w.shop.example/presale/item/%s.html";

        public static final String COUPON_DETAIL_OBTAIN_URL = "https://w.shop.example/public-ticket/coupon-detail?code=%s&isObtainCoupon=%s";

        public static final String COUPON_DETAIL_URL = "https://w.shop.example/public-ticket/coupon-detail?code=%s";

        public static final String SHOP_COUPON_SEARCH_URL = "https://w.shop.example?cmd=velletro&couponid=%s&shopid=%s";

        public static final String GUESS_LIKE_URL = "http://w.shop.example/my-track/guess-like.html?skuid=%s&entityid=%s&cmd=share&shareType=0";

        /**
         * The two literal pieces join at compile time, so this is still a constant even though it
         * is written as a concatenation.
         */
        public static final String SCAN_BUY_LIST_URL = "http://w.shop.example/" + "scan-buy/list.html?barcode=%s&cmd=share&sharetype=0&kremove=1";

        public static final String SCAN_BUY_CART_URL = "http://w.shop.example/" + "scan-buy/cart.html?cmd=share&sharetype=0&nopv=1";

        /**
         * Not final, so this field is not a constant variable. It is computed from the private
         * WAP_BASE_URL when WebUrls is initialized, each read loads its current value, and any
         * code may reassign it for every later reader. It takes four arguments: rankId, rankType,
         * skuId, tabId. The fields below it up to GROUP_BUY_DETAIL_SIMPLE_URL are non-final in the
         * same way.
         */
        public static String RANKING_LIST_URL = WAP_BASE_URL + "ranking-list/" + "homePage?rankId=%s&rankType=%s&skuId=%s&tabId=%s&naviType=5&kwtarget=blank";

        /**
         * POP_TAB_2_URL and POP_TAB_4_URL each take only popid, since the tab value is fixed text.
         * POP_URL is the same page without a tab parameter.
         */
        public static String POP_TAB_2_URL = WAP_BASE_URL + "pop/pop.html?popid=%s&tab=2";

        public static String POP_TAB_4_URL = WAP_BASE_URL + "pop/pop.html?popid=%s&tab=4";

        public static String POP_URL = WAP_BASE_URL + "pop/pop.html?popid=%s";

        public static String NEW_STORE_LIST_URL = WAP_BASE_URL + "new-stores/" + "store-list/?naviType=3";

        /**
         * Two arguments, ruleid then dealcode, separated by fixed parameters. The page name is
         * split across two literals that join to "presale/balance-order-confirm.html".
         */
        public static String PRESALE_BALANCE_ORDER_CONFIRM_URL = WAP_BASE_URL + "presale/balance-" + "order-confirm.html?ruleid=%s&refresh=no&cmd=share&sharetype=0&dealcode=%s";

        public static String BABY_CARE_ASK_URL = WAP_BASE_URL + "baby-care-assistant/ask";

        public static String GROUP_BUY_DETAIL_SIMPLE_URL = WAP_BASE_URL + "group-buy/group-detail.html?id=%s&entityid=%s";
    }

    /**
     * Service endpoints, mostly a base address plus one or more path pieces. Every field is final
     * and every piece is a literal or a constant, so each result is folded at compile time and
     * equals writing the joined text out. Each join needs exactly one slash, either at the end of
     * one piece or at the start of the next.
     */
    public static class ApiUrls {

        public static final String OMNI_PRODUCT_LIST_QUICK_URL = "https://buy.shop.example/shopconfirm/GetOmniProductListQuick";

        public static final String OMNI_PRODUCT_LIST_URL = "https://buy.shop.example/shopconfirm/GetOmniProductList";

        public static final String CREATE_OMNI_ORDER_URL = "https://buy.shop.example/appsubmit/CreateOrder4Omni";

        public static final String OMNI_CONFIRM_MULTI_COUPONS_URL = "https://coupon.shop.example/omnicoupon/GetConfirmMultiCoupons";

        /**
         * The host is spelled as a literal equal to the private RKHY_BASE_URL rather than built
         * from it. Editing that base leaves this address as it is.
         */
        public static final String VERIFY_BILL_URL = "https://rkhy.shop.example/" + "rkhy/verifyBill/verifyBill.do";

        public static final String SCAN_BUY_ORDER_CONFIRM_CONFIG_URL = "https://cms.shop.example/" + "publish/998/scanBuyOrderConfirm.json";

        public static final String INFO_EDIT_CONFIG_URL = "https://cms.shop.example/" + "publish/998/config/infoedit.json";

        /**
         * ORDER_BASE_URL ends with a slash and "ordercenter/" ends with one, so the result is the
         * order host followed by ordercenter/DelayRecv, with single slashes throughout.
         */
        public static final String DELAY_RECEIVE_URL = ORDER_BASE_URL + "ordercenter/" + "DelayRecv";

        public static final String REPEAT_PURCHASE_TIPS_URL = ORDER_BASE_URL + "querymid/" + "queryRepeatPurchaseTips.do";

        public static final String MODIFY_REAL_NAME_INFO_URL = ORDER_BASE_URL + "ordercenter/" + "ModifyRealNameInfo";

        /**
         * Same final text as ORDER_CENTER_MODIFY_ADDRESS_URL declared further down. They are
         * independent constants, so editing one does not change the other.
         */
        public static final String MODIFY_ORDER_ADDRESS_URL = ORDER_BASE_URL + "ordercenter/ModifyAddress";

        public static final String COMMENT_STATUS_URL = COMMENT_BASE_URL + "mallcomment/" + "GetCommentStatus";

        public static final String MALL_COMMENT_LABEL_URL = COMMENT_BASE_URL + "mallcomment/" + "GetCommentLabel";

        public static final String COMMENT_LABEL_V2_URL = COMMENT_BASE_URL + "personalcomment/" + "GetCommentLabelV2";

        public static final String COMMENT_ACTIVITY_DETAIL_URL = POPAPI_BASE_URL + "popapi-web/commentActivity/" + "getActivityDetail.do";

        /**
         * Here the slash sits at the start of the second piece instead of the end of the first,
         * and the joined path is still personalcomment/GetMyCommentOnSku. CHECK_ATTENTION_LIST_URL
         * and DELETE_ATTENTION_URL join the same way.
         */
        public static final String MY_COMMENT_ON_SKU_URL = COMMENT_BASE_URL + "personalcomment" + "/GetMyCommentOnSku";

        public static final String ADD_COMMENT_URL = COMMENT_BASE_URL + "personalcomment/" + "AddComment";

        public static final String MODIFY_COMMENT_URL = COMMENT_BASE_URL + "personalcomment/" + "ModifyComment";

        public static final String ADD_TO_COMMENT_URL = COMMENT_BASE_URL + "personalcomment/" + "AddToComment";

        public static final String EVALUATE_CENTER_URL = WAP_BASE_URL + "mallevaluate/" + "center?cmd=share&sharetype=0&type=1&push=1";

        public static final String EMPLOYEE_INFO_URL = SUBSCRIBER_BASE_URL + "subscriber-web/emp/" + "getEmpInfoByCode.do";

        public static final String COMMENT_SCORE_CONFIG_URL = CMS_BASE_URL + "publish/998/" + "commentscore.json";

        public static final String RETURN_ADDRESS_CONFIG_URL = CMS_BASE_URL + "publish/998/" + "returnaddress.json";

        public static final String FULLBACK_ORDER_STATUS_URL = ORDER_BASE_URL + "fullbackview/" + "GetOrderStatus";

        public static final String TRADE_NUM_URL = ORDER_BASE_URL + "query/" + "appquerytradenum";

        public static final String ORDER_COUNT_URL = MIDTIER_BASE_URL + "order/" + "mergedOrder/queryOrderCount";

        public static final String OMNI_CONFIRM_COUPONS_URL = COUPON_BASE_URL + "omnicoupon/" + "GetConfirmCoupons";

        public static final String MEDIA_DETAIL_URL = "https://api.appc.portal.example" + "?cmd=sqmediadetail&goods_id=%s";

        /**
         * The single %s receives the whole query string, so the caller joins the pairs first. For
         * example, String.format(AUTH_CODE_QUERY_URL, "a=1&b=2") ends in
         * authcode_query.php?a=1&b=2. Each value must be encoded before joining, because
         * String.format will not do it. CASHIER_REQUEST_URL and CASHIER_QUERY_URL work the same
         * way.
         */
        public static final String AUTH_CODE_QUERY_URL = "https://pay.shop.example/" + "cashier/" + "authcode_query.php?%s";

        public static final String SHOP_CART_CONFIG_URL = CMS_BASE_URL + "publish/998/" + "shopcart.json";

        public static final String ORDER_LIST_CONFIG_URL = CMS_BASE_URL + "publish/998/" + "orderlist.json";

        public static final String ORDER_CONFIRMATION_CONFIG_URL = CMS_BASE_URL + "publish/998/" + "orderconfirmation.json";

        /**
         * The %s fills the publish folder. With "998" the result ends in publish/998/index.json,
         * the same folder the fixed config addresses use.
         */
        public static final String CHANNEL_INDEX_CONFIG_URL = CMS_BASE_URL + "publish/%s" + "/index.json";

        public static final String LAUNCH_SWITCH_2023_URL = CMS_BASE_URL + "publish/998/" + "2023applaunchswitch.json";

        public static final String LAUNCH_CONFIG_URL = CMS_BASE_URL + "publish/998/" + "applaunchconfig.json";

        public static final String LAUNCH_CONFIG_2023_URL = CMS_BASE_URL + "publish/998/" + "2023applaunchconfig.json";

        public static final String USER_INFO_URL = USER_API_BASE_URL + "user4app/" + "GetUserInfo";

        public static final String USER_LOGOUT_URL = USER_API_BASE_URL + "user4app/" + "Logout";

        public static final String MODIFY_BASIC_USER_INFO_URL = USER_API_BASE_URL + "user4app/" + "ModifyBasicUserInfo";

        /**
         * The path uses the user4app folder. USER_PREGNANT_AUTH_STATUS_URL further down has a
         * similar name but uses the user folder, so the two are different endpoints.
         */
        public static final String PREGNANT_AUTH_STATUS_URL = USER_API_BASE_URL + "user4app/GetPregantAuthStatus";

        public static final String USER_REAL_NAME_INFO_URL = USER_API_BASE_URL + "user4app/" + "GetUserRealNameInfo";

        public static final String BABY_INFO_URL = USER_API_BASE_URL + "user4app/" + "GetBabyInfo";

        public static final String DELETE_BABY_URL = USER_API_BASE_URL + "user4app/" + "DelBaby";

        public static final String MODIFY_BABY_INFO_URL = USER_API_BASE_URL + "user4app/" + "ModifyBabyInfo";

        public static final String THREE_ORDER_GIFT_URL = RECOMMEND_BASE_URL + "recommendsvc/" + "ThreeOrderGift";

        /**
         * The second specifier is %d, so spuId must be an integral type such as int, long or
         * Integer. String.format(CMS_SPU_COMMAND_URL, "detail", 42L) gives cmd=detail&spuId=42,
         * while passing "42" as a String throws IllegalFormatConversionException. The cmd value
         * comes first and is inserted unencoded.
         */
        public static final String CMS_SPU_COMMAND_URL = CMS_BASE_URL + "?cmd=%s&spuId=%d";

        public static final String CASHIER_REQUEST_URL = "https://pay.shop.example/" + "cashier/" + "cashier_request.php?%s";

        public static final String CASHIER_QUERY_URL = "https://pay.shop.example/" + "cashier/" + "cashier_query_new.php?%s";

        /**
         * Two arguments in the order provider_payment_id, uid. Unlike CASHIER_REQUEST_URL, the
         * parameter names are fixed in the template rather than supplied by the caller.
         */
        public static final String CASHIER_NOTIFY_URL = "https://pay.shop.example/" + "cashier/" + "cashier_notify.php?provider_payment_id=%s&uid=%s";

        public static final String BUY_PING_URL = BUY_BASE_URL + "vk/Ping";

        public static final String COC_REGISTER_URL = COC_BASE_URL + "rp/register";

        public static final String COC_ORDER_URL = COC_BASE_URL + "rp/order";

        public static final String STORE_SKU_DETAIL_URL = ITEM_BASE_URL + "item/getstoreskudetail";

        public static final String USER_BUBBLE_URL = CP_BASE_URL + "api/v1/user/bubble";

        public static final String USER_LABEL_URL = KINSIGHT_BASE_URL + "K-Insights-web/insight/aggUserLabel.do";

        public static final String DEFAULT_RECEIVE_ADDRESS_URL = RECV_ADDR_BASE_URL + "recvaddr4app/" + "GetDflReceiveAddress";

        public static final String RECEIVE_ADDRESS_LIST_URL = RECV_ADDR_BASE_URL + "recvaddr4app/" + "GetReceiveAddressList";

        public static final String RECEIVE_ADDRESS_URL = RECV_ADDR_BASE_URL + "recvaddr4app/" + "GetReceiveAddress";

        public static final String ADD_RECEIVE_ADDRESS_URL = RECV_ADDR_BASE_URL + "recvaddr4app/" + "AddReceiveAddress";

        public static final String MODIFY_RECEIVE_ADDRESS_URL = RECV_ADDR_BASE_URL + "recvaddr4app/" + "ModifyReceiveAddress";

        public static final String DELETE_RECEIVE_ADDRESS_URL = RECV_ADDR_BASE_URL + "recvaddr4app/" + "DeleteReceiveAddress";

        /**
         * Same final text as MODIFY_ORDER_ADDRESS_URL; both are kept as independent constants.
         */
        public static final String ORDER_CENTER_MODIFY_ADDRESS_URL = ORDER_BASE_URL + "ordercenter/ModifyAddress";

        /**
         * Same final text as USER_REAL_NAME_INFO_URL above, so either name produces the same
         * address.
         */
        public static final String GET_USER_REAL_NAME_INFO_URL = USER_API_BASE_URL + "user4app/" + "GetUserRealNameInfo";

        public static final String CENTER_CONFIG_180420_URL = CMS_BASE_URL + "publish/998/" + "center180420.json";

        public static final String CENTER_CONFIG_220430_URL = CMS_BASE_URL + "publish/998/" + "center220430.json";

        public static final String ORDER_LAST_FLOW_LIST_URL = MIDTIER_BASE_URL + "order/querymid" + "/queryOrderLastFlowList.do";

        public static final String PACKAGE_FLOW_INFO_URL = BTS_BASE_URL + "bts-web/ifs/" + "getFlow4PackageInfo.do";

        public static final String PERSONAL_CENTER_USER_INFO_URL = USER_API_BASE_URL + "user4app/" + "GetUserInfo4PersonalCenter";

        public static final String PERSON_CENTER_FINANCE_URL = FINANCE_INFO_BASE_URL + "info-center/" + "personCenter/queryIndex.do";

        public static final String MMZ_SETTING_CONFIG_URL = CMS_BASE_URL + "publish/998/" + "mmzsetting.json";

        public static final String PAY_SUCCESS_CONFIG_URL = "https://mapi.shop.example/" + "service/pay/" + "success-config";

        public static final String MORE_TOOL_LIST_CONFIG_URL = CMS_BASE_URL + "publish/998/" + "moreToolList.json";

        public static final String STORE_APP_MORE_TOOL_LIST_CONFIG_URL = CMS_BASE_URL + "publish/998/" + "storeAppMoreToolList.json";

        public static final String UPDATE_GUIDE_CONFIG_URL = CMS_BASE_URL + "publish/998/" + "updateGuid.json";

        public static final String RKHY_MODULE_QUERY_URL = RKHY_OPEN_BASE_URL + "rkhy-open/" + "module/queryModule.do";

        public static final String SKILL_BADGE_RATE_URL = "https://ias.shop.example/" + "ias-web/badge/" + "querySkillBadgeRate.do";

        public static final String USER_PREGNANT_AUTH_STATUS_URL = USER_API_BASE_URL + "user/" + "GetPregantAuthStatus";

        public static final String GLOBAL_USER_INFO_URL = USER_API_BASE_URL + "user/" + "GetGlobalUserInfo";

        /**
         * Three arguments: uid, orderid, partnerid; platformid is fixed text in the template. The
         * pay host is spelled as a literal here, as in the other cashier addresses, because no
         * base constant exists for it.
         */
        public static final String CASHIER_ORDER_QUERY_URL = "https://pay.shop.example/" + "cashier/" + "cashier_order_query" + ".php?uid=%s&orderid=%s&partnerid=%s&platformid=1";

        public static final String OMNI_CONFIRM_MULTI_SELLER_COUPONS_URL = COUPON_BASE_URL + "omnicoupon/" + "GetConfirmMultiSellerCoupons";

        public static final String EXCHANGE_COUPON_URL = COUPON_BASE_URL + "coupon4detail/" + "ExchangeCoupon";

        public static final String AVAILABLE_COUPONS_URL = COUPON_BASE_URL + "coupon4detail/" + "GetAvailableCoupons";

        public static final String SKU_COUPON_LIST_URL = KAPI_BASE_URL + "KOPC-action/" + "coupon4sku/getCouponList.do";

        public static final String EXCHANGE_FOR_APP_URL = KAPI_BASE_URL + "KOPC-action/" + "inter/exchange4app.do";

        public static final String ACT_TAG_LIST_URL = CMPMID_BASE_URL + "cmpmid/" + "esfRecommendStoreController/queryActTagList.do";

        public static final String OFFLINE_RECOMMEND_STORE_URL = CMPMID_BASE_URL + "cmpmid/" + "esfRecommendStoreController/offlineRecommendStore.do";

        public static final String QUERY_RECOMMEND_STORE_URL = CMPMID_BASE_URL + "cmpmid/" + "esfRecommendStoreController/queryRecommendStore.do";

        public static final String CMPMID_REGION_DESC_URL = CMPMID_BASE_URL + "cmpmid/" + "goodsIndex/getRegionDesc.do";

        public static final String CHECK_ATTENTION_LIST_URL = ATTENTION_BASE_URL + "attention" + "/CheckAttentionList";

        public static final String SET_ATTENTION_URL = ATTENTION_BASE_URL + "attention/" + "SetAttention";

        public static final String DELETE_ATTENTION_URL = ATTENTION_BASE_URL + "attention" + "/DeleteAttention";

        public static final String SKU_MULTI_STOCKS_URL = INVENTORY_BASE_URL + "inventory4app/" + "GetSkuMultiStocks";

        public static final String NEAREST_RECOMMEND_MSG_URL = CMPMID_BASE_URL + "cmpmid/" + "esfRecommendStoreController/queryNearestRecommendMsg.do";

        public static final String PROMOTION_SINGLE_INFO_URL = PROMOTION_BASE_URL + "pm4search/" + "GetSingleInfo";

        public static final String STORE_BY_LOCATION_URL = CMPMID_BASE_URL + "cmpmid/" + "goodsIndex/selectStoreByLongAndLat.do";

        public static final String STORE_LIST_BY_LOCATION_URL = CMPMID_BASE_URL + "cmpmid/" + "goodsIndex/selectStoreListByLongAndLat.do";

        public static final String CART_COUPONS_URL = COUPON_BASE_URL + "coupon4cart/" + "GetCoupons";

        /**
         * The split falls inside a folder name: "coupon4" + "cart/ReceiveCoupon" joins to
         * coupon4cart/ReceiveCoupon, the same folder used by CART_COUPONS_URL.
         */
        public static final String CART_RECEIVE_COUPON_URL = COUPON_BASE_URL + "coupon4" + "cart/ReceiveCoupon";

        /**
         * Same final text as CUSTOM_RECOMMEND_URL and RECOMMEND_IN_CUSTOM_URL further down. The
         * three are separate constants with one address, so a change must be applied to each name
         * that should move.
         */
        public static final String RECOMMEND_CUSTOM_URL = RECOMMEND_BASE_URL + "recommendsvc/" + "RmdInCustom";

        public static final String RECOMMEND_EMPTY_CART_URL = RECOMMEND_BASE_URL + "recommendsvc/" + "RmdInShopingEmpty";

        public static final String RECOMMEND_NON_EMPTY_CART_URL = RECOMMEND_BASE_URL + "recommendsvc/" + "RmdInShoppingNonEmpty";

        public static final String FEEDS_SEARCH_URL = APPDYN_BASE_URL + "app/v1/" + "feeds/search";

        public static final String TRY_REPORT_SEARCH_URL = TRY_BASE_URL + "api/v1/try/" + "report/commodity/search";

        public static final String STORE_DETAIL_URL = ACTIVITY_BASE_URL + "activity/" + "storeO2O/queryStoreDetail.do";

        public static final String SCOPE_LIMIT_STORE_DETAIL_URL = ACTIVITY_BASE_URL + "activity/" + "storeO2O/scopeLimitStoryDetail.do";

        public static final String STORE_FENCE_SKU_LIMIT_URL = CMPMID_BASE_URL + "cmpmid/" + "storeBaseController/storeFenceAndSkuLimit.do";

        public static final String ITEM_COMM_URL = "https://item.shop.example/" + "item/comm";

        public static final String CART_ADD_PRODUCT_ONLINE_URL = CART_BASE_URL + "modify/" + "AddProductOnLine";

        /**
         * Same final text as MALL_COMMENT_LABEL_URL.
         */
        public static final String GOODS_COMMENT_LABEL_URL = COMMENT_BASE_URL + "mallcomment/" + "GetCommentLabel";

        public static final String COMMENT_LABEL_STATISTICS_URL = COMMENT_BASE_URL + "commoditycomment" + "/GetCommentLabelStatistics";

        public static final String COMMENT_LIST_URL = COMMENT_BASE_URL + "mallcomment/" + "GetCommentList";

        public static final String COMMODITY_COMMENT_LIST_URL = COMMENT_BASE_URL + "commoditycomment" + "/GetCommodityCommentList";

        public static final String BRIEF_COMMENT_URL = COMMENT_BASE_URL + "commoditycomment/" + "GetBriefComment";

        public static final String BATCH_PPA_INFO_URL = CMPMID_BASE_URL + "cmpmid/" + "goodsIndex/batchGetPPAInfo.do";

        public static final String RECOMMEND_GOODS_DETAIL_URL = RECOMMEND_BASE_URL + "recommendsvc/" + "RmdInGoodsDetail";

        public static final String RECOMMEND_GOODS_DETAIL_HOT_URL = RECOMMEND_BASE_URL + "recommendsvc/" + "RmdInGoodsDetailHot";

        public static final String RECOMMEND_BANNER_AD_URL = RECOMMEND_BASE_URL + "advertise" + "/RmdBannerAd";

        public static final String SET_ATTENTION_COMMODITY_URL = ATTENTION_BASE_URL + "attention/" + "SetAttentionCommodity";

        public static final String DELETE_ATTENTION_COMMODITY_URL = ATTENTION_BASE_URL + "attention/" + "DelAttentionCommodity";

        public static final String CHECK_ATTENTION_SKU_LIST_URL = ATTENTION_BASE_URL + "attention/" + "CheckSkuList";

        public static final String PRODUCT_DETAILS_CONFIG_URL = CMS_BASE_URL + "publish/998/" + "productdetails.json";

        public static final String PRODUCT_CONFIG_220530_URL = CMS_BASE_URL + "publish/998/" + "product220530.json";

        public static final String PRODUCT_PROBLEMS_CONFIG_URL = CMS_BASE_URL + "publish/998/" + "productproblems.json";

        public static final String STORE_ENTRY_STYLE_URL = "https://mapi.shop.example/" + "service/store/" + "entry-style";

        public static final String CART_ADD_PRODUCT_OFFLINE_URL = CART_BASE_URL + "modify/" + "AddProductOffLine";

        public static final String SIZE_INFO_URL = ITEM_BASE_URL + "item/" + "GetSizeInfo";

        /**
         * QA_PROBLEMS_HTTP_URL and QA_PROBLEMS_URL differ only in scheme and take one argument.
         * QA_PROBLEMS_PAIR_URL joins two arguments with a hyphen, so "12" and "34" give
         * problems/12-34.html.
         */
        public static final String QA_PROBLEMS_HTTP_URL = WAP_HTTP_BASE_URL + "qa/" + "problems/%s.html";

        public static final String QA_PROBLEMS_URL = WAP_BASE_URL + "qa/" + "problems/%s.html";

        public static final String QA_PROBLEMS_PAIR_URL = WAP_HTTP_BASE_URL + "qa/" + "problems/%s-%s.html";

        public static final String SHARE_MONEY_CONFIG_URL = CMS_BASE_URL + "publish/998/" + "sharemoney.json";

        public static final String SKU_QA_SHORT_LIST_URL = CMT_BASE_URL + "v1/skuqa/" + "comment/short_list";

        public static final String DETAIL_RECEIVE_COUPON_URL = COUPON_BASE_URL + "coupon4detail/" + "ReceiveCoupon";

        public static final String CHECK_PUBLIC_COUPON_URL = ORDER_BASE_URL + "couponview/" + "CheckPublicCoupon";

        public static final String CUSTOM_RECOMMEND_URL = RECOMMEND_BASE_URL + "recommendsvc/" + "RmdInCustom";

        public static final String LOCAL_LIFE_URL = "https://bh.shop.example/" + "store-" + "index/local-life";

        public static final String STORE_CUSTOMER_URL = "https://bh.shop.example/" + "store-index" + "/store-customer";

        public static final String STORE_MARKETING_URL = "https://bh.shop.example/" + "store-" + "index/store-marketing";

        public static final String REPORT_USER_ACTION_URL = RECOMMEND_BASE_URL + "recommendsvc/" + "reportUserAction";

        public static final String RECEIVE_RECOMMEND_COUPON_URL = COUPON_BASE_URL + "coupon4recommend/" + "ReceiveRecommendCoupon";

        public static final String COUPON_DETAIL_PAGE_URL = WAP_HTTP_BASE_URL + "coupon/" + "coupon-detail.html";

        public static final String GRAY_USER_URL = MSGBOX_BASE_URL + "apprange-web/" + "user/userBelongToGrayNew.do";

        public static final String LIVING_COMMENTING_URL = LC_BASE_URL + "lc4commodity/" + "FetchLivingCommenting";

        public static final String AVAILABLE_COUPON_LIST_URL = COUPON_BASE_URL + "couponview/" + "GetAvailableCouponList";

        public static final String LOOK_AROUND_CONFIG_URL = CMS_BASE_URL + "publish/998/" + "lookaround.json";

        public static final String MIAOSHA_COMMODITY_TERM_INFO_URL = MIAOSHA_BASE_URL + "miaosha/" + "GetCommodityAndTermInfoForMiaoSha";

        public static final String ADD_TRANSFER_URL = CASHIER_BASE_URL + "hzw-wallet-web/" + "transfer/addTransfer.do";

        public static final String PRIVACY_POLICY_CONFIG_URL = CMS_BASE_URL + "publish/998/" + "2019privacyPolicy.json";

        public static final String PRIVATE_INFO_URL = USER_API_BASE_URL + "user4app/" + "GetPrivateInfoByUid";

        public static final String AGREE_PRIVATE_POLICIES_URL = USER_API_BASE_URL + "user4app/" + "AgreePrivatePolicies";

        public static final String APP_SET_CONFIG_URL = CMS_BASE_URL + "publish/890/" + "appset.json";

        public static final String STORE_EVALUATE_CONFIG_URL = CMS_BASE_URL + "publish/998/" + "store/" + "evaluate.json";

        public static final String GOOD_STORE_TOP_TAB_CONFIG_URL = CMS_BASE_URL + "publish/998/" + "goodStroreTopTab.json";

        public static final String FEEDS_NEW_LIST_URL = BDYN_BASE_URL + "api/v1/feeds/" + "new/list";

        public static final String FINE_STORE_LIST_URL = POPAPI_BASE_URL + "popapi-web/storeApi/" + "batchFineStoreList.do";

        public static final String NEW_OPEN_STORE_LIST_URL = POPAPI_BASE_URL + "popapi-web/storeApi/" + "batchAllNewOpenStoreList.do";

        public static final String STORE_COUPON_PROMOTION_URL = BROKER_BASE_URL + "broker/" + "couponAndPromotion/getCouponAndPromotion4Store.do";

        public static final String SECTION_CONTACTERS_URL = "https://hgroup.shop.example/" + "api/v1/contact/" + "section/contacters";

        /**
         * Two arguments, poolid and store_id, with channel_id fixed. It is built on the public
         * TF_CONTENT_BASE_URL.
         */
        public static final String STORE_APP_COMMODITY_INFO_URL = TF_CONTENT_BASE_URL + "content/" + "GetCommodityInfoForStoreApp?poolid=%s&store_id=%s&channel_id=2";

        public static final String FEEDS_INFO_URL = BDYN_BASE_URL + "api/v1/feeds/" + "info";

        public static final String ACTIVITY_STORE_LIST_URL = ACTIVITY_BASE_URL + "activity/" + "storeO2O/queryStoreList.do";

        public static final String ACTIVITY_STORES_URL = ACTIVITY_BASE_URL + "activity/" + "storeO2O/queryStores.do";

        public static final String NEW_GUEST_STATUS_URL = USER_API_BASE_URL + "user4app/" + "GetNewGuestStatus";

        public static final String APP_NC_URL = BASIC_DATA_BASE_URL + "uts/ulEsApi/appNC.do";

        /**
         * Uses http and spells the broker host as a literal, while the private BROKER_BASE_URL
         * uses https. Addresses built on that base and this one therefore differ in scheme.
         */
        public static final String MEMBER_TOP_GOODS_URL = "http://broker.shop.example/" + "broker/api/member/" + "topGoods.do";

        public static final String STORE_LIST_CONFIG_URL = CMS_BASE_URL + "publish/998/" + "store_list.json";

        /**
         * The file name is split across literals; STORE_ACTIVITY_LIST_URL joins to
         * queryStoreofActivityList.do and LIMITED_DELIVERY_TIME_URL joins to
         * queryLimitedDeliveryTimeByStore.do.
         */
        public static final String STORE_ACTIVITY_LIST_URL = ACTIVITY_BASE_URL + "activity/" + "storeO2O/queryStoreofActivityList" + ".do";

        public static final String LIMITED_DELIVERY_TIME_URL = ACTIVITY_BASE_URL + "activity/" + "storeO2O/queryLimitedDeliveryTime" + "ByStore.do";

        public static final String SCOPE_LIMIT_LIST_URL = ACTIVITY_BASE_URL + "activity/" + "storeO2O/scopeLimitListNew.do";

        public static final String OMNI_MINI_CART_URL = CART_BASE_URL + "omnishow/" + "ShowOmniMiniCart";

        public static final String SKU_LIST_BY_BARCODE_URL = ITEM_BASE_URL + "item/getskulistbybarcode";

        public static final String SKU_INFO_BY_SKU_ID_URL = ITEM_BASE_URL + "item/getskuinfobyskuid";

        public static final String SKU_INFO_BY_SKU_ID_V2_URL = ITEM_BASE_URL + "item/getskuinfobyskuidV2";

        public static final String ADD_OMNI_PRODUCT_URL = CART_BASE_URL + "omnimodify/" + "AddOmniProduct";

        public static final String IS_INVOICE_URL = EINVOICE_BASE_URL + "invoice/" + "isinvoice.do";

        public static final String FREIGHT_ORDER_INFO_URL = "https://baoxian.shop.example/" + "front_insurance/freight/orderInfo.do";

        public static final String WX_CARD_AUTH_URL = EINVOICE_BASE_URL + "wxCard/queryWXAuthUrlOrAddToWX.do";

        /**
         * Three arguments in the order tskey, storeCode, deviceSn; version is fixed text. The host
         * is an http literal with no base constant.
         */
        public static final String BIG_SCREEN_SCAN_URL = "http://storeapp.shop.example/" + "app-web-commodity/" + "api/bigScreen/scan.do" + "?tskey=%s&storeCode=%s&deviceSn=%s&version=2";

        public static final String ORDER_CONFIG_URL = CMS_BASE_URL + "publish/998/" + "order.json";

        public static final String QUERY_RIGHTS_URL = MEMBER_RIGHTS_BASE_URL + "rights/" + "QueryRightsByUid";

        public static final String CHANNEL_2337_CONFIG_URL = CMS_BASE_URL + "publish/998/" + "channel/2337.json";

        public static final String RECOMMEND_IN_CUSTOM_URL = RECOMMEND_BASE_URL + "recommendsvc/" + "RmdInCustom";

        public static final String STORE_PROMOTION_RECOMMEND_URL = RECOMMEND_BASE_URL + "recommendsvc/" + "RmdInStorePromotion";

        public static final String SIMILAR_RECOMMEND_URL = RECOMMEND_BASE_URL + "recommendsvc/" + "RmdInSimilar";

        public static final String RECOMMEND_QUERY_URL = ASE_RECOMMEND_BASE_URL + "k-suggestWord/" + "recommendQuery/getRecommendQuery.do";

        public static final String STORE_RECOMMEND_QUERY_URL = ASE_RECOMMEND_BASE_URL + "k-suggestWord/" + "recommendQuery/getRecommendQuery4Store.do";

        public static final String PRODUCT_LIST_QUICK_URL = BUY_BASE_URL + "appconfirm/" + "GetProductListQuick";

        public static final String DLINK_REBATE_URL = REBATES_BASE_URL + "rebatesme-web/outer/" + "rebatesme/dlinkfanli.do";

        public static final String SHORT_LINK_QUERY_URL = SHORT_LINK_BASE_URL + "api/v1/query";

        public static final String SET_RECOMMEND_SWITCH_URL = RECOMMEND_BASE_URL + "sys/setRecommendSwitch";

        public static final String GET_RECOMMEND_SWITCH_URL = RECOMMEND_BASE_URL + "sys/getRecommendSwitch";

        /**
         * Three arguments: reportId, activityId, skuId. WebUrls.TRIAL_REPORT_LIST_URL is the list
         * page and takes only skuId.
         */
        public static final String TRIAL_REPORT_DETAIL_URL = WAP_BASE_URL + "trial/immediateStart/" + "reportDetail?reportId=%s&activityId=%s&skuId=%s";

        /**
         * Each course template takes two arguments: the path id first, then spuId for the query.
         * All three are built on COURSES_BASE_URL.
         */
        public static final String PHOTO_DETAIL_URL = COURSES_BASE_URL + "details/" + "photo/%s?spuId=%s";

        public static final String TICKET_DETAIL_URL = COURSES_BASE_URL + "details/" + "ticket/%s?spuId=%s";

        public static final String COURSE_DETAIL_URL = COURSES_BASE_URL + "courses/" + "%s?spuId=%s";

        public static final String ARTICLE_SKU_LIST_URL = "https://apiart.shop.example/" + "app/v1/" + "article/sku/list";

        public static final String GOODS_GHH_RECOMMEND_URL = RECOMMEND_BASE_URL + "recommend/" + "RmdInGoodsGhhDetail";

        public static final String PARSE_SHARE_AUDIO_LIST_URL = "https://content.shop.example/" + "content-audio/" + "web/c/v1/parseShareAudioList";

        public static final String UPSERT_LIKE_AUDIO_URL = "https://content.shop.example/" + "content-audio/" + "web/c/v1/upsertLikeAudio";

        public static final String REPORT_AUDIO_PLAY_URL = "https://content.shop.example/" + "content-audio/" + "web/c/v1/reportPlay";

        public static final String FEEDS_DIG_URL = BDYN_BASE_URL + "api/v1/feeds/" + "dig";

        public static final String ITEM_BATCH_DETAIL_URL = ITEM_BASE_URL + "item/batchdetail";

        public static final String OCTOPUS_ORDER_DETAIL_URL = OCTOPUS_BASE_URL + "octopus-web/api/" + "order/getOrderDetail.do";

        public static final String OCTOPUS_CANCEL_ORDER_URL = OCTOPUS_BASE_URL + "octopus-web/api/" + "order/cancelOrder.do";

        public static final String OCTOPUS_PLACE_ORDER_URL = OCTOPUS_BASE_URL + "octopus-web/api/" + "order/placeOrder.do";

        public static final String OCTOPUS_EXIST_ORDER_DETAIL_URL = OCTOPUS_BASE_URL + "octopus-web/api/" + "order/getExistOrderDetail.do";

        public static final String BXH_PROMOTION_URL = CFS_BASE_URL + "hzw-cfs-web/external/" + "queryBxhPromotion.do";

        public static final String SHOPPING_CART_STORE_URL = CMPMID_BASE_URL + "cmpmid/" + "esfRecommendStoreController/queryShoppingCartStore.do";

        public static final String ANALYZE_WATCH_WORD_URL = BROKER_BASE_URL + "broker/watchWord/" + "analyWatchWord.do";

        public static final String USER_OPEN_ROLE_INFO_URL = USER_API_BASE_URL + "openrole/" + "GetUserOpenRoleInfo";

        public static final String ONLINE_STORE_CONFIG_URL = CMS_BASE_URL + "publish/998/" + "onlinestore.json";

        public static final String ONLINE_STORE_NEW_CONFIG_URL = CMS_BASE_URL + "publish/998/" + "onlinestore-new.json";

        public static final String ONLINE_STORE_KIDS_CONFIG_URL = CMS_BASE_URL + "publish/998/" + "onlinestore-kids.json";

        public static final String STORE_PRODUCT_DETAIL_CONFIG_URL = CMS_BASE_URL + "publish/998/" + "storeProductDetail.json";

        public static final String STORE_PRODUCT_2022_CONFIG_URL = CMS_BASE_URL + "publish/998/" + "2022storeproduct.json";

        public static final String SCAN_BUY_INFO_CONFIG_URL = CMS_BASE_URL + "publish/998/" + "scan-buy-info.json";

        public static final String RECOMMEND_TAB_URL = BROKER_BASE_URL + "broker/store/" + "queryRecommendTab.do";

        public static final String GROUP_BUY_RULE_URL = TUAN_API_BASE_URL + "rule/" + "GetGroupBuyRule";

        /**
         * Holds a {storeCode} token instead of a format specifier. "publish/{" + "storeCode}"
         * joins to publish/{storeCode}/store-index.json. The text has no percent sign, so
         * String.format leaves it unchanged; fill the token with replace("{storeCode}", code). A
         * code of "S01" gives publish/S01/store-index.json, and KIDS_STORE_INDEX_CONFIG_URL works
         * the same way.
         */
        public static final String STORE_INDEX_CONFIG_URL = CMS_BASE_URL + "publish/{" + "storeCode}/store-index.json";

        public static final String KIDS_STORE_INDEX_CONFIG_URL = CMS_BASE_URL + "publish/{" + "storeCode}/kids-store-index.json";

        public static final String STORE_VENUE_URL = "https://bh.shop.example/" + "store-index/" + "store-venue";

        public static final String RECENT_TASK_LIST_URL = HD_BASE_URL + "hd-bms-web/ifs/" + "queryRecentTaskListByStore.do";

        /**
         * The literals join to store/interactive-preview?code=%s, and the single argument fills
         * code.
         */
        public static final String INTERACTIVE_PREVIEW_URL = WAP_BASE_URL + "store/interactive-" + "preview?code=%s";

        public static final String BABY_AGE_PREDICT_URL = RECOMMEND_BASE_URL + "recommendsvc/" + "babyagePredict";

        public static final String COMMENT_CONFIG_URL = CMS_BASE_URL + "publish/998/" + "config/comment.json";

        public static final String CHANNEL1_CONFIG_URL = CMS_BASE_URL + "publish/998/" + "channel1.json";

        public static final String PRODUCT_LIST_URL = BUY_BASE_URL + "appconfirm/" + "GetProductList";

        public static final String CREATE_ORDER_URL = BUY_BASE_URL + "appsubmit/" + "CreateOrder4APP";

        public static final String CREATE_ORDER_QUICK_URL = BUY_BASE_URL + "appsubmit/" + "CreateOrderQuick4APP";

        public static final String ORDER_QUERY_LIST_URL = ORDER_BASE_URL + "querymid/" + "orderquerylistmid";

        public static final String MERGED_ORDER_LIST_URL = MIDTIER_BASE_URL + "order/" + "mergedOrder/queryMergedOrderList";

        public static final String TRADE_LIST_URL = ORDER_BASE_URL + "query/" + "appquerytradelist";

        public static final String SIGN_ORDER_URL = ORDER_BASE_URL + "ordercenter/" + "SignOrder";

        public static final String DELETE_ORDER_URL = ORDER_BASE_URL + "ordercenter/" + "DeleteOrder";

        public static final String RESTORE_ORDER_URL = ORDER_BASE_URL + "ordercenter/" + "RestoreOrder";

        public static final String PERM_DELETE_ORDER_URL = ORDER_BASE_URL + "ordercenter/" + "PermDelOrder";

        public static final String INSERT_WORKSHEET_URL = SES_BASE_URL + "ses-web/interface/" + "insertWorksheet.do";

        public static final String REMIND_ORDER_URL = ORDER_BASE_URL + "ordercenter/" + "RemindOrder";

        public static final String FLOW_INFO_URL = BTS_BASE_URL + "bts-web/ifs/" + "getFlowInfo.do";

        public static final String CANCEL_ORDER_URL = ORDER_BASE_URL + "ordercenter/" + "CancelOrder";

        public static final String ORDER_NUM_URL = ORDER_BASE_URL + "query/" + "appquerynum";

        public static final String ORDER_QUERY_URL = ORDER_BASE_URL + "query/" + "appquery";

        public static final String ORDER_QUERY_MID_URL = ORDER_BASE_URL + "querymid/" + "orderquerymid";

        /**
         * Search counterparts of ORDER_QUERY_LIST_URL and MERGED_ORDER_LIST_URL; both are built on
         * the private MIDTIER_BASE_URL.
         */
        public static final String ORDER_SEARCH_LIST_URL = MIDTIER_BASE_URL + "order/querymid/" + "orderQueryListOfAllSearch.do";

        public static final String MERGED_ORDER_SEARCH_LIST_URL = MIDTIER_BASE_URL + "order/" + "mergedOrder/queryAllMergedOrderListBySearch";

        public static final String ADD_COMMENT_INFO_URL = COMMENT_BASE_URL + "mallcomment/" + "AddCommentInfo";

        public static final String MODIFY_COMMENT_INFO_URL = COMMENT_BASE_URL + "mallcomment/" + "ModCommentInfo";

        /**
         * Built on MIDTIER_BASE_URL like ORDER_COUNT_URL, in the order/cpPlatformService folder.
         */
        public static final String USER_CART_COUNT_URL = MIDTIER_BASE_URL + "order/" + "cpPlatformService/getUserCartCount";
    }
}
