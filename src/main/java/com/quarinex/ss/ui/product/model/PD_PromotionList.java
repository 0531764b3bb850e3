/*
 * Serializable description of one promotion: URL, info and description Strings, an int rule type
 * with derived flags, optional gift and stage lists, an int end time and a remaining-times
 * counter. isZuHeProduct and canOnKeyAddCart read only pm_ruletype. equals and hashCode cover
 * every field, so instances can act as value keys in sets and maps as long as they are not changed
 * while stored.
 */
package com.quarinex.ss.ui.product.model;

import com.quarinex.component.proguard.IProguardKeeper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class PD_PromotionList implements IProguardKeeper,Serializable {

    private String pm_url;
    private String pm_info;
    private int pm_ruletype;
    /**
     * Declared as ArrayList, so setPm_gift accepts only that type. Its elements must be
     * Serializable for Java serialization of this object to succeed, and the same holds for Stage
     * in stage.
     */
    private ArrayList<PD_PM_Gift> pm_gift;

    private String pm_coupon;
    /**
     * An int, unlike the long times in PD_Pminfo. Nothing here converts or compares it.
     */
    private int pm_endtime;
    private String pm_limitdesc;
    private String pm_ruletypedesc;

    private String pm_ruleid;
    private int promolefttimes;
    private List<Stage> stage;

    public int getPromolefttimes() {
        return promolefttimes;
    }

    public void setPromolefttimes(int promolefttimes) {
        this.promolefttimes = promolefttimes;
    }

    public void setPm_coupon(String pm_coupon) {
        this.pm_coupon = pm_coupon;
    }

    public String getPm_coupon() {
        return pm_coupon;
    }

    public void setPm_endtime(int pm_endtime) {
        this.pm_endtime = pm_endtime;
    }

    public int getPm_endtime() {
        return pm_endtime;
    }

    public void setPm_info(String pm_info) {
        this.pm_info = pm_info;
    }

    public String getPm_info() {
        return pm_info;
    }

    public void setPm_limitdesc(String pm_limitdesc) {
        this.pm_limitdesc = pm_limitdesc;
    }

    public String getPm_limitdesc() {
        return pm_limitdesc;
    }

    public void setPm_ruletypedesc(String pm_ruletypedesc) {
        this.pm_ruletypedesc = pm_ruletypedesc;
    }

    public String getPm_ruletypedesc() {
        return pm_ruletypedesc;
    }

    public void setPm_url(String pm_url) {
        this.pm_url = pm_url;
    }

    public String getPm_url() {
        return pm_url;
    }


    public int getPm_ruletype() {
        return pm_ruletype;
    }

    public void setPm_ruletype(int pm_ruletype) {
        this.pm_ruletype = pm_ruletype;
    }

    /**
     * True for rule types 10, 13 and 20 only. Every other value, including 0 from an unset field,
     * gives false.
     */
    public boolean isZuHeProduct() {
        return pm_ruletype == 10 || pm_ruletype == 13|| pm_ruletype==20;
    }

    /**
     * Only rule type 20 passes, so any instance for which this is true also makes isZuHeProduct
     * true. Types 10 and 13 pass that check but not this one.
     */
    public boolean canOnKeyAddCart() {
        return pm_ruletype == 20;
    }

    public ArrayList<PD_PM_Gift> getPm_gift() {
        return pm_gift;
    }

    public void setPm_gift(ArrayList<PD_PM_Gift> pm_gift) {
        this.pm_gift = pm_gift;
    }
    public String getPm_ruleid() {
        return pm_ruleid;
    }

    public void setPm_ruleid(String pm_ruleid) {
        this.pm_ruleid = pm_ruleid;
    }

    public List<Stage> getStage() {
        return stage;
    }

    public void setStage(List<Stage> stage) {
        this.stage = stage;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        PD_PromotionList that = (PD_PromotionList) o;
        // Compares all eleven fields. The two lists go through Objects.equals, which compares them
        // element by element using each element's own equals, so list order matters.
        return pm_endtime == that.pm_endtime &&
                pm_ruletype == that.pm_ruletype &&
                promolefttimes == that.promolefttimes &&
                Objects.equals(pm_coupon, that.pm_coupon) &&
                Objects.equals(pm_info, that.pm_info) &&
                Objects.equals(pm_limitdesc, that.pm_limitdesc) &&
                Objects.equals(pm_ruletypedesc, that.pm_ruletypedesc) &&
                Objects.equals(pm_url, that.pm_url) &&
                Objects.equals(pm_gift, that.pm_gift) &&
                Objects.equals(pm_ruleid, that.pm_ruleid) &&
                Objects.equals(stage, that.stage);
    }

    @Override
    public int hashCode() {

        // Hashes the same eleven fields that equals compares, which keeps the hashes of equal
        // objects equal. A field added to one of the two methods must be added to the other.
        return Objects.hash(pm_coupon, pm_endtime, pm_info, pm_limitdesc, pm_ruletypedesc, pm_ruletype, pm_url, pm_gift, pm_ruleid, promolefttimes, stage);
    }
}
