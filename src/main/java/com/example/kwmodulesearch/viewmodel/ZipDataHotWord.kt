/*
 * Awaits the model's hot-word query, returning the nullable mutable list it yields without change.
 */
package com.example.kwmodulesearch.viewmodel

import com.example.kwmodulesearch.model.CMSHotDefaultKeyBean

class ZipDataHotWord(private val model: SearchKeyModel) {
    suspend fun invokeSuspend(): MutableList<CMSHotDefaultKeyBean.HotKeyBean>? = model.getHotWord()
}
