package com.example.kwmodulesearch.mvp;

import app.search.track.SearchNavType;

/** A navigation page of the category page: which navigation it shows. */
public interface SearchNavInterface {

    SearchNavType fragmentNavType();

    void release();
}
