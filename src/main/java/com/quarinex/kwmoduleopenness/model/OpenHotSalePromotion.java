/*
 * Single promotion label with a short text, a description and a mark. p1 and pmdesc have setters,
 * so a caller can rewrite the texts after parsing, while pmmark stays read-only.
 */
package com.quarinex.kwmoduleopenness.model;

import com.quarinex.component.proguard.IProguardKeeper;

/** 商品的一条促销标签：p1 为短文案，没有时显示 pmdesc */
public class OpenHotSalePromotion implements IProguardKeeper {
    private String p1;
    private String pmdesc;
    private String pmmark;

    public String getPmmark() {
        return pmmark;
    }

    public String getP1() {
        return p1;
    }

    public void setP1(String p1) {
        this.p1 = p1;
    }

    public String getPmdesc() {
        return pmdesc;
    }

    public void setPmdesc(String pmdesc) {
        this.pmdesc = pmdesc;
    }
}
