/*
 * String keys for parameter maps; skuId is put into the click-tracking source params by the
 * product post holder.
 */
package app.util;

public class ParamKeys {

    public static final String skuId = "skuid";
    public static final String mainSkuId = "main_sku_id";
    public static final String name = "name";
    public static final String videoAndImageModel = "video_and_iamge_model";
    public static final String skuCombined = "sku_combined";
    public static final String relatedSkuList = "related_sku_list";
    public static final String cmd = "cmd";
}
