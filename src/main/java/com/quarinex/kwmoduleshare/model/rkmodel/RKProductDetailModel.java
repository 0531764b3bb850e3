package com.quarinex.kwmoduleshare.model.rkmodel;

import com.quarinex.component.base.RespModel;

public class RKProductDetailModel extends RespModel {
}
