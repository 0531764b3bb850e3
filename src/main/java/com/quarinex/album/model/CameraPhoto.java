package com.quarinex.album.model;

/**
 * The camera tile at the head of the gallery grid.
 */
public class CameraPhoto extends Photo {
}
