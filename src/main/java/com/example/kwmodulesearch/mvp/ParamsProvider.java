/*
 * Supplies a SearchTypeCode on demand to whoever holds the provider.
 */
package com.example.kwmodulesearch.mvp;

import app.search.track.SearchTypeCode;

public interface ParamsProvider {
    SearchTypeCode getParams();

}
