package com.quarinex.kwmoduleopenness.model;

import com.quarinex.component.base.RespModel;

/** Whether the home shows the material ("me") tab to the signed-in user. */
public class OpenMaterialTabModel extends RespModel {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private Boolean show_tab;

        public Boolean getShow_tab() {
            return show_tab;
        }
    }
}
