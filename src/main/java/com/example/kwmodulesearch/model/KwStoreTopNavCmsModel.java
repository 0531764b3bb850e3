package com.example.kwmodulesearch.model;

import com.quarinex.component.proguard.IProguardKeeper;

/** The CMS file of the online store's top navigation (…/998/onlinestore.json). */
public class KwStoreTopNavCmsModel implements IProguardKeeper {
}
