package com.quarinex.kwmodelvideoandimage.util;

/** Player settings shared by every product video view: whether sound is off. */
public class VideoPlayConfig {
    public static boolean mute = true;
}
