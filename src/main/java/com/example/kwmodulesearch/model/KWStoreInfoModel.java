package com.example.kwmodulesearch.model;

import com.quarinex.component.base.RespModel;

/** A pop store's detail (KwPopApi.kwGetStoreInfo); no page reads its fields. */
public class KWStoreInfoModel extends RespModel {
}
