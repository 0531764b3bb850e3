package com.quarinex.album2.internal.entity;

/** Where the camera's picture goes: the file provider authority that shares it with the camera. */
public class CaptureStrategy {
    public final boolean isPublic;
    public final String authority;

    public CaptureStrategy(boolean isPublic, String authority) {
        this.isPublic = isPublic;
        this.authority = authority;
    }
}
