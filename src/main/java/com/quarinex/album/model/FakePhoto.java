package com.quarinex.album.model;

/**
 * An empty cell that pads a date group of the gallery grid to whole rows.
 */
public class FakePhoto extends Photo {
}
