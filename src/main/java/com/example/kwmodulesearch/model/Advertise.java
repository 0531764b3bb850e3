package com.example.kwmodulesearch.model;

import com.quarinex.component.proguard.IProguardKeeper;

/** The content tab's advert card: its picture and the link a tap opens. */
public class Advertise implements IProguardKeeper {
    private String imageIcon;
    private String imageLink;

    public String getImageIcon() {
        return imageIcon;
    }

    public String getImageLink() {
        return imageLink;
    }
}
