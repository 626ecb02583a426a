/*
 * Declares the GraphQL entry point: suspending query and mutation calls that yield an ApiResponse,
 * and a Flow of responses for subscriptions. The nested DefaultImpls lets Java reach the
 * default-argument versions by forwarding each call, with its bitmask of omitted parameters, to
 * GraphqlClientDefaults.
 */
package no.calvadex.lib.api;

import com.apollographql.apollo.api.Query;
import com.apollographql.apollo.api.Subscription;
import com.apollographql.apollo.api.Mutation;

import app.api.models.ApiResponse;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

public interface GraphqlClient {

    /**
     * Suspending call: Java callers supply a Continuation and receive either the ApiResponse or
     * the suspension marker, which is why the return type is Object.
     */
    @NotNull <D extends Query.Data> Object executeQuery(@NotNull Query<D> query, boolean refetch, @NotNull Continuation<? super ApiResponse<? extends D>> $completion);

    @NotNull <T extends Subscription.Data> Flow<ApiResponse<T>> watchQuery(@NotNull Subscription<T> query, boolean refetch);

    @NotNull <D extends Mutation.Data> Object executeMutation(@NotNull Mutation<D> mutation, @NotNull Continuation<? super ApiResponse<? extends D>> $completion);

    // Entry points for calls that leave out default arguments
    final class DefaultImpls {
        public static Object executeQuery$default(GraphqlClient client, Query query, boolean refetch, Continuation continuation, int mask, Object handler) {
            return GraphqlClientDefaults.executeQuery$default(client, query, refetch, continuation, mask, handler);
        }

        public static Flow watchQuery$default(GraphqlClient client, Subscription query, boolean refetch, int mask, Object handler) {
            return GraphqlClientDefaults.watchQuery$default(client, query, refetch, mask, handler);
        }
    }
}
