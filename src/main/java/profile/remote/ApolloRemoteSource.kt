/*
 * Fetches the operational flags for OperationalFlagService by running GetOperationalFlagsQuery
 * through the injected GraphqlClient's executeQuery.
 */
package profile.remote

import app.graphql.GetOperationalFlagsQuery
import no.calvadex.lib.api.GraphqlClient
import no.calvadex.lib.api.executeQuery

class ApolloRemoteSource(private val apolloClient: GraphqlClient) : OperationalFlagService {
    override suspend fun getOperationalFlags() = apolloClient.executeQuery(GetOperationalFlagsQuery())
}
