package com.quarinex.applogin.model;

import com.quarinex.component.base.RespModel;

/**
 * Whether an image captcha is needed (pv non-zero) and its id pvid.
 */
public class NeedPicRespModel extends RespModel {
    private NeedPicEntity data;


    public NeedPicEntity getData() {
        return data;
    }

    public static class NeedPicEntity {
        private int pv;
        private String pvid;


        public int getPv() {
            return pv;
        }

        public String getPvid() {
            return pvid;
        }
    }
}
