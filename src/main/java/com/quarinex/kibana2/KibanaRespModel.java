package com.quarinex.kibana2;

import com.quarinex.component.base.RespModel;

/** The collector's answer to a posted report. */
public class KibanaRespModel extends RespModel {
}
