/*
 * Response wrapper for a DirtyUrlModel. data stays null unless deserialisation fills it.
 */
package com.quarinex.component.util.dirtyurl;

import com.quarinex.component.base.RespModel;

/**
 * The web safety list (hzwh5safeProject.json).
 */
public class DirtyUrlConfigRespModel extends RespModel {
    private DirtyUrlModel data;

    public DirtyUrlModel getData() {
        return data;
    }
}
