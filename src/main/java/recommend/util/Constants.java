package recommend.util;

import kotlin.Metadata;

@Metadata(k = 1, mv = {1, 5, 1}, d1 = "\0\u001c\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0010\b\n\u0002\b\u0003\n\u0002\u0010\u000e\n\u0002\b3\b\u00c6\u0002\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002R\u000e\u0010\u0003\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\u0005\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\u0006\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\u0007\u001a\u00020\bX\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\t\u001a\u00020\bX\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\n\u001a\u00020\bX\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\u000b\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\f\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\r\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\u000e\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\u000f\u001a\u00020\bX\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\u0010\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\u0011\u001a\u00020\bX\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\u0012\u001a\u00020\bX\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\u0013\u001a\u00020\bX\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\u0014\u001a\u00020\bX\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\u0015\u001a\u00020\bX\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\u0016\u001a\u00020\bX\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\u0017\u001a\u00020\bX\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\u0018\u001a\u00020\bX\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\u0019\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\u001a\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\u001b\u001a\u00020\bX\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\u001c\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\u001d\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\u001e\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\u001f\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010 \u001a\u00020\bX\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010!\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\"\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010#\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010$\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010%\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010&\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010'\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010(\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010)\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010*\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010+\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010,\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010-\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010.\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010/\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u00100\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u00101\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u00102\u001a\u00020\bX\u0086T\u00a2\u0006\u0002\n\0R\u000e\u00103\u001a\u00020\bX\u0086T\u00a2\u0006\u0002\n\0R\u000e\u00104\u001a\u00020\bX\u0086T\u00a2\u0006\u0002\n\0R\u000e\u00105\u001a\u00020\bX\u0086T\u00a2\u0006\u0002\n\0R\u000e\u00106\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u00107\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u00108\u001a\u00020\bX\u0086T\u00a2\u0006\u0002\n\0R\u000e\u00109\u001a\u00020\bX\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010:\u001a\u00020\bX\u0086T\u00a2\u0006\u0002\n\0\u00a8\u0006;", d2 = {"Lcom/quarinex/component/recommend/util/Constants;",
        "", "()V", "COUPON_TYPE_MANJIAN", "", "COUPON_TYPE_MIANYOU", "COUPON_TYPE_XIANJIN",
        "HOME_INNER_CZJ_PRODUCT_URL", "", "HOME_INNER_PRODUCT_URL", "HOME_INNER_STORE_PRODUCT_URL",
        "IMAGE_COMPRESS_RATIO_1_1", "IMAGE_COMPRESS_RATIO_4_3", "MARKET_TYPE_PRODUCT_MODULE",
        "MARKET_TYPE_SECKILL_MODULE", "PAGE_GROUPBUY_LINK", "PAGE_SIZE", "PRESELL_PRODUCT_DETAIL",
        "RECOMMEND_FLOOR_ACTIVITY", "RECOMMEND_FLOOR_ARTICLE", "RECOMMEND_FLOOR_CART", "RECOMMEND_FLOOR_POST",
        "RECOMMEND_FLOOR_PROMOTION", "RECOMMEND_FLOOR_SCORE", "RECOMMEND_FLOOR_SHOP", "RECOMMEND_TYPE_ACTIVITY",
        "RECOMMEND_TYPE_ARTICLE", "RECOMMEND_TYPE_CHANNEL", "RECOMMEND_TYPE_CHILD_SERVICE", "RECOMMEND_TYPE_COUPON",
        "RECOMMEND_TYPE_COURSE", "RECOMMEND_TYPE_COURSE_TYPE", "RECOMMEND_TYPE_HOTSALE", "RECOMMEND_TYPE_HOT_SALES",
        "RECOMMEND_TYPE_INNER_STORE", "RECOMMEND_TYPE_PAGE_CHANNEL", "RECOMMEND_TYPE_POST", "RECOMMEND_TYPE_PRODUCT",
        "RECOMMEND_TYPE_PRODUCT_ADVERT", "RECOMMEND_TYPE_PRODUCT_COMMENT", "RECOMMEND_TYPE_RENT",
        "RECOMMEND_TYPE_SCORE", "RECOMMEND_TYPE_SHOP", "RECOMMEND_TYPE_STORE", "SCROLL_THRESHOLD",
        "SECKILL_NUM_PER_LINE_ONE", "SECKILL_NUM_PER_LINE_TWO", "SECKILL_PER_LINE_SIZE", "SHORTCUT_PER_LINE_FIVE",
        "SHORTCUT_PER_LINE_FOUR", "TYPE_MODE_BOTTOM", "TYPE_MODE_CENTER", "TYPE_MODE_NONE", "TYPE_MODE_TOP",
        "VIEW_SECOND_KILL_MODULE", "VIEW_SECOND_KILL_PRODUCT", "VIP_SHORTCUT_STORE_ACTIVITY",
        "VIP_SHORTCUT_STORE_ORDER", "VIP_SHORTCUT_STORE_SCAN", "component_release"}, xi = 48)
