package com.quarinex.component.util.domainfilter;

import java.util.List;

/**
 * Web pages on these domains are not refreshed; open switches the filter on.
 */
public class DomainFilterModel {
    private Boolean open;
    private List<String> domainList;

    public DomainFilterModel(Boolean open, List<String> domainList) {
        this.open = open;
        this.domainList = domainList;
    }

    public Boolean getOpen() {
        return open;
    }

    public List<String> getDomainList() {
        return domainList;
    }
}
