/*
 * Event-bus event that carries a float progress and a long duration together with its event code.
 */
package com.quarinex.kwmodelvideoandimage.model;

import com.quarinex.component.eventbus.KidEvent;

public class VideoProgressEvent extends KidEvent {
    public float progress;
    public long duration;

    public VideoProgressEvent(int eventCode, float progress, long duration) {
        super(eventCode);
        this.progress = progress;
        this.duration = duration;
    }
}
