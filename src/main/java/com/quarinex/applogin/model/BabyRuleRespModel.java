/*
 * Wraps one BabyRule as data, beside RespModel's inherited errno and errmsg.
 */
package com.quarinex.applogin.model;

import com.quarinex.component.base.RespModel;

/**
 * The published baby-info rule.
 */
public class BabyRuleRespModel extends RespModel {
    private BabyRule data;

    public BabyRule getData() {
        return data;
    }
}
