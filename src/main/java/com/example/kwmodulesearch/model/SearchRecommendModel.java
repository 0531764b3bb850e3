/*
 * Defines the item types a search result list is built from. Every nested class except Info
 * implements ItemPlaceHolder and reports a fixed or flag-dependent getOrder value. Some items
 * carry data, such as keyword, coupon, promotion, card, correction, spell, choice, attribute and
 * sales-label entries. Others, such as the placeholders, category filter, channel end and no-more
 * items, carry none and differ only by that value. Items with a grid flag return ten times their
 * list value when grid is true, so 136 becomes 1360, and ExtendInfoItem alone does parsing,
 * turning response data into an Info record with Gson.
 */
package com.example.kwmodulesearch.model;

import com.example.kwmodulesearch.R;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.quarinex.component.base.ItemPlaceHolder;

import java.util.List;

import com.quarinex.component.proguard.IProguardKeeper;

public class SearchRecommendModel {
    /**
     * Keyword entry with order 100. Only the keyword is required at construction, and every flag
     * stays false until its setter is called.
     */
    public static class KeywordItem implements ItemPlaceHolder {

        private String keyWord;
        private boolean sensitiveWordFlag;//是否含有敏感词
        private boolean hasFilter;
        private boolean fill;

        public boolean isChannel() {
            return channel;
        }

        public void setChannel(boolean channel) {
            this.channel = channel;
        }

        /**
         * An ordinary field despite being declared after its accessors; false unless setChannel is
         * called.
         */
        private boolean channel; // 频道

        public boolean isFill() {
            return fill;
        }

        public void setFill(boolean fill) {
            this.fill = fill;
        }

        public boolean isHasFilter() {
            return hasFilter;
        }

        public void setHasFilter(boolean hasFilter) {
            this.hasFilter = hasFilter;
        }

        @Override
        public int getOrder() {
            return 100;
        }

        public KeywordItem(String keyWord) {
            this.keyWord = keyWord;
        }

        public String getKeyWord() {
            return keyWord;
        }

        public void setKeyWord(String keyWord) {
            this.keyWord = keyWord;
        }

        public boolean isSensitiveWordFlag() {
            return sensitiveWordFlag;
        }

        public void setSensitiveWordFlag(boolean sensitiveWordFlag) {
            this.sensitiveWordFlag = sensitiveWordFlag;
        }
    }

    /**
     * Carries no data; its only content is the order value 101, as with the other numbered
     * placeholders that follow.
     */
    public static class PlaceholderItem101 implements ItemPlaceHolder {
        public PlaceholderItem101() {
        }

        @Override
        public int getOrder() {
            return 101;
        }
    }

    public static class PlaceholderItem107 implements ItemPlaceHolder {
        public PlaceholderItem107() {
        }

        @Override
        public int getOrder() {
            return 107;
        }
    }

    public static class PlaceholderItem108 implements ItemPlaceHolder {

        public PlaceholderItem108() {
        }

        @Override
        public int getOrder() {
            return 108;
        }
    }

    /**
     * Store record that ExtendInfoItem fills from JSON, and not itself a list item. Field names
     * must match the JSON keys, because Gson maps them by name and no annotation renames them.
     */
    public static class Info implements IProguardKeeper {
        private String storeName;
        private String storeCode;
        private float distance;
        private String photo;
        /**
         * Stays null when the JSON lacks this key, because nothing here gives it a default.
         */
        private List<SearchResponseBean.ProductInfo> products;
        private String labelPic;

        public String getStoreCode() {
            return storeCode;
        }

        public void setStoreCode(String storeCode) {
            this.storeCode = storeCode;
        }

        public String getStoreName() {
            return storeName;
        }

        public void setStoreName(String storeName) {
            this.storeName = storeName;
        }

        public List<SearchResponseBean.ProductInfo> getProducts() {
            return products;
        }

        public void setProducts(List<SearchResponseBean.ProductInfo> products) {
            this.products = products;
        }

