package com.quarinex.kwmoduleopenness.model;

import com.quarinex.component.proguard.IProguardKeeper;

/**
 * One entry of an open-home module (a banner, a channel cell): title and subtitle, picture (a
 * second picture makes a wide cell) and the link it opens.
 */
public class ModuleFunctionV2 implements IProguardKeeper {
    private String title;
    private String subTitle;
    private String image;
    private String image2;
    private String link;

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getImage() {
        return image;
    }

    public String getImage2() {
        return image2;
    }

    public String getLink() {
        return link;
    }
}
