package geo.stops

import app.graphql.WeatherQuery
import no.calvadex.lib.api.GraphqlClient
import no.calvadex.lib.api.executeQuery

/** [StopRepository] over the GraphQL API: the nearby-stops lookup that answers with the weather at the point. */
class StopGraphQlRepository(
    private val apolloClient: GraphqlClient,
) : StopRepository {
    override suspend fun findNearbyStops(latitude: Double, longitude: Double) =
        apolloClient.executeQuery(WeatherQuery(latitude, longitude))
}
