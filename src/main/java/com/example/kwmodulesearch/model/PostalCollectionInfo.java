/*
 * Holds a postal payload: PostalCollectionInfo extends RespModel and wraps a PostalCartData, whose
 * four fields are plain getters and setters with no derived values.
 */
package com.example.kwmodulesearch.model;

import com.quarinex.component.base.RespModel;

import com.quarinex.component.proguard.IProguardKeeper;

public class PostalCollectionInfo extends RespModel implements IProguardKeeper {
    private PostalCartData data;

    public PostalCartData getData() {
        return data;
    }

    public void setData(PostalCartData data) {
        this.data = data;
    }

    /**
     * 国邮数据
     */
    public static class PostalCartData implements IProguardKeeper {
        /**
         * 单号
         */
        private String Id;

        /**
         * 描述信息
         */
        private String Desc;

        /**
         * 当前PostalWholesale包含的商品总价，单位：分
         */
        private int TotalPrice;

        /**
         * 达到包邮的差几元
         */
        private int DistancePrice;


        public String getId() {
            return Id;
        }

        public void setId(String id) {
            Id = id;
        }

        public String getDesc() {
            return Desc;
        }

        public void setDesc(String desc) {
            Desc = desc;
        }

        /**
         * A whole number of fen, so 12050 stands for 120.50; nothing here sums it from any item
         * list.
         */
        public int getTotalPrice() {
            return TotalPrice;
        }

        public void setTotalPrice(int totalPrice) {
            TotalPrice = totalPrice;
        }

        /**
         * Returned as stored, with no unit conversion and no link to TotalPrice.
         */
        public int getDistancePrice() {
            return DistancePrice;
        }

        public void setDistancePrice(int distancePrice) {
            DistancePrice = distancePrice;
        }
    }
}
