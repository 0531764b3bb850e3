package com.example.kwmodulesearch.model;

import com.quarinex.component.proguard.IProguardKeeper;

/** The category page's top navigation (topSearchNavList). */
public class NavMainBean implements IProguardKeeper {
}
