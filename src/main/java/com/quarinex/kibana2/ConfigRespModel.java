package com.quarinex.kibana2;

import com.google.gson.JsonObject;

/** The reporting config the CMS serves: its data object. */
public class ConfigRespModel {
    private JsonObject data;

    public JsonObject getData() {
        return data;
    }
}