        public String getPhoto() {
            return photo;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        public float getDistance() {
            return distance;
        }

        public void setDistance(float distance) {
            this.distance = distance;
        }

        public String getLabelPic() {
            return labelPic;
        }

        public void setLabelPic(String labelPic) {
            this.labelPic = labelPic;
        }
    }

    /**
     * Wraps one store record for the list; grid chooses between order 136 and 1360.
     */
    public static class ExtendInfoItem implements ItemPlaceHolder {

        private Info extendInfo;

        public boolean isGrid() {
            return grid;
        }

        public void setGrid(boolean grid) {
            this.grid = grid;
        }

        private boolean grid;

        /**
         * Parses only element 0 of extendInfo.getData() and ignores later elements. When
         * extendInfo is null or its data list is empty, the field stays null and getExtendInfo
         * returns null, so callers must check. The cast requires that element to be a Gson
         * JsonElement, or a ClassCastException is thrown.
         */
        public ExtendInfoItem(SearchResponseBean.ExtendInfo extendInfo, boolean grid) {
            if (extendInfo != null && !extendInfo.getData().isEmpty()) {
                this.extendInfo = new Gson().fromJson((JsonElement) extendInfo.getData().get(0), Info.class);
            }
            this.grid = grid;
        }

        public Info getExtendInfo() {
            return extendInfo;
        }

        @Override
        public int getOrder() {
            // A grid layout uses ten times the list value: 136 in a list, 1360 in a grid.
            return grid ? 1360 : 136;
        }
    }

    /**
     * Coupon line with order 80; both fields start null and can only be filled through the
     * setters.
     */
    public static class CouponItem implements ItemPlaceHolder {

        private String couponDesc;
        private SearchResponseBean.TimeBase timeBase;

        public SearchResponseBean.TimeBase getTimeBase() {
            return timeBase;
        }

        public void setTimeBase(SearchResponseBean.TimeBase timeBase) {
            this.timeBase = timeBase;
        }

        public String getCouponDesc() {
            return couponDesc;
        }

        public void setCouponDesc(String couponDesc) {
            this.couponDesc = couponDesc;
        }

        @Override
        public int getOrder() {
            return 80;
        }
    }

    /**
     * Promotion line with order 8; like the coupon item, its fields start null and are filled only
     * through the setters.
     */
    public static class PromotionItem implements ItemPlaceHolder {

        private String promotionDesc;
        private SearchResponseBean.TimeBase timeBase;

        public SearchResponseBean.TimeBase getTimeBase() {
            return timeBase;
        }

        public void setTimeBase(SearchResponseBean.TimeBase timeBase) {
            this.timeBase = timeBase;
        }

        public String getPromotionDesc() {
            return promotionDesc;
        }

        public void setPromotionDesc(String promotionDesc) {
            this.promotionDesc = promotionDesc;
        }

        @Override
        public int getOrder() {
            return 8;
        }


    }

    /**
     * Name and description are fixed at construction and have no setters, while the start and end
     * times can be changed later.
     */
    public static class CardItem implements ItemPlaceHolder {
        private String cardName;
        private String cardDesc;
        private long startTime;
        private long endTime;

        public CardItem(String cardName, String cardDesc, long startTime, long endTime) {
            this.cardName = cardName;
            this.cardDesc = cardDesc;
            this.startTime = startTime;
            this.endTime = endTime;
        }

        public String getCardName() {
            return cardName;
        }

        public String getCardDesc() {
            return cardDesc;
        }

        public long getStartTime() {
            return startTime;
        }

        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }

        public long getEndTime() {
            return endTime;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }

        @Override
        public int getOrder() {
            return 9;
        }
    }

    /**
     * Keyword plus the corrected entity id and name, all given at construction; order 137.
     */
    public static class CorrectEntityItem implements ItemPlaceHolder {
        private String keyword;
        private String correctEntityId;
        private String correctEntityName;

        public CorrectEntityItem(String keyword, String correctEntityId, String correctEntityName) {
            this.keyword = keyword;
            this.correctEntityId = correctEntityId;
            this.correctEntityName = correctEntityName;
        }

