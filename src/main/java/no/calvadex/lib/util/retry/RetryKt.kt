/*
 * Runs a suspending action until its condition returns Done or Fail, an exception is not
 * retryable, or the attempt limit is reached, and wraps the outcome in a RetryResult. Each Retry
 * decision or retryable exception waits the delay its strategy gives for the current retry index,
 * then loops. Builder helpers supply conditions and delay strategies, and map and onSuccess act
 * only on Success.
 */
package no.calvadex.lib.util.retry

import kotlin.math.pow
import kotlin.math.roundToInt
import kotlinx.coroutines.delay
import timber.log.Timber

/**
 * Only Success is transformed; Failure keeps all three fields and Exhausted stays Exhausted.
 */
fun <T, T2> RetryResult<T>.map(mapper: (T) -> T2): RetryResult<T2> =
    when (val retryResult = this) {
        is RetryResult.Success ->
            try {
                RetryResult.Success(mapper(retryResult.result))
            } catch (e: Exception) {
                // An exception thrown by mapper becomes a Failure holding only that exception.
                RetryResult.Failure(e)
            }
        is RetryResult.Failure -> RetryResult.Failure(
            exception = retryResult.exception,
            errorMessage = retryResult.errorMessage,
            errorCode = retryResult.errorCode,
        )
        is RetryResult.Exhausted -> RetryResult.Exhausted
    }

suspend fun <T> retry(
    attempts: Int = 5,
    delayStrategy: (Int) -> Long = exponentialBackoff(),
    retryOnException: (Exception) -> Boolean = { true },
    condition: (T) -> RetryDecision,
    action: suspend () -> T,
): RetryResult<T> {
    require(attempts >= 1) { "Number of attempts cannot be lower than 1" }
    // Counts retries so far and is also the index given to delayStrategy, so the first retry uses
    // index 0.
    var attemptCount = 0

    var finished: RetryResult<T>? = null

    do {
        var exception: Exception? = null
        try {
            val result = action()
            when (val decision = condition(result)) {
                is RetryDecision.Retry -> {
                    Timber.d("Retrying action as condition returned retry")
                    // The default backoff gives 200, 400 and 800 ms for indices 0, 1 and 2.
                    val delay = delayStrategy(attemptCount)
                    attemptCount++
                    delay(delay)
                }

                is RetryDecision.Done -> finished = RetryResult.Success(result)
                is RetryDecision.Fail -> finished = RetryResult.Failure(
                    errorMessage = decision.errorMessage,
                    errorCode = decision.errorCode,
                )
            }
        } catch (e: Exception) {
            Timber.e(e, "Failed to retry")
            exception = e
        }

        if (exception != null) {
            if (retryOnException(exception)) {
                val delay = delayStrategy(attemptCount)
                attemptCount++
                delay(delay)
            } else {
                // A non-retryable exception ends the loop at once.
                finished = RetryResult.Failure(exception = exception)
            }
        }
    } while (finished == null && attemptCount < attempts)
    // Reached after attempts retries: with attempts = 5 the action ran five times, and the last
    // delay has already elapsed.
    if (finished == null) {
        Timber.w("Exceeded retry attempts")
        finished = RetryResult.Exhausted
    }
    return finished
}

fun <T> retryIf(condition: (T) -> Boolean): (T) -> RetryDecision = { result ->
    if (condition(result)) {
        RetryDecision.Retry
    } else {
        RetryDecision.Done
    }
}

fun <T> retryIfNull(): (T) -> RetryDecision = { result ->
    if (result == null) {
        RetryDecision.Retry
    } else {
        RetryDecision.Done
    }
}

// Delay doubles with each attempt, starting at baseDelay
fun exponentialBackoff(baseDelay: Int = 200): (Int) -> Long = { attempt ->
    (baseDelay * 2f.pow(attempt).roundToInt()).toLong()
}

fun fixedDelay(delay: Int): (Int) -> Long = { delay.toLong() }

/**
 * Returns the same instance so calls can be chained.
 */
fun <T> RetryResult<T>.onSuccess(block: (T) -> Unit): RetryResult<T> {
    if (this is RetryResult.Success) {
        block(this.result)
    }
    return this
}
