package com.quarinex.component.h5;

import com.quarinex.component.util.ImageQrBean;

import java.util.List;

/**
 * What the host app decides for a web page that no WebviewListener answers: the long-press menu,
 * SSL errors it lets through, and saving the page's images.
 */
public interface KidH5Ability {
    boolean isContextMenuEnabled();

    boolean isSslErrorAllowed(String url);

    void saveImagesWithQr(List<ImageQrBean> imagePaths);
}
