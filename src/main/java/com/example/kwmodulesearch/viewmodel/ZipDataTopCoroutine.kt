/*
 * Wraps SearchKeyModel.loadTopWords so the top-word load can run as one async child.
 */
package com.example.kwmodulesearch.viewmodel

internal class ZipDataTopCoroutine(
    private val model: SearchKeyModel
) {

    suspend fun invokeWithScope() = model.loadTopWords()
}
