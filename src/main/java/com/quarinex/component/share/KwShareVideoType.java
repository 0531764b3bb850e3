package com.quarinex.component.share;

/**
 * What a shared video is: a creator video, a view-goods video or a group-coupon share; each opens
 * its own panel.
 */
public enum KwShareVideoType {
    CREATOR,
    GHH,
    COLLABORATE_COUPON
}
