package com.quarinex.kwmoduleshare.model;

import com.quarinex.component.base.RespModel;

/** The share-key service's answer: the sharer's key. */
public class KwKeyRespModel extends RespModel {
    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
