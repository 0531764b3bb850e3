/*
 * Holds one promotion entry as a mutable bean. Every field has a plain getter and setter with no
 * checks, so values pass through unchanged. Strings start as null, ints as 0 and the gift list as
 * null until set. Being Serializable, it can be written with Java serialization, which succeeds
 * for a non-null pm_gift only if every gift in it is serializable too.
 */
package com.quarinex.kwmoduleopenness.model;

import com.quarinex.component.proguard.IProguardKeeper;
import java.io.Serializable;
import java.util.ArrayList;

public class OpennessPD_PromotionList implements IProguardKeeper, Serializable {

    private String pm_coupon;
    /**
     * Stored as an int with no unit conversion; reads 0 when never set.
     */
    private int pm_endtime;
    private String pm_info;
    private String pm_limitdesc;
    private String pm_ruletypedesc;
    private String pm_url;
    private String pm_ruleid;
    private int pm_ruletype;

    /**
     * Getter and setter share this list by reference, so edits made through either side change
     * this object's state.
     */
    private ArrayList<OpennessPD_PM_Gift> pm_gift;

    /**
     * Counter with no bound check; negative values are kept as given.
     */
    private int promolefttimes;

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

    public ArrayList<OpennessPD_PM_Gift> getPm_gift() {
        return pm_gift;
    }

    public void setPm_gift(ArrayList<OpennessPD_PM_Gift> pm_gift) {
        this.pm_gift = pm_gift;
    }

    public String getPm_ruleid() {
        return pm_ruleid;
    }

    public void setPm_ruleid(String pm_ruleid) {
        this.pm_ruleid = pm_ruleid;
    }
}
