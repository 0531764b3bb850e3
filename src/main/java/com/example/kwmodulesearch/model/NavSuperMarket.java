package com.example.kwmodulesearch.model;

import com.quarinex.component.proguard.IProguardKeeper;

/** The supermarket and channel category navigation (detailSearchNavList). */
public class NavSuperMarket implements IProguardKeeper {
}
