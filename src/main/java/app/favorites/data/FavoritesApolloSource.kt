/*
 * Implements TransitApi by sending a TransportModeDetailsQuery, which takes no variables, through
 * the injected GraphqlClient and returning whatever ApiResponse executeQuery produces.
 */
package app.favorites.data

import app.api.models.ApiResponse
import app.graphql.TransportModeDetailsQuery
import no.calvadex.lib.api.GraphqlClient
import no.calvadex.lib.api.executeQuery

class FavoritesApolloSource(private val apolloClient: GraphqlClient) : TransitApi {
    override suspend fun transportModeDetails(): ApiResponse<TransportModeDetailsQuery.Data> {
        return apolloClient.executeQuery(
            query = TransportModeDetailsQuery(),
        )
    }
}
