/*
 * Wraps the open role's int level and string openrolecode as data, under RespModel's errno and
 * errmsg; level reads 0 when never set.
 */
package com.quarinex.applogin.model;

import com.quarinex.component.base.RespModel;

/**
 * The user's open role: its level and code.
 */
public class UserOpenRoleInfo extends RespModel {
    private OpenRoleData data;


    public OpenRoleData getData() {
        return data;
    }

    public static class OpenRoleData {
        private int level;
        private String openrolecode;


        public int getLevel() {
            return level;
        }

        public String getOpenrolecode() {
            return openrolecode;
        }
    }
}
