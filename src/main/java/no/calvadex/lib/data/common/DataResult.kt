/*
 * Sealed result wrapper with full success, error with optional data, and partial data plus error
 * details; the companion builds results from nullable values.
 */
package no.calvadex.lib.data.common

sealed class DataResult<T> {
    data class Success<T>(val data: T) : DataResult<T>()
    data class Error<T>(
        val errorMessage: String? = null,
        val errorCode: String? = null,
        val data: T? = null
    ) : DataResult<T>()

    data class Partial<T>(
        val data: T,
        val errorMessage: String? = null,
        val errorCode: String? = null
    ) : DataResult<T>()

    companion object {
        fun <T> of(data: T?): DataResult<T> {
            // A null input gives an Error with no message, code or data.
            return if (data == null) Error(null) else Success(data)
        }

        fun unitSuccess() = Success(Unit)
    }
}
