package no.calvadex.lib.api;

import com.apollographql.apollo.api.Query;
import com.apollographql.apollo.api.Subscription;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/** Fills in the arguments that a caller of GraphqlClient.DefaultImpls left out (bit 1 of the mask: refetch). */
public final class GraphqlClientDefaults {

    private GraphqlClientDefaults() {
    }

    public static Object executeQuery$default(GraphqlClient client, Query query, boolean refetch, Continuation continuation, int mask, Object handler) {
        return client.executeQuery(query, (mask & 2) == 0 && refetch, continuation);
    }

    public static Flow watchQuery$default(GraphqlClient client, Subscription query, boolean refetch, int mask, Object handler) {
        return client.watchQuery(query, (mask & 2) == 0 && refetch);
    }
}
