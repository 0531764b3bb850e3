/*
 * Runs the loaders for one search type concurrently and passes their results to the matching
 * SearchKeyModel apply method. Types 0 and 1 combine three loads, and types 5, 6 and 11 combine
 * two each. Any other type loads CMS data alone and stores it through processBean. Results are
 * awaited in argument order, after every load has already started.
 */
package com.example.kwmodulesearch.viewmodel

import com.example.kwmodulesearch.model.CMSHotDefaultKeyBean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

/**
 * @Description 并发任务调度器
 */
internal class ZipDataCoroutine(
    private val type: Int,
    private val model: SearchKeyModel
) {

    /**
     * This is declared as an extension on CoroutineScope, so the async children belong to the
     * caller's scope. A failure in a child surfaces when that child is awaited.
     */
    suspend fun CoroutineScope.invokeWithScope() {
        when (type) {
            0, 1 -> {
                val zipData1 = async { ZipDataCms1(model, type).invokeSuspend() }
                val zipData2 = async { ZipDataHotWord(model).invokeSuspend() }
                val zipData3 = async { ZipDataTopCoroutine(model).invokeWithScope() }

                model.applyZipData(zipData1.await(), zipData2.await(), zipData3.await())
            }
            5 -> {
                val zipData1 = async { ZipDataCms4(model, type).invokeSuspend() }
                val zipData2 = async { ZipDataShop(model).invokeSuspend() }

                model.applyShopData(zipData1.await(), zipData2.await())
            }
            6 -> {
                val zipData1 = async { ZipDataCms2(model, type).invokeSuspend() }
                val zipData2 = async { ZipDataConsultant(model).invokeSuspend() }

                model.applyConsultantData(zipData1.await(), zipData2.await())
            }
            11 -> {
                val zipData1 = async { ZipDataCms3(model, type).invokeSuspend() }
                val zipData2 = async { ZipDataPregnantHotWord(model).invokeSuspend() }

                model.applyPregnantData(zipData1.await(), zipData2.await())
            }
            else -> {
                // A null CMS result ends the call with no model updates.
                val bean = model.loadCmsData(type) ?: return
                model.processBean(bean, type)
            }
        }
    }

    private fun SearchKeyModel.processBean(bean1: CMSHotDefaultKeyBean, type: Int) {
        hotKeyBeanList = bean1.data.hotKey
        val list = bean1.data.defaultKey
        // Picks the first default key with a non-blank name. It falls back to an empty DefaultBean
        // when none qualifies or the list is null.
        val bean = list?.find { !it.name.isNullOrBlank() }
            ?: CMSHotDefaultKeyBean.DefaultBean()
        defaultBean = bean
        cms.value = bean1
        cacheCmsData.put(type, bean1)
    }

}
