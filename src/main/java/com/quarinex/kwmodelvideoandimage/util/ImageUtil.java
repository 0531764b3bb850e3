package com.quarinex.kwmodelvideoandimage.util;

import com.quarinex.kwmodelvideoandimage.model.ProductImageOrVideoModel;

import java.util.ArrayList;
import java.util.List;

/** Gallery pages from plain picture URLs. */
public class ImageUtil {

    /** One picture page (type 0) per URL, in order. */
    public static ArrayList<ProductImageOrVideoModel> toModels(List<String> urls) {
        ArrayList<ProductImageOrVideoModel> models = new ArrayList<>();
        for (String url : urls) {
            ProductImageOrVideoModel model = new ProductImageOrVideoModel();
            model.setType(0);
            model.setUrl(url);
            models.add(model);
        }
        return models;
    }
}
