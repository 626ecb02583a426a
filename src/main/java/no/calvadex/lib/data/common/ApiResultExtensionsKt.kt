/*
 * Turns ApiResponse values into plain data, Outcome values or a data flow. RetryContext is treated
 * as the success case that carries data, and ErrorResult as the failure that carries a message and
 * a code.
 */
package no.calvadex.lib.data.common

import app.api.models.ApiResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.mapNotNull

/**
 * Get the data or throw on error
 */
fun <T> ApiResponse<T>.getOrThrow(): T {
    // The when is used as an expression, so it must cover every ApiResponse case.
    return when (this) {
        is ApiResponse.RetryContext -> this.data
        is ApiResponse.ErrorResult -> throw ApiSuccessAssertionException(this.errorMessageValue ?: "Api result was an error")
    }
}

internal inline infix fun <T1, T2> ApiResponse<T1>.mapSuccess(crossinline onSuccessMapper: (T1) -> T2): Outcome<T2> {
    return when (this) {
        is ApiResponse.RetryContext -> Outcome.Success(onSuccessMapper.invoke(this.data))
        is ApiResponse.ErrorResult -> this.toErrorResult()
    }
}

/**
 * An error carries no data, so an ErrorResult of any type can become Outcome.Error of whatever T
 * the caller asks for.
 */
fun <T> ApiResponse.ErrorResult<*>.toErrorResult(): Outcome.Error<T> =
    Outcome.Error(
        errorMessage = this.errorMessageValue,
        errorCode = this.errorCodeValue,
    )

/**
 * The data of each successful response; error responses are skipped.
 */
fun <T> Flow<ApiResponse<T>>.toDataFlow(): Flow<T> = mapNotNull { (it as? ApiResponse.RetryContext)?.data }
