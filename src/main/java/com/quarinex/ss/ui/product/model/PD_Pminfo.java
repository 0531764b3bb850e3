/*
 * Serializable holder for a product's promotion pricing: several int prices, time values as both
 * long and String, rule ids and types, remaining-times counters, and nested lists of Stage,
 * PD_PromotionList and PD_GiftList. Apart from plain accessors it answers derived questions:
 * hasSingleZeng checks gift_list, hasManZengPromotion scans promotion_list for rule type 2, and
 * hasZengProduct combines the two. None of them cache a result, so each call reflects the lists as
 * they stand, and replacing a list through its setter changes later answers.
 */
package com.quarinex.ss.ui.product.model;

import com.quarinex.component.proguard.IProguardKeeper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PD_Pminfo implements IProguardKeeper,Serializable {

    /**
     * pset, psst and prestarttime are stored as long, while curtime and multiprice_endtime are
     * Strings. This class does no conversion between the two forms.
     */
    private long pset;
    private String pslbl;
    private int psprice;
    private long psst;
    private String prename;
    private long prestarttime;
    private int preprice;
    private String multiprice_name;
    private String multiprice_endtime;
    private int multiprice;
    private String multiprice_limitdesc;
    private String prompt_msg;
    private int blackgold_price;
    private int discount_price;
    private String curtime;
    private int multiprice_sceneid;
    /**
     * Declared as ArrayList, unlike the other list fields, so setStage accepts only an ArrayList.
     * Java serialization of this object also needs Stage to be Serializable.
     */
    private ArrayList<Stage> stage;
    private String itemopinfov2;
    private String itemopinfo;
    /**
     * Every list field starts null rather than empty. The has* methods below check for both null
     * and empty, but the plain getters return null as it is.
     */
    private List<PD_PromotionList> promotion_list;
    private String vip_level;
    private List<PD_GiftList> gift_list;
    private String pretheme;
    private String bxhlabel;
    private String bxhdesc;
    private String active_id;
    /**
     * These counters, together with pricelefttimes and singlelefttimes, default to 0. This class
     * only stores them and never decrements or compares them.
     */
    private int price_times_restrict;
    private int customer_mode;
    private int prepricetype;
    private int pricelefttimes;
    private int singlelefttimes;
    private String single_ruletype;
    private String single_ruleid;
    private List<String> pm_tag_desc;

    public List<String> getPm_tag_desc() {
        return pm_tag_desc;
    }

    public void setPm_tag_desc(List<String> pm_tag_desc) {
        this.pm_tag_desc = pm_tag_desc;
    }

    public String getActive_id() {
        return active_id;
    }

    public void setActive_id(String active_id) {
        this.active_id = active_id;
    }

    public int getPrice_times_restrict() {
        return price_times_restrict;
    }

    public void setPrice_times_restrict(int price_times_restrict) {
        this.price_times_restrict = price_times_restrict;
    }

    public int getCustomer_mode() {
        return customer_mode;
    }

    public void setCustomer_mode(int customer_mode) {
        this.customer_mode = customer_mode;
    }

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

    /**
     * Returns the stored ArrayList itself, so edits by the caller change this object's stage list.
     */
    public ArrayList<Stage> getStage() {
        return stage;
    }

    public void setStage(ArrayList<Stage> stage) {
        this.stage = stage;
    }

    public String getItemopinfo() {
        return itemopinfo;
    }

    public void setItemopinfo(String itemopinfo) {
        this.itemopinfo = itemopinfo;
    }

    public void setGift_list(List<PD_GiftList> gift_list) {
        this.gift_list = gift_list;
    }


    public List<PD_GiftList> getGift_list() {
        return gift_list;
    }

    /**
     * Returns true only when gift_list is non-null and holds at least one element; null and empty
     * lists both give false. The elements are not inspected, so a single entry of any content
     * counts.
     */
    public boolean hasSingleZeng(){
        boolean zengFlag = false;
        if (gift_list != null && !gift_list.isEmpty()) {
            zengFlag=true;
        }
        return zengFlag;
    }

    /**
     * Short-circuits, so when hasSingleZeng is true the promotion scan is skipped. Example: with
     * an empty gift_list and a promotion_list of rule types 10 then 2, the first check gives
     * false, then the scan reaches the second entry and returns true.
     */
    public boolean hasZengProduct(){
        return hasSingleZeng() || hasManZengPromotion();
    }

    /**
     * multiprice and multiprice_sceneid are ints, while multiprice_name, multiprice_endtime and
     * multiprice_limitdesc are Strings. Each setter stores its value alone, with no check that the
     * group is consistent.
     */
    public void setMultiprice(int multiprice) {
        this.multiprice = multiprice;
    }

    public int getMultiprice() {
        return multiprice;
    }

    public String getMultiprice_endtime() {
        return multiprice_endtime;
    }

    public void setMultiprice_endtime(String multiprice_endtime) {
        this.multiprice_endtime = multiprice_endtime;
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


    public void setPromotion_list(List<PD_PromotionList> promotion_list) {
        this.promotion_list = promotion_list;
    }


    public List<PD_PromotionList> getPromotion_list() {
        return promotion_list;
    }


    /**
     * Linear scan that stops at the first entry whose getPm_ruletype() is exactly 2; types such as
     * 10, 13 or 20 do not count. A null or empty promotion_list gives false without looping. Each
     * element is dereferenced, so the list must not contain null entries. Example: rule types 13
     * and 20 give false after both are checked.
     */
    public boolean hasManZengPromotion(){
        boolean hasManZeng=false;
        if (promotion_list != null && !promotion_list.isEmpty()) {
            for (PD_PromotionList promotionListData:promotion_list){
                if(promotionListData.getPm_ruletype()== 2){
                    hasManZeng=true;
                    break;
                }
            }
        }
        return hasManZeng;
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
