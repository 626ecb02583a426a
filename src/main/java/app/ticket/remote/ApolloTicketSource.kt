/*
 * Fetches mobility services data for an optional zone by running one GraphQL query through the
 * injected client, and hands back the client's ApiResponse as it is.
 */
package app.ticket.remote

import app.api.models.ApiResponse
import app.graphql.MobilityServicesQuery
import com.apollographql.apollo.api.Optional
import no.calvadex.lib.api.GraphqlClient
import no.calvadex.lib.api.executeQuery
import no.calvadex.lib.api.operations.type.MobilityZoneName

class ApolloTicketSource(
    private val apolloClient: GraphqlClient,
) : TicketSource {
    override suspend fun fetchTicket(zone: MobilityZoneName?): ApiResponse<MobilityServicesQuery.Data> {
        return apolloClient.executeQuery(MobilityServicesQuery(Optional.c(zone)))
    }
}
