/*
 * Model of the CMS hot-and-default-key file, read through getData and its nested beans. The search
 * fragments pass data.hotKey to their hot-word view. The pregnancy fragment also picks a tool
 * group from pregnantToolList and shows hotSearchList as its top view. Every list and string may
 * be null when the file leaves it out, so readers go through safe calls. SearchAdvertBean is the
 * only type that implements ItemPlaceHolder, and the order it reports depends on its grid flag.
 */
package com.example.kwmodulesearch.model;

import com.quarinex.component.base.ItemPlaceHolder;
import com.quarinex.component.proguard.IProguardKeeper;

import java.util.List;

/**
 * A CMS "hot and default key" file (…/publish/996/*-hot-default-key.json): the hot words, the
 * default (hint) words, the guide word, per-channel hot words, category shortcuts, adverts and the
 * pregnancy page's top list and tools.
 */
public class CMSHotDefaultKeyBean implements IProguardKeeper {

    private DataBean data;

    /**
     * Null when the file has no data; the fragments read it as cms?.data?., so a missing block
     * just yields null lists.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Only hotKey, defaultKey and row have setters here; the other fields have getters only.
     */
    public static class DataBean implements IProguardKeeper {
        private List<HotKeyBean> hotKey;
        private List<DefaultBean> defaultKey;
        private String guideKey;
        private List<ChannelBean> channelList;
        private List<CategoryBean> category;
        private List<SearchAdvertBean> searchAdvertList;
        /**
         * The pregnancy fragment hides its top view when this is null or empty and shows it
         * otherwise.
         */
        private List<HotSearchModel> hotSearchList;
        /**
         * Searched front to back: the first group that matches the default baby's state and has a
         * non-empty config wins.
         */
        private List<PregnantToolBean> pregnantToolList;
        private List<String> defaultDisplayWaterfall;
        /**
         * This field and the two position fields below it are strings, so any numeric use needs
         * parsing and must cope with null or non-numeric text.
         */
        private String outletsHotCategoryIds;
        private String outletsPosition;
        private String serviceCommodityDisplayPosition;
        /** The product position the encyclopedia card goes in front of. */
        private String breedingKnowledgePosition;
        /**
         * Settable, unlike most fields here; its type Row is the same one HotwordModel's rows use.
         */
        private Row row;

        public List<HotKeyBean> getHotKey() {
            return hotKey;
        }

        public void setHotKey(List<HotKeyBean> hotKey) {
            this.hotKey = hotKey;
        }

        public List<DefaultBean> getDefaultKey() {
            return defaultKey;
        }

        public void setDefaultKey(List<DefaultBean> defaultKey) {
            this.defaultKey = defaultKey;
        }

        public String getGuideKey() {
            return guideKey;
        }

        public List<ChannelBean> getChannelList() {
            return channelList;
        }

        public List<CategoryBean> getCategory() {
            return category;
        }

        public List<SearchAdvertBean> getSearchAdvertList() {
            return searchAdvertList;
        }

        public List<HotSearchModel> getHotSearchList() {
            return hotSearchList;
        }

        public List<PregnantToolBean> getPregnantToolList() {
            return pregnantToolList;
        }

        public List<String> getDefaultDisplayWaterfall() {
            return defaultDisplayWaterfall;
        }

        public String getOutletsHotCategoryIds() {
            return outletsHotCategoryIds;
        }

        public String getOutletsPosition() {
            return outletsPosition;
        }

        public String getServiceCommodityDisplayPosition() {
            return serviceCommodityDisplayPosition;
        }

        public String getBreedingKnowledgePosition() {
            return breedingKnowledgePosition;
        }

        public Row getRow() {
            return row;
        }

        public void setRow(Row row) {
            this.row = row;
        }
    }

    /** A hot word; hide "1" keeps it off the page. */
    public static class HotKeyBean implements IProguardKeeper {
        private String name;
        private String link;
        /**
         * Kept as a string and returned raw; this class itself does not act on it.
         */
        private String hide;
        private String color;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getLink() {
            return link;
        }

        public String getHide() {
            return hide;
        }

        public String getColor() {
            return color;
        }
    }

    /** A default (hint) word. */
    public static class DefaultBean implements IProguardKeeper {
        private String name;
        private String link;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getLink() {
            return link;
        }
    }

    /** The hot words of one channel. */
    public static class ChannelBean implements IProguardKeeper {
        private String channelName;
        /**
         * Reuses HotKeyBean, so channel words carry the same name, link, hide and color fields as
         * the main hot words.
         */
        private List<HotKeyBean> data;

        public String getChannelName() {
            return channelName;
        }

        public List<HotKeyBean> getData() {
            return data;
        }
    }

    /** A category shortcut: title, picture and link. */
    public static class CategoryBean implements IProguardKeeper {
        private String title;
        private String image;
        private String link;

        public String getTitle() {
            return title;
        }

        public String getImage() {
            return image;
        }

        public String getLink() {
            return link;
        }
    }

    /** An advert row in the result list, for the comma separated keywords it names. */
    public static class SearchAdvertBean implements IProguardKeeper, ItemPlaceHolder {
        /**
         * One string, not a list; splitting it on commas is left to the reader.
         */
        private String keyword;
        private String image;
        private String verticalImage;
        private String link;
        /**
         * Defaults to false, so getOrder gives 105 until setGrid(true) makes it 1050.
         */
        private boolean grid;

        public String getKeyword() {
            return keyword;
        }

        public String getImage() {
            return image;
        }

        public String getVerticalImage() {
            return verticalImage;
        }

        public String getLink() {
            return link;
        }

        public boolean isGrid() {
            return grid;
        }

        /**
         * getOrder follows this flag, so set it before anything reads the row's order.
         */
        public void setGrid(boolean grid) {
            this.grid = grid;
        }

        /** 1050 in the grid, 105 in the list. */
        @Override
        public int getOrder() {
            return grid ? 1050 : 105;
        }
    }

    /** A row of the pregnancy page's top list: type "hot" or "award" picks its badge. */
    public static class HotSearchModel implements IProguardKeeper {
        private String title;
        private String link;
        /**
         * Private with no getter; callers test it only through isTypeHot and isTypeAward.
         */
        private String type;

        public String getTitle() {
            return title;
        }

        public String getLink() {
            return link;
        }

        public boolean isTypeHot() {
            // The constant comes first, so a null type gives false instead of throwing; a type
            // such as "new" is neither hot nor award.
            return "hot".equals(type);
        }

        public boolean isTypeAward() {
            return "award".equals(type);
        }
    }

    /** The pregnancy tools shown for one pregnancy state. */
    public static class PregnantToolBean implements IProguardKeeper {
        /**
         * Matched by exact string equality against the default baby's pregnancy state after
         * toString, so a value that differs in spacing or padding does not match.
         */
        private String state;
        /**
         * A null or empty config makes the pregnancy fragment skip this group.
         */
        private List<PregnantToolItem> config;

        public String getState() {
            return state;
        }

        public List<PregnantToolItem> getConfig() {
            return config;
        }
    }

    /** One pregnancy tool: title, icon and link. */
    public static class PregnantToolItem implements IProguardKeeper {
        private String title;
        private String image;
        private String link;

        public String getTitle() {
            return title;
        }

        public String getImage() {
            return image;
        }

        public String getLink() {
            return link;
        }
    }
}
