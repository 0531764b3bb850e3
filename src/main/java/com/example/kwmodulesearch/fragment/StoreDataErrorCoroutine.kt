/*
 * Reports failure to the given refresh callback by passing it a fresh KidException, with no other
 * work performed before or after.
 */
package com.example.kwmodulesearch.fragment

import com.quarinex.component.base.Ordered
import com.quarinex.component.base.RefreshCallback
import com.quarinex.component.function.net.KidException
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.storeDataErrorCoroutine(callback: RefreshCallback<Ordered>) {
    callback.onError(KidException())
}
