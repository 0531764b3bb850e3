/*
 * Holds one nullable visit key string, null until something assigns it.
 */
package com.quarinex.ss.ui.splash.model

/**
 * 访客标识
 */
class VisitKey {
    var visitkey: String? = null
}
