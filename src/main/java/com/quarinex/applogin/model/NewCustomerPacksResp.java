/*
 * Describes a new-customer gift pack response: site and page ids, a start value, an expiry as a
 * long, an error list and a data block. The data block holds two independent lists, one of packs
 * each with link, image and title, and one of text entries each with link, text and icon. Values
 * are only stored and returned; nothing checks ranges, fills defaults or ties the lists together,
 * so any list may be null.
 */
package com.quarinex.applogin.model;

import com.quarinex.component.base.Ordered;

import java.util.List;

/**
 * 新客礼包model
 */
public class NewCustomerPacksResp implements Ordered {

    @Override
    public int getOrder() {
        // Fixed rank 3 among the Ordered models here: after PriorityOneModel (1) and StaffInfoResp
        // (2), and before RmdStaffModel (5).
        return 3;
    }

    private int siteId;
    private int pageId;
    private NewCustomerPacksData data;
    private int start;
    /**
     * Kept as a long while the other numbers are int; no unit or conversion is applied here.
     */
    private long expires;
    /**
     * Wildcard list, so elements come back as Object and callers must cast, unlike the String
     * errmsg in StaffInfoResp.
     */
    private List<?> errmsg;

    public int getSiteId() {
        return siteId;
    }

    public void setSiteId(int siteId) {
        this.siteId = siteId;
    }

    public int getPageId() {
        return pageId;
    }

    public void setPageId(int pageId) {
        this.pageId = pageId;
    }

    public NewCustomerPacksData getData() {
        return data;
    }

    public void setData(NewCustomerPacksData data) {
        this.data = data;
    }

    public int getStart() {
        return start;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public long getExpires() {
        return expires;
    }

    public void setExpires(long expires) {
        this.expires = expires;
    }

    public List<?> getErrmsg() {
        return errmsg;
    }

    public void setErrmsg(List<?> errmsg) {
        this.errmsg = errmsg;
    }

    /**
     * Both lists are held by reference and may be null or of different lengths.
     */
    public static class NewCustomerPacksData {
        private List<NewCustomerPack> newCustomerPacks;
        private List<NewCustomerPacksDoc> newCustomerPacksDoc;

        public List<NewCustomerPack> getNewCustomerPacks() {
            return newCustomerPacks;
        }

        public void setNewCustomerPacks(List<NewCustomerPack> newCustomerPacks) {
            this.newCustomerPacks = newCustomerPacks;
        }

        public List<NewCustomerPacksDoc> getNewCustomerPacksDoc() {
            return newCustomerPacksDoc;
        }

        public void setNewCustomerPacksDoc(List<NewCustomerPacksDoc> newCustomerPacksDoc) {
            this.newCustomerPacksDoc = newCustomerPacksDoc;
        }

        /**
         * Text entry with its own link and icon, separate from the image-based packs below.
         */
        public static class NewCustomerPacksDoc {
            private String newCustomerPacksLink;
            private String newCustomerPacksText;
            private String newCustomerPacksIcon;

            public String getNewCustomerPacksLink() {
                return newCustomerPacksLink;
            }

            public void setNewCustomerPacksLink(String newCustomerPacksLink) {
                this.newCustomerPacksLink = newCustomerPacksLink;
            }

            public String getNewCustomerPacksText() {
                return newCustomerPacksText;
            }

            public void setNewCustomerPacksText(String newCustomerPacksText) {
                this.newCustomerPacksText = newCustomerPacksText;
            }

            public String getNewCustomerPacksIcon() {
                return newCustomerPacksIcon;
            }

            public void setNewCustomerPacksIcon(String newCustomerPacksIcon) {
                this.newCustomerPacksIcon = newCustomerPacksIcon;
            }
        }

        /**
         * One pack item; its fields are plain strings with no format checks.
         */
        public static class NewCustomerPack {

            private String link;
            private String image;
            private String title;

            public String getLink() {
                return link;
            }

            public void setLink(String link) {
                this.link = link;
            }

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }
    }

}
