package com.quarinex.component.util

import androidx.fragment.app.Fragment
import com.quarinex.component.function.net.ApiClient
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import share.api.ShortLinkService

/**
 * Turns a share link into its short form through the link service, on the main thread: onSuccess
 * gets the short link, onError the service's message (or the failure's) when there is none.
 */
object ShareLinkConverter {

    fun convertLink(
        fragment: Fragment, url: String, extras: Map<String, String>?,
        onSuccess: (String) -> Unit, onError: (String) -> Unit
    ) {
        val params = HashMap<String, String>(extras ?: emptyMap())
        params["url"] = url
        ApiClient.create(ShortLinkService::class.java).convertShortLink(params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ answer ->
                if (!fragment.isAdded) return@subscribe
                val link = answer.data
                if (link.isNullOrEmpty()) onError(answer.errmsg.orEmpty()) else onSuccess(link)
            }, { error ->
                if (fragment.isAdded) onError(error.message.orEmpty())
            })
    }
}