public final class Constants {
    public static final java.lang.String RECOMMEND_FLOOR_ACTIVITY = "10000";
    public static final java.lang.String RECOMMEND_FLOOR_ARTICLE = "10001";
    public static final java.lang.String RECOMMEND_FLOOR_CART = "10002";
    public static final java.lang.String RECOMMEND_FLOOR_POST = "10003";
    public static final java.lang.String RECOMMEND_FLOOR_SHOP = "10004";
    public static final java.lang.String RECOMMEND_FLOOR_SCORE = "10005";
    public static final java.lang.String RECOMMEND_FLOOR_PROMOTION = "10006";
    public static final java.lang.String RECOMMEND_TYPE_CHANNEL = "20000";
    public static final java.lang.String RECOMMEND_TYPE_HOTSALE = "20002";
    public static final int IMAGE_COMPRESS_RATIO_1_1 = 1;
    public static final int IMAGE_COMPRESS_RATIO_4_3 = 2;
    public static final int MARKET_TYPE_PRODUCT_MODULE = 1;
    public static final int MARKET_TYPE_SECKILL_MODULE = 2;
    public static final int SECKILL_NUM_PER_LINE_ONE = 1;
    public static final int SECKILL_NUM_PER_LINE_TWO = 2;
    public static final int COUPON_TYPE_MANJIAN = 0;
    public static final int COUPON_TYPE_MIANYOU = 1;
    public static final int COUPON_TYPE_XIANJIN = 2;
    public static final int SHORTCUT_PER_LINE_FOUR = 1;
    public static final int SHORTCUT_PER_LINE_FIVE = 2;
    public static final int VIEW_SECOND_KILL_MODULE = 1;
    public static final int VIEW_SECOND_KILL_PRODUCT = 2;
    public static final java.lang.String HOME_INNER_PRODUCT_URL = "https://www.shop.example?cmd=kwproduct&id=";
    public static final java.lang.String PAGE_GROUPBUY_LINK = "https://w.shop.example/group-buy/group-detail.html?id=%s&entityid=%s&channelid=%s&refresh=no";
    public static final java.lang.String PRESELL_PRODUCT_DETAIL = "https://w.shop.example/presale/item/%s.html";
    public static final java.lang.String HOME_INNER_STORE_PRODUCT_URL = "https://www.shop.example?cmd=kwstoreproduct&id=";
    public static final java.lang.String HOME_INNER_CZJ_PRODUCT_URL = "https://www.shop.example?cmd=spProductDetail&spuId=";
    public static final java.lang.String TYPE_MODE_NONE = "0";
    public static final java.lang.String TYPE_MODE_TOP = "1";
    public static final java.lang.String TYPE_MODE_CENTER = "2";
    public static final java.lang.String TYPE_MODE_BOTTOM = "3";
    public static final int RECOMMEND_TYPE_POST = 10006;
    public static final int RECOMMEND_TYPE_PRODUCT = 10007;
    public static final int RECOMMEND_TYPE_PRODUCT_ADVERT = 10008;
    public static final int RECOMMEND_TYPE_PRODUCT_COMMENT = 10009;
    public static final int RECOMMEND_TYPE_RENT = 10010;
    public static final int RECOMMEND_TYPE_ACTIVITY = 10020;
    public static final int RECOMMEND_TYPE_ARTICLE = 50004;
    public static final int RECOMMEND_TYPE_SCORE = 70000;
    public static final int RECOMMEND_TYPE_CHILD_SERVICE = 10012;
    public static final int RECOMMEND_TYPE_COUPON = 10011;
    public static final int RECOMMEND_TYPE_COURSE = 10012;
    public static final int RECOMMEND_TYPE_COURSE_TYPE = 10013;
    public static final int RECOMMEND_TYPE_SHOP = 10014;
    public static final int RECOMMEND_TYPE_HOT_SALES = 10015;
    public static final int RECOMMEND_TYPE_INNER_STORE = 10016;
    public static final int RECOMMEND_TYPE_PAGE_CHANNEL = 10018;
    public static final int RECOMMEND_TYPE_STORE = 20000;
    public static final int SCROLL_THRESHOLD = -10;
    public static final int PAGE_SIZE = 10;
    public static final java.lang.String VIP_SHORTCUT_STORE_ORDER = "https://w.shop.example/scan-buy/order-list.html";
    public static final java.lang.String VIP_SHORTCUT_STORE_ACTIVITY = "https://huodong.shop.example/hd/?cityCode=$cityCode&cityName=$cityName&storeCode=$storeCode";
    public static final java.lang.String VIP_SHORTCUT_STORE_SCAN = "https://www.shop.example?cmd=kwqrhome";
    public static final int SECKILL_PER_LINE_SIZE = 4;
    public static final Constants INSTANCE = new Constants();
    
    private Constants() {
        super();
    }
}
