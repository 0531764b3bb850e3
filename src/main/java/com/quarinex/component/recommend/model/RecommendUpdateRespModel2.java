/*
 * Response model that nests its payload one level deep: data holds an UpdateBean, and that
 * UpdateBean holds the list of RecommendUpdatePostModel entries.
 */
package com.quarinex.component.recommend.model;

import com.quarinex.component.base.RespModel;

import java.util.List;

import com.quarinex.component.proguard.IProguardKeeper;

public class RecommendUpdateRespModel2 extends RespModel implements IProguardKeeper {

    private UpdateBean data;

    /**
     * May return null, so check it before reading the nested list.
     */
    public UpdateBean getData() {
        return data;
    }

    public void setData(UpdateBean data) {
        this.data = data;
    }

    public static class UpdateBean implements IProguardKeeper {
        private List<RecommendUpdatePostModel> list;

        public List<RecommendUpdatePostModel> getList() {
            return list;
        }

        public void setList(List<RecommendUpdatePostModel> list) {
            this.list = list;
        }
    }
}
