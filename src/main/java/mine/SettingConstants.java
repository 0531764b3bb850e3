/*
 * Holds the keys that SettingUtils compares against the cmd query parameter of menu item links
 * (and, for SHARE, against an item's custom type), the modes updateVersionInfo accepts, and fixed
 * padding and platform strings.
 */
package mine;

public class SettingConstants {

    public static class ItemKeys {
        public static final String PAY_SETTING = "paySetting";
        public static final String MMZL_LINK_PREFER = "kwmmzlinkprefer";
        public static final String ACCOUNT_SECURITY = "kwaccountSecurity";
        public static final String ADDRESS_LIST = "kwaddresslist";
        public static final String PUSH = "kwpush";
        public static final String RECOMMEND_APP = "kwrecommendApp";
        public static final String IS_TUAN_SHARE_MODE = "isTuanShareMode";
        public static final String SHARE = "share";
        public static final String SCORE = "kwscore";
        public static final String NOTIFICATION = "kwnotification";
        public static final String VERSION_INTRODUCE = "kwversionIntroduce";
        public static final String WIFI_AUTO_UPGRADE = "wifiAutoUpgrade";

        public static final String ABOUT = "kwabout";
        public static final String CLEAN = "kwclean";
        public static final String CHECK_UPDATE = "kwcheckupdate";
    }

    /**
     * {@link ItemKeys#CHECK_UPDATE}
     */
    public static class UpdateModes {
        /**
         * Modes for updateVersionInfo: 1 shows the current version name and 2 shows the app-update
         * text; that method treats 0 like 1.
         */
        public static final int VERSION_INFO = 1;
        public static final int APP_UPDATE = 2;
    }



    /**
     * Six spaces appended to a subtitle when the item shows a right arrow.
     */
    public static final String ARROW_PADDING = "      ";
    public static final String PLATFORM_ANDROID = "ANDROID";
}
