/*
 * Sealed result type for an operation: data on success, or message, code and optional data on
 * failure.
 */
package no.calvadex.lib.data.common

sealed interface ConsistencyResult<out T> {
    data class Success<T>(val data: T): ConsistencyResult<T>
    /**
     * Typed as Nothing, so out-variance lets it stand for any T.
     */
    data class EventuallyConsistentSuccess(
        val errorMessage: String? = null,
        val errorCode: String? = null
    ): ConsistencyResult<Nothing>
    data class Error<T>(
        val errorMessage: String? = null,
        val errorCode: String? = null,
        val data: T? = null
    ): ConsistencyResult<T>
}
