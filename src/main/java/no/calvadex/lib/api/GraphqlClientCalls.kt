/*
 * Gives Kotlin callers of GraphqlClient a default of false for refetch. Each extension forwards to
 * the member function, which wins whenever both arguments are passed.
 */
@file:JvmName("GraphqlClientCalls")

package no.calvadex.lib.api

import app.api.models.ApiResponse
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Subscription
import kotlinx.coroutines.flow.Flow

// Kotlin callers may leave out `refetch`.
suspend fun <D : Query.Data> GraphqlClient.executeQuery(query: Query<D>, refetch: Boolean = false): ApiResponse<out D> =
    executeQuery(query, refetch)

fun <T : Subscription.Data> GraphqlClient.watchQuery(query: Subscription<T>, refetch: Boolean = false): Flow<ApiResponse<T>> =
    watchQuery(query, refetch)
