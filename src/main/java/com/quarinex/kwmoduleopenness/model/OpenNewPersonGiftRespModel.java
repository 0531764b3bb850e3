/*
 * RespModel with a nested Data; callers must check getData() for null before reading show, image
 * or link.
 */
package com.quarinex.kwmoduleopenness.model;

import com.quarinex.component.base.RespModel;

/**
 * 新人礼任务状态：是否展示新人礼浮层，浮层图片和点击链接。
 */
public class OpenNewPersonGiftRespModel extends RespModel {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        /**
         * Primitive boolean, so a missing show reads as false.
         */
        private boolean show;
        private String image;
        private String link;

        public boolean getShow() {
            return show;
        }

        public String getImage() {
            return image;
        }

        public String getLink() {
            return link;
        }
    }
}
