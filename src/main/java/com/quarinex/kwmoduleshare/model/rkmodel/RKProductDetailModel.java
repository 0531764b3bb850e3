/*
 * Response of a product-detail request used by the share-to-earn share. It holds the name,
 * pictures, price info, flags, and the share-to-earn amount, note and deadline. Every field has a
 * setter, but pminfo is the only one with a getter.
 */
package com.quarinex.kwmoduleshare.model.rkmodel;

import com.quarinex.component.base.RespModel;
import com.quarinex.ss.ui.product.model.PD_PicList;
import com.quarinex.ss.ui.product.model.PD_Pminfo;

import java.util.List;

/** A product as the share-earn share reads it: prices and commission in cents. */
public class RKProductDetailModel extends RespModel {
    private String skuid;
    /**
     * The int flags is_share_comm, is_global, sale_model and is_self are 0 until they are set.
     */
    private int is_share_comm;
    private PD_Pminfo pminfo;
    private String category_id;
    private List<PD_PicList> pic_list;
    private String name;
    /**
     * The price in cents as an int, so 1990 means 19.90; divide by 100 for display.
     */
    private int price;
    private String promotion_text;
    private String sharePlusPlanId;
    private int is_global;
    /**
     * related_skulist is held as one string and is not split here.
     */
    private String related_skulist;
    private int sale_model;
    private int is_self;
    /**
     * The share-to-earn amount, also in cents: 150 stands for 1.50.
     */
    private int shareEarnOrPlusMoney;
    private String shareEarnOrPlusDesc;
    /**
     * The deadline stays a string and is not parsed here.
     */
    private String shareEarnOrPlusDeadLine;

    public PD_Pminfo getPminfo() {
        return pminfo;
    }

    public void setSkuid(String skuid) {
        this.skuid = skuid;
    }

    public void setIs_share_comm(int is_share_comm) {
        this.is_share_comm = is_share_comm;
    }

    public void setPminfo(PD_Pminfo pminfo) {
        this.pminfo = pminfo;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public void setPic_list(List<PD_PicList> pic_list) {
        this.pic_list = pic_list;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setPromotion_text(String promotion_text) {
        this.promotion_text = promotion_text;
    }

    public void setSharePlusPlanId(String sharePlusPlanId) {
        this.sharePlusPlanId = sharePlusPlanId;
    }

    public void setIs_global(int is_global) {
        this.is_global = is_global;
    }

    public void setRelated_skulist(String related_skulist) {
        this.related_skulist = related_skulist;
    }

    public void setSale_model(int sale_model) {
        this.sale_model = sale_model;
    }

    public void setIs_self(int is_self) {
        this.is_self = is_self;
    }

    public void setShareEarnOrPlusMoney(int shareEarnOrPlusMoney) {
        this.shareEarnOrPlusMoney = shareEarnOrPlusMoney;
    }

    public void setShareEarnOrPlusDesc(String shareEarnOrPlusDesc) {
        this.shareEarnOrPlusDesc = shareEarnOrPlusDesc;
    }

    public void setShareEarnOrPlusDeadLine(String shareEarnOrPlusDeadLine) {
        this.shareEarnOrPlusDeadLine = shareEarnOrPlusDeadLine;
    }
}
