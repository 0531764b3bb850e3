/*
 * Holds the settings-list response: getData gives a SettingData whose section1 list carries one
 * SettingModel per row. Each row bundles what it shows (icon, title, subTitle, showArrow,
 * showMargin), where it leads (link, pgCode, customType) and the fields enable, platform and
 * androidVersion, which nothing here checks. Rows sort by their index through compareTo, and the
 * getters only read, so a missing data or section1 comes back as null.
 */
package com.quarinex.ss.ui.mine.model;

import com.quarinex.component.base.RespModel;
import java.util.List;

/**
 * The published list of settings items.
 */
public class SettingRespModel extends RespModel {
    private SettingData data;


    public SettingData getData() {
        return data;
    }

    public static class SettingData {
        private List<SettingModel> section1;


        /**
         * Returns the list as received, or null when the response has no section1, so callers must
         * check it before sorting or iterating.
         */
        public List<SettingModel> getSection1() {
            return section1;
        }

        public static class SettingModel implements Comparable<SettingModel> {
            private String icon;
            private String title;
            private String subTitle;
            private String androidVersion;
            private String platform;
            private boolean enable;
            private String customType;
            private int index;
            private String link;
            private String pgCode;
            private boolean showArrow;
            private boolean showMargin;


            public String getIcon() {
                return icon;
            }

            public String getTitle() {
                return title;
            }

            public String getSubTitle() {
                return subTitle;
            }

            public String getAndroidVersion() {
                return androidVersion;
            }

            public String getPlatform() {
                return platform;
            }

            public boolean isEnable() {
                return enable;
            }

            public String getCustomType() {
                return customType;
            }

            public int getIndex() {
                return index;
            }

            public String getLink() {
                return link;
            }

            public String getPgCode() {
                return pgCode;
            }

            public boolean isShowArrow() {
                return showArrow;
            }

            public boolean isShowMargin() {
                return showMargin;
            }

            /** Items are listed by their index. */
            @Override
            public int compareTo(SettingModel other) {
                // Sorts ascending by index, so an item with index 2 comes before one with 5. Equal
                // indexes compare as 0, so a stable sort keeps such items in their received order.
                return Integer.compare(index, other.index);
            }
        }
    }
}
