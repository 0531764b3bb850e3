/*
 * Serializable post record whose detailList holds typed entries for text, picture and video, from
 * which the display and share values are derived. getShowedContent picks the first text entry,
 * getShowedPics collects every picture entry in list order, and getShowedVideo keeps at most the
 * first video entry. getShareContent builds share text from that first text entry and a link
 * supplied by the caller, such as one formatted by getOriginShareLink.
 */
package com.quarinex.materiallibrary.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import com.quarinex.component.proguard.IProguardKeeper;

public class ItemMaterialPostBean implements IProguardKeeper,Serializable {

    private int id;
    private int uid;
    private String nickname;
    private String photo;
    private String skuId;
    private String skuTitle;
    private String firstPicUrl;
    private int skuPrice;
    private int channel;
    private int category;
    private int status;
    private String reason;
    private long publishTime;
    private int whiteType;
    private int commodityType;
    private String spuCategoryName;
    private String spuLinkUrl;
    /**
     * May be null. Each derived getter below treats null the same as an empty list.
     */
    private List<DetailListBean> detailList;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getSkuId() {
        return skuId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public String getSkuTitle() {
        return skuTitle;
    }

    public void setSkuTitle(String skuTitle) {
        this.skuTitle = skuTitle;
    }

    public String getFirstPicUrl() {
        return firstPicUrl;
    }

    public void setFirstPicUrl(String firstPicUrl) {
        this.firstPicUrl = firstPicUrl;
    }

    public int getSkuPrice() {
        return skuPrice;
    }

    public void setSkuPrice(int skuPrice) {
        this.skuPrice = skuPrice;
    }

    public int getChannel() {
        return channel;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public int getCategory() {
        return category;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public long getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(long publishTime) {
        this.publishTime = publishTime;
    }

    public int getWhiteType() {
        return whiteType;
    }

    public void setWhiteType(int whiteType) {
        this.whiteType = whiteType;
    }

    public List<DetailListBean> getDetailList() {
        return detailList;
    }

    public void setDetailList(List<DetailListBean> detailList) {
        this.detailList = detailList;
    }

    public int getCommodityType() {
        return commodityType;
    }

    public void setCommodityType(int commodityType) {
        this.commodityType = commodityType;
    }

    public String getSpuCategoryName() {
        return spuCategoryName;
    }

    public void setSpuCategoryName(String spuCategoryName) {
        this.spuCategoryName = spuCategoryName;
    }

    public String getSpuLinkUrl() {
        return spuLinkUrl;
    }

    public void setSpuLinkUrl(String spuLinkUrl) {
        this.spuLinkUrl = spuLinkUrl;
    }


    /**
     * 展示侧，content
     * 只展示第一条内容
     */
    public String getShowedContent() {
        // Returns the content of the first TYPE_CONTENT entry. For entry types [2, 1, 1] it
        // returns the content at index 1, and an empty string when no text entry exists.
        List<DetailListBean> dataList = getDetailList();
        if (dataList != null && !dataList.isEmpty()) {
            for (int i = 0; i < dataList.size(); i ++) {
                if (dataList.get(i).getType() == DetailListBean.TYPE_CONTENT) {
                    return dataList.get(i).getContent();
                }
            }
        }
        return "";
    }

    public String getShareContent(String link) {
        // The result is the first text content, a newline, the purchase-link label and then the
        // link exactly as passed. When there is no text entry, the result begins with the newline.
        return getShowedContent() + "\n" + "【购买链接】" + link;
    }

    /**
     * 展示侧，pics
     * 展示所有
     */
    public List<String> getShowedPics() {
        // Keeps list order. For entry types [1, 2, 3, 2] the result holds the contents at indices
        // 1 and 3, and the list is empty rather than null when nothing matches.
        List<String> result = new ArrayList<>();
        List<DetailListBean> dataList = getDetailList();
        if (dataList != null && !dataList.isEmpty()) {
            for (int i = 0; i < dataList.size(); i ++) {
                if (dataList.get(i).getType() == DetailListBean.TYPE_PIC) {
                    result.add(dataList.get(i).getContent());
                }
            }
        }
        return result;
    }

    public List<String> getShowedVideo() {
        List<String> result = new ArrayList<>();
        List<DetailListBean> dataList = getDetailList();
        if (dataList != null && !dataList.isEmpty()) {
            for (int i = 0; i < dataList.size(); i ++) {
                if (dataList.get(i).getType() == DetailListBean.TYPE_VIDEO) {
                    result.add(dataList.get(i).getContent());
                    // The break limits the result to the first TYPE_VIDEO entry, so the returned
                    // list has zero or one element.
                    break;
                }
            }
        }
        return result;
    }

    public String getOriginShareLink(String uidStr) {
        // Inserts skuId and uidStr into a fixed item-page link template. A null value is formatted
        // as the text "null".
        return String.format("https://w.store.example/item/%s.html?hserecomkey=%s", getSkuId(), uidStr);
    }

    public void handleUnicode() {
        if (detailList == null) {
            return;
        }
        for (int i = 0; i < detailList.size(); i ++) {
            if (detailList.get(i).getType() == 1) {
                break;
            }
        }
    }

    /**
     * One entry of a post. The type is compared against the constants below to decide which getter
     * of the outer class returns its content.
     */
    public static class DetailListBean implements IProguardKeeper,Serializable {

        /**
         * These values must match the type numbers in the data, since the derived getters compare
         * against them directly.
         */
        public static final int TYPE_CONTENT = 1;
        public static final int TYPE_PIC = 2;
        public static final int TYPE_VIDEO = 3;

        private int id;
        private Object materialId;
        private int type;
        private String content;
        private String videoPicUrl;

        public String getVideoPicUrl() {
            return videoPicUrl;
        }

        public void setVideoPicUrl(String videoPicUrl) {
            this.videoPicUrl = videoPicUrl;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public Object getMaterialId() {
            return materialId;
        }

        public void setMaterialId(Object materialId) {
            this.materialId = materialId;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
