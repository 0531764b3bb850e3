/*
 * Serializable, mutable record for one related SKU: category, id, sale attribute and its text,
 * attribute list, main image address, stock, sale-point lines and the spec list of the same
 * product. Plain accessors read and write each field. equals and hashCode cover all nine fields,
 * so two records match only when every field matches.
 */
package com.quarinex.component.mvp;

import com.quarinex.component.proguard.IProguardKeeper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class PD_RelatedSkuList implements IProguardKeeper, Serializable {
    private int categoryid;
    private String skuid;
    private String skusaleattr;
    private String skusaleattrtext;
    /**
     * Stored as an ArrayList of PD_AttrList, whose equals drives the element-by-element comparison
     * of this list.
     */
    private ArrayList<PD_AttrList> attrlist;
    private String mainurl;
    /**
     * Both ints default to 0, so a record whose stock and category were never set equals one with
     * both set to 0.
     */
    private int stock;
    //小卖点的偏促销文案（赠品）
    private List<String> salepoint;

    /**
     * 当前商品同款商品的所有规格组成集合
     */
    private List<String> kwSkuList4Spec;

    public List<String> getKwSkuList4Spec() {
        return kwSkuList4Spec;
    }

    public void setKwSkuList4Spec(List<String> kwSkuList4Spec) {
        this.kwSkuList4Spec = kwSkuList4Spec;
    }

    public String getMainurl() {
        return mainurl;
    }

    public int getStock() {
        return stock;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }

    public void setMainurl(String mainurl) {
        this.mainurl = mainurl;
    }

    public void setCategoryid(int categoryid) {
        this.categoryid = categoryid;
    }

    public int getCategoryid() {
        return categoryid;
    }

    public void setSkuid(String skuid) {
        this.skuid = skuid;
    }

    public String getSkuid() {
        return skuid;
    }

    public void setSkusaleattr(String skusaleattr) {
        this.skusaleattr = skusaleattr;
    }

    public String getSkusaleattr() {
        return skusaleattr;
    }

    public void setSkusaleattrtext(String skusaleattrtext) {
        this.skusaleattrtext = skusaleattrtext;
    }

    public String getSkusaleattrtext() {
        return skusaleattrtext;
    }

    /**
     * Returns the stored list itself, not a copy, so edits through it change this object's
     * equality and hash.
     */
    public ArrayList<PD_AttrList> getAttrlist() {
        return attrlist;
    }

    public void setAttrlist(ArrayList<PD_AttrList> attrlist) {
        this.attrlist = attrlist;
    }

    public List<String> getSalepoint() {
        return salepoint;
    }

    public void setSalepoint(List<String> salepoint) {
        this.salepoint = salepoint;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        PD_RelatedSkuList relatedSkuList = (PD_RelatedSkuList) object;
        // Primitive fields are compared first, then each object field with Objects.equals; lists
        // compare in order, so attribute lists [A, B] and [B, A] are not equal.
        return categoryid == relatedSkuList.categoryid &&
                stock == relatedSkuList.stock &&
                Objects.equals(skuid, relatedSkuList.skuid) &&
                Objects.equals(skusaleattr, relatedSkuList.skusaleattr) &&
                Objects.equals(skusaleattrtext, relatedSkuList.skusaleattrtext) &&
                Objects.equals(attrlist, relatedSkuList.attrlist) &&
                Objects.equals(mainurl, relatedSkuList.mainurl) &&
                Objects.equals(salepoint, relatedSkuList.salepoint) &&
                Objects.equals(kwSkuList4Spec, relatedSkuList.kwSkuList4Spec);
    }

    @Override
    public int hashCode() {
        // Uses the same nine fields as equals; the different ordering does not affect consistency
        // between the two.
        return Objects.hash(categoryid, skuid, skusaleattr, skusaleattrtext, attrlist, mainurl, stock, salepoint, kwSkuList4Spec);
    }
}
