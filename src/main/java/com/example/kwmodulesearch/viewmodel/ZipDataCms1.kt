/*
 * Awaits the model's CMS lookup for the index fixed at construction; the result may be null.
 */
package com.example.kwmodulesearch.viewmodel

import com.example.kwmodulesearch.model.CMSHotDefaultKeyBean

class ZipDataCms1(val model: SearchKeyModel,val index : Int) {
    suspend fun invokeSuspend(): CMSHotDefaultKeyBean? {
        return model.getCms(index)
    }
}
