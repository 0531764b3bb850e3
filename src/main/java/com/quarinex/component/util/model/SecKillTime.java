package com.quarinex.component.util.model;

/**
 * One flash-sale session of a day: its start and end times as "HH:mm:ss" text.
 */
public class SecKillTime {
    private String sTime;
    private String eTime;

    public String getsTime() {
        return sTime;
    }

    public void setsTime(String sTime) {
        this.sTime = sTime;
    }

    public String geteTime() {
        return eTime;
    }

    public void seteTime(String eTime) {
        this.eTime = eTime;
    }
}
