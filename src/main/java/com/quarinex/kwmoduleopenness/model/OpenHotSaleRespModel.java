/*
 * RespModel whose data is a list of OpenHotSaleModel; it is null when no list was sent.
 */
package com.quarinex.kwmoduleopenness.model;

import com.quarinex.component.base.RespModel;

import java.util.List;

/** 热销榜的一页商品 */
public class OpenHotSaleRespModel extends RespModel {
    private List<OpenHotSaleModel> data;

    public List<OpenHotSaleModel> getData() {
        return data;
    }
}
