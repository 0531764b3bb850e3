/*
 * Holds a model and index, and awaits the model's CMS lookup for that index, which may yield null.
 */
package com.example.kwmodulesearch.viewmodel

import com.example.kwmodulesearch.model.CMSHotDefaultKeyBean

class ZipDataCms3(val model: SearchKeyModel,val index : Int) {
    suspend fun invokeSuspend(): CMSHotDefaultKeyBean? {
        return model.getCms(index)
    }
}
