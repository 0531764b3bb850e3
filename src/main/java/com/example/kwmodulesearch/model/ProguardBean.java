package com.example.kwmodulesearch.model;

import java.io.Serializable;

/** Base of the search answers that the shrinker must keep whole (document, recipe, course). */
public class ProguardBean implements Serializable {
}
