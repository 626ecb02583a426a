/*
 * Converts API responses and retry outcomes into Outcome values. ApiResponse errors become
 * Outcome.Error carrying message, title, keys and code, and mapData can keep a partial error's
 * transformed data. Retry results become Outcome through fromRetryResult or fromRetryError. A Flow
 * of responses can be narrowed to its successful payloads, and two outcomes merge into one boolean
 * outcome whose error text names the failing side.
 */
package no.calvadex.lib.data.common

import app.api.models.ApiResponse
import errorcode.ApiErrorCode
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import no.calvadex.lib.util.retry.RetryResult
import timber.log.Timber

/**
 * Combines two results. Returns a success with true if both are successful,
 * otherwise an error holding the error messages and false as data.
 */
fun <T, U> Outcome<T>.combineResults(other: Outcome<U>): Outcome<Boolean> =
    if (this.isSuccess && other.isSuccess) {
        Outcome.Success(true)
    } else {
        // Each failing side appends its own sentence, so both appear when both fail. For example,
        // a success plus Error("x") gives "Second is error and the error message is : x ", with a
        // trailing space.
        val stringBuilder = StringBuilder()
        if (this is Outcome.Error) {
            stringBuilder.append("First is error and the error message is : ${this.errorMessage} ")
        }
        if (other is Outcome.Error) {
            stringBuilder.append("Second is error and the error message is : ${other.errorMessage} ")
        }
        Timber.d(stringBuilder.toString())
        // Data is false rather than null, so callers reading data still get a boolean.
        Outcome.Error(errorMessage = stringBuilder.toString(), data = false)
    }

/**
 * Emits the data of every RetryContext and drops all other responses.
 */
fun <T> Flow<ApiResponse<T>>.filterForData(): Flow<T> =
    flow {
        // The source is collected only when the returned flow is collected, and ErrorResult items
        // are skipped, including partial errors that hold data.
        collect { result ->
            result.let {
                when (it) {
                    is ApiResponse.RetryContext -> {
                        emit(it.data)
                    }
                    else -> Unit
                }
            }
        }
    }

/**
 * Returns true if this is a success.
 */
val Outcome<*>.isSuccess: Boolean get() = this is Outcome.Success<*>

/**
 * Converts api ErrorResult to result.
 */
internal fun <T> ApiResponse.ErrorResult<*>.errorToResult(): Outcome<T> =
    Outcome.Error<T>(
        errorMessage = this.errorMessageValue,
        errorTitle = this.errorTitleValue,
        errorMessageKey = this.errorMessageKeyValue,
        errorTitleKey = this.errorTitleKeyValue,
        errorCode = this.errorCodeValue,
        data = null
    )

/**
 * Maps an ErrorResult to an Outcome error, carrying the transformed data of a partial error.
 */
internal fun <T, R> ApiResponse.ErrorResult<T>.mapData(transform: (T) -> R): Outcome<R> =
    when (this) {
        is ApiResponse.ErrorResult.FatalError -> this.errorToResult()
        is ApiResponse.ErrorResult.PartialError -> {
            // Only a PartialError runs transform; the FatalError branch yields null data.
            Outcome.Error(
                errorMessage = this.errorMessageValue,
                errorTitle = this.errorTitleValue,
                errorMessageKey = this.errorMessageKeyValue,
                errorTitleKey = this.errorTitleKeyValue,
                errorCode = this.errorCodeValue,
                data = transform(this.data)
            )
        }
    }

/**
 * Any error becomes an Outcome.Error that keeps only message and code. Any RetryContext becomes a
 * unit success, and its data is dropped.
 */
internal fun ApiResponse<*>.toUnitResult(): Outcome<Unit> =
    when (this) {
        is ApiResponse.ErrorResult -> Outcome.Error(
            errorMessage = this.errorMessageValue,
            errorCode = this.errorCodeValue
        )
        is ApiResponse.RetryContext ->
            Outcome.successUnit()
    }

/**
 * A null raw code stays null; otherwise it is looked up through ApiErrorCode.fromCode.
 */
internal fun <T> RetryResult.Failure.fromRetryError(): Outcome.Error<T> = Outcome.Error(
    errorMessage = this.errorMessage,
    errorCode = this.errorCode?.let { ApiErrorCode.fromCode(it) }
)

/**
 * Exhausted and Failure both become an Error built with default arguments; only Success carries a
 * value.
 */
internal fun <T> RetryResult<T>.fromRetryResult(): Outcome<T> =
    when (this) {
        is RetryResult.Exhausted -> Outcome.Error()
        is RetryResult.Failure -> Outcome.Error()
        is RetryResult.Success -> Outcome.Success(result)
    }
