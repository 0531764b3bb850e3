/*
 * Gathers a wide set of flat values (Strings, ints and longs) plus two lists, each behind a plain
 * getter and setter with no computation or cross-field checks. It implements Serializable, so an
 * instance and everything it references go through Java object streams together. No field is tied
 * to another: setting one never updates another, and any mix of set and unset fields is possible.
 */
package com.quarinex.kwmoduleopenness.model;

import java.io.Serializable;
import java.util.List;

import com.quarinex.component.proguard.IProguardKeeper;

/**
 * No serialVersionUID is declared, so the JVM computes one from the class structure; adding,
 * removing or retyping any of these fields changes that value, and instances serialized earlier
 * then fail to load.
 */
public class OpennessPD_Pminfo implements IProguardKeeper, Serializable {

    /**
     * pslbl		String	活动标签
     * psprice		Int	价格
     * psst		Long	开始时间
     * pset		Long	结束时间
     */

    private int singlelefttimes;
    private String itemopinfov2;
    /**
     * Every int and long field defaults to 0 when never set, so reading the getter cannot tell an
     * absent value from a real 0.
     */
    private int pricelefttimes;
    private String bxhlabel;
    private String bxhdesc;
    private String pretheme;
    private String prename;
    private int preprice;
    /**
     * curtime is held as a String, while prestarttime, psst and pset are long and
     * multiprice_endtime is int, so the time-named values here come in three different types and
     * must be converted before they are compared.
     */
    private String curtime;
    private long prestarttime;
    private int blackgold_price;
    private int discount_price;
    private String prompt_msg;
    private String vip_level;
    private int multiprice_sceneid;
    private int multiprice;
    private String itemopinfo;
    /**
     * Java serialization writes each element of this list, so OpennessPD_GiftList instances must
     * themselves be serializable or writing this object throws NotSerializableException; the same
     * holds for promotion_list below.
     */
    private List<OpennessPD_GiftList> gift_list;
    /**
     * As an int it holds values up to 2147483647, which is 32 bits against the 64 of the long
     * fields such as prestarttime and pset.
     */
    private int multiprice_endtime;
    private String multiprice_limitdesc;
    private String multiprice_name;
    private List<OpennessPD_PromotionList> promotion_list;


    /**
     * single_ruleid and single_ruletype are Strings, while ruleid in OpennessPD_GroupbuyInfo is an
     * int, so comparing the two needs a conversion.
     */
    private String single_ruleid;

    private String single_ruletype;

    /**
     * The block comment near the top of the class describes these four fields, pslbl through pset,
     * although it sits above singlelefttimes.
     */
    private String pslbl;
    private int psprice;
    private long psst;
    private long pset;
    private int prepricetype;

    public int getPrepricetype() {
        return prepricetype;
    }

    public void setPrepricetype(int prepricetype) {
        this.prepricetype = prepricetype;
    }

    public int getPricelefttimes() {
        return pricelefttimes;
    }

    public void setPricelefttimes(int pricelefttimes) {
        this.pricelefttimes = pricelefttimes;
    }

    public int getSinglelefttimes() {
        return singlelefttimes;
    }

    public void setSinglelefttimes(int singlelefttimes) {
        this.singlelefttimes = singlelefttimes;
    }

    public String getItemopinfov2() {
        return itemopinfov2;
    }

    public void setItemopinfov2(String itemopinfov2) {
        this.itemopinfov2 = itemopinfov2;
    }

    public String getSingle_ruleid() {
        return single_ruleid;
    }

    public void setSingle_ruleid(String single_ruleid) {
        this.single_ruleid = single_ruleid;
    }

    public String getSingle_ruletype() {
        return single_ruletype;
    }

    public void setSingle_ruletype(String single_ruletype) {
        this.single_ruletype = single_ruletype;
    }

    public String getBxhlabel() {
        return bxhlabel;
    }

    public void setBxhlabel(String bxhlabel) {
        this.bxhlabel = bxhlabel;
    }

    public String getBxhdesc() {
        return bxhdesc;
    }

    public void setBxhdesc(String bxhdesc) {
        this.bxhdesc = bxhdesc;
    }

    public String getPretheme() {
        return pretheme;
    }

    public void setPretheme(String pretheme) {
        this.pretheme = pretheme;
    }

    public String getPrename() {
        return prename;
    }

    public void setPrename(String prename) {
        this.prename = prename;
    }

    public int getPreprice() {
        return preprice;
    }

    public void setPreprice(int preprice) {
        this.preprice = preprice;
    }

    public String getCurtime() {
        return curtime;
    }

    public void setCurtime(String curtime) {
        this.curtime = curtime;
    }

    public long getPrestarttime() {
        return prestarttime;
    }

    public void setPrestarttime(long prestarttime) {
        this.prestarttime = prestarttime;
    }

    public int getBlackgold_price() {
        return blackgold_price;
    }

    public void setBlackgold_price(int blackgold_price) {
        this.blackgold_price = blackgold_price;
    }

    public int getDiscount_price() {
        return discount_price;
    }

    public void setDiscount_price(int discount_price) {
        this.discount_price = discount_price;
    }

    public String getPrompt_msg() {
        return prompt_msg;
    }

    public void setPrompt_msg(String prompt_msg) {
        this.prompt_msg = prompt_msg;
    }

    public String getVip_level() {
        return vip_level;
    }

    public void setVip_level(String vip_level) {
        this.vip_level = vip_level;
    }

    public int getMultiprice_sceneid() {
        return multiprice_sceneid;
    }

    public void setMultiprice_sceneid(int multiprice_sceneid) {
        this.multiprice_sceneid = multiprice_sceneid;
    }

    public String getItemopinfo() {
        return itemopinfo;
    }

    public void setItemopinfo(String itemopinfo) {
        this.itemopinfo = itemopinfo;
    }

    public void setGift_list(List<OpennessPD_GiftList> gift_list) {
        this.gift_list = gift_list;
    }

    /**
     * Returns the stored list itself, not a copy, so edits a caller makes appear in this object;
     * it is null until setGift_list runs.
     */
    public List<OpennessPD_GiftList> getGift_list() {
        return gift_list;
    }

    public void setMultiprice(int multiprice) {
        this.multiprice = multiprice;
    }

    public int getMultiprice() {
        return multiprice;
    }

    public void setMultiprice_endtime(int multiprice_endtime) {
        this.multiprice_endtime = multiprice_endtime;
    }

    public int getMultiprice_endtime() {
        return multiprice_endtime;
    }

    public void setMultiprice_limitdesc(String multiprice_limitdesc) {
        this.multiprice_limitdesc = multiprice_limitdesc;
    }

    public String getMultiprice_limitdesc() {
        return multiprice_limitdesc;
    }

    public void setMultiprice_name(String multiprice_name) {
        this.multiprice_name = multiprice_name;
    }

    public String getMultiprice_name() {
        return multiprice_name;
    }

    public void setPromotion_list(List<OpennessPD_PromotionList> promotion_list) {
        this.promotion_list = promotion_list;
    }

    public List<OpennessPD_PromotionList> getPromotion_list() {
        return promotion_list;
    }

    public String getPslbl() {
        return pslbl;
    }

    public void setPslbl(String pslbl) {
        this.pslbl = pslbl;
    }

    public int getPsprice() {
        return psprice;
    }

    public void setPsprice(int psprice) {
        this.psprice = psprice;
    }

    public long getPsst() {
        return psst;
    }

    public void setPsst(long psst) {
        this.psst = psst;
    }

    public long getPset() {
        return pset;
    }

    public void setPset(long pset) {
        this.pset = pset;
    }
}
