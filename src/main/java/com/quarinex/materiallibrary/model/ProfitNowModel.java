/*
 * Response model nested in three levels, content then result then ProfitNow. Callers reach the
 * figures through getContent().getResult(), and any of these levels may be null. The order counts
 * are strings while the amounts and teamMembers are boxed Long, so each one can be null, and
 * unboxing a null to long throws NullPointerException.
 */
package com.quarinex.materiallibrary.model;

import com.quarinex.component.base.RespModel;

import java.io.Serializable;

import com.quarinex.component.proguard.IProguardKeeper;

/**
 * 实时收益model
 */

public class ProfitNowModel extends RespModel implements Serializable {

    /**
     * Null when the response carries no content, so check it before calling getResult.
     */
    private Content content;

    public Content getContent() {
        return content;
    }

    public void setContent(Content content) {
        this.content = content;
    }

    public static class Content implements IProguardKeeper,Serializable {
        ProfitNow result;

        public ProfitNow getResult() {
            return result;
        }

        public void setResult(ProfitNow result) {
            this.result = result;
        }
    }

    public static class ProfitNow implements IProguardKeeper,Serializable {

        /**
         * Order counts are kept as strings rather than numbers, so parsing and formatting are left
         * to the caller.
         */
        private String todayOrderCount;
        private String monthOrderCount;
        /**
         * Boxed Long lets a missing value stay null instead of turning into 0.
         */
        private Long todaySaleroom;
        /**
         * These fields are package-private while the three above are private. Each still has a
         * public getter and setter below.
         */
        Long monthSaleroom;
        Long monthSaleProceeds;
        Long totaySaleProceeds;
        Long totalSaleProceeds;
        Long totalExpectProceeds;
        /**
         * Also a boxed Long, so it can be null in the same way as the amounts.
         */
        Long teamMembers;

        public String getTodayOrderCount() {
            return todayOrderCount;
        }

        public void setTodayOrderCount(String todayOrderCount) {
            this.todayOrderCount = todayOrderCount;
        }

        public String getMonthOrderCount() {
            return monthOrderCount;
        }

        public void setMonthOrderCount(String monthOrderCount) {
            this.monthOrderCount = monthOrderCount;
        }

        public Long getTodaySaleroom() {
            return todaySaleroom;
        }

        public void setTodaySaleroom(Long todaySaleroom) {
            this.todaySaleroom = todaySaleroom;
        }

        public Long getMonthSaleProceeds() {
            return monthSaleProceeds;
        }

        public void setMonthSaleProceeds(Long monthSaleProceeds) {
            this.monthSaleProceeds = monthSaleProceeds;
        }

        public Long getTotaySaleProceeds() {
            return totaySaleProceeds;
        }

        public void setTotaySaleProceeds(Long totaySaleProceeds) {
            this.totaySaleProceeds = totaySaleProceeds;
        }

        public Long getTotalSaleProceeds() {
            return totalSaleProceeds;
        }

        public void setTotalSaleProceeds(Long totalSaleProceeds) {
            this.totalSaleProceeds = totalSaleProceeds;
        }

        public Long getTotalExpectProceeds() {
            return totalExpectProceeds;
        }

        public void setTotalExpectProceeds(Long totalExpectProceeds) {
            this.totalExpectProceeds = totalExpectProceeds;
        }

        public Long getMonthSaleroom() {
            return monthSaleroom;
        }

        public void setMonthSaleroom(Long monthSaleroom) {
            this.monthSaleroom = monthSaleroom;
        }

        public Long getTeamMembers() {
            return teamMembers;
        }

        public void setTeamMembers(Long teamMembers) {
            this.teamMembers = teamMembers;
        }
    }

}
