/*
 * Extends RespModel with a list of ShareEarnProduct, which stays null unless filled.
 */
package com.quarinex.kwmoduleopenness.model;

import com.quarinex.component.base.RespModel;

import java.util.List;

/** 分享赚商品池的一页商品 */
public class ShareEarnPoolRespModel extends RespModel {
    private List<ShareEarnProduct> data;

    public List<ShareEarnProduct> getData() {
        return data;
    }
}
