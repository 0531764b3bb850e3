package com.quarinex.kwmoduleopenness.model;

import com.quarinex.component.base.RespModel;

public class OpenCommodityPoolInfoForShareRespModelV2 extends RespModel {
}
