package com.quarinex.materiallibrary.model;

/**
 * Answer of the short-link service: data holds the short link, empty when it failed.
 */
public class ConvertUrlModel {
    private String data;

    public String getData() {
        return data;
    }
}
