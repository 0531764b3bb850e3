package com.yqritc.scalablevideoview;

/**
 * Stand-in for ScalableVideoView's scale types (com.yqritc:android-scalablevideoview, not served
 * by the registries here): the ones the app sets.
 */
public enum ScalableType {
    FIT_XY,
    FIT_CENTER
}