        public String getCorrectEntityId() {
            return correctEntityId;
        }

        public void setCorrectEntityId(String correctEntityId) {
            this.correctEntityId = correctEntityId;
        }

        public String getCorrectEntityName() {
            return correctEntityName;
        }

        public void setCorrectEntityName(String correctEntityName) {
            this.correctEntityName = correctEntityName;
        }

        public String getKeyword() {
            return keyword;
        }

        public void setKeyword(String keyword) {
            this.keyword = keyword;
        }

        @Override
        public int getOrder() {
            return 137;
        }
    }

    /**
     * Carries no data; order 135.
     */
    public static class DispatchEmptyItem implements ItemPlaceHolder {
        public DispatchEmptyItem() {
        }

        @Override
        public int getOrder() {
            return 135;
        }
    }

    public static class PlaceholderItem139 implements ItemPlaceHolder {
        public PlaceholderItem139() {
        }

        @Override
        public int getOrder() {
            return 139;
        }
    }

    /**
     * isEmpty returns the flag passed in, not whether correctWords is empty; a list of three words
     * built with empty=true still reports true.
     */
    public static class CorrectWordsItem implements ItemPlaceHolder {

        private List<SearchResponseBean.CorrectWordTag> correctWords;
        private boolean empty;

        public CorrectWordsItem(List<SearchResponseBean.CorrectWordTag> correctWords, boolean empty) {
            this.correctWords = correctWords;
            this.empty = empty;
        }

        public List<SearchResponseBean.CorrectWordTag> getCorrectWords() {
            return correctWords;
        }

        public void setCorrectWords(List<SearchResponseBean.CorrectWordTag> correctWords) {
            this.correctWords = correctWords;
        }

        public boolean isEmpty() {
            return empty;
        }

        public void setEmpty(boolean empty) {
            this.empty = empty;
        }

        @Override
        public int getOrder() {
            return 138;
        }
    }

    /**
     * Single corrected word; order 1 is the lowest value in this file.
     */
    public static class CorrectWordItem implements ItemPlaceHolder {

        private String correctWord;

        public CorrectWordItem(String correctWord) {
            this.correctWord = correctWord;
        }

        public String getCorrectWord() {
            return correctWord;
        }

        public void setCorrectWord(String correctWord) {
            this.correctWord = correctWord;
        }

        @Override
        public int getOrder() {
            return 1;
        }
    }

    /**
     * Keeps the spelled word alongside the keyword; order 111.
     */
    public static class SpellWordItem implements ItemPlaceHolder {

        private String spellWord;
        private String keyWord;

        public SpellWordItem(String spellWord, String keyWord) {
            this.spellWord = spellWord;
            this.keyWord = keyWord;
        }

        public String getSpellWord() {
            return spellWord;
        }

        public void setSpellWord(String spellWord) {
            this.spellWord = spellWord;
        }

        public String getKeyWord() {
            return keyWord;
        }

        public void setKeyWord(String keyWord) {
            this.keyWord = keyWord;
        }

        @Override
        public int getOrder() {
            return 111;
        }
    }

    /**
     * Unnumbered placeholder whose order is 132, unlike the numbered ones whose value appears in
     * the class name.
     */
    public static class PlaceholderItem implements ItemPlaceHolder {
        public PlaceholderItem() {
        }

        @Override
        public int getOrder() {
            return 132;
        }
    }

    public static class CategoryFilterItem implements ItemPlaceHolder {
        public CategoryFilterItem() {
        }

        @Override
        public int getOrder() {
            return 129;
        }
    }

    public static class ChannelEndItem implements ItemPlaceHolder {
        public ChannelEndItem() {
        }

        @Override
        public int getOrder() {
            return 134;
        }
    }

    public static class NoMoreItem implements ItemPlaceHolder {
        public NoMoreItem() {
        }

        @Override
        public int getOrder() {
            return 103;
        }
    }

    /**
     * Bundles a choice entry with its position; grid picks 1040 over 104.
     */
    public static class ChoiceMetaItem implements ItemPlaceHolder {
        private boolean grid;

