package com.quarinex.album.model;

/**
 * The header of one date group of the gallery grid; checked when every item of the day is.
 */
public class TitlePhoto extends Photo {
    public String dateText;
    public boolean checked;
}
