package com.quarinex.kwmoduleopenness.model;

import com.quarinex.component.base.RespModel;

public class OpenHotRankModel extends RespModel {
}
