/*
 * Response model for a list of RecommendModel items, adding integer type, count and row values and
 * a message id to what RespModel holds, each read and written through plain accessors.
 */
package com.quarinex.component.recommend.model;

import com.quarinex.component.base.RespModel;

import java.util.ArrayList;
import java.util.List;

import com.quarinex.component.proguard.IProguardKeeper;

public class RecommendRespModel extends RespModel implements IProguardKeeper {

    private int type;
    private int count;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    /**
     * 列表项
     */
    private List<RecommendModel> rmdlist;

    private int row;
    private String msgid;

    /**
     * Never returns null: when no list is set, a new empty ArrayList is returned, so items added
     * to that returned list are not kept in this model.
     */
    public List<RecommendModel> getRmdlist() {
        return rmdlist == null ? new ArrayList<>() : rmdlist;
    }

    public void setRmdlist(List<RecommendModel> rmdlist) {
        this.rmdlist = rmdlist;
    }

    public int getRow() {
        return row;
    }

    public void setRow(int row) {
        this.row = row;
    }

    public String getMsgid() {
        return msgid;
    }

    public void setMsgid(String msgid) {
        this.msgid = msgid;
    }
}