        /**
         * Defaults to 0 until setIndex is called.
         */
        private int index;
        private SearchResponseBean.ChoiceMeta choiceMeta;

        public boolean isGrid() {
            return grid;
        }

        public void setGrid(boolean grid) {
            this.grid = grid;
        }

        public int getIndex() {
            return index;
        }

        public void setIndex(int index) {
            this.index = index;
        }

        public SearchResponseBean.ChoiceMeta getChoiceMeta() {
            return choiceMeta;
        }

        public void setChoiceMeta(SearchResponseBean.ChoiceMeta choiceMeta) {
            this.choiceMeta = choiceMeta;
        }

        @Override
        public int getOrder() {
            return grid ? 1040 : 104;
        }
    }

    /**
     * Top attribute list; grid picks 1310 over 131.
     */
    public static class TopAttrListItem implements ItemPlaceHolder {
        private boolean grid;
        private List<SearchResponseBean.TopAttr> topAttrs;

        public boolean isGrid() {
            return grid;
        }

        public void setGrid(boolean grid) {
            this.grid = grid;
        }

        public List<SearchResponseBean.TopAttr> getTopAttrs() {
            return topAttrs;
        }

        public void setTopAttrs(List<SearchResponseBean.TopAttr> topAttrs) {
            this.topAttrs = topAttrs;
        }

        @Override
        public int getOrder() {
            return grid ? 1310 : 131;
        }
    }

    /**
     * Label attribute list; grid picks 1480 over 148.
     */
    public static class LabelAttrListItem implements ItemPlaceHolder {
        private boolean grid;

        private List<SearchResponseBean.LabelAttr> labelAttrs;

        public boolean isGrid() {
            return grid;
        }

        public void setGrid(boolean grid) {
            this.grid = grid;
        }

        public List<SearchResponseBean.LabelAttr> getLabelAttrs() {
            return labelAttrs;
        }

        public void setLabelAttrs(List<SearchResponseBean.LabelAttr> labelAttrs) {
            this.labelAttrs = labelAttrs;
        }

        @Override
        public int getOrder() {
            return grid ? 1480 : 148;
        }
    }

    public static class SpacerItem implements ItemPlaceHolder {
        private int height;
        /**
         * Holds a color resource id from R, not a color value, and defaults to the transparent
         * resource, so anything reading getColor must resolve it as a resource id.
         */
        private int color = R.color.transparent;

        public SpacerItem(int height) {
            this.height = height;
        }

        public int getHeight() {
            return height;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public int getColor() {
            return color;
        }

        public void setColor(int color) {
            this.color = color;
        }

        @Override
        public int getOrder() {
            // Order 10 is the same for every spacer, whatever its height or color.
            return 10;
        }
    }

    /**
     * Sales label row with order 133. salesLabelObjs and salesLabelIds are separate lists with no
     * check that they line up, and select starts false.
     */
    public static class SalesLabelItem implements ItemPlaceHolder {
        private List<SearchResponseBean.SalesLabelObj> salesLabelObjs;
        private List<String> salesLabelIds;
        private String couponPromotionDesc;
        private String batchId;
        private boolean select;

        public String getCouponPromotionDesc() {
            return couponPromotionDesc;
        }

        public void setCouponPromotionDesc(String couponPromotionDesc) {
            this.couponPromotionDesc = couponPromotionDesc;
        }

        public String getBatchId() {
            return batchId;
        }

        public void setBatchId(String batchId) {
            this.batchId = batchId;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        public List<String> getSalesLabelIds() {
            return salesLabelIds;
        }

        public void setSalesLabelIds(List<String> salesLabelIds) {
            this.salesLabelIds = salesLabelIds;
        }

        public List<SearchResponseBean.SalesLabelObj> getSalesLabelObjs() {
            return salesLabelObjs;
        }

        public void setSalesLabelObjs(List<SearchResponseBean.SalesLabelObj> salesLabelObjs) {
            this.salesLabelObjs = salesLabelObjs;
        }

        @Override
        public int getOrder() {
            return 133;
        }
    }
}
