package no.calvadex.app.common.architecture

import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.channels.trySendBlocking
import kotlinx.coroutines.flow.Flow

/**
 * Turns the [ValueHolder] into a cold flow.
 *
 * The flow adds an observer when collected, and removes it as part of the awaitClose call.
 *
 */
fun <T> ValueHolder<T>.asFlow(): Flow<T> {
    return callbackFlow {
        // trySendBlocking suspends the sender while the buffer is full rather than dropping
        // values.
        val listener: (T) -> Unit = {
            trySendBlocking(it)
        }
        observe(listener)

        awaitClose {
            removeObserver(listener)
        }
    }
}
