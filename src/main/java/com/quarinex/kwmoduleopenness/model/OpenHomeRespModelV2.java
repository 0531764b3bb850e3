/*
 * Carries the home page response. Data holds the page-wide settings plus an ordered floor list.
 * Each Floor keeps its payload as a raw Gson JsonObject, so the caller must read the floor's type
 * first and convert data into the matching model itself. All getters return fields as received, so
 * any level of the chain can be null.
 */
package com.quarinex.kwmoduleopenness.model;

import com.google.gson.JsonObject;
import com.quarinex.component.base.RespModel;

import java.util.List;

/**
 * 分享赚首页（zbHome.json）：页面配置与按顺序排列的楼层，每层一个类型与其数据
 */
public class OpenHomeRespModelV2 extends RespModel {
    /**
     * Null when the response has no data object, so chains through getData() need a check first.
     */
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        /**
         * Background image URL and KV background color are raw strings, unparsed here.
         */
        private String bgUrl;
        private String kvBgColor;
        private OpenHomeHeaderConfig header;
        private LeftTopIconConfig logo;
        private List<KOpenButtonInfo> buttons;
        private OpenSearchConfig search;
        private List<SearchLoopItem> searchWords;
        private OpenHomeChannelConfig channelConfig;
        private AlertConfig alert;
        private FloorInfo floatInfo;
        /**
         * List order is the floor order; null when absent, and it may hold types a given client
         * does not handle.
         */
        private List<Floor> floors;

        public String getBgUrl() {
            return bgUrl;
        }

        public String getKvBgColor() {
            return kvBgColor;
        }

        public OpenHomeHeaderConfig getHeader() {
            return header;
        }

        public LeftTopIconConfig getLogo() {
            return logo;
        }

        public List<KOpenButtonInfo> getButtons() {
            return buttons;
        }

        public OpenSearchConfig getSearch() {
            return search;
        }

        public List<SearchLoopItem> getSearchWords() {
            return searchWords;
        }

        public OpenHomeChannelConfig getChannelConfig() {
            return channelConfig;
        }

        public AlertConfig getAlert() {
            return alert;
        }

        public FloorInfo getFloatInfo() {
            return floatInfo;
        }

        public List<Floor> getFloors() {
            return floors;
        }
    }

    /** 一层楼：类型与其数据 */
    public static class Floor {
        /**
         * Free-form tag from the response; nothing here limits its values.
         */
        private String type;
        /**
         * Untyped JsonObject, so one list can carry floors of different shapes; converting it is
         * left to the reader.
         */
        private JsonObject data;

        public String getType() {
            return type;
        }

        public JsonObject getData() {
            return data;
        }
    }
}
