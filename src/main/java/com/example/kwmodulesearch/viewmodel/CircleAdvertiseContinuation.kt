/*
 * Fires an optional callback every three seconds, at most 1000 times, while its coroutine runs.
 */
package com.example.kwmodulesearch.viewmodel

import kotlinx.coroutines.delay

class CircleAdvertiseContinuation(
    private val callback: (() -> Unit)?
) {
    suspend fun invoke() {
        // Each wait comes before its call, so the first call fires after 3 s and the whole loop
        // lasts up to 3000 s.
        repeat(1000) {
            delay(3000L)
            callback?.invoke()
        }
    }
}
