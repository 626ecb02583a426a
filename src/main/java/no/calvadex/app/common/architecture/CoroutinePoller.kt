/*
 * Repeatedly calls a suspending request as a cold flow, emitting only successful data and logging
 * errors, until the collecting coroutine stops being active.
 */
package no.calvadex.app.common.architecture

import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.isActive
import no.calvadex.lib.data.common.Outcome
import timber.log.Timber

class CoroutinePoller<T>(
    private val apiCall: suspend () -> Outcome<T>,
) {
    fun poll(timeoutMillis: Long): Flow<T> = flow {
        if (!currentCoroutineContext().isActive) return@flow

        var outcome: Outcome<T>

        while (true) {
            // The wait comes before each call, so the first value arrives only after one full
            // interval.
            delay(timeoutMillis)
            outcome = apiCall()

            when (outcome) {
                is Outcome.Error -> Timber.d(outcome.errorMessage)
                is Outcome.Success -> {
                    if (currentCoroutineContext().isActive) emit(outcome.data)
                }
            }

            if (!currentCoroutineContext().isActive) return@flow
        }
    }
}
