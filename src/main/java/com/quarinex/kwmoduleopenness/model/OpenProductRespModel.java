/*
 * RespModel whose data lists OpenProductModel items, null when absent.
 */
package com.quarinex.kwmoduleopenness.model;

import com.quarinex.component.base.RespModel;

import java.util.List;

public class OpenProductRespModel extends RespModel {
    private List<OpenProductModel> data;

    public List<OpenProductModel> getData() {
        return data;
    }
}
