/*
 * Describes the GraphQL object type VehicleDetailsLite by name. Its companion, acting as a builder
 * factory, creates VehicleDetailsLiteBuilder instances that use the custom scalar adapters passed
 * in by the caller.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderFactory
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectType

class VehicleDetailsLiteType {

    companion object : BuilderFactory<VehicleDetailsLiteBuilder> {

        override fun newBuilder(customScalarAdapters: CustomScalarAdapters): VehicleDetailsLiteBuilder {
            return VehicleDetailsLiteBuilder(customScalarAdapters)
        }

        val type: ObjectType = ObjectType.Builder("VehicleDetailsLite").build()
    }
}
