/*
 * Wraps a single Result on the RespModel envelope; Result declares no fields, so beyond being
 * present or null it carries nothing.
 */
package com.example.kwmodulesearch.model;

import com.quarinex.component.base.RespModel;
import com.quarinex.component.proguard.IProguardKeeper;

import java.io.Serializable;

/** The commodity status of a store product (kwQueryCommodityStatus). */
public class KwStoreAppModel extends RespModel {

    private Result result;

    public Result getResult() {
        return result;
    }

    public static class Result implements IProguardKeeper, Serializable {
    }
}
