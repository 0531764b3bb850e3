package com.quarinex.component.recommend.model;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Collection;
import java.util.List;

import kotlin.Metadata;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

@Metadata(k = 1, mv = {1, 5, 1}, d1 = "\0\u001a\n\u0002\u0018\u0002\n\u0002\u0010\0\n\0\n\u0002\u0018\u0002\n\u0002\b\u0004\n\u0002\u0010\u000e\n\u0002\b\u0003\u0018\u00002\u00020\u0001B\r\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\u0002\u0010\u0004J\b\u0010\u0007\u001a\u0004\u0018\u00010\bJ\b\u0010\t\u001a\u0004\u0018\u00010\bJ\b\u0010\n\u001a\u0004\u0018\u00010\bR\u0011\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\b\n\0\u001a\u0004\b\u0005\u0010\u0006\u00a8\u0006\u000b", d2 = {"Lcom/quarinex/component/recommend/model/RecommendViewGoodsModel;", "", "data", "Lcom/quarinex/component/recommend/model/Rmd;", "(Lcom/quarinex/component/recommend/model/Rmd;)V", "getData", "()Lcom/quarinex/component/recommend/model/Rmd;", "getPicUrl", "", "getRecommendId", "getRecommendStoreCode", "component_release"}, xi = 48)
public final class RecommendViewGoods {
    private final Rmd data;

    public RecommendViewGoods(Rmd data) {
        Intrinsics.checkNotNullParameter(data, "data");
        this.data = data;
    }

    public final Rmd getData() {
        return this.data;
    }

