/*
 * Models a cart response: CartBaseInfo extends RespModel and holds CartData, whose BlockList is a
 * list of SubBlockInfo. Each SubBlockInfo adds its own SubList of SubBlockInfo to the
 * CartBlockBaseInfo fields, so blocks can nest to any depth.
 */
package com.example.kwmodulesearch.model;

import com.quarinex.component.base.RespModel;

import com.quarinex.component.proguard.IProguardKeeper;

import java.util.List;

public class CartBaseInfo extends RespModel {

    private CartData data;

    public CartData getData() {
        return data;
    }

    public static class SubBlockInfo extends CartBlockBaseInfo {
        /**
         * Has no default, so getSubList returns null when no list was set.
         */
        private List<SubBlockInfo> SubList;

        public List<SubBlockInfo> getSubList() {
            return SubList;
        }

        public void setSubList(List<SubBlockInfo> subList) {
            SubList = subList;
        }
    }

    public void setData(CartData data) {
        this.data = data;
    }




    public static class CartData implements IProguardKeeper {

        private List<SubBlockInfo> BlockList;

        public List<SubBlockInfo> getBlockList() {
            return BlockList;
        }

        public void setBlockList(List<SubBlockInfo> blockList) {
            this.BlockList = blockList;
        }
    }
}
