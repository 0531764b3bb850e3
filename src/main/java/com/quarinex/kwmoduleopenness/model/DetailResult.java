package com.quarinex.kwmoduleopenness.model;

/**
 * Where saving a product's pictures and videos stands: 1 saving, 2 already saving, 3 saved, -1
 * failed (with the message why).
 */
public class DetailResult {
    public int state;
    public String errorMessage;
}
