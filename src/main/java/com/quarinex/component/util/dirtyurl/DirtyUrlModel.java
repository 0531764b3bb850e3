package com.quarinex.component.util.dirtyurl;

import java.util.List;

/**
 * Config for warning before a web page leaves for an outside site: on or off, the hosts that need
 * no warning, and the warning text.
 */
public class DirtyUrlModel {
    private Boolean open;
    private List<String> whiteList;
    private String toast;

    public Boolean getOpen() {
        return open;
    }

    public void setOpen(Boolean open) {
        this.open = open;
    }

    public List<String> getWhiteList() {
        return whiteList;
    }

    public void setWhiteList(List<String> whiteList) {
        this.whiteList = whiteList;
    }

    public String getToast() {
        return toast;
    }

    public void setToast(String toast) {
        this.toast = toast;
    }
}
