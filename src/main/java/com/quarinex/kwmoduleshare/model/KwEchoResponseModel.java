/*
 * Response of the echo-code request: a RespModel whose data object holds only the code's id.
 */
package com.quarinex.kwmoduleshare.model;

import com.quarinex.component.base.RespModel;

/**
 * The echo-code service's answer: the code's id.
 */
public class KwEchoResponseModel extends RespModel {
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * getData returns null until a data object has been set.
     */
    public static class Data {
        private String id;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }
}
