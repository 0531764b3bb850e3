package com.quarinex.component.systemshare;

import java.util.List;

/**
 * A system-share request from a web page: type "1" images, "2" a video, and their URLs.
 */
public class SystemShareInfo {
    private String type;
    private List<String> urlList;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public List<String> getUrlList() {
        return urlList;
    }

    public void setUrlList(List<String> urlList) {
        this.urlList = urlList;
    }
}
