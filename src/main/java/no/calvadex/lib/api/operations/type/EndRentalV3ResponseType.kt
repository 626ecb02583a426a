/*
 * Declares the GraphQL union EndRentalV3Response with three possible member types, and its
 * companion lets builder code create an EndRentalV3Response, passing custom scalar adapters
 * through.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.UnionType
import com.apollographql.apollo.api.BuilderFactory

class EndRentalV3ResponseType {
    companion object : BuilderFactory<EndRentalV3Response> {
        val type: UnionType = UnionType("EndRentalV3Response",
                VehicleRentalV3Type.type,
                LegacyNoticeType.type,
                EndRentalV3ProblemType.type,
        )

        override fun newBuilder(customScalarAdapters: CustomScalarAdapters): EndRentalV3Response = EndRentalV3Response(customScalarAdapters)
    }
}
