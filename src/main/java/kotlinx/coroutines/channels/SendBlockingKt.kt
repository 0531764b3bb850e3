@file:JvmMultifileClass
@file:JvmName("ChannelsKt")

package kotlinx.coroutines.channels

import kotlinx.coroutines.runBlocking

/**
 * Adds [element] into this channel if it can be done immediately,
 * otherwise blocks the calling thread until [send] completes.
 * If the channel is closed, throws an exception.
 */
@Throws(InterruptedException::class)
fun <E> SendChannel<E>.sendBlocking(element: E) {
    // When offer succeeds nothing blocks; otherwise runBlocking holds this thread until send
    // completes.
    if (offer(element)) return

    return runBlocking {
        send(element)
    }
}
