/*
 * Outcome of retry: the accepted result, a failure with optional exception and codes, or exhausted
 * attempts.
 */
package no.calvadex.lib.util.retry

sealed class RetryResult<out T> {
    data class Success<T>(val result: T) : RetryResult<T>()
    data class Failure(
        val exception: Exception? = null,
        val errorMessage: String? = null,
        val errorCode: String? = null,
    ) : RetryResult<Nothing>()
    object Exhausted : RetryResult<Nothing>()
}
