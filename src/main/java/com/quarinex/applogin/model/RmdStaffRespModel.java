/*
 * Nests the staff list three levels deep: content, then result, then rmdlist of RmdStaffWrapModel
 * entries. Only content is set, by the constructor; the inner levels have no setters.
 */
package com.quarinex.applogin.model;

import java.util.List;

/**
 * The recommended staff of the user.
 */
public class RmdStaffRespModel {
    /**
     * A null content is stored as is.
     */
    public RmdStaffRespModel(RmdStaffContent content) {
        this.content = content;
    }

    private RmdStaffContent content;


    public RmdStaffContent getContent() {
        return content;
    }

    public static class RmdStaffContent {
        private RmdStaffResult result;


        public RmdStaffResult getResult() {
            return result;
        }

        public static class RmdStaffResult {
            private List<RmdStaffWrapModel> rmdlist;


            public List<RmdStaffWrapModel> getRmdlist() {
                return rmdlist;
            }
        }
    }
}
