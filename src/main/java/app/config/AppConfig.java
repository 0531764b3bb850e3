/*
 * Groups shared string constants: one application id, four names used as path values and two host
 * names, each fixed at compile time.
 */
package app.config;

@Deprecated
public class AppConfig {
    public static final String APP_ID = "<APP_ID>";
    public static final String GLOBAL_PIC_PATH = "globalpic";
    public static final String KTALK_PIC_PATH = "ktalkpic";
    public static final String ANDROID_DYNAMIC_PATH = "android-dynamic";
    public static final String SHEQU_PATH = "shequ";
    public static final String APP_DATA_HOST = "appdata.shop.example";
    public static final String IMS_HOST = "ims.shop.example";
}
