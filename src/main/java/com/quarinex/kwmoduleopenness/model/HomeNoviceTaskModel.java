package com.quarinex.kwmoduleopenness.model;

import com.quarinex.component.base.RespModel;

/** The novice-task entrance: the signed-in user's novice-task status (2: the rookie-task dialog is due). */
public class HomeNoviceTaskModel extends RespModel {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private Integer status;

        public Integer getStatus() {
            return status;
        }
    }
}
