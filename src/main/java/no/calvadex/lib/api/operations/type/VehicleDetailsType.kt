package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderFactory
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectType

/**
 * [VehicleDetailsType] is presented as a GraphQL object type with the name "VehicleDetails_v2".
 */
class VehicleDetailsType {
    /**
     * The companion is the factory. newBuilder returns a VehicleDetailsQuery that is created from
     * the given adapters.
     */
    companion object : BuilderFactory<VehicleDetailsQuery> {
        /**
         * The GraphQL object type representation for vehicle details.
         *
         * It is named "VehicleDetails_v2".
         */
        val type: ObjectType = ObjectType.Builder(
            name = "VehicleDetails_v2",
        ).build()

        /**
         * Creates a new instance of the VehicleDetailsQuery.
         *
         * @param customScalarAdapters Custom scalar adapters for this query.
         * @return A new instance of VehicleDetailsQuery.
         */
        override fun newBuilder(customScalarAdapters: CustomScalarAdapters): VehicleDetailsQuery {
            // A new instance is created on every call, and nothing is cached between calls.
            return VehicleDetailsQuery(customScalarAdapters)
        }
    }
}
