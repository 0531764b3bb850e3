/*
 * RespModel with a primitive boolean data, so a missing value reads as false.
 */
package com.quarinex.kwmoduleopenness.model;

import com.quarinex.component.base.RespModel;

/**
 * 当前用户是否店主（开放角色）。
 */
public class OpenRoleRespModelV3 extends RespModel {
    private boolean data;

    public boolean getData() {
        return data;
    }
}
