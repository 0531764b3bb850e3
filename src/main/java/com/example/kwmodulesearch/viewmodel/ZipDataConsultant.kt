/*
 * Awaits the model's consultant query and returns its nullable list of rows exactly as the model
 * gives it.
 */
package com.example.kwmodulesearch.viewmodel

import com.example.kwmodulesearch.model.SearchConsultantResponseBean

class ZipDataConsultant(private val model: SearchKeyModel) {
    suspend fun invokeSuspend(): List<SearchConsultantResponseBean.RowObj>? = model.getConsultant()
}
