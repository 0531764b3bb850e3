/*
 * Names a seckill page and a tag, with constants for the known page keys; it is not a KidEvent.
 */
package event;

/**
 * 秒杀页面
 */
public class SeckillPage {

    public static final String HOME_SECOND_KILL = "home_second_kill"; // 首页普通秒杀
    public static final String HOME_NEW_SECOND_KILL = "home_new_second_kill"; // 首页普通秒杀 优化版


    public static final String PRODUCT_DETAIL_SECKILL = "product_detail1_seckill"; //商品详情


    public static final String PRODUCT_DETAIL_SECKILL_TAG = "product_detail1_seckill"; //商品详情标签

    private String page;
    private String tag;

    /**
     * Both arguments are stored as given, so either may be null or any string, not only the
     * constants above.
     */
    public SeckillPage(String page, String tag) {
        this.tag = tag;
        this.page = page;
    }

    public String getTag() {
        return tag;
    }

    public String getPage() {
        return page;
    }
}
