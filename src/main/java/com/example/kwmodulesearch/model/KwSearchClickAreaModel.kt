package com.example.kwmodulesearch.model

import com.quarinex.component.proguard.IProguardKeeper

/** A tappable area of a pop-up's picture, in the picture's design units (offsets and size). */
data class KwSearchClickAreaModel(
    val offsetX: String? = null,
    val offsetY: String? = null,
    val width: String? = null,
    val height: String? = null
) : IProguardKeeper
