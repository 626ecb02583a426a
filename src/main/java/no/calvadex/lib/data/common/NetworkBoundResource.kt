package no.calvadex.lib.data.common

import app.api.models.ApiResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

/**
 * Serves the stored data and, when [shouldFetch] allows, refreshes it from the network first: a
 * successful response is stored and the store's data follows as Success; a failed one leaves the
 * store as it is and its data follows as Partial with the error message. While the store holds
 * nothing, Idle follows instead.
 */
abstract class NetworkBoundResource<ResultType, RequestType> {
    abstract suspend fun saveCallResult(data: ResultType?)

    abstract fun shouldFetch(data: ResultType?): Boolean

    abstract fun isCacheOnly(): Boolean

    abstract suspend fun fetchFromNetwork(): ApiResponse<RequestType>

    abstract fun loadFromDb(): Flow<ResultType?>

    abstract suspend fun processResponse(successfulData: RequestType): ResultType?

    fun asFlow(): Flow<Resource<ResultType>> = flow {
        emit(Resource.Loading())
        val stored = loadFromDb().first()
        if (isCacheOnly() || !shouldFetch(stored)) {
            emitAll(loadFromDb().map { it?.let { Resource.Success(it) } ?: Resource.Idle() })
            return@flow
        }
        when (val response = fetchFromNetwork()) {
            is ApiResponse.RetryContext -> {
                saveCallResult(processResponse(response.data))
                emitAll(loadFromDb().map { it?.let { Resource.Success(it) } ?: Resource.Idle() })
            }
            is ApiResponse.ErrorResult -> emitAll(loadFromDb().map { it?.let { Resource.Partial(it, response.errorMessageValue) } ?: Resource.Idle() })
        }
    }
}
