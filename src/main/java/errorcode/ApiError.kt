/*
 * Pairs an error code with its localized text or keys.
 */
package errorcode

data class ApiError(
    val errorCode: ApiErrorCode,
    val localizedError: LocalizedError,
)
