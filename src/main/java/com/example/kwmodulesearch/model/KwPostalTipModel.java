package com.example.kwmodulesearch.model;

import com.quarinex.component.proguard.IProguardKeeper;

/** The CMS file of the add-on items page (…/998/postalcollection.json). */
public class KwPostalTipModel implements IProguardKeeper {
}
