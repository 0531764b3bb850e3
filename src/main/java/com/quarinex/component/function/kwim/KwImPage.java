package com.quarinex.component.function.kwim;

/**
 * Marks a chat screen: the audio mini player is not laid over it (AudioGlobalViewManager toggles
 * playback there instead).
 */
public interface KwImPage {
}
