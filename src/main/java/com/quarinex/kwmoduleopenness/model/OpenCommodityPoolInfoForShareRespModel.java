/*
 * Extends RespModel with a data list of shareable pool products; getData returns null when the
 * list was not sent.
 */
package com.quarinex.kwmoduleopenness.model;

import com.quarinex.component.base.RespModel;

import java.util.List;

public class OpenCommodityPoolInfoForShareRespModel extends RespModel {
    private List<OpenProductForShareModel> data;

    public List<OpenProductForShareModel> getData() {
        return data;
    }
}
