/*
 * Carries the outcome of a baby-profile change: the profile text, location, invite code, bid, the
 * operation code, login and finish flags and the pregnancy state. It is Serializable, and
 * KEY_EXTRA is a fixed string key callers can store it under. The nested interfaces define the int
 * codes for operation (1 to 3) and state (1 to 4); the setters do not check values.
 */
package com.quarinex.component.eventbus;

import java.io.Serializable;

import com.quarinex.component.proguard.IProguardKeeper;

public class BabyCompleteEvent implements IProguardKeeper, Serializable {
    public static final String KEY_EXTRA = "baby_complete_event";
    private boolean canFinish;
    private String babyInfo;
    private String lng;
    private String lat;
    private String inviteCode;
    private String bid;
    /**
     * operation and state start at 0, which matches no code in Operation or BabyTimeState.
     */
    private int operation;
    private boolean isFirstLogin;
    private int state;
    /**
     * Boxed Integer, so it can be null, unlike the int state, which defaults to 0.
     */
    private Integer planpregnant;
    private boolean ignoreForInfoEdit;

    public BabyCompleteEvent() {
        // The no-argument constructor sets babyInfo to an empty string instead of null; every
        // other field keeps its Java default: false, 0 or null.
        this("");
    }

    public BabyCompleteEvent(String babyInfo) {
        this.babyInfo = babyInfo;
    }

    public String getBabyInfo() {
        return babyInfo;
    }

    public void setBabyInfo(String babyInfo) {
        this.babyInfo = babyInfo;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public boolean isCanFinish() {
        return canFinish;
    }

    public void setCanFinish(boolean canFinish) {
        this.canFinish = canFinish;
    }

    public boolean isFirstLogin() {
        return isFirstLogin;
    }

    public void setFirstLogin(boolean firstLogin) {
        isFirstLogin = firstLogin;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getBid() {
        return bid;
    }

    public void setBid(String bid) {
        this.bid = bid;
    }

    public int getOperation() {
        return operation;
    }

    public void setOperation(int operation) {
        this.operation = operation;
    }

    public Integer getPlanpregnant() {
        return planpregnant;
    }

    public void setPlanpregnant(Integer planpregnant) {
        this.planpregnant = planpregnant;
    }

    public boolean isIgnoreForInfoEdit() {
        return ignoreForInfoEdit;
    }

    public void setIgnoreForInfoEdit(boolean ignoreForInfoEdit) {
        this.ignoreForInfoEdit = ignoreForInfoEdit;
    }

    /**
     * Constants declared in an interface are implicitly public static final ints, so these are
     * read directly and this type is never instantiated.
     */
    public interface Operation extends IProguardKeeper {
        // 添加宝宝
        int OP_ADD = 1;
        // 删除宝宝
        int OP_DELETE = 2;
        // 更新宝宝信息
        int OP_UPDATE = 3;
    }

    public interface BabyTimeState extends IProguardKeeper {
        // 无怀孕计划
        int NO_PLAN = 1;
        //备孕
        int PREGNANCY_PREPARE = 2;
        //孕期中
        int PREGNANCY_DURING = 3;
        //已出生
        int BORNED = 4;
    }

}
