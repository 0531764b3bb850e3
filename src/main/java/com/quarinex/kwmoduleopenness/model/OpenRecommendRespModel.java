/*
 * RespModel whose data holds one page of recommended products; null when absent.
 */
package com.quarinex.kwmoduleopenness.model;

import com.quarinex.component.base.RespModel;

import java.util.List;

/** 推荐商品的一页 */
public class OpenRecommendRespModel extends RespModel {
    private List<OpenRecommendProductModel> data;

    public List<OpenRecommendProductModel> getData() {
        return data;
    }
}
