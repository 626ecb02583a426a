@file:JvmName("GraphqlClientDefaults")

package no.calvadex.lib.api

import app.api.models.ApiResponse
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Subscription
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.flow.Flow

// Kotlin callers may leave out `refetch`; GraphqlClient.DefaultImpls lands here for Java callers.
suspend fun <D : Query.Data> GraphqlClient.executeQuery(query: Query<D>, refetch: Boolean = false): ApiResponse<D> =
    suspendCoroutineUninterceptedOrReturn { executeQuery(query, refetch, it) }

fun <T : Subscription.Data> GraphqlClient.watchQuery(query: Subscription<T>, refetch: Boolean = false): Flow<ApiResponse<T>> =
    watchQuery(query, refetch)

// The Java method takes the continuation itself; Kotlin callers suspend through this.
suspend fun <D : Mutation.Data> GraphqlClient.executeMutation(mutation: Mutation<D>): ApiResponse<D> =
    suspendCoroutineUninterceptedOrReturn { executeMutation(mutation, it) }
