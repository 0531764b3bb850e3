package com.quarinex.applogin.model;

import com.quarinex.component.base.RespModel;

/**
 * The answer of adding or changing a baby.
 */
public class BabyRespModel extends RespModel {
}
