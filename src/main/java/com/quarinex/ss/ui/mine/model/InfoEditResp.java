/*
 * Nested holders for the profile screen's extra rows: data holds a list of items, each with a
 * title and a link. Any level may be null, from data and its list to each item's title or link, so
 * callers check at every step.
 */
package com.quarinex.ss.ui.mine.model;

import com.quarinex.component.base.RespModel;
import java.util.List;

/**
 * The published extra rows of the profile screen.
 */
public class InfoEditResp extends RespModel {
    private InfoEditData data;


    public InfoEditData getData() {
        return data;
    }

    public static class InfoEditData {
        private List<InfoItem> infoItems;


        public List<InfoItem> getInfoItems() {
            return infoItems;
        }

        public static class InfoItem {
            private String title;
            private String link;


            public String getTitle() {
                return title;
            }

            public String getLink() {
                return link;
            }
        }
    }
}
