/*
 * Holds five int values and a list of OpenInfoBean entries, all reached through plain getters and
 * setters; the nested bean holds a single int.
 */
package com.quarinex.kwmoduleopenness.model;

import java.io.Serializable;
import java.util.List;

import com.quarinex.component.proguard.IProguardKeeper;

public class OpennessPD_GroupbuyInfo implements IProguardKeeper, Serializable {

    /**
     * All int fields default to 0, so an unset value and an explicit 0 look the same to anything
     * reading them.
     */
    private int buy_num;
    private int ruleid;
    private int currpeoplenum;
    private int currprice;
    private int rulestock;
    /**
     * Null until setOpeninfo runs; getOpeninfo hands back this same list object, so changes a
     * caller makes to it show up in this instance.
     */
    private List<OpenInfoBean> openinfo;

    public int getRulestock() {
        return rulestock;
    }

    public void setRulestock(int rulestock) {
        this.rulestock = rulestock;
    }

    public int getBuy_num() {
        return buy_num;
    }

    public void setBuy_num(int buy_num) {
        this.buy_num = buy_num;
    }

    public List<OpenInfoBean> getOpeninfo() {
        return openinfo;
    }

    public void setOpeninfo(List<OpenInfoBean> openinfo) {
        this.openinfo = openinfo;
    }

    public int getRuleid() {
        return ruleid;
    }

    public void setRuleid(int ruleid) {
        this.ruleid = ruleid;
    }

    public int getCurrpeoplenum() {
        return currpeoplenum;
    }

    public void setCurrpeoplenum(int currpeoplenum) {
        this.currpeoplenum = currpeoplenum;
    }

    public int getCurrprice() {
        return currprice;
    }

    public void setCurrprice(int currprice) {
        this.currprice = currprice;
    }

    /**
     * Declared static, so it holds no reference to an enclosing instance and serializes on its own
     * as an element of the outer list.
     */
    public static class OpenInfoBean   implements IProguardKeeper, Serializable{

        private int remainnum;

        public int getRemainnum() {
            return remainnum;
        }

        public void setRemainnum(int remainnum) {
            this.remainnum = remainnum;
        }
    }
}
