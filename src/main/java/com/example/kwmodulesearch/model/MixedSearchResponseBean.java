package com.example.kwmodulesearch.model;

import com.quarinex.component.proguard.IProguardKeeper;

/** Answer of the mixed result page's tab query (queryMixedTab). */
public class MixedSearchResponseBean implements IProguardKeeper {
}
