package com.quarinex.ss.scan.zxing.model;

import com.quarinex.component.base.RespModel;

import java.io.Serializable;

/**
 * The answer to a scanned store code: whether the code is a store's ("1" in tskeyState) and what
 * that store hands out.
 */
public class ScanResp extends RespModel {
    private TsKeyInfo data;

    public TsKeyInfo getData() {
        return data;
    }

    public static class TsKeyInfo {
        private String tskeyState;
        private String componentId;
        private Serializable reward;

        public String getTskeyState() {
            return tskeyState;
        }

        public String getComponentId() {
            return componentId;
        }

        public Serializable getReward() {
            return reward;
        }
    }
}
