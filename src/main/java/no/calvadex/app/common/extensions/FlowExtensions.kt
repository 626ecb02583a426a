/*
 * Flow helpers: give each source an initial value so combine emits right away, unwrap data from
 * Resource streams, and hold LoadResult streams as a StateFlow that starts at Empty.
 */
package no.calvadex.app.common.extensions

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.stateIn
import no.calvadex.lib.data.common.Resource
import app.result.LoadResult

/**
 * Array slots follow the iteration order of flows; a source that has not emitted yet stays null.
 */
inline fun <reified T, R> combineWithInitialNull(
    flows: Iterable<Flow<T>>,
    noinline transform: suspend (Array<T?>) -> R,
): Flow<R> {
    // Every flow starts with null so the combined flow emits without waiting for all sources.
    val flowsWithInitialNull = flows.map { flow -> flow.withInitialValue(null) }
    return combine(flowsWithInitialNull, transform)
}

/**
 * Idle, Loading and Partial are dropped; the other states pass their data only when it is
 * non-null.
 */
fun <T> Flow<Resource<T>>.filterForData(): Flow<T> =
    mapNotNull { value ->
        when (value) {
            is Resource.Idle -> null
            is Resource.Loading -> null
            is Resource.LoadingWithLocalData<*> -> value.data as T?
            is Resource.Success -> value.data
            is Resource.Error<*> -> value.data as T?
            is Resource.Partial -> null
        }
    }

val <T> StateFlow<LoadResult<T>>.latestData: T?
    get() = value.dataOrNull

/**
 * Collectors see LoadResult.Empty until upstream emits; Lazily starts on the first subscriber and
 * never stops.
 */
fun <T> Flow<LoadResult<T>>.stateInData(
    scope: CoroutineScope,
    started: SharingStarted = SharingStarted.Lazily,
): StateFlow<LoadResult<T>> = this.stateIn(scope, started, LoadResult.Empty)

fun <T> Flow<T>.withInitialValue(value: T): Flow<T> =
    flow {
        emit(value)
        emitAll(this@withInitialValue)
    }

/**
 * The lambda runs again on every collection.
 */
fun <T> Flow<T>.withInitialValue(value: () -> T): Flow<T> =
    flow {
        emit(value())
        emitAll(this@withInitialValue)
    }
