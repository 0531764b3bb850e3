/*
 * RxJava error handler whose accept discards the throwable, so errors end silently.
 */
package com.quarinex.kwmoduleshare.view

import io.reactivex.functions.Consumer

class ErrorConsumer : Consumer<Throwable> {

    override fun accept(throwable: Throwable) {
    }
}