    public final String getPicUrl() {
        String str = null;
        try {
            if (Intrinsics.areEqual(this.data.getModuleId(), "10006") && (this.data.getData() != null && !this.data.getData().isEmpty())) {
                RecommendModel recommendModel = JSON.parseObject(new Gson().toJson(this.data.getData().get(0)), RecommendModel.class);
                if (recommendModel == null) {
                    str = null;
                } else {
                    str = recommendModel.getVideoPicture();
                }
                if (str == null) {
                    return recommendModel.getPicurl();
                }
                return str;
            } else if (Intrinsics.areEqual(this.data.getModuleId(), "1001") && (this.data.getData() != null && !this.data.getData().isEmpty())) {
                RecommendServiceProduct recommendServiceProduct = JSON.parseObject(new Gson().toJson(this.data.getData().get(0)), RecommendServiceProduct.class);
                String cmmdtyVideoPicture = recommendServiceProduct.getCmmdtyVideoPicture();
                if (cmmdtyVideoPicture == null) {
                    cmmdtyVideoPicture = recommendServiceProduct.getRecommendImage();
                    if (cmmdtyVideoPicture == null) {
                        return recommendServiceProduct.getCmmdtyImage();
                    }
                }
                return cmmdtyVideoPicture;
            } else if (Intrinsics.areEqual(this.data.getModuleId(), "1008") && (this.data.getData() != null && !this.data.getData().isEmpty())) {
                RecommendServiceImageModel recommendServiceImageModel = JSON.parseObject(new Gson().toJson(this.data.getData().get(0)), RecommendServiceImageModel.class);
                if (recommendServiceImageModel == null) {
                    return null;
                }
                List<RecommendServiceImagePictureModel> picList = recommendServiceImageModel.getPicList();
                if (picList == null) {
                    return null;
                }
                RecommendServiceImagePictureModel recommendServiceImagePictureModel = (RecommendServiceImagePictureModel) CollectionsKt.firstOrNull(picList);
                if (recommendServiceImagePictureModel == null) {
                    return null;
                }
                return recommendServiceImagePictureModel.getPicUrl();
            } else if (Intrinsics.areEqual(this.data.getModuleId(), "50010") && (this.data.getData() != null && !this.data.getData().isEmpty())) {
                RecommendCommentModel recommendCommentModel = JSON.parseObject(new Gson().toJson(this.data.getData().get(0)), RecommendCommentModel.class);
                List<RecommendCommentVideoModel> videoList = recommendCommentModel.getVideoList();
                if (videoList == null || videoList.isEmpty()) {
                    List<RecommendCommentPictureModel> picList2 = recommendCommentModel.getPicList();
                    if (picList2 == null) {
                        return null;
                    }
                    RecommendCommentPictureModel recommendCommentPictureModel = (RecommendCommentPictureModel) CollectionsKt.firstOrNull(picList2);
                    if (recommendCommentPictureModel == null) {
                        return null;
                    }
                    return recommendCommentPictureModel.getPicUrl();
                }
                List<RecommendCommentVideoModel> videoList2 = recommendCommentModel.getVideoList();
                if (videoList2 == null) {
                    return null;
                }
                RecommendCommentVideoModel recommendCommentVideoModel = (RecommendCommentVideoModel) CollectionsKt.firstOrNull(videoList2);
                if (recommendCommentVideoModel == null) {
                    return null;
                }
                return recommendCommentVideoModel.getVideoCover();
            } else if (Intrinsics.areEqual(this.data.getModuleId(), "50009") && (this.data.getData() != null && !this.data.getData().isEmpty())) {
                RecommendTrialReportModel recommendTrialReportModel = JSON.parseObject(new Gson().toJson(this.data.getData().get(0)), RecommendTrialReportModel.class);
                List<RecommendTrialReportVideoModel> videoList3 = recommendTrialReportModel.getVideoList();
                if (videoList3 == null || videoList3.isEmpty()) {
                    List<RecommendTrialReportPictureModel> picList3 = recommendTrialReportModel.getPicList();
                    if (picList3 == null) {
                        return null;
                    }
                    RecommendTrialReportPictureModel recommendTrialReportPictureModel = (RecommendTrialReportPictureModel) CollectionsKt.firstOrNull(picList3);
                    if (recommendTrialReportPictureModel == null) {
                        return null;
                    }
                    return recommendTrialReportPictureModel.getPicUrl();
                }
                List<RecommendTrialReportVideoModel> videoList4 = recommendTrialReportModel.getVideoList();
                if (videoList4 == null) {
                    return null;
                }
                RecommendTrialReportVideoModel recommendTrialReportVideoModel = (RecommendTrialReportVideoModel) CollectionsKt.firstOrNull(videoList4);
                if (recommendTrialReportVideoModel == null) {
                    return null;
                }
                return recommendTrialReportVideoModel.getVideoCover();
            } else if (Intrinsics.areEqual(this.data.getModuleId(), "50007") && (this.data.getData() != null && !this.data.getData().isEmpty())) {
                ExpertVideoModel expertVideoModel = JSON.parseObject(new Gson().toJson(this.data.getData().get(0)), ExpertVideoModel.class);
                if (expertVideoModel == null) {
                    return null;
                }
                return expertVideoModel.getVideoCover();
            } else if (!Intrinsics.areEqual(this.data.getModuleId(), "50011") || !(this.data.getData() != null && !this.data.getData().isEmpty())) {
                return null;
            } else {
                RecommendCreatePostModel recommendCreatePostModel = JSON.parseObject(new Gson().toJson(this.data.getData().get(0)), RecommendCreatePostModel.class);
                if (recommendCreatePostModel.isVideo()) {
                    List<RecommendCreatePostVideoModel> videoList5 = recommendCreatePostModel.getVideoList();
                    if (videoList5 == null) {
                        return null;
                    }
                    RecommendCreatePostVideoModel recommendCreatePostVideoModel = (RecommendCreatePostVideoModel) CollectionsKt.firstOrNull(videoList5);
                    if (recommendCreatePostVideoModel == null) {
                        return null;
                    }
                    return recommendCreatePostVideoModel.getVideoCover();
                }
                List<RecommendCreatePostPictureModel> picList4 = recommendCreatePostModel.getPicList();
                if (picList4 == null) {
                    return null;
                }
                RecommendCreatePostPictureModel recommendCreatePostPictureModel = (RecommendCreatePostPictureModel) CollectionsKt.firstOrNull(picList4);
                if (recommendCreatePostPictureModel == null) {
                    return null;
                }
                return recommendCreatePostPictureModel.getPicUrl();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public final String getRecommendId() {
        String str = null;
        try {
            if (Intrinsics.areEqual(this.data.getModuleId(), "10006") && (this.data.getData() != null && !this.data.getData().isEmpty())) {
                return JSON.parseObject(new Gson().toJson(this.data.getData().get(0)), RecommendModel.class).getSkuid();
            } else if (Intrinsics.areEqual(this.data.getModuleId(), "1001") && (this.data.getData() != null && !this.data.getData().isEmpty())) {
                return JSON.parseObject(new Gson().toJson(this.data.getData().get(0)), RecommendServiceProduct.class).getSpuId();
            } else if (Intrinsics.areEqual(this.data.getModuleId(), "1008") && (this.data.getData() != null && !this.data.getData().isEmpty())) {
                return JSON.parseObject(new Gson().toJson(this.data.getData().get(0)), RecommendServiceImageModel.class).getContentId();
            } else if (Intrinsics.areEqual(this.data.getModuleId(), "50010") && (this.data.getData() != null && !this.data.getData().isEmpty())) {
                return JSON.parseObject(new Gson().toJson(this.data.getData().get(0)), RecommendCommentModel.class).getCommentId();
            } else if (Intrinsics.areEqual(this.data.getModuleId(), "50009") && (this.data.getData() != null && !this.data.getData().isEmpty())) {
                return JSON.parseObject(new Gson().toJson(this.data.getData().get(0)), RecommendTrialReportModel.class).getReportId();
            } else if (Intrinsics.areEqual(this.data.getModuleId(), "50007") && (this.data.getData() != null && !this.data.getData().isEmpty())) {
                return JSON.parseObject(new Gson().toJson(this.data.getData().get(0)), ExpertVideoModel.class).getVideoId();
            } else if (!Intrinsics.areEqual(this.data.getModuleId(), "50011") || !(this.data.getData() != null && !this.data.getData().isEmpty())) {
                return null;
            } else {
                return JSON.parseObject(new Gson().toJson(this.data.getData().get(0)), RecommendCreatePostModel.class).getContentId();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return str;
        }
    }

    public final String getRecommendStoreCode() {
        // Default store code, kept when the module carries no store information
        String storeCode = "8000";
        try {
            if (Intrinsics.areEqual(this.data.getModuleId(), "10006") && (this.data.getData() != null && !this.data.getData().isEmpty())) {
                return JSON.parseObject(new Gson().toJson(this.data.getData().get(0)), RecommendModel.class).getStoreid();
            } else if (Intrinsics.areEqual(this.data.getModuleId(), "1001") && (this.data.getData() != null && !this.data.getData().isEmpty())) {
                return JSON.parseObject(new Gson().toJson(this.data.getData().get(0)), RecommendServiceProduct.class).getBusinessId();
            } else if (Intrinsics.areEqual(this.data.getModuleId(), "50010") && (this.data.getData() != null && !this.data.getData().isEmpty())) {
                return JSON.parseObject(new Gson().toJson(this.data.getData().get(0)), RecommendCommentModel.class).getStoreid();
            } else if (Intrinsics.areEqual(this.data.getModuleId(), "50009") && (this.data.getData() != null && !this.data.getData().isEmpty())) {
                return JSON.parseObject(new Gson().toJson(this.data.getData().get(0)), RecommendTrialReportModel.class).getStoreid();
            } else if (!Intrinsics.areEqual(this.data.getModuleId(), "50011") || !(this.data.getData() != null && !this.data.getData().isEmpty())) {
                return storeCode;
            } else {
                List<RecommendCreatePostSkuModel> skuList = JSON.parseObject(new Gson().toJson(this.data.getData().get(0)), RecommendCreatePostModel.class).getSkuList();
                if (skuList == null) {
                    storeCode = null;
                } else {
                    RecommendCreatePostSkuModel recommendCreatePostSkuModel = (RecommendCreatePostSkuModel) CollectionsKt.firstOrNull(skuList);
                    if (recommendCreatePostSkuModel == null) {
                        storeCode = null;
                    } else {
                        storeCode = recommendCreatePostSkuModel.getStoreid();
                    }
                }
                return storeCode;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return storeCode;
        }
    }
}
