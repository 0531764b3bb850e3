/*
 * Awaits the model's shop query and returns its nullable row list as given.
 */
package com.example.kwmodulesearch.viewmodel

import com.example.kwmodulesearch.model.RowBean

class ZipDataShop(private val model: SearchKeyModel) {
    suspend fun invokeSuspend(): List<RowBean>? = model.getShop()
}
