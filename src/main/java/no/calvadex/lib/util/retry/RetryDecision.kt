/*
 * Tells retry whether to run the action again, stop successfully, or fail.
 */
package no.calvadex.lib.util.retry

sealed class RetryDecision {
    object Retry : RetryDecision()
    object Done : RetryDecision()
    data class Fail(
        val errorMessage: String? = null,
        val errorCode: String? = null,
    ) : RetryDecision()
}
