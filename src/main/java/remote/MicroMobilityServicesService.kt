package remote

import app.api.models.ApiResponse
import app.graphql.MobilityServicesQuery
import com.apollographql.apollo.api.Optional
import no.calvadex.lib.api.GraphqlClient
import no.calvadex.lib.api.executeQuery
import no.calvadex.lib.api.operations.type.MobilityZoneName

/** Sends the mobility services query, for one zone or for every zone when none is given. */
class MicroMobilityServicesService(private val apolloClient: GraphqlClient) {
    suspend fun getServices(zone: MobilityZoneName?): ApiResponse<MobilityServicesQuery.Data> =
        apolloClient.executeQuery(MobilityServicesQuery(Optional.presentIfNotNull(zone)))
}
