/*
 * Wraps a SearchKeyModel so its hot-word query can be awaited through one suspending call,
 * returning a nullable list.
 */
package com.example.kwmodulesearch.viewmodel

import com.example.kwmodulesearch.model.CMSHotDefaultKeyBean

class ChannelHotWordLoader(private val model: SearchKeyModel) {
    suspend fun invokeSuspend(): MutableList<CMSHotDefaultKeyBean.HotKeyBean>? = model.getHotWord()
}
