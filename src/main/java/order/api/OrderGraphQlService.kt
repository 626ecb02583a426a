/*
 * Implements OrderApi by running two GraphQL queries on the shared client and returning the
 * client's ApiResponse as is.
 */
package order.api

import app.api.models.ApiResponse
import app.graphql.GetZonesQuery
import app.graphql.ZonesBetweenQuery
import com.apollographql.apollo.api.Optional
import no.calvadex.lib.api.GraphqlClient
import no.calvadex.lib.api.executeQuery

/** The zone queries: all fare zones, and the zones between two zones. */
class OrderGraphQlService(
    private val apolloClient: GraphqlClient,
) : OrderApi {
    override suspend fun fetchOrderOptions(): ApiResponse<GetZonesQuery.Data> = apolloClient.executeQuery(GetZonesQuery())

    /**
     * A null list becomes Optional.Absent, so that variable is left out of the request rather than
     * sent as null. Any non-null list, even an empty one, is sent.
     */
    override suspend fun submitOrder(first: String, second: String, list: List<String>?): ApiResponse<ZonesBetweenQuery.Data> =
        apolloClient.executeQuery(ZonesBetweenQuery(first, second, Optional.presentIfNotNull(list)))
}
