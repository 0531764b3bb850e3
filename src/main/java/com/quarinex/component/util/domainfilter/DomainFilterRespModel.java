/*
 * Response wrapper for a DomainFilterModel. data stays null unless deserialisation fills it.
 */
package com.quarinex.component.util.domainfilter;

import com.quarinex.component.base.RespModel;

/**
 * The refresh domain filter (domainRefreshFilter.json).
 */
public class DomainFilterRespModel extends RespModel {
    private DomainFilterModel data;

    public DomainFilterModel getData() {
        return data;
    }
}
