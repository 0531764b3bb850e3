/*
 * Defines string tags for search targets, small int kinds, and int codes grouped in SearchCodes;
 * all are plain constants compared by value.
 */
package app.search.track;

public class SearchTypes {


    /**
     * Every tag starts with SEARCH_ and all are distinct, so comparing a tag with equals picks
     * exactly one type.
     */
    public static final String SHOP_TYPE = "SEARCH_SHOP";   //寻店
    public static final String CONSULTANT_TYPE = "SEARCH_CONSULTANT";   // 育儿顾问
    public static final String DOCUMENT_TYPE = "SEARCH_DOCUMENT";  // 育儿文档
    public static final String LEASE_TYPE = "SEARCH_LEASE";   //租赁
    public static final String EVENT_TYPE = "SEARCH_EVENT";  // 宝宝活动
    public static final String SERVICE_TYPE = "SEARCH_SERVICE";  //服务
    public static final String STORE_TYPE = "SEARCH_STORE";  //门店
    public static final String PRODUCT_TYPE = "SEARCH_PRODUCT";  //商品
    public static final String GROWTH_TYPE = "SEARCH_GROWTH";  //育儿百科
    public static final String CONTENT_TYPE = "SEARCH_CONTENT";  //精选推荐

    /**
     * Store-scoped tags append _STORE to a base tag, e.g. LEASE_TYPE to LEASE_STORE_TYPE, except
     * this one, which extends STORE_TYPE with _INNER.
     */
    public static final String STORE_INNER_TYPE = "SEARCH_STORE_INNER";  //门店内搜索
    public static final String LEASE_STORE_TYPE = "SEARCH_LEASE_STORE";  //租赁门店内
    public static final String EVENT_STORE_TYPE = "SEARCH_EVENT_STORE";  //活动门店
    public static final String SERVICE_STORE_TYPE = "SEARCH_SERVICE_STORE";  //服务门店
    public static final String CONSULTANT_STORE_TYPE = "SEARCH_CONSULTANT_STORE";  // 育儿顾问门店

    public static final String POP_PRODUCT_TYPE = "SEARCH_POP_PRODUCT";  //POP商品
    public static final String POP_SHOP_TYPE = "SEARCH_POP_SHOP";  //POP门店

    public static final String SELF_SHOP_TYPE = "SEARCH_SELF_SHOP";  //自营店铺
    public static final String CHANNEL_TYPE = "SEARCH_CHANNEL";  //频道页


    /**
     * KIND values are a separate set from SearchCodes; KIND_1 and SearchCodes.TYPE_1 both equal 1,
     * so an int alone does not tell which set it came from.
     */
    public static final int KIND_1 = 1;
    public static final int KIND_2 = 2;
    public static final int KIND_3 = 3;


    /**
     * All SearchCodes values are distinct, so each can be a case label in one switch; the 100s and
     * 20s codes sit beside the single digits without overlap.
     */
    public static class SearchCodes {
        public static final int TYPE_0 = 0;
        public static final int TYPE_1 = 1;
        public static final int TYPE_3 = 3;
        public static final int TYPE_4 = 4;
        public static final int TYPE_5 = 5;
        public static final int TYPE_6 = 6;

        public static final int TYPE_7 = 7;     // 精选推荐
        public static final int TYPE_8 = 8;
        public static final int TYPE_9 = 9;
        public static final int TYPE_10 = 10;
        public static final int TYPE_11 = 11;
        public static final int TYPE_101 = 101;
        public static final int TYPE_102 = 102;
        public static final int TYPE_103 = 103;
        public static final int TYPE_104 = 104;
        public static final int TYPE_106 = 106;
        public static final int TYPE_108 = 108;  // 育儿顾问门店
        public static final int TYPE_21 = 21;    // 育儿百科
        public static final int TYPE_22 = 22;    // 宝宝活动

    }

}
