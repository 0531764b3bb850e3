/*
 * Mutable holder for a product page's picture list, detail list, logo, corner mark, product id,
 * pop id and a refresh flag. Every value is set and read through plain accessors with no
 * validation, and the lists are kept and returned by reference, so a caller's later changes to a
 * list show through here.
 */
package com.quarinex.kwmoduleopenness.model;

import java.util.List;

public class OpennessProductPageData {

    private List<OpennessPD_PicList> picList;
    private List<OpennessPD_DetailList> detailList;
    private String certifyLogo;
    private String cornerMark;
    private String productId;
    /**
     * Defaults to false until setRefreshData is called; the string and list fields default to
     * null.
     */
    private boolean refreshData;
    private String popId;


    public boolean isRefreshData() {
        return refreshData;
    }

    public void setRefreshData(boolean refreshData) {
        this.refreshData = refreshData;
    }

    /**
     * The getters and setters for productId, picList and detailList carry an "m" prefix in their
     * names, so callers must use getmProductId and setmProductId rather than the field name.
     */
    public String getmProductId() {
        return productId;
    }

    public void setmProductId(String productId) {
        this.productId = productId;
    }

    public List<OpennessPD_PicList> getmPicList() {
        return picList;
    }

    /**
     * Stores the caller's list itself with no copy, so a null stays null.
     */
    public void setmPicList(List<OpennessPD_PicList> picList) {
        this.picList = picList;
    }

    public List<OpennessPD_DetailList> getmDetailList() {
        return detailList;
    }

    public void setmDetailList(List<OpennessPD_DetailList> detailList) {
        this.detailList = detailList;
    }


    public String getCertifyLogo() {
        return certifyLogo;
    }

    public void setCertifyLogo(String certifyLogo) {
        this.certifyLogo = certifyLogo;
    }

    public String getCornerMark() {
        return cornerMark;
    }

    public void setCornerMark(String cornerMark) {
        this.cornerMark = cornerMark;
    }

    public String getPopId() {
        return popId;
    }

    public void setPopId(String popId) {
        this.popId = popId;
    }
}
