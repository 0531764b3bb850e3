/*
 * Wraps the list of roles a user has opened, each known only by its useropenroleid. getData hands
 * back an immutable empty list instead of null, so callers can iterate without a null check.
 */
package com.quarinex.ss.ui.product.model;

import com.quarinex.component.base.RespModel;
import com.quarinex.component.proguard.IProguardKeeper;

import java.util.Collections;
import java.util.List;

/**
 * 用户开通的分销角色（openrole/GetUserOpenRoleInfo 的应答），没有角色时列表为空。
 */
public class KWUserOpenRoleInfo extends RespModel {
    private List<Info> data;

    public List<Info> getData() {
        return data == null ? Collections.<Info>emptyList() : data;
    }

    public static class Info implements IProguardKeeper {
        private String useropenroleid;

        public String getUseropenroleid() {
            return useropenroleid;
        }
    }
}
