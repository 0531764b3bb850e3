/*
 * Wraps one boxed Boolean is_yes as data; because it is boxed, it can be null when never set, as
 * well as true or false.
 */
package com.quarinex.applogin.model;

import com.quarinex.component.base.RespModel;

/**
 * Whether the user keeps a shop (is_yes).
 */
public class OpenRoleRespModelV3 extends RespModel {
    private OpenRoleEntity data;


    public OpenRoleEntity getData() {
        return data;
    }

    public static class OpenRoleEntity {
        private Boolean is_yes;

        public Boolean is_yes() {
            return is_yes;
        }
    }
}
