package com.quarinex.kwmoduleshare.model;

import com.quarinex.component.base.RespModel;

/**
 * The short-link service's answer: the short link in data.
 */
public class KwModifyLinkModel extends RespModel {
    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
