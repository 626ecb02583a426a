package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.BuilderFactory

class VehicleIdentifierType {
    companion object : BuilderFactory<VehicleIdentifierBuilder> {
        /**
         * Built once when the companion initializes, so every access shares this same ObjectType
         * instance.
         */
        val type: ObjectType = ObjectType.Builder("VehicleIdentifier").build()

        override fun newBuilder(customScalarAdapters: CustomScalarAdapters): VehicleIdentifierBuilder = VehicleIdentifierBuilder(customScalarAdapters)
    }
}
