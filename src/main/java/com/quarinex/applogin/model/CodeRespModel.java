package com.quarinex.applogin.model;

import com.quarinex.component.base.RespModel;

/**
 * The answer of the SMS code request; pvid names the image captcha when the server asks for one.
 */
public class CodeRespModel extends RespModel {
    private CodeEntity data;


    public CodeEntity getData() {
        return data;
    }

    public static class CodeEntity {
        private String pvid;


        public String getPvid() {
            return pvid;
        }
    }
}
