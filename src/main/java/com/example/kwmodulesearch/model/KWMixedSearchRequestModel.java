package com.example.kwmodulesearch.model;

import com.quarinex.component.proguard.IProguardKeeper;

import java.util.HashMap;
import java.util.Map;

/** The mixed result page's tab query: the keyword and the search type it was opened with. */
public class KWMixedSearchRequestModel implements IProguardKeeper {
    public String keyword;
    public String type;

    /** As the form fields queryMixedTab posts. */
    public Map<String, String> toParams() {
        Map<String, String> params = new HashMap<>();
        params.put("keyword", keyword == null ? "" : keyword);
        params.put("type", type == null ? "" : type);
        return params;
    }
}
