/*
 * Serializable bean for group-buy data: start and end times as Strings, an int rule id and stage,
 * a String stageFlag, and a list of PD_PriceList tiers. Getters return the stored references
 * themselves, so a caller that edits the list from getPrice_list edits this object's list.
 */
package com.quarinex.ss.ui.product.model;

import com.quarinex.component.proguard.IProguardKeeper;

import java.io.Serializable;
import java.util.List;

public class PD_GroupbuyInfo implements IProguardKeeper,Serializable{

    private String start_time;
    private String end_time;
    private int ruleid;
    private int stage;
    /**
     * Elements are PD_PriceList, which is itself Serializable. The field is null until
     * setPrice_list runs.
     */
    private List<PD_PriceList> price_list;
    /**
     * This String is set independently of the int stage, and nothing keeps the two in step.
     */
    private String stageFlag;

    public String getStageFlag() {
        return stageFlag;
    }

    public void setStageFlag(String stageFlag) {
        this.stageFlag = stageFlag;
    }

    public int getStage() {
        return stage;
    }


    public int getRuleid() {
        return ruleid;
    }


    public List<PD_PriceList> getPrice_list() {
        return price_list;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public void setRuleid(int ruleid) {
        this.ruleid = ruleid;
    }

    public void setStage(int stage) {
        this.stage = stage;
    }

    public void setPrice_list(List<PD_PriceList> price_list) {
        this.price_list = price_list;
    }

}
